package app.flow;

/**
 * Collection may suspend; the returned object can be the suspension marker.
 */
public interface Flow {

    Object collect(FlowCollector collector, o7.g_2 continuation);

}
