/*
 * Rx mapping step in the uncollect chain. It casts each emitted value to BaseMessageEntity and
 * returns CollectListAdapter.filterOkCode's result, which is either a fresh collected-products
 * request or the message itself.
 */
package com.teldetra.hixgo.views.adapters;

import com.teldetra.hixgo.api.ApiService;
import com.teldetra.hixgo.models.BaseMessageEntity;

import rx.functions.Func1;

final class BaseMessageFunc implements Func1 {

    private final ApiService apiService;

    private BaseMessageFunc(ApiService apiService) {
        this.apiService = apiService;
    }

    public static Func1 create(ApiService apiService) {
        return new BaseMessageFunc(apiService);
    }

    @Override
    public Object call(Object o) {
        BaseMessageEntity entity = (BaseMessageEntity) o;
        return CollectListAdapter.filterOkCode(apiService, entity);
    }
}
