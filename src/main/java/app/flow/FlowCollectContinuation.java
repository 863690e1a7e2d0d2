/*
 * Holds the resume state of an AbstractFlow collect call, keeping the SafeCollector, the result
 * and a label. invokeSuspend stores the result, sets label's top bit, then calls flow.collect with
 * a null collector and this continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.AbstractFlow;
import kotlinx.coroutines.flow.internal.SafeCollector;

public final class FlowCollectContinuation extends ContinuationImpl {

    public final AbstractFlow flow;
    public SafeCollector collector;
    public Object result;
    public int label;

    public FlowCollectContinuation(AbstractFlow flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
