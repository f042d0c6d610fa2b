// Stand-in for the QQ Connect SDK (com.tencent.tauth / com.tencent.connect): no QQ app here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
package com.tencent.tauth;

/** An error of a QQ call (the stand-in reports none). */
public class UiError {
}
