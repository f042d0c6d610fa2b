package com.teldetra.hixgo.app;

/**
 * Callbacks for the life cycle of one operation.
 */
public interface ProgressListener {

    void onStart();

    void onCancel();

    void onError(Throwable throwable);

    void onComplete();
}
