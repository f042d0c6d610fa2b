// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk): no Weibo app or server here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
package com.sina.weibo.sdk.d;

import com.sina.weibo.sdk.exception.WeiboException;

/** WeiboException under its obfuscated name. */
public class c_2 extends WeiboException {
    public c_2(String message) {
        super(message);
    }
}
