// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk): no Weibo app or server here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
package com.sina.weibo.sdk.net;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/** WeiboParameters: the form fields of an OpenAPI call. */
public class l {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * appKey is dropped here, whereas the SDK's WeiboParameters keeps it.
     */
    public l(String appKey) {
    }

    /** put */
    public void a(String key, String value) {
        values.put(key, value);
    }

    /** put */
    public void a(String key, Bitmap value) {
        values.put(key, value);
    }

    Object get(String key) {
        return values.get(key);
    }
}
