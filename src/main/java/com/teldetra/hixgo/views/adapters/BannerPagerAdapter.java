package com.teldetra.hixgo.views.adapters;

import android.support.v4.b.ae;
import android.support.v4.b.ap;
import android.support.v4.b.u;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.fragments.BaseStateFragment;
import com.viewpagerindicator.b_2;

import java.util.ArrayList;

public class BannerPagerAdapter extends ap implements b_2 {
    private ArrayList<BaseStateFragment> fragments;
    /**
     * Off by default, so every position gets the rest indicator until setShowIcons(true).
     */
    boolean showIcons;

    public BannerPagerAdapter(ae fragmentManager) {
        super(fragmentManager);

        showIcons = false;
    }

    @Override
    public u a(int position) {
        // Returns null when no fragments have been set.
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int b() {
        return fragments == null ? 0 : fragments.size();
    }

    public void setFragments(ArrayList<BaseStateFragment> fragments) {
        // Keeps the given list reference; the list is not copied.
        this.fragments = fragments;

        c();
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
    }

    @Override
    public int e(int position) {
        // With showIcons on, only the last position gets the home indicator; e.g. with 4
        // fragments, position 3.
        return(showIcons && position == b() - 1) ? R.drawable.indicator_white_home : R.drawable.indicator_white_rest;
    }
}
