/*
 * Permission prompt with cancel and confirm views. Each is wired to a PermissionsPopClickListener
 * carrying this popup and an index, 0 for cancel and 1 for confirm. The callback is kept and
 * exposed through getCallback.
 */
package com.realsil.bbpro.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.realsil.bbpro.R;
import com.realsil.bbpro.databinding.DialogBasePermissionBinding;

import kotlin.jvm.functions.Function1;

import app.dialog.PermissionsPopClickListener;

public final class PermissionsPop extends BaseCenterPop {
    public DialogBasePermissionBinding binding;
    public final Function1 callback;

    public PermissionsPop(Context context, Function1 callback) {
        super(context);
        this.callback = callback;
        // This TOP gravity does not last: onViewCreated sets CENTER, and it runs after this line.
        setPopupGravity(Gravity.TOP);
        setContentView(R.layout.dialog_base_permission);
    }

    public final Function1 getCallback() {
        return callback;
    }

    @Override
    public void onViewCreated(View contentView) {
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setPopupGravity(Gravity.CENTER);
        DialogBasePermissionBinding bind = DialogBasePermissionBinding.bind(contentView);
        this.binding = bind;
        binding.dialogTvCancel.setOnClickListener(new PermissionsPopClickListener(this, 0));
        binding.dialogTvConfirm.setOnClickListener(new PermissionsPopClickListener(this, 1));
    }
}
