/*
 * Feeds Room's delete-or-update machinery for the durian device table. createQuery supplies the
 * SQL text and bindEntity fills its placeholders from a DurianDeviceEntity, and both switch on the
 * same kind fixed at construction. Both statements locate the row by address. The placeholder
 * positions in one method must therefore stay in step with the bind indexes in the other.
 */
package app.durian.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.realsil.sample.audioconnect.durian.database.DurianRoomDatabase;

/**
 * Delete ({@code kind == 0}) or update (any other kind) adapter for the durian device table.
 */
public final class EntityDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   /**
    * Fixed at construction, so the query text never changes for an instance. DurianDeviceDao keeps
    * a kind-1 instance as its update adapter.
    */
   public final int kind;

   public EntityDeleteOrUpdateAdapter(DurianRoomDatabase durianRoomDatabase, int i) {
      super(durianRoomDatabase);
      this.kind = i;
   }

   public final void bindEntity(SupportSQLiteStatement supportSQLiteStatement, DurianDeviceEntity durianDeviceEntity) {
      switch (this.kind) {
         case 0 -> {
            String str = durianDeviceEntity.address;
            // A null address is bound as SQL NULL. Since `address` = NULL is never true in SQL, no
            // row is deleted in that case.
            if (str == null) {
               supportSQLiteStatement.bindNull(1);
            } else {
               supportSQLiteStatement.bindString(1, str);
            }
         }
         default -> {
            String str2 = durianDeviceEntity.address;
            if (str2 == null) {
               supportSQLiteStatement.bindNull(1);
            } else {
               supportSQLiteStatement.bindString(1, str2);
            }
            // Numeric fields are widened to long with their sign, and booleans are stored as 1 or
            // 0, matching what the insert adapter writes.
            supportSQLiteStatement.bindLong(2, durianDeviceEntity.type);
            supportSQLiteStatement.bindLong(3, durianDeviceEntity.specVersion);
            supportSQLiteStatement.bindLong(4, durianDeviceEntity.noiseControlSupported ? 1L : 0L);
            supportSQLiteStatement.bindLong(5, durianDeviceEntity.noiseControlMode);
            supportSQLiteStatement.bindLong(6, durianDeviceEntity.noiseControlCycleMode);
            supportSQLiteStatement.bindLong(7, durianDeviceEntity.earDetectionSupported ? 1L : 0L);
            supportSQLiteStatement.bindLong(8, durianDeviceEntity.earDetectionEnabled ? 1L : 0L);
            supportSQLiteStatement.bindLong(9, durianDeviceEntity.multiLinkSupported ? 1L : 0L);
            supportSQLiteStatement.bindLong(10, durianDeviceEntity.multiLinkEnabled ? 1L : 0L);
            supportSQLiteStatement.bindLong(11, durianDeviceEntity.doubleClickSupported ? 1L : 0L);
            supportSQLiteStatement.bindLong(12, durianDeviceEntity.lchDoubleClickMmi);
            supportSQLiteStatement.bindLong(13, durianDeviceEntity.rchDoubleClickMmi);
            supportSQLiteStatement.bindLong(14, durianDeviceEntity.longClickSupported ? 1L : 0L);
            String str3 = durianDeviceEntity.longPressSupportedActions;
            if (str3 == null) {
               supportSQLiteStatement.bindNull(15);
            } else {
               supportSQLiteStatement.bindString(15, str3);
            }
            supportSQLiteStatement.bindLong(16, durianDeviceEntity.lchLongClickMmi);
            supportSQLiteStatement.bindLong(17, durianDeviceEntity.rchLongClickMmi);
            supportSQLiteStatement.bindLong(18, durianDeviceEntity.deviceIdSupported ? 1L : 0L);
            // The address is bound a second time, for the WHERE clause at position 19. SET writes
            // the same value back, so this statement can change every column except the key it
            // matches on.
            String str4 = durianDeviceEntity.address;
            if (str4 == null) {
               supportSQLiteStatement.bindNull(19);
            } else {
               supportSQLiteStatement.bindString(19, str4);
            }
         }
      }
   }

   @Override // androidx.room.EntityDeletionOrUpdateAdapter
   public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
      // Both branches cast to DurianDeviceEntity, so passing any other type throws
      // ClassCastException before anything is bound.
      switch (this.kind) {
         case 0 -> bindEntity(supportSQLiteStatement, (DurianDeviceEntity) obj);
         default -> bindEntity(supportSQLiteStatement, (DurianDeviceEntity) obj);
      }
   }

   @Override // androidx.room.SharedSQLiteStatement
   public final String createQuery() {
      switch (kind) {
         case 0 -> {
            return "DELETE FROM `durian_device_table_001` WHERE `address` = ?";
         }
         default -> {
            // OR ABORT makes a constraint violation stop this statement and raise an error. Inside
            // DurianDeviceDao.update, that error skips setTransactionSuccessful and the
            // transaction is rolled back.
            return "UPDATE OR ABORT `durian_device_table_001` SET `address` = ?,`type` = ?,`specVersion` = ?,`noiseControlSupported` = ?,`noiseControlMode` = ?,`noiseControlCycleMode` = ?,`earDetectionSupported` = ?,`earDetectionEnabled` = ?,`multiLinkSupported` = ?,`multiLinkEnabled` = ?,`doubleClickSupported` = ?,`lchDoubleClickMmi` = ?,`rchDoubleClickMmi` = ?,`longClickSupported` = ?,`longPressSupportedActions` = ?,`lchLongClickMmi` = ?,`rchLongClickMmi` = ?,`deviceIdSupported` = ? WHERE `address` = ?";
         }
      }
   }
}
