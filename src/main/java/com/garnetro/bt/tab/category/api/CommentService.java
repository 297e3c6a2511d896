/*
 * Comment client on CategoryApi whose base URL comes from its constructor. getArticleList posts a
 * new comment through saveComment, and replyComment forwards to the reply endpoint; both return
 * the raw body.
 */
package com.garnetro.bt.tab.category.api;

import com.garnetro.bt.base.ApiClient;

import okhttp3.ResponseBody;

import rx.Observable;

public class CommentService extends ApiClient<CategoryApi,CommentService>{

	public CommentService(String baseUrl) {
		super(baseUrl);
	}

	@Override
	protected Class<CategoryApi> getServiceClass() {
		return CategoryApi.class;
	}

	public Observable<ResponseBody> getArticleList(String directoryNumber, String content) {

		return createMainApi().saveComment(directoryNumber,content);
	}

	public Observable<ResponseBody> replyComment(int commentNumber, String replyContent) {
		return createMainApi().replyComment(commentNumber,replyContent);
	}
}
