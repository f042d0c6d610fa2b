package com.teldetra.hixgo.api;

import com.c.a.an;
import com.c.a.ar;
import com.c.a.au;
import com.c.a.bb;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiClient2 {

    private static ApiClient2 instance;
    private WeChatApi api;
    private Retrofit retrofit;

    /**
     * All three timeouts are 15 seconds. Calls run on the io scheduler and report on the Android
     * main thread.
     */
    private ApiClient2() {
        ar mClient = new ar();
        mClient.u().add(LoggingInterceptor2.getInstance());
        mClient.a(15, TimeUnit.SECONDS);
        mClient.b(15, TimeUnit.SECONDS);
        mClient.c(15, TimeUnit.SECONDS);
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.weixin.qq.com/sns/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new SchedulerCallAdapterFactory(
                        Schedulers.io(), AndroidSchedulers.mainThread()))
                .client(mClient)
                .build();
        api = retrofit.create(WeChatApi.class);
    }

    static bb proceedWithLogging(an chain) throws IOException {

        au request = chain.b();

        // nanoTime differences divided by 1e6 give milliseconds, e.g. 2,500,000 ns prints "2.5ms".
        // Printed to System.out, so LogUtil being silent does not hide this.
        long t1 = System.nanoTime();
        System.out.println(String.format("Sending request %s on %s%n%s",
                request.b(), chain.a(), request.f()));

        bb response = chain.a(request);

        long t2 = System.nanoTime();
        System.out.println(String.format("Received response for %s in %.1fms%n%s",
                response.a().b(), (t2 - t1) / 1e6d, response.g()));

        return response;
    }


    /**
     * synchronized so concurrent first calls build only one client.
     */
    public static synchronized ApiClient2 getInstance() {
        if (instance == null) {
            instance = new ApiClient2();
        }
        return instance;
    }

    public WeChatApi getApi() {
        return api;
    }

}
