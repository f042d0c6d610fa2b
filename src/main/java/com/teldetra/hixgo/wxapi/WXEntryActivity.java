/*
 * Hands one WeChat response to the rest of the app and sets no layout. onCreate lets the IWXAPI
 * parse the launching intent and call back into this handler; onResp wraps the response, posts it
 * to the default EventBus and finishes the activity.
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
 * WeChat starts this screen with its answer (login, share). The answer goes on EventBus as
 * ResultHolder 20002 with the BaseResp as data (the login screens take a SendAuth.Resp and its code
 * from it), and this screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        ResultHolder holder = new ResultHolder(20002);
        holder.data = resp;
        EventBus.getDefault().post(holder);
        finish();
    }
}
