/*
 * Hosts the checkout address step inside PayActivity, swapping child fragments in the container
 * view between an address list and an edit form. loadAddresses starts the API call with an
 * AddressListSubscriber, which decides what to show. onRefresh reloads with both selection flags
 * off, so a non-empty result always shows the list. showNewAddressForm and showAddressForm put an
 * AddressEditFragment in the container with this fragment as its listener, and keep a reference to
 * it so onActivityResult can be forwarded.
 */
package com.teldetra.hixgo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.PayActivity;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.models.AddressList;

/**
 * A fragment for address setting in checkout process.
 * <p>
 */
public class CheckoutAddressFragment extends BaseStateFragment {

  FrameLayout addressContainer;
  /**
   * Most recently created edit form, set here or by AddressListSubscriber. It stays set after the
   * container shows another fragment and still receives forwarded activity results.
   */
  AddressEditFragment addressEditFragment;
  /**
   * Passed to AddressListFragment as its selected id; it is 0 until setAddressId is called.
   */
  long addressId;
  /**
   * Set in onActivityCreated(Bundle) from getActivity(); getActivity() must return a PayActivity or the cast throws.
   */
  PayActivity payActivity;

  /**
   * Init views from layout.
   */
  @Override
  protected void initViews() {
    super.initViews();
    addressContainer = (FrameLayout) rootView.findViewById(R.id.container);
  }

  @Override
  public void onRefresh() {
    super.onRefresh();
    loadAddresses(false, false);
  }

  public void showNewAddressForm() {
    // set onsave listener
    addressEditFragment = new AddressEditFragment();
    addressEditFragment.setListener(this);
    getChildFragmentManager().beginTransaction().replace(R.id.container, addressEditFragment).commitAllowingStateLoss();
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    final View customView = inflater.inflate(R.layout.fragment_checkout_address, null);
    setCustomView(customView);
    return rootView;
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (addressEditFragment != null) {
      addressEditFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  public void setAddressId(final long addressId) {
    this.addressId = addressId;
  }


  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  public void showAddressForm(final AddressList.AddressListData data) {
    // set onsave listener
    addressEditFragment = new AddressEditFragment();
    addressEditFragment.setListener(this);
    // Unlike showNewAddressForm, this form is prefilled with the given address.
    addressEditFragment.setAddressData(data);
    getChildFragmentManager().beginTransaction().replace(R.id.container, addressEditFragment).commitAllowingStateLoss();
  }

  @Override
  public void onHiddenChanged(final boolean flag) {
    super.onHiddenChanged(flag);
  }

  public void loadAddresses(boolean selectIfSingle, boolean autoSelect) {
    // Arguments follow the subscriber constructor's order (autoSelect, selectIfSingle), which is
    // the reverse of this method's parameters.
    ApiClient.getInstance().listAddresses(new AddressListSubscriber(this, this, autoSelect, selectIfSingle));
  }


  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    payActivity = (PayActivity)getActivity();
  }

}
