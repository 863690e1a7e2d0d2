/*
 * Blocking Room reads and writes for the key map table. Inserts go through a multi-entity insert
 * adapter inside a transaction. Queries map each row to a KeyMapEntity by column name. Deletes by
 * address alone or by address and rws share one helper. Every method asserts that it is not inside
 * a suspending transaction before touching the database.
 */
package app.keymap.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.durian.dao.MultiEntityInsertAdapter;

import com.realsil.sample.dravoria.hearing.keymap.database.KeyMapRoomDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Blocking Room access to key_map_table_001.
 */
public final class KeyMapDao {
    public final RoomDatabase database;
    public final MultiEntityInsertAdapter insertAdapter;

    public KeyMapDao(KeyMapRoomDatabase database) {
        this.database = database;
        insertAdapter = new MultiEntityInsertAdapter(this, database, 5);
    }

    public final void insertKeyMap(KeyMapEntity keyMap) {
        database.assertNotSuspendingTransaction();
        // The transaction makes the insert all-or-nothing: endTransaction commits only if
        // setTransactionSuccessful was reached, so an exception from the adapter rolls the insert
        // back.
        database.beginTransaction();
        try {
            insertAdapter.insert(keyMap);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final List<KeyMapEntity> queryByAddress(String address, boolean rws) {
        // The query has two bind slots; rws is stored as an integer, so true binds as 1 and false
        // as 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM key_map_table_001 WHERE address=? AND rws=?", 2);
        _statement.bindString(1, address);
        _statement.bindLong(2, rws ? 1L : 0L);
        database.assertNotSuspendingTransaction();
        final List<KeyMapEntity> _result = new ArrayList<>();
        // False asks Room not to copy the cursor into memory, and null means there is no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up by name once, so the column order in the table does not
            // matter; a missing column throws.
            final int _address = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _rws = CursorUtil.getColumnIndexOrThrow(_cursor, "rws");
            final int _bud = CursorUtil.getColumnIndexOrThrow(_cursor, "bud");
            final int _scenario = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario");
            final int _clickType = CursorUtil.getColumnIndexOrThrow(_cursor, "clickType");
            final int _mmi = CursorUtil.getColumnIndexOrThrow(_cursor, "mmi");
            final int _description = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            while (_cursor.moveToNext()) {
                // The small columns are read as short and narrowed to byte, so a stored 200
                // becomes -56; rws is true for any nonzero value.
                _result.add(new KeyMapEntity(_cursor.getString(_address), _cursor.getInt(_rws) != 0,
                        (byte) _cursor.getShort(_bud), (byte) _cursor.getShort(_scenario), (byte) _cursor.getShort(_clickType),
                        (byte) _cursor.getShort(_mmi), _cursor.getString(_description)));
            }
        } finally {
            // The cursor and the pooled query statement are released even if mapping throws, and
            // the statement must not be used after release.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    public final void deleteByAddress(String address) {
        delete("DELETE FROM key_map_table_001 WHERE address=?", address, null);
    }

    public final void deleteByType(String address, boolean rws) {
        delete("DELETE FROM key_map_table_001 WHERE address=? AND rws=?", address, rws);
    }

    /**
     * A null rws binds only the address slot, matching the one-placeholder SQL; a non-null rws
     * binds slot 2 as 1 or 0.
     */
    private void delete(String sql, String address, Boolean rws) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(sql);
        _stmt.bindString(1, address);
        if (rws != null) {
            _stmt.bindLong(2, rws ? 1L : 0L);
        }
        // The update commits only if it finishes without throwing; the statement is closed last,
        // and an IOException from close is ignored.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            try {
                _stmt.close();
            } catch (IOException ignored) {
            }
        }
    }
}
