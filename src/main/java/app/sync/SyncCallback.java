/*
 * Declares the callback for sync state changes; overriding data-change notification is optional,
 * with an empty default.
 */
package app.sync;

public abstract class SyncCallback {
    public abstract void onStateChanged(int state);

    public void onDataChanged() {
    }
}
