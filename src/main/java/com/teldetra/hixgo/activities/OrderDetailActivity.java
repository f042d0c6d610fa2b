/*
 * Shows one order fetched from the API and lets the user act on it. loadOrder reads the "order_id"
 * and "status_id" extras and requests the order through OrderDetailShowCallback. showOrder fills
 * the bound views from an OrderShow response: it stores orderData, rebuilds the item and discount
 * lists, and picks the bottom buttons from the status code. For status 1 it also starts a
 * one-second Timer countdown, which onDestroy cancels. The pay, cancel and delete actions all read
 * orderData, so they only have something to work on after a successful showOrder.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jakewharton.rxbinding.view.RxView;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.models.OrderShow;
import com.teldetra.hixgo.util.NumberFormatUtil;
import com.teldetra.hixgo.util.ViewUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class OrderDetailActivity extends BaseTitleBarActivity {

    TextView statusText, numberText, countdownText, priceText;
    TextView receiverNameText, receiverMobileText, receiverAddressText;
    TextView deliverNameText;
    LinearLayout itemsContainer;
    TextView totalPriceText, expressPriceText, payTotalText, taxText;
    TextView createDateText;
    RelativeLayout taxLayout;
    LinearLayout preferentialLayout;
    RelativeLayout bottomBar;
    Button cancelButton, payButton, cancelOrderButton, confirmButton;
    Button deleteButton, logisticsButton;

    /**
     * Set only by showOrder, from a response that passed isOKCode; null until then.
     */
    OrderShow.OrderShowData orderData;

    /**
     * Remaining payment time in milliseconds, set by showOrder.
     */
    long expireTime;

    /**
     * Taken from the "status_id" extra when present; stays null otherwise.
     */
    String statusId;

    /**
     * Created once per activity. startCountdown runs its task on the Timer's own background
     * thread, and onDestroy cancels it so the task stops with the screen.
     */
    Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        setTitle("订单详情");

        rightButton.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();

        //支付
        payButton.setOnClickListener(OrderDetailPayClickListener.create(this));
        //取消
        cancelButton.setOnClickListener(OrderDetailCancelClickListener.create(this));
        //确认收货
        confirmButton.setOnClickListener(OrderDetailDeleteClickListener.create(this));
    }

    /**
     * Does nothing until an order has loaded; the loaded order's number is sent, not the intent's
     * id.
     */
    void deleteOrder(View v) {
        if (orderData != null) {
            ApiClient.getInstance().deleteOrder(orderData.number, new OrderDeleteCallback(this));
        }
    }


    /**
     * Same guard as deleteOrder; the outcome is handled by OrderCancelCallback.
     */
    void cancelOrder(View v) {
        if (orderData != null) {
            ApiClient.getInstance().cancelOrder(orderData.number, new OrderCancelCallback(this));
        }
    }

    /**
     * Without an "order_id" extra it falls back to the fixed id below, so a request is always
     * sent.
     */
    final void loadOrder() {

        if (getIntent().hasExtra("status_id")) {
            statusId = getIntent().getStringExtra("status_id");
        }

        String orderId = "HXG201511291523242863";
        if (getIntent().hasExtra("order_id")) {
            orderId = getIntent().getStringExtra("order_id");
        }

        // showOrder writes to the view fields, so initViews must have bound them before the
        // response is handled.
        ApiClient.getInstance().getOrder(orderId, new OrderDetailShowCallback(this, this));
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // Loading starts from the listener setup step rather than from onCreate.
        loadOrder();
    }

    private void startCountdown() {
        // No initial delay and a 1000 ms period, so the first tick runs at once and then once per
        // second on the Timer thread. Any view change made from there has to be posted back to the
        // main thread.
        timer.schedule(new OrderCountdownTask(this), 0, 1000);
    }

    /**
     * Splits a millisecond count into hours, minutes and seconds within one day; whole days are
     * dropped by the first modulo. For 5,430,000 ms: hour = 5,430,000 / 3,600,000 = 1, minute =
     * 1,830,000 / 60,000 = 30, second = 30,000 / 1000 = 30, giving 01时30分30秒.
     */
    String formatCountdown(long total) {
        long hour, minute, second;

        hour = total % (24 * 3600 * 1000) / (3600 * 1000);
        minute = total % (3600 * 1000) / (60 * 1000);
        second = total % (60 * 1000) / 1000;

        return "您的订单已提交, 请在" + padTwoDigits(hour) + "时" + padTwoDigits(minute) + "分" + padTwoDigits(second) + "秒内完成支付, 超时订单自动取消";
    }

    /**
     * Pads a single digit to two. 7 / 10 is 0, so it returns "07"; 12 / 10 is 1, so it returns
     * "12".
     */
    private static String padTwoDigits(long value) {
        return (value / 10) > 0 ? value + "" : ("0" + value);
    }

    /**
     * A null or empty list leaves the container untouched, so rows from an earlier call stay.
     */
    private void showItems(ArrayList<OrderShow.OrderShowData.Item> items) {
        if (items != null && items.size() > 0) {
            LayoutInflater mInflater = LayoutInflater.from(this);

            //判断容器是否有子视图
            if (itemsContainer.getChildCount() > 0) {
                // Clearing first keeps a second showOrder call from appending a duplicate set of
                // rows.
                itemsContainer.removeAllViews();
            }

            for (OrderShow.OrderShowData.Item item : items) {
                RelativeLayout productView = (RelativeLayout) mInflater.inflate(R.layout.layout_order_item, null);

                ImageView productLogo = (ImageView) productView.findViewById(R.id.productLogo);
                TextView priceText = (TextView) productView.findViewById(R.id.productPrice);
                TextView quantityText = (TextView) productView.findViewById(R.id.productQuantity);
                TextView productText = (TextView) productView.findViewById(R.id.product_detail);

                // Picasso shows the placeholder while the image loads and resizes it to the list
                // logo dimension resources.
                Picasso.with(this).load(item.productLogo).placeholder(R.drawable.default_square).resizeDimen(R.dimen.product_list_logo_width, R.dimen.product_list_logo_height).into(productLogo);
                priceText.setText("￥" + NumberFormatUtil.format(item.price));
                quantityText.setText("x" + item.count);
                ViewUtils.setHighlightedText(productText, item.sellingPoint, item.productName);

                final Intent intent = new Intent(this, ProductDetailActivity.class);
                intent.putExtra("product_id", item.productId);

                // throttleFirst passes the first click and drops further clicks for 500 ms, so a
                // double tap opens the product page once.
                RxView.clicks(productView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(OrderItemClickAction.create(this, intent));

                itemsContainer.addView(productView);
            }
        }
    }

    /**
     * Hides the discount section when the list is null or empty. Otherwise it shows the section
     * and rebuilds one row per entry.
     */
    private void showPreferentials(ArrayList<OrderShow.OrderShowData.PreferentialList> preferentials) {
        if (preferentials != null && preferentials.size() > 0) {
            LayoutInflater mInflater = LayoutInflater.from(this);

            //显示优惠列表
            preferentialLayout.setVisibility(View.VISIBLE);

            //判断容器是否有子视图
            if (preferentialLayout.getChildCount() > 0) {
                preferentialLayout.removeAllViews();
            }

            for (OrderShow.OrderShowData.PreferentialList preferential : preferentials) {
                LinearLayout preferentialView = (LinearLayout) mInflater.inflate(R.layout.layout_preferential_item, null);

                TextView nameText = (TextView) preferentialView.findViewById(R.id.preferentialName);
                TextView amountText = (TextView) preferentialView.findViewById(R.id.preferentialAmount);

                nameText.setText(preferential.way);
                // Each amount is shown as a deduction, prefixed with -￥.
                amountText.setText("-￥" + NumberFormatUtil.format(preferential.price));

                preferentialLayout.addView(preferentialView);
            }
        } else {
            preferentialLayout.setVisibility(View.GONE);
        }
    }



    /**
     * Ignores a null response or one that fails isOKCode, leaving the screen and orderData as they
     * were.
     */
    void showOrder(OrderShow order) {
        if (order != null && order.isOKCode()) {
            orderData = order.data;
            // Scaling by 1000 matches formatCountdown, which divides by millisecond units.
            expireTime = orderData.orderExpire * 1000;
            statusText.setText("订单状态: " + orderData.strStatus);
            numberText.setText("订单号: " + orderData.number);
            // Only status 1 gets a countdown; every other status hides the countdown text.
            if (orderData.status == 1) {
                countdownText.setText(formatCountdown(expireTime));
                startCountdown();
            } else {
                countdownText.setVisibility(View.GONE);
            }

            priceText.setText("支付金额￥" + NumberFormatUtil.format(orderData.totalPrice) + orderData.strPayType);

            receiverNameText.setText(orderData.receiverName);
            receiverAddressText.setText(orderData.receiverAddress);
            String rm = orderData.receiverMobile;

            // Keeps the first three characters and everything from index 7, and puts four
            // asterisks in place of the characters between. For example, "13812345678" becomes
            // "138****5678". The number must have at least seven characters, or substring throws.
            String m = rm.substring(0,3) + "****" + rm.substring(7,rm.length());
            receiverMobileText.setText(m);

            deliverNameText.setText(orderData.deliverName);

            showItems(orderData.item);

            showPreferentials(orderData.preferentialList);

            createDateText.setText("下单时间: " + orderData.createDate);

            totalPriceText.setText("￥" + NumberFormatUtil.format(orderData.totalPrice));

            expressPriceText.setText("￥" + NumberFormatUtil.format(orderData.expressPrice));

            // A zero tax hides the whole tax row. Otherwise the row keeps its layout visibility
            // and only the amount is set.
            if (orderData.tax == 0) {
                //隐藏税费处理
                taxLayout.setVisibility(View.GONE);
            } else {
                //显示税费
                taxText.setText("￥" + NumberFormatUtil.format(orderData.tax));
            }

            //实付款
            payTotalText.setText("￥" + NumberFormatUtil.format(orderData.totalPrice));

            //根据订单状态显示底部按钮
            showStatusButtons(orderData.status);
        }
    }

    /**
     * Status 1 shows the pay and cancel buttons; 4 and 5 both show only the confirm button. Any
     * other status leaves the bar and buttons as the layout declares them.
     */
    private void showStatusButtons(int orderStatus) {
        switch (orderStatus) {
            case 1:
                bottomBar.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                break;
            case 4:
                bottomBar.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                break;
            case 5:
                bottomBar.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        statusText = (TextView) findViewById(R.id.orderStatus);
        numberText = (TextView) findViewById(R.id.orderNumber);
        countdownText = (TextView) findViewById(R.id.countdown);
        priceText = (TextView) findViewById(R.id.priceCount);
        receiverNameText = (TextView) findViewById(R.id.receiverName);
        receiverMobileText = (TextView) findViewById(R.id.receiverMobile);
        receiverAddressText = (TextView) findViewById(R.id.receiverAddress);
        taxLayout = (RelativeLayout) findViewById(R.id.taxLayout);
        deliverNameText = (TextView) findViewById(R.id.deliverName);
        itemsContainer = (LinearLayout) findViewById(R.id.products);
        totalPriceText = (TextView) findViewById(R.id.totalPrice);
        expressPriceText = (TextView) findViewById(R.id.expressPrice);
        taxText = (TextView) findViewById(R.id.tax);
        payTotalText = (TextView) findViewById(R.id.payTotal);
        createDateText = (TextView) findViewById(R.id.createTime);

        preferentialLayout = (LinearLayout) findViewById(R.id.preferentialLayout);

        //底部区域
        bottomBar = (RelativeLayout) findViewById(R.id.bottomBar);
        // The buttons are looked up inside bottomBar rather than in the whole window.
        cancelButton = (Button) bottomBar.findViewById(R.id.cancel);
        payButton = (Button) bottomBar.findViewById(R.id.payOrder);
        logisticsButton = (Button) bottomBar.findViewById(R.id.logisticsButton);
        deleteButton = (Button) bottomBar.findViewById(R.id.deleteOrder);
        confirmButton = (Button) bottomBar.findViewById(R.id.confirm);
        cancelOrderButton = (Button) bottomBar.findViewById(R.id.cancelButton);
    }

    /**
     * Reads orderData without a null check, so it must only run after showOrder has stored an
     * order. The extras carry the order number, its pay types and its total, with
     * "is_from_create_order" set to false to mark an existing order.
     */
    void openPayGate(View v) {

        Intent intent = new Intent(this, PayGateActivity.class);
        intent.putExtra("order_id", orderData.number);
        intent.putExtra("pay_type_list", orderData.payTypeList);
        intent.putExtra("is_from_create_order", false);
        intent.putExtra("order_total_price", orderData.totalPrice);
        startActivity(intent);

    }

    /**
     * Ignores the Void argument and starts the given intent.
     */
    final void launchActivity(Intent intent, Void v) {
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the countdown task so it no longer runs once the activity is gone; a cancelled
        // Timer cannot be scheduled again.
        timer.cancel();
    }
}
