/*
 * Binds one search tag to its checkable button, so each check change reaches
 * SearchSubscriber.onTagChecked along with that tag, the button and the new checked state.
 */
package com.teldetra.hixgo.activities;

import android.widget.CompoundButton;

import com.teldetra.hixgo.models.Search;

final class SearchTagCheckListener implements CompoundButton.OnCheckedChangeListener {
  private final SearchSubscriber owner;
  /**
   * Fixed at creation, so each tag needs its own listener.
   */
  private final Search.SearchData.SearchTag tag;

  private SearchTagCheckListener(SearchSubscriber owner, Search.SearchData.SearchTag tag) {
    this.owner = owner;
    this.tag = tag;
  }

  public static CompoundButton.OnCheckedChangeListener create(SearchSubscriber owner,
      Search.SearchData.SearchTag tag) {
    return new SearchTagCheckListener(owner, tag);
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    owner.onTagChecked(tag, buttonView, isChecked);
  }
}
