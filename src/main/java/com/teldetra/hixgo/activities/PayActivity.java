/*
 * Shows either a checkout page or a pay-type chooser, picked by the "is_from_create_order" extra,
 * and then runs the chosen payment. The pay-type path reads the same "order_id", "pay_type_list"
 * and "order_total_price" keys that OrderDetailActivity puts in its pay intent. handlePayData
 * sends Alipay order info to a PayTask on a background thread and sends WeChat data to the WeChat
 * SDK. After the Alipay call returns, and when a ResultHolder with code 20001 arrives,
 * queryPayStatus asks the API for the status of the order stored by setAddOrderData.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.app.PayResultEvent;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.fragments.CheckoutFragment;
import com.teldetra.hixgo.fragments.PayTypeFragment;
import com.teldetra.hixgo.models.AddOrder;
import com.teldetra.hixgo.models.BaseMessageEntity;
import com.teldetra.hixgo.models.PayTypeList;
import com.teldetra.hixgo.models.SettleCart;
import com.teldetra.hixgo.util.TextUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayActivity extends BaseActivity {

    private String orderId;
    CheckoutFragment productFragment;
    boolean fromCreateOrder;
    AddOrder.AddOrderData addOrderData;
    SettleCart.SettleCartData settleCartData;

    PayTypeList payType;

    /**
     * Wall-clock milliseconds at which setAddOrderData last ran; 0 before that.
     */
    long createTime = 0;

    private String postageDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

    }

    @Override
    public void setupViews() {
        super.setupViews();


    }

    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        // Defaults to true, so an intent without this flag takes the checkout path.
        fromCreateOrder = intent.getBooleanExtra("is_from_create_order", true);

        if (intent.hasExtra("postage_desc")) {
            postageDesc = intent.getStringExtra("postage_desc");
        }

        if (fromCreateOrder) {
            if (intent.hasExtra("product_ids")) {
                productFragment = CheckoutFragment.newInstance(getIntent().getStringExtra("product_ids"), postageDesc);

                // commitAllowingStateLoss lets the transaction run even after state has been
                // saved, though it can be lost if the activity is restored.
                getSupportFragmentManager().beginTransaction().replace(R.id.content_container, productFragment).commitAllowingStateLoss();
            }
        } else {
            if (intent.hasExtra("order_id")) {
                orderId = intent.getStringExtra("order_id");
                // Raw cast of the Serializable extra; a missing key leaves null for the fragment.
                ArrayList payTypeList = (ArrayList)intent.getSerializableExtra("pay_type_list");

                // Falls back to 0 when the extra is absent.
                double totalPrice = intent.getDoubleExtra("order_total_price", 0);

                PayTypeFragment payTypesFragment = new PayTypeFragment();
                payTypesFragment.setOrderNo(orderId);
                payTypesFragment.setPayTypes(payTypeList);
                payTypesFragment.setAmount(totalPrice);

                getSupportFragmentManager().beginTransaction().replace(R.id.content_container, payTypesFragment).commitAllowingStateLoss();
            }

        }

    }

    @Override
    public void onEventMainThread(ResultHolder resultHolder) {
        super.onEventMainThread(resultHolder);

        // Only code 20001 triggers a status query here; other codes get only the base class
        // handling.
        switch (resultHolder.code) {
            case 20001:
                queryPayStatus();
                break;

            default:
                break;
        }

    }

    public void refreshProducts() {
        if (productFragment != null) {
            productFragment.collapseOpenPage();
        }
    }

    /**
     * Reads addOrderData.number, so setAddOrderData must have been called before any payment
     * result or 20001 event arrives.
     */
    public void queryPayStatus() {
        ApiClient.getInstance().getOrderStatus(addOrderData.number, new PayStatusCallback(this, this));
    }

    public void setAddOrderData(AddOrder.AddOrderData addOrderData) {
        this.addOrderData = addOrderData;

        createTime = System.currentTimeMillis();
    }

    public void setSettleCartData(SettleCart.SettleCartData settleCartData) {
        this.settleCartData = settleCartData;
    }

    public void setPayType(PayTypeList payType) {
        this.payType = payType;
    }


    /**
     * Key 1 means Alipay and key 2 means WeChat Pay; any other key does nothing. In both cases
     * data.data is Base64-decoded first.
     */
    public void handlePayData(PayTypeList payType, BaseMessageEntity data) {
        this.payType = payType;

        if (this.payType.key == 1) {

            //We're gonna do alipay!
            payAsync(TextUtil.decodeBase64(data.data));

        } else if (this.payType.key == 2) {
            //We're gonna do wxpay!

            String info = TextUtil.decodeBase64(data.data);

            // An empty decoded string sends nothing. A missing JSON field throws JSONException,
            // which is only printed, so no request goes out.
            if (!TextUtils.isEmpty(info)) {
                try {
                    JSONObject json = new JSONObject(info);
                    if(null != json ) {
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

                        msgApi.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq request = new PayReq();

                        request.appId = json.getString("appid");
                        request.partnerId = json.getString("partnerid");
                        request.prepayId= json.getString("prepayid");
                        request.nonceStr= json.getString("noncestr");
                        request.timeStamp= json.getString("timestamp");
                        request.packageValue = json.getString("package");
                        request.sign= json.getString("sign");
                        request.extData	= "app data";
                        msgApi.sendReq(request);
                    }
                }catch(JSONException e1){
                    e1.printStackTrace();
                }
            }

        }


    }

    private void payAsync(final String orderInfo){
        // subscribeOn a new thread keeps the blocking PayTask call off the main thread, and
        // observeOn delivers the result back on the main thread.
        Observable.create(PayObservable.create(this, orderInfo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(PayPaidAction.create(this));
    }

    /**
     * Blocks until the Alipay SDK returns its result string, then emits it once and completes, so
     * it must run off the main thread.
     */
    void runAlipay(String orderInfo, Subscriber subscriber){
        PayTask alipay = new PayTask(this);
        String result = alipay.pay(orderInfo);
        subscriber.onNext(result);
        subscriber.onCompleted();

    }

    /**
     * The result text is wrapped in an event, but onPayEvent ignores it and asks the server for
     * the order status instead.
     */
    void postPayResult(Object result) {
        onPayEvent(new PayResultEvent(result.toString()));
    }

    public void onPayEvent(PayResultEvent result){
        queryPayStatus();
    }
}
