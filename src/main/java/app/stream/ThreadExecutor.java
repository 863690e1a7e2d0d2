package app.stream;

import com.bumptech.glide.util.Util;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor {
    public final int mode;

    public ThreadExecutor(int mode) {
        this.mode = mode;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        int mode = this.mode;
        // Any non-zero mode runs the task inline on the caller's thread. Mode 0 posts it to the
        // main thread.
        if (mode != 0) {
            runnable.run();
            return;
        }
        Util.postOnUiThread(runnable);
    }
}
