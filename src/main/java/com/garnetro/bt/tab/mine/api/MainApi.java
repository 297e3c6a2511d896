/*
 * Declares the Retrofit endpoints for the user's account, collections, viewing history, feedback
 * and profile edits. Each call is a POST whose path is resolved against the base URL of the
 * Retrofit instance that creates this interface. Each returns an RxJava Observable of the raw
 * ResponseBody, which the caller reads and parses. All calls except the avatar upload send
 * form-encoded fields.
 */
package com.garnetro.bt.tab.mine.api;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface MainApi {
    @POST("app/api/v1/user/logout")
    @FormUrlEncoded
    Observable<ResponseBody> outLogin(@Field("") String str);

    @POST("app/api/v1/user/view/del")
    @FormUrlEncoded
    Observable<ResponseBody> clearSeeHis(@Field("") String str);

    @POST("app/api/v1/user/collection/article/list")
    @FormUrlEncoded
    Observable<ResponseBody> getMyCollectArtical(@Field("page") int i);

    /**
     * This call passes the token as a form field, as do getMySupport, myAttention, getRecentView
     * and suggestionFankui. The other list calls send only the page.
     */
    @POST("app/api/v1/user/collection/cook/book/list")
    @FormUrlEncoded
    Observable<ResponseBody> getMyCollectVegatable(@Field("token") String str, @Field("page") int i);

    @POST("app/api/v1/tips/user/collection")
    @FormUrlEncoded
    Observable<ResponseBody> getMyCollectTips(@Field("page") int i);

    @POST("app/api/v1/directory/failarmy/user/collection")
    @FormUrlEncoded
    Observable<ResponseBody> getMyCollHeJi(@Field("page") int i);

    @POST("shop/api/v1/journal/subscibe")
    @FormUrlEncoded
    Observable<ResponseBody> myMagazineSub(@Field("") String str);

    @POST("app/api/v1/user/recommend/list")
    @FormUrlEncoded
    Observable<ResponseBody> getMySupport(@Field("token") String str);

    @POST("app/api/v1/chef/show/attention")
    @FormUrlEncoded
    Observable<ResponseBody> myAttention(@Field("token") String str, @Field("page") int id);

    @POST("app/api/v1/user/view/list")
    @FormUrlEncoded
    Observable<ResponseBody> getRecentView(@Field("token") String str, @Field("page") int id);

    @POST("app/api/v1/msg/advice/save")
    @FormUrlEncoded
    Observable<ResponseBody> suggestionFankui(@Field("phoneVersion") String phoneVersion, @Field("content") String content, @Field("token") String token);

    @POST("app/api/v1/user/update/nick")
    @FormUrlEncoded
    Observable<ResponseBody> setNickName(@Field("nickName") String name);

    @POST("app/api/v1/user/update/sex")
    @FormUrlEncoded
    Observable<ResponseBody> setSex(@Field("sex") int sex);

    @POST("app/api/v1/user/update/address")
    @FormUrlEncoded
    Observable<ResponseBody> setAren(@Field("country") String name);

    /**
     * Sends the current password and the new one as separate form fields.
     */
    @POST("app/api/v1/user/update/password")
    @FormUrlEncoded
    Observable<ResponseBody> getChangePass(@Field("password") String name, @Field("newPassword") String name1);

    /**
     * The birthday is sent as a long form field, and its unit is set by the caller.
     */
    @POST("app/api/v1/user/update/birthday")
    @FormUrlEncoded
    Observable<ResponseBody> setBirthday(@Field("birthday") long time);

    @POST("app/api/v1/user/update/constellation")
    @FormUrlEncoded
    Observable<ResponseBody> setStar(@Field("constellation") String name);

    /**
     * In this multipart upload, the token goes as a part named token. The image part takes its
     * name and content headers from the MultipartBody.Part that the caller builds.
     */
    @Multipart
    @POST("app/api/v1/user/upload/head")
    Observable<ResponseBody> upHeadToService(@Part("token") String str, @Part MultipartBody.Part head);

}
