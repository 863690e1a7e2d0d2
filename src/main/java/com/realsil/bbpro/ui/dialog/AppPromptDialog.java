/*
 * Shows a prompt with a message line and confirm/cancel buttons, and passes taps on to optional
 * listeners. onCreate inflates the layout and binds the three text views, so the setters that
 * touch contentText, confirmButton or cancelButton only work once the dialog has been created, for
 * example after show. show wraps the platform show: it centers the window, clears its background
 * and makes the title divider transparent. A cancel tap falls back to dismissing when no cancel
 * listener is set, but a confirm tap never dismisses on its own.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.realsil.bbpro.R;

public class AppPromptDialog extends Dialog implements View.OnClickListener{
    public TextView contentText;
    public TextView cancelButton;
    public TextView confirmButton;
    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;

    public AppPromptDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The third int is not used; this overload only forwards the theme.
     */
    public AppPromptDialog(@NonNull Context context, int themeResId, int ignored) {
        super(context, themeResId);
    }

    /**
     * final, so subclasses cannot replace the layout binding that every setter depends on.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_prompt_dialog);
        contentText = findViewById(R.id.tv_content_text);
        cancelButton = findViewById(R.id.bt_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = findViewById(R.id.bt_confirm);
        confirmButton.setOnClickListener(this);
    }


    public void setStatusText(String statusText)
    {
        this.contentText.setText(statusText);
    }

    /**
     * TextView.setText(int) resolves the resource itself, so resId must name a string resource.
     */
    public void setStatusText(int resId)
    {
        String statusText = getContext().getString(resId);
        this.contentText.setText(resId);
    }

    public void setStatusTextColor(int color)
    {
        this.contentText.setTextColor(color);
    }

    public void setConfirmTextColor(int color)
    {
        this.confirmButton.setTextColor(color);
    }

    public void setConfirmText(int resId) {
        this.confirmButton.setText(resId);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener from onCreate, so they are told apart by resource id.
        if (view.getId() == R.id.bt_confirm) {
            if(confirmListener != null){
                // Confirm does not close the dialog; the listener has to call dismiss if it should
                // close.
                confirmListener.onConfirm();
            }
        }else if(view.getId() == R.id.bt_cancel){
            if(cancelListener != null){
                cancelListener.onCancel();
            }else{
                dismiss();
            }
        }
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener){
        this.confirmListener = confirmListener;
    }

    public void setOnCancelListener(OnCancelListener cancelListener){
        this.cancelListener = cancelListener;
    }


    public void setCancelText(int resId) {
        this.cancelButton.setText(resId);
    }

    /**
     * 只显示 confirm button
     */
    public void setSingleButton(){
        // GONE also removes the cancel button from layout, not just from sight.
        this.cancelButton.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        // The window stays non-focusable from before it appears until the attributes below are
        // applied, and the flag is cleared again at the end.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        // Looks up the platform title divider by name; the null check covers themes that have no
        // such view.
        int divierId = getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = findViewById(divierId);
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
        Window window = getWindow();
        window.setWindowAnimations(android.R.style.Animation_Dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public interface OnConfirmListener{
        public void onConfirm();
    }

    public interface OnCancelListener{
        public void onCancel();
    }
}
