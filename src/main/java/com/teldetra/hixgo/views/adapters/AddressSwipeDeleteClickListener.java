/*
 * Binds one row's swipe action button to AddressListAdapter.openItemAction, carrying that row's
 * position and address.
 */
package com.teldetra.hixgo.views.adapters;

import android.view.View;

import com.teldetra.hixgo.models.AddressList.AddressListData;

/**
 * Binds a position and address at creation and forwards the click to the adapter. The constructor
 * is private, so instances come from create.
 */
final class AddressSwipeDeleteClickListener implements View.OnClickListener {

  private final AddressListAdapter adapter;
  /**
   * Fixed at creation, so if rows shift after binding, the click reports the old position until
   * the row is bound again.
   */
  private final int position;
  private final AddressListData address;

  private AddressSwipeDeleteClickListener(AddressListAdapter adapter, int position, AddressListData address) {
    this.adapter = adapter;
    this.position = position;
    this.address = address;
  }

  /**
   * Call create on every bind, so the position and address always match the row being shown.
   */
  public static View.OnClickListener create(AddressListAdapter adapter, int pos,
                                            AddressListData address) {
    return new AddressSwipeDeleteClickListener(adapter, pos, address);
  }

  @Override
  public void onClick(View v) {
    // Passes the clicked view along with the captured position and address.
    adapter.openItemAction(position, address, v);

  }

}
