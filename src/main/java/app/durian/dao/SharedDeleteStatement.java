package app.durian.dao;

import androidx.room.SharedSQLiteStatement;

import com.realsil.sample.audioconnect.durian.database.DurianRoomDatabase;

/**
 * Deletes all durian devices ({@code kind == 0}) or one device by address (any other kind).
 */
public final class SharedDeleteStatement extends SharedSQLiteStatement {
   /**
    * 0 empties the table; any other value deletes one row, with the address bound at index 1 by
    * the caller.
    */
   public final int kind;

   public SharedDeleteStatement(DurianRoomDatabase durianRoomDatabase, int i) {
      super(durianRoomDatabase);
      this.kind = i;
   }

   @Override // androidx.room.SharedSQLiteStatement
   public final String createQuery() {
      switch (kind) {
         case 0 -> {
            // No WHERE clause, so every row is removed.
            return "DELETE FROM durian_device_table_001";
         }
         default -> {
            return "DELETE FROM durian_device_table_001 WHERE address=?";
         }
      }
   }
}
