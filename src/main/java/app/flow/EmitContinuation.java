/*
 * Holds the resume state of a FilteredCollector emit call. invokeSuspend stores the result, sets
 * label's top bit, then calls emit again with a null value and this continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public final FilteredCollector flow;
    public Object result;
    public int label;

    public EmitContinuation(FilteredCollector flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
