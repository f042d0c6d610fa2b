/*
 * Handles the cart re-settle requested by CheckoutFragment.refreshCart: handleResult and onNext
 * both pass the response to handleSettleCart, which runs the base result handling first. On an OK
 * code it updates the item list, PayActivity and the price and points texts. Address, pay type and
 * coupon choices are left untouched, and a non-OK code changes no view here.
 */
package com.teldetra.hixgo.fragments;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.SettleCart;
import com.teldetra.hixgo.util.NumberFormatUtil;

class CartRefreshCallback extends ResultSubscriber {
    final CheckoutFragment fragment;

    CartRefreshCallback(CheckoutFragment fragment, ProgressListener listener) {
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
            fragment.settleCartFragment.setSettleCartData(settleCart.data);
            fragment.payActivity.setSettleCartData(settleCart.data);
            fragment.totalPriceText.setText("￥" + NumberFormatUtil.format(settleCart.data.totalPrice));
            fragment.integralObtainText.setText(settleCart.data.integralObtain);
            fragment.integralDeductionText.setText(settleCart.data.integralDeduction);
        }
    }

    @Override
    public void onNext(Object o) {
        handleSettleCart((SettleCart)o);
    }
}
