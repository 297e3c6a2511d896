package com.garnetro.bt;

import android.app.Application;

import com.garnetro.bt.common.ApiComponent;
import com.garnetro.bt.common.ApiModule;
import com.garnetro.bt.common.DaggerApiComponent;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class App extends Application {
    public static App mInstance;
    public static final String SPF_USER = "user_preference";
    public static String CLIENT_ID="0";
    public static int IS_LOGIN = 0;
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"; //微信

    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY"; //QQ

    //sina微博
    public  static final String SINA_APP_ID="YOUR_SINA_APP_ID";
    /**
     * WEIBO_SDK_REDIRECT_URL:如果进行第三方登陆,请保证该URL有效.
     */
    public static final String SINA_APP_URL = "https://api.weibo.com/oauth2/default.html";
    /**
     * WEIBO_SCOPE：应用申请的高级权限
     */
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";
    private IWXAPI wxApi;

    private User currentUser;  // 保存用户对象

    ApiComponent apiComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        apiComponent = DaggerApiComponent
                .builder()
                .apiModule(new ApiModule())
                .build();
        wxApi = WXAPIFactory.createWXAPI(this,WECHAT_APP_ID,true);
        wxApi.registerApp(WECHAT_APP_ID);
        //微博验证
        WbSdk.install(this,new AuthInfo(this, SINA_APP_ID,SINA_APP_URL,SCOPE));
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);//友盟


    }
    public ApiComponent getApiComponent(){

        return  apiComponent;
    }

    public App()
    {
        mInstance = this;
    }

    public static App getInstance()
    {
        return mInstance;
    }

    public void setUser(User user) {

        currentUser = user;
    }

    public User getUser() {
        if (currentUser == null) {
            String str = SharedPreferencesUtil.getStringPref(this, "to_save_user_json");
            if (!CommonUtils.isNull(str)) {
                Gson gson = new Gson();
                User user = gson.fromJson(str, User.class);
                setUser(user);
            }
        }
        return currentUser;
    }

}
