/*
 * Tracks a single occupied-or-free state in _state for one shared-flow slot. allocateLocked claims
 * the slot only while _state is null, setting it to TRUE, and freeLocked sets it back to null so a
 * later claim can succeed. stateUpdater is built over that same volatile field.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowKt;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class MutexImpl extends AbstractSharedFlowSlot {

    public static final AtomicReferenceFieldUpdater stateUpdater
            = AtomicReferenceFieldUpdater.newUpdater(MutexImpl.class, Object.class, "_state");

    volatile Object _state = null;

    @Override
    public final boolean allocateLocked(Object lockOwner) {
        OwnerFlow owner = (OwnerFlow) lockOwner;
        // A second claim before freeLocked finds _state set to TRUE and returns false without
        // changing anything.
        if (_state == null) {
            _state = Boolean.TRUE;
            return true;
        }
        return false;
    }

    /**
     * Clears the state whichever owner is passed, so the next call to allocateLocked succeeds;
     * nothing waits to be resumed.
     */
    @Override
    public final Continuation[] freeLocked(Object owner) {
        _state = null;
        return AbstractSharedFlowKt.EMPTY_RESUMES;
    }
}
