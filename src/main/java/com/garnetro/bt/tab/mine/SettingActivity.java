/*
 * Settings screen that shows or hides account rows based on the server's login check, shows and
 * clears the cache size, checks for an app update and installs the downloaded package, and logs
 * the user out. An update check sets the downloadUrl, updateLog, coerce and showUpdate fields,
 * which the dialog and download callbacks read later. A finished download stores apkFile, which
 * launchInstaller reads on every install path. On Android 8.0 and later, installing first requests
 * a permission (code 100) and, if that is refused, opens the unknown-sources settings screen (code
 * 200). Logging out clears stored credentials, requests a new user record with device identifiers,
 * stores it, and then closes the screen.
 */
package com.garnetro.bt.tab.mine;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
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
import com.garnetro.bt.common.NewActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.NewVersionBean;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.CacheCleanManager;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.DialogManager;
import com.garnetro.bt.utils.OkGoUpdateHttpUtil;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.meituan.android.walle.WalleChannelReader;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are package-visible so the ButterKnife binding can assign them during
     * ButterKnife.bind in onCreate. They are null before that call and after unbinding.
     */
    @BindView(R.id.phoneNumber)
    RelativeLayout phoneNumber;
    @BindView(R.id.changescrit)
    RelativeLayout changescrit;
    @BindView(R.id.clearcache)
    RelativeLayout clearcache;
    /**
     * The field name does not match its layout id: the version row is looked up through R.id.ddd.
     */
    @BindView(R.id.ddd)
    RelativeLayout version_up;
    @BindView(R.id.about_beitai)
    RelativeLayout about_beitai;
    @BindView(R.id.outlogin)
    TextView outlogin;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.cache)
    TextView cache;
    @BindView(R.id.version_text)
    TextView version_text;
    /**
     * Set by the update parser from the server response. Read again only when the install flow
     * shows the version dialog.
     */
    private String downloadUrl;
    private String updateLog;
    /**
     * Update mode from the server. Only 1 makes the update mandatory (see parseJson), and the raw
     * value is also passed to the version dialog. It keeps its last value between checks, because
     * nothing resets it when a response fails to parse.
     */
    private int coerce;
    /**
     * 1 means the server wants the update offered. The parser sets it and hasNewApp reads it, so
     * the parser must run before the dialog can appear.
     */
    private int showUpdate = 0;
    /**
     * Must match the case 100 in onRequestPermissionsResult, which uses the literal instead of
     * this field.
     */
    private int permissionRequestCode = 100;
    /**
     * Must match the case 200 in onActivityResult, which uses the literal instead of this field.
     */
    private int unknownSourcesRequestCode = 200;
    /**
     * Set only when a download finishes. launchInstaller refuses to install while it is still
     * null.
     */
    private File apkFile;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must happen before initViews, because initViews dereferences the bound views.
        ButterKnife.bind(this);
        //初始化视图 绑定各种监听
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            // Runs on every return to the screen, so the row visibility follows a login or logout
            // done in another activity.
            refreshLoginState();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Asks the server whether the session is valid and sets row visibility from the numeric "code"
     * in the JSON reply. Network errors are ignored, so the rows keep their current state.
     */
    public void refreshLoginState(){
        HomeApi api = CommonUtils.getRetrofit().create(HomeApi.class);
        api.checkLogin("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            JSONObject json_data = new JSONObject(result);
                            int code = json_data.getInt("code");
                            // Code 0 is treated as logged in. Only the else branch changes the
                            // password row.
                            if (code == 0){
                                outlogin.setVisibility(View.VISIBLE);
                                phoneNumber.setVisibility(View.VISIBLE);
                            }else{
                                outlogin.setVisibility(View.GONE);
                                phoneNumber.setVisibility(View.GONE);
                                changescrit.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Three rows go through this activity's onClick. Cache, version, logout and back each get
     * their own listener object instead.
     */
    private void initViews() {
        //监听
        phoneNumber.setOnClickListener(this);
        changescrit.setOnClickListener(this);
        clearcache.setOnClickListener(new SettingFirstClickListener(this));
        version_up.setOnClickListener(new SettingSecondClickListener(this));
        about_beitai.setOnClickListener(this);
        outlogin.setOnClickListener(new SettingThirdClickListener(this));
        icon_back.setOnClickListener(new SettingFourthClickListener(this));
        updateCacheSize();
        // MainActivity.isShow is a static flag shared across screens. When it is 1, the version
        // label is blanked.
        if (MainActivity.isShow == 1) {
            version_text.setText("");
        }
    }

    final void onClearCacheClick(View view) {
        clearCache();
    }

    /**
     * The tab badge is flagged right after the check starts, whether or not an update turns out to
     * exist.
     */
    final void onVersionUpClick(View view) {
        checkAppUpdate();
        markMineTabRed();
    }

    final void onOutLoginClick(View view) {
        logout();
    }

    final void onBackClick(View view) {
        finish();
    }

    /**
     * 在我的页面显示红点
     */
    private void markMineTabRed() {
        // Writes to the "tab_home" preference file. Any screen that draws the badge must read the
        // same file and key.
        prefs = getSharedPreferences("tab_home", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putBoolean("tab_mine_red", true);
        prefsEditor.apply();
    }


    /**
     * 更新缓存大小
     */
    private void updateCacheSize() {
        try {
            String totalCacheSize = CacheCleanManager.getTotalCacheSize(this);
            // An empty size string hides the label instead of showing a blank value.
            if (totalCacheSize.equals("")) {
                cache.setVisibility(View.GONE);
            } else {
                // A non-empty string can still be rejected by CommonUtils.isNull. In that case the
                // label keeps whatever text the layout gave it.
                if (CommonUtils.isNull(totalCacheSize)) {
                    return;
                }
                cache.setText(totalCacheSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the phone, password and about rows are registered here. Each picks a target activity
     * and starts it.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = null;
        switch (v.getId()) {
            //修改手机号
            case R.id.phoneNumber:

                intent = new Intent(SettingActivity.this, MyUserAccountActivity.class);
                break;
            //修改登陆密码
            case R.id.changescrit:
                intent = new Intent(SettingActivity.this, ChangePassWordActivity.class);
                break;
            case R.id.about_beitai:
                //关于北太
                intent = new Intent(SettingActivity.this, AboutCompanyActivity.class);
                break;
        }
        // The intent is only built for the three ids in the switch.
        startActivity(intent);

    }

    /**
     * Posts the current version name to the update endpoint through the update library and
     * downloads into a folder on external storage. The callbacks below then decide whether to show
     * a dialog and how to install.
     */
    private void checkAppUpdate() {

        //更新地址
        String updateUrl = ServerUrl.of("https://api.sampleapp.example/app/api/v1/system/version");
        String target = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sampleapp";
        Map<String, String> params = new HashMap<>();
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(this.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //请求参数
        params.put("token", getToken());
        // Uses packageInfo, which is still null if the lookup above threw.
        params.put("number", packageInfo.versionName);
        params.put("device", "2");
        new com.vector.update_app.UpdateAppManager.Builder().setActivity(this)
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl(updateUrl)
                .setPost(true)
                .setParams(params)
                .setTargetPath(target)
                .build()
                .checkNewApp(new com.vector.update_app.UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String httpResponse) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            String versionStatus = "";
                            Gson gson = new Gson();
                            NewVersionBean newVersionBean = gson.fromJson(httpResponse, NewVersionBean.class);
                            // versionStatus becomes "Yes" only when the response code is 0 and
                            // isShow is 1. Otherwise it stays empty.
                            if (newVersionBean != null) {
                                if (newVersionBean.getCode() == 0) {
                                    coerce = newVersionBean.getData().getNewVersion().getCoerce();
                                    showUpdate = newVersionBean.getData().getNewVersion().getIsShow();
                                    if (showUpdate == 1) {
                                        versionStatus = "Yes";
                                    }
                                }
                            }
                            // Works out the mandatory flag: coerce 1 gives true, coerce 2 gives
                            // false, and any other value (for example 0) also gives false.
                            boolean bl = true;
                            if ((coerce == 1) | (coerce == 2)) {
                                if (coerce != 1) {
                                    bl = false;
                                }
                            } else {
                                bl = false;
                            }
                            // Runs even when the response code was not 0. A missing data object
                            // then throws into the catch and leaves the bean partly filled.
                            downloadUrl = newVersionBean.getData().getNewVersion().getNewDownUrl();
                            updateLog = newVersionBean.getData().getNewVersion().getDescription();
                            //版本号或者版本标识
                            updateAppBean
                                    .setUpdate(versionStatus)
                                    //新版本号
                                    .setNewVersion(newVersionBean.getData().getNewVersion().getNewNumber())
                                    //更新地址
                                    .setApkFileUrl(downloadUrl)
                                    //更新日志
                                    .setUpdateLog(updateLog)
                                    //是否强制升级
                                    .setConstraint(bl);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, com.vector.update_app.UpdateAppManager updateAppManager) {

                        // The dialog depends on the showUpdate field set by parseJson, not on the
                        // bean the library passes in.
                        if (showUpdate == 1) {
                            // The lambda runs when the user confirms in the version dialog and
                            // starts the download through the same manager that did the check.
                            DialogManager.showVersionUp(SettingActivity.this, updateLog, coerce, (dialogView, content, progressBar) -> {

                                updateAppManager.download(new DownloadService.DownloadCallback() {
                                    @Override
                                    public void onStart() {
                                        progressBar.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void setMax(long l) {

                                    }

                                    @Override
                                    public boolean onFinish(File file) {

                                        apkFile = file;
                                        progressBar.setVisibility(View.GONE);
                                        //选择安装
                                        installApk();
                                        return false;
                                    }

                                    @Override
                                    public void onProgress(float progress, long totalSize) {
                                        //更新进度条
                                        progressBar.setMax(100);
                                        progressBar.setProgress((int) (progress * 100));
                                    }

                                    @Override
                                    public void onError(String error) {
                                        // Appending "" turns a null error into the text "null"
                                        // instead of passing null to makeText.
                                        Toast toast = Toast.makeText(getBaseContext(), error + "", Toast.LENGTH_SHORT);
                                        toast.show();
                                        VdsAgent.showToast(toast);
                                        progressBar.setVisibility(View.GONE);
                                    }
                                });

                            });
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

    /**
     * 检查安装
     */
    private void installApk() {
        //在打开app安装时判断版本是否在8.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            // Without permission, installation waits for onRequestPermissionsResult (code 100).
            if (!haveInstallPermission) {//没有权限
                //弹框提示用户手动打开
                ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, permissionRequestCode);
            } else {
                //拥有权限
                //安装应用的逻辑(写自己的就可以)
                launchInstaller(getBaseContext());
            }
        } else {
            //安装应用的逻辑(写自己的就可以)
            launchInstaller(getBaseContext());
        }
        // The version dialog is dismissed right away, even while a permission request is still
        // pending.
        DialogManager.dialogDiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the unknown-sources settings screen opened from the permission-denied dialog.
        // Other request codes only go to the superclass.
        switch (requestCode) {
            //未知来源的回调
            case 200:
                retryInstallAfterResult();
                break;
        }

    }

    /**
     * Same checks as installApk, but a missing permission now ends with a toast instead of asking
     * again, so the user is not looped back to settings.
     */
    private void retryInstallAfterResult() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {//没有权限
                showCustomToast("我们无法获取权限将不能安装最新版本");
            } else {
                //拥有权限
                //安装应用的逻辑(写自己的就可以)
                launchInstaller(getBaseContext());
            }
        } else {
            //安装应用的逻辑(写自己的就可以)
            launchInstaller(getBaseContext());
        }
        DialogManager.dialogDiss();
    }

    /**
     * Returns false if the file is missing, its signer does not match, or an exception is thrown.
     * It returns true when no installer activity resolves and nothing is launched.
     */
    public boolean launchInstaller(Context context) {
        boolean result = true;
        try {
            // The package must share this app's package name and signatures before any installer
            // is started.
            if (!hasSameSigner(context, apkFile)) {
                return false;
            }
            // The authority must match the FileProvider declared in the manifest as the
            // application id plus ".fileProvider", or getUriForFile throws.
            Uri apkUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", apkFile);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(apkUri,
                        "application/vnd.android.package-archive");
            } else {
                install.setDataAndType(Uri.fromFile(apkFile),
                        "application/vnd.android.package-archive");
            }

            PackageManager manager = context.getPackageManager();
            // Starting only when some activity resolves avoids an ActivityNotFoundException on
            // devices without an installer.
            List<ResolveInfo> infos = manager.queryIntentActivities(install, 0);
            if (infos.size() > 0) {
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            }
        } catch (Exception e) {
            // An IllegalArgumentException from FileProvider or a failed start ends here and is
            // reported as false.
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True only when the archive parses, carries this app's package name, and has exactly the same
     * signature array as the installed app.
     */
    private boolean hasSameSigner(Context context, File file) {
        if (file == null) {
            return false;
        }
        PackageManager manager = context.getPackageManager();
        // Returns null for a file that is not a valid package archive. That case and a missing
        // signature array are both rejected.
        PackageInfo archiveInfo = manager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null
                || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] installed = installedInfo.signatures;
            // Arrays.equals compares the arrays element by element in order. An empty installed
            // array is rejected so that two empty arrays do not count as a match.
            return installed != null && installed.length > 0 && Arrays.equals(installed, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * 退出登录
     */
    private void logout() {

        // Calls the logout endpoint. On code 0 it clears local login data and fetches a
        // replacement user. Any other code shows the server's "msg" if present.
        MineApiService apiService = CommonUtils.getRetrofit().create(MineApiService.class);
        apiService.logout("")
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
                        try {
                            String result = responseBody.string();
                            JSONObject json_data = new JSONObject(result);
                            int code = json_data.getInt("code");
                            if (code == 0) {
                                // The reply's data.loginType is copied into the shared
                                // App.IS_LOGIN flag that other screens read.
                                App.IS_LOGIN = json_data.getJSONObject("data").getInt("loginType");
                                // Removes the stored login flag, the saved user JSON and the
                                // token, so the next launch does not restore the old session.
                                SharedPreferencesUtil.removeStringPref(SettingActivity.this, "IS_LOGIN");
                                SharedPreferencesUtil.getStringPref(SettingActivity.this, "IS_LOGIN");
                                SharedPreferencesUtil.removeStringPref(SettingActivity.this, "to_save_user_json");
                                SharedPreferencesUtil.removeStringPref(SettingActivity.this, "token");
                                SharedPreferencesUtil.getStringPref(SettingActivity.this, "to_save_user_json");
                                // The in-memory user is cleared before fetchUserInfo stores the
                                // new one.
                                App.getInstance().setUser(null);
                                fetchUserInfo();
                            } else {
                                // Reads "msg" with getString, so a reply without it throws
                                // JSONException and no toast appears.
                                String msg = json_data.getString("msg");
                                if (!CommonUtils.isNull(msg)) {
                                    showCustomToast(msg);
                                }
                            }
                            System.out.print("sss");
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /*获取用户信息*/
    private void fetchUserInfo() {
        // Sends the device id, client id, install channel and an MD5 of the MAC address. If the
        // reply has code 0, the returned user and token are stored in place of the removed ones.
        String client_id = App.CLIENT_ID;
        String mac_addr = CommonUtils.md5(getLocalMacAddressFromIp(mActivity));
        String channel = WalleChannelReader.getChannel(getApplication());
        HomeApi api = CommonUtils.getRetrofit().create(HomeApi.class);
        api.loginByPhoneKey(
                NewActivity.deviceId,
                2, App.CLIENT_ID,
                channel,
                mac_addr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String str = body.string();
                            // Returning here still runs the finally block, so the screen closes
                            // even for an empty reply.
                            if (CommonUtils.isNull(str)) {
                                return;
                            }
                            Gson gson = new Gson();
                            User user = gson.fromJson(str, User.class);
                            if (user != null) {
                                // A non-zero code leaves the user cleared and the prefs empty.
                                if (user.getCode() == 0) {
                                    mApplication.setUser(user);
                                    SharedPreferencesUtil.setStringPref(SettingActivity.this, "to_save_user_json", str);
                                    String token = user.getData().getToken();
                                    if (!CommonUtils.isNull(token)) {
                                        // The token is saved only when it is non-empty, so an
                                        // empty token leaves no "token" key behind.
                                        SharedPreferencesUtil.setStringPref(SettingActivity.this, "token", token);
                                    }
                                    // Hides the logout button on the saved user's code-0 reply.
                                    outlogin.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The activity closes after every reply, whether it succeeded, failed
                            // or threw.
                            finish();
                        }
                    }
                });
    }


    /**
     * Handles the install-permission request made in installApk. A grant installs at once. A
     * refusal offers to open the unknown-sources settings screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // An empty grant array, which happens when the request is cancelled, counts as
                // refused.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //安装应用的逻辑(写自己的就可以)
                    launchInstaller(getBaseContext());
                } else {
                    showDialog("请赋予我们更新应用的权限", "", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            // The "package:" URI opens the settings page for this app only. The
                            // result comes back through onActivityResult with code 200.
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                            startActivityForResult(intent, unknownSourcesRequestCode);
                        }
                    });

                }
                break;

        }
    }

    /**
     * 清除缓存,隐藏缓存值,清除缓存
     */
    private void clearCache() {
        // The label is hidden before clearing and is not refreshed afterwards. It reappears only
        // when updateCacheSize runs again in onCreate.
        cache.setVisibility(View.GONE);
        CacheCleanManager.clearAllCache(getApplicationContext());
    }


}
