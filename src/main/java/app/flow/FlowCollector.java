package app.flow;

/**
 * Receives each value from a Flow; the continuation resumes a suspended emit.
 */
public interface FlowCollector {

    Object emit(Object value, o7.g_2 continuation);

}
