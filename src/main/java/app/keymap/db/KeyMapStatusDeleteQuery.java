/*
 * Supplies one of two shared delete statements for the status table, chosen by queryKind. Kind 0
 * clears every row, and any other value deletes the rows matching a bound address.
 */
package app.keymap.db;

import androidx.room.SharedSQLiteStatement;

import com.realsil.sample.dravoria.hearing.keymap.database.KeyMapRoomDatabase;

public final class KeyMapStatusDeleteQuery extends SharedSQLiteStatement {
    public final int queryKind;

    public KeyMapStatusDeleteQuery(KeyMapRoomDatabase database, final int queryKind) {
        super(database);
        this.queryKind = queryKind;
    }

    @Override
    public String createQuery() {
        switch (this.queryKind) {
            case 0 -> {
                return "DELETE FROM key_map_status_table_001";
            }
            // For example, kind 1 yields this form, whose single placeholder the caller must bind.
            default -> {
                return "DELETE FROM key_map_status_table_001 WHERE address=?";
            }
        }
    }
}
