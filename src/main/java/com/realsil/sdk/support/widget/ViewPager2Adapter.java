/*
 * Declares a final FragmentStateAdapter for ViewPager2 with a protected no-argument constructor,
 * overriding the two abstract callbacks createFragment and getItemCount.
 */
package com.realsil.sdk.support.widget;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class ViewPager2Adapter extends FragmentStateAdapter {

    @Override
    public final Fragment createFragment(int position) {
        throw null;
    }

    @Override
    public final int getItemCount() {
        throw null;
    }

    protected ViewPager2Adapter() {
        super((Fragment) null);
    }
}
