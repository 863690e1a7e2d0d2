/*
 * Callback for commands whose reply carries only a status code.
 */
package app.hearingaid;

public abstract class VoidCallback extends BaseCallback {
    public VoidCallback() {
    }

    public abstract void onExecuteSuccess();
}
