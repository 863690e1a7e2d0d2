package app.permission;

import java.util.List;

/**
 * Result of a runtime permission request: the granted ones (allGranted when none was refused),
 * then the refused ones (doNotAskAgain when the system will not ask again).
 */
public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
