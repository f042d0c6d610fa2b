/*
 * Drives a loading view through an Rx request's life cycle and shows a long Toast when a result's
 * code is not OK. onStart reports the load start. Each onNext casts the item to T and passes it to
 * handleResult. onCompleted reports completion and then cancellation. Every view call is skipped
 * when no view was given.
 */
package com.teldetra.hixgo.api;

import android.widget.Toast;

import com.teldetra.hixgo.HixgoApplication;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.util.LogUtil;

import rx.Subscriber;

public class ResultSubscriber<T extends BaseEntity> extends Subscriber {

    ProgressListener view;

    public ResultSubscriber() {

    }

    public ResultSubscriber(ProgressListener view) {
        this.view = view;
    }

    public void handleResult(T result) {
        if (view != null && isAttached()) {
            view.onComplete();
        }
        // A result whose isOKCode() is false but whose code is 99 gets no Toast. result must be
        // non-null, since its fields are read directly.
        if (!result.isOKCode() && result.code != 99) {
            Toast.makeText(HixgoApplication.getAppContext(), result.msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true in this class, so the view checks reduce to null checks unless a subclass
     * overrides it.
     */
    public boolean isAttached() {
        return true;
    }

    /**
     * 请求成功 相当于完成一次请求
     */
    @Override
    public void onCompleted() {
        if (view != null && isAttached()) {
            view.onComplete();
        }
        if (view != null) {
            view.onCancel();
        }
    }

    /**
     * 错误方法
     */
    @Override
    public void onError(Throwable e) {
        LogUtil.log(e.toString());
        if (view != null && isAttached()) {
            view.onError(e);
        }
    }

    @Override
    public void onNext(Object object) {
        handleResult((T) object);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (view != null && isAttached()) {
            view.onLoadStart();
        }
    }

}
