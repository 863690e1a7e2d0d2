package app.flow;

/**
 * The state flow that owns the collector slots (MutexImpl) and whose collection CollectContinuation
 * resumes; kotlinx keeps its own (StateFlowImpl) private, so the flows here name this type.
 */
public interface OwnerFlow extends HotFlow {
}
