/*
 * Network model for the start screen that exposes three remote calls, each returning the raw HTTP
 * body as an Observable for the caller to parse. It binds to the TabHomeApi service interface
 * through its base class.
 */
package com.garnetro.bt.tab.login.apimodule;

import com.garnetro.bt.base.BaseModel;
import com.garnetro.bt.tab.home.modelapi.TabHomeApi;

import okhttp3.ResponseBody;

import rx.Observable;

public class NewActivityModel extends BaseModel<TabHomeApi, NewActivityModel> {
    public NewActivityModel(String singleVedioEntityBaseUrl) {
        // The base URL is handed to BaseModel, which builds the service proxies used below.
        super(singleVedioEntityBaseUrl);
    }

    @Override
    protected Class<TabHomeApi> getServiceClass() {
        return TabHomeApi.class;
    }

    public Observable<ResponseBody> enterNewactivity(int type) {
        // Unlike the two methods below, this call goes through getServiceTwo rather than
        // getService.
        return getServiceTwo().startAdvertisment(type);
    }

    public Observable<ResponseBody> getToken(String login_name,int type,String client_id,String channel,String mac_code){
        return getService().getToken(login_name,type,client_id,channel,mac_code);
    }

    public Observable<ResponseBody> getNewVersion(String version,int type){
        return getService().getNewVersion(version,type);
    }
}
