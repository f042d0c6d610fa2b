/*
 * Handles each later page of browse history and merges it into the adapter built by the first-page
 * load. It also keeps MyFootprint.pageNumber in step, stepping it back by one when a page is
 * empty, fails or has a null list.
 */
package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BrowseList;

class FootprintLoadMoreSubscriber extends ResultSubscriber {

    final MyFootprint footprint;

    FootprintLoadMoreSubscriber(MyFootprint footprint, ProgressListener listener) {
        super(listener);
        this.footprint = footprint;
    }

    @Override
    public boolean isAttached() {
        // Always false here, unlike FootprintListSubscriber, which returns its showProgress flag.
        return false;
    }

    @Override
    public void handleResult(BaseEntity obj) {
        handleList((BrowseList) obj);
    }

    public void handleList(BrowseList obj) {
        super.handleResult(obj);
        if (obj.isOKCode() && obj.data != null) {
            //正确返回 list
            if (footprint.footprintAdapter.getCount() > 0) {
                footprint.footprintAdapter.appendData(obj.data);
            } else {
                footprint.footprintAdapter.setData(obj.data);
            }
            // The empty flag counts the whole adapter, not just this page, so a short last page
            // after earlier ones is not shown as empty; only a page of exactly 10 keeps loading
            // more on.
            footprint.loadMoreContainer.loadMoreFinish(footprint.footprintAdapter.getCount() <= 0,
                    obj.data != null && obj.data.size() == 10);
            if (obj.data.size() <= 0) {
                // For example, if pageNumber went to 3 and page 3 comes back empty, it returns to
                // 2.
                footprint.pageNumber--;
            }
        } else {
            // On failure or a null list the page step is undone and loading more is switched off.
            footprint.pageNumber--;
            footprint.loadMoreContainer.loadMoreFinish(footprint.footprintAdapter.getCount() <= 0,
                    false);
        }
    }

    @Override
    public void onNext(Object o) {
        handleList((BrowseList) o);
    }
}
