/*
 * Rx mapping step that casts each emitted value to BaseMessageEntity and returns whatever
 * AddressListAdapter.resolveAddressResult produces for it.
 */
package com.teldetra.hixgo.views.adapters;

import com.teldetra.hixgo.api.ApiService;
import com.teldetra.hixgo.models.BaseMessageEntity;

import rx.functions.Func1;

final class SetDefaultFunc implements Func1 {
    private final ApiService apiService;

    private SetDefaultFunc(ApiService apiService) {
        this.apiService = apiService;
    }

    public static Func1 create(ApiService apiService) {
        return new SetDefaultFunc(apiService);
    }

    @Override
    public Object call(Object o) {
        BaseMessageEntity entity = (BaseMessageEntity) o;
        return AddressListAdapter.resolveAddressResult(apiService, entity);
    }
}
