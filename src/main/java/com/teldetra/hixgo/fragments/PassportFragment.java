package com.teldetra.hixgo.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.app.Finishable;

/**
 * 填写通关信息Fragment
 */
public class PassportFragment extends BaseStateFragment {

    /**
     * Bound in initViews. receiverNameInput starts with the receiver name, and idCardInput holds the
     * ID card number.
     */
    EditText receiverNameInput;
    TextView idCardInput;
    Button submitButton;

    /**
     * Holds the order id given by PaymentResultFragment. It is sent as the first submitIdCard
     * argument.
     */
    private String orderId;
    private String prefilledText;
    PaymentResultFragment paymentFragment;
    Finishable resultListener;

    public static PassportFragment newInstance() {
        return new PassportFragment();
    }

    /**
     * Submits only when the ID card number is non-empty; the receiver name may be empty. This fragment
     * is both the subscriber's target and its progress listener.
     */
    void onSubmitClick(View rootView) {
        String receiverName = receiverNameInput.getText().toString();
        String idCardNo = idCardInput.getText().toString();
        if (!TextUtils.isEmpty(idCardNo)) {
            ApiClient apiClient = ApiClient.getInstance();
            apiClient.submitIdCard(orderId, receiverName, idCardNo, new PassportSubscriber(this, this));
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        receiverNameInput = (EditText) rootView.findViewById(R.id.password);
        idCardInput = (TextView) rootView.findViewById(R.id.passport_number);
        submitButton = (Button) rootView.findViewById(R.id.submit);
    }

    @Override
    protected void initData() {
        super.initData();

        // Only non-empty text overwrites the field, so a null receiver name leaves the layout
        // default.
        if (!TextUtils.isEmpty(prefilledText)) {
            receiverNameInput.setText(prefilledText);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        submitButton.setOnClickListener(PassportSubmitClickListener.create(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setCustomView(inflater.inflate(R.layout.fragment_passport, null));
        return rootView;
    }

    public void setResultListener(Finishable listener) {
        this.resultListener = listener;
    }

    public void setParentFragment(PaymentResultFragment result) {
        this.paymentFragment = result;
    }

    public void setPrefilledText(String text) {
        this.prefilledText = text;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
