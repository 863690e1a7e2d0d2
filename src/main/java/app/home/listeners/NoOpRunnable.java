/*
 * Runnable that does nothing when run; its constructor argument is discarded.
 */
package app.home.listeners;

public final class NoOpRunnable implements Runnable {

    public NoOpRunnable(int ignored) {
    }

    @Override
    public final void run() {
    }
}
