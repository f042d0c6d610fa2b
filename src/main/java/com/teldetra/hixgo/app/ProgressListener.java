/*
 * Callback contract for a load's lifecycle: start, then cancel, error or completion.
 */
package com.teldetra.hixgo.app;

public interface ProgressListener {

    void onLoadStart();

    void onCancel();

    void onError(Throwable throwable);

    void onComplete();
}
