package registry;

import androidx.collection.ArrayMap;

import engine.DecodeRoute;
import engine.LoadRoute;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.stream.MultiClassKey;

import state.MuteStateInfo;

/**
 * ArrayMap is not thread-safe, so writes lock on cache.
 */
public final class FactoryRegistry {

    public static final LoadRoute DEFAULT_FACTORY =

            new LoadRoute(

                    Object.class, Object.class, Object.class,

                    Collections.singletonList(new DecodeRoute(

                            Object.class, Object.class, Object.class,

                            Collections.emptyList(), new MuteStateInfo(), null)),

                    null);

    public final ArrayMap cache = new ArrayMap();

    public final AtomicReference lastFactory = new AtomicReference();

    public void register(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, LoadRoute factory) {

        // A null route is stored as DEFAULT_FACTORY, so every registered key maps to a non-null
        // value. An equal key replaces the earlier route.
        synchronized (cache) {

            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass),

                    factory == null ? FactoryRegistry.DEFAULT_FACTORY : factory);

        }

    }
}
