package app.json;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public final class ThreadPoolTaskQueue
extends LinkedBlockingQueue {
    public volatile ThreadPoolExecutor executor;
    public int threshold;

    public ThreadPoolTaskQueue(int mode) {
        this.threshold = Integer.MAX_VALUE;
        // The second assignment wins, so threshold starts at 0, and mode is never read.
        this.threshold = 0;
    }

    // refuses the task while the pool can still grow, so the executor starts a new thread instead
    public final boolean offerIfNeeded(Runnable runnable) {
        int size = this.size();
        // With threshold 0 the size test always passes, so a task is refused whenever the pool is
        // below its maximum. With no executor set, every task is queued.
        if (this.threshold <= size && this.executor != null && this.executor.getPoolSize() < this.executor.getMaximumPoolSize()) {
            return false;
        }
        // At maximum pool size the task is queued instead; the queue is bounded only by
        // Integer.MAX_VALUE.
        return super.offer(runnable);
    }

    @Override
    public final boolean offer(Object object) {
        return this.offerIfNeeded((Runnable)object);
    }
}
