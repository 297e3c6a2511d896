/*
 * Groups the home tab's fetches over the HomeApi service, and each method returns the service
 * call's Observable without adding logic. fetchBanners, fetchTopics and fetchSearchHint go through
 * createChannelApi; every other method uses createMainApi. fetchBanners and fetchTopics call the
 * same getAndroidBannerList endpoint and differ only in the number they pass. Several methods send
 * an empty string as their only argument instead of a caller value. fetchHotCi alone returns a
 * typed MainSearchHotCiBean rather than a raw ResponseBody.
 */
package com.garnetro.bt.tab.home.api;

import com.garnetro.bt.base.ApiClient;
import com.garnetro.bt.tab.home.bean.MainSearchHotCiBean;

import okhttp3.ResponseBody;

import rx.Observable;

public class HomeApi2 extends ApiClient<HomeApi, HomeApi2> {

    public HomeApi2(String apiUrl) {
        super(apiUrl);
    }

    @Override
    protected Class<HomeApi> getServiceClass() {
        return HomeApi.class;
    }

    public Observable<ResponseBody> fetchBanners() {
        return createChannelApi()
                .getAndroidBannerList(1);
    }

    public Observable<ResponseBody> fetchTopics() {
        return createChannelApi()
                .getAndroidBannerList(7);
    }

    public Observable<ResponseBody> fetchHotWords (){
        return createMainApi()
                .getTvIndex("");
    }

    public Observable<ResponseBody> fetchRecommendations() {
        return createMainApi()
                .getRecipeFloorList("");
    }

    public Observable<ResponseBody> fetchCategories() {
        return createMainApi()
                .getSnsIndex("");
    }

    public Observable<ResponseBody> fetchSearchResult(String wd) {
        // wd is forwarded unchanged; no trimming or empty check happens here.
        return createMainApi()
                .getSuperMenuList(wd);
    }

    public Observable<ResponseBody> fetchItem(int categoryId) {
        return createMainApi()
                .getCateSceneListByPosition(categoryId);
    }

    public Observable<ResponseBody> fetchItemList(int itemId) {
        return createMainApi()
                .getFloor(itemId);
    }

    public Observable<ResponseBody> fetchItemDetail(int itemId) {
        return createMainApi()
                .getCateSceneListAlt(itemId);
    }

    public Observable<ResponseBody> fetchHomeData() {
        return createMainApi()
                .getDaysMealsList();
    }

    public Observable<ResponseBody> fetchNotices() {
        return createMainApi()
                .getBookRecommendList("");
    }

    public Observable<ResponseBody> fetchFeeds() {
        return createMainApi()
                .getProductIndexList("");
    }

    public Observable<ResponseBody> fetchAds() {
        return createMainApi().getVideoRecommendList();
    }
    public Observable<ResponseBody> fetchTags(String wd) {
        return createMainApi().getChefRecommendList(wd);
    }

    public Observable<ResponseBody> fetchHotList() {
        return createMainApi().getHotList("");
    }


    public Observable<MainSearchHotCiBean> fetchHotCi() {
        // Returns the service's typed result, so callers get a MainSearchHotCiBean and do not read
        // a body string themselves.
        return createMainApi().getHotSearchList();
    }

    public Observable<ResponseBody> fetchSearchHint(String yearList) {
        // This is the third method that uses the channel service. yearList is passed straight to
        // getBottomYuekeAd.
        return createChannelApi().getBottomYuekeAd(yearList);
    }

    public Observable<ResponseBody> fetchSearchSuggest(String wd) {
        return createMainApi().getDefaultSearch(wd);
    }
}
