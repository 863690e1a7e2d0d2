package factory;

import android.content.Context;

import app.callback.SyncExecutorHolder;
import app.equalizer.AptEqManager;
import ear.EarDetectionSync;
import eq.sync.SpkEqSync;

/**
 * The companions of the sync managers: each manager's step states (by the manager's id: 24 APT EQ,
 * 25 default EQ, 26 versioned EQ, 27 speaker EQ, 29 gaming mode, 30 ear detection), and the shared
 * instance of each manager the full sync runs, created on first use.
 */
public final class AptEqSyncManagerFactory {
    public final int id;

    public AptEqSyncManagerFactory(int id, int unused) {
        this.id = id;
    }

    /** State while the basic EQ info is queried. */
    public int fetchEqInfo() {
        return 514;
    }

    /** State while the stored EQ entries' parameters are downloaded. */
    public int fetchEqIndexParams() {
        return id == 26 ? 521 : 515;
    }

    /** State while an EQ entry is written to the device. */
    public int getAttempEqIndex() {
        return id == 24 ? 516 : 522;
    }

    public int getState() {
        return getAttempEqIndex();
    }

    /** State of the single query of the gaming-mode and ear-detection syncs. */
    public int getTag() {
        return 514;
    }

    public static SyncExecutorHolder getSyncExecutorHolder(Context context) {
        if (SyncExecutorHolder.instance == null) {
            synchronized (SyncExecutorHolder.class) {
                if (SyncExecutorHolder.instance == null) {
                    SyncExecutorHolder.instance = new SyncExecutorHolder(context);
                }
            }
        }
        return SyncExecutorHolder.instance;
    }

    public static app.equalizer2.EqSyncManager getVersionedEqSync(Context context) {
        if (app.equalizer2.EqSyncManager.instance == null) {
            synchronized (app.equalizer2.EqSyncManager.class) {
                if (app.equalizer2.EqSyncManager.instance == null) {
                    app.equalizer2.EqSyncManager.instance = new app.equalizer2.EqSyncManager(context);
                }
            }
        }
        return app.equalizer2.EqSyncManager.instance;
    }

    public static SpkEqSync getSpkEqSync(Context context) {
        if (SpkEqSync.instance == null) {
            synchronized (SpkEqSync.class) {
                if (SpkEqSync.instance == null) {
                    SpkEqSync.instance = new SpkEqSync(context);
                }
            }
        }
        return SpkEqSync.instance;
    }

    public static app.eq.sync.EqSyncManager getDefaultEqSync(Context context) {
        if (app.eq.sync.EqSyncManager.instance == null) {
            synchronized (app.eq.sync.EqSyncManager.class) {
                if (app.eq.sync.EqSyncManager.instance == null) {
                    app.eq.sync.EqSyncManager.instance = new app.eq.sync.EqSyncManager(context);
                }
            }
        }
        return app.eq.sync.EqSyncManager.instance;
    }

    public static AptEqManager getAptEqSync(Context context) {
        if (AptEqManager.instance == null) {
            synchronized (AptEqManager.class) {
                if (AptEqManager.instance == null) {
                    AptEqManager.instance = new AptEqManager(context);
                }
            }
        }
        return AptEqManager.instance;
    }

    public static EarDetectionSync getEarDetectionSync(Context context) {
        if (EarDetectionSync.instance == null) {
            synchronized (EarDetectionSync.class) {
                if (EarDetectionSync.instance == null) {
                    EarDetectionSync.instance = new EarDetectionSync(context);
                }
            }
        }
        return EarDetectionSync.instance;
    }
}
