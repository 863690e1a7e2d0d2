package executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * One worker of a fixed pool: a single-thread scheduled executor whose thread comes from the
 * pool's ThreadFactory.
 */
public final class WorkerExecutor {
    public final ScheduledExecutorService executor;

    public WorkerExecutor(ThreadFactory threadFactory) {
        this.executor = Executors.newScheduledThreadPool(1, threadFactory);
    }
}
