package com.teldetra.hixgo.api;

import com.c.a.am;
import com.c.a.an;
import com.c.a.bb;

import java.io.IOException;

/**
 * Holds no state, so one shared instance is used. Each call delegates to
 * ApiClient2.proceedWithLogging.
 */
final class LoggingInterceptor2 implements am {

    private static final LoggingInterceptor2 INSTANCE = new LoggingInterceptor2();

    private LoggingInterceptor2() {
    }

    public static am getInstance() {
        return INSTANCE;
    }

    @Override
    public bb a(an chain) throws IOException {
        return ApiClient2.proceedWithLogging(chain);
    }
}
