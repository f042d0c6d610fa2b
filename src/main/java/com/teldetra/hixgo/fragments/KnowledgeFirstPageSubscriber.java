/*
 * Handles the response to the first-page knowledge request for KnowledgeListFragment by writing
 * straight into its package-visible fields. On an OK, non-empty list it resets the page counter to
 * 1, keeps the list, builds a fresh adapter and reports paging state to the load-more container.
 * Otherwise it hides the list and shows the empty view. Completion and error both end the
 * pull-to-refresh animation.
 */
package com.teldetra.hixgo.fragments;

import android.view.View;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.KnowledgeList;
import com.teldetra.hixgo.views.adapters.KnowledgeListAdapter;

class KnowledgeFirstPageSubscriber extends ResultSubscriber {

    final KnowledgeListFragment fragment;
    final boolean refresh;

    KnowledgeFirstPageSubscriber(KnowledgeListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void handleResult(BaseEntity data) {
        // Both this and onNext funnel into handleKnowledgeList.
        handleKnowledgeList((KnowledgeList) data);
    }

    public void handleKnowledgeList(KnowledgeList data) {
        // The base class handles the entity before this class looks at it.
        super.handleResult(data);
        // A non-OK code and an empty list both land in the else branch.
        if (data.isOKCode() && data.data.size() != 0) {
            fragment.page = 1;
            // More pages may follow only when exactly 10 items came back, the page size loadPage
            // asks for: 10 items keeps load-more on, 7 ends it.
            fragment.loadMoreContainer.loadMoreFinish((data.data == null || data.data.size() <= 0), (data.data != null && data.data.size() == 10));
            fragment.knowledgeList = data;
            fragment.knowledgeAdapter = new KnowledgeListAdapter(fragment.getActivity(), data.data, fragment.listView);
            fragment.listView.setAdapter(fragment.knowledgeAdapter);
        } else {
            fragment.listView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isAttached() {
        // Returns the refresh flag passed in by loadPage.
        return refresh;
    }

    /**
     * Completion and error both end with refreshLayout.refreshComplete(), whichever way the request goes.
     */
    @Override
    public void onCompleted() {
        super.onCompleted();
        fragment.refreshLayout.refreshComplete();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        fragment.refreshLayout.refreshComplete();
    }

    @Override
    public void onNext(Object data) {
        handleKnowledgeList((KnowledgeList) data);
    }
}
