package app.json;

import app.sync.SyncBase;

/**
 * Thread that runs one sync task's whole procedure (SyncBase.sync) once.
 */
public final class SyncThread extends Thread {
    public final SyncBase syncBase;

    public SyncThread(SyncBase syncBase) {
        super(syncBase.getTag() + "-sync");
        this.syncBase = syncBase;
    }

    @Override
    public void run() {
        syncBase.sync();
    }
}
