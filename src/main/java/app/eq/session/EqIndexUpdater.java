/*
 * Writes an EQ index entity through the Room DAO and, when the entity has index sharing enabled,
 * spreads its EQ data to related rows. updateIndex first saves the given entity. It then runs a
 * raw query on the DAO's database for rows with the same address, eqType and eqGlobalIndex that
 * also share their index, and rebuilds each row into an entity by hand. Every row whose eqMode
 * differs from the source gets the source's default, customize, UI and compensation-flag fields
 * and is written back. The DAOs come from the provider's database, opened in the constructor.
 */
package app.eq.session;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.eq.EqDatabaseProvider;
import app.eq.EqIndexDao;
import app.eq.EqIndexDao2;
import app.eq.EqIndexEntity;
import converter.StringConverter;
import kotlin.jvm.internal.Intrinsics;

import com.realsil.sample.audioconnect.eq.database.EqRoomDatabase;
import com.realsil.sdk.core.logger.ZLogger;

import java.util.ArrayList;

public final class EqIndexUpdater {
    /**
     * DAO used both for the updates and, through its database field, for the raw shared-index
     * query.
     */
    public final EqIndexDao indexDao;

    public final EqIndexDao2 sharedDao;

    /**
     * Both DAOs come from databases opened with the application context rather than the context
     * passed in; the not-null check rejects a null application context before the provider is
     * used.
     */
    public EqIndexUpdater(Context context) {
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        EqDatabaseProvider provider = EqRoomDatabase.databaseHelper;
        this.indexDao = provider.getDatabase(applicationContext).eqIndexDao();
        this.sharedDao = provider.getDatabase(applicationContext).eqIndexStatusDao();
    }

    /**
     * Static helper acting on the given updater's DAO; the source entity is written before any
     * sharing work, so it stays saved even if a later step throws.
     */
    public static void updateIndex(EqIndexUpdater eqIndexUpdater, EqIndexEntity eqIndexEntity) {
        EqIndexDao eqIndexDao = eqIndexUpdater.indexDao;
        eqIndexDao.updateEqIndex(eqIndexEntity);
        ZLogger.v("update EQ index: " + eqIndexEntity);
        // Without index sharing the method ends after the single update.
        if (eqIndexEntity.indexShareEnabled) {
            // Load all entries of the same device, type and global index that share their index
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM table_eq_index WHERE address=? and eqType=? and eqGlobalIndex=? and indexShareEnabled=?",
                    4);
            String address = eqIndexEntity.address;
            // A null address is bound as SQL NULL; since "address=?" never matches NULL in SQL,
            // such an entity finds no shared rows.
            if (address == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, address);
            }
            query.bindLong(2, eqIndexEntity.eqType);
            query.bindLong(3, eqIndexEntity.eqGlobalIndex);
            // Booleans are stored as integers, so 1 selects rows with indexShareEnabled true; the
            // result can include the source row itself.
            query.bindLong(4, 1);
            RoomDatabase db = eqIndexDao.database;
            // Room refuses to run this blocking query while inside a coroutine-based transaction.
            db.assertNotSuspendingTransaction();
            // Runs without copying the cursor and without a cancellation signal.
            Cursor cursor = DBUtil.query(db, query, false, null);
            ArrayList<EqIndexEntity> indexShare;
            try {
                // Column positions are looked up once by name and throw if a column is absent, so
                // schema renames must be mirrored here.
                int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                int eqBudIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eqBud");
                int eqTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eqType");
                int eqModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eqMode");
                int eqGlobalIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eqGlobalIndex");
                int eqModeIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eqModeIndex");
                int indexShareEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "indexShareEnabled");
                int socSaveEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "socSaveEnabled");
                int nickNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickName");
                int sampleRateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sampleRate");
                int defaultEqDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultEqData");
                int defaultAudioEqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAudioEq");
                int customizeEqDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customizeEqData");
                int customizeAudioEqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customizeAudioEq");
                int primaryUiAudioEqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primaryUiAudioEq");
                int primaryCompensationEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primaryCompensationEnabled");
                int primaryCompensationGainsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primaryCompensationGains");
                int rightCustomizeEqDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rightCustomizeEqData");
                int rightCustomizeAudioEqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rightCustomizeAudioEq");
                int secondaryUiAudioEqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secondaryUiAudioEq");
                int secondaryCompensationEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secondaryCompensationEnabled");
                int secondaryCompensationGainsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secondaryCompensationGains");
                // Sized to the row count so the loop adds without growing the list.
                indexShare = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String rowAddress = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                    int eqBud = cursor.getInt(eqBudIndex);
                    int eqType = cursor.getInt(eqTypeIndex);
                    int eqMode = cursor.getInt(eqModeIndex);
                    int eqGlobalIndex = cursor.getInt(eqGlobalIndexIndex);
                    int eqModeIndexValue = cursor.getInt(eqModeIndexIndex);
                    // Integer columns of 0 become false and any other value true.
                    boolean indexShareEnabled = cursor.getInt(indexShareEnabledIndex) != 0;
                    boolean socSaveEnabled = cursor.getInt(socSaveEnabledIndex) != 0;
                    String nickName = cursor.isNull(nickNameIndex) ? null : cursor.getString(nickNameIndex);
                    // The stored value is read as a short and narrowed to a byte, so values above
                    // 127 wrap, e.g. 200 becomes -56.
                    byte sampleRate = (byte) cursor.getShort(sampleRateIndex);
                    String defaultEqData = cursor.isNull(defaultEqDataIndex) ? null : cursor.getString(defaultEqDataIndex);
                    String defaultAudioEq = cursor.isNull(defaultAudioEqIndex) ? null : cursor.getString(defaultAudioEqIndex);
                    String customizeEqData = cursor.isNull(customizeEqDataIndex) ? null : cursor.getString(customizeEqDataIndex);
                    String customizeAudioEq = cursor.isNull(customizeAudioEqIndex) ? null : cursor.getString(customizeAudioEqIndex);
                    String primaryUiAudioEq = cursor.isNull(primaryUiAudioEqIndex) ? null : cursor.getString(primaryUiAudioEqIndex);
                    boolean primaryCompensationEnabled = cursor.getInt(primaryCompensationEnabledIndex) != 0;
                    // Gain arrays are stored as text and turned back into double arrays by
                    // StringConverter; a null column is passed to it as null.
                    double[] primaryCompensationGains = StringConverter.toDoubleArray(cursor.isNull(primaryCompensationGainsIndex) ? null
                            : cursor.getString(primaryCompensationGainsIndex));
                    String rightCustomizeEqData = cursor.isNull(rightCustomizeEqDataIndex) ? null : cursor.getString(rightCustomizeEqDataIndex);
                    String rightCustomizeAudioEq = cursor.isNull(rightCustomizeAudioEqIndex) ? null : cursor.getString(rightCustomizeAudioEqIndex);
                    String secondaryUiAudioEq = cursor.isNull(secondaryUiAudioEqIndex) ? null : cursor.getString(secondaryUiAudioEqIndex);
                    boolean secondaryCompensationEnabled = cursor.getInt(secondaryCompensationEnabledIndex) != 0;
                    double[] secondaryCompensationGains = StringConverter.toDoubleArray(cursor.isNull(secondaryCompensationGainsIndex) ? null
                            : cursor.getString(secondaryCompensationGainsIndex));
                    indexShare.add(new EqIndexEntity(rowAddress, eqBud, eqType, eqMode, eqGlobalIndex, eqModeIndexValue,
                            indexShareEnabled, socSaveEnabled, nickName, sampleRate, defaultEqData, defaultAudioEq,
                            customizeEqData, customizeAudioEq, primaryUiAudioEq, primaryCompensationEnabled,
                            primaryCompensationGains, rightCustomizeEqData, rightCustomizeAudioEq, secondaryUiAudioEq,
                            secondaryCompensationEnabled, secondaryCompensationGains));
                }
            } finally {
                // Closing the cursor and releasing the query back to Room's pool happen even when
                // a column lookup throws; the query must not be reused after release.
                cursor.close();
                query.release();
            }
            // An empty result, such as for a null address, skips the copy step.
            if (!indexShare.isEmpty()) {
                for (EqIndexEntity eqIndexEntity2 : indexShare) {
                    // Only rows in a different eqMode are rewritten, which skips the source row;
                    // e.g. source eqMode 0 with shared rows of mode 0 and 1 rewrites just the mode
                    // 1 row, and its own address, type, mode and nick name stay unchanged.
                    if (eqIndexEntity2.eqMode != eqIndexEntity.eqMode) {
                        String str = eqIndexEntity.defaultEqData;
                        // Each string field is null-checked before assignment, so a null field on
                        // the source throws, and rows already written in earlier loop passes stay
                        // updated.
                        Intrinsics.checkNotNullParameter(str, "<set-?>");
                        eqIndexEntity2.defaultEqData = str;
                        String str2 = eqIndexEntity.defaultAudioEq;
                        Intrinsics.checkNotNullParameter(str2, "<set-?>");
                        eqIndexEntity2.defaultAudioEq = str2;
                        // Compensation gain arrays are not copied, only the enabled flags.
                        eqIndexEntity2.primaryCompensationEnabled = eqIndexEntity.primaryCompensationEnabled;
                        String str3 = eqIndexEntity.primaryUiAudioEq;
                        Intrinsics.checkNotNullParameter(str3, "<set-?>");
                        eqIndexEntity2.primaryUiAudioEq = str3;
                        String str4 = eqIndexEntity.customizeEqData;
                        Intrinsics.checkNotNullParameter(str4, "<set-?>");
                        eqIndexEntity2.customizeEqData = str4;
                        String str5 = eqIndexEntity.customizeAudioEq;
                        Intrinsics.checkNotNullParameter(str5, "<set-?>");
                        eqIndexEntity2.customizeAudioEq = str5;
                        eqIndexEntity2.secondaryCompensationEnabled = eqIndexEntity.secondaryCompensationEnabled;
                        String str6 = eqIndexEntity.secondaryUiAudioEq;
                        Intrinsics.checkNotNullParameter(str6, "<set-?>");
                        eqIndexEntity2.secondaryUiAudioEq = str6;
                        String str7 = eqIndexEntity.rightCustomizeEqData;
                        Intrinsics.checkNotNullParameter(str7, "<set-?>");
                        eqIndexEntity2.rightCustomizeEqData = str7;
                        String str8 = eqIndexEntity.rightCustomizeAudioEq;
                        Intrinsics.checkNotNullParameter(str8, "<set-?>");
                        eqIndexEntity2.rightCustomizeAudioEq = str8;
                        // Each changed row is written and logged one by one through the same DAO.
                        eqIndexDao.updateEqIndex(eqIndexEntity2);
                        ZLogger.v("update shared index: " + eqIndexEntity2);
                    }
                }
            }
        }
    }
}
