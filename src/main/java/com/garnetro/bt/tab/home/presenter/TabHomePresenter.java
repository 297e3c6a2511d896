/*
 * Drives the home tab. onCreate registers nineteen request ids with restartable. Each id pairs a
 * HomeApi2 call, with network work on the io scheduler and results on the main thread, with a
 * success handler and an error handler. loadData stores its arguments and starts ten of those ids.
 * Most success handlers read the whole body as a string, parse it with Gson and act only when the
 * bean's code is 0, while id 9 passes the raw text on. Every error handler only prints, so a
 * failed request leaves the fragment unchanged.
 */
package com.garnetro.bt.tab.home.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.garnetro.bt.App;
import com.garnetro.bt.base.BaseView;
import com.garnetro.bt.tab.home.TabHomeFragment;
import com.garnetro.bt.tab.home.api.HomeApi2;
import com.garnetro.bt.tab.home.bean.Banner;
import com.garnetro.bt.tab.home.bean.BeautifulFoodPeople;
import com.garnetro.bt.tab.home.bean.HomeEBookBean;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.bean.MagazineOrderBean;
import com.garnetro.bt.tab.home.bean.MainDefaultTextBean;
import com.garnetro.bt.tab.home.bean.MainhotMovieBean;
import com.garnetro.bt.tab.home.bean.OneDayFoodBean;
import com.garnetro.bt.tab.home.bean.TodaySupportBean;
import com.garnetro.bt.tab.home.bean.XinXiLiuBean;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;
import com.alibaba.fastjson.JSON;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TabHomePresenter extends BaseView<TabHomeFragment> {
    /**
     * Set by TabHomePresenterInjector. Every request factory below reads it when invoked, so it
     * must be injected before loadData runs.
     */
    HomeApi2 homeService;
    /**
     * Id of the banner request. The other requests use literal ids, so a new request needs a
     * number not already registered in onCreate.
     */
    public static final int TAB_HOME_LIST_REFRESH = 1;
    private int loadType;
    /**
     * Read by the id 9 factory when it builds its request, so it holds whatever loadData stored
     * last.
     */
    private String keyword;
    int state=0;


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Registers every home request under its id; loadData starts them
        restartable(TAB_HOME_LIST_REFRESH,
                new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {
                        return createRequest();
                    }

                    // Each invocation of call builds a new fetchBanners observable rather than
                    // reusing one.
                    Observable<ResponseBody> createRequest(){
                       // subscribeOn takes effect wherever it sits in the chain, so the request
                       // runs on the io scheduler while observeOn moves the result to the main
                       // thread, where the fragment may be touched.
                       return  homeService.fetchBanners()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }

                },

                new Action2<TabHomeFragment, ResponseBody>() {
                    @Override
                    public void call(TabHomeFragment tabHomeFragment, ResponseBody banners) {

                        try {

                            // string() reads the whole body into memory, and an OkHttp body can be
                            // consumed this way only once. Its IOException lands in the catch
                            // below.
                            String body=banners.string();
                            if(!CommonUtils.isNull(body)){
                                Gson gson = new Gson();
                                Banner banner   = gson.fromJson(body,Banner.class);
                                if(banner!=null) {
                                    // Only code 0 reaches showBanner. Any other code drops the
                                    // response without telling the fragment.
                                    if (banner.getCode() == 0) {
                                        tabHomeFragment.showBanner(banner);
                                    }
                                }
                            }


                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
                ,
                new Action2<TabHomeFragment, Throwable>() {
                    @Override
                    public void call(TabHomeFragment tabHomeFragment, Throwable throwable) {

                        // Failures emitted by the Observable, such as network errors, end here.
                        // The fragment is not notified and keeps its current banner.
                        System.out.print("sss");
                    }
                });

        // Id 19 parses the same Banner type as id 1 but calls updateBanner instead of showBanner.
        // loadData starts both ids, and nothing here orders their results.
        restartable(19,
                new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {

                        return  homeService.fetchTopics()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }
                },

                new Action2<TabHomeFragment, ResponseBody>() {
                    @Override
                    public void call(TabHomeFragment tabHomeFragment, ResponseBody bodyList) {

                        try {

                            String body=bodyList.string();
                            if(!CommonUtils.isNull(body)){
                                Gson gson = new Gson();
                                Banner bannerBean   = gson.fromJson(body,Banner.class);
                                if(bannerBean!=null) {
                                    if (bannerBean.getCode() == 0) {
                                        // As with id 1, only code 0 reaches the fragment.
                                        tabHomeFragment.updateBanner(bannerBean);
                                    }
                                }
                            }


                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
                ,
                new Action2<TabHomeFragment, Throwable>() {
                    @Override
                    public void call(TabHomeFragment tabHomeFragment, Throwable throwable) {

                        System.out.print("sss");
                    }
                });

        // Id 20 parses TodaySupportBean for showTodaySupport. Id 2 parses the same type from
        // fetchHotWords and calls updateTodaySupport instead.
        restartable(20,
                new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {

                        return  homeService.fetchCategories()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }
                },

                new Action2<TabHomeFragment, ResponseBody>() {
                    @Override
                    public void call(TabHomeFragment tabHomeFragment, ResponseBody body) {

                        try {

                            String data=body.string();
                            // TextUtils.isEmpty is true for null or zero length, so an empty body
                            // never reaches Gson here.
                            if(!TextUtils.isEmpty(data)){
                                Gson gson = new Gson();
                                TodaySupportBean bean   = gson.fromJson(data,TodaySupportBean.class);
                                if(bean!=null) {
                                    if (bean.getCode() == 0) {
                                        tabHomeFragment.showTodaySupport(bean);
                                    }
                                }
                            }


                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
                ,
                new Action2<TabHomeFragment, Throwable>() {
                    @Override
                    public void call(TabHomeFragment tabHomeFragment, Throwable throwable) {

                        System.out.print("sss");
                    }
                });

        restartable(2,
                new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {

                        // The bean type matches id 20, but the data comes from fetchHotWords.
                        return  homeService.fetchHotWords()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }
                },

                new Action2<TabHomeFragment, ResponseBody>() {
                    @Override
                    public void call(TabHomeFragment tabHomeFragment, ResponseBody body) {

                        try {

                            String data=body.string();
                            if(!CommonUtils.isNull(data)){
                                Gson gson = new Gson();
                                TodaySupportBean bean   = gson.fromJson(data,TodaySupportBean.class);
                                if(bean!=null) {
                                    if (bean.getCode() == 0) {
                                        // Code 0 gates updateTodaySupport. Any other code leaves
                                        // the fragment as it was.
                                        tabHomeFragment.updateTodaySupport(bean);
                                    }
                                }
                            }


                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
                ,
                new Action2<TabHomeFragment, Throwable>() {
                    @Override
                    public void call(TabHomeFragment tabHomeFragment, Throwable throwable) {

                        System.out.print("sss");
                    }
                });

        // Id 11 passes 14 to fetchItemList and shows the parsed result through showTodayFoodItems.
        // loadData starts it.
        restartable(11,
                new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {

                        return  homeService.fetchItemList(14)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }

                },
                (tabHomeFragment, body) -> {

                    try {

                        String data= body.string();
                        // Only null is excluded here. An empty body still reaches Gson, whose
                        // fromJson returns null for empty input, and the bean null check then
                        // drops it.
                        if(data!=null){

                            Gson gson = new Gson();
                            TodaySupportBean bean = gson.fromJson(data,TodaySupportBean.class);
                            if(bean!=null) {
                                if (bean.getCode() == 0) {
                                    // A bean whose code is not 0 is ignored.
                                    tabHomeFragment.showTodayFoodItems(bean);
                                }
                            }

                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } ,(tabHomeFragment, throwable) -> System.out.print("sss"));

        // Id 21 parses TodaySupportBean as id 11 does but routes the result to showSuperFloor.
        // loadData starts it.
        restartable(21,
                new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {

                        return  homeService.fetchRecommendations()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }

                },
                (tabHomeFragment, body) -> {

                    try {

                        String data= body.string();
                        if(data!=null){

                            Gson gson = new Gson();
                            TodaySupportBean bean = gson.fromJson(data,TodaySupportBean.class);
                            if(bean!=null) {
                                if (bean.getCode() == 0) {
                                    tabHomeFragment.showSuperFloor(bean);
                                }
                            }

                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } ,(tabHomeFragment, throwable) -> System.out.print("sss"));

        // Ids 13, 14 and 15 differ only in the argument given to fetchItemDetail (16, 17 and 18),
        // and all three parse OneDayFoodBean. loadData starts none of them.
        restartable(13,
                new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {

                       return  homeService.fetchItemDetail(16)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }

                },
                (tabHomeFragment, body) -> {

                    try {

                        String data= body.string();
                        if(data!=null){

                            Gson gson = new Gson();
                            OneDayFoodBean bean = gson.fromJson(data,OneDayFoodBean.class);
                            if(bean!=null) {
                                if (bean.getCode() == 0) {
                                }
                            }

                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } ,(tabHomeFragment, throwable) -> System.out.print("sss"));

        restartable(14,
                new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {

                        return  homeService.fetchItemDetail(17)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }

                },
                (tabHomeFragment, body) -> {

                    try {

                        String data= body.string();
                        if(data!=null){

                            Gson gson = new Gson();
                            OneDayFoodBean bean = gson.fromJson(data,OneDayFoodBean.class);
                            if(bean!=null) {
                                if (bean.getCode() == 0) {
                                }
                            }

                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } ,(tabHomeFragment, throwable) -> System.out.print("sss"));

        restartable(15,
                new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {

                        return  homeService.fetchItemDetail(18)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }

                },
                (tabHomeFragment, body) -> {

                    try {

                        String data= body.string();
                        if(data!=null){

                            Gson gson = new Gson();
                            OneDayFoodBean bean = gson.fromJson(data,OneDayFoodBean.class);
                            if(bean!=null) {
                                if (bean.getCode() == 0) {
                                }
                            }

                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } ,(tabHomeFragment, throwable) -> System.out.print("sss"));


        // Id 12 passes 15 to fetchItem and parses TodaySupportBean. loadData does not start it.
        restartable(12,
                new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {

                        return  homeService.fetchItem(15)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }

                },
                (tabHomeFragment, body) -> {

                    try {

                        String data= body.string();
                        if(data!=null){

                            Gson gson = new Gson();
                            TodaySupportBean bean = gson.fromJson(data,TodaySupportBean.class);
                            if(bean!=null) {
                                if (bean.getCode() == 0) {
                                }
                            }

                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } ,(tabHomeFragment, throwable) -> System.out.print("sss"));


        // Id 9 reads keyword at the moment call runs, not when it is registered. Whatever loadData
        // stored, including null, goes to fetchSearchResult unchanged.
        restartable(9,
                new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {

                        return  homeService.fetchSearchResult(keyword)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());

                    }

                },
                (tabHomeFragment, body) -> {

                    try {

                        String data= body.string();
                        if(!CommonUtils.isNull(data)){

                            // This handler does no parsing and no code check: the raw response
                            // text goes straight to showSearchKeyword.
                            tabHomeFragment.showSearchKeyword(data);
                        }



                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } ,(tabHomeFragment, throwable) -> System.out.print("sss"));

        // Id 10 parses the fetchHomeData response as OneDayFoodBean. loadData starts it.
        restartable(10,
                new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {

                        return  homeService.fetchHomeData()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());

                    }

                },
                (tabHomeFragment, body) -> {

                    try {

                        String data= body.string();
                        if(!CommonUtils.isNull(data)){
                            Gson gson = new Gson();
                            OneDayFoodBean bean = gson.fromJson(data,OneDayFoodBean.class);
                            if(bean!=null) {
                                if (bean.getCode() == 0) {

                                    // Passes the parsed bean together with the exact JSON text it
                                    // came from.
                                    tabHomeFragment.showOneDayFood(bean,data);
                                }
                            }
                        }



                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } ,(tabHomeFragment, throwable) -> System.out.print("sss"));


        // Id 17 parses HomeEBookBean. loadData does not start it.
        restartable(17,
                new Func0<Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call() {

                        return  homeService.fetchNotices()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    }

                },
                (tabHomeFragment, body) -> {

                    try {

                       String data= body.string();
                            // No emptiness check here, so an empty body parses to null and only
                            // the bean null check stops it.
                            Gson gson = new Gson();
                            HomeEBookBean bean = gson.fromJson(data,HomeEBookBean.class);

                            if(bean!=null) {

                                if (bean.getCode() == 0) {
                                }
                            }

                        System.out.print("sss");


                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } ,(tabHomeFragment, throwable) -> System.out.print("sss"));


        // Id 7 parses HomeEbusinessBean. loadData does not start it.
        restartable(7, new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {

                return   homeService.fetchFeeds()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());

            }

        },(tabHomeFragment, body) -> {

            try {

                String data = body.string();

                if(!CommonUtils.isNull(data)){

                    Gson gson = new Gson();
                    HomeEbusinessBean bean = gson.fromJson(data,HomeEbusinessBean.class);
                    if(bean!=null) {
                        if (bean.getCode() == 0) {

                        }
                    }
                }



            }catch (Exception e){
                e.printStackTrace();
            }

        }, (tabHomeFragment, throwable) -> System.out.print("sss"));

        // Id 3 parses MainhotMovieBean. loadData does not start it.
        restartable(3, new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {

                return   homeService.fetchAds()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
            }

        }, new Action2<TabHomeFragment, ResponseBody>() {
            @Override
            public void call(TabHomeFragment tabHomeFragment, ResponseBody body) {

                try {

                    String data = body.string();

                    // As with id 17, an empty body yields a null bean from Gson, which the null
                    // check below filters.
                    Gson gson = new Gson();
                    MainhotMovieBean bean = gson.fromJson(data,MainhotMovieBean.class);
                    if(bean!=null){
                        if(bean.getCode()==0){

                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Action2<TabHomeFragment, Throwable>() {
            @Override
            public void call(TabHomeFragment tabHomeFragment, Throwable throwable) {
                System.out.print("sss");
            }
        });

        // Id 4 puts subscribeOn before observeOn. Because subscribeOn's position does not matter,
        // the threading is the same as for the other ids. loadData does not start it.
        restartable(4, new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {

                return   homeService.fetchTags("")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

            }

        }, new Action2<TabHomeFragment, ResponseBody>() {
            @Override
            public void call(TabHomeFragment tabHomeFragment, ResponseBody body) {

                try {

                    String data = body.string();
                    if(!CommonUtils.isNull(data)){
                        Gson gson = new Gson();
                        BeautifulFoodPeople bean = gson.fromJson(data,BeautifulFoodPeople.class);
                        if(bean.getCode()==0){

                        }
                    }


                }catch (Exception e){
                    // The catch also covers any exception thrown while reading the parsed bean.
                    e.printStackTrace();
                }
            }
        }, new Action2<TabHomeFragment, Throwable>() {
            @Override
            public void call(TabHomeFragment tabHomeFragment, Throwable throwable) {
                System.out.print("sss");
            }
        });

        // Id 8 parses MagazineOrderBean. loadData does not start it.
        restartable(8, new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {

                return   homeService.fetchHotList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());

            }

        },(tabHomeFragment, body) -> {

            try {

                String data = body.string();
                if(!CommonUtils.isNull(data)){
                    Gson gson = new Gson();
                    MagazineOrderBean bean = gson.fromJson(data,MagazineOrderBean.class);
                    if(bean!=null){
                        if(bean.getCode()==0){

                        }
                    }
                }
            }catch (Exception e){

                e.printStackTrace();
            }

        }, (tabHomeFragment, throwable) -> System.out.print("sss"));

        // Id 6 fills the default search text through showDefaultSearch and is started by loadData.
        restartable(6, new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {

                return   homeService.fetchSearchSuggest("")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());


            }

        },(tabHomeFragment, body) -> {

            try {

                String data = body.string();

                // The body is parsed without an emptiness check, so an empty response gives a null
                // bean and nothing is shown.
                Gson gson = new Gson();
                MainDefaultTextBean bean = gson.fromJson(data,MainDefaultTextBean.class);
                if(bean!=null){
                    if(bean.getCode()==0){

                        tabHomeFragment.showDefaultSearch(bean);

                    }
                }


            }catch (Exception e){
                e.printStackTrace();
            }

        }, (tabHomeFragment, throwable) -> System.out.print("sss"));


        // Id 18 passes the value of App.getInstance().getDeivced() to fetchSearchHint. The value
        // is read each time call runs. loadData starts this id.
        restartable(18, new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {

                return   homeService.fetchSearchHint(App.getInstance().getDeivced())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
            }

        },
                (tabHomeFragment, body) -> {
                    try {

                        String data = body.string();

                        // An empty or null body is skipped before parsing.
                        if(!TextUtils.isEmpty(data)){
                            Gson gson = new Gson();
                            XinXiLiuBean bean = gson.fromJson(data,XinXiLiuBean.class);
                            if(bean.getCode()==0){
                                // Only code 0 reaches showXinXiLiu.
                                tabHomeFragment.showXinXiLiu(bean);
                            }
                        }


                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }, (tabHomeFragment, throwable) -> System.out.print("sss"));
    }

    /**
     * Stores both arguments before any start call, because the id 9 factory reads keyword when it
     * builds its request. It then starts the ten ids whose handlers call the fragment, leaving ids
     * 3, 4, 7, 8, 12, 13, 14, 15 and 17 unstarted.
     */
    public void loadData(int load_type,String keyword) {

        this.loadType = load_type;
        this.keyword = keyword;
        // The order of these start calls does not fix the order in which results arrive. Each
        // request runs on the io scheduler, and its handler fires when its own response returns.
        start(TAB_HOME_LIST_REFRESH);
        start(2);
        start(20);
        start(21);
        start(6);
        start(9);
        start(10);
        start(11);
        start(18);
        start(19);

    }


}
