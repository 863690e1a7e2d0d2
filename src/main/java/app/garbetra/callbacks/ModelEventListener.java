/*
 * Listener base whose callbacks are all empty, so subclasses override only what they need.
 */
package app.garbetra.callbacks;

public abstract class ModelEventListener {
    public void onModelClientRead(int model, byte status){}
    public void onModelClientWrite(int model, byte status){}
    public void onOperationComplete(int operation, byte status){}
    public void onStateChanged(int state){}
}
