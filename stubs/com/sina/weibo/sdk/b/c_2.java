// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk): no Weibo app or server here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
package com.sina.weibo.sdk.b;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/** WeiboAuthListener under its obfuscated name: a(...) receive what onXxx(...) is given. */
public interface c_2 extends WeiboAuthListener {
    void a(Bundle values);

    void a();

    void a(com.sina.weibo.sdk.d.c_2 e);

    @Override
    default void onComplete(Bundle values) {
        a(values);
    }

    @Override
    default void onCancel() {
        a();
    }

    @Override
    default void onWeiboException(WeiboException e) {
        a(e instanceof com.sina.weibo.sdk.d.c_2 ? (com.sina.weibo.sdk.d.c_2) e : new com.sina.weibo.sdk.d.c_2(e.getMessage()));
    }
}
