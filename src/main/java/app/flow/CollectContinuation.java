package app.flow;

public final class CollectContinuation extends q7.c_2 {

    public final OwnerFlow upstream;
    public FlowCollector collector;

    public OwnerFlow source;
    public Object previous;
    public d8.q0 scope;

    public Object result;
    public int label;

    public MutexImpl lock;

    /**
     * Only upstream is fixed; collector, source, previous, scope and lock are kept here across
     * suspensions.
     */
    public CollectContinuation(OwnerFlow upstream, o7.g_2 continuation) {
        super(continuation);
        this.upstream = upstream;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit marks a resumption; the step number stays in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return upstream.collect(null, this);
    }
}
