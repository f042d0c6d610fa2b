/*
 * Lists the pay methods from a settle-cart result inside PayActivity. The caller must set
 * settleCartData before initData builds the adapter from it. Tapping a row posts a ResultHolder
 * with code 10001 on the default EventBus, carrying that row's pay type to its subscribers. The
 * confirm button calls PayActivity.refreshProducts. The host must be a PayActivity, since
 * onActivityCreated casts without checking.
 */
package com.teldetra.hixgo.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.PayActivity;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.models.SettleCart;
import com.teldetra.hixgo.views.adapters.ItemClickSupport;
import com.teldetra.hixgo.views.adapters.RecyclerItemClickListener;
import com.teldetra.hixgo.views.adapters.SettleCartAdapter;
import com.teldetra.hixgo.views.layout.ItemLimitLayoutManager;

import de.greenrobot.event.EventBus;

public class PayMethodFragment extends BaseStateFragment {


    SettleCart.SettleCartData settleCartData;
    PayActivity payActivity;
    RecyclerView payMethodList;
    SettleCartAdapter payMethodAdapter;
    Button confirmButton;

    private void onPayMethodClicked(RecyclerView parent, int position, View view) {
        ResultHolder result = new ResultHolder(10001);
        // The row position indexes settleCartData.payType, so adapter rows must follow that list's
        // order.
        result.data = settleCartData.payType.get(position);
        EventBus.getDefault().post(result);
    }

    private void onConfirmClick(View view) {
        // payActivity is set in onActivityCreated, so a confirm tap relies on that having run.
        payActivity.refreshProducts();
    }


    @Override
    protected void initViews() {
        super.initViews();
        payMethodList = (RecyclerView) rootView.findViewById(R.id.pay_method_list);
        confirmButton = (Button) rootView.findViewById(R.id.pay_method_button);
    }

    @Override
    protected void initData() {
        super.initData();
        // Built from the cart set through setSettleCartData; a null cart reaches the adapter
        // unchanged.
        payMethodAdapter = new SettleCartAdapter(settleCartData);

        payMethodList.setLayoutManager(new ItemLimitLayoutManager(getActivity()));
        payMethodList.setAdapter(payMethodAdapter);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick(v);
            }
        });

        ItemClickSupport.attachTo(payMethodList).setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, int position, View view) {
                onPayMethodClicked(parent, position, view);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setCustomView(inflater.inflate(R.layout.fragment_pay_method, null));
        return rootView;
    }

    public void setSettleCartData(SettleCart.SettleCartData settleCartData) {
        this.settleCartData = settleCartData;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws ClassCastException if the host is not a PayActivity.
        payActivity = (PayActivity) getActivity();
    }
}
