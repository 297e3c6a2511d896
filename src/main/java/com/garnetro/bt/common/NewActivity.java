/*
 * Runs the launch screen. It reads the install channel, asks for phone permission and then storage
 * permission, and checks the network. When online, it asks the version endpoint for an update
 * before logging in. Each step starts from the previous step's callback: the permission listener
 * routes by request code, and checkVersion's callbacks call loginAndWait, which sends the login
 * and starts a 2 s timer. When that timer fires, a banner whose bitmap has arrived through
 * loadAdvertisement gets a skip countdown; otherwise the app goes to MainActivity. The timers, the
 * countdown, the banner click and goToMain all read and write canGoToMain, adLoaded,
 * forceUpdateType and updateLog to decide whether and how to leave the screen.
 */
package com.garnetro.bt.common;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.App;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.base.ServerUrl;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.ContentDetailActivity;
import com.garnetro.bt.tab.home.TipsVideoActivity;
import com.garnetro.bt.tab.home.VegatableArticalDetailActivity;
import com.garnetro.bt.tab.home.bean.NewVersionBean;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.tab.home.eBusiness.EBusinessOriginDetailActivity;
import com.garnetro.bt.tab.home.eBusiness.EbusinessCategoryActivity;
import com.garnetro.bt.tab.home.ebook.EBookDetailActivity;
import com.garnetro.bt.tab.login.StartPageBean;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.tab.login.auth.LoginPresenter;
import com.garnetro.bt.tab.mine.MyStudyPlanActivity;
import com.garnetro.bt.tab.mine.StudyPlanActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.DialogManager;
import com.garnetro.bt.utils.OkGoUpdateHttpUtil;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.meituan.android.walle.WalleChannelReader;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus.factory.PresenterFactory;
import nucleus.factory.RequiresPresenter;

/**
 * Names LoginPresenter as this screen's Nucleus presenter; requestLogin and reportBannerShown
 * reach it through getPresenter.
 */
@RequiresPresenter(LoginPresenter.class)
public class NewActivity extends BaseActivity<LoginPresenter> {
    @BindView(R.id.advertisment_new)
    ImageView advertisment;
    @BindView(R.id.tiem)
    TextView advTime;
    @BindView(R.id.daojishi_con)
    RelativeLayout daojishi_con;
    private String channel;
    /**
     * Holds the server's coerce value once parseJson runs: 1 keeps the screen on the update
     * dialog, 2 lets the flow continue and is passed on by goToMain, and any other value means no
     * update. It stays 0 when no version reply is parsed, as on the offline path.
     */
    int forceUpdateType = 0;
    int showUpdateFlag = 0;
    /**
     * Filled from the version reply. updateLog is shown in the forced-update dialog and is sent to
     * MainActivity as downIntro when coerce is 2.
     */
    String downloadUrl, updateLog;
    /**
     * Set in checkVersion from the installed package and sent with the login request.
     */
    String versionName;
    //是否可跳转到主界面
    private boolean canGoToMain = true;
    //广告倒计时
    private int countdownSeconds;
    //广告页倒计时标识
    public boolean adLoaded = false;
    /**
     * Set by one of the two phone-permission outcomes before the second permission request, then
     * sent with the login. Being static, it is shared by every instance of this class.
     */
    public static String deviceId;
    /**
     * Stored by loadAdvertisement. showCountdown reads the banner's show time from it only after
     * adLoaded is true, and adLoaded is set only in the image callback that starts after this
     * field is stored.
     */
    StartPageBean startPage;

    /**
     * Ticks the skip label once per second. It is created as a field on the main thread, so its
     * messages run there, and it ignores message codes: every message is one tick. With a show
     * time of 3, the first tick shows 3S and leaves 2, the next shows 2S, and the third, 2 s after
     * the first, shows 1S, reaches 0 and calls goToMain.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countdownSeconds > 0) {
                // Ends the chain once the activity is finishing, for example after goToMain or
                // after a banner target closed it.
                if (!mActivity.isFinishing()) {
                    advTime.setText((new StringBuilder().append("跳过 ").append(countdownSeconds)).append("S").toString());
                    countdownSeconds--;
                    // If the count reaches 0 while a banner click has cleared canGoToMain, one
                    // more delayed message is sent. That message does nothing, because
                    // countdownSeconds is already 0.
                    if (countdownSeconds == 0 && canGoToMain) {
                        goToMain();
                    } else {
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                }
            }
        }
    };

    /**
     * Views are bound before any callback can touch them, and the channel and presenter factory
     * are set before requestPermissions starts the chain that ends in requestLogin.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new);
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        initChannel();
        requestPermissions();
        initGreenDao();
    }

    @Override
    public boolean enableSliding() {
        return false;
    }

    /**
     * The channel is read by Walle from the installed APK and is sent with the login. This method
     * also installs the wrapped presenter factory.
     */
    private void initChannel() {
        channel = WalleChannelReader.getChannel(getApplication());
        injectPresenter();
    }


    /**
     * First step of the chain. Under request code 100, a grant goes to onPhonePermissionGranted
     * and a refusal to onMacPermissionGranted, so either answer reaches requestLocationPermission.
     */
    private void requestPermissions() {
        AndPermission.with(this)
                .requestCode(PHONE_REQUEST_CODE)
                .permission(Permission.PHONE)
                .callback(permissionCallback)
                .start();
    }



    /**
     * Reached for the location request in onFailed(). Either outcome of that request continues to the
     * network check.
     */
    private void onPermissionDenied(List<String> deniedPermissions) {
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {}
        checkNetworkAndProceed();
    }


    /**
     * Runs when the phone permission is refused. deviceId then comes from the MAC address helper,
     * and the chain goes on as it does after a grant.
     */
    private void onMacPermissionGranted() {
        deviceId = getLocalMacAddressFromIp(mActivity);
        requestLocationPermission();
    }


    /**
     * Runs when the phone permission is granted; deviceId comes from getDivced.
     */
    private void onPhonePermissionGranted() {
        deviceId = getDivced();
        requestLocationPermission();
    }


    /**
     * Reached on either answer to request 200. When online, checkVersion runs, and it is the only
     * path to the login request. When offline, neither the version check nor the login is sent;
     * after 2 s the app goes to MainActivity unless a banner click has cleared canGoToMain.
     */
    private void checkNetworkAndProceed() {
        if (CommonUtils.isNetworkConnected(mActivity)) {
            checkVersion();
        } else {
            //没有网络，需要进入
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (canGoToMain) {
                        goToMain();
                    }
                }
            }, 2000);
        }
    }

    /**
     * Request code for requestLocationPermission, which asks for Permission.STORAGE.
     */
    private final int LOCATION_REQUEST_CODE = 200;
    private final int PHONE_REQUEST_CODE = 100;
    /**
     * Same value as PHONE_REQUEST_CODE, so request 100 is routed to onPhonePermissionGranted in
     * onSucceed() and to onMacPermissionGranted in onFailed(). Both then ask for location, with deviceId taken
     * from a different source. Changing this value cuts off the onFailed() path.
     */
    private final int USE_MAC_REQUEST_CODE = PHONE_REQUEST_CODE;

    /**
     * onSucceed() and onFailed() route by request code. Code 200 always ends in checkNetworkAndProceed, so the
     * splash moves on whatever the location answer.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            switch (requestCode) {
                case PHONE_REQUEST_CODE:
                    onPhonePermissionGranted();
                    break;
                case LOCATION_REQUEST_CODE:
                    checkNetworkAndProceed();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                case USE_MAC_REQUEST_CODE:
                    onMacPermissionGranted();
                    break;
                case LOCATION_REQUEST_CODE:
                    onPermissionDenied(deniedPermissions);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Second permission step. Both answers to the phone request lead here after deviceId is set,
     * and both answers to this request go on to the network check.
     */
    private void requestLocationPermission() {
        AndPermission.with(this).requestCode(LOCATION_REQUEST_CODE)
                .permission(Permission.STORAGE)
                .callback(permissionCallback)
                .start();
    }


    /**
     * isFirstInto is true when CommonUtils.isNull reports no stored "token". saveLoginUser writes
     * that key, so a launch after a stored login sends false.
     */
    private void requestLogin() {
        boolean isFirstInto = CommonUtils.isNull(SharedPreferencesUtil.getStringPref(this, "token"));
        // The MAC address is read again and sent only as its MD5 hash, apart from deviceId.
        // deviceId may itself hold that address when the phone permission was refused.
        String s_mac = getLocalMacAddressFromIp(mActivity);
        String gettMD5_mac = CommonUtils.md5(s_mac);
        getPresenter().startLogin(deviceId, isFirstInto, channel, gettMD5_mac, versionName);
    }

    /**
     * Wraps the factory inherited from BaseActivity with NewActivityPresenterFactory and installs
     * the wrapper in its place.
     */
    private void injectPresenter() {
        PresenterFactory superFactory = super.getPresenterFactory();
        setPresenterFactory(NewActivityPresenterFactory.wrap(this, superFactory));
    }

    /**
     * Creates the presenter with the given factory and has the application's api component inject
     * it before returning. The cast expects that factory to make LoginPresenter instances.
     */
    LoginPresenter providePresenter(PresenterFactory superFactory) {
        LoginPresenter presenter = (LoginPresenter) superFactory.createPresenter();
        ((App) getApplication()).getApiComponent().inject(presenter);
        return presenter;
    }

    /**
     * Waits a fixed 2 s after the login is sent, without waiting for the reply; the banner bitmap
     * has that long to arrive.
     */
    private void scheduleSplashEnd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashTimeout();
            }
        }, 2000);
    }

    /**
     * Decides what follows the 2 s wait. A banner whose bitmap has arrived gets the countdown, and
     * the screen stays. Otherwise the app goes to MainActivity if canGoToMain is still set, and
     * the screen is finished in either case.
     */
    private void onSplashTimeout() {
        if (!isFinishing() && adLoaded) {
            showCountdown();
        } else {
            if (canGoToMain) {
                goToMain();
            }
            finish();
        }
    }


    /**
     * Shows the skip control and starts counting from the banner's show time. A show time of 0 or
     * less displays nothing, and the countdown never calls goToMain.
     */
    private void showCountdown() {
        daojishi_con.setVisibility(View.VISIBLE);
        daojishi_con.setOnClickListener(new ActivityClickListener(this));
        countdownSeconds = startPage.getData().getBanner().getShowTime();
        // The argument is the message code, not a delay, so the first tick runs at once.
        countdownHandler.sendEmptyMessage(1000);
    }

    /**
     * Registers this screen with ActivityCollector, then goes to MainActivity.
     */
    final void onSkipClicked(View view) {
        ActivityCollector.addActivity(this);
        goToMain();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adLoaded = false;
        countdownHandler = null;
    }

    /**
     * Results for request code 0 stop here with no action taken. Every other code, including 100
     * and 200, is passed to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {//接收相应权限的返回结果
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Keeps startPage for the countdown and loads the banner icon as a bitmap, caching the decoded
     * resource on disk. Only the image callback sets adLoaded, so a bitmap that arrives after the
     * 2 s timer leaves the screen on the no-banner path. A missing banner or any other exception
     * is logged, and adLoaded stays false.
     */
    public void loadAdvertisement(final StartPageBean startPage) {
        try {
            this.startPage = startPage;
            String icon = startPage.getData().getBanner().getIcon();
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(this).asBitmap().apply(options)
                    .load(icon).
                    into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The image and its click listener are set only while the screen is
                            // open and the view is bound; adLoaded is set below in every case.
                            if (!NewActivity.this.isFinishing()&&NewActivity.this!=null&&advertisment!=null) {
                                advertisment.setImageBitmap(resource);
                                advertisment.setOnClickListener(new BeanClickListener(NewActivity.this, startPage));
                            }
                            adLoaded = true;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears canGoToMain first, so the countdown and the 2 s timers cannot start MainActivity on
     * top of the banner's target.
     */
    final void onBannerClicked(StartPageBean bean, View view) {
        canGoToMain = false;
        handleBannerClick(bean);
    }

    /**
     * Does nothing unless the reply code is 0. It reports the banner id, then opens the target
     * chosen by openWay. The banner url goes under a key that differs per target (directoryNumber,
     * promoteNumber, chiefNumber, and so on), together with "tomain". An exception, such as a
     * missing banner, is logged, and canGoToMain stays false.
     */
    private void handleBannerClick(StartPageBean bean) {
        try {
            if (bean.getCode() == 0) {
                reportBannerShown(bean.getData().getBanner().getId());
                switch (bean.getData().getBanner().getOpenWay()) {
                    case 1:
                        Intent intent1 = new Intent(mActivity, ContentDetailActivity.class);
                        intent1.putExtra("directoryNumber", bean.getData().getBanner().getUrl());
                        intent1.putExtra("tomain", "tomain");
                        mActivity.startActivity(intent1);
                        finish();
                        break;
                    case 2:
                        Intent intent2 = new Intent(mActivity, ArticalDetailActivity.class);
                        intent2.putExtra("directoryNumber", bean.getData().getBanner().getUrl());
                        intent2.putExtra("tomain", "tomain");
                        mActivity.startActivity(intent2);
                        finish();
                        break;
                    case 3:
                        Intent intent3 = new Intent(mActivity, VegatableArticalDetailActivity.class);
                        intent3.putExtra("promoteNumber", bean.getData().getBanner().getUrl());
                        intent3.putExtra("tomain", "tomain");
                        mActivity.startActivity(intent3);
                        finish();
                        break;
                    case 4:
                        Intent intent4 = new Intent(mActivity, VideoDetailActivity.class);
                        intent4.putExtra("chiefNumber", bean.getData().getBanner().getUrl());
                        intent4.putExtra("tomain", "tomain");
                        mActivity.startActivity(intent4);
                        finish();
                        break;
                    // Case 5 also forwards the banner's share flag, icon, name, content, subtitle
                    // and share url.
                    case 5:
                        Intent intent5 = new Intent(mActivity, WebViewClientActivity.class);
                        intent5.putExtra("userId", bean.getData().getBanner().getUrl());
                        intent5.putExtra("share", bean.getData().getBanner().getShare() + "");
                        intent5.putExtra("image", bean.getData().getBanner().getIcon());
                        intent5.putExtra("title", bean.getData().getBanner().getName());
                        intent5.putExtra("content", bean.getData().getBanner().getContent());
                        intent5.putExtra("subTitle", bean.getData().getBanner().getSubTitle());
                        intent5.putExtra("shareUrl", bean.getData().getBanner().getShareUrl());
                        intent5.putExtra("tomain", "tomain");
                        mActivity.startActivity(intent5);
                        finish();
                        break;
                    // Case 6 opens MainActivity itself, passing type 6 and the url.
                    case 6:
                        Intent intent6 = new Intent(mActivity, MainActivity.class);
                        intent6.putExtra("type", 6);
                        intent6.putExtra("url", bean.getData().getBanner().getUrl());
                        intent6.putExtra("tomain", "tomain");
                        mActivity.startActivity(intent6);
                        finish();
                        break;
                    case 7:
                        Intent intent7 = new Intent(getBaseContext(), TipsVideoActivity.class);
                        intent7.putExtra("url", bean.getData().getBanner().getUrl());
                        intent7.putExtra("icon", bean.getData().getBanner().getIcon());
                        intent7.putExtra("forWhich", "eBook");
                        intent7.putExtra("tomain", "tomain");
                        startActivity(intent7);
                        finish();
                        break;
                    case 8:
                        //电子书
                        Intent intent8 = new Intent(getBaseContext(), EBookDetailActivity.class);
                        intent8.putExtra("number", bean.getData().getBanner().getUrl());
                        intent8.putExtra("tomain", "tomain");
                        startActivity(intent8);
                        finish();
                        break;
                    // Cases 9 to 12 start their target without calling finish, so this screen
                    // stays open beneath it; case 12 passes no url.
                    case 9:
                        //商品详情
                        Intent intent9 = new Intent(getBaseContext(), EBusinessOriginDetailActivity.class);
                        intent9.putExtra("proNumber", bean.getData().getBanner().getUrl());
                        intent9.putExtra("tomain", "tomain");
                        startActivity(intent9);
                        break;
                    case 10:
                        //电商分类
                        Intent intent10 = new Intent(getBaseContext(), EbusinessCategoryActivity.class);
                        intent10.putExtra("number", bean.getData().getBanner().getUrl());
                        intent10.putExtra("tomain", "tomain");
                        startActivity(intent10);
                        break;
                    case 11:
                        //计划详情
                        Intent intent11 = new Intent(getBaseContext(), StudyPlanActivity.class);
                        intent11.putExtra("study_num", bean.getData().getBanner().getUrl());
                        intent11.putExtra("tomain", "tomain");
                        startActivity(intent11);
                        break;
                    case 12:
                        //学习计划
                        Intent intent12 = new Intent(getBaseContext(), MyStudyPlanActivity.class);
                        intent12.putExtra("tomain", "tomain");
                        startActivity(intent12);
                        break;
                    // 99 opens nothing and sets canGoToMain back, so a countdown that is still
                    // running ends in goToMain. Any unmatched value leaves the screen where it is.
                    case 99:
                        canGoToMain = true;
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportBannerShown(int itemId) {
        getPresenter().setItemId(itemId);
    }

    /**
     * Receives the raw login reply and its parsed User. It sets the user on the application
     * object, stores the raw JSON, the token and the login type in preferences, and copies the
     * login type to App.IS_LOGIN. A failure partway, such as a missing data block, is logged, and
     * the keys after that point are not written.
     */
    public void saveLoginUser(String result, User user) {
        try {
            //登录成功的结果
            String newToken = user.getData().getToken();//新获取到的token
            if (mApplication == null) {
                mApplication = new App();
            }
            mApplication.setUser(user);
            SharedPreferencesUtil.setStringPref(this, "to_save_user_json", result);
            SharedPreferencesUtil.getStringPref(this, "to_save_user_json");
            SharedPreferencesUtil.setStringPref(this, "token", newToken);
            SharedPreferencesUtil.getStringPref(this, "token");
            SharedPreferencesUtil.setStringPref(this, "IS_LOGIN", "" + user.getData().getLoginType());
            SharedPreferencesUtil.getStringPref(this, "IS_LOGIN");
            App.IS_LOGIN = user.getData().getLoginType();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the installed version name, then posts the token, that version and the device value to
     * the version endpoint; downloads go to a folder under external storage. hasNewApp without
     * coerce 1, its exception path, and noNewApp all call loginAndWait. Coerce 1 stops the flow on
     * the update dialog.
     */
    public void checkVersion() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/demoapp";
        Map<String, String> parmas = new HashMap<>();
        /*versionName*/
        PackageManager manager;
        PackageInfo info = null;
        manager = this.getPackageManager();
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0x00004000);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName = info.versionName;
        parmas.put("token", getToken());
        parmas.put("number", versionName);
        parmas.put("device", "2");
        new UpdateAppManager.Builder()
                .setActivity(this)
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl(ServerUrl.of("https://api.demoapp.example/app/api/v1/system/version"))
                .setPost(true)
                .setParams(parmas)
                .setTargetPath(path)
                .build()
                .checkNewApp(new UpdateCallback() {
                    // Turns the reply into the library's bean and also writes forceUpdateType,
                    // showUpdateFlag, downloadUrl and updateLog for later use. With coerce 2 the
                    // bean gets "Yes", constraint false, and the reply's version number, url and
                    // description. Any value other than 1 or 2, a non-zero code, or JSON that
                    // cannot be parsed leaves the update flag empty.
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        boolean updateFlag = false;
                        boolean constraint = false;
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        NewVersionBean versionBean;
                        try {
                            Gson gson = new Gson();
                            versionBean = gson.fromJson(json, NewVersionBean.class);
                            if (versionBean != null && versionBean.getCode() == 0) {
                                forceUpdateType = versionBean.getData().getNewVersion().getCoerce();
                                showUpdateFlag = versionBean.getData().getNewVersion().getIsShow();
                                if (forceUpdateType == 1 || forceUpdateType == 2) {//1强制
                                    updateFlag = true;
                                    if (forceUpdateType == 1) {
                                        constraint = true;
                                    } else if (forceUpdateType == 2) {
                                        constraint = false;
                                    }
                                }
                                downloadUrl = versionBean.getData().getNewVersion().getNewDownUrl();
                                updateLog = versionBean.getData().getNewVersion().getDescription();
                                updateAppBean
                                        .setUpdate(updateFlag ? "Yes" : "")
                                        .setNewVersion(versionBean.getData().getNewVersion().getNewNumber())
                                        .setApkFileUrl(downloadUrl)
                                        .setUpdateLog(updateLog)
                                        .setConstraint(constraint);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    // Runs when the parsed bean reports an update. Only coerce 1 shows the dialog,
                    // whose button starts the download with a progress bar, and in that case the
                    // flow never reaches login. Coerce 2 goes on to login, and so does an
                    // exception raised while showing the dialog.
                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {

                        try {
                            if (forceUpdateType == 1) {
                                DialogManager.showVersionUp(NewActivity.this, updateLog, forceUpdateType,
                                        (view, text, progressBar) -> updateAppManager.download(new DownloadService.DownloadCallback() {
                                            @Override
                                            public void onStart() {
                                                progressBar.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onProgress(float progress, long size) {
                                                progressBar.setMax(100);
                                                // progress is treated as a fraction against a max of
                                                // 100, so 0.42 shows as 42.
                                                progressBar.setProgress((int) (progress * 100));
                                            }

                                            @Override
                                            public void setMax(long size) {
                                            }

                                            @Override
                                            public boolean onFinish(File file) {
                                                progressBar.setVisibility(View.GONE);
                                                return true;
                                            }

                                            @Override
                                            public void onError(String msg) {
                                                Toast toast = Toast.makeText(NewActivity.this, msg, Toast.LENGTH_SHORT);
                                                toast.show();
                                                VdsAgent.showToast(toast);
                                                progressBar.setVisibility(View.GONE);
                                            }
                                        }));
                            } else {
                                NewActivity.this.loginAndWait();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            NewActivity.this.loginAndWait();
                        }
                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void noNewApp() {
                        // noNewApp() also continues to login and the splash timer.
                        NewActivity.this.loginAndWait();
                    }
                });

    }

    /**
     * Sends the login and starts the 2 s timer together. It is called only from the version-check
     * callbacks, so versionName is already set.
     */
    private void loginAndWait() {
        requestLogin();
        scheduleSplashEnd();
    }

    /**
     * Clears canGoToMain before leaving, so a later countdown tick or timer does not start
     * MainActivity a second time. With coerce 2, the coerce value and the update log go along as
     * extras.
     */
    public void goToMain() {
        canGoToMain = false;
        Intent intent = new Intent(mActivity, MainActivity.class);
        if (forceUpdateType == 2) {
            intent.putExtra("coerce", forceUpdateType);
            intent.putExtra("downIntro", updateLog);
        }
        startActivity(intent);
        finish();
    }


}
