// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk): no Weibo app or server here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
package com.sina.weibo.sdk.b;

import android.content.Context;

/** AuthInfo: the app key, redirect URL and scope of an authorization. */
public class a_2 {
    /**
     * All arguments are dropped here, whereas the SDK's AuthInfo keeps them.
     */
    public a_2(Context context, String appKey, String redirectUrl, String scope) {
    }
}
