package com.teldetra.hixgo.activities;

import rx.functions.Action1;

final class SearchRefreshAction implements Action1<Void> {
    private final SearchActivity activity;

    private SearchRefreshAction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        activity.openSearchProduct(aVoid);
    }

    public static Action1<Void> create(SearchActivity activity) {
        return new SearchRefreshAction(activity);
    }
}
