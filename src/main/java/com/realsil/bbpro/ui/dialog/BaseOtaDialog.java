/*
 * Shows a single-button notice from the new-version layout and forwards the confirm tap to an
 * optional listener. onCreate wires only the confirm view, and nothing in this class dismisses the
 * dialog, so the listener decides whether it closes. show keeps the window non-focusable while it
 * appears, then centers it, sets a transparent background and the default dialog animation, and
 * makes the title divider transparent.
 */
package com.realsil.bbpro.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.realsil.bbpro.R;

public class BaseOtaDialog extends Dialog implements View.OnClickListener {



    @Nullable public OnConfirmListener confirmListener;

    public BaseOtaDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The third int is not used; only the theme is forwarded.
     */
    public BaseOtaDialog(@NonNull Context context, int themeResId, int ignored) {
        super(context, themeResId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_version);
        // The view is not kept in a field because only its clicks matter here.
        findViewById(R.id.dialog_tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_tv_confirm) {
            // With no listener set, a confirm tap does nothing.
            if(confirmListener != null){
                confirmListener.onConfirm();
            }
        }
    }

    public void setOnConfirmListener(@Nullable OnConfirmListener confirmListener){
        this.confirmListener = confirmListener;
    }
    @Override
    public void show() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        int divierId = getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = findViewById(divierId);
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
        Window window = getWindow();
        window.setWindowAnimations(android.R.style.Animation_Dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public interface OnCancelListener{
        void onCancel();
    }

    public interface OnConfirmListener{
        void onConfirm();
    }
}
