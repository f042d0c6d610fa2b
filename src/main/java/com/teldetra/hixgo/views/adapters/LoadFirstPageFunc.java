/*
 * Adapts ProductAdapter.loadFirstPageIfOk to a raw RxJava Func1 for flatMap: the input is cast to
 * BaseMessageEntity, so any other type throws ClassCastException, and the returned Observable is
 * flattened.
 */
package com.teldetra.hixgo.views.adapters;

import com.teldetra.hixgo.api.ApiService;
import com.teldetra.hixgo.models.BaseMessageEntity;

import rx.functions.Func1;

final class LoadFirstPageFunc implements Func1 {

    private final ApiService service;

    private LoadFirstPageFunc(ApiService service) {
        this.service = service;
    }

    public static Func1 create(ApiService service) {
        return new LoadFirstPageFunc(service);
    }


    @Override
    public Object call(Object o) {
        return ProductAdapter.loadFirstPageIfOk(service, (BaseMessageEntity) o);
    }
}
