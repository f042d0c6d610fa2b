/*
 * Builds one shared Retrofit client for the WeChat API and hands out the WeChatApi implementation
 * it generates. getInstance creates the single instance on first use. Its constructor sets up an
 * OkHttpClient with an interceptor and timeouts, then a Retrofit that reads its base URL from
 * string resources, converts bodies with Gson and adapts calls through
 * SchedulerCallAdapterFactory. proceedWithLogging is a separate static helper: it prints the
 * outgoing request, forwards the chain and prints the response with the elapsed time.
 */
package com.teldetra.hixgo.api;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import com.teldetra.hixgo.HixgoApplication;
import com.teldetra.hixgo.R;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeChatApiClient {

    /**
     * Set only inside the synchronized getInstance and never reset, so every caller gets the same
     * client for the life of the process.
     */
    private static WeChatApiClient instance;
    private WeChatApi api;
    private Retrofit retrofit;

    /**
     * All three timeouts are 15 seconds. Calls run on the io scheduler and report on the Android
     * main thread.
     */
    private WeChatApiClient() {
        OkHttpClient client = new OkHttpClient();
        // Added before the client is given to Retrofit, so every call made through api passes
        // through this interceptor.
        client.interceptors().add(LoggingInterceptor.getInstance());
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(15, TimeUnit.SECONDS);
        client.setWriteTimeout(15, TimeUnit.SECONDS);
        retrofit = new Retrofit.Builder()
                .baseUrl(HixgoApplication.getAppContext().getString(R.string.wechat_api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new SchedulerCallAdapterFactory(
                        Schedulers.io(), AndroidSchedulers.mainThread()))
                .client(client)
                .build();
        // create returns an implementation of the WeChatApi interface whose calls run over the
        // client and adapters configured above.
        api = retrofit.create(WeChatApi.class);
    }

    static Response proceedWithLogging(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();

        // nanoTime differences divided by 1e6 give milliseconds, e.g. 2,500,000 ns prints "2.5ms".
        // Printed to System.out, so LogUtil being silent does not hide this.
        long t1 = System.nanoTime();
        System.out.println(String.format("Sending request %s on %s%n%s",
                request.url(), chain.connection(), request.headers()));

        // The timing covers everything further down the chain, including the network exchange. If
        // this throws IOException, the exception propagates and the second line is never printed.
        Response response = chain.proceed(request);

        long t2 = System.nanoTime();
        // Prints response.request() rather than request, so the URL shown is the one of the
        // request that actually produced this response.
        System.out.println(String.format("Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));

        return response;
    }


    /**
     * synchronized so concurrent first calls build only one client.
     */
    public static synchronized WeChatApiClient getInstance() {
        if (instance == null) {
            instance = new WeChatApiClient();
        }
        return instance;
    }

    /**
     * Returns the same WeChatApi on every call; callers reach it through getInstance().getApi().
     */
    public WeChatApi getApi() {
        return api;
    }

}
