/*
 * Exposes DEFAULT_VALUE, zero, which network-status tasks read when they run.
 */
package app.json;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class ListenerConstants {
    public static final int DEFAULT_VALUE = 0;

    static {
        new CopyOnWriteArraySet();
    }
}
