/*
 * First QQ callback for RegisterActivity. A JSON response has its openid, then its access_token
 * and expires_in passed to the activity's tencentApi. A connect object built from the activity and
 * tencentApi.c() then gets a RegisterQqUserInfoListener that continues the chain. Null or non-JSON
 * responses and the other two callbacks do nothing.
 */
package com.teldetra.hixgo.activities;

import org.json.JSONObject;

class RegisterQqLoginListener implements com.tencent.tauth.b_2 {

    final RegisterActivity activity;

    RegisterQqLoginListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        if (o != null && (o instanceof JSONObject)) {
            JSONObject json = (JSONObject) o;
            // optString returns a default instead of throwing, so a response missing these keys
            // still goes on to the user-info request.
            activity.tencentApi.a(json.optString("openid"));
            activity.tencentApi.a(json.optString("access_token"),
                    json.optString("expires_in"));
            com.tencent.connect.a_2 userInfo =
                    new com.tencent.connect.a_2(activity, activity.tencentApi.c());
            userInfo.a(new RegisterQqUserInfoListener(this));
        }
    }

    @Override
    public void a(com.tencent.tauth.d error) {

    }

    @Override
    public void a() {

    }
}
