/*
 * Declares form-encoded POST endpoints for the magazine feature. Each returns the raw response
 * body as an RxJava Observable, so callers parse the JSON themselves. Most calls are keyed by a
 * journal number; the content list also needs a selection number, and the speech save sends a
 * content string. The list and price calls send one form field with an empty name. Paths are
 * resolved against the base URL of the Retrofit instance that creates the interface.
 */
package com.garnetro.bt.tab.origin;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import com.alibaba.fastjson.JSON;

public interface TabMagazineApi {

    @FormUrlEncoded
    @POST("shop/api/v2/journal/list")//  杂志主页
    Observable<ResponseBody> getTabMagazineList(@Field("") String s);
    @FormUrlEncoded
    @POST("shop/api/v2/journal/directory")//根据期刊编号获取目录页杂志内容  获取杂志内容目录
    Observable<ResponseBody> getMagazineDetail(@Field("number") String number);
    @FormUrlEncoded
    @POST("shop/api/v2/journal/content/list")//根据目录编号获取内容列表  获取单篇的内容列表
    Observable<ResponseBody> getSelectObjList(@Field("number") String number, @Field("selectionNumber") String selectionNumber);
    @FormUrlEncoded
    @POST("shop/api/v2/journal/download/complete")//上传图文绘本下载完成  通知上传下载完成
    Observable<ResponseBody> originLoadFinish(@Field("number") String number);

    @FormUrlEncoded
    @POST("shop/api/v2/journal/download/status")//上传图文绘本下载状态   检测当前杂志是否已经下载
    Observable<ResponseBody> checkIfLood(@Field("number") String number);

    @FormUrlEncoded
    @POST("shop/api/v2/journal/speech/save")//上传图文绘本跟读成绩
    Observable<ResponseBody> toUpAfterRead(@Field("number") String number, @Field("content") String content);
    @FormUrlEncoded
    @POST("shop/api/v2/journal/cook/book/list")//菜单列表返回数据
    Observable<ResponseBody> getCurrentCookBook(@Field("number") String number);

    @FormUrlEncoded
    @POST("shop/api/v1/journal/price/list")
    Observable<ResponseBody> getMagazinePrice(@Field("") String s);
}
