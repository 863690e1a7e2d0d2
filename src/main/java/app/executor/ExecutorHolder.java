/*
 * Builds one shared pool at class load. With 4 processors there are 4 core threads and at most 9,
 * and extra threads end after 20 idle seconds. A SynchronousQueue holds no waiting tasks, so a
 * tenth task submitted while all 9 threads are busy is rejected.
 */
package app.executor;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorHolder
{
    public static final ThreadPoolExecutor executor;

    static
    {
        int processors = Runtime.getRuntime().availableProcessors();
        executor = new ThreadPoolExecutor(processors, processors * 2 + 1, 20L, TimeUnit.SECONDS, new SynchronousQueue<>());
    }
}
