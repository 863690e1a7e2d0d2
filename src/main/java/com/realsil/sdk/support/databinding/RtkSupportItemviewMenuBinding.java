/*
 * Implements ViewBinding with no view fields; its getRoot method always returns null.
 */
package com.realsil.sdk.support.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class RtkSupportItemviewMenuBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
