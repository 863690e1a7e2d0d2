package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;

public final class FilteredFlow implements Flow {
    public final kotlinx.coroutines.flow.Flow upstream;
    public final Function1 mapper;
    public final Function2 filter;

    public FilteredFlow(kotlinx.coroutines.flow.Flow upstream) {
        // upstream: FoldingFeatureObserver's mapNotNull flow (a Kotlin anonymous class, not nameable
        // from Java). mapper and filter always take their shared default instances
        Function1 defaultMapper = value -> value;
        Function2 defaultFilter = (old, key) -> Intrinsics.areEqual(old, key);
        this.upstream = upstream;
        this.mapper = defaultMapper;
        this.filter = defaultFilter;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // lastValue starts as NullSurrogateKt.NULL and is shared with the filtering collector for this
        // collection only.
        Ref.ObjectRef lastValue = new Ref.ObjectRef();
        lastValue.element = NullSurrogateKt.NULL;

        FilteredCollector filteringCollector = new FilteredCollector(this, lastValue, collector);

        Object result = upstream.collect(filteringCollector, continuation);
        // A suspension is passed straight up; any other outcome finishes with Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

}
