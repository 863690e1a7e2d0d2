package app.apt.entity;

/**
 * Companion of AptInfoRoomDatabase: the lock under which HearingSyncManager builds the APT
 * database once and stores it in AptInfoRoomDatabase.instance.
 */
public final class AptInfoDatabaseHelper {
}
