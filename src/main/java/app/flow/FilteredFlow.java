package app.flow;

import androidx.slidingpanelayout.widget.FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$mapNotNull$1;
import app.util.AppContext;

public final class FilteredFlow implements Flow {
    public final Flow upstream;
    public final v7.l mapper;
    public final v7.p filter;

    public FilteredFlow(FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$mapNotNull$1 upstream) {
        // mapper and filter always take their shared default instances
        b8.n_2 defaultMapper = b8.n_2.k;
        o7.d_2 defaultFilter = o7.d_2.m;
        this.upstream = upstream;
        this.mapper = defaultMapper;
        this.filter = defaultFilter;
    }

    @Override
    public final Object collect(FlowCollector collector, o7.g_2 continuation) {
        // lastValue starts as AppContext.NONE and is shared with the filtering collector for this
        // collection only.
        w7.t_2 lastValue = new w7.t_2();
        lastValue.h = AppContext.NONE;

        FilteredCollector filteringCollector = new FilteredCollector(this, lastValue, collector);

        Object result = upstream.collect(filteringCollector, continuation);
        // A suspension is passed straight up; any other outcome finishes with l7.j.a.
        if (result == p7.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return l7.j.a;
    }

}
