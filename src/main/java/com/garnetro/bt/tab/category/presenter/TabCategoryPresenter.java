/*
 * Loads vegetable categories for CategoryVegetablesFragment. onStartPresenterMain stores the token
 * and category number, then starts the restartable registered in onCreate. Its factory requests
 * the data on an IO thread and delivers the body on the main thread. The body is parsed with Gson,
 * and only when its code is 0 are the main list and the sub list from its data passed together to
 * setCategoryData.
 */
package com.garnetro.bt.tab.category.presenter;

import android.os.Bundle;

import com.garnetro.bt.base.BasePresenter;
import com.garnetro.bt.tab.category.CategoryVegetablesFragment;
import com.garnetro.bt.tab.category.bean.CategoryVagetableBean;
import com.garnetro.bt.tab.category.modelapi.TabCategoryModel;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class TabCategoryPresenter extends BasePresenter<CategoryVegetablesFragment> {
    public static final int START_CATEGORY = 1;
    @Inject
    TabCategoryModel categoryModel;
    /**
     * Request arguments that fetchCategory reads when the restartable builds its Observable; both
     * are null until onStartPresenterMain runs.
     */
    String categoryNumber;
    String token;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableLatestCache(START_CATEGORY, new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        return fetchCategory();
                    }
                },
                (callBack, body) -> {
                    try {
                        String categoryResult = body.string();
                        if (!CommonUtils.isNull(categoryResult)) {
                            Gson gson=new Gson();
                            CategoryVagetableBean categoryVagetableBean= gson.fromJson(categoryResult,CategoryVagetableBean.class);
                            // Any other code, for example 1, skips the view; any exception thrown
                            // while reading or parsing is caught below and printed.
                            if (categoryVagetableBean.getCode()==0){
                                List<CategoryVagetableBean.VagetableList> subList= categoryVagetableBean.getData().getSubList();
                                callBack.setCategoryData(categoryVagetableBean.getData().getList(),subList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    System.out.print("Sss");
                },
                (activity, throwable) -> {
                    System.out.print("sss");
                });
    }

    /**
     * subscribeOn and observeOn are in the opposite order to the other presenters, but the call
     * still runs on IO and results still arrive on the main thread.
     */
    private Observable<ResponseBody> fetchCategory() {
        return categoryModel.getCategory(token,categoryNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The fields are set before start so the factory sees the new token and category number.
     */
    public void onStartPresenterMain(String token,String categoryNumber) {
        this.categoryNumber=categoryNumber;
        this.token=token;
        start(START_CATEGORY);

    }


}
