/*
 * Implements the ViewBinding interface, whose single method getRoot is the only member declared.
 */
package com.tordalia.apps.dravoria.hearingaid.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class AppDialogProgressDialogBinding implements ViewBinding {


    @Override
    public final View getRoot() {
        return null;
    }
}
