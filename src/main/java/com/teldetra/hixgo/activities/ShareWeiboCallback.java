/*
 * Weibo request listener for ShareActivity. A completed request shows a centered toast and
 * finishes the activity. An exception whose message is JSON with one of six listed error codes
 * restarts Weibo SSO through initWeiboSso.
 */
package com.teldetra.hixgo.activities;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class ShareWeiboCallback implements RequestListener {
  final ShareActivity activity;

  ShareWeiboCallback(ShareActivity owner) {
    this.activity = owner;
  }

  @Override public void onWeiboException(WeiboException error) {
    if (error != null) {
      String message = error.getMessage();
      // A null error or an empty message is ignored without any feedback.
      if (!TextUtils.isEmpty(message)) {
        try {
          // optInt yields 0 when error_code is absent, which matches none of the codes below.
          int err_code = new JSONObject(message).optInt("error_code");
          // access token problems: authorize again
          if ((21314 == err_code)
              || (21315 == err_code)
              || (21316 == err_code)
              || (21317 == err_code)
              || (21327 == err_code)
              || (21332 == err_code)) {
            activity.initWeiboSso();
          }
        } catch (JSONException e) {
          // A message that is not valid JSON is only printed, and no new authorization starts.
          e.printStackTrace();
        }
      }
    }
  }

  @Override public void onComplete(String s) {
    Toast toast = Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
    activity.finish();
  }
}
