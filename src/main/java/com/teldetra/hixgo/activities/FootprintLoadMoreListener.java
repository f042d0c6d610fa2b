/*
 * Passes load-more events from the list container on to MyFootprint.loadMore; the constructor is
 * private, so instances come only from create.
 */
package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreEvent;
import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreListener;

final class FootprintLoadMoreListener implements LoadMoreListener {
  private final MyFootprint footprint;

  private FootprintLoadMoreListener(MyFootprint footprint) {
    this.footprint = footprint;
  }

  @Override public void onLoadMore(LoadMoreEvent ev) {
    footprint.loadMore(ev);
  }

  public static LoadMoreListener create(MyFootprint footprint) {
    return new FootprintLoadMoreListener(footprint);
  }
}
