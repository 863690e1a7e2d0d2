/*
 * Gives access to one key's callback list in a CallbackRegistry, locking on the registry object so
 * each read or removal is serialised with addCallback on the same monitor.
 */
package registry;

import java.util.List;

/**
 * The queue of one key of a CallbackRegistry (empty when nothing was queued for it).
 */
public final class CallbackQueue {
    public final CallbackRegistry registry;
    public final Object key;

    public CallbackQueue(CallbackRegistry registry, Object key) {
        this.registry = registry;
        this.key = key;
    }

    public boolean isEmpty() {
        synchronized (registry) {
            List<Object> queue = registry.queues.get(key);
            return queue == null || queue.isEmpty();
        }
    }

    /**
     * Callers check isEmpty first, because get and remove look the key's list up without a null
     * check; index 0 is the oldest callback, since addCallback appends.
     */
    public Object get(int index) {
        synchronized (registry) {
            return registry.queues.get(key).get(index);
        }
    }

    public Object remove(int index) {
        synchronized (registry) {
            return registry.queues.get(key).remove(index);
        }
    }
}
