/*
 * Declares the Retrofit endpoints used by the category tab and the article detail screen. Each is
 * a form-encoded POST whose relative path is resolved against the base URL the service is built
 * with. Each returns the raw ResponseBody as an RxJava Observable, so callers parse the text
 * themselves.
 */
package com.garnetro.bt.tab.category.modelapi;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface TabCategoryApi {
    @FormUrlEncoded
    @POST("app/api/v1/cook/book/category/list")
    Observable<ResponseBody> getVagetableList(@Field("token") String token, @Field("categoryNumber") String categoryNumber);

    @FormUrlEncoded
    @POST("app/api/v1/article/category/list")
    Observable<ResponseBody> getArticalList(@Field("") String s);

    @FormUrlEncoded
    @POST("app/api/v1/article/list")
    Observable<ResponseBody> getArticalListList(@Field("categoryNumber")String categoryNumber,@Field("page")String page);
    //分享
    @FormUrlEncoded
    @POST("app/api/v1/share/directory/content")
    Observable<ResponseBody> getArticalShare(@Field("directoryNumber")String directoryNumber);
    @FormUrlEncoded
    @POST("app/api/v1/comment/save")
    Observable<ResponseBody> sendCommenContent(@Field("directoryNumber")String directoryNumber, @Field("content") String conmmenContent);

    //方案是否收藏
    @FormUrlEncoded
    @POST("app/api/v1/article/collection/status")
    Observable<ResponseBody> articalDetailIsCollect(@Field("directoryNumber")String directoryNumber);
    @FormUrlEncoded
    @POST("app/api/v1/comment/reply")
    Observable<ResponseBody> repeatCommen(@Field("id")int id,@Field("content") String content);
}
