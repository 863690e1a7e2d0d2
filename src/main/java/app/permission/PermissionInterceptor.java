/*
 * Hook between a permission request's result and its callback: implementations get the original
 * request plus the granted or denied subset and decide how to pass them on.
 */
package app.permission;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Hands the outcome of a permission request to its callback.
 */
public interface PermissionInterceptor {
    void grantedPermissions(Activity activity, ArrayList permissionsRequest, ArrayList permissionsGranted,
                            boolean allGranted, PermissionCallback callback);

    void deniedPermissions(Activity activity, ArrayList permissionsRequest, ArrayList permissionsDenied,
                           boolean doNotAskAgain, PermissionCallback callback);
}
