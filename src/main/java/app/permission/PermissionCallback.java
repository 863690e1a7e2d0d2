package app.permission;

import java.util.List;

/**
 * Result of a runtime permission request: the granted ones (and whether all were), or the denied
 * ones (and whether the user asked not to be asked again).
 */
public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
