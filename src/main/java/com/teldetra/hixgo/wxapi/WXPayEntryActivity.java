/*
 * Works like WXEntryActivity but posts a ResultHolder with no data, so the pay response, including
 * its error code, never leaves this class.
 */
package com.teldetra.hixgo.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.teldetra.hixgo.app.ResultHolder;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat delivers the WeChat Pay result here. Whatever the result, code 20001 tells PayActivity or
 * PayGateActivity to ask the server for the order status, and this screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The IWXAPI parses the launching intent and calls back into onResp here.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(new ResultHolder(20001));
        finish();
    }
}
