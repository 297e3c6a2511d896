/*
 * Presenter for the start activity that loads an advertisement and, when asked, fetches a login
 * token. In onCreate it registers two restartable requests under the START_* ids. startPresenter
 * then stores the device values and starts them. Each request runs on the io scheduler, and its
 * result is delivered on the Android main thread. The raw body is parsed with Gson and passed to
 * the view only when the code field is 0. Parse failures are printed and dropped.
 */
package com.garnetro.bt.tab.login.apimodule;

import android.os.Bundle;

import com.garnetro.bt.App;
import com.garnetro.bt.base.BasePresenter;
import com.garnetro.bt.common.NewActivity;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.tab.login.StartPageBean;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewActivityPresenter extends BasePresenter<NewActivity> {
    /**
     * These ids are the keys given to restartableLatestCache and start; START_GET_NEWVERSION is
     * not registered in this class.
     */
    public static final int START_ADVERTISMENT=1;
    public static final int START_GET_TOKEN=2;
    public static final int START_GET_NEWVERSION=3;

    @Inject
    NewActivityModel newActivityModel;


    /**
     * Read by the token request's factory when it runs, so startPresenter must assign these fields
     * before start is called.
     */
    String channelName;
    String md5Mac;
    String deviceId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableLatestCache(START_ADVERTISMENT,
                ()->newActivityModel.enterNewactivity(3).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()),
                (activity, body) -> {
                    try {
                        // string() reads the whole body, so it can be consumed only once per
                        // response.
                        String json = body.string();
                        if (!CommonUtils.isNull(json)) {
                            StartPageBean bean = new Gson().fromJson(json, StartPageBean.class);
                            // Advertisement loading also needs a non-null banner inside data,
                            // besides a code of 0.
                            if (bean != null && bean.getCode() == 0 && bean.getData().getBanner() != null) {
                                activity.loadAdvertisement(bean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> System.out.print("sss"));

        restartableLatestCache(START_GET_TOKEN,
                ()->newActivityModel.getToken(deviceId,2, App.CLIENT_ID,channelName,md5Mac)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()),
                (activity, body) -> {
                    try {
                        String json = body.string();
                        if (!CommonUtils.isNull(json)) {
                            // The full JSON string and the parsed User are both passed to
                            // saveLoginUser.
                            User user = new Gson().fromJson(json, User.class);
                            if (user != null && user.getCode() == 0) {
                                activity.saveLoginUser(json, user);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                (activity, throwable) -> System.out.print("sss"));
    }

    /**
     * Example: startPresenter(id, false, ch, mac) starts only the advertisement request, while
     * passing true also requests a token.
     */
    public void startPresenter( String deviceId, boolean isNull, String channelName, String md5Mac) {
        this.deviceId = deviceId;
        this.md5Mac = md5Mac;
        this.channelName = channelName;
        // Fields are set before either start, so the token factory sees the new values.
        start(START_ADVERTISMENT);
        if(isNull) {
            start(START_GET_TOKEN);
        }
    }
}
