/*
 * Holds a static lock and an I/O executor service shared by all instances, plus a per-instance
 * main executor field.
 */
package app.executor2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import androidx.recyclerview.widget.DiffUtil;

public final class AppExecutors {
    public static final Object lock = new Object();
    public static ExecutorService ioExecutor;

    public Executor mainExecutor;

    public AppExecutors(DiffUtil.ItemCallback binderDiffCallback) {
    }
}
