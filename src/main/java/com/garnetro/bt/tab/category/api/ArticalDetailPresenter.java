/*
 * Posts an article comment or a reply through commentService and passes the server's text to
 * ArticalDetailActivity. submitComment and submitReply store their arguments in fields, then call
 * start with COMMENT or SUBMIT. The factory registered in onCreate for that id reads those fields
 * to build the request, so the fields must be set before start is called.
 */
package com.garnetro.bt.tab.category.api;

import android.os.Bundle;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseView;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.utils.CommonUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.functions.Func0;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticalDetailPresenter extends BaseView<ArticalDetailActivity>{
	private static final int COMMENT=10;
	private static final int SUBMIT=11;
	/**
	 * Package-private so ArticalDetailPresenter_MembersInjector in the same package can assign it;
	 * it stays null until that injection runs.
	 */
	CommentService commentService;
	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);

		register(COMMENT, new Func0<Observable<ResponseBody>>() {
			@Override
			public Observable<ResponseBody> call() {
				// CommentService.getArticleList posts to comment/save. subscribeOn(io) keeps the
				// network call off the main thread, and observeOn delivers the body back on the
				// main thread.
				return commentService.getArticleList(directoryNumber,content)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeOn(Schedulers.io());
			}
		}, (activity,body)->{
			try {
				// A read failure is only printed, and a result that CommonUtils.isNull rejects is
				// dropped, so in either case the activity gets no call.
				String result=body.string();
				if(!CommonUtils.isNull(result)){

					activity.refreshComments(result);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}, (activity,throwable)->{

			activity.showCustomToast(activity.getResources().getString(R.string.meiwang));
		});


		register(SUBMIT, new Func0<Observable<ResponseBody>>() {
			@Override
			public Observable<ResponseBody> call() {
				return commentService.replyComment(commentId,replyContent)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeOn(Schedulers.io());
			}
		}, (activity,body)->{
			try {
				String result=body.string();
				if(!CommonUtils.isNull(result)){

					activity.handleCommentResult(result);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}, (activity,throwable)->{

			activity.showCustomToast(activity.getResources().getString(R.string.meiwang));
		});


	}

	private String directoryNumber;
	private String content;
	/**
	 * For submitComment("d1", "hi"), the COMMENT request posts directoryNumber=d1 and content=hi.
	 */
	public void submitComment(String directoryNumber, String content) {
		this.content=content;
		this.directoryNumber=directoryNumber;
		start(COMMENT);
	}

	private String replyContent;
	private int commentId;
	public void submitReply(int commentId, String replyContent) {

		this.commentId=commentId;
		this.replyContent=replyContent;
		start(SUBMIT);
	}
}
