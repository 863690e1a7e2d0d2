/*
 * Wraps ActivityListenFittingBinding.inflate as a one-argument Kotlin function so
 * BaseViewBindingActivity can inflate the layout. ListeningFittingActivity passes the shared
 * INSTANCE to its super constructor.
 */
package com.realsil.bbpro.ui.main;

import android.view.LayoutInflater;

import com.realsil.bbpro.databinding.ActivityListenFittingBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class ListeningBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final ListeningBindingInflater INSTANCE = new ListeningBindingInflater();

    public ListeningBindingInflater() {
        super(1, ActivityListenFittingBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/realsil/bbpro/databinding/ActivityListenFittingBinding;", 0);
    }

    public final ActivityListenFittingBinding invoke(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return ActivityListenFittingBinding.inflate(inflater);
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped Function1 bridge that casts its argument to LayoutInflater, so any other type
        // throws ClassCastException.
        return invoke((LayoutInflater) obj);
    }
}
