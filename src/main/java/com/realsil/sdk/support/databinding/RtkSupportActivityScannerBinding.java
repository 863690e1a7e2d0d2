/*
 * Holds four views handed to its constructor: a LinearLayout root, a RecyclerView, a
 * MaterialToolbar and a TextView. getRoot returns the root layout, and the views are only assigned
 * by the constructor, never looked up by id in this class.
 */
package com.realsil.sdk.support.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class RtkSupportActivityScannerBinding implements ViewBinding {

    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    public final TextView textView;

    public RtkSupportActivityScannerBinding(LinearLayout root, RecyclerView recyclerView, MaterialToolbar toolbar, TextView textView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
