/*
 * Exposes the same detail-screen calls as ContentDetailModel, method for method. These cover
 * dianZan and share data for a directory number, that number's comments, sending a comment, and
 * reply, commenZan, report and delete for a comment id. Each method passes its arguments to
 * getService() without change and returns the Observable, leaving handling of the response to the
 * subscriber.
 */
package com.garnetro.bt.tab.home.modelapi;

import com.garnetro.bt.base.BaseModel;

import okhttp3.ResponseBody;

import rx.Observable;

public class VideoDetailModel extends BaseModel<TabHomeApi,VideoDetailModel> {
    public VideoDetailModel(String baseUrl) {
        super(baseUrl);
    }

    @Override
    protected Class<TabHomeApi> getServiceClass() {
        return TabHomeApi.class;
    }

    public Observable<ResponseBody> dianZan(String directoryNumber) {
        return getService().dianZan(directoryNumber);
    }

    /**
     * type and num go out as the type and number form fields of promote/share/directory.
     */
    public Observable<ResponseBody> getShareContent(int type, String num) {
        return getService().getShareContent(type, num);
    }
    public Observable<ResponseBody> getCommenTalkList(String num) {
        return getService().commenTalkList(num);
    }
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
