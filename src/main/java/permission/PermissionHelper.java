package permission;

import android.content.Context;

import apteq.AptEqSyncManagerFactory;

import java.util.List;

/**
 * Grant checks of the Home screen's permission request.
 */
public final class PermissionHelper {
    public static final AptEqSyncManagerFactory instance = new AptEqSyncManagerFactory(0);

    /** True when every one of the permissions is granted. */
    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!instance.isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }
}
