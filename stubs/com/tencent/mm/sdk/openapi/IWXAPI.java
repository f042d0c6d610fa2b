// Stand-in for the WeChat Open SDK (com.tencent.mm.sdk): no WeChat app here. Called members only.
// Login answers with a new code for the stand-in's account each time, as WeChat's codes are single-use (the
// replacement server maps any code to openid wx_openid_stub); a share answers done. WeChat Pay is a billing
// stand-in: it answers cancelled (-2) unless a test called IWXAPI.setTestPays(true); then it first tells the
// replacement server that the order is paid (POST <api_base_url>provider/paid, order_info = prepayId) and
// answers 0.
// Answers reach the app as WeChat's do: an Intent starting <app package>.wxapi.WXEntryActivity
// (login, share) or .wxapi.WXPayEntryActivity (pay), read back through handleIntent.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Here IWXAPI is a class that WXAPIFactory builds, whereas in the SDK it is an interface.
 */
public class IWXAPI {

    private static final String EXTRA_TYPE = "_wxapi_resp_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_errcode";
    private static final String EXTRA_CODE = "_wxapi_code";
    private static final String EXTRA_STATE = "_wxapi_state";
    private static final String AUTH_CODE = "wx_code_stub";

    private static volatile boolean testPays;

    private final Context context;

    IWXAPI(Context context, String appId) {
        this.context = context;
    }

    /** Test hook: true lets WeChat Pay succeed; the default answers cancelled. */
    public static void setTestPays(boolean pays) {
        testPays = pays;
    }

    /**
     * Always true and the app id is ignored, whereas the SDK can answer false, as when WeChat is
     * not installed.
     */
    public boolean registerApp(String appId) {
        return true;
    }

    /**
     * No WeChat screen opens and the request is not validated as in the SDK; the answer Intent is
     * built here and sent to the app's own entry activity.
     */
    public boolean sendReq(BaseReq req) {
        final Intent intent = new Intent();
        if (req instanceof SendAuth.Req) {
            intent.putExtra(EXTRA_TYPE, "auth");
            intent.putExtra(EXTRA_ERR_CODE, 0);
            intent.putExtra(EXTRA_CODE, AUTH_CODE + System.nanoTime());
            intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            answer("WXEntryActivity", intent);
        } else if (req instanceof SendMessageToWX.Req) {
            intent.putExtra(EXTRA_TYPE, "share");
            intent.putExtra(EXTRA_ERR_CODE, 0);
            answer("WXEntryActivity", intent);
        } else if (req instanceof PayReq) {
            final String prepayId = ((PayReq) req).prepayId;
            intent.putExtra(EXTRA_TYPE, "pay");
            new Thread(() -> {
                int errCode = -2;
                if (testPays) {
                    errCode = tellPaid(prepayId) ? 0 : -1;
                }
                intent.putExtra(EXTRA_ERR_CODE, errCode);
                answer("WXPayEntryActivity", intent);
            }).start();
        } else {
            return false;
        }
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        String type = intent == null ? null : intent.getStringExtra(EXTRA_TYPE);
        BaseResp resp;
        if ("auth".equals(type)) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(EXTRA_CODE);
            auth.state = intent.getStringExtra(EXTRA_STATE);
            resp = auth;
        } else if ("share".equals(type)) {
            resp = new SendMessageToWX.Resp();
        } else if ("pay".equals(type)) {
            resp = new PayResp();
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
        // Only onResp is ever called here, whereas the SDK also hands requests started from WeChat
        // to onReq.
        handler.onResp(resp);
        return true;
    }

    private void answer(final String entryActivity, final Intent intent) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String pkg = context.getPackageName();
            intent.setClassName(pkg, pkg + ".wxapi." + entryActivity);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        });
    }

    /** As a payment provider would: tells the replacement server that this order is paid. */
    private boolean tellPaid(String orderInfo) {
        try {
            int id = context.getResources().getIdentifier("api_base_url", "string", context.getPackageName());
            URL url = new URL(context.getString(id) + "provider/paid");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(("order_info=" + URLEncoder.encode(orderInfo, "UTF-8")).getBytes("UTF-8"));
            out.close();
            int status = conn.getResponseCode();
            conn.disconnect();
            return status / 100 == 2;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
