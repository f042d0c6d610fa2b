// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk): no Weibo app or server here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/** The callback of a Weibo OpenAPI call: the JSON answer, or the error. */
public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
