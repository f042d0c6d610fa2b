/*
 * Adapts the throttled click stream of the home search box to HomeFragment.openSearch; the emitted
 * item is only cast to Void and passed on unused.
 */
package com.teldetra.hixgo.fragments;

import rx.functions.Action1;

final class SearchTextAction implements Action1 {

    private final HomeFragment fragment;

    private SearchTextAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(HomeFragment fragment) {
        return new SearchTextAction(fragment);
    }

    @Override
    public void call(Object nil) {
        fragment.openSearch((Void) nil);
    }
}
