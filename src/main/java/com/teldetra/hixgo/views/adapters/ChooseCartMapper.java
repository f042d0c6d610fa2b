/*
 * RxJava function used in flatMap after a choose-product request. It casts each emitted value to
 * ChooseCart and passes it, with the captured ApiService, to CartAdapter.toChooseObservable, which
 * picks the next Observable.
 */
package com.teldetra.hixgo.views.adapters;

import com.teldetra.hixgo.models.ChooseCart;
import com.teldetra.hixgo.api.ApiService;

import rx.functions.Func1;

final class ChooseCartMapper implements Func1 {
    private final ApiService service;

    private ChooseCartMapper(ApiService service) {
        this.service = service;
    }

    public static Func1 create(ApiService service) {
        return new ChooseCartMapper(service);
    }

    @Override
    public Object call(Object input) {
        return CartAdapter.toChooseObservable(service, (ChooseCart) input);
    }

}
