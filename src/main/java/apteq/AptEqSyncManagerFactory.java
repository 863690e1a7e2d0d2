/*
 * Requests runtime permissions through the activity result registry and sorts the outcome into
 * granted and denied lists for a PermissionCallback. Each request registers a fresh launcher under
 * a unique key, launches it, and unregisters it when the result arrives. Granted lists reach the
 * callback through notifyGranted and grantedPermissions, and denied lists through
 * deniedPermissions.
 */
package apteq;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.permission.PermissionCallback;
import app.permission.PermissionInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The permission requester of the Home screen: asks the system for the permissions not granted
 * yet and hands granted and refused ones to the callback.
 */
public final class AptEqSyncManagerFactory implements PermissionInterceptor {
    /**
     * A shared counter makes each registry key unique, such as permission_request#1 and then #2,
     * so overlapping requests do not collide.
     */
    private static final AtomicInteger REQUESTS = new AtomicInteger();
    public final int kind;

    public AptEqSyncManagerFactory(int kind) {
        this.kind = kind;
    }

    public boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permissions through the activity's result registry. */
    public void requestPermissions(Activity activity, List<String> permissions, PermissionCallback callback) {
        // Copies the caller's list, so later changes to it do not affect which permissions are
        // checked in the result.
        ArrayList<String> request = new ArrayList<>(permissions);
        // A one-element array lets the lambda reach its own launcher, which is only assigned after
        // register returns.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // Registering on the registry directly ties the launcher to no lifecycle, so it stays
        // registered until unregistered, and the result callback does that first.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permission_request#" + REQUESTS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    ArrayList<String> granted = new ArrayList<>();
                    ArrayList<String> denied = new ArrayList<>();
                    boolean doNotAskAgain = false;
                    for (String permission : request) {
                        // A permission counts as granted if the result says so or it is already
                        // held, for example one granted earlier and so absent from the result map.
                        if (Boolean.TRUE.equals(result.get(permission)) || isGranted(activity, permission)) {
                            granted.add(permission);
                        } else {
                            denied.add(permission);
                            // No rationale to show after a denial is read as "don't ask again"; a
                            // single such permission sets the flag for the whole denied list.
                            doNotAskAgain |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                        }
                    }
                    // If all are granted, onGranted is called with true and onDenied is not
                    // called. If the outcome is mixed, onGranted is called with false and then
                    // onDenied. If all are denied, only onDenied is called.
                    if (denied.isEmpty()) {
                        notifyGranted(activity, request, granted, true, callback);
                        return;
                    }
                    if (!granted.isEmpty()) {
                        notifyGranted(activity, request, granted, false, callback);
                    }
                    deniedPermissions(activity, request, denied, doNotAskAgain, callback);
                });
        launcher[0].launch(request.toArray(new String[0]));
    }

    public void notifyGranted(Activity activity, List<String> permissionsRequest, List<String> permissionsGranted,
                              boolean allGranted, PermissionCallback callback) {
        // Copies both lists into new ArrayLists to match the interceptor's signature.
        grantedPermissions(activity, new ArrayList<>(permissionsRequest), new ArrayList<>(permissionsGranted), allGranted, callback);
    }

    @Override
    public void grantedPermissions(Activity activity, ArrayList permissionsRequest, ArrayList permissionsGranted,
                                   boolean allGranted, PermissionCallback callback) {
        // A null callback drops the granted result without notice.
        if (callback != null) {
            callback.onGranted(permissionsGranted, allGranted);
        }
    }

    @Override
    public void deniedPermissions(Activity activity, ArrayList permissionsRequest, ArrayList permissionsDenied,
                                  boolean doNotAskAgain, PermissionCallback callback) {
        // A null callback drops the denied result without notice.
        if (callback != null) {
            callback.onDenied(permissionsDenied, doNotAskAgain);
        }
    }
}
