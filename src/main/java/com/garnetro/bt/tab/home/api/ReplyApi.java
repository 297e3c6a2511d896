/*
 * Wraps three main-service HomeApi calls for the reply list screen. Arguments pass through
 * unchanged, and each method returns the call's Observable of the raw body.
 */
package com.garnetro.bt.tab.home.api;

import com.garnetro.bt.base.ApiClient;

import okhttp3.ResponseBody;

import rx.Observable;

public class ReplyApi extends ApiClient<HomeApi, ReplyApi> {

    public ReplyApi(String apiUrl) {
        super(apiUrl);
    }

    @Override
    protected Class<HomeApi> getServiceClass() {
        return HomeApi.class;
    }

    public Observable<ResponseBody> fetchReplies(int page) {
        // The page number is forwarded as is; ReplyAllPresenter supplies it from loadTalkList.
        return createMainApi()
                .getMsgCommentList(page);

    }


    public Observable<ResponseBody> fetchReplyList(int topicId, String topicKeyword) {
        // ReplyAllPresenter passes an id it has already parsed from text.
        return createMainApi()
                .replyComment(topicId, topicKeyword);

    }

    public Observable<ResponseBody> fetchReplyDetail(int commentId, String replyKey) {
        return createMainApi()
                .reportComment(commentId, replyKey);
    }
}
