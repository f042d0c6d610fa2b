/*
 * Supplies a pager with fragments from a replaceable list, plus an indicator icon for each page.
 * With icons enabled, the last page gets the home indicator and every other page gets the rest
 * indicator. With icons disabled, all pages use the rest indicator.
 */
package com.teldetra.hixgo.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.fragments.BaseStateFragment;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

public class BannerPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    private ArrayList<BaseStateFragment> fragments;
    boolean showIcons;

    public BannerPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);

        showIcons = false;
    }

    @Override
    public Fragment getItem(int position) {
        // With no list set, getCount returns 0, so the pager does not request items.
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public void setFragments(ArrayList<BaseStateFragment> fragments) {
        // The list is kept by reference and the pager is told to reload.
        this.fragments = fragments;

        notifyDataSetChanged();
    }

    /**
     * Does not notify the pager; it only affects later getIconResId calls.
     */
    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
    }

    @Override
    public int getIconResId(int position) {
        // With 4 pages and icons on, only position 3 gets the home indicator.
        return(showIcons && position == getCount() - 1) ? R.drawable.indicator_white_home : R.drawable.indicator_white_rest;
    }
}
