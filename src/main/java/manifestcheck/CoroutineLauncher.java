package manifestcheck;

import java.util.Map;

/**
 * Manifest check of the permission request: a permission asked for must be declared in the
 * manifest, and its declared maxSdkVersion must reach the API level it is needed up to.
 */
public final class CoroutineLauncher {

    public static void putMaxSdkVersion(Map<String, Integer> manifestPermissions, String permission, int maxSdkVersion) {
        if (!manifestPermissions.containsKey(permission)) {
            throw new IllegalStateException("Please register permissions in the AndroidManifest.xml file "
                    + "<uses-permission android:name=\"" + permission + "\" />");
        }
        Integer manifestMaxSdkVersion = manifestPermissions.get(permission);
        if (manifestMaxSdkVersion != null && manifestMaxSdkVersion < maxSdkVersion) {
            throw new IllegalArgumentException("The AndroidManifest.xml file <uses-permission android:name=\""
                    + permission + "\" android:maxSdkVersion=\"" + manifestMaxSdkVersion
                    + "\" /> does not meet the requirements, the minimum requirement for maxSdkVersion is " + maxSdkVersion);
        }
    }
}
