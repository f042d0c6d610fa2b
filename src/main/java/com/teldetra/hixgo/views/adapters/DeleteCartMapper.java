/*
 * RxJava function used in flatMap after a cart removal. It casts each emitted value to DeleteCart
 * and passes it, with the captured ApiService, to CartAdapter.toDeleteObservable, which picks the
 * next Observable.
 */
package com.teldetra.hixgo.views.adapters;

import com.teldetra.hixgo.models.DeleteCart;
import com.teldetra.hixgo.api.ApiService;

import rx.functions.Func1;

final class DeleteCartMapper implements Func1 {
    private final ApiService service;

    private DeleteCartMapper(ApiService service) {
        this.service = service;
    }

    public static Func1 create(ApiService service) {
        return new DeleteCartMapper(service);
    }

    @Override
    public Object call(Object input) {
        return CartAdapter.toDeleteObservable(service, (DeleteCart) input);
    }

}
