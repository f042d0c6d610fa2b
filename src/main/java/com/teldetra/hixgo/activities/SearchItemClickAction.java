/*
 * Passes each emitted item, cast to Integer, to SearchActivity.openProductDetail; any other item
 * type throws ClassCastException.
 */
package com.teldetra.hixgo.activities;

import rx.functions.Action1;

final class SearchItemClickAction implements Action1<Object> {
    private final SearchActivity activity;

    private SearchItemClickAction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        activity.openProductDetail((Integer) o);
    }

    public static Action1<Object> create(SearchActivity activity) {
        return new SearchItemClickAction(activity);
    }
}
