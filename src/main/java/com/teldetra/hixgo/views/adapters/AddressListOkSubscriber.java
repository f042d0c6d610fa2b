/*
 * Subscriber that, after the base handling, hands an address-list result to the address list
 * adapter only when the response reports an OK code. Other entity types and failed codes change
 * nothing.
 */
package com.teldetra.hixgo.views.adapters;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.AddressList;
import com.teldetra.hixgo.models.BaseEntity;

class AddressListOkSubscriber extends ResultSubscriber {

    final AddressListAdapter adapter;

    AddressListOkSubscriber(AddressListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleResult(BaseEntity entity) {
        super.handleResult(entity);
        if (entity instanceof AddressList) {

            if (entity.isOKCode()) {
                adapter.setAddresses((AddressList) entity);
            }

        }
    }
}
