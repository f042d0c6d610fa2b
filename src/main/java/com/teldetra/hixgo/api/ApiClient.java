/*
 * Builds one OkHttp and Retrofit stack on first use and exposes the shop endpoints as methods that
 * subscribe a ResultSubscriber to the matching ApiService call. Every request passes first through
 * appendToken, then through the logging interceptor, then out to the network with 15-second
 * limits. Most methods pass straight through. A few chain a follow-up request with flatMap, and
 * only when the first response has a success code. A failed response is handed on to the
 * subscriber instead.
 */
package com.teldetra.hixgo.api;

import android.util.Base64;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.teldetra.hixgo.HixgoApplication;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.models.BaseEntity;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shop API client, built like WeChatApiClient. The base URL is the api_base_url setting. Every request
 * carries the session token as the userToken query parameter, as the web pages do. Calls run on
 * the io scheduler and report on the Android main thread.
 */
public class ApiClient {

    /**
     * Created lazily by getInstance and never reset by this class; every caller shares it after
     * the first call.
     */
    private static ApiClient instance;
    /**
     * Retrofit proxy built once in the constructor. Every wrapper below calls through it, and
     * getService hands it out for endpoints that have no wrapper here, such as searchProducts.
     */
    private ApiService service;

    private ApiClient() {
        OkHttpClient client = new OkHttpClient();
        // Added before the logging interceptor. Application interceptors run in list order, so the
        // request that gets logged already carries userToken.
        client.interceptors().add(ApiClient::appendToken);
        client.interceptors().add(LoggingInterceptor.getInstance());
        // The same 15-second limit covers connecting, reading and writing; a step that exceeds it
        // fails the call.
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(15, TimeUnit.SECONDS);
        client.setWriteTimeout(15, TimeUnit.SECONDS);
        // The base URL is read from resources only once, on the first getInstance, so the
        // application context must exist by then. The call adapter factory receives the io and
        // main-thread schedulers used for the returned Observables.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HixgoApplication.getAppContext().getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new SchedulerCallAdapterFactory(
                        Schedulers.io(), AndroidSchedulers.mainThread()))
                .client(client)
                .build();
        service = retrofit.create(ApiService.class);
    }

    /**
     * Reads the token from UserSession on every request, not once at startup, so a token set after
     * login is used by the next call. Example: a GET to cart/list goes out as
     * cart/list?userToken=T for token T. A URL that already has a query gets the parameter
     * appended after its existing ones.
     */
    static Response appendToken(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.httpUrl().newBuilder()
                .addQueryParameter("userToken", UserSession.getInstance().getToken())
                .build();
        // newBuilder keeps the method, headers and body; only the URL is replaced.
        return chain.proceed(request.newBuilder().url(url).build());
    }

    /**
     * synchronized so two threads calling at once on first use cannot each build a client.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }

    public void getConfig(ResultSubscriber subscriber) {
        // Like every wrapper here, it subscribes at once and returns nothing, so the caller gets
        // no Subscription from ApiClient.
        service.getConfig().subscribe(subscriber);
    }

    public void getTopics(ResultSubscriber subscriber) {
        service.getTopics().subscribe(subscriber);
    }

    public void listVirtualCategories(ResultSubscriber subscriber) {
        service.listVirtualCategories().subscribe(subscriber);
    }

    public void getProductDetail(int productId, ResultSubscriber subscriber) {
        service.getProductDetail(productId).subscribe(subscriber);
    }

    public void collectProduct(int productId, ResultSubscriber subscriber) {
        service.collectProduct(productId).subscribe(subscriber);
    }

    public void deleteCollectedProduct(int productId, ResultSubscriber subscriber) {
        // Sends the collect/product/delete request through uncollectProduct.
        service.uncollectProduct(productId).subscribe(subscriber);
    }

    public void listCollectedProducts(ResultSubscriber subscriber) {
        service.listCollectedProducts().subscribe(subscriber);
    }

    public void fetchCollectList(ResultSubscriber subscriber) {
        // Sends the same request as listCollectedProducts.
        service.listCollectedProducts().subscribe(subscriber);
    }

    public void addCartItem(String productId, int count, ResultSubscriber subscriber) {
        service.addCart(productId, count).subscribe(subscriber);
    }

    /**
     * Changes the quantity by count (+1 or -1); when that succeeds the subscriber gets the fresh
     * CartList, otherwise the failed AddCart.
     */
    public void addCartAndRefresh(String productId, int count, ResultSubscriber subscriber) {
        // Either way the subscriber gets exactly one item, and cart/list is requested only after a
        // success code. The <BaseEntity> type argument lets the CartList and AddCart branches
        // share one stream typed as their common base.
        service.addCart(productId, count)
                .<BaseEntity>flatMap(result -> result.isOKCode() ? service.listCart() : Observable.just(result))
                .subscribe(subscriber);
    }

    public void listCart(ResultSubscriber subscriber) {
        service.listCart().subscribe(subscriber);
    }

    public void settleCart(String productIds, String couponId, String payMethod, ResultSubscriber subscriber) {
        service.settleCart(productIds, couponId, payMethod).subscribe(subscriber);
    }

    /**
     * The subscriber gets the AddOrder, then, when the order was made, the pay data of payType.
     */
    public void createOrder(long addressId, String productIds, int payType, int couponId, String payMethod,
                            ResultSubscriber subscriber) {
        // On success, concat emits the AddOrder first and subscribes to payOrder only after it
        // completes. The subscriber's onNext therefore runs twice: first with AddOrder, then with
        // the pay response for order.data.number. On failure it runs once, with the AddOrder, and
        // order/pay is never sent. The same payType goes to both order/create and order/pay.
        service.addOrder(addressId, productIds, payType, couponId, payMethod)
                .<BaseEntity>flatMap(order -> order.isOKCode()
                        ? Observable.concat(Observable.just(order), service.payOrder(order.data.number, payType))
                        : Observable.just(order))
                .subscribe(subscriber);
    }

    public void payOrder(String number, int payType, ResultSubscriber subscriber) {
        service.payOrder(number, payType).subscribe(subscriber);
    }

    public void getOrderStatus(String number, ResultSubscriber subscriber) {
        service.getOrderStatus(number).subscribe(subscriber);
    }

    public void listOrders(String status, int page, int pageSize, ResultSubscriber subscriber) {
        service.getOrderList(status, page, pageSize).subscribe(subscriber);
    }

    public void getOrder(String number, ResultSubscriber subscriber) {
        service.getOrder(number).subscribe(subscriber);
    }

    /**
     * On success the subscriber gets the order as it now stands (OrderShow).
     */
    public void cancelOrder(String number, ResultSubscriber subscriber) {
        // On failure the BaseMessageEntity from order/cancel is re-emitted and order/detail is
        // never requested. Either way the subscriber gets exactly one item.
        service.cancelOrder(number)
                .<BaseEntity>flatMap(result -> result.isOKCode() ? service.getOrder(number) : Observable.just(result))
                .subscribe(subscriber);
    }

    /**
     * On success the subscriber gets the deleted order (OrderShow).
     */
    public void deleteOrder(String number, ResultSubscriber subscriber) {
        // Follows the same pattern as cancelOrder. order/detail is fetched with the same number
        // only after a success code; otherwise the delete response itself is emitted.
        service.deleteOrder(number)
                .<BaseEntity>flatMap(result -> result.isOKCode() ? service.getOrder(number) : Observable.just(result))
                .subscribe(subscriber);
    }

    public void getOrderCounts(ResultSubscriber subscriber) {
        service.getOrderCounts().subscribe(subscriber);
    }

    public void submitIdCard(String number, String receiverName, String idCardNo, ResultSubscriber subscriber) {
        service.submitIdCard(number, receiverName, idCardNo).subscribe(subscriber);
    }

    public void listAddresses(ResultSubscriber subscriber) {
        service.listAddresses().subscribe(subscriber);
    }

    public void login(String username, String password, ResultSubscriber subscriber) {
        // The credentials go in the form body, while appendToken still adds userToken to the URL.
        service.login(username, password).subscribe(subscriber);
    }

    public void register(String phone, String code, String password, ResultSubscriber subscriber) {
        service.register(phone, code, password).subscribe(subscriber);
    }

    public void resetPassword(String phone, String password, String code, ResultSubscriber subscriber) {
        service.resetPassword(phone, password, code).subscribe(subscriber);
    }

    public void bindPhone(String phone, String code, String password, ResultSubscriber subscriber) {
        service.bindPhone(phone, code, password).subscribe(subscriber);
    }

    /**
     * avatarUrl is sent as the avatar form field.
     */
    public void authLogin(String openId, String nickname, String avatarUrl, int type, ResultSubscriber subscriber) {
        service.authLogin(openId, nickname, avatarUrl, type).subscribe(subscriber);
    }

    public void logout(ResultSubscriber subscriber) {
        service.logout().subscribe(subscriber);
    }

    public void getUserProfile(ResultSubscriber subscriber) {
        service.getUserProfile().subscribe(subscriber);
    }

    /**
     * photoUrl is sent as the photo form field.
     */
    public void updateProfile(String nickname, String photoUrl, ResultSubscriber subscriber) {
        service.updateProfile(nickname, photoUrl).subscribe(subscriber);
    }

    /**
     * Sends the file at filePath; a file that cannot be read reaches the subscriber as an error.
     */
    public void uploadImage(String filePath, ResultSubscriber subscriber) {
        byte[] bytes;
        // try-with-resources closes the file on both the success path and the error path.
        try (RandomAccessFile file = new RandomAccessFile(new File(filePath), "r")) {
            // The buffer is sized to the whole file, so the image is held in memory in full before
            // it is encoded.
            bytes = new byte[(int) file.length()];
            file.readFully(bytes);
        } catch (IOException e) {
            // Observable.error does not pass through the Retrofit call adapter, so onError reaches
            // the subscriber at once on the calling thread, not on the main-thread scheduler.
            Observable.error(e).subscribe(subscriber);
            // Returning here ensures no upload is sent after a read failure.
            return;
        }
        // NO_WRAP yields one unbroken Base64 line. The text is about a third larger than the file:
        // a 300,000-byte image becomes 400,000 characters.
        service.uploadImage(Base64.encodeToString(bytes, Base64.NO_WRAP)).subscribe(subscriber);
    }

    /**
     * type takes the codes listed on ApiService.listCoupons.
     */
    public void listCoupons(int type, ResultSubscriber subscriber) {
        service.listCoupons(type).subscribe(subscriber);
    }

    public void addCoupon(String code, ResultSubscriber subscriber) {
        service.addCoupon(code).subscribe(subscriber);
    }

    public void clearBrowseHistory(ResultSubscriber subscriber) {
        service.clearBrowseHistory().subscribe(subscriber);
    }

    public void listKnowledge(int page, int pageSize, ResultSubscriber subscriber) {
        service.listKnowledge(page, pageSize).subscribe(subscriber);
    }

    public void deleteKnowledge(int knowledgeId, ResultSubscriber subscriber) {
        service.deleteKnowledge(knowledgeId).subscribe(subscriber);
    }

    public void validateIntegralDetail(ResultSubscriber subscriber) {
        service.validateIntegralDetail().subscribe(subscriber);
    }
}
