/*
 * Gives a pager a fixed list of BaseStateFragment pages, held by reference, with an optional list
 * of titles read by the same index. FragmentPagerAdapter asks for getCount and getItem, so a null
 * fragment list yields zero pages.
 */
package com.teldetra.hixgo.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.teldetra.hixgo.fragments.BaseStateFragment;

import java.util.ArrayList;
import java.util.List;

public class SectionPagerAdapter extends FragmentPagerAdapter {

  private ArrayList<BaseStateFragment> fragments;

  private List<String> titles;

  /**
   * Leaves titles null; only the three-argument form supplies page titles.
   */
  public SectionPagerAdapter(FragmentManager fm, ArrayList<BaseStateFragment> fragments) {
    super(fm);
    this.fragments = fragments;
  }

  public SectionPagerAdapter(FragmentManager fm, ArrayList<BaseStateFragment> fragments, List<String> titles) {
    super(fm);
    this.fragments = fragments;
    this.titles = titles;
  }

  @Override
  public Fragment getItem(int i) {
    // With no fragment list this returns null, and getCount() returns 0.
    return fragments == null ? null : fragments.get(i);
  }

  @Override
  public void destroyItem(View container, int position, Object object) {
    super.destroyItem(container, position, object);
  }

  @Override
  public int getCount() {
    return fragments == null ? 0 : fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int i) {
    // Title i comes from the titles list at the same index as fragment i.
    return titles.get(i);
  }


}
