// Stand-in for the maker's SDK client task (decompiled as app.garbetra.callbacks.ClientTask): a
// multi-step request run on the profile's worker thread; each step opens a sub-task, sends, and
// waits until the profile reports the task's UUID done (updateUserTasks) or a timeout.
package app.garbetra.callbacks;

import java.util.UUID;

public class ClientTask implements Runnable {
    /** Status of a step that got no answer in time. */
    public static final int STATUS_TIMEOUT = 0x10A;
    private static final long WAIT_MS = 5000;

    public final int type;
    public final UUID uuid;
    private final Object lock = new Object();
    private boolean waiting;
    private int taskStatus;

    public ClientTask(int type, UUID uuid) {
        this.type = type;
        this.uuid = uuid;
    }

    @Override
    public void run() {
        taskStatus = 0;
    }

    /** Opens a step; {@code keepStatus} false clears the status of the previous step. */
    public void startSubTask(boolean keepStatus) {
        synchronized (lock) {
            waiting = true;
            if (!keepStatus) {
                taskStatus = 0;
            }
        }
    }

    public void stopSubTask() {
        synchronized (lock) {
            waiting = false;
            lock.notifyAll();
        }
    }

    public void waitTaskComplete() {
        synchronized (lock) {
            long end = System.currentTimeMillis() + WAIT_MS;
            while (waiting) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    waiting = false;
                    taskStatus = STATUS_TIMEOUT;
                    break;
                }
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    /** Ends the open step with the device's status. */
    public void completeSubTask(byte status) {
        synchronized (lock) {
            if (waiting) {
                taskStatus = status;
                waiting = false;
                lock.notifyAll();
            }
        }
    }
}
