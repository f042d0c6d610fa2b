/*
 * Receives each item of ProductAdapter's delete-then-reload chain, casts it to BaseEntity and
 * passes it to the inherited handleResult; only a BrowseList result then replaces the adapter's
 * rows.
 */
package com.teldetra.hixgo.views.adapters;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BrowseList;

class BrowseListSubscriber extends ResultSubscriber {

    final ProductAdapter adapter;

    BrowseListSubscriber(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleResult(BaseEntity result) {
        super.handleResult(result);

        if (result instanceof BrowseList) {
            adapter.applyBrowseList((BrowseList) result);
        }
    }

    @Override
    public void onNext(Object o) {
        handleResult((BaseEntity) o);
    }

}
