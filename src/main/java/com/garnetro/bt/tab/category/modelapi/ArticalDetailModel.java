/*
 * Wraps the TabCategoryApi service for the article detail screen, forwarding comment posts and
 * comment replies to it and returning the service's Observables unchanged, so subscribing and
 * threading are left to the caller.
 */
package com.garnetro.bt.tab.category.modelapi;

import com.garnetro.bt.base.BaseModel;

import okhttp3.ResponseBody;

import rx.Observable;

public class ArticalDetailModel extends BaseModel<TabCategoryApi,ArticalDetailModel> {
/**
 * The URL is handed to BaseModel, which decides how the service is built from it.
 */
public ArticalDetailModel(String url) {
        super(url);
        }

public Observable<ResponseBody> sendCommen(String directoryNUm,String content){
        return getService().sendCommenContent(directoryNUm, content);
        }

public Observable<ResponseBody> repeatCommen(int commenId,String content){
        return getService().repeatCommen(commenId,content);
        }

@Override
protected Class<TabCategoryApi> getServiceClass() {
        return TabCategoryApi.class;
        }
        }
