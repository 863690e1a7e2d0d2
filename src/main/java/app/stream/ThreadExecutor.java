package app.stream;

import android.os.Handler;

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
        // shared handler.
        if (mode != 0) {
            runnable.run();
            return;
        }
        Handler handler = Utils.getHandler();
        handler.post(runnable);
    }
}
