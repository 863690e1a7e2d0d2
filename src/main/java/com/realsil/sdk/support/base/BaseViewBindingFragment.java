/*
 * Base fragment that inflates a ViewBinding in onCreateView through a three-argument function
 * given to its constructor, stores its root as the fragment's root view, runs the
 * initDataOnCreateView hook and marks the view created. onDestroyView clears the binding, so
 * getBinding passes its null check only between those two callbacks.
 */
package com.realsil.sdk.support.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewBindingFragment<VB extends ViewBinding> extends BaseFragment {
    public VB binding;

    public final Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate;

    /**
     * 通过绑定的viewBinding获取
     */
    @SuppressWarnings("unchecked")
    public final VB getBinding() {
        ViewBinding result = this.binding;
        Intrinsics.checkNotNull(result);
        return (VB) result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false keeps the view out of container, because the fragment framework attaches
        // the returned view itself.
        this.binding = this.inflate.invoke(inflater, container, false);
        this.setRootView(this.getBinding().getRoot());
        this.initDataOnCreateView();
        this.setViewCreated(true);
        View rootView = this.getRootView();
        Intrinsics.checkNotNull(rootView);
        return rootView;
    }

    /**
     * Empty hook for subclasses, called after binding and root view are set but before the view is
     * marked created.
     */
    public void initDataOnCreateView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    public BaseViewBindingFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
        super();
        Intrinsics.checkNotNullParameter(inflate, "inflate");
        this.inflate = inflate;
    }
}
