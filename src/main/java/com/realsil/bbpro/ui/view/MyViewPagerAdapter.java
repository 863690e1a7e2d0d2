/*
 * Supplies ViewPager2 pages from the list returned by Page.Companion.getPages(): the page count is
 * that list's size, and createFragment builds a new HomeFragment or MineFragment depending on
 * which Page subtype sits at the position. Any other subtype throws NoWhenBranchMatchedException,
 * so each new Page kind needs its own branch here.
 */
package com.realsil.bbpro.ui.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.realsil.bbpro.ui.fragment.HomeFragment;
import com.realsil.bbpro.ui.fragment.MineFragment;
import com.realsil.bbpro.ui.main.Page;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class MyViewPagerAdapter extends FragmentStateAdapter {
    public MyViewPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fm");
    }

    @Override
    public Fragment createFragment(int i) {
        Page pages = (Page) Page.Companion.getPages().get(i);
        if (pages instanceof Page.Home) {
            return new HomeFragment();
        }
        if (pages instanceof Page.Mine) {
            return new MineFragment();
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public int getItemCount() {
        return Page.Companion.getPages().size();
    }
}
