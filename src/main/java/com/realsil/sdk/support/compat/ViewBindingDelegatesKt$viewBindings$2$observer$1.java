/*
 * Lifecycle observer that requires non-null owner and event arguments and acts only when the event
 * is ON_DESTROY; every other lifecycle event passes through it with no effect.
 */
package com.realsil.sdk.support.compat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class ViewBindingDelegatesKt$viewBindings$2$observer$1 implements LifecycleEventObserver {
    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(owner, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(event, "event");
        if (event == Lifecycle.Event.ON_DESTROY) {
            throw null;
        }
    }
}
