// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk): no Weibo app or server here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
package com.sina.weibo.sdk.e.a;

import org.json.JSONException;
import org.json.JSONObject;

/** User: b = idstr, d = screen_name, A = avatar_large. */
public class a_2 {
    public String b;
    public String d;
    public String A;

    /** parse: null for a body that is no user. */
    public static a_2 a(String json) {
        try {
            JSONObject object = new JSONObject(json);
            a_2 user = new a_2();
            user.b = object.getString("idstr");
            user.d = object.optString("screen_name");
            user.A = object.optString("avatar_large");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
