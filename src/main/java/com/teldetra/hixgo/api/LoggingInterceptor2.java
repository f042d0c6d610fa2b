package com.teldetra.hixgo.api;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Holds no state, so one shared instance is used. Each call delegates to
 * ApiClient2.proceedWithLogging.
 */
final class LoggingInterceptor2 implements Interceptor {

    private static final LoggingInterceptor2 INSTANCE = new LoggingInterceptor2();

    private LoggingInterceptor2() {
    }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return ApiClient2.proceedWithLogging(chain);
    }
}
