/*
 * Container that shows a loading layout and then puts one child fragment into R.id.frame_layout:
 * the passport form when the order data needs one, otherwise the order status screen. The caller
 * sets the order id, status data, amount and banner text before initData runs. If the order id or
 * the data is missing, nothing is swapped in. The passport form keeps a reference back here, so a
 * successful submit can call showOrderStatus(true), which replaces the form.
 */
package com.teldetra.hixgo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.models.OrderStatus.OrderStatusData;

public class PaymentResultFragment extends BaseStateFragment {
    private double amount;
    private OrderStatusData orderStatusData;
    private String orderId;
    private String bannerText;

    public static PaymentResultFragment newInstance() {
        return new PaymentResultFragment();
    }

    @Override
    protected void initData() {
        super.initData();

        if (orderId == null || orderStatusData == null) {
            return;
        }

        if (orderStatusData.isNeedWritePassport()) {
            // 显示填写通关信息
            showPassportFragment();
        } else {
            // 显示订单状态
            showOrderStatus(false);
        }
    }

    /**
     * Passes orderId on, and the receiver name as the form's prefilled text. Registers
     * this fragment so a successful save can call showOrderStatus(true).
     */
    public void showPassportFragment() {
        PassportFragment passportFragment = PassportFragment.newInstance();
        passportFragment.setOrderId(orderId);
        passportFragment.setPrefilledText(orderStatusData.receiverName);
        passportFragment.setParentFragment(this);
        getChildFragmentManager()
            .beginTransaction()
            .replace(R.id.frame_layout, passportFragment)
            .commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setCustomView(inflater.inflate(R.layout.fragment_loading, null));
        return rootView;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setOrderStatusData(OrderStatusData orderStatusData) {
        this.orderStatusData = orderStatusData;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    /**
     * Copies all four held values into a new OrderStatusFragment; isFromPassport picks the "保存成功"
     * title over "付款成功".
     */
    public void showOrderStatus(boolean isFromPassport) {
        OrderStatusFragment needInputPasswordFragment = OrderStatusFragment.newInstance(isFromPassport);
        needInputPasswordFragment.setOrderId(orderId);
        needInputPasswordFragment.setOrderStatusData(orderStatusData);
        needInputPasswordFragment.setAmount(amount);
        needInputPasswordFragment.setBannerText(bannerText);
        // commitAllowingStateLoss lets the swap go through even after the host has saved its
        // state, as can happen when this is called from a network result; the change may then be
        // lost on restore.
        getChildFragmentManager().beginTransaction()
           .replace(R.id.frame_layout, needInputPasswordFragment)
           .commitAllowingStateLoss();
    }
}
