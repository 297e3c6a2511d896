/*
 * Wraps the HomeApi service built by ApiClient and exposes four calls that each return a raw
 * ResponseBody observable. Page calls go through createChannelApi, and login and number calls go
 * through createMainApi.
 */
package com.garnetro.bt.tab.login.auth;

import com.garnetro.bt.base.ApiClient;
import com.garnetro.bt.tab.home.api.HomeApi;

import okhttp3.ResponseBody;

import rx.Observable;

public class LoginRepository extends ApiClient<HomeApi, LoginRepository> {

    public LoginRepository(String baseUrl) {
        super(baseUrl);
    }

    public Observable<ResponseBody> fetchPage(int position) {
        return createChannelApi().getAndroidStartPage(position);
    }

    public Observable<ResponseBody> fetchPageByType(int position) {
        // Sends the given position together with a fixed "2" argument.
        return createChannelApi().postClickStartPage(position, "2");
    }

    public Observable<ResponseBody> login(String account, int accessType, String clientId, String accessToken, String openId) {
        return createMainApi().loginByPhoneKey(account, accessType, clientId, accessToken, openId);
    }
    public Observable<ResponseBody> fetchByNumber(String number){
        return createMainApi().openAndroid(number);
    }

    /**
     * Tells ApiClient which service interface to create.
     */
    @Override
    protected Class<HomeApi> getServiceClass() {
        return HomeApi.class;
    }
}
