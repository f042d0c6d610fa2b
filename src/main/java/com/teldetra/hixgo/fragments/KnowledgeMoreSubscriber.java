/*
 * Applies each load-more page to KnowledgeListFragment's adapter, appending when rows exist and
 * replacing otherwise. It tells the load-more container whether the list is empty and whether
 * another page may follow. A failed code, an error or an empty page lowers the fragment's page
 * counter, so the next load-more retries the same page number.
 */
package com.teldetra.hixgo.fragments;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.KnowledgeList;

class KnowledgeMoreSubscriber extends ResultSubscriber {

    final KnowledgeListFragment fragment;

    KnowledgeMoreSubscriber(KnowledgeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isAttached() {
        return false;
    }

    @Override
    public void handleResult(BaseEntity data) {
        handleKnowledgeList((KnowledgeList) data);
    }

    public void handleKnowledgeList(KnowledgeList data) {
        super.handleResult(data);
        if (data.isOKCode()) {
            // An adapter with no rows gets the page as its whole content instead of an append.
            if (fragment.knowledgeAdapter.getCount() > 0) {
                fragment.knowledgeAdapter.appendItems(data.data);
            } else {
                fragment.knowledgeAdapter.replaceItems(data.data);
            }
            // As with the first page, exactly 10 items means more may follow: 10 keeps load-more
            // on, 4 ends it.
            fragment.loadMoreContainer.loadMoreFinish((fragment.knowledgeAdapter.getCount() <= 0), (data.data != null && data.data.size() == 10));
            if (data.data.size() <= 0) {
                // Undoes the increment made in onLoadMore.
                fragment.page--;
            }
        } else {
            // A non-OK code also undoes the increment and turns load-more off.
            fragment.page--;
            fragment.loadMoreContainer.loadMoreFinish((fragment.knowledgeAdapter.getCount() <= 0), false);
        }
    }

    /**
     * A failed request rolls the counter back and ends the page like a failed code.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        fragment.page--;
        fragment.loadMoreContainer.loadMoreFinish((fragment.knowledgeAdapter.getCount() <= 0), false);
    }

    @Override
    public void onNext(Object data) {
        handleKnowledgeList((KnowledgeList) data);
    }
}
