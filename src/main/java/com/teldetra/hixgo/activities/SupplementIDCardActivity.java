/*
 * Collects an ID card for an order and then shows the order's status in the same container.
 * initData reads the order id, receiver name, total and title from the Intent. When both the id
 * and the name are present, it shows a PassportFragment with the name prefilled and this activity
 * as its result listener. onFinish fetches the order status with SupplementIdCardSubscriber.
 * showStatusFragment replaces the passport view with an OrderStatusFragment that is given the id,
 * the status data and the total.
 */
package com.teldetra.hixgo.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.app.Finishable;
import com.teldetra.hixgo.fragments.OrderStatusFragment;
import com.teldetra.hixgo.fragments.PassportFragment;
import com.teldetra.hixgo.models.OrderStatus;

public class SupplementIDCardActivity extends BaseActivity implements Finishable {

    TextView titleView;

    double totalPrice;

    String orderId;
    String receiverName;
    String supplementTitle;

    @Override
    public void initViews() {
        super.initViews();
        titleView = (TextView) findViewById(R.id.text_supplement_id_card_status);
    }

    @Override
    public void initData() {
        super.initData();
        orderId = getIntent().getStringExtra("order_id");
        receiverName = getIntent().getStringExtra("receiver_name");
        // The total defaults to 0.00 when the extra is missing.
        totalPrice = getIntent().getDoubleExtra("order_total_price", 0.00d);
        supplementTitle = getIntent().getStringExtra("supplement_title");
        // Without both an order id and a receiver name, no fragment is added and the container
        // stays empty.
        if (orderId != null && receiverName != null) {
            showIdCardFragment();
        }

        if (!TextUtils.isEmpty(supplementTitle)) {
            titleView.setText(supplementTitle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplement_id_card);
    }

    public void showStatusFragment(OrderStatus.OrderStatusData data) {
        OrderStatusFragment fragment = OrderStatusFragment.newInstance(true);
        fragment.setOrderId(orderId);
        fragment.setOrderStatusData(data);
        fragment.setAmount(totalPrice);
        // commitAllowingStateLoss lets the swap go ahead even after the activity state has been
        // saved, for example when a network reply arrives late. The change may then be lost on
        // restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_supplement_status, fragment).commitAllowingStateLoss();
    }

    public void showIdCardFragment() {
        PassportFragment fragment = PassportFragment.newInstance();
        fragment.setOrderId(orderId);
        fragment.setPrefilledText(receiverName);
        fragment.setResultListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_supplement_status, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onFinish() {
        ApiClient.getInstance()
                .getOrderStatus(orderId, new SupplementIdCardSubscriber(this, this));
    }
}
