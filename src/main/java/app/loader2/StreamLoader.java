package app.loader2;

import java.util.ArrayDeque;

import app.fetch.UrlStreamFetcher;
import app.load.LoadOption;
import app.load.LoadOptions;
import app.model.CacheKey;
import app.model.ImageUrl;
import app.model.LoadRequest;
import app.model.ModelDataLoader;
import app.stream.BoundedCache;
import app.util.MultiTypeHandler;

public final class StreamLoader
    implements ModelDataLoader
{

    /**
     * The timeout defaults to 2500 when the options carry no value.
     */
    public static final LoadOption TIMEOUT = LoadOption.withDefault(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public final MultiTypeHandler modelCache;

    public StreamLoader(MultiTypeHandler number) {
        this.modelCache = number;
    }

    @Override
    public final LoadRequest buildLoadData(Object model, int width, int height, LoadOptions options) {
        ImageUrl url = (ImageUrl)model;
        MultiTypeHandler cache = this.modelCache;

        // Without a cache, each request uses its own url. With one, equal urls share a single
        // cached instance.
        if (cache != null) {
            CacheKey lock = CacheKey.obtain((ImageUrl) url);
            Object cacheUrl = ((BoundedCache) cache.payload).get(lock);
            // The pool is shared, so returning the key happens under its lock.
            ArrayDeque lockPool = CacheKey.pool;
            synchronized(lockPool) {
                lockPool.offer((CacheKey) lock);
            }

            ImageUrl cacheGlideUrl = (ImageUrl)cacheUrl;

            if (cacheGlideUrl == null) {
                // The first key went back to the pool, so a fresh one is needed as the stored key.
                lock = CacheKey.obtain((ImageUrl) url);
                ((BoundedCache) cache.payload).put(lock, (ImageUrl) url);
            } else {
                url = cacheGlideUrl;
            }
        }

        int timeout = ((Integer) options.get((LoadOption) TIMEOUT)).intValue();
        return new LoadRequest(url, new UrlStreamFetcher((ImageUrl) url, (int) timeout));
    }

    @Override
    public final boolean handles(Object model) {
        ImageUrl url = (ImageUrl) model;
        return true;
    }

}
