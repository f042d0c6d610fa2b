/*
 * Handles the first page of browse history for MyFootprint, both on the first load and on
 * pull-to-refresh. A successful reply sets paging back to page 1 and replaces the list adapter
 * with a new ProductAdapter. A fail code sends the user to login, and any other code shows a load
 * error. The refresh indicator stops on both error and completion.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;

import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BrowseList;
import com.teldetra.hixgo.views.adapters.ProductAdapter;

class FootprintListSubscriber extends ResultSubscriber {

    final MyFootprint footprint;
    /**
     * Returned by isAttached, so each caller decides whether this request shows progress.
     */
    final boolean showProgress;

    FootprintListSubscriber(MyFootprint footprint, ProgressListener listener, boolean showProgress) {
        super(listener);
        this.footprint = footprint;
        this.showProgress = showProgress;
    }

    @Override
    public boolean isAttached() {
        return showProgress;
    }

    @Override
    public void handleResult(BaseEntity obj) {
        handleList((BrowseList) obj);
    }

    public void handleList(BrowseList obj) {
        super.handleResult(obj);
        if (obj.isOKCode()) {
            //正确返回 list
            footprint.pageNumber = 1;
            // The first flag marks an empty result and the second says whether more pages may
            // exist: only a full page of 10 keeps loading more on, so 7 items turn it off.
            footprint.loadMoreContainer.loadMoreFinish(obj.data == null || obj.data.size() <= 0,
                    obj.data != null && obj.data.size() == 10);
            // A new adapter replaces any earlier one, and later load-more pages are added to this
            // adapter.
            footprint.footprintAdapter = new ProductAdapter(footprint, obj.data, footprint.listView);
            footprint.listView.setAdapter(footprint.footprintAdapter);
        } else if (obj.isFailCode()) {
            // The fail code closes this screen and opens LoginActivity in its place.
            footprint.finish();
            footprint.startActivity(new Intent(footprint, LoginActivity.class));
        } else {
            //error
            footprint.showLoadError();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        footprint.refreshLayout.refreshComplete();
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        footprint.refreshLayout.refreshComplete();
    }

    @Override
    public void onNext(Object o) {
        handleList((BrowseList) o);
    }
}
