/*
 * Loads the hot search words for MainSearchActivity. onCreate registers request id 1, whose
 * factory calls homeService.fetchHotCi with the network work on the io scheduler and the result
 * delivered on the main thread, and loadHotWords starts that id. The success handler copies each
 * entry's name into a string list and hands it to the activity, and both handlers then clear
 * hotWords. homeService is set by MainSearchPresenterInjector and is read only inside the factory,
 * so injection has to happen before loadHotWords is called.
 */
package com.garnetro.bt.tab.home.presenter;

import android.os.Bundle;

import com.garnetro.bt.base.BaseView;
import com.garnetro.bt.tab.home.MainSearchActivity;
import com.garnetro.bt.tab.home.api.HomeApi2;
import com.garnetro.bt.tab.home.bean.MainSearchHotCiBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func0;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainSearchPresenter extends BaseView<MainSearchActivity> {

    HomeApi2 homeService;
    Map<String,String> hotWords=new HashMap<>();
    int pageNumber = 1;



    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);


        //加载热词
        restartable(1, new Func0<Observable<MainSearchHotCiBean>>() {
                    @Override
                    public Observable<MainSearchHotCiBean> call() {
                        return homeService.fetchHotCi()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }
                },
                (mainSearchActivity, bean) -> {

                    List<MainSearchHotCiBean.HotCiList> list = bean.getData().getList();
                    List<String> words=new ArrayList<>();
                    // A null or empty list skips setHotWords, so the activity keeps the words it
                    // already had. A list of three entries becomes a three-name list in the
                    // server's order.
                    if(list!=null&&list.size()!=0){
                        for (int m = 0; m <  list.size(); m++) {
                            words.add(list.get(m).getName());
                        }

                        mainSearchActivity.setHotWords(words);
                    }

                    hotWords.clear();
                }, (mainSearchActivity, throwable) -> {
                    System.out.print("sss");
                    hotWords.clear();
                });
        //加载热词




    }




    public void loadHotWords(){


        // Id 1 is the only id registered in onCreate.
        start(1);
    }



}
