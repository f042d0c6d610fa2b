/*
 * Shows the payment-method dialog for one order and starts the chosen payment. initData reads the
 * order id, pay-type list and total price from the launching Intent and hands them to a
 * PayTypeFragment. startPayment picks the route by the type's key. Key 1 runs Alipay's PayTask on
 * a new thread and passes the result string to PayGateAction on the main thread. Key 2 builds a
 * WeChat PayReq from a JSON payload. Order status is checked again through
 * ApiClient.getOrderStatus for orderId when a result event with code 20001 arrives or when
 * refreshOrder is called.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.fragments.PayTypeFragment;
import com.teldetra.hixgo.models.BaseMessageEntity;
import com.teldetra.hixgo.models.PayTypeList;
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

public class PayGateActivity extends BottomDialogActivity {

    PayTypeList payType;
    ArrayList<PayTypeList> payTypes;
    String orderId;
    double orderPrice;

    long startTime;

    @Override
    public void initData() {
        super.initData();
        Intent it = getIntent();
        orderId = it.getStringExtra("order_id");
        payTypes = (ArrayList<PayTypeList>) it.getSerializableExtra("pay_type_list");
        // Falls back to 0 when the launching Intent carries no total price.
        orderPrice = it.getDoubleExtra("order_total_price", 0);
        // The fragment is added only if the order id is non-empty and the list is present;
        // otherwise the dialog content stays empty. commitAllowingStateLoss does not throw if the
        // activity state was already saved.
        if (!TextUtils.isEmpty(orderId) && payTypes != null) {
            PayTypeFragment payTypeFragment = new PayTypeFragment();
            payTypeFragment.setOrderNo(orderId);
            payTypeFragment.setPayTypes(payTypes);
            payTypeFragment.setAmount(orderPrice);
            getSupportFragmentManager().beginTransaction().replace(R.id.dialog_content,
                    payTypeFragment).commitAllowingStateLoss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_pay_gate);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onEventMainThread(ResultHolder result) {
        super.onEventMainThread(result);
        switch (result.code) {

            case 20001:
                checkPayStatus();
                break;

        }
    }

    /**
     * The status argument is ignored; every refresh just asks the server again.
     */
    void refreshOrder(Object orderStatus) {
        checkPayStatus();
    }

    private void startAlipay(String data) {
        // subscribeOn(newThread) runs PayGateObservable, and with it the blocking PayTask.pay, off
        // the main thread. observeOn(mainThread) delivers the result to PayGateAction, where views
        // may be touched.
        Observable.create(PayGateObservable.create(PayGateActivity.this, data))//支付服务端信息
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(PayGateAction.create(PayGateActivity.this));
    }

    /**
     * Runs on the worker thread set up by startAlipay. It emits exactly one result string and then
     * completes.
     */
    void runAlipay(String data, Subscriber<? super String> subscriber) {
        PayTask payTask = new PayTask(PayGateActivity.this);
        String result = payTask.pay(data);
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    public void startPayment(PayTypeList type, BaseMessageEntity entity){
        payType = type;
        // Any key other than 1 or 2 does nothing.
        if(payType.key==1){
            startAlipay(TextUtil.decodeBase64(entity.data));
        }else if(payType.key==2){
            String data = TextUtil.decodeBase64(entity.data);
            // An empty decoded payload sends no request.
            if(!TextUtils.isEmpty(data)){
                try{
                    JSONObject params = new JSONObject(data);
                    if(params!=null){
                        IWXAPI api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
                        api.registerApp( "YOUR_WECHAT_APP_ID" );

                        PayReq req = new PayReq();
                        // Each getString throws JSONException if its key is missing. A payload
                        // lacking any field is therefore only logged below, and no request is
                        // sent.
                        req.appId = params.getString("appid");
                        req.partnerId = params.getString("partnerid");
                        req.prepayId = params.getString("prepayid");
                        req.nonceStr = params.getString("noncestr");
                        req.timeStamp = params.getString("timestamp");
                        req.packageValue = params.getString("package");
                        req.sign = params.getString("sign");
                        req.extData = "app data";
                        api.sendReq(req);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }
    }

    public void checkPayStatus(){
        // Both constructor arguments are this activity.
        ApiClient.getInstance().getOrderStatus(orderId, new PayGateStatusCallback(this,PayGateActivity.this));
    }

}
