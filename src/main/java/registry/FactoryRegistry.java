/*
 * Stores LoadPath values under a MultiClassKey made from the data, resource and transcode classes,
 * with every write done while holding the map's lock. A null factory is stored as DEFAULT_FACTORY,
 * so register never puts a null value into the map.
 */
package registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.stream.MultiClassKey;

public final class FactoryRegistry {

    /**
     * DEFAULT_FACTORY is a path from Object to Object with one DecodePath that has no decoders and
     * a unit transcoder.
     */
    public static final LoadPath DEFAULT_FACTORY =

            new LoadPath(

                    Object.class, Object.class, Object.class,

                    Collections.singletonList(new DecodePath(

                            Object.class, Object.class, Object.class,

                            Collections.emptyList(), new UnitTranscoder(), null)),

                    null);

    public final ArrayMap cache = new ArrayMap();

    public final AtomicReference lastFactory = new AtomicReference();

    /**
     * Registering the same three classes again replaces the earlier entry.
     */
    public void register(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, LoadPath factory) {

        synchronized (cache) {

            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass),

                    factory == null ? FactoryRegistry.DEFAULT_FACTORY : factory);

        }

    }
}
