/*
 * Model event listener that only keeps the DurianSync which creates and registers it.
 */
package app.callback;

import app.garbetra.callbacks.ModelEventListener;

public final class DurianCallback extends ModelEventListener {

    public final DurianSync owner;

    public DurianCallback(DurianSync owner) {
        this.owner = owner;
    }
}
