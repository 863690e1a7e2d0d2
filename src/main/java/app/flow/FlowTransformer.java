package app.flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ProducerScope;

/**
 * A channel-backed flow that sends its values into the producer scope it is given; kotlinx's
 * ChannelFlow.collectTo is protected, so TransformContinuation resumes through this type.
 */
public interface FlowTransformer {

    Object transform(ProducerScope scope, Continuation continuation);

}
