package permission;

import app.permission.PermissionCallback;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Sits between a permission request and its callback (the XXPermissions interceptor, not served on
 * Maven Central): it is handed the outcome and passes it on to the callback.
 */
public interface PermissionInterceptor {

    void grantedPermissions(Activity activity, ArrayList permissionsRequest,
            ArrayList permissionsGranted, boolean allGranted, PermissionCallback callback);

    void deniedPermissions(Activity activity, ArrayList permissionsRequest,
            ArrayList permissionsDenied, boolean doNotAskAgain, PermissionCallback callback);
}
