/*
 * Centered loading popup that shows a given message and cannot be dismissed by outside taps or
 * back.
 */
package com.realsil.bbpro.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.realsil.bbpro.R;
import com.realsil.bbpro.databinding.DialogBaseLoadingBinding;

public final class LoadingPop extends BaseCenterPop {
    public final String content;

    public LoadingPop(Context context, String content) {
        super(context);
        this.content = content;
        setContentView(R.layout.dialog_base_loading);
    }


    @Override
    public void onViewCreated(View contentView) {
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setPopupGravity(Gravity.CENTER);
        DialogBaseLoadingBinding bind = DialogBaseLoadingBinding.bind(contentView);
        TextView textView = bind.dialogLoadingContent;
        // content is assigned before setContentView in the constructor, so it is already set
        // whenever this runs.
        textView.setText(this.content);
    }
}
