package app.flow;

public final class FlowCollectContinuation extends q7.c_2 {

    public final FlowSource flow;
    public h8.g_2 collector;
    public Object result;
    public int label;

    public FlowCollectContinuation(FlowSource flow, o7.g_2 continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit marks this call as a resumption; the lower bits keep the state.
        this.label |= Integer.MIN_VALUE;
        // The collector is passed as null; the state kept in these fields is used instead.
        return flow.collect(null, this);
    }
}
