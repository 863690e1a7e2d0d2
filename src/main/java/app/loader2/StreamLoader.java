/*
 * A Glide ModelLoader for GlideUrl models that fetches over HTTP with HttpUrlFetcher. When given a
 * handler whose payload is an LruCache, it makes equal URLs share the first GlideUrl instance
 * stored for them. The timeout comes from the request options.
 */
package app.loader2;

import java.util.ArrayDeque;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.util.LruCache;

import app.model.CacheKey;
import app.util.MultiTypeHandler;

public final class StreamLoader
    implements ModelLoader
{

    /**
     * A memory-only option under Glide's own HttpGlideUrlLoader timeout key, defaulting to 2500.
     * It is read on every load.
     */
    public static final Option TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    public final MultiTypeHandler modelCache;

    public StreamLoader(MultiTypeHandler number) {
        this.modelCache = number;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        GlideUrl url = (GlideUrl)model;
        MultiTypeHandler cache = this.modelCache;

        // With no cache, the incoming url is used as is. The lookup key is borrowed from
        // CacheKey.pool and returned under the pool's lock right after the get.
        if (cache != null) {
            CacheKey lock = CacheKey.obtain((GlideUrl) url);
            Object cacheUrl = ((LruCache) cache.payload).get(lock);
            ArrayDeque lockPool = CacheKey.pool;
            synchronized(lockPool) {
                lockPool.offer((CacheKey) lock);
            }

            GlideUrl cacheGlideUrl = (GlideUrl)cacheUrl;

            // On a miss, a fresh key is obtained, not the one just pooled, and the incoming url is
            // stored. A later equal url then gets this instance back.
            if (cacheGlideUrl == null) {
                lock = CacheKey.obtain((GlideUrl) url);
                ((LruCache) cache.payload).put(lock, (GlideUrl) url);
            } else {
                url = cacheGlideUrl;
            }
        }

        // The option's value is passed straight to HttpUrlFetcher as its timeout.
        int timeout = ((Integer) options.get((Option) TIMEOUT)).intValue();
        return new ModelLoader.LoadData(url, new HttpUrlFetcher((GlideUrl) url, (int) timeout));
    }

    @Override
    public final boolean handles(Object model) {
        // Accepts every model. The cast throws ClassCastException if the model isn't a GlideUrl.
        GlideUrl url = (GlideUrl) model;
        return true;
    }

}
