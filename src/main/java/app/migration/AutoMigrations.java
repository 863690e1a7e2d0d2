/*
 * Provides a static Room auto-migration hook that leaves the database unchanged.
 */
package app.migration;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AutoMigrations {
    public static void migrate(AutoMigrationSpec spec, SupportSQLiteDatabase db) {}
}
