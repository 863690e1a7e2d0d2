/*
 * Holds resume state for a FlowTransformer transform call, keeping its ProducerScope, the result
 * and a label. invokeSuspend stores the result, sets label's top bit, then calls transform with a
 * null first argument and this continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.channels.ProducerScope;

public final class TransformContinuation extends ContinuationImpl {

    public final FlowTransformer transformer;
    public ProducerScope collector;
    public Object result;
    public int label;

    public TransformContinuation(FlowTransformer transformer, Continuation continuation) {
        super(continuation);
        this.transformer = transformer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return transformer.transform(null, this);
    }
}
