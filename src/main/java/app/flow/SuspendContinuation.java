package app.flow;

public final class SuspendContinuation extends q7.c_2 {

    public FlowCollector collector;
    public f8.x_2 state;

    public Object result;
    public int label;
    public boolean flag;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit marks a resumption; the step stays in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return x3.c_2.h(null, null, false, this);
    }

    /**
     * This has no outer continuation, so null is passed.
     */
    protected SuspendContinuation() {
        super(null);
    }
}
