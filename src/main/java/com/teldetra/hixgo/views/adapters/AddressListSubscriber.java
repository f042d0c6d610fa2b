/*
 * Subscriber that, after the base handling, passes any address-list result to the address list
 * adapter. Unlike AddressListOkSubscriber, it does not check the response code first.
 */
package com.teldetra.hixgo.views.adapters;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.AddressList;
import com.teldetra.hixgo.models.BaseEntity;

class AddressListSubscriber extends ResultSubscriber {

    final AddressListAdapter adapter;

    AddressListSubscriber(AddressListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleResult(BaseEntity entity) {
        super.handleResult(entity);
        if (entity instanceof AddressList) {
            adapter.setAddresses((AddressList) entity);
        }
    }
}
