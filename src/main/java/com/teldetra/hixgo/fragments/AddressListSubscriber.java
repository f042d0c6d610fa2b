/*
 * Handles the address-list response for the checkout address screen and decides what
 * CheckoutAddressFragment shows in its container. Both handleResult and onNext cast their input to
 * AddressList and send it through onAddressesLoaded, which first passes it to the base handler. An
 * OK but empty list opens a blank edit form with the default box checked. A non-empty list either
 * posts the default address on the EventBus as a ResultHolder with code 10002, or shows
 * AddressListFragment with parent.addressId preselected. The parent's payActivity must already be
 * set, because a non-OK result calls it.
 */
package com.teldetra.hixgo.fragments;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.models.AddressList;
import com.teldetra.hixgo.models.BaseEntity;

import de.greenrobot.event.EventBus;

class AddressListSubscriber extends ResultSubscriber {

  final CheckoutAddressFragment parent;
  /**
   * When true, auto-selection is tried only if the list holds exactly one address.
   */
  final boolean selectIfSingle;
  /**
   * When true, auto-selection is tried for a list of any size.
   */
  final boolean autoSelect;
  AddressListSubscriber(CheckoutAddressFragment parent, final ProgressListener listener, boolean autoSelect, boolean selectIfSingle) {
    super(listener);
    this.parent = parent;
    this.autoSelect = autoSelect;
    this.selectIfSingle = selectIfSingle;
  }

  public void onAddressesLoaded(final AddressList addressList) {
    super.handleResult(addressList);
    if (addressList.isOKCode()) {
      if (addressList.data != null && !addressList.data.isEmpty()) {
        // address list not empty
        if (autoSelect || selectIfSingle && addressList.data.size() == 1) {
          // The condition above reads as autoSelect || (selectIfSingle && size == 1). With
          // autoSelect false and selectIfSingle true, two addresses skip this branch and go
          // straight to the list fragment.
          AddressList.AddressListData defaultData = null;
          // Takes the first entry whose isDefault equals 1; any other value counts as not default.
          for (int i = 0; i < addressList.data.size(); ++ i) {
            if (addressList.data.get(i).isDefault == 1) {
              defaultData = addressList.data.get(i);
              break;
            }
          }
          if (defaultData != null) {
            // publish the default address on the event bus
            ResultHolder holder = new ResultHolder(10002);
            holder.data = defaultData;
            EventBus.getDefault().post(holder);
          } else {
            // Falls back to the list when no address is marked default. For example, one address
            // with isDefault 0 and selectIfSingle true still shows the list.
            AddressListFragment fragment = AddressListFragment.newInstance(addressList.data);
            fragment.setListener(parent);
            fragment.setSelectedId(parent.addressId);
            // commitAllowingStateLoss lets the swap go through even if the response arrives after
            // the fragment's state was saved.
            parent.getChildFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
          }
        } else {
          AddressListFragment fragment = AddressListFragment.newInstance(addressList.data);
          fragment.setListener(parent);
          fragment.setSelectedId(parent.addressId);
          parent.getChildFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
        }
      } else {
        // address list is empty, show address edit form.
        parent.addressEditFragment = new AddressEditFragment();
        parent.addressEditFragment.setDefaultChecked(true);
        parent.addressEditFragment.setListener(parent);
        parent.getChildFragmentManager().beginTransaction().replace(R.id.container, parent.addressEditFragment).commitAllowingStateLoss();
      }
    } else {
      // A non-OK response ends the pay activity's loading and leaves the container unchanged.
      parent.payActivity.onComplete();
    }
  }

  @Override
  public void handleResult(final BaseEntity baseEntity) {
    onAddressesLoaded((AddressList)baseEntity);
  }

  @Override
  public void onNext(final Object o) {
    onAddressesLoaded((AddressList)o);
  }
}
