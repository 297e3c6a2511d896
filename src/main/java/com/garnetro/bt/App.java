/*
 * Acts as the process-wide hub: the constructor stores the instance in a static field, and
 * onCreate builds the presenter injector and registers the WeChat, Weibo, Umeng analytics, Umeng
 * push and Getui push SDKs. The signed-in user is cached in memory and lazily restored from a JSON
 * string in shared preferences; the id and nickname accessors build on that cache and fall back to
 * 0 or "". The token and device key are read fresh on every call. The greenDAO session is opened
 * on the first DAO request and then reused, so both DAO getters share one database.
 */
package com.garnetro.bt;

import android.app.Application;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.garnetro.bt.base.MyPushIntentService;
import com.garnetro.bt.common.DaggerCommonComponent;
import com.garnetro.bt.common.PresenterInjector;
import com.garnetro.bt.common.PresenterModule;
import com.garnetro.bt.common.SelfIntentService;
import com.garnetro.bt.greendao.gen.DaoMaster;
import com.garnetro.bt.greendao.gen.DaoSession;
import com.garnetro.bt.greendao.gen.MagazineModelDao;
import com.garnetro.bt.greendao.gen.UserInfoDao;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    /**
     * Assigned in the constructor, so it is null until the framework has created the Application
     * object.
     */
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
    /**
     * Created and registered in onCreate, so it is null before onCreate runs.
     */
    public IWXAPI iwxapi;
    /** Numbers (magazine or e-book, plus the user id for magazines) whose download is running. */
    public static List<String> loadingList = new ArrayList<>();
    /** The e-book download tasks that are running, so a screen can cancel them. */
    public static List<AsyncTask> asyncTaskList = new ArrayList<>();
    /**
     * Null until the first DAO getter call; see getDaoSession.
     */
    private DaoSession daoSession;

    /**
     * setUser only replaces this field and never writes the preference that getCurrentUser
     * restores from.
     */
    private User currentUser;  // 保存用户对象

    /**
     * Built once in onCreate and returned as-is by getApiComponent.
     */
    PresenterInjector apiComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        apiComponent = DaggerCommonComponent
                .builder()
                .appModule(new PresenterModule())
                .build();
        // The true flag makes the WeChat SDK check the app signature; registerApp must follow
        // creation before the API is used.
        iwxapi = WXAPIFactory.createWXAPI(this,WECHAT_APP_ID,true);
        iwxapi.registerApp(WECHAT_APP_ID);
        //微博验证
        WbSdk.install(this,new AuthInfo(this, SINA_APP_ID,SINA_APP_URL,SCOPE));
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);//友盟
        PushAgent.getInstance(this).setPushIntentServiceClass(MyPushIntentService.class);//友盟推送
        PushManager.getInstance().registerPushIntentService(this, SelfIntentService.class);//个推


    }
    public PresenterInjector getApiComponent(){

        return  apiComponent;
    }

    /**
     * Runs before onCreate, so getInstance works even inside SDK callbacks started from onCreate.
     */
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

    public User getCurrentUser() {
        // The preference is read only while the cache is empty: after a restart the first call
        // parses the saved JSON and caches it, and later calls skip preferences entirely; a blank
        // preference leaves the result null.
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

    /**
     * The signed-in user's id, 0 when nobody is signed in or the saved user can't be read.
     */
    public int getMyUserId() {
        try {
            // A missing user or any null step in this chain throws, and the catch turns it into 0.
            return getCurrentUser().getData().getUser().getId();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The signed-in user's nickname, "" when nobody is signed in.
     */
    public String getMyUserNickName() {
        try {
            // The chain or a null name both end as "", so callers never get null.
            String name = getCurrentUser().getData().getUser().getNickName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The token saved at login; never null, "" when none is saved.
     */
    public String getToken() {
        String token = SharedPreferencesUtil.getStringPref(this, "token");
        return CommonUtils.isNull(token) ? "" : token;
    }

    /**
     * The phoneKey sent with every request: the device id when the phone-state permission is
     * granted (ids starting with five zeros give way to the serial number), else the MAC address.
     */
    public String getDeivced() {
        String mac;
        try {
            // Any exception, such as a SecurityException or a null service, drops to the
            // MAC-address fallback in the catch.
            TelephonyManager phone = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                mac = phone.getDeviceId();
                // A null id falls back to the MAC address rather than the serial number.
                if (mac == null) {
                    mac = CommonUtils.getLocalMacAddressFromIp(this);
                } else if (mac.startsWith("00000")) {
                    mac = Build.SERIAL;
                }
            } else {
                mac = CommonUtils.getLocalMacAddressFromIp(this);
            }
        } catch (Exception e) {
            mac = CommonUtils.getLocalMacAddressFromIp(this);
        }
        return mac;
    }

    private DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "garnetro.db") {
                // DevOpenHelper's own upgrade drops every table; here the true flag creates only
                // missing tables, so existing tables and their columns stay as they were.
                @Override
                public void onUpgrade(Database db, int oldVersion, int newVersion) {
                    // Keeps the saved magazines and users: only tables a newer schema adds are created.
                    DaoMaster.createAllTables(db, true);
                }
            };
            // The writable database is opened on the first call; the session is kept and handed to
            // every later caller.
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * Opens the database on first use through getDaoSession.
     */
    public MagazineModelDao getMagazineModelDao() {
        return getDaoSession().getMagazineModelDao();
    }

    /**
     * Shares the same session as getMagazineModelDao.
     */
    public UserInfoDao getUserInfoDao() {
        return getDaoSession().getUserInfoDao();
    }
}
