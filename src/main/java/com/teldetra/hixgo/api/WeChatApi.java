package com.teldetra.hixgo.api;

import com.teldetra.hixgo.models.wechat.AuthResult;
import com.teldetra.hixgo.models.wechat.WeChatUserInfo;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * Paths are relative to WeChatApiClient's base URL. Each parameter is sent as the query key named in
 * its annotation. Both results arrive on the main thread.
 */
public interface WeChatApi {

    @GET("oauth2/access_token")
    Observable<AuthResult> requestAccessToken(@Query("appid") String appId,
                                              @Query("secret") String secretId,
                                              @Query("code") String code,
                                              @Query("grant_type") String grantType);

    @GET("userinfo")
    Observable<WeChatUserInfo> getUserInfo(@Query("access_token") String token,
                                           @Query("openid") String openId);

}
