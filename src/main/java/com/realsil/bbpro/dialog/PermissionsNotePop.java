/*
 * Top popup explaining permissions, built without a callback and not dismissible by outside taps
 * or back. Its second title and content are shown only from API level 31 upward.
 */
package com.realsil.bbpro.dialog;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import com.realsil.bbpro.R;
import com.realsil.bbpro.databinding.DialogBasePermissionNoteBinding;

public final class PermissionsNotePop extends BaseTopPop {

    public DialogBasePermissionNoteBinding binding;

    public PermissionsNotePop(Context context) {
        super(context);
        setContentView(R.layout.dialog_base_permission_note);
    }


    @Override
    public void onViewCreated(View contentView) {
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setPopupGravity(Gravity.TOP);
        DialogBasePermissionNoteBinding bind = DialogBasePermissionNoteBinding.bind(contentView);
        this.binding = bind;
        // GONE rather than INVISIBLE, so below API level 31 the hidden pair takes no space and the
        // rest of the layout closes up.
        if (Build.VERSION.SDK_INT < 31) {
            binding.dialogTvPermissionTitle2.setVisibility(View.GONE);
            binding.dialogTvPermissionContent2.setVisibility(View.GONE);
        } else {
            binding.dialogTvPermissionTitle2.setVisibility(View.VISIBLE);
            binding.dialogTvPermissionContent2.setVisibility(View.VISIBLE);
        }
    }
}
