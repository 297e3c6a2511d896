/*
 * Serves the category vegetable list and the article category list from TabCategoryApi, passing
 * its arguments straight through to the service.
 */
package com.garnetro.bt.tab.category.modelapi;

import com.garnetro.bt.base.BaseModel;

import okhttp3.ResponseBody;

import rx.Observable;

public class TabCategoryModel extends BaseModel<TabCategoryApi,TabCategoryModel> {
    public TabCategoryModel() {
        // Unlike ArticalDetailModel, this model passes null as the URL to BaseModel.
        super(null);
    }

    public Observable<ResponseBody> getCategory(String token,String categoryNum){

        return getService().getVagetableList(token,categoryNum);
    }

    public Observable<ResponseBody> getArtical(){

        // Passes null for the single form field, which Retrofit then leaves out of the request
        // body.
        return getService().getArticalList(null);
    }

    @Override
    protected Class<TabCategoryApi> getServiceClass() {
        return TabCategoryApi.class;
    }
}
