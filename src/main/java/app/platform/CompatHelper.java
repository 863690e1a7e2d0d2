/*
 * Static pass-throughs, each handing its arguments to one framework or AndroidX method without
 * adding checks. Several of those methods exist only on newer API levels (for example
 * unsafeCheckOpNoThrow, setLongLived and setLocusId), so callers must check Build.VERSION.SDK_INT
 * before calling.
 */
package app.platform;

import android.app.AppOpsManager;
import android.app.Person;
import android.content.Context;
import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CompatHelper {

    /**
     * The style attribute is passed and the style resource is fixed at 0.
     */
    public static void saveStyleableAttributes(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet set, TypedArray a, int defStyleAttr) {
        layout.saveAttributeDataForStyleable(context, attrs, set, a, defStyleAttr, 0);
    }

    /**
     * The mirror of the method above: the style attribute is fixed at 0 and the style resource is
     * passed.
     */
    public static void saveStyleableAttributesIndexed(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet set, TypedArray a, int defStyleRes) {
        layout.saveAttributeDataForStyleable(context, attrs, set, a, 0, defStyleRes);
    }

    /**
     * Returns the property ID that the mapper gives for the iconPadding attribute.
     */
    public static int mapIconPadding(PropertyMapper propertyMapper, int resourceId) {
        return propertyMapper.mapInt("iconPadding", resourceId);
    }

    /**
     * Returns an AppOpsManager mode such as MODE_ALLOWED; the NoThrow variant reports MODE_ERRORED
     * instead of throwing SecurityException.
     */
    public static int checkManageExternalStorageOp(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow("android:manage_external_storage", uid, packageName);
    }

    public static int checkGetUsageStatsOp(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow("android:get_usage_stats", uid, packageName);
    }

    public static void setShortcutLongLived(ShortcutInfo.Builder builder, boolean longLived) {
        builder.setLongLived(longLived);
    }

    /**
     * Only creates the exception; throwing it is left to the caller.
     */
    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static void setShortcutLocusId(ShortcutInfo.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }

    public static void setShortcutPersons(ShortcutInfo.Builder builder, Person[] persons) {
        builder.setPersons(persons);
    }

}
