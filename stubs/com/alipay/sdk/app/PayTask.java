// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): a billing stand-in. Called members only.
// pay() answers cancelled (resultStatus 6001) unless a test called PayTask.setTestPays(true); then it
// first tells the replacement server that the order is paid (POST <api_base_url>provider/paid with
// order_info = the order string) and answers 9000 (4000 if the server could not be told).
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PayTask {

    private static volatile boolean testPays;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: true lets pay() succeed; the default answers cancelled. */
    public static void setTestPays(boolean pays) {
        testPays = pays;
    }

    /** Blocks like the real call; run it off the main thread. */
    public String pay(String orderInfo) {
        // Unlike the Alipay SDK, which opens its own payment screen and waits for the payer, this
        // stub shows no screen at all.
        if (!testPays) {
            return "resultStatus={6001};memo={用户中途取消};result={}";
        }
        if (!tellPaid(orderInfo)) {
            return "resultStatus={4000};memo={订单支付失败};result={}";
        }
        return "resultStatus={9000};memo={};result={" + orderInfo + "}";
    }

    /** As a payment provider would: tells the replacement server that this order is paid. */
    private boolean tellPaid(String orderInfo) {
        try {
            int id = activity.getResources().getIdentifier("api_base_url", "string", activity.getPackageName());
            URL url = new URL(activity.getString(id) + "provider/paid");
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
