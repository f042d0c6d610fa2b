/*
 * A one-method callback contract; implementers react in onFinish.
 */
package com.teldetra.hixgo.app;

public interface Finishable {
    void onFinish();
}
