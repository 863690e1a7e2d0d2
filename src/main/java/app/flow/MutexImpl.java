package app.flow;

import app.util.AudioEqCodec;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class MutexImpl extends h8.b_2 {

    public static final AtomicReferenceFieldUpdater stateUpdater
            = AtomicReferenceFieldUpdater.newUpdater(MutexImpl.class, Object.class, "_state");

    volatile Object _state = null;

    @Override
    public final boolean a(Object lockOwner) {
        OwnerFlow owner = (OwnerFlow) lockOwner;
        // Succeeds only while _state is null, and then sets the locked marker. Otherwise it
        // returns false at once without waiting.
        if (_state == null) {
            _state = AudioEqCodec.UNLOCKED;
            return true;
        }
        return false;
    }

    /**
     * Clears the state whichever owner is passed, so the next call to a succeeds.
     */
    public final void release(OwnerFlow owner) {
        _state = null;
    }
}
