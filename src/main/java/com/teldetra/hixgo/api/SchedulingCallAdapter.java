/*
 * Adapts a Retrofit call with the wrapped RxJava adapter, then applies the owning factory's two
 * schedulers to the resulting Observable.
 */
package com.teldetra.hixgo.api;

import java.lang.reflect.Type;

import retrofit.Call;
import retrofit.CallAdapter;

import rx.Observable;

final class SchedulingCallAdapter implements CallAdapter {

    final SchedulerCallAdapterFactory factory;
    CallAdapter<Observable<?>> delegate;

    SchedulingCallAdapter(SchedulerCallAdapterFactory factory, CallAdapter delegate) {
        this.factory = factory;
        this.delegate = (CallAdapter<Observable<?>>) delegate;
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<?> adaptAndSchedule(Call<T> call) {
        Observable<?> observable = delegate.adapt(call);

        // The schedulers are read from the factory on each adapt. The request runs on
        // subscribeScheduler, and downstream operators and subscribers run on observeScheduler.
        return observable
                .subscribeOn(this.factory.subscribeScheduler)
                .observeOn(this.factory.observeScheduler);
    }

    @Override
    public Object adapt(Call call) {
        return adaptAndSchedule(call);
    }

    @Override
    public Type responseType() {
        // Delegated so that Retrofit converts the response body to the same type the RxJava
        // adapter expects.
        return delegate.responseType();
    }

}
