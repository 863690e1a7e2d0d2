package app.model;

import java.util.ArrayDeque;

/**
 * Key of a model cache entry, taken from and given back to a shared pool (Glide's ModelCache keeps
 * its own key class private). The loaders here ask at size 0 x 0, so the model alone decides.
 */
public final class CacheKey {
    public static final ArrayDeque pool = new ArrayDeque(0);

    public Object model;
    public int width;
    public int height;

    public static CacheKey obtain(Object model) {
        CacheKey key;
        synchronized (pool) {
            key = (CacheKey) pool.poll();
        }
        if (key == null) {
            key = new CacheKey();
        }
        key.model = model;
        key.width = 0;
        key.height = 0;
        return key;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CacheKey)) {
            return false;
        }
        CacheKey other = (CacheKey) o;
        return width == other.width && height == other.height && model.equals(other.model);
    }

    @Override
    public int hashCode() {
        return (height * 31 + width) * 31 + model.hashCode();
    }
}
