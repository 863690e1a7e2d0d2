/*
 * Saves the state of a suspended OwnerFlow collect call: its collector, source, previous value,
 * job, lock, resume result and label. On resume, invokeSuspend stores the result, sets label's top
 * bit, then calls upstream.collect with a null collector and this continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Job;

public final class CollectContinuation extends ContinuationImpl {

    public final OwnerFlow upstream;
    public FlowCollector collector;

    public OwnerFlow source;
    public Object previous;
    public Job scope;

    public Object result;
    public int label;

    public MutexImpl lock;

    public CollectContinuation(OwnerFlow upstream, Continuation continuation) {
        super(continuation);
        this.upstream = upstream;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return upstream.collect(null, this);
    }
}
