// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk): no Weibo app or server here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.d.c_2;
import com.sina.weibo.sdk.exception.WeiboException;

/** RequestListener under its obfuscated name: a(...) receive what onXxx(...) is given. */
public interface i extends RequestListener {
    void a(String response);

    void a(c_2 e);

    @Override
    default void onComplete(String response) {
        a(response);
    }

    @Override
    default void onWeiboException(WeiboException e) {
        a(e instanceof c_2 ? (c_2) e : new c_2(e.getMessage()));
    }
}
