/*
 * Reads and writes rows of the key-map status table, running each write in its own transaction.
 * Inserts and updates go through adapter objects built in the constructor. A lookup by address
 * runs a one-row query and turns the cursor row into a KeyMapStatus, or returns null when no row
 * exists.
 */
package app.keymap.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.durian.dao.MultiEntityInsertAdapter;
import app.eq.EqEntityUpdateAdapter;

import com.realsil.sample.dravoria.hearing.keymap.database.KeyMapRoomDatabase;

public final class KeyMapStatusDao {
    public final RoomDatabase database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final EqEntityUpdateAdapter updateAdapter;

    public KeyMapStatusDao(KeyMapRoomDatabase database) {
        super();
        this.database = database;
        insertAdapter = new MultiEntityInsertAdapter(this, database, 6);
        updateAdapter = new EqEntityUpdateAdapter(this, database, 5);
        new KeyMapStatusDeleteQuery(database, 0);
        new KeyMapStatusDeleteQuery(database, 1);
    }

    public final void insertStatus(KeyMapStatus status) {
        // setTransactionSuccessful is reached only if the adapter returns. If it throws,
        // endTransaction in finally rolls the write back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(status);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void updateStatus(KeyMapStatus status) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(status);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final KeyMapStatus findByAddress(String address) {
        // Address is the table's primary key, so LIMIT 1 only caps a result that has at most one
        // row anyway.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM key_map_status_table_001 WHERE address=? LIMIT 1", 1);
        _statement.bindString(1, address);
        database.assertNotSuspendingTransaction();
        KeyMapStatus _result = null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfSupportedCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedCallStatus");
            final int _cursorIndexOfSupportedClickType = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedClickType");
            final int _cursorIndexOfSupportedMmi = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedMmi");
            // An empty cursor leaves _result null, so an unknown address returns null.
            if (_cursor.moveToFirst()) {
                // All four columns are declared NOT NULL. A null read here would be rejected by
                // the KeyMapStatus constructor.
                final String _address = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
                final byte[] _supportedCallStatus = _cursor.isNull(_cursorIndexOfSupportedCallStatus) ? null : _cursor.getBlob(_cursorIndexOfSupportedCallStatus);
                final byte[] _supportedClickType = _cursor.isNull(_cursorIndexOfSupportedClickType) ? null : _cursor.getBlob(_cursorIndexOfSupportedClickType);
                final byte[] _supportedMmi = _cursor.isNull(_cursorIndexOfSupportedMmi) ? null : _cursor.getBlob(_cursorIndexOfSupportedMmi);
                _result = new KeyMapStatus(_address, _supportedCallStatus, _supportedClickType, _supportedMmi);
            }
        } finally {
            // The cursor is closed and the statement released even if a column lookup throws.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }
}
