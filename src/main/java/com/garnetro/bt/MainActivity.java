/*
 * Main screen that hosts four tab fragments in one container and switches them from a bottom tab
 * bar. onCreate opens two preference files, registers with EventBus, binds views, reads the launch
 * extras "type" and "url", builds the fragments and registers a receiver for "push_show". It then
 * starts a background fetch of the address-list version, which downloads and caches the address
 * list when that version is new. Unless launch type is 1, it runs the version check at most once a
 * day. When the server marks an update as shown, a dialog downloads the APK and installs it, first
 * asking for install permission or opening the settings screen if needed. onDestroy undoes the
 * EventBus and receiver registrations.
 */
package com.garnetro.bt;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.base.DataBean;
import com.garnetro.bt.base.ServerUrl;
import com.garnetro.bt.tab.ebook.TabEbookMagazineFragment;
import com.garnetro.bt.tab.home.TabHomeFragment;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.NewVersionBean;
import com.garnetro.bt.tab.home.eBusiness.TabHomeBtMarketFragment;
import com.garnetro.bt.tab.mine.TabMineFragment;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.DialogManager;
import com.garnetro.bt.utils.OkGoUpdateHttpUtil;
import com.garnetro.bt.utils.SPUtils;
import com.garnetro.bt.utils.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.ISupportFragment;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {
    /**
     * Description text from the version response; parseJson sets it and hasNewApp passes it to the
     * upgrade dialog.
     */
    private String updateLog;
    private String newDownUrl;
    /**
     * Static, so its value outlives this instance; parseJson sets it from the version response,
     * and only the value 1 makes hasNewApp show the dialog and parseJson mark the bean as an
     * update.
     */
    public static int isShow = 0;
    /**
     * Update mode from the version response: 1 marks the update as a forced constraint, 2 as
     * optional, and any other value leaves it optional; it is also handed to the dialog.
     */
    private int coerce;
    /**
     * Set by the download's onFinish just before installOrRequestPermission; installApk reads it,
     * so an install only makes sense after a finished download.
     */
    private File apkFile;

    @BindView(R.id.tl_2)
    CommonTabLayout mTabLayout_2;
    /**
     * URL opened in a chooser when launchType is 6.
     */
    private String launchUrl;
    /**
     * Launch mode from the "type" extra (default 0): 6 opens launchUrl, 1 starts on tab 2, skips
     * the update check and makes back finish at once.
     */
    private int launchType;
    /**
     * Editor for "tab_home", where a finished download sets the "tab_mine_red" flag.
     */
    private SharedPreferences.Editor tabHomeEditor;
    private SharedPreferences tabHomePrefs;
    private SharedPreferences tabTimePrefs;
    private SharedPreferences.Editor tabTimeEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        com.gyf.barlibrary.ImmersionBar.with(this).titleBar(R.id.top_view).init();
        context = this;
        tabHomePrefs = context.getSharedPreferences("tab_home", MODE_PRIVATE);
        tabHomeEditor = tabHomePrefs.edit();
        // "tab_home_time" holds the last day checkUpdate ran, as a getToday string.
        tabTimePrefs = context.getSharedPreferences("tab_home_time", MODE_PRIVATE);
        tabTimeEditor = tabTimePrefs.edit();
        // The guard keeps a second register call from reaching EventBus, which rejects a
        // subscriber registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Binding must come before initFragments, which uses mTabLayout_2.
        ButterKnife.bind(this);
        // The extras are read before initFragments because it picks the first shown fragment from
        // launchType.
        launchType = getIntent().getIntExtra("type", 0);
        launchUrl = getIntent().getStringExtra("url");
        initFragments();
        ActivityCollector.finishAll();
        registerPushReceiver();
        fetchRemoteVersion();
        // Type 6 still falls through to checkUpdate after the chooser opens; type 1 returns first,
        // so that launch never checks for updates.
        if (launchType == 6) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(android.net.Uri.parse(launchUrl));
            mActivity.startActivity(Intent.createChooser(intent, ""));
        } else if (launchType == 1) {
            currentTabIndex = 2;
            // Index 2 matches the fragment loadMultipleRootFragment showed first for type 1, so
            // the tab bar and container agree.
            mTabLayout_2.setCurrentTab(2);
            return;
        }
        checkUpdate();

    }

    /**
     * Last address version the server reported; it forms the cache key, e.g. version 5 gives
     * "address_json_5".
     */
    public static int remoteVersion;

    /**
     * Requests the address version on an io thread and handles it on the main thread. When the
     * body has code 0, it reads data.version and downloads the list only if nothing is cached
     * under that version's key, so each version is fetched once.
     */
    private void fetchRemoteVersion() {
        HomeApi api = CommonUtils.getRetrofit().create(HomeApi.class);
        api.getAddressVersion("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String s = null;
                        try {
                            s = responseBody.string();
                            if (!TextUtils.isEmpty(s)) {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getInt("code") == 0) {
                                    remoteVersion = jsonObject.getJSONObject("data").getInt("version");
                                    if (TextUtils.isEmpty(SPUtils.getString("address_json_" + remoteVersion))) {
                                        cacheAddressJson(remoteVersion);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            // Empty bodies, bad JSON and read errors are printed and dropped;
                            // remoteVersion keeps its earlier value.
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * The version is passed in as a final parameter so the callback stores under the key of the
     * version that triggered it, even if remoteVersion changes meanwhile.
     */
    private void cacheAddressJson(final int version) {
        HomeApi api = CommonUtils.getRetrofit().create(HomeApi.class);
        api.getAddressListV1("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String s = null;
                        try {
                            s = responseBody.string();
                            if (!TextUtils.isEmpty(s)) {
                                JSONObject object = new JSONObject(s);
                                if (object.getInt("code") == 0) {
                                    // The whole raw body is stored, not just its data part, and
                                    // only when code is 0.
                                    SPUtils.putString("address_json_" + version, s);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (isShow == 1) {
                int currentTab2 = currentTab;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean enableSliding() {
        return false;
    }

    /**
     * The receiver is kept in pushReceiver so onDestroy can unregister it; it listens for the
     * "push_show" action.
     */
    public void registerPushReceiver() {//动态注册广播接收
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("push_show");
        pushReceiver = new MyBroad();
        mActivity.registerReceiver(pushReceiver, intentFilter);

    }

    /**
     * Formats the current time as year-month-day in the default time zone and locale; checkUpdate
     * compares two such strings to tell whether the day changed.
     */
    public String getToday() {//获取当天日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String time = format.format(date);
        return time;
    }

    /**
     * Runs the version check only when the stored day is empty or differs from today. Today is
     * stored before the request, so a failed check is not repeated until the next day.
     */
    private void checkUpdate() {
        final String time = tabTimePrefs.getString("tab_home_time", "");
        String today = getToday();
        if (TextUtils.isEmpty(time) || !time.equals(today)) {
            tabTimeEditor.putString("tab_home_time", getToday());
            tabTimeEditor.apply();

            String aimStart = "/app_data";
            // Download target is the app_data folder under external storage root.
            String target = Environment.getExternalStorageDirectory().getAbsolutePath() + aimStart;
            Map<String, String> params = new HashMap<>();

            final PackageManager pm = getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The POST sends the token, the installed versionName as "number" and device "2".
            params.put("token", getToken());
            params.put("number", packageInfo.versionName);
            params.put("device", "2");
            // The update library posts the params, passes the reply to parseJson and calls
            // hasNewApp or noNewApp with the result.
            new com.vector.update_app.UpdateAppManager.Builder()
                    .setActivity(MainActivity.this)
                    //当前Activity
                    .setHttpManager(new OkGoUpdateHttpUtil())
                    .setUpdateUrl(ServerUrl.of("https://api.service.example/app/api/v1/system/version"))
                    .setPost(true)
                    .setParams(params)
                    .setTargetPath(target)
                    .build()
                    .checkNewApp(new com.vector.update_app.UpdateCallback() {
                        /**
                         * 解析json,自定义协议
                         *
                         * @param json 服务器返回的json
                         * @return UpdateAppBean
                         */
                        @Override
                        protected UpdateAppBean parseJson(String json){
                            // Parses the reply with Gson into NewVersionBean; only code 0 updates
                            // coerce and isShow. Example: coerce 1 and isShow 1 give update "Yes"
                            // with constraint true. Any exception is printed and the partly filled
                            // bean is returned.
                            boolean force = false;
                            UpdateAppBean updateAppBean = new UpdateAppBean();
                            try {
                                String isUpDate = "";
                                Gson gson = new Gson();
                                NewVersionBean bditorder = gson.fromJson(json, NewVersionBean.class);
                                if (bditorder != null) {
                                    if (bditorder.getCode() == 0) {
                                        coerce = bditorder.getData().getNewVersion().getCoerce();
                                        isShow = bditorder.getData().getNewVersion().getIsShow();
                                        if (isShow == 1) {
                                            isUpDate = "Yes";
                                        }
                                    }
                                }

                                if (coerce == 1) {
                                    force = true;
                                } else if (coerce == 2) {
                                    force = false;
                                }
                                // These fields are read even when code is not 0, so the reply
                                // needs a data.newVersion object for the bean to be filled.
                                newDownUrl = bditorder.getData().getNewVersion().getNewDownUrl();
                                updateLog = bditorder.getData().getNewVersion().getDescription();
                                updateAppBean.setUpdate(isUpDate).setNewVersion(bditorder.getData().getNewVersion().getNewNumber())
                                        .setApkFileUrl(newDownUrl).setUpdateLog(updateLog).setConstraint(force);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return updateAppBean;
                        }

                        /**
                         *
                         * @param updateApp   具体升级服务data(UpdateAppBean)
                         * @param updateAppManager  app更新管理器
                         */
                        @Override
                        public void hasNewApp(UpdateAppBean updateApp, com.vector.update_app.UpdateAppManager updateAppManager) {
                            // The dialog's callback supplies a progress bar, and pressing it
                            // starts the library download whose events drive the bar and the
                            // install.
                            if (isShow == 1) {
                                DialogManager.showVersionUp(MainActivity.this, updateLog, coerce, (v, url, probar) -> updateAppManager.download(new DownloadService.DownloadCallback() {
                                    @Override
                                    public void onStart() {
                                        probar.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onProgress(float progress, long totalSize) {
                                        probar.setMax(100);
                                        // Progress arrives as a fraction, e.g. 0.42 becomes 42 on
                                        // the 0 to 100 bar.
                                        probar.setProgress((int) (progress * 100));

                                    }

                                    @Override
                                    public void setMax(long totalSize) {
                                    }

                                    @Override
                                    public boolean onFinish(File file) {
                                        // Sets the red-dot flag in "tab_home" before installing.
                                        tabHomeEditor.putBoolean("tab_mine_red", true);
                                        tabHomeEditor.apply();
                                        probar.setVisibility(View.GONE);
                                        apkFile = file;
                                        installOrRequestPermission();
                                        return false;
                                    }

                                    @Override
                                    public void onError(String error) {
                                        // Shows the library's error text and hides the bar; no
                                        // install follows.
                                        Toast toast = Toast.makeText(MainActivity.this, "" + error, Toast.LENGTH_SHORT);
                                        toast.show();
                                        VdsAgent.showToast(toast);
                                        probar.setVisibility(View.GONE);
                                    }
                                }));
                            }
                        }

                        @Override
                        public void onBefore() {
                        }

                        @Override
                        public void onAfter() {
                            System.out.println("sss");
                        }

                        @Override
                        public void noNewApp() {
                            System.out.println("sss");
                        }
                    });
        }
    }

    /**
     * 拉去安装权限相关
     */
    private int installPermissionRequestCode = 100;
    /**
     * Request codes: 100 goes to onRequestPermissionsResult and 200 to onActivityResult, where
     * they are matched as literals.
     */
    private int settingsRequestCode = 200;

    /**
     * 安装或者拉去用户截取权限
     */
    private void installOrRequestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                //安装应用
                installApk(getBaseContext());
            } else {
                //请求安装应用
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, installPermissionRequestCode);
            }
        } else {
            installApk(getBaseContext());
        }
        DialogManager.dialogDiss();

    }

    /**
     * Parallel per-tab arrays indexed like fragments: 0 home, 1 ebook magazine, 2 market, 3 mine;
     * each must have tabTitles.length entries.
     */
    private String[] tabTitles = {"", "", "", ""};
    private int[] tabIconsNormal = {R.mipmap.tab_main_un, R.mipmap.magazine_defaul, R.mipmap.icon_shopcar_nor, R.mipmap.tab_me_un};
    /**
     * Differs from tabIconsNormal only at index 3, the mine tab.
     */
    private int[] tabIconsRed = {R.mipmap.tab_main_un, R.mipmap.magazine_defaul, R.mipmap.icon_shopcar_nor, R.mipmap.tab_me_un_red};
    private int[] tabIconsSelected = {R.mipmap.tab_main_tr, R.mipmap.magazine_active, R.mipmap.icon_shopcar_sel, R.mipmap.tab_me_tr};
    /**
     * Index of the fragment now shown; each switch hides the fragment at this index, so it must
     * track the visible one.
     */
    public int currentTabIndex = 0;
    /**
     * Last tab chosen in the tab bar; onResume reads it.
     */
    private int currentTab;
    public MyBroad pushReceiver;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;

    /**
     * Slots match tab positions, so fragments[i] belongs to tab i.
     */
    private ISupportFragment[] fragments = new ISupportFragment[4];
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * 初始化fragmentlayou中的框架和tab菜单导航相关
     */
    private void initFragments() {
        // A found home fragment means the fragments survived a recreate, so the existing four are
        // reused instead of loading duplicates into fl_container.
        TabHomeFragment homeFragment = (TabHomeFragment) findFragment(TabHomeFragment.class);
        if (homeFragment == null) {
            fragments[0] = new TabHomeFragment();
            fragments[1] = new TabEbookMagazineFragment();
            fragments[2] = new TabHomeBtMarketFragment();
            fragments[3] = new TabMineFragment();
            if (launchType != 1) {
                // Loads all four as roots and shows index 0, or index 2 for launch type 1.
                loadMultipleRootFragment(R.id.fl_container, 0,
                        fragments[0],
                        fragments[1],
                        fragments[2],
                        fragments[3]);
            } else {
                loadMultipleRootFragment(R.id.fl_container, 2,
                        fragments[0],
                        fragments[1],
                        fragments[2],
                        fragments[3]);
            }
        } else {
            fragments[0] = homeFragment;
            fragments[1] = findFragment(TabEbookMagazineFragment.class);
            fragments[2] = findFragment(TabHomeBtMarketFragment.class);
            fragments[3] = findFragment(TabMineFragment.class);

        }
        for (int i = 0; i < tabTitles.length; i++) {
            // One entry per tab, with the selected and unselected icons.
            tabEntities.add(new TabEntity(tabTitles[i], tabIconsSelected[i], tabIconsNormal[i]));
        }
        mTabLayout_2.setTabData(tabEntities);
        mTabLayout_2.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTab = position;
                // The old index is used for hiding before it is overwritten, so this order must
                // stay.
                showHideFragment(fragments[position], fragments[currentTabIndex]);
                currentTabIndex = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The extra key is spelled "fromSetPassWprd" here, and the value "toSelfCenter" shows the
        // mine fragment.
        String fromSetPassWord = getIntent().getStringExtra("fromSetPassWprd");
        if (fromSetPassWord != null) {
            if (fromSetPassWord.equals("toSelfCenter")) {
                showHideFragment(fragments[3], fragments[currentTabIndex]);
                currentTabIndex = 3;
            }
        }

    }


    /**
     * Builds an ACTION_VIEW intent with the APK MIME type. From Android 7.0 on it uses a
     * FileProvider content URI with authority package name plus ".fileProvider" and a read grant,
     * and earlier a file URI. It starts only if an activity resolves it, and returns false only on
     * an exception.
     */
    public boolean installApk(Context context) {
        try {
            Uri uriForFile = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", apkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }


            if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                // setFlags above replaces all flags, so NEW_TASK is added back here before
                // starting from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100: a grant installs; a denial or empty result shows a dialog that opens this
        // package's unknown-sources settings with code 200.
        switch (requestCode) {
            case 100:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    //权限被赋予
                    installApk(getBaseContext());
                } else {
                    //权限没有被赋予
                    showDialog("请赋予我们更新应用的权限", "", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            //去设置界面设置允许权限
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                            startActivityForResult(intent, settingsRequestCode);
                        }
                    });
                }


                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 200 is handled whatever the result code, since installAfterSettings checks the
        // permission itself.
        switch (requestCode) {
            case 200:
                //从安装未权限的设置界面返回
                installAfterSettings();
                break;

        }
    }

    /**
     * 从未授权状态返回的判定
     */
    private void installAfterSettings() {
        //获取是否授权成功的状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                //权限被赋予;安装应用
                installApk(getBaseContext());
            } else {
                showCustomToast("我们无法获取权限将不能安装最新版本");
            }
        } else {
            installApk(getBaseContext());
        }
        DialogManager.dialogDiss();

    }

    /**
     * Inner class, so it can call this activity's showPushDialog; it passes the "sss" extra of a
     * "push_show" broadcast.
     */
    public class MyBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            if(intent.getAction().equals("push_show")){
                Log.e("sss","home");
                showPushDialog(intent.getStringExtra("sss"));
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataBean dataBean) {
        if (dataBean == null)
            return;

        if (dataBean.getName().equals("magazine_all")) {

        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters what onCreate registered; nulling pushReceiver prevents a second unregister.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (pushReceiver != null) {
            unregisterReceiver(pushReceiver);
            pushReceiver = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (launchType == 1) {
            finish();
        } else {
            if (this instanceof MainActivity) { // 退出程序
                long currentBackPressedTime = SystemClock.uptimeMillis();
                if (currentBackPressedTime - lastBackPressTime < 3000) {
                    finish();
                } else {
                    lastBackPressTime = currentBackPressedTime;
                    Toast toast = Toast.makeText(getBaseContext(), getString(R.string.zaianyici), Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            } else {
                // 关闭当前Activity
                super.onBackPressed();
            }
        }
    }

    /**
     * Uptime of the last back press that showed the toast; starts at 0.
     */
    private long lastBackPressTime;

    /**
     * Set to this in onCreate; used to open the preference files.
     */
    private Context context;
}
