/*
 * Base activity that inflates a ViewBinding of type VB in onCreate through the inflater function
 * given to its constructor, stores it and sets its root as the content view. Subclasses reach
 * their views through getBinding, which works only after super.onCreate has run.
 */
package com.realsil.sdk.support.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewBindingActivity<VB extends ViewBinding> extends BaseActivity {

    public VB binding;

    public final Function1<LayoutInflater, VB> inflater;

    /**
     * 通过绑定的viewBinding获取
     */
    public final VB getBinding() {
        // Reading too early throws the Kotlin uninitialized-property exception naming binding;
        // that call always throws, so the throw null after it is never reached.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            return binding;
        }
    }

    public BaseViewBindingActivity(Function1<LayoutInflater, VB> inflate) {
        super();
        Intrinsics.checkNotNullParameter(inflate, "inflate");
        this.inflater = inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        this.setBinding(this.inflater.invoke(layoutInflater));
        this.setContentView(getBinding().getRoot());

    }

    public final void setBinding(VB binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

}
