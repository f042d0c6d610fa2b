/*
 * Turns a collected-products response into a fresh CollectListAdapter on CollectListFragment, or
 * sends the user to login on a fail code. Both onNext and handleResult go through handleCollects,
 * which calls the parent's handleResult once before acting.
 */
package com.teldetra.hixgo.fragments;

import android.content.Intent;

import com.teldetra.hixgo.activities.LoginActivity;
import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.CollectList;
import com.teldetra.hixgo.views.adapters.CollectListAdapter;

/**
 * Delivers the collected-products list to CollectListFragment. It calls refreshLayout.refreshComplete() after
 * both completion and error.
 */
class CollectListSubscriber extends ResultSubscriber {

    final CollectListFragment fragment;

    /**
     * isAttached returns this value, so the flag passed to loadCollects is what ResultSubscriber
     * sees there.
     */
    final boolean showLoading;

    CollectListSubscriber(CollectListFragment fragment, boolean showLoading) {
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void handleResult(BaseEntity data) {
        handleCollects((CollectList) data);
    }

    public void handleCollects(CollectList listResult) {
        super.handleResult(listResult);

        if (listResult.isOKCode()) {
            fragment.collectList = listResult;
            // Each successful load builds a new adapter and replaces the fragment's adapter field,
            // which the fragment's click and result code reads.
            fragment.adapter = new CollectListAdapter(fragment.collectList, fragment.getActivity(),
                    fragment.listView, listResult.data);
            fragment.listView.setAdapter(fragment.adapter);
        } else if (listResult.isFailCode()) {
            // finish only schedules the close, so the activity can still start LoginActivity on
            // the following lines.
            fragment.getActivity().finish();
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(intent);
        }
    }

    @Override
    public boolean isAttached() {
        return showLoading;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        fragment.refreshLayout.refreshComplete();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        fragment.refreshLayout.refreshComplete();
    }

    @Override
    public void onNext(Object o) {
        handleCollects((CollectList) o);
    }
}
