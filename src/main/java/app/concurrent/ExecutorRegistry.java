package app.concurrent;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The scheduled executors a library keeps (privately) for its delayed tasks, weakly held as keys;
 * DisplayMetricsFixer drops the shut-down ones and purges the rest.
 */
public final class ExecutorRegistry {
    public static final Map<ScheduledThreadPoolExecutor, Object> executors = new WeakHashMap<>();
}
