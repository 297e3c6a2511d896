/*
 * Supplies the shared base for the app's activities, wiring Fragmentation, Icepick, ButterKnife,
 * Umeng analytics, a progress HUD and optional SlidingLayout binding into the lifecycle.
 * Subclasses call its helpers for dialogs, toasts, click throttling, device and network
 * identifiers, login checks and navigation picked by an openWay code from push data or a banner
 * feed. E-book resources flow from downSavaZip through an OkGo download to an AsyncTask that
 * checks every archive entry path and extracts into a folder named by the hashed token. That task
 * then posts an EBookEvent and reports completion to the server, with App.loadingList and
 * App.asyncTaskList tracking work across activities. GreenDAO lookups for user and magazine cache
 * rows depend on userId and the DAOs, which onCreate or initGreenDao must set first.
 */
package com.garnetro.bt.base;

import icepick.Icepick;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.common.NewActivity;
import com.garnetro.bt.data.UserInfo;
import com.garnetro.bt.greendao.gen.MagazineModelDao;
import com.garnetro.bt.greendao.gen.UserInfoDao;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.ContentDetailActivity;
import com.garnetro.bt.tab.home.VegatableArticalDetailActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.MagazineModel;
import com.garnetro.bt.tab.home.bean.XinXiLiuBean;
import com.garnetro.bt.tab.home.ebook.EBookEvent;
import com.garnetro.bt.tab.home.modelapi.TabHomeApi;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.garnetro.bt.utils.SlidingLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipException;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import nucleus.presenter.Presenter;
import nucleus.view.NucleusAppCompatActivity;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

public class BaseActivity<PresenterType extends Presenter> extends NucleusAppCompatActivity<PresenterType> implements ISupportActivity {
    /**
     * Set to this in onCreate and used as the Context for intents, the HUD and Glide, so it is
     * null until onCreate runs.
     */
    public BaseActivity mActivity;
    public Unbinder unbinder;
    public App mApplication;
    /**
     * Screen size in pixels, read once per onCreate from CommonUtils.
     */
    public int mScreenWid, mScrrenHei;
    public List<Activity> activities;
    /**
     * Starts at 0, so the first isFastClick call measures against the epoch and returns false.
     */
    public long lastClickTime;/* 最后一次操作的时间 */
    /**
     * Static, so one value is shared by every BaseActivity instance in the process.
     */
    public static String isAfterShare = "";
    public final int MIN_DELAY_TIME = 2000; // 两次点击间隔不能少于 2000ms
    private UserInfoDao userInfoDao;
    private MagazineModelDao magazineModelDao;
    /**
     * Stays 0 when the current-user chain cannot be read; initGreenDao and getMyUserInfo key their
     * queries on it.
     */
    public int userId;
    /**
     * MD5 of the app token, computed in onCreate; unZipToSD uses it as the name of the per-user
     * extraction folder.
     */
    private String userToken;
    /**
     * Holds the latest unzip task started here; each newAsynaToUnZip call replaces it.
     */
    private AsyncTask<Void, Integer, String> myAsync;

    /**
     * Built unshown in onCreate; showLoading rebuilds it if it is still null.
     */
    public KProgressHUD hud;

    /**
     * Created by the field initializer, before onCreate, so the lifecycle forwarders and every
     * ISupportActivity method below reach the same delegate.
     */
    final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);


    @Override
    protected void onCreate(Bundle bundle) {
        // mActivity must be assigned before createLoading, which passes it to KProgressHUD.create.
        super.onCreate(bundle);
        mActivity = this;
        mApplication = App.getInstance();
        activities = new ArrayList<>();
        mDelegate.onCreate(bundle);
        userToken = CommonUtils.md5(App.getInstance().getToken());
        try {
            // Any null along this chain throws and is caught, leaving userId at its previous
            // value, 0 on a fresh instance.
            userId = App.getInstance().getCurrentUser().getData().getUser().getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        magazineModelDao = App.getInstance().getMagazineModelDao();
        PushAgent.getInstance(this).onAppStart();
        // Restores Icepick-annotated fields of this instance and its subclasses; on a first launch
        // the bundle is null and nothing is restored.
        Icepick.restoreInstanceState(this, bundle);

        createLoading();
        // Runs inside onCreate, before any code a subclass places after super.onCreate, so an
        // enableSliding override must not depend on fields that code sets.
        isSlidingFinish();
        mScreenWid = CommonUtils.getScreenWidth(this);
        mScrrenHei = CommonUtils.getScreenHeight(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDelegate.onPostCreate(savedInstanceState);
    }

    /**
     * Android calls this two-argument overload only for activities whose persistableMode is
     * persistAcrossReboots; the platform forwards it to onPostCreate(Bundle), which runs the
     * delegate step.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
    }

    private void isSlidingFinish() {
        if (enableSliding()) {
            new SlidingLayout(this).bindActivity(this);
        }
    }

    /**
     * Hook for subclasses: returning false skips binding the SlidingLayout in onCreate.
     */
    public boolean enableSliding() {
        return true;
    }

    //初始化Loading
    private void createLoading() {
        // Only builds the HUD; nothing is shown until showLoading.
        hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在加载...")
                .setCancellable(true)
                .setWindowColor(R.color.black_808080)
                .setCornerRadius(4.0F);
    }

    public void setDrawableLeft(TextView textView, int width, int id) {
        Drawable left = getResources().getDrawable(id);
        // setCompoundDrawables draws at the drawable's bounds, so bounds must be set first; width
        // 40 gives a 40 by 40 square.
        left.setBounds(0, 0, width, width);
        textView.setCompoundDrawables(left, null, null, null);
    }

    /**
     * 控制图片大小的方法：
     *
     * @param width 图片的宽和高
     */
    public void setDrawableRight(TextView textView, int width, int id) {
        Drawable left = getResources().getDrawable(id);
        // Same square bounds as setDrawableLeft, placed in the right slot.
        left.setBounds(0, 0, width, width);
        textView.setCompoundDrawables(null, null, left, null);
    }

    public void setDrawableTop(TextView textView, int width, int id) {
        Drawable left = getResources().getDrawable(id);
        // Same square bounds, placed above the text.
        left.setBounds(0, 0, width, width);
        textView.setCompoundDrawables(null, left, null, null);
    }

    public void showLoading() {
        if (hud == null) {
            createLoading();
        }
        // Dismissing a HUD already on screen before show restarts it instead of calling show
        // twice.
        if (hud.isShowing()) {
            hud.dismiss();
        }
        hud.show();
    }

    public void hideLoading() {
        // Does nothing when the HUD was never built or is already hidden.
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
    }

    public void showPushDialog(String data) {
        // Null or empty data does nothing. Otherwise data must be JSON with an object "extra"
        // holding int openWay and strings url, title and content; bad JSON or a missing key throws
        // JSONException, caught below, so no dialog appears.
        if (!CommonUtils.isNull(data)) {
            try {

                JSONObject jo = new JSONObject(data);
                JSONObject obj = jo.getJSONObject("extra");

                final int openWay = obj.getInt("openWay");
                final String url = obj.getString("url");
                final String title = obj.getString("title");
                final String content = obj.getString("content");
                //加载对话框
                final Dialog customDialog = new Dialog(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.main_push_dialog, null);

                customDialog.setContentView(view);
                ImageView btn_cancel = (ImageView) view.findViewById(R.id.push_close);
                // The close icon only dismisses the dialog; the action button below receives
                // openWay and url for navigation.
                btn_cancel.setOnClickListener(new DialogDismissListener(customDialog));
                TextView text_btn = (TextView) view.findViewById(R.id.push_btn);
                text_btn.setOnClickListener(new PushDialogClickListener(this, openWay, url, customDialog));
                TextView text_content = (TextView) view.findViewById(R.id.push_content);
                if (content != null) {
                    text_content.setText(content);
                }
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Integer division runs before the multiply: a 1080-pixel screen gives 1080 / 7 =
                // 154, times 6 = 924 pixels.
                layoutParams.width = ScreenUtil.getScreenWidth(BaseActivity.this) / 7 * 6;
                view.setLayoutParams(layoutParams);
                customDialog.setCancelable(true);
                customDialog.setCanceledOnTouchOutside(true);
                Window dialogWindow = customDialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                customDialog.show();
                // Reports the shown dialog to the GrowingIO agent after show.
                VdsAgent.showDialog(customDialog);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /* 推送跳转对话框 */

    static final void onPushDialogDismissClick(Dialog dialog, View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    final void openBanner(int openWay, String url, Dialog dialog, View v) {

        // Navigation starts before the dismiss, so the dialog closes even when pushIntent finds no
        // matching openWay.
        pushIntent(openWay, url);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    /*
    * 去掉小数点后面0
    * */
    public String formateText(String text) {
        // Only a trailing ".0" is cut at its last occurrence: "12.0" becomes "12", "2.0.0" becomes
        // "2.0", and "1.05" stays as is; null or empty comes back unchanged.
        if (!TextUtils.isEmpty(text)) {
            if (text.endsWith(".0")) {
                text = text.substring(0, text.lastIndexOf(".0"));
            }
            return text;
        } else {
            return text;
        }
    }

    public void pushIntent(int openWay, String url) {
        Intent intent = null;
        // Each openWay puts url under its own extra key: 1 and 2 use directoryNumber, 3
        // promoteNumber, 4 chiefNumber and 5 userId; any other value builds no intent and nothing
        // starts.
        switch (openWay) {
            case 1:
                intent = new Intent(mActivity, ContentDetailActivity.class);
                intent.putExtra("directoryNumber", url);
                break;
            case 2:
                intent = new Intent(mActivity, ArticalDetailActivity.class);
                intent.putExtra("directoryNumber", url);
                break;
            case 3:
                intent = new Intent(mActivity, VegatableArticalDetailActivity.class);
                intent.putExtra("promoteNumber", url);
                break;
            case 4:
                intent = new Intent(mActivity, VideoDetailActivity.class);
                intent.putExtra("chiefNumber", url);
                break;
            case 5:
                intent = new Intent(mActivity, WebViewClientActivity.class);
                intent.putExtra("userId", url);
                break;
            case 99:
                // openWay 99 ignores url and opens NewActivity with no extras.
                intent = new Intent(mActivity, NewActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only forwards to the superclass; subclasses override it to intercept keys.
        return super.onKeyDown(keyCode, event);
    }

    public String getToken() {
        // Returns "" rather than null when the preference is missing, reads as null by
        // CommonUtils.isNull, or throws.
        String token = "";
        try {
            token = SharedPreferencesUtil.getStringPref(this, "token");
            if (CommonUtils.isNull(token)) {
                token = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    public String getDivced() {
        // Falls back in order: device id when READ_PHONE_STATE is granted, Build.SERIAL when that
        // id starts with five zeros, and the IP-derived MAC address when the id is null, the
        // permission is denied or anything throws.
        String mac = "";
        try {
            TelephonyManager phone = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                mac = phone.getDeviceId();
                if (mac == null) {
                    mac = CommonUtils.getLocalMacAddressFromIp(getApplicationContext());
                } else {
                    // An id shorter than five characters makes substring throw, which the catch
                    // turns into the MAC fallback.
                    if (mac.substring(0, 5).equals("00000")) {
                        mac = Build.SERIAL;
                    }
                }
            } else {
                mac = CommonUtils.getLocalMacAddressFromIp(getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            mac = CommonUtils.getLocalMacAddressFromIp(getApplicationContext());
        }
        return mac;
    }

    public String getAppVersion() {
        PackageManager packageManager = getPackageManager();
        String version = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // versionName is read from the package's own PackageInfo; a NameNotFoundException
            // leaves the result "".
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    //判断edittext是否为空
    public boolean isEmpty(String value) {
        return !CommonUtils.isNull(value);
    }

    public void IntentTo(final Class Cls, boolean isfinish) {
        // The new activity is started before finish, so when isfinish is true this activity leaves
        // the back stack behind it.
        Intent intent = new Intent(mActivity, Cls);
        startActivity(intent);
        if (isfinish) {
            finish();
        }
    }

    //去掉空格
    public String checkInput(String value) {
        // Removes every run of whitespace, not just the ends: "a b\tc" becomes "abc"; null or
        // empty gives "".
        return TextUtils.isEmpty(value) ? "" : value.replaceAll("\\s+", "");
    }

    public String getLocalMacAddressFromIp(Context context) {
        // Resolves the address from getLocalIpAddress, finds the interface bound to it and
        // hex-formats its hardware address; any exception on the way, including a null interface
        // or address, leaves "".
        String mac_s = "";
        try {
            byte[] mac;
            NetworkInterface ne = NetworkInterface.getByInetAddress(InetAddress.getByName(getLocalIpAddress()));
            mac = ne.getHardwareAddress();
            mac_s = byte2hex(mac);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac_s;
    }

    public String byte2hex(byte[] b) {
        // The buffer grows as needed; each byte adds two characters.
        StringBuffer sb = new StringBuffer(b.length);
        String tmp;
        for (byte value : b) {
            // Masking with 0xFF turns a signed byte into 0..255, so -1 becomes "ff" rather than
            // "ffffffff"; one-digit values get a leading zero, and {0x0A, 0xFF} gives "0aff" with
            // no separators.
            tmp = Integer.toHexString(0xFF & value);
            if (tmp.length() == 1) {
                sb.append("0").append(tmp);
            } else {
                sb.append(tmp);
            }
        }

        return String.valueOf(sb);
    }

    public String getLocalIpAddress() {
        try {
            // Walks interfaces and their addresses in enumeration order and returns the first that
            // is neither loopback nor link-local, which may be IPv4 or IPv6.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {

                NetworkInterface nif = en.nextElement();// 得到每一个网络接口绑定的所有ip
                for (Enumeration<InetAddress> ens = nif.getInetAddresses(); ens
                        .hasMoreElements(); ) {

                    InetAddress ip = ens.nextElement();
                    if (!ip.isLoopbackAddress() && !ip.isLinkLocalAddress()) {
                        return ip.getHostAddress().toString();
                    }
                }

            }

        } catch (SocketException ex) {
            // On SocketException the message is shown as a toast and the method falls through to
            // return null.
            Toast toast = Toast.makeText(mActivity, ex.getMessage(), Toast.LENGTH_SHORT);toast.show();VdsAgent.showToast(toast);

        }

        // Null also means no interface had a usable address.
        return null;
    }


    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves Icepick fields after the superclass has written its own state into the same
        // bundle.
        Icepick.saveInstanceState(this, bundle);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged fires after each setContentView, so ButterKnife binds against the
        // newest layout and unbinder holds only the latest binding.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before the delegate and superclass tear down; exceptions from either
        // teardown call are caught and only printed.
        if (unbinder != null) {
            unbinder.unbind();
        }
        try {
            mDelegate.onDestroy();
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //常用对话框
    public void showDialog(String title, DialogInterface.OnClickListener trueListener, DialogInterface.OnClickListener falseListener) {
        // Buttons exist only after show, so the colour changes must follow it; these dialogs
        // colour their buttons black.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setPositiveButton("确定", trueListener)
                .setNegativeButton("取消", falseListener).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    public void showDialog(String message, String detail, DialogInterface.OnClickListener trueListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(message)
                .setPositiveButton("确定", trueListener);
        // The detail text is added only when CommonUtils.isNull rejects it as empty, so a
        // title-only dialog is possible.
        if (!CommonUtils.isNull(detail)) {
            builder.setMessage(detail);
        }
        AlertDialog dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }

    public void showDialog(String message, String detail, String buttontrueString, DialogInterface.OnClickListener trueListener, DialogInterface.OnClickListener falseListener) {
        // The negative button text is fixed to "取消" while the positive text comes from the caller.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(message)
                .setMessage(detail)
                .setPositiveButton(buttontrueString, trueListener)
                .setNegativeButton("取消", falseListener).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    public void showDialog(String message, String detail, String buttontrueString, DialogInterface.OnClickListener trueListener, String buttonfalseString, DialogInterface.OnClickListener falseListener) {
        // Both button texts and listeners come from the caller.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(message)
                .setMessage(detail)
                .setPositiveButton(buttontrueString, trueListener)
                .setNegativeButton(buttonfalseString, falseListener).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    public void showDialog(String message, String buttontrueString, DialogInterface.OnClickListener trueListener, String buttonfalseString, DialogInterface.OnClickListener falseListener) {
        // Title-only variant with caller-supplied texts for both buttons.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(message)
                .setPositiveButton(buttontrueString, trueListener)
                .setNegativeButton(buttonfalseString, falseListener).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    public void showCustomToast(String message) {
        // Skips empty messages and activities already finishing, where a toast would outlive its
        // window.
        if (!CommonUtils.isNull(message)) {
            if (!isFinishing()) {
                Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
                toast.show();VdsAgent.showToast(toast);
            }

        }
    }

    /**
     * 是否是快速点击
     */
    public boolean isFastClick() {
        // Returns true when less than MIN_DELAY_TIME has passed since the previous call: with
        // lastClickTime 1000 and now 2500 the gap is 1500, so true. lastClickTime updates on every
        // call, so steady rapid clicks keep returning true.
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent onResume and onPause are paired here so Umeng session timing covers every
        // subclass.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    //分享成功后操作
    public void afterShare(String sharenumber, String platform) {
        // Records a share by number and platform; the request runs on the IO scheduler, results
        // arrive on the main thread, and both the body and any error are ignored.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .saveShare(sharenumber, platform)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object value) {
                        handleBody((ResponseBody) value);
                    }

                    public void handleBody(ResponseBody body) {
                    }
                });
    }


    /*
     * 信息流操作
     * */

    public void initXinXiLiu(final ImageView imageView) {
        // Loads the banner feed through the second Retrofit instance and fills imageView on the
        // main thread.
        CommonUtils.getRetrofitTwo().create(TabHomeApi.class)
                .getXinXiLiu(5)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(Object value) {
                        showBanner((ResponseBody) value);
                    }

                    public void showBanner(ResponseBody body) {
                        try {
                            String result1 = body.string();
                            if (!CommonUtils.isNull(result1)) {
                                Gson gson = new Gson();
                                XinXiLiuBean classBean = gson.fromJson(result1, XinXiLiuBean.class);
                                // Only code 0 is handled; any other code or an empty body leaves
                                // the view as it was.
                                if (classBean.getCode() == 0) {
                                    if (classBean.getData().getBanner() != null) {
                                        imageView.setVisibility(View.VISIBLE);
                                        Glide.with(mActivity).load(classBean.getData().getBanner().getIcon()).into(imageView);
                                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                        layoutParams.width = CommonUtils.getScreenWidth(BaseActivity.this.mActivity);
                                        // The banner spans the screen width at one fifth of it in
                                        // height, so 1080 pixels gives 1080 by 216.
                                        layoutParams.height = (CommonUtils.getScreenWidth(BaseActivity.this.mActivity)) / 5;
                                        imageView.setLayoutParams(layoutParams);
                                    } else {
                                        imageView.setVisibility(View.GONE);
                                    }
                                    // The click listener is attached whenever code is 0, whether
                                    // or not a banner came back.
                                    imageView.setOnClickListener(new MessageClickListener(BaseActivity.this, classBean));

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    final void openBanner(XinXiLiuBean classBean, View v) {
        int openWay;
        XinXiLiuBean.Banner banner = classBean.getData().getBanner();
        // Unlike pushIntent, openWay 5 forwards share details to the web screen and 6 opens the
        // url in an external app; 99 and unlisted values start nothing.
        openWay = banner.getOpenWay();
        switch (openWay) {
            case 1:
                Intent contentdetail = new Intent(BaseActivity.this.mActivity, ContentDetailActivity.class);
                contentdetail.putExtra("directoryNumber", banner.getUrl());
                BaseActivity.this.mActivity.startActivity(contentdetail);
                break;
            case 2:
                Intent articaldetail = new Intent(BaseActivity.this.mActivity, ArticalDetailActivity.class);
                articaldetail.putExtra("directoryNumber", banner.getUrl());
                BaseActivity.this.mActivity.startActivity(articaldetail);
                break;
            case 5:
                Intent web = new Intent(BaseActivity.this.mActivity, WebViewClientActivity.class);
                web.putExtra("userId", banner.getUrl());
                // Appending "" turns the share value into a String, so the receiving screen must
                // read it as a string extra.
                web.putExtra("share", banner.getShare() + "");
                web.putExtra("image", banner.getIcon());
                web.putExtra("title", banner.getName());
                web.putExtra("subTitle", banner.getSubTitle());
                web.putExtra("content", banner.getContent());
                web.putExtra("shareUrl", banner.getShareUrl());
                BaseActivity.this.mActivity.startActivity(web);
                break;
            case 3:
                Intent vegatable = new Intent(BaseActivity.this.mActivity, VegatableArticalDetailActivity.class);
                vegatable.putExtra("promoteNumber", banner.getUrl());
                BaseActivity.this.mActivity.startActivity(vegatable);
                break;
            case 4:
                Intent video = new Intent(BaseActivity.this.mActivity, VideoDetailActivity.class);
                video.putExtra("chiefNumber", banner.getUrl());
                BaseActivity.this.mActivity.startActivity(video);
                break;
            case 6:
                Intent inwebview = new Intent();
                inwebview.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(banner.getUrl());
                inwebview.setData(content_url);
                // createChooser makes the user pick among apps that handle ACTION_VIEW for the
                // url.
                BaseActivity.this.mActivity.startActivity(Intent.createChooser(inwebview, "请选择浏览器"));
                break;
        }
    }

    //是否登录
    public boolean isLogin() {
        // True only for loginType 1, the device's own account from the free login, which callers
        // send to log in. Type 2 (an account logged in by mobile or sign-in), any other type, or a
        // missing user anywhere in the chain gives false.
        try {
            int logintype = App.getInstance().getCurrentUser().getData().getLoginType();
            if (logintype == 1) {
                return true;
            } else if (logintype == 2) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    //去登录
    public void toLogin() {
        Intent login = new Intent(getBaseContext(), LoginActivity.class);
        // Passes "login" = "finish" to LoginActivity and starts it from the base context; this
        // activity stays open.
        login.putExtra("login", "finish");
        startActivity(login);
    }

    /*
    * 下载资源文件
    * */
    public void downSavaZip(String url, final String fileName, final GifImageView imageView) {

        // Registers fileName once, so a repeated download does not add a duplicate; the name stays
        // in App.loadingList until onUnzipDone removes it.
        if (!App.loadingList.contains(fileName)) {
            App.loadingList.add(fileName);
        }
        GetRequest<File> request = com.lzy.okgo.OkGo.<File>get(url)
                .tag(this);
        request.execute(new com.lzy.okgo.callback.FileCallback() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                File file = response.body();
                // Only a successful download with a non-null file starts extraction; errors fall
                // through to the library defaults.
                if (file != null) {
                    newAsynaToUnZip(file, fileName);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<File> response) {
                super.onError(response);
            }
        });
    }


    //解压任务
    private void newAsynaToUnZip(final File zipfile, final String fileName) {
        myAsync = new AsyncTask<Void, Integer, String>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(Void... params) {
                // "finish" is returned when the task was not cancelled before starting and
                // extraction did not fail; a failed unzip returns "".
                String isFinish = "";
                // A task cancelled before it starts skips extraction and returns "", so
                // onUnzipDone does nothing.
                if (!isCancelled()) {
                    try {
                        unZipToSD(zipfile, fileName);
                        isFinish = "finish";
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                return isFinish;
            }


            @Override
            protected void onPostExecute(String str) {

                // Runs on the main thread after doInBackground, so posting events and starting
                // Retrofit calls is done from the UI thread.
                onUnzipDone(str);
            }

            protected void onUnzipDone(String str) {
                // A non-empty result means success; on failure the name stays in App.loadingList
                // and no event or server call follows.
                if (!CommonUtils.isNull(str)) {
                    for (int i = 0; i < App.loadingList.size(); i++) {
                        if (App.loadingList.get(i).equals(fileName)){
                            App.loadingList.remove(i);
                        }
                    }
                    if (App.asyncTaskList != null && App.asyncTaskList.size() > 0) {
                        for (int i = 0; i < App.asyncTaskList.size(); i++) {
                            AsyncTask mTask = App.asyncTaskList.get(i);
                            // Finds this same task in App.asyncTaskList and cancels it if its
                            // status is still RUNNING.
                            if (this == mTask) {
                                if (mTask != null && mTask.getStatus() == Status.RUNNING) {
                                    mTask.cancel(true);
                                }
                            }
                        }
                    }
                    // Listeners learn about fileName with code 2 before the server is told the
                    // download finished.
                    EventBus.getDefault().post(new EBookEvent(fileName, 2));
                    initLoadFinish(fileName);
                }
            }

        };
        // execute queues on AsyncTask's default serial executor, so unzips from all activities run
        // one at a time; the task joins App.asyncTaskList after it is queued.
        myAsync.execute();
        App.asyncTaskList.add(myAsync);

    }

    private void initLoadFinish(String shouldName) {
        // Reports a finished book download by name; the response body is read and discarded, and
        // errors only print.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .completeBookDownload(shouldName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(Object value) {
                        readBody((ResponseBody) value);
                    }

                    public void readBody(ResponseBody body) {
                        String result = null;
                        try {
                            result = body.string();
                            if (!TextUtils.isEmpty(result)) {

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void unZipToSD(File zipfile, String fileName) {
        // Each user gets its own folder under the app's external files directory, named by the
        // hashed token.
        String filepath = this.getExternalFilesDir(null).getPath() + "/exampleapp/Ebook/" + userToken;
        File unzip = new File(filepath);
        if (!unzip.exists()) {
            unzip.mkdirs();
        }
        File openfile = new File(unzip.getAbsolutePath(), fileName);
        // fileName must stay inside that folder after canonical resolution; a name such as "../x"
        // returns without extracting, and doInBackground still reports "finish".
        if (!isInsideDir(unzip, openfile)) {
            return;
        }
        if (openfile.exists()) {
            // Empties an existing folder for this name but keeps the folder itself.
            deleteAllFiles(openfile);
        }
        String zipPath = zipfile.getAbsolutePath();
        // The password is a fixed prefix followed by fileName, and unzip applies it only to
        // encrypted archives.
        String password = "ZIP_PASSWORD_PLACEHOLDER" + fileName;
        try {
            // Extraction targets the per-user folder, not openfile, so the entry paths inside the
            // archive decide where the files land. Errors are passed on to the caller.
            unzip(zipPath, filepath, password);
            System.out.print("sss");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * 解压缩功能.
     * 将zipFile文件解压到folderPath目录下.
     */
    public File[] unzip(String zipFile, String folderPath, String password)
            throws ZipException, net.lingala.zip4j.exception.ZipException {
        // Converts the path to a File and uses the static overload.
        return unzip(new File(zipFile), folderPath, password);
    }

    /**
     * 解压文件
     */
    public static File[] unzip(File zipfile, String dest, String passwd)
            throws ZipException, net.lingala.zip4j.exception.ZipException {
        ZipFile zFile = new ZipFile(zipfile);
        // Entry names are decoded as GBK, so archives whose names use another encoding may extract
        // under wrong names.
        zFile.setFileNameCharset("GBK");
        // An invalid archive throws java.util.zip.ZipException before anything is written.
        if (!zFile.isValidZipFile()) {
            throw new ZipException("EBookActivity 压缩文件不合法,可能被损坏.");
        }
        File destDir = new File(dest);
        if (destDir.isDirectory() && !destDir.exists()) {
            destDir.mkdir();
        }
        if (zFile.isEncrypted()) {
            // Encrypted archives get the password; plain ones ignore it.
            zFile.setPassword(passwd.toCharArray());
        }
        List<FileHeader> fileHeaderList = zFile.getFileHeaders();
        // Every entry path is checked against destDir before zFile.extractAll(dest) runs, so one bad entry
        // throws and nothing from this archive reaches dest.
        for (FileHeader fileHeader : fileHeaderList) {
            if (!isInsideDir(destDir, new File(destDir, fileHeader.getFileName()))) {
                throw new ZipException("EBookActivity 压缩文件条目路径不合法.");
            }
        }
        zFile.extractAll(dest);
        List<File> extractedFileList = new ArrayList<File>();
        // The returned array lists non-directory entries joined to destDir, in header order.
        for (FileHeader fileHeader : fileHeaderList) {
            if (!fileHeader.isDirectory()) {
                extractedFileList.add(new File(destDir, fileHeader.getFileName()));
            }
        }
        File[] extractedFiles = new File[extractedFileList.size()];
        extractedFileList.toArray(extractedFiles);
        return extractedFiles;
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            // Compares canonical paths so ".." and symlinks are resolved first: with base /a/b,
            // /a/b/c is inside, /a/b/../c becomes /a/c and is outside, and /a/bc fails because a
            // separator must follow base; an IOException counts as outside.
            return path.equals(base) || path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void deleteAllFiles(File root) {
        // Deletes depth-first, emptying each subfolder before deleting it; root itself is kept,
        // and a null listing, for a missing root or a plain file, does nothing.
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteAllFiles(f);
                    f.delete();
                } else {
                    f.delete();
                }
            }
    }

    /**
     * 存储用户数据库
     */
    public void initGreenDao() {
        // Refreshes userId from the current user, then makes sure a UserInfo row with that id
        // exists; userId 0 skips the database.
        try {
            try {
                userId = App.getInstance().getCurrentUser().getData().getUser().getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                if (userId != 0) {


                    if (userInfoDao == null) {
                        userInfoDao = App.getInstance().getUserInfoDao();
                    }

                    // greenDAO's unique throws when more than one row matches; that is caught
                    // below like any other failure.
                    UserInfo userInfo = userInfoDao.queryBuilder()
                            .where(UserInfoDao.Properties.id.eq(userId))
                            .build()
                            .unique();
                    if (userInfo == null) {
                        userInfo = new UserInfo();
                        // Only the id is set on the new row; other fields keep their defaults.
                        userInfo.setId(new Long(userId));
                        userInfoDao.insert(userInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //获取该编号做了哪些缓存
    public List<MagazineModel> getMagazineModelList(int typeTag, String number) {
        // Both conditions must match; magazineModelDao is set in onCreate, so this needs onCreate
        // to have run.
        List<MagazineModel> modelList = magazineModelDao.queryBuilder().where(MagazineModelDao.Properties.tag.eq(typeTag), MagazineModelDao.Properties.number.eq(number)).build().list();
        return modelList;
    }

    //杂志缓存是否都完成了
    public boolean MAGAZINE_ORIGIN_LOAD_FINISH(int tag, String number) {
        boolean isFinish = false;
        List<MagazineModel> modelList = getMagazineModelList(tag, number);
        if (modelList != null && modelList.size() > 0) {
            //获取第一个版本是（原始版）是否缓存完成
            isFinish = modelList.get(modelList.size() - 1).getIsUpDate();
        }
        return isFinish;
    }

    //获取我的信息
    public UserInfo getMyUserInfo() {
        // Uses userId as last set by onCreate or initGreenDao; unique returns null when no row has
        // that id.
        if (userInfoDao == null) {
            userInfoDao = App.getInstance().getUserInfoDao();
        }
        UserInfo myUserinfo = userInfoDao.queryBuilder()
                .where(UserInfoDao.Properties.id.eq(userId))
                .build()
                .unique();
        return myUserinfo;

    }

    /**
     * Written by the permission callback and returned by hasPermission.
     */
    boolean hasPermission = false;

    /* 动态申请权限 */
    public boolean hasPermission(String[] permissions) {
        // Resets the flag and starts the request; the callback writes the field, and the method
        // returns the field's value at the moment start returns.
        hasPermission = false;
        AndPermission.with(mActivity)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestcode, List<String> grantPermissions) {
                        hasPermission = true;
                    }

                    @Override
                    public void onFailed(int requestcode, List<String> deniedPermissions) {
                        // Any denial shows the same storage-permission toast, whatever permissions
                        // were requested.
                        showCustomToast("用户拒绝了手机存储权限，请前往设置中更改");
                        hasPermission = false;
                    }
                }).start();
        return hasPermission;
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        // Required by ISupportActivity so Fragmentation's fragments reach this activity's
        // delegate.
        return mDelegate;
    }

    public ExtraTransaction extraTransaction() {
        // Starts a transaction with extra options through the delegate.
        return mDelegate.extraTransaction();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Fragmentation API 以下都可以复写
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public FragmentAnimator getFragmentAnimator() {
        // The animator accessors below all forward to the delegate, which holds the current
        // FragmentAnimator.
        return mDelegate.getFragmentAnimator();
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    public void post(final Runnable runnable) {
        // Queues the runnable through the delegate rather than a view's handler.
        mDelegate.post(runnable);
    }

    @Override
    public void onBackPressedSupport() {
        // Back presses are routed through the delegate; subclasses override to change that.
        mDelegate.onBackPressedSupport();
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        // Searches this activity's support fragment manager for a fragment of the given class.
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }


    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        // Places toFragment as the root in containerId.
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        // Loads all fragments into containerId and shows the one at index showPosition.
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        // Shows one fragment and hides the other through the delegate.
        mDelegate.showHideFragment(showFragment, hideFragment);
    }

    //Line布局
    public LinearLayoutManager getLinearLayoutManager(int orientation) {
        // Builds a new manager on each call, since a RecyclerView cannot share one; pass
        // LinearLayoutManager.VERTICAL or HORIZONTAL.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.mActivity);
        mLayoutManager.setOrientation(orientation);
        return mLayoutManager;
    }

}
