/*
 * Registers four network requests under integer ids when the presenter is created. Each request
 * pairs an Observable factory from the injected repository with a success callback and an error
 * callback that receive the view. setItemId and startLogin first store their arguments in fields
 * and then start requests by id. The factories read those fields only when they are invoked, so
 * the fields must be assigned before the matching startRequest call.
 */
package com.garnetro.bt.tab.login.auth;

import android.os.Bundle;

import com.garnetro.bt.App;
import com.garnetro.bt.base.BaseView;
import com.garnetro.bt.common.NewActivity;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.tab.login.StartPageBean;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import rx.functions.Func0;
import rx.Observable;
import com.alibaba.fastjson.JSON;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BaseView<NewActivity> {
    /**
     * Ids shared by registerRequest and startRequest. startRequest uses the same id to pick the
     * factory and callbacks registered under it.
     */
    private static final int REQUEST_INIT_PAGE = 1;
    private static final int REQUEST_LOGIN_BY_FREE = 2;
    private static final int REQUEST_QUANYI_BY_TYPE = 4;
    private static final int RESPONSE_PHONE_NUMBER = 5;
    /**
     * Filled by LoginPresenter_MembersInjector. It must be set before any registered factory is
     * called, because every factory dereferences it.
     */
    LoginRepository repository;
    /**
     * account, openId, itemId, phone and accessToken are written by startLogin or setItemId and
     * read later by the factories.
     */
    String account;
    String openId;
    int itemId;
    String phone;
    String accessToken;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        registerRequest(REQUEST_INIT_PAGE, new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {
                // subscribeOn(io) runs the network call off the main thread, and
                // observeOn(mainThread) delivers the callbacks on the UI thread so they can touch
                // the view.
                return repository.fetchPage(3)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
            }
        }, (view, data) -> {
            try {
                // string() consumes the body. An empty or null result ends the callback without
                // notifying the view.
                String resultjosn = data.string();
                if (CommonUtils.isNull(resultjosn)) return;
                StartPageBean mData = new Gson().fromJson(resultjosn, StartPageBean.class);
                // Only code 0 with a non-null banner reaches loadAdvertisement. A null data object
                // throws a NullPointerException, which the catch below swallows.
                if (mData != null && mData.getCode() == 0) {
                    if (mData.getData().getBanner() != null)
                        view.loadAdvertisement(mData);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }, (view, ex) -> {
            System.out.print("sss");
        });

        registerRequest(REQUEST_QUANYI_BY_TYPE, new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {
                return repository.fetchPageByType(itemId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
            }
        }, (view, data) -> {
            try {
                String resultjosn = data.string();
                if (CommonUtils.isNull(resultjosn)) return;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, (view, ex) -> {
            System.out.print("sss");
        });

        registerRequest(RESPONSE_PHONE_NUMBER, new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {
                return repository.fetchByNumber(phone)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
            }
        }, (view, data) -> {
            try {
                String resultjosn = data.string();
                System.out.println("sss");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, (view, ex) -> {
            System.out.print("sss");
        });

        registerRequest(REQUEST_LOGIN_BY_FREE, new Func0<Observable<ResponseBody>>() {
            @Override
            public Observable<ResponseBody> call() {
                // Uses the values stored by startLogin, with accessType fixed at 2 and the client
                // id taken from App.CLIENT_ID.
                return repository.login(account, 2, App.CLIENT_ID, accessToken, openId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
            }
        }, (view, data) -> {
            try {
                String resultjosn = data.string();
                if (CommonUtils.isNull(resultjosn)) return;
                // The view receives both the raw JSON and the parsed User, and only when the code
                // is 0.
                User mData = new Gson().fromJson(resultjosn, User.class);
                if (mData != null && mData.getCode() == 0) {
                    view.saveLoginUser(resultjosn,mData);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }, (view, ex) -> {
            System.out.print("sss");
        });
    }
    /**
     * Stores the id before starting the request, because the factory reads itemId at call time.
     */
    public void setItemId(int id) {
        itemId = id;
        startRequest(REQUEST_QUANYI_BY_TYPE);
    }

    /**
     * Stores all four values first and then starts the requests. The page and phone-number
     * requests always start, and the login request starts only when bindMobile is true. For
     * example, bindMobile false gives two requests and true gives three.
     */
    public void startLogin(String account, boolean bindMobile,String accessToken, String openId,String phoneNum) {
        this.account = account;
        this.openId=openId;
        this.phone=phoneNum;
        this.accessToken = accessToken;
        startRequest(REQUEST_INIT_PAGE);
        startRequest(RESPONSE_PHONE_NUMBER);
        if (bindMobile) startRequest(REQUEST_LOGIN_BY_FREE);
    }
}
