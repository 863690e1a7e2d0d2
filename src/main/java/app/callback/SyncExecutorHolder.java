/*
 * Shared holder for the durian sync. It keeps a single-thread executor that runs the sync's work
 * one task at a time in submission order, a device repository built from the context, and a
 * volatile state that changes through updateState.
 */
package app.callback;

import android.content.Context;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.core.logger.ZLogger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.durian.dao.DurianDeviceRepository;
import app.sync.SyncBase;

/**
 * Holds the executor the durian sync (TaskDispatcher 9) runs on, the durian device store it
 * writes, and that sync's state.
 */
public final class SyncExecutorHolder {
    public static volatile SyncExecutorHolder instance;

    public final Context context;
    public final DurianDeviceRepository deviceRepository;
    /**
     * One core thread, one maximum thread and an unbounded queue, so submitted tasks never run in
     * parallel and are never rejected for lack of room.
     */
    public final ThreadPoolExecutor syncExecutor =
            new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    public volatile int state = SyncBase.STATE_INIT;

    public SyncExecutorHolder(Context context) {
        this.context = context;
        this.deviceRepository = new DurianDeviceRepository(context);
    }

    public BeeProManager getManager() {
        return BeeProManager.getInstance(context);
    }

    /**
     * Logs the old and new state as four hex digits before storing, so 258 prints as 0x0102; the
     * field is volatile so other threads see the new value.
     */
    public void updateState(int state) {
        ZLogger.v(String.format("durian sync state 0x%04X > 0x%04X", this.state, state));
        this.state = state;
    }
}
