package app.flow;

public final class EmitContinuation extends q7.c_2 {

    public final FilteredCollector flow;
    public Object result;
    public int label;

    public EmitContinuation(FilteredCollector flow, o7.g_2 continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit marks a resumption; the remaining bits keep the step.
        this.label |= Integer.MIN_VALUE;
        // The value argument is passed as null; the resumed call works from the fields saved here.
        return flow.emit(null, this);
    }
}
