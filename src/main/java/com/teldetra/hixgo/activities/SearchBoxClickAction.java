/*
 * Typed Action1 of Void that hands each emission to SearchActivity.openSearchProduct; being typed,
 * it needs no cast.
 */
package com.teldetra.hixgo.activities;

import rx.functions.Action1;

final class SearchBoxClickAction implements Action1<Void> {
    private final SearchActivity activity;

    private SearchBoxClickAction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        activity.openSearchProduct(aVoid);
    }

    public static Action1<Void> create(SearchActivity activity) {
        return new SearchBoxClickAction(activity);
    }
}
