/*
 * Handles the first settle response for CheckoutFragment: handleResult and onNext both reach
 * handleSettleCart, which runs the base handling first. On an OK code it pushes the data to
 * PayActivity and every child page, then applies the default address and pay type picked by the
 * fragment, any preselected coupon and the points display. On a fail code it closes the checkout
 * activity and opens the login screen.
 */
package com.teldetra.hixgo.fragments;

import android.content.Intent;

import com.teldetra.hixgo.activities.LoginActivity;
import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.SettleCart;
import com.teldetra.hixgo.util.NumberFormatUtil;

class CheckoutCartCallback extends ResultSubscriber {
    final CheckoutFragment fragment;

    CheckoutCartCallback(CheckoutFragment fragment, ProgressListener listener) {
        super(listener);
        this.fragment = fragment;
    }

    @Override
    public void handleResult(BaseEntity result) {
        handleSettleCart((SettleCart)result);
    }

    public void handleSettleCart(SettleCart settleCart){
        super.handleResult(settleCart);
        if (settleCart.isOKCode()){
            fragment.totalPriceText.setText("￥" + NumberFormatUtil.format(settleCart.data.totalPrice));
            fragment.payActivity.setSettleCartData(settleCart.data);
            fragment.payMethodFragment.setSettleCartData(settleCart.data);
            fragment.settleCartFragment.setSettleCartData(settleCart.data);
            fragment.couponSelectFragment.setSettleData(settleCart.data);
            // The address with isDefault 1 wins, otherwise the first one; an empty or null list
            // applies nothing.
            fragment.applyAddress(fragment.pickDefaultAddress(settleCart.data.address));
            fragment.applyPayType(fragment.pickDefaultPayType(settleCart.data.payType));
            fragment.applyCouponList(settleCart.data);
            fragment.showIntegral(settleCart.data);
        }else if (settleCart.isFailCode()){
            fragment.getActivity().finish();
            fragment.startActivity(new Intent(fragment.getActivity(),LoginActivity.class));
        }
    }

    @Override
    public void onNext(Object o) {
        handleSettleCart((SettleCart)o);
    }
}
