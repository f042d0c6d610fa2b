/*
 * Shows an order's status screen: a title, the paid amount, the points value, an optional banner,
 * and buttons to the order detail and to sharing. The creator passes the passport flag through
 * newInstance, which stores it in the arguments, and must call the four setters before initData
 * runs, because initData reads those fields. When the order id or status data is missing, initData
 * leaves the views as the layout defines them. setListeners wires the detail button through
 * OrderDetailClickListener and the share button through a throttled RxView stream that feeds
 * ShareAction.
 */
package com.teldetra.hixgo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.OrderDetailActivity;
import com.teldetra.hixgo.activities.ShareActivity;
import com.teldetra.hixgo.models.OrderStatus.OrderStatusData;
import com.teldetra.hixgo.util.NumberFormatUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class OrderStatusFragment extends BaseStateFragment {
    TextView statusTitle;
    TextView amountText;
    LinearLayout bannerLayout;
    Button detailButton;
    Button shareButton;
    TextView integralText;
    TextView bannerView;
    /**
     * Read from the "is_from_passport" argument in initData; it picks the first phrase of the
     * title.
     */
    boolean fromPassport;

    private double amount;
    private OrderStatusData orderStatusData;
    private String orderId;
    private String bannerText;

    /**
     * Handles the order detail button. Opens OrderDetailActivity with orderId under "order_id",
     * then calls finish() on getActivity().
     */
    void onDetailClick(View rootView) {
        Intent intent = new Intent(this.getActivity(), OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        startActivity(intent);
        // Finishing the host after starting the detail screen means Back from there does not
        // return to this one.
        this.getActivity().finish();
    }

    /**
     * Needs orderStatusData and its shareContent to be set; copies the four share fields into
     * extras under the share_* keys.
     */
    void openShare(Void v) {
        Intent intent = new Intent(this.getActivity(), ShareActivity.class);
        intent.putExtra("share_title", orderStatusData.shareContent.title);
        intent.putExtra("share_content", orderStatusData.shareContent.content);
        intent.putExtra("share_url", orderStatusData.shareContent.url);
        intent.putExtra("share_image_url", orderStatusData.shareContent.img);
        startActivity(intent);
    }

    public static OrderStatusFragment newInstance(boolean fromPassport) {
        OrderStatusFragment orderStatusFragment = new OrderStatusFragment();
        Bundle args = new Bundle();
        // Kept in the arguments Bundle rather than only in a field, so the flag survives the
        // system recreating the fragment.
        args.putBoolean("is_from_passport", fromPassport);
        orderStatusFragment.setArguments(args);
        return orderStatusFragment;
    }

    @Override
    protected void initViews() {
        super.initViews();

        statusTitle = (TextView) rootView.findViewById(R.id.status_title);
        bannerLayout = (LinearLayout) rootView.findViewById(R.id.banner);
        bannerView = (TextView) bannerLayout.findViewById(R.id.banner_text);
        amountText = (TextView) rootView.findViewById(R.id.amount_text);
        detailButton = (Button) rootView.findViewById(R.id.orderDetail);
        shareButton = (Button) rootView.findViewById(R.id.share);
        integralText = (TextView) rootView.findViewById(R.id.integral);

    }

    @Override
    protected void initData() {
        super.initData();

        Bundle bundle = getArguments();
        // Read before the null check, so the flag is set even when the order data is missing.
        fromPassport = bundle.getBoolean("is_from_passport", false);

        if (orderId == null || orderStatusData == null) {
            return;
        }

        // For example, fromPassport true gives "保存成功, 打包发货中" and false gives "付款成功, 打包发货中".
        statusTitle.setText((fromPassport ? "保存成功" : "付款成功") + ", 打包发货中");
        amountText.setText("￥" + NumberFormatUtil.format(amount));
        // Appending an empty string turns the points value into text for setText.
        integralText.setText(orderStatusData.integral + "");

        // A null or empty bannerText hides the whole banner row; any other text shows the row and
        // puts the text in its text view.
        if (TextUtils.isEmpty(bannerText)) {
            bannerLayout.setVisibility(View.GONE);
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerView.setText(bannerText);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        detailButton.setOnClickListener(OrderDetailClickListener.create(this));
        // throttleFirst passes the first tap and drops any others for 500 ms. Taps at 0, 200 and
        // 600 ms open the share screen twice, at 0 and at 600.
        RxView.clicks(shareButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(ShareAction.create(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setCustomView(inflater.inflate(R.layout.fragment_order_status, null));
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
}
