/*
 * Shows the payment step for an existing order: the amount, the time left, a selectable list of
 * pay types, a pay button and a close button. Before initData runs, the caller must set the order
 * number, pay types, amount, countdown and selected pay type through the setters, and put the
 * order's local creation time in the arguments. A pay tap sends payOrder with the selected type's
 * key. PayCountdownSubscriber passes an OK response to whichever host activity onActivityCreated
 * recorded. PayCountdownItemListener replaces selectedPayType when a row is tapped.
 */
package com.teldetra.hixgo.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.PayActivity;
import com.teldetra.hixgo.activities.PayGateActivity;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.models.PayTypeList;
import com.teldetra.hixgo.util.NumberFormatUtil;
import com.teldetra.hixgo.util.TextUtil;
import com.teldetra.hixgo.views.adapters.ItemClickSupport;
import com.teldetra.hixgo.views.adapters.SettleCartAdapter;
import com.teldetra.hixgo.views.layout.ItemLimitLayoutManager;

import java.util.ArrayList;

public class PayCountdownFragment extends BaseStateFragment {


    /**
     * onActivityCreated sets at most one of these two, by the host's type; both stay null for any
     * other host.
     */
    PayActivity payActivity;
    PayGateActivity payGateActivity;


    private double amount;
    private int countdownSeconds;
    private String orderNo;
    private ArrayList<PayTypeList> payTypes;
    TextView amountView;
    TextView countdownView;
    Button payButton;
    RecyclerView payTypeList;
    SettleCartAdapter payTypeAdapter;
    /**
     * Read at tap time for the request key and again when the response arrives.
     */
    PayTypeList selectedPayType;
    ImageButton closeButton;

    /**
     * Local clock time in milliseconds, compared with System.currentTimeMillis().
     */
    long orderCreateTime;

    private void onCloseClick(View view) {
        getActivity().finish();
    }

    private void onPayClicked(View view) {
        // The fragment itself serves as the progress listener for the request.
        ApiClient.getInstance().payOrder(orderNo,
                selectedPayType.key,
                new PayCountdownSubscriber(this, this));
    }

    public static PayCountdownFragment newInstance(Bundle bundle) {
        PayCountdownFragment fragment = new PayCountdownFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();

        amountView = (TextView) rootView.findViewById(R.id.pay_amount);
        countdownView = (TextView) rootView.findViewById(R.id.pay_countdown);
        payButton = (Button) rootView.findViewById(R.id.pay_countdown_button);
        payTypeList = (RecyclerView) rootView.findViewById(R.id.pay_countdown_methods);
        closeButton = (ImageButton) rootView.findViewById(R.id.close_button);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without arguments nothing here runs and the views keep their layout defaults.
        if (getArguments() != null) {
            // Bundle.getLong gives 0 when the key is absent.
            orderCreateTime = getArguments().getLong("order_create_local_time");
            // Without an order number or pay types the amount, countdown and list are left unset.
            if (TextUtils.isEmpty(orderNo) || payTypes == null) {
                return;
            }

            amountView.setText("￥" + NumberFormatUtil.format(amount));
            // seconds left to pay, counted from the local time the order was created
            int seconds = (int) (countdownSeconds - ((System.currentTimeMillis() - orderCreateTime) / 1000));
            // With countdownSeconds 900 and an order made 125,400 ms ago, the integer division
            // gives 125 and 775 seconds are shown; nothing in this class updates the text
            // afterwards.
            countdownView.setText("请在" + TextUtil.formatDuration(seconds) + "内完成支付");

            payTypeAdapter = new SettleCartAdapter(payTypes);
            int position = 0;
            for (int index = 0; index < payTypes.size(); index++) {
                // selectedPayType must be set here; if no key matches, position stays 0 and the
                // first row is highlighted while selectedPayType is unchanged.
                if (payTypes.get(index).key == selectedPayType.key) {
                    position = index;
                    break;
                }
            }

            payTypeAdapter.setSelected(position);
            payTypeList.setLayoutManager(new ItemLimitLayoutManager(getActivity()));
            payTypeList.setAdapter(payTypeAdapter);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // Row taps go to PayCountdownItemListener, which moves the highlight and the selection.
        ItemClickSupport.attachTo(payTypeList).setOnItemClickListener(new PayCountdownItemListener(this));

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayClicked(v);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(v);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setCustomView(inflater.inflate(R.layout.fragment_pay_countdown, null));
        return rootView;
    }

    public void setPayTypes(ArrayList<PayTypeList> payTypes) {
        this.payTypes = payTypes;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCountdownSeconds(int countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }

    public void setSelectedPayType(PayTypeList selectedPayType) {
        this.selectedPayType = selectedPayType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the matching host field is set, and PayCountdownSubscriber checks payActivity
        // first.
        if (getActivity() instanceof PayActivity) {
            payActivity = ((PayActivity) getActivity());
        } else if (getActivity() instanceof PayGateActivity) {
            payGateActivity = ((PayGateActivity) getActivity());
        }
    }
}
