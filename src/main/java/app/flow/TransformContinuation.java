package app.flow;

public final class TransformContinuation extends q7.c_2 {

    public final FlowTransformer transformer;
    public f8.v_2 collector;
    public Object result;
    public int label;

    public TransformContinuation(FlowTransformer transformer, o7.g_2 continuation) {
        super(continuation);
        this.transformer = transformer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit flags a resumption; the step counter stays in the lower bits.
        this.label |= Integer.MIN_VALUE;
        // The argument is passed as null; the saved fields carry the state.
        return transformer.transform(null, this);
    }
}
