/*
 * Supplies the logging step of ApiClient's OkHttp chain. It is added after the token interceptor,
 * so the request it sees already has userToken.
 */
package com.teldetra.hixgo.api;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Holds no state, so one shared instance is used. Each call delegates to
 * WeChatApiClient.proceedWithLogging.
 */
final class LoggingInterceptor implements Interceptor {

    private static final LoggingInterceptor INSTANCE = new LoggingInterceptor();

    private LoggingInterceptor() {
    }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Whatever proceedWithLogging returns becomes this step's response, and an IOException
        // passes up the chain unchanged.
        return WeChatApiClient.proceedWithLogging(chain);
    }
}
