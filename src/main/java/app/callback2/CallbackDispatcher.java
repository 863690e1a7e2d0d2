package app.callback2;

import android.app.Dialog;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.core.content.ContextCompat;
import androidx.core.os.CancellationSignal;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.SpecialEffectsController;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.realsil.bbpro.ui.dialog.AppPromptDialog;
import com.realsil.bbpro.ui.main.BaseHearingActivity;
import com.realsil.bbpro.ui.main.MainNewActivity;
import com.realsil.bbpro.ui.main.Page;
import com.realsil.bbpro.utils.RunActivityManager;
import com.realsil.sdk.support.scanner.BaseBluetoothScannerActivity;

import kotlin.jvm.functions.Function2;

/**
 * Each callback casts target to the type it needs, so an instance only works when registered as
 * the interface that matches its target; any other pairing throws ClassCastException.
 */
public final class CallbackDispatcher implements Interpolator, InputConnectionCompat.OnCommitContentListener, FragmentResultListener, CancellationSignal.OnCancelListener, AppPromptDialog.OnConfirmListener, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback {
    public final Object target;
    /**
     * No callback reads kind.
     */
    public final int kind;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        ((Function2) target).invoke(requestKey, result);
    }

    @Override
    public float getInterpolation(float x) {
        return (float) Easing.getInterpolator((String) target).get(x);
    }

    @Override
    public void onCancel() {
        // Cancels the operation in the container that holds its fragment's view.
        SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) target;
        operation.cancel((ViewGroup) operation.getFragment().requireView().getParent());
    }

    // The accessibility command of BottomSheetDragHandleView (its private expand-or-collapse) and
    // the canvas operations of NavigationView and MaskableFrameLayout (their super.dispatchDraw)
    // have no public call; the served Material library runs its own, and nothing here builds them.

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        // The IME's content goes to the view as a receive-content payload; with flag 1 the read
        // permission is requested first and the content info travels in the extras.
        Bundle extras = opts;
        if (Build.VERSION.SDK_INT >= 25 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            extras = opts == null ? new Bundle() : new Bundle(opts);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (Parcelable) inputContentInfo.unwrap());
        }
        ClipData clip = new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));
        ContentInfoCompat payload = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(inputContentInfo.getLinkUri()).setExtras(extras).build();
        return ViewCompat.performReceiveContent((View) target, payload) == null;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        MainNewActivity activity = (MainNewActivity) target;
        Page.Companion companion = Page.Companion;
        // The position indexes Page.Companion.getPages() directly, so the mediator must never
        // create more tabs than there are pages.
        tab.setText(((Page) companion.getPages().get(position)).getTitle());
        tab.setIcon(ContextCompat.getDrawable(activity, ((Page) companion.getPages().get(position)).getIcon()));
    }

    @Override
    public void onConfirm() {
        BaseHearingActivity activity = (BaseHearingActivity) target;
        // The dialog is dismissed before the activity finishes, so it is not left open on a
        // finishing screen.
        Dialog dialog = activity.promptDialog;
        dialog.dismiss();
        activity.finish();
        // Leave only the main screen on the activity stack
        RunActivityManager.getInstance().finishAllActivityExceptOne2(MainNewActivity.class);
    }

    @Override
    public void onActivityResult(Object result) {
        // The result value itself is never read.
        BaseBluetoothScannerActivity activity = (BaseBluetoothScannerActivity) target;
        // Only with the filter enabled are the saved filter choices loaded again and handed to
        // the scan.
        if (activity.scanFilterEnabled) {
            activity.loadScannerParams();
            activity.onScanStarted();
        }
    }
}
