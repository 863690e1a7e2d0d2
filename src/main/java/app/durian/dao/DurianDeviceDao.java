/*
 * Writes DurianDeviceEntity rows through Room. The constructor builds a kind-0 insert adapter for
 * the durian device table and a kind-1 update adapter. update runs the update adapter inside a
 * single transaction.
 */
package app.durian.dao;

import androidx.room.RoomDatabase;

import com.realsil.sample.audioconnect.durian.database.DurianRoomDatabase;

public final class DurianDeviceDao {
   public final RoomDatabase database;
   public final MultiEntityInsertAdapter insertAdapter;
   public final EntityDeleteOrUpdateAdapter updateAdapter;

   public DurianDeviceDao(final DurianRoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new MultiEntityInsertAdapter(this, __db, 0);
      new EntityDeleteOrUpdateAdapter(__db, 0);
      this.updateAdapter = new EntityDeleteOrUpdateAdapter(__db, 1);
      new SharedDeleteStatement(__db, 0);
      new SharedDeleteStatement(__db, 1);
   }

   public final void update(final DurianDeviceEntity entity) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.updateAdapter.handle(entity);
         // Success is marked only after handle returns, so an update that throws is rolled back
         // when endTransaction runs in finally.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }
}
