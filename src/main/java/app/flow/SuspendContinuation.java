/*
 * Holds resume state for an emitAll call that feeds a ReceiveChannel into a collector.
 * invokeSuspend stores the result, sets label's top bit, then calls FlowKt.emitAll with null
 * collector and channel and this continuation.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowKt;

public final class SuspendContinuation extends ContinuationImpl {

    public FlowCollector collector;
    public ReceiveChannel state;

    public Object result;
    public int label;
    public boolean flag;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FlowKt.emitAll((kotlinx.coroutines.flow.FlowCollector) null, (ReceiveChannel) null, this);
    }

    /**
     * Passes null as the completion continuation to the superclass.
     */
    protected SuspendContinuation() {
        super(null);
    }
}
