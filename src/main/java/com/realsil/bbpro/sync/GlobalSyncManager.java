/*
 * Keeps one process-wide sync coordinator that listens to the BeeProManager and, each time it
 * reports state 264, queues a TaskDispatcher with action 7 and this manager on a single-thread
 * executor. The constructor reuses or creates the shared DeviceInfoSyncManager and registers the
 * callback through getManager, so the listener exists from the first getInstance call. The
 * callback sets interrupted when a connection state of 0 arrives, and updateState records and logs
 * each state the sync passes through.
 */
package com.realsil.bbpro.sync;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.core.logger.ZLogger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.sync.DeviceInfoSyncManager;
import app.sync.SyncBase;
import runnables.TaskDispatcher;

/**
 * Runs the whole device sync (TaskDispatcher 7) on its own thread each time the manager reports
 * the link's data ready (state 264); a disconnect marks the running sync interrupted.
 */
public final class GlobalSyncManager {
    /**
     * Volatile so the double-checked getInstance never hands another thread a half-built manager.
     */
    public static volatile GlobalSyncManager instance;

    public final int stateStart = SyncBase.STATE_DATA_SYNC_PROCESSING;
    public final int stateInterrupted = SyncBase.STATE_DATA_SYNC_ABORTED;
    public final int stateDone = SyncBase.STATE_SYNC_COMPLETED;

    public final Context context;
    public final DeviceInfoSyncManager deviceInfoSyncManager;
    /**
     * One thread and an unbounded queue mean repeated 264 reports queue their runs one behind
     * another, never side by side.
     */
    public final ThreadPoolExecutor syncExecutor =
            new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    /**
     * Starts true, and nothing in this class ever sets it back to false.
     */
    public volatile boolean interrupted = true;
    public volatile int state = SyncBase.STATE_INIT;
    private BeeProManager manager;

    private final BumblebeeCallback managerCallback = new BumblebeeCallback() {
        @Override
        public void onConnectionStateChanged(BluetoothDevice device, int physicalLink, int newState) {
            if (newState == 0) {
                interrupted = true;
            }
        }

        @Override
        public void onStateChanged(int state) {
            if (state == 264) {
                syncExecutor.execute(new TaskDispatcher(7, GlobalSyncManager.this));
            }
        }
    };

    private GlobalSyncManager(Context context) {
        // Keeps the application context when there is one, so the singleton does not hold a
        // screen.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (DeviceInfoSyncManager.instance == null) {
            synchronized (DeviceInfoSyncManager.class) {
                if (DeviceInfoSyncManager.instance == null) {
                    DeviceInfoSyncManager.instance = new DeviceInfoSyncManager(this.context);
                }
            }
        }
        deviceInfoSyncManager = DeviceInfoSyncManager.instance;
        getManager();
    }

    public static GlobalSyncManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GlobalSyncManager.class) {
                if (instance == null) {
                    instance = new GlobalSyncManager(context);
                }
            }
        }
        return instance;
    }

    public BeeProManager getManager() {
        if (manager == null) {
            manager = BeeProManager.getInstance(context);
            manager.addManagerCallback(managerCallback);
        }
        return manager;
    }

    public void updateState(int state) {
        // Logs before assigning, so the old value comes first: going from 1 to 264 logs 0x0001 >
        // 0x0108.
        ZLogger.v(String.format("GlobalSync state 0x%04X > 0x%04X", this.state, state));
        this.state = state;
    }
}
