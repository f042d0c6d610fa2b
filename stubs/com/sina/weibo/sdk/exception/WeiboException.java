// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk): no Weibo app or server here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
package com.sina.weibo.sdk.exception;

/** A failed Weibo call; the message is the server's JSON error body. */
public class WeiboException extends Exception {
    public WeiboException(String message) {
        super(message);
    }
}
