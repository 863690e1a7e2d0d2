/*
 * Centered consent popup that cannot be closed by tapping outside or pressing back. Its text holds
 * two red clickable phrases, and it has two buttons. Every tap on these goes to an
 * AgreePopClickListener holding this popup and an index. The callback passed in is kept and
 * exposed through getCallback.
 */
package com.realsil.bbpro.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.realsil.bbpro.R;
import com.realsil.bbpro.databinding.DialogAgreeBinding;
import com.realsil.bbpro.utils.YootinAppUtils;

import kotlin.jvm.functions.Function1;

import app.dialog.AgreePopClickListener;

public final class AgreePop extends BaseCenterPop {
    public DialogAgreeBinding binding;
    public final Function1 callback;

    public AgreePop(Context context, Function1 callback) {
        super(context);
        this.callback = callback;
        setContentView(R.layout.dialog_agree);
    }

    public final Function1 getCallback() {
        return callback;
    }

    @Override
    public void onViewCreated(View contentView) {
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setPopupGravity(Gravity.CENTER);
        // contentView：因为指定了 contentView 为固定的 layoutId。因此返回的 contentView 是即 dialog_agree
        DialogAgreeBinding bind = DialogAgreeBinding.bind(contentView);
        this.binding = bind;
        String str = getContext().getString(R.string.dialog_agree_p_p_t2);
        String userAgreementStr = getContext().getString(R.string.dialog_agree_p_p_click1);
        String privacyPolicyStr = getContext().getString(R.string.dialog_agree_p_p_click2);
        // Indices 0 and 1 mark the two phrases found in the text, and 2 and 3 mark the again and
        // cancel views, so the listener can tell the four taps apart.
        SpannableString clickSpan = YootinAppUtils.createClickableSpan(getContext(), str,
                new YootinAppUtils.ClickTarget(userAgreementStr,
                        ContextCompat.getColor(getContext(), R.color.red), new AgreePopClickListener(this, 0)),
                new YootinAppUtils.ClickTarget(privacyPolicyStr,
                        ContextCompat.getColor(getContext(), R.color.red), new AgreePopClickListener(this, 1)));
        binding.dialogContentTv2.setText(clickSpan);
        // Spans only receive taps with a LinkMovementMethod. Highlight color 0 is transparent, so
        // no tint is drawn behind a pressed phrase.
        binding.dialogContentTv2.setMovementMethod(LinkMovementMethod.getInstance());
        binding.dialogContentTv2.setHighlightColor(0);
        binding.dialogAgainTv.setOnClickListener(new AgreePopClickListener(this, 2));
        binding.dialogCancelTv.setOnClickListener(new AgreePopClickListener(this, 3));
    }
}
