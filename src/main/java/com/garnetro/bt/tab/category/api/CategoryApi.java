/*
 * Retrofit endpoint definitions for category, article and comment calls. Each method sends a
 * form-encoded POST to a path relative to the client's base URL and returns the raw body as an
 * RxJava Observable, leaving parsing to callers.
 */
package com.garnetro.bt.tab.category.api;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CategoryApi {

	@FormUrlEncoded
	@POST("app/api/v2/cook/book/category/list")
	Observable<ResponseBody> getCookBookCategories(@Field("")String number);

	@FormUrlEncoded
	@POST("app/api/v1/article/category/list")
	Observable<ResponseBody> getArticleCategories(@Field("")String number);

	/**
	 * 获取文章
	 * @param number 文章标签
	 * @param page 文章页码数
	 */
	@FormUrlEncoded
	@POST("app/api/v1/article/list")
	Observable<ResponseBody> getArticleList(@Field("categoryNumber")String number,
									 @Field("page")String page);

	/**
	 * Used by CommentService.getArticleList; the two arguments become the form fields
	 * directoryNumber and content.
	 */
	@FormUrlEncoded
	@POST("app/api/v1/comment/save")
	Observable<ResponseBody> saveComment(@Field("directoryNumber")String directoryNumber,
							   @Field("content")String content);
	/**
	 * 回复评论
	 * @param id 评论id
	 */
	@FormUrlEncoded
	@POST("app/api/v1/comment/reply")
	Observable<ResponseBody> replyComment(@Field("id")int id,
								  @Field("content")String content);

	@FormUrlEncoded
	@POST("app/api/v1/article/collection/status")
	Observable<ResponseBody> getCollectionStatus(@Field("directoryNumber")String directoryNumber);
	@FormUrlEncoded
	@POST("app/api/v1/share/directory/content")
	Observable<ResponseBody> getShareDirectoryContent(@Field("directoryNumber")String directoryNumber);
}
