package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;

/**
 * Collects FilteredFlow's upstream: passes a value on only when its key (flow.mapper) is the first
 * or not equivalent (flow.filter) to the key of the value passed on last.
 */
public final class FilteredCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public final FilteredFlow flow;
    public final Ref.ObjectRef lastValue;
    public final FlowCollector collector;

    public FilteredCollector(FilteredFlow flow, Ref.ObjectRef lastValue, FlowCollector collector) {
        this.flow = flow;
        this.lastValue = lastValue;
        this.collector = collector;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object key = flow.mapper.invoke(value);
        if (lastValue.element == NullSurrogateKt.NULL || !((Boolean) flow.filter.invoke(lastValue.element, key))) {
            lastValue.element = key;
            Object result = collector.emit(value, continuation);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
