package com.teldetra.hixgo.views.adapters;

import android.support.v4.b.ae;
import android.support.v4.b.ap;
import android.support.v4.b.u;
import android.view.View;

import com.teldetra.hixgo.fragments.BaseStateFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages over the given fragments. Titles exist only when the three-argument constructor was used.
 */
public class SectionPagerAdapter extends ap {

  private ArrayList<BaseStateFragment> fragments;

  private List<String> titles;

  public SectionPagerAdapter(ae fm, ArrayList<BaseStateFragment> fragments) {
    super(fm);
    this.fragments = fragments;
  }

  public SectionPagerAdapter(ae fm, ArrayList<BaseStateFragment> fragments, List<String> titles) {
    super(fm);
    this.fragments = fragments;
    this.titles = titles;
  }

  @Override
  public u a(int i) {
    // With no fragment list this returns null, and b() returns 0.
    return fragments == null ? null : fragments.get(i);
  }

  @Override
  public void a(View container, int position, Object object) {
    super.a(container, position, object);
  }

  @Override
  public int b() {
    return fragments == null ? 0 : fragments.size();
  }

  /**
   * Needs the three-argument constructor; titles is null otherwise and this throws.
   */
  @Override
  public CharSequence c(int i) {
    return titles.get(i);
  }


}
