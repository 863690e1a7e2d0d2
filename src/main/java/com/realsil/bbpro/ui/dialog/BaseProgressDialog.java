/*
 * Shows a loading animation beside a status text that callers can change while the dialog is up.
 * onCreate binds statusText and tints the loading view white using the stored context, so the
 * status setters only work after the dialog has been created. show keeps the window non-focusable
 * while it appears, then stretches it to full width with wrapped height, centers it and clears its
 * background. Clicks are accepted but ignored.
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
import androidx.core.content.ContextCompat;

import com.realsil.bbpro.R;
import com.tordalia.apps.dravoria.hearingaid.view.AppLoadingView;

public class BaseProgressDialog extends Dialog implements View.OnClickListener {
    public TextView statusText;
    /**
     * Kept because onCreate needs a context to resolve the tint color; it is the same context
     * passed to super.
     */
    public final Context context;
    public BaseProgressDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public BaseProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * The third int is not used; only the theme is forwarded.
     */
    public BaseProgressDialog(@NonNull Context context, int themeResId, int ignored) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_progress);
        statusText = findViewById(R.id.dialog_sync_content);
        AppLoadingView appLoadingView = findViewById(R.id.app_loading);
        // ContextCompat.getColor resolves the color resource to an ARGB int on any API level.
        appLoadingView.setColor(ContextCompat.getColor(context, R.color.white));
    }

    public void setStatusText(String statusText)
    {
        this.statusText.setText(statusText);
    }

    /**
     * setText(int) resolves the resource itself, so resId must name a string resource.
     */
    public void setStatusText(int resId)
    {
        String statusText = getContext().getString(resId);
        this.statusText.setText(resId);
    }

    public void setStatusTextColor(int color)
    {
        this.statusText.setTextColor(color);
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
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // MATCH_PARENT width with WRAP_CONTENT height makes the window as wide as the screen but
        // only as tall as its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Uses the app's own transparent color resource rather than the platform one.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setAttributes(lp);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Does nothing; this class never registers itself as a click listener.
     */
    @Override
    public void onClick(View view) {

    }

    public interface OnConfirmListener{
        public void onConfirm();
    }
}
