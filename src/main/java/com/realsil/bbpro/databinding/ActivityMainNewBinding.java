/*
 * Gives typed access to the activity_main_new layout, exposing its ViewPager2 and TabLayout
 * children and the root. Both inflate overloads end in bind. bind looks up the two children in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.realsil.bbpro.R;

public final class ActivityMainNewBinding implements ViewBinding {
    public final LinearLayout root;

    
    /**
     * Holds the same object as root, because bind passes its own cast of rootView for both
     * arguments instead of looking up a child.
     */
    @NonNull
    public final LinearLayout drawerLayout;
    
    @NonNull
    public final ViewPager2 mViewPager;
    
    @NonNull
    public final TabLayout mainTabLayout;

    public ActivityMainNewBinding(LinearLayout root, LinearLayout drawerLayout, ViewPager2 mViewPager, TabLayout mainTabLayout) {
        this.root = root;
        this.drawerLayout = drawerLayout;
        this.mViewPager = mViewPager;
        this.mainTabLayout = mainTabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMainNewBinding inflate( @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainNewBinding inflate( @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends LayoutParams to the root while false leaves attaching to the next lines.
        // Those lines need a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainNewBinding bind( @NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before any missing-id check.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.mViewPager;
            ViewPager2 mViewPager = ViewBindings.findChildViewById(rootView, R.id.mViewPager);
            if (mViewPager != null) {
                id = R.id.mainTabLayout;
                TabLayout mainTabLayout = ViewBindings.findChildViewById(rootView, R.id.mainTabLayout);
                if (mainTabLayout != null) {
                    return new ActivityMainNewBinding((LinearLayout) rootView, llRoot, mViewPager, mainTabLayout);
                }
            }
            break missingId;
        }
        // Example: if mViewPager is found but mainTabLayout is not, id was last set to
        // R.id.mainTabLayout. The message therefore carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
