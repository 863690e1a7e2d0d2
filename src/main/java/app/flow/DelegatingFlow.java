/*
 * Forwards each collect call unchanged to the OwnerFlow given at construction, so that flow is
 * seen as both a HotFlow and a Flow.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public final class DelegatingFlow implements HotFlow, Flow {
    public final HotFlow source;

    public DelegatingFlow(OwnerFlow source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        return source.collect(collector, continuation);
    }
}
