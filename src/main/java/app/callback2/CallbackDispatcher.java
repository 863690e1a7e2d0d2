package app.callback2;

import android.app.Dialog;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.core.content.ContextCompat;
import androidx.core.os.CancellationSignal;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.SpecialEffectsController;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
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
public final class CallbackDispatcher implements Interpolator, InputConnectionCompat.OnCommitContentListener, FragmentResultListener, CancellationSignal.OnCancelListener, AccessibilityViewCommand, CanvasCompat.CanvasOperation, AppPromptDialog.OnConfirmListener, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback {
    public final Object target;
    /**
     * Only run reads kind; every other callback ignores it.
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
        SpecialEffectsController.Operation.a((SpecialEffectsController.Operation) target);
    }

    @Override
    public boolean perform(View target, AccessibilityViewCommand.CommandArguments arguments) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, target, arguments);
    }

    @Override
    public void run(Canvas canvas) {
        // Kind 5 draws through the MaskableFrameLayout target; every other kind, including unset
        // values, treats target as a NavigationView.
        switch (kind) {
            case 5:
                MaskableFrameLayout.a((MaskableFrameLayout) target, canvas);
                break;
            default:
                NavigationView.a((NavigationView) target, canvas);
        }
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        return InputConnectionCompat.a((View) target, inputContentInfo, flags, opts);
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
