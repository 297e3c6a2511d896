package com.garnetro.bt.tab.video.api;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Video tab requests. A video is a directory entry, so its detail is the cook book detail keyed by
 * directoryNumber.
 */
public interface VideoApi {
    @FormUrlEncoded
    @POST("app/api/v1/video/list")
    Observable<ResponseBody> getVideoList(@Field("page") int page, @Field("token") String token);

    @FormUrlEncoded
    @POST("app/api/v1/cook/book/detail")
    Observable<ResponseBody> getOneVideo(@Field("directoryNumber") String directoryNumber, @Field("token") String token);
}
