/*
 * Bundles several unrelated single-method callbacks in one class. The kind given to the
 * constructor is fixed, and it selects the behaviour of the interpolation curve and of the
 * activity-result handler. The Glide supplier, the corner-size operator and the length counter
 * ignore kind.
 */
package app.callback2;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.Editable;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.motion.utils.Easing;

import com.bumptech.glide.util.GlideSuppliers;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.realsil.sdk.support.base.BaseActivity;

public final class WorkaroundAdapter implements
        Interpolator, GlideSuppliers.GlideSupplier, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, ActivityResultCallback {
    /**
     * Both getInterpolation and onActivityResult branch on this one value, so the two choices are
     * coupled: for example kind 10 skips the activity result yet gets the default spline curve.
     */
    public final int kind;

    public WorkaroundAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float x) {
        // Kinds 0 to 5 each pick their own curve; any other value, negatives included, falls
        // through to the bounce curve.
        switch (kind) {
            case 5:
                return (float) Easing.getInterpolator("overshoot").get(x);
            case 4:
                return (float) Easing.getInterpolator("anticipate").get(x);
            case 3:
                return (float) Easing.getInterpolator("linear").get(x);
            case 2:
                return (float) Easing.getInterpolator("decelerate").get(x);
            case 1:
                return (float) Easing.getInterpolator("accelerate").get(x);
            case 0:
                return (float) Easing.getInterpolator("standard").get(x);
            default:
                return (float) Easing.getInterpolator("spline(0.0, 0.2, 0.4, 0.6, 0.8 ,1.0, 0.8, 1.0, 0.9, 1.0)").get(x);
        }
    }

    @Override
    public Object get() {
        // Every SDK level other than 34 skips the probe and returns false. The boolean is boxed to
        // a Boolean because the supplier returns Object.
        int sdkInt = Build.VERSION.SDK_INT;
        boolean needsWorkaround = false;
        // On API 34 the workaround is needed when an ALPHA_8 bitmap cannot be copied to HARDWARE
        if (sdkInt == 34) {
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            Bitmap hardwareCopy = bitmap.copy(Bitmap.Config.HARDWARE, false);
            // The 1x1 source is recycled as soon as the copy is attempted, and the copy, if one
            // was made, is recycled after the flag is logged, so neither bitmap outlives the call.
            bitmap.recycle();
            if (hardwareCopy == null) {
                needsWorkaround = true;
            }
            // Level 2 is Log.VERBOSE, so the line is only written when verbose logging is enabled
            // for this tag.
            if (Log.isLoggable("GainmapWorkaroundCalc", 2)) {
                Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=" + needsWorkaround);
            }
            if (hardwareCopy != null) {
                hardwareCopy.recycle();
            }
        }
        return needsWorkaround;
    }

    @Override
    public CornerSize apply(CornerSize cornerSize) {
        // Absolute sizes are clamped to the bounds; relative ones pass unchanged.
        return cornerSize instanceof AbsoluteCornerSize ? ClampedCornerSize.createFromCornerSize((AbsoluteCornerSize) cornerSize) : cornerSize;
    }

    @Override
    public int countLength(Editable editable) {
        // A null editable counts as zero characters instead of throwing.
        return editable != null ? editable.length() : 0;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 10:
                // The result is ignored here
                break;
            // Every kind except 10 passes the result on. The cast needs an ActivityResult, so any
            // other object throws ClassCastException here.
            default:
                BaseActivity.ignoreActivityResult((ActivityResult) result);
        }
    }
}
