/*
 * Serves a paged list from app/api/v1/msg/comment/list plus reply, report and delete on a comment
 * id. Each call is forwarded to getService() unchanged.
 */
package com.garnetro.bt.tab.home.modelapi;

import com.garnetro.bt.base.BaseModel;

import okhttp3.ResponseBody;

import rx.Observable;

public class ReplayAllModel extends BaseModel<TabHomeApi,ReplayAllModel> {

    public ReplayAllModel(String baseUrl) {
        super(baseUrl);
    }

    @Override
    protected Class<TabHomeApi> getServiceClass() {
        return TabHomeApi.class      ;
    }

    /**
     * page is the only form field sent; unlike CommentAllModel, this model has no commenZan
     * method.
     */
    public Observable<ResponseBody> getAllReplays(int page) {
        return getService().getUserAllCommentList(page);
    }

    public Observable<ResponseBody> repeatCommen(int id, String content) {
        return getService().repeatCommen(id, content);
    }

    public Observable<ResponseBody> reportCommen(int id, String content) {
        return getService().reportCommen(id, content);
    }
    public Observable<ResponseBody> deleteComment(int id) {
        return getService().deleteComment(id);
    }
}
