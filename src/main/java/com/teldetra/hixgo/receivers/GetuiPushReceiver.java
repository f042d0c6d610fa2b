/*
 * Receives push SDK broadcasts and turns pass-through message payloads into local notifications.
 * For the message-data action it first sends a feedback receipt with the task and message ids. It
 * then decodes the payload bytes as a JSON object and passes the title, message and url fields to
 * NotificationHelper.show. For the client-id action the id is read from the extras and not kept.
 * Any other action is ignored.
 */
package com.teldetra.hixgo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.PushConsts;
import com.igexin.sdk.PushManager;
import com.teldetra.hixgo.util.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个推推送 receiver
 * 接收个推SDK的透传消息和 cid
 */
public class GetuiPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The logged value is read with the literal key "action", while the switch below reads
        // PushConsts.CMD_ACTION.
        Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

        switch (bundle.getInt(PushConsts.CMD_ACTION)) {
            case PushConsts.GET_MSG_DATA: {
                byte[] payload = bundle.getByteArray("payload");
                String taskId = bundle.getString("taskid");
                String messageId = bundle.getString("messageid");

                // 发送回执
                PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
                // The receipt is sent before this check, so it goes out even when the payload is
                // null or empty; only the notification depends on the payload.
                if (payload != null) {
                    // The bytes are decoded with the platform default charset, which is UTF-8 on
                    // Android.
                    String data = new String(payload);
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            // Malformed JSON is printed and dropped, so no notification is shown;
                            // missing keys come back from optString as empty strings.
                            JSONObject json = new JSONObject(data);
                            String title = json.optString("title");
                            String contentBody = json.optString("message");
                            String url = json.optString("url");

                            NotificationHelper.show(context, title, contentBody, url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case PushConsts.GET_CLIENTID: {
                // The returned id is not stored.
                bundle.getString("clientid");
                break;
            }
            default:
                break;
        }
    }
}
