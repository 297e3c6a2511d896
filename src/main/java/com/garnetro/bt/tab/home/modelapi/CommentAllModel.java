/*
 * Thin model over TabHomeApi for a paged comment list plus reply, commenZan, report and delete on
 * a single comment. Each method returns the Retrofit Observable from getService() unchanged, so no
 * request runs until a caller subscribes.
 */
package com.garnetro.bt.tab.home.modelapi;

import com.garnetro.bt.base.BaseModel;

import okhttp3.ResponseBody;

import rx.Observable;

public class CommentAllModel extends BaseModel<TabHomeApi, CommentAllModel> {
    public CommentAllModel(String baseUrl) {
        super(baseUrl);
    }

    @Override
    protected Class<TabHomeApi> getServiceClass() {
        return TabHomeApi.class;
    }

    /**
     * page and num are sent as the page and directoryNumber form fields of
     * app/api/v1/comment/list, in that order.
     */
    public Observable<ResponseBody> getCommentAliiList(int page, String num) {
        return getService().getCommentAllList( page,num);
    }
    public Observable<ResponseBody> repeatCommen(int id, String content) {
        return getService().repeatCommen(id, content);
    }

    public Observable<ResponseBody> commenZan(int id) {
        return getService().commenZan(id);
    }
    public Observable<ResponseBody> reportCommen(int id, String content) {
        return getService().reportCommen(id, content);
    }
    public Observable<ResponseBody> deleteComment(int id) {
        return getService().deleteComment(id);
    }
}
