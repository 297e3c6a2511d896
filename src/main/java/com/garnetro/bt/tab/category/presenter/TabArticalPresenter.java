/*
 * Loads the article category list for CategoryArticalFragment. setStartArtical starts the
 * restartable registered in onCreate, whose factory requests the list on an IO thread and delivers
 * it on the main thread. The body is parsed with Gson into a CategoryArticalBean, and a list that
 * is not empty goes to showArticals. Empty bodies, empty lists and errors leave the fragment
 * unchanged.
 */
package com.garnetro.bt.tab.category.presenter;

import android.os.Bundle;

import com.garnetro.bt.base.BasePresenter;
import com.garnetro.bt.tab.category.CategoryArticalFragment;
import com.garnetro.bt.tab.category.bean.CategoryArticalBean;
import com.garnetro.bt.tab.category.modelapi.TabCategoryModel;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class TabArticalPresenter extends BasePresenter<CategoryArticalFragment> {
    /**
     * Restartable id; it only has to be unique within this presenter, so it can share its value
     * with TabCategoryPresenter.
     */
    public static final int START_ARTICAL=1;
    @Inject
    TabCategoryModel tabCategoryModel;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableLatestCache(START_ARTICAL, new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {
                return fetchArticalList();
            }


        },
                (callBack, body) -> {
                    // Read and parse errors are caught here and treated as a failed load.
                    try {
                        // Example: if the JSON has no data.list, or data.list is [], then dataList
                        // is null or has size 0 and showArticals is not called.
                        String categoryResult = body.string();
                        if (!CommonUtils.isNull(categoryResult)) {
                            Gson gson=new Gson();
                            CategoryArticalBean categoryArticalBean=gson.fromJson(categoryResult,CategoryArticalBean.class);
                            List<CategoryArticalBean.ArticalList> dataList=categoryArticalBean.getData().getList();
                            if (dataList!=null&&dataList.size()>0){
                                callBack.showArticals(dataList);
                            }
                        }
                        System.out.print("ss");
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> {
                    System.out.print("ss");
                });
    }

    /**
     * The model call runs on the IO scheduler, and results arrive on the main thread where the
     * view callback touches the fragment.
     */
    private Observable<ResponseBody> fetchArticalList() {
        return tabCategoryModel.getArtical()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    /**
     * Starts the restartable registered in onCreate, so onCreate must have run before this is
     * called.
     */
    public void setStartArtical(){
        start(START_ARTICAL);
    }
}
