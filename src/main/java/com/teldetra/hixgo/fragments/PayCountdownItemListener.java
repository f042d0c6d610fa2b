/*
 * Handles taps on PayCountdownFragment's pay-type list. It moves the highlight to the tapped row
 * and redraws the list. It then makes that row's pay type the fragment's selected type, which the
 * next pay request and its response use.
 */
package com.teldetra.hixgo.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teldetra.hixgo.models.PayTypeList;
import com.teldetra.hixgo.views.adapters.RecyclerItemClickListener;

class PayCountdownItemListener implements RecyclerItemClickListener {

    final PayCountdownFragment fragment;

    PayCountdownItemListener(PayCountdownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view) {
        fragment.payTypeAdapter.setSelected(position);
        fragment.payTypeAdapter.notifyDataSetChanged();
        PayTypeList payTypeList = fragment.payTypeAdapter.getPayType(position);
        // With no pay type for the position, the highlight moves but the selection stays as it
        // was.
        if (payTypeList != null) {
            fragment.selectedPayType = payTypeList;
        }
    }
}
