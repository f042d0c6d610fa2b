/*
 * Receives the topics list for HomeFragment through either handleResult or onNext, both of which
 * cast it to CommonList. It lets ResultSubscriber handle the list first. Then, on an OK code only,
 * it builds the fragment's pages and tabs from the same data.
 */
package com.teldetra.hixgo.fragments;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.CommonList;

/**
 * Handles the topics response for HomeFragment. It passes no ProgressListener.
 */
class HomeTopicsCallback extends ResultSubscriber {

    final HomeFragment fragment;

    HomeTopicsCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResult(BaseEntity result) {
        // A result that is not a CommonList throws ClassCastException here.
        handleCommonList((CommonList) result);
    }

    /**
     * Both entry points end here. Fragments are built before tabs because the tab adapter needs
     * the fragments list.
     */
    public void handleCommonList(CommonList commonList){
        // super is named explicitly, because this class's own handleResult would call straight
        // back into this method.
        super.handleResult(commonList);
        if (commonList.isOKCode()) {
            fragment.buildFragments(commonList.data);
            fragment.buildTabs(commonList.data);
        }
    }

    @Override
    public void onNext(Object o) {
        handleCommonList((CommonList)o);
    }
}
