/*
 * Gives Room one fixed DELETE statement per instance, chosen by statementType: 0, 1 and 2 each
 * empty one named table, and any other value empties tb_audio_connect_device_info.
 */
package app.eq;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearEqTablesStatement extends SharedSQLiteStatement {
    public final int statementType;
    public final Object owner;

    public ClearEqTablesStatement(Object owner, RoomDatabase database, int statementType) {
        super(database);
        this.statementType = statementType;
        this.owner = owner;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.statementType) {
            case 0:
                return "DELETE FROM table_eq_index_status";
            case 1:
                return "DELETE FROM anc_info_table_001";
            case 2:
                return "DELETE FROM apt_info_table_001";
        }
        // Default branch, so a statementType such as 3 or -1 also clears the device-info table.
        return "DELETE FROM tb_audio_connect_device_info";
    }
}
