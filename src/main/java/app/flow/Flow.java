/*
 * Declares collect, which hands values to a collector and resumes through a continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface Flow {

    Object collect(FlowCollector collector, Continuation continuation);

}
