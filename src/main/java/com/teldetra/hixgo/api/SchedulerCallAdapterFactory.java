/*
 * Wraps RxJava's Retrofit call adapters so that every Observable a service method returns is
 * subscribed on one scheduler and observed on another, both fixed at construction.
 */
package com.teldetra.hixgo.api;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.CallAdapter;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Scheduler;

public class SchedulerCallAdapterFactory implements CallAdapter.Factory{

    RxJavaCallAdapterFactory rxFactory = RxJavaCallAdapterFactory.create();

    Scheduler subscribeScheduler;
    Scheduler observeScheduler;

    public SchedulerCallAdapterFactory(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter callAdapter = rxFactory.get(returnType, annotations, retrofit);
        // Null means the RxJava factory cannot handle this return type, and passing null on lets
        // Retrofit try its other factories.
        return callAdapter != null ? new SchedulingCallAdapter(this, callAdapter) : null;
    }
}
