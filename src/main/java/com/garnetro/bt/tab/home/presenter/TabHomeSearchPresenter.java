/*
 * Loads hot search terms for the main search screen. onCreate registers the START_HOT_BEAN
 * request, and startPresenter starts it. The model call runs on the IO scheduler, and its result
 * reaches onHotCiLoaded or onHotCiError on the main thread. Both handlers clear the searchHistory
 * map.
 */
package com.garnetro.bt.tab.home.presenter;

import android.os.Bundle;

import com.garnetro.bt.base.BasePresenter;
import com.garnetro.bt.tab.home.MainSearchActivity;
import com.garnetro.bt.tab.home.bean.MainSearchHotCiBean;
import com.garnetro.bt.tab.home.modelapi.TabHomeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TabHomeSearchPresenter extends BasePresenter<MainSearchActivity> {
    public static final int START_HOT_BEAN = 1;
    public static final int START_CODE = 0;

    @Inject TabHomeModel tabHomeModel;
    Map<String, String> searchHistory = new HashMap<>();
    int page = 1;

    @Override protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableLatestCache(START_HOT_BEAN,
                () -> tabHomeModel.getMainSearchHotCi()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()), this::onHotCiLoaded, this::onHotCiError);
    }

    /**
     * Collects each entry's name in list order, so entries named A and B give [A, B]. setHotCiData
     * is called only when the list is non-null and non-empty. An empty result therefore leaves the
     * activity untouched.
     */
    void onHotCiLoaded(MainSearchActivity activity, MainSearchHotCiBean searchHotBean) {
        List<MainSearchHotCiBean.HotCiList> ciList = searchHotBean.getData().getList();
        List<String> list = new ArrayList<>();
        if (ciList != null && ciList.size() != 0) {
            for (int i = 0; i < ciList.size(); i++) {
                list.add(ciList.get(i).getName());
            }
            activity.setHotCiData(list);
        }
        searchHistory.clear();
    }

    /**
     * Nothing is shown to the user on failure; the map is still cleared, just as on success.
     */
    void onHotCiError(MainSearchActivity activity, Throwable e) {
        System.out.print("sss");
        searchHistory.clear();
    }

    public void startPresenter() {
        start(START_HOT_BEAN);
    }
}
