package registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One-shot callbacks waiting for a device reply, queued per key (the command code), oldest
 * first. Requests are queued on the caller's thread and replies taken on the SDK's, so the
 * queues are used under the registry's lock (see CallbackQueue).
 */
public final class CallbackRegistry {
    final Map<Object, List<Object>> queues = new HashMap<>();

    public void addCallback(Object key, Object callback) {
        synchronized (this) {
            List<Object> queue = queues.get(key);
            if (queue == null) {
                queue = new ArrayList<>();
                queues.put(key, queue);
            }
            queue.add(callback);
        }
    }
}
