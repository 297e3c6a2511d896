package com.garnetro.bt.tab.category.api;

import okhttp3.ResponseBody;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.o;

import rx.c_2;

/**
 * Every method returns the raw body. Callers read it as a string and parse it themselves.
 */
public interface CategoryApi {

	/**
	 * CategoryService always passes an empty string here.
	 */
	@e
	@o(a = "app/api/v2/cook/book/category/list")
	c_2<ResponseBody> getCookBookCategories(@c(a = "")String number);

	/**
	 * CategoryService passes null here.
	 */
	@e
	@o(a = "app/api/v1/article/category/list")
	c_2<ResponseBody> getArticleCategories(@c(a = "")String number);

	/**
	 * 获取文章
	 * @param number 文章标签
	 * @param page 文章页码数
	 */
	@e
	@o(a = "app/api/v1/article/list")
	c_2<ResponseBody> getArticleList(@c(a = "categoryNumber")String number,
									 @c(a = "page")String page);

	/**
	 * Reached from CommentService.getArticleList.
	 */
	@e
	@o(a = "app/api/v1/comment/save")
	c_2<ResponseBody> saveComment(@c(a = "directoryNumber")String directoryNumber,
							   @c(a = "content")String content);
	/**
	 * 回复评论
	 * @param id 评论id
	 */
	@e
	@o(a = "app/api/v1/comment/reply")
	c_2<ResponseBody> replyComment(@c(a = "id")int id,
								  @c(a = "content")String content);

	@e
	@o(a = "app/api/v1/article/collection/status")
	c_2<ResponseBody> getCollectionStatus(@c(a = "directoryNumber")String directoryNumber);
	@e
	@o(a = "app/api/v1/share/directory/content")
	c_2<ResponseBody> getShareDirectoryContent(@c(a = "directoryNumber")String directoryNumber);
}
