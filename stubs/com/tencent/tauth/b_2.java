// Stand-in for the QQ Connect SDK (com.tencent.tauth / com.tencent.connect): no QQ app here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
package com.tencent.tauth;

/**
 * IUiListener under its obfuscated name: an implementer may write either set of methods, each
 * forwards to the other (so an implementer must write one of the two).
 */
public interface b_2 extends IUiListener {
    default void a(Object response) {
        onComplete(response);
    }

    default void a(d error) {
        onError(error);
    }

    default void a() {
        onCancel();
    }

    @Override
    default void onComplete(Object response) {
        a(response);
    }

    @Override
    default void onError(UiError error) {
        a(error instanceof d ? (d) error : new d());
    }

    @Override
    default void onCancel() {
        a();
    }
}
