/*
 * Declares every shop endpoint for Retrofit, which builds the implementation at run time from the
 * annotations. The path picks the endpoint, @Query values go into the URL, and @Field values go
 * into a form-encoded POST body. Each method returns an Observable of the model that Gson parses
 * the response into. Plain acknowledgements use BaseMessageEntity, whose success code ApiClient
 * checks before chaining further calls. A parameter's Java name can differ from its wire name;
 * only the annotation value is sent.
 */
package com.teldetra.hixgo.api;

import com.teldetra.hixgo.models.AddAddress;
import com.teldetra.hixgo.models.AddCart;
import com.teldetra.hixgo.models.AddOrder;
import com.teldetra.hixgo.models.AddressList;
import com.teldetra.hixgo.models.BaseMessageEntity;
import com.teldetra.hixgo.models.BrowseList;
import com.teldetra.hixgo.models.CartList;
import com.teldetra.hixgo.models.ChooseCart;
import com.teldetra.hixgo.models.CollectList;
import com.teldetra.hixgo.models.CommonList;
import com.teldetra.hixgo.models.Config;
import com.teldetra.hixgo.models.CouponShow;
import com.teldetra.hixgo.models.DeleteCart;
import com.teldetra.hixgo.models.DetailValidate;
import com.teldetra.hixgo.models.KnowledgeList;
import com.teldetra.hixgo.models.Login;
import com.teldetra.hixgo.models.OrderCounts;
import com.teldetra.hixgo.models.OrderList;
import com.teldetra.hixgo.models.OrderShow;
import com.teldetra.hixgo.models.OrderStatus;
import com.teldetra.hixgo.models.ProductDetail;
import com.teldetra.hixgo.models.Search;
import com.teldetra.hixgo.models.SettleCart;
import com.teldetra.hixgo.models.UploadImg;
import com.teldetra.hixgo.models.UserShow;
import com.teldetra.hixgo.models.VirtualList;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

/**
 * Shop API. Paths are relative to ApiClient's base URL (the api_base_url setting); ApiClient adds
 * userToken to every call. Results arrive on the main thread.
 */
public interface ApiService {

    @GET("app/config")
    Observable<Config> getConfig();

    @GET("home/topics")
    Observable<CommonList> getTopics();

    @GET("category/virtual")
    Observable<VirtualList> listVirtualCategories();

    /**
     * Retrofit leaves a null keyword, categoryId or sort out of the URL, while the int parameters
     * filterId, type, page and pageSize are always present.
     */
    @GET("product/search")
    Observable<Search> searchProducts(@Query("keyword") String keyword, @Query("categoryId") String categoryId,
                                      @Query("filterId") int filterId, @Query("type") int type,
                                      @Query("sort") String sort, @Query("page") int page,
                                      @Query("pageSize") int pageSize);

    @GET("product/detail")
    Observable<ProductDetail> getProductDetail(@Query("productId") int productId);

    @FormUrlEncoded
    @POST("collect/product/add")
    Observable<BaseMessageEntity> collectProduct(@Field("productId") int productId);

    /**
     * Takes the same productId field as collect/product/add.
     */
    @FormUrlEncoded
    @POST("collect/product/delete")
    Observable<BaseMessageEntity> uncollectProduct(@Field("productId") int productId);

    @GET("collect/product/list")
    Observable<CollectList> listCollectedProducts();

    @FormUrlEncoded
    @POST("cart/add")
    Observable<AddCart> addCart(@Field("productId") String productId, @Field("count") int count);

    @GET("cart/list")
    Observable<CartList> listCart();

    @FormUrlEncoded
    @POST("cart/choose")
    Observable<ChooseCart> chooseProduct(@Field("productIds") String productIds, @Field("deliverId") int deliverId);

    @FormUrlEncoded
    @POST("cart/delete")
    Observable<DeleteCart> removeCart(@Field("productId") int productId);

    /**
     * This is a GET, so the selection travels in the URL rather than a body; a null couponId is
     * left out.
     */
    @GET("order/settle")
    Observable<SettleCart> settleCart(@Query("productIds") String productIds, @Query("couponId") String couponId,
                                      @Query("payMethod") String payMethod);

    /**
     * addressId is a long and is sent as its decimal text in the form body.
     */
    @FormUrlEncoded
    @POST("order/create")
    Observable<AddOrder> addOrder(@Field("addressId") long addressId, @Field("productIds") String productIds,
                                  @Field("payType") int payType, @Field("couponId") int couponId,
                                  @Field("payMethod") String payMethod);

    /**
     * ApiClient.createOrder calls this right after a successful order/create, passing the order
     * number that call returned.
     */
    @FormUrlEncoded
    @POST("order/pay")
    Observable<BaseMessageEntity> payOrder(@Field("number") String number, @Field("payType") int payType);

    @GET("order/status")
    Observable<OrderStatus> getOrderStatus(@Query("number") String number);

    @GET("order/list")
    Observable<OrderList> getOrderList(@Query("status") String status, @Query("page") int page,
                                       @Query("pageSize") int pageSize);

    /**
     * ApiClient.cancelOrder and deleteOrder re-fetch the order through this after a success code.
     */
    @GET("order/detail")
    Observable<OrderShow> getOrder(@Query("number") String number);

    @FormUrlEncoded
    @POST("order/cancel")
    Observable<BaseMessageEntity> cancelOrder(@Field("number") String number);

    @FormUrlEncoded
    @POST("order/delete")
    Observable<BaseMessageEntity> deleteOrder(@Field("number") String number);

    @GET("order/counts")
    Observable<OrderCounts> getOrderCounts();

    @FormUrlEncoded
    @POST("order/idcard")
    Observable<BaseMessageEntity> submitIdCard(@Field("number") String number,
                                               @Field("receiverName") String receiverName,
                                               @Field("idCardNo") String idCardNo);

    @GET("address/list")
    Observable<AddressList> listAddresses();

    /**
     * isDefault is sent as an int flag; address/update takes the same eight fields plus id.
     */
    @FormUrlEncoded
    @POST("address/add")
    Observable<AddAddress> addAddress(@Field("name") String name, @Field("cardId") String cardId,
                                      @Field("mobile") String mobile, @Field("provinceNo") String provinceNo,
                                      @Field("cityNo") String cityNo, @Field("areaNo") String areaNo,
                                      @Field("isDefault") int isDefault, @Field("address") String address);

    @FormUrlEncoded
    @POST("address/update")
    Observable<BaseMessageEntity> updateAddress(@Field("id") long id, @Field("name") String name,
                                                @Field("cardId") String cardId, @Field("mobile") String mobile,
                                                @Field("provinceNo") String provinceNo, @Field("cityNo") String cityNo,
                                                @Field("areaNo") String areaNo, @Field("isDefault") int isDefault,
                                                @Field("address") String address);

    @FormUrlEncoded
    @POST("address/delete")
    Observable<BaseMessageEntity> deleteAddress(@Field("id") long id);

    @FormUrlEncoded
    @POST("address/default")
    Observable<BaseMessageEntity> chooseAddress(@Field("id") long id);

    /**
     * Returns a Login model rather than the BaseMessageEntity used by the other user endpoints.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<Login> login(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseMessageEntity> register(@Field("mobile") String mobile, @Field("code") String code,
                                           @Field("password") String password);

    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<BaseMessageEntity> resetPassword(@Field("mobile") String mobile, @Field("password") String password,
                                                @Field("code") String code);

    @FormUrlEncoded
    @POST("user/bindPhone")
    Observable<BaseMessageEntity> bindPhone(@Field("mobile") String mobile, @Field("code") String code,
                                            @Field("password") String password);

    @FormUrlEncoded
    @POST("user/authLogin")
    Observable<BaseMessageEntity> authLogin(@Field("openId") String openId, @Field("nickname") String nickname,
                                            @Field("avatar") String avatar, @Field("type") int type);

    @POST("user/logout")
    Observable<BaseMessageEntity> logout();

    @GET("user/profile")
    Observable<UserShow> getUserProfile();

    @FormUrlEncoded
    @POST("user/updateProfile")
    Observable<BaseMessageEntity> updateProfile(@Field("nickname") String nickname, @Field("photo") String photo);

    /**
     * The image travels as Base64 text in a form field.
     */
    @FormUrlEncoded
    @POST("upload/image")
    Observable<UploadImg> uploadImage(@Field("imageBase64") String imageBase64);

    /**
     * type: 1 register, 2 reset password, 3 bind phone.
     */
    @FormUrlEncoded
    @POST("user/sendCode")
    Observable<BaseMessageEntity> sendCode(@Field("mobile") String mobile, @Field("type") int type);

    /**
     * type: 1 used, 2 usable, 3 expired.
     */
    @GET("coupon/list")
    Observable<CouponShow> listCoupons(@Query("type") int type);

    @FormUrlEncoded
    @POST("coupon/exchange")
    Observable<BaseMessageEntity> addCoupon(@Field("code") String code);

    /**
     * page and pageSize page through the history.
     */
    @GET("browse/list")
    Observable<BrowseList> listBrowseHistory(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Removes one entry by id, while browse/clear empties the whole history; ApiClient wraps only
     * the clear.
     */
    @FormUrlEncoded
    @POST("browse/delete")
    Observable<BaseMessageEntity> deleteBrowse(@Field("id") int id);

    @POST("browse/clear")
    Observable<BaseMessageEntity> clearBrowseHistory();

    @GET("knowledge/collect/list")
    Observable<KnowledgeList> listKnowledge(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Sends the same request as listKnowledge.
     */
    @GET("knowledge/collect/list")
    Observable<KnowledgeList> getKnowledgeList(@Query("page") int page, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("knowledge/collect/add")
    Observable<BaseMessageEntity> collect(@Field("knowledgeId") int knowledgeId);

    /**
     * Sends the same request as collect.
     */
    @FormUrlEncoded
    @POST("knowledge/collect/add")
    Observable<BaseMessageEntity> collectKnowledge(@Field("knowledgeId") int knowledgeId);

    @FormUrlEncoded
    @POST("knowledge/collect/delete")
    Observable<BaseMessageEntity> deleteKnowledge(@Field("knowledgeId") int knowledgeId);

    @GET("integral/detail/validate")
    Observable<DetailValidate> validateIntegralDetail();
}
