/*
 * Serves two HomeFragment callbacks. The toggle sends a vendor command and handles a failed
 * response. The activity-result handler rechecks the fragment's permissions and hides or re-shows
 * its permission popup.
 */
package app.home.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import app.ui.ToggleListener;

import kotlin.jvm.internal.Intrinsics;

import com.realsil.bbpro.ui.fragment.HomeFragment;
import com.realsil.bbpro.utils.ToastCustomUtils;

import durian.protocol.DurianCommandReq;

import java.util.ArrayList;
import java.util.Iterator;

import permission.ArrayUtils;
import permission.PermissionHelper;

import razerdp.basepopup.BasePopupWindow;

import apteq.AptEqSyncManagerFactory;

import app.vendor.VendorResponse;

public final class HomePermissionCallback implements ToggleListener, ActivityResultCallback<ActivityResult> {
    public final HomeFragment fragment;

    public HomePermissionCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onToggle(boolean isChecked) {
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // The request is sent whether the switch went on or off. Only a nonzero response code
        // counts as failure. Failure stops the progress indicator and shows the response's own
        // message.
        VendorResponse response = homeFragment.getGarbeTraManager().getVendorClient()
                .sendAppReq(new DurianCommandReq((byte) -107, (Object) null));
        if (response.status != 0) {
            homeFragment.cancelProgressBar();
            ToastCustomUtils.showWarning(homeFragment.getActivity(), response.message);
        }
    }

    /**
     * The ActivityResult itself is not inspected. The decision rests only on the current
     * permission state.
     */
    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        FragmentActivity activity = homeFragment.getActivity();
        // The fragment's permission array is wrapped as a single group so ArrayUtils.flatten can
        // turn it into one list. A null array throws at checkNotNull.
        String[][] permissionGroups = new String[1][];
        String[] permissions = homeFragment.permissions;
        Intrinsics.checkNotNull(permissions);
        permissionGroups[0] = permissions;
        ArrayList list = ArrayUtils.flatten(permissionGroups);
        AptEqSyncManagerFactory helper = PermissionHelper.instance;
        Iterator it = list.iterator();
        // The popup is dismissed as soon as any permission passes the check
        boolean anyGranted = false;
        while (it.hasNext()) {
            if (PermissionHelper.instance.isGranted(activity, (String) it.next())) {
                anyGranted = true;
                break;
            }
        }
        // When the list is empty, the loop never runs, anyGranted stays false and the popup is
        // shown again. A null popup is skipped in either branch.
        if (anyGranted) {
            BasePopupWindow basePopupWindow = homeFragment.permissionsPop;
            if (basePopupWindow != null) {
                basePopupWindow.dismiss();
            }
        } else {
            BasePopupWindow basePopupWindow2 = homeFragment.permissionsPop;
            if (basePopupWindow2 != null) {
                basePopupWindow2.showPopupWindow();
            }
        }
    }
}
