package com.teldetra.hixgo.activities;

import rx.functions.Action1;

final class SearchCountAction implements Action1<Object> {
    private final SearchActivity activity;

    private SearchCountAction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        activity.openProductDetail((Integer) o);
    }

    public static Action1<Object> create(SearchActivity activity) {
        return new SearchCountAction(activity);
    }
}
