package app.callback2;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.Editable;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.realsil.sdk.support.base.BaseActivity;

import app.stream.g_2;

/**
 * kind chooses the interpolation curve and how activity results are treated; the other interfaces
 * ignore it.
 */
public final class WorkaroundAdapter implements
        Interpolator, g_2, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, ActivityResultCallback {
    public final int kind;

    public WorkaroundAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float x) {
        // Kinds 0 to 5 each pick their own curve; any other value, negatives included, falls
        // through to Transition.e.
        switch (kind) {
            case 5:
                return Transition.h(x);
            case 4:
                return Transition.g(x);
            case 3:
                return Transition.b(x);
            case 2:
                return Transition.a(x);
            case 1:
                return Transition.d(x);
            case 0:
                return Transition.c(x);
            default:
                return Transition.e(x);
        }
    }

    @Override
    public Object get() {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean needsWorkaround = false;
        // On API 34 the workaround is needed when an ALPHA_8 bitmap cannot be copied to HARDWARE
        if (sdkInt == 34) {
            // The probe is a 1x1 bitmap and is recycled right after the copy attempt, so the check
            // costs almost nothing.
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            Bitmap hardwareCopy = bitmap.copy(Bitmap.Config.HARDWARE, false);
            bitmap.recycle();
            if (hardwareCopy == null) {
                needsWorkaround = true;
            }
            // Level 2 is Log.VERBOSE.
            if (Log.isLoggable("GainmapWorkaroundCalc", 2)) {
                Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=" + needsWorkaround);
            }
            if (hardwareCopy != null) {
                hardwareCopy.recycle();
            }
        }
        // The check runs again on every call and is never cached; every SDK other than 34 gets
        // false without allocating.
        return needsWorkaround;
    }

    @Override
    public CornerSize apply(CornerSize cornerSize) {
        return MaskableFrameLayout.b(cornerSize);
    }

    @Override
    public int countLength(Editable editable) {
        return TextInputLayout.a(editable);
    }

    @Override
    public void onActivityResult(Object result) {
        // Kind 10 drops the result. Every other kind casts it to ActivityResult, so any other
        // result type throws.
        switch (kind) {
            case 10:
                // The result is ignored here
                break;
            default:
                BaseActivity.ignoreActivityResult((ActivityResult) result);
        }
    }
}
