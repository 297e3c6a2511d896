/*
 * Wraps the TabHomeApi calls a detail screen needs: dianZan and share data for a directory number,
 * that number's comment list, and sending a new comment to it. It also covers the per-comment
 * actions keyed by an int id. Every method forwards its arguments to getService() in the same
 * order and returns the Observable as is. VideoDetailModel exposes the same set of methods.
 */
package com.garnetro.bt.tab.home.modelapi;

import com.garnetro.bt.base.BaseModel;

import okhttp3.ResponseBody;

import rx.Observable;

public class ContentDetailModel extends BaseModel<TabHomeApi,ContentDetailModel>{
    public ContentDetailModel(String baseUrl) {
        super(baseUrl);
    }

    @Override
    protected Class<TabHomeApi> getServiceClass() {
        return TabHomeApi.class;
    }

    public Observable<ResponseBody> dianZan(String directoryNumber) {
        return getService().dianZan(directoryNumber);
    }

    public Observable<ResponseBody> getShareContent(int type, String num) {
        return getService().getShareContent(type, num);
    }
    public Observable<ResponseBody> getCommenTalkList(String num) {
        return getService().commenTalkList(num);
    }
    /**
     * num becomes the directoryNumber field and commen becomes the content field of the
     * comment/save form body.
     */
    public Observable<ResponseBody> sendCommen(String num, String commen) {
        return getService().sendCommenContent( num,  commen);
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
