/*
 * Forwards a click on a group summary's buy button to CartAdapter.onPayClick with the group data
 * captured at bind time. The adapter either opens login or starts checkout with the group's
 * product ids.
 */
package com.teldetra.hixgo.views.adapters;

import android.view.View;

import com.teldetra.hixgo.models.CartList.CartListData;

final class PayClickListener implements View.OnClickListener {
    private final CartAdapter adapter;
    private final CartListData data;

    private PayClickListener(CartAdapter adapter, CartListData data) {
        this.adapter = adapter;
        this.data = data;
    }

    public static View.OnClickListener create(CartAdapter adapter, CartListData data) {
        return new PayClickListener(adapter, data);
    }


    @Override
    public void onClick(View v) {
        adapter.onPayClick(data, v);
    }
}
