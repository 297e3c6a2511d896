/*
 * Wraps the HomeApi service in methods for the comment screen's presenter. Each method gets the
 * service from createMainApi and returns that call's Observable of the raw response body.
 * Arguments are forwarded unchanged, and two methods add a fixed 1 as a trailing argument.
 */
package com.garnetro.bt.tab.home.api;

import com.garnetro.bt.base.ApiClient;

import okhttp3.ResponseBody;

import rx.Observable;

public class CommentApi extends ApiClient<HomeApi, CommentApi> {

    public CommentApi(String apiUrl) {
        super(apiUrl);
    }

    @Override
    protected Class<HomeApi> getServiceClass() {
        // Matches the first generic argument, so the create methods inherited from ApiClient work
        // with the HomeApi interface.
        return HomeApi.class;
    }

    public Observable<ResponseBody> fetchComments(int topicId, String topicKeyword) {
        // The third argument of getCommentList is always 1, so callers cannot choose it.
        return createMainApi()
                .getCommentList(topicId, topicKeyword,1);

    }


    public Observable<ResponseBody> fetchCommentsSorted(int commentId, String sortKey) {
        return createMainApi()
                .replyComment(commentId, sortKey);
    }

    public Observable<ResponseBody> fetchCommentsByKey(String keyWord, String code) {
        return createMainApi()
                .saveComment(keyWord,code,1);
    }

    public Observable<ResponseBody> fetchCommentCount(int id) {
        return createMainApi()
                .supportComment(id);
    }

    public Observable<ResponseBody> fetchCommentReplies(int commentId, String replyKey) {
        return createMainApi()
                .reportComment(commentId,replyKey);
    }

    public Observable<ResponseBody> fetchCommentDetail(int id) {
        return createMainApi()
                .deleteComment(id);
    }
}
