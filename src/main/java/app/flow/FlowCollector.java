/*
 * Declares emit, which takes one value with a continuation for resuming.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface FlowCollector {

    Object emit(Object value, Continuation continuation);

}
