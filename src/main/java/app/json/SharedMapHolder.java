/*
 * Holds one static ConcurrentHashMap, cache, shared by all threads of the process.
 */
package app.json;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SharedMapHolder {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    static {
        new HashMap();
    }
}
