package app.popup;

import java.util.HashMap;

/**
 * BasePopup's shared map of popup queues per window (package-private in the library).
 */
public final class FocusRegistry {
    public static final HashMap listeners = new HashMap();
}
