package permission;

import java.util.List;

/**
 * Result of a runtime permission request (the XXPermissions callback, not served on Maven Central):
 * the granted ones with whether all were granted, the denied ones with whether any was denied for
 * good.
 */
public interface PermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
