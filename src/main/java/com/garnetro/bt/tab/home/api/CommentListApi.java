/*
 * Exposes HomeApi calls for a content detail screen. Each method returns the service call's
 * Observable of the raw response body. Most methods go through createMainApi, but addReply uses
 * createSearchApi and searchComments uses createSnsApi. A change to those two factories therefore
 * affects only those methods. Arguments pass through unchanged, apart from the fixed 1 added to
 * getCommentList, saveComment and getProduceDirectoryList.
 */
package com.garnetro.bt.tab.home.api;

import com.garnetro.bt.base.ApiClient;

import okhttp3.ResponseBody;

import rx.Observable;

public class CommentListApi extends ApiClient<HomeApi, CommentListApi> {

    public CommentListApi(String apiUrl) {
        super(apiUrl);
    }

    @Override
    protected Class<HomeApi> getServiceClass() {
        return HomeApi.class;
    }

    public Observable<ResponseBody> fetchComments(int topicId, String topicKeyword) {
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
    public Observable<ResponseBody> addComment(String folderId) {
        return createMainApi()
                .supportDirectory(folderId);
    }

    public Observable<ResponseBody> addReply(String branchBeanPosition) {
        // Unlike the methods around it, this one goes through createSearchApi. branchBeanPosition
        // becomes getFoodProductList's single argument.
        return createSearchApi()
                .getFoodProductList(branchBeanPosition);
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

    public Observable<ResponseBody> searchComments(String productDirectoryKeyWord) {
        // Goes through createSnsApi and always sends 1 as the second argument of
        // getProduceDirectoryList.
        return createSnsApi()
                .getProduceDirectoryList(productDirectoryKeyWord,1);
    }
}
