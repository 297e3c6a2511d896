/*
 * Home-tab model that fetches banner, menu, recommendation, product, magazine, promotion and
 * search data through TabHomeApi. Most methods take no arguments and fill in the request values
 * themselves, so callers need not know the form fields. Every method returns the Retrofit
 * Observable unchanged.
 */
package com.garnetro.bt.tab.home.modelapi;

import com.garnetro.bt.base.BaseModel;
import com.garnetro.bt.tab.home.bean.MainSearchHotCiBean;

import okhttp3.ResponseBody;

import rx.Observable;

public class TabHomeModel extends BaseModel<TabHomeApi,TabHomeModel>{
    public TabHomeModel(String baseUrl) {
        super(baseUrl);
    }

    @Override
    protected Class<TabHomeApi> getServiceClass() {
        return TabHomeApi.class;
    }

    /**
     * The only method here that calls getServiceTwo() instead of getService(); it always asks for
     * the banner list with position 1.
     */
    public Observable<ResponseBody> getMainPager() {
        return getServiceTwo().getBanner(1);
    }

    public Observable<ResponseBody> getTipsZuan() {
        return getService().getTipsZuan("");
    }

    public Observable<ResponseBody> getTodaySupport() {
        return getService().getTodaySupport();
    }

    public Observable<ResponseBody> getEbusiness() {
        return getService().getEBusiness("");
    }
    public Observable<ResponseBody> getHotMovie() {
        return getService().getHotFilm();
    }
    public Observable<ResponseBody> getBeautifulFood(String text){
        return getService().getBefFood(text);
    }

    public Observable<ResponseBody> getMagazineOrder() {
        return getService().getMagazineOrder("");
    }

    public Observable<ResponseBody> getYunYing(int pageNum) {
        return getService().getYunYing(pageNum);
    }

    /**
     * Returns a parsed MainSearchHotCiBean rather than a raw ResponseBody, matching the type
     * declared on getMiainHotCi.
     */
    public Observable<MainSearchHotCiBean> getMainSearchHotCi() {
        return getService().getMiainHotCi();
    }

    public Observable<ResponseBody> getDefaultText(String text) {
        return getService().defaultText(text);
    }
}
