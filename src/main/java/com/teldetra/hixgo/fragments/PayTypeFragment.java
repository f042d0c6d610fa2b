/*
 * Lets the user choose a pay type for an existing order inside PayGateActivity. The header shows
 * the amount and the list shows the pay types. Tapping a row sends payOrder with that type's key
 * at once, and PayTypeSubscriber hands an OK response plus the tapped type to
 * PayGateActivity.startPayment. The caller sets the amount, order number and pay types through the
 * setters before initData runs. initViews binds the views that initData and setListeners then use.
 */
package com.teldetra.hixgo.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.PayGateActivity;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.models.PayTypeList;
import com.teldetra.hixgo.models.SettleCart;
import com.teldetra.hixgo.util.NumberFormatUtil;
import com.teldetra.hixgo.views.adapters.ItemClickSupport;
import com.teldetra.hixgo.views.adapters.RecyclerItemClickListener;
import com.teldetra.hixgo.views.adapters.SettleCartAdapter;
import com.teldetra.hixgo.views.layout.ItemLimitLayoutManager;

import java.util.ArrayList;

public class PayTypeFragment extends BaseStateFragment {


    PayGateActivity payGateActivity;
    private double amount;
    private String orderNo;
    private ArrayList<PayTypeList> payTypes;
    TextView titleView;
    Button payButton;
    RecyclerView payTypeList;
    SettleCartAdapter payTypeAdapter;

    private void onPayTypeClicked(RecyclerView parent, int position, View view) {
        // payTypes is the same list object set as the cart's payType in initData, so the row
        // position indexes the displayed order.
        PayTypeList payType = payTypes.get(position);
        // Each tap sends its own request, and the tapped type is kept in the subscriber, so a
        // later tap does not change the type an earlier response uses.
        ApiClient.getInstance().payOrder(orderNo, payType.key, new PayTypeSubscriber(this, this, payType));
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = (TextView) rootView.findViewById(R.id.header_title);
        payButton = (Button) rootView.findViewById(R.id.btn_pay_now);
        payTypeList = (RecyclerView) rootView.findViewById(R.id.pay_type_list);
    }

    @Override
    protected void initData() {
        super.initData();
        titleView.setText("￥" + NumberFormatUtil.format(amount));

        // Created without data; the pay types arrive through setCart below.
        payTypeAdapter = new SettleCartAdapter();
        payTypeList.setLayoutManager(new ItemLimitLayoutManager(getActivity()));
        payTypeList.setAdapter(payTypeAdapter);

        // the adapter reads the pay types from cart data, so wrap them in an empty cart
        SettleCart.SettleCartData settleCartData = new SettleCart().new SettleCartData();
        settleCartData.payType = payTypes;
        payTypeAdapter.setCart(settleCartData);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        ItemClickSupport.attachTo(payTypeList).setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, int position, View view) {
                onPayTypeClicked(parent, position, view);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setCustomView(inflater.inflate(R.layout.fragment_pay_type, null));
        return rootView;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayTypes(ArrayList<PayTypeList> payTypes) {
        this.payTypes = payTypes;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws ClassCastException if the host is not a PayGateActivity.
        payGateActivity = (PayGateActivity) getActivity();
    }
}
