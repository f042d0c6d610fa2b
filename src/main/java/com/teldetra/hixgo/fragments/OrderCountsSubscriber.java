/*
 * Applies an order-counts response to UserCenterFragment. An OK result with data is stored in
 * orderCounts, and refreshBadges redraws from it. Any other result hides the three waiting-order
 * badges and the profile button. Both onNext and handleResult go through updateOrderCounts.
 */
package com.teldetra.hixgo.fragments;

import android.view.View;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.OrderCounts;

class OrderCountsSubscriber extends ResultSubscriber {

    final UserCenterFragment fragment;

    OrderCountsSubscriber(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResult(BaseEntity data) {
        updateOrderCounts((OrderCounts) data);
    }

    public void updateOrderCounts(OrderCounts orderResult) {
        super.handleResult(orderResult);

        // A null data field counts as failure even with an OK code.
        if (orderResult.isOKCode() && orderResult.data != null) {
            fragment.orderCounts = orderResult.data;
            fragment.refreshBadges();
        } else {
            fragment.waitPayBadge.setVisibility(View.GONE);
            fragment.waitSendBadge.setVisibility(View.GONE);
            fragment.waitReceiveBadge.setVisibility(View.GONE);
            fragment.profileButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNext(Object o) {
        updateOrderCounts((OrderCounts) o);
    }
}
