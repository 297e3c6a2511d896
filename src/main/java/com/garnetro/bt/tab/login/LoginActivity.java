/*
 * Runs the login screen. Account login and account creation both open ForgetPassWordActivity,
 * while WeChat, Weibo and QQ authorize through their SDKs. Weibo and QQ tokens go to the server
 * via HomeApi, together with App.CLIENT_ID, the Walle channel and an MD5 of
 * getLocalMacAddressFromIp's result. Each reply flows on the main thread into handleLoginResponse,
 * which stores the user and token, posts an EventBus event, sends the "broad_wx" broadcast and
 * records loginType. It then either finishes or sends the user on to bind a phone. For WeChat, a
 * WeChatLoginCallback is registered with WXEntryActivity, and QQ and Weibo results arrive through
 * onActivityResult.
 */
package com.garnetro.bt.tab.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.base.ServerUrl;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.garnetro.bt.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.meituan.android.walle.WalleChannelReader;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 描述：登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    @BindView(R.id.btn_cancle)
    TextView btn_cancle;        //取消
    @BindView(R.id.btn_login_more_login)
    TextView btn_login_more_login;  // 更多登录方式
    @BindView(R.id.btn_login_wechat)
    TextView btn_login_wechat;      //微信登录
    @BindView(R.id.btn_login)
    TextView btn_login;             //登录
    @BindView(R.id.btn_intro)
    TextView btn_intro;            //用户协议
    /**
     * Built on first use and reused on every later call.
     */
    private Dialog moreLoginDialog;                 //更多登录方式弹窗
    private IWXAPI wxApi;                           //微信单例
    private SsoHandler ssoHandler;                   //新浪微博单例
    private Oauth2AccessToken sinaToken;            //新浪token

    private Tencent tencentAuth;//qq授权登录
    /**
     * Value of the "login" extra; only "finish" enables the delayed step in finishIfLoginDone.
     */
    private String loginAction; //登录的目的
    LoginActivity activity;
    String channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ActivityCollector.addActivity(this);
        activity = this;
        // The channel and macMd5 are computed before any login can start, because the QQ request
        // reads macMd5 from the field.
        channel = WalleChannelReader.getChannel(getApplication());
        macMd5 = CommonUtils.md5(getLocalMacAddressFromIp(activity));
        initAgreementLinks();//初始化用户协议
        initSdks();           //初始化社会化组件
        initWechatLogin();    //初始化微信登录
    }

    /**
     * 初始化微信登录
     */
    private void initWechatLogin() {
        loginAction = getIntent().getStringExtra("login");
        // WeChat results reach this screen through the callback registered here on
        // WXEntryActivity.
        WXEntryActivity.setListener(WeChatLoginCallback.create(this));
    }

    /**
     * Called from applyLoginType for loginType 2. When the extra is "finish", it posts
     * LoginActivityRunnable to the current thread's looper one second later; otherwise it does
     * nothing. handleLoginResponse runs on the main thread, so the runnable is queued there and
     * runs after finish() has already been called.
     */
    public void finishIfLoginDone() {
        if (!CommonUtils.isNull(loginAction) && loginAction.equals("finish")) {
            new Handler().postDelayed(LoginActivityRunnable.create(this), 1000);
        }
    }

    /**
     * 初始化第三方组件
     */
    private void initSdks() {
        //创建微信分享接口实例
        wxApi = WXAPIFactory.createWXAPI(this, "");
        // Drives the Weibo authorize flow; onActivityResult forwards non-QQ results to it.
        ssoHandler = new SsoHandler(activity);
        tencentAuth = Tencent.createInstance("", getApplicationContext());
    }

    /**
     * 初始化阅读须知
     */
    private void initAgreementLinks() {
        // The agreement line is built piece by piece, and each bracketed title carries its own
        // ClickableSpan over its full length.
        btn_intro.setText("登录即代表同意");
        SpannableString text1 = new SpannableString("《服务条款》");
        text1.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                Intent intent = new Intent(getBaseContext(), WebViewClientActivity.class);
                // Opens the page in WebViewClientActivity; the URL travels under the extra key
                // "userId".
                intent.putExtra("userId", ServerUrl.of("http://page.example/H5InApp/ServerAPI.html"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the default link styling from super, such as the underline, but sets the
                // color to white.
                ds.setColor(Color.WHITE);
            }
        }, 0, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        btn_intro.append(text1);
        SpannableString text3 = new SpannableString("和");
        btn_intro.append(text3);
        SpannableString text2 = new SpannableString("《隐私政策》");
        text2.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                Intent intent = new Intent(getBaseContext(), WebViewClientActivity.class);
                intent.putExtra("userId", ServerUrl.of("http://page.example/H5InApp/privacyAgreement.html"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.WHITE);
            }
        }, 0, text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        btn_intro.append(text2);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        btn_intro.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    @OnClick({R.id.btn_login, R.id.btn_login_create, R.id.btn_login_wechat, R.id.btn_cancle, R.id.btn_login_more_login})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // btn_login and btn_login_create both open ForgetPassWordActivity and differ only in the
        // fromWhere extra: "toLoginByCode" versus "toCreateAccount".
        switch (v.getId()) {
            case R.id.btn_login_more_login:
                showMoreLoginDialog();
                break;
            case R.id.btn_login_wechat:
                loginWithWechat();
                break;
            case R.id.btn_login:
                Intent intent = new Intent(getBaseContext(), ForgetPassWordActivity.class);
                intent.putExtra("fromWhere", "toLoginByCode");
                startActivity(intent);
                break;
            case R.id.btn_login_create://创建账号
                Intent intent2 = new Intent(getBaseContext(), ForgetPassWordActivity.class);
                intent2.putExtra("fromWhere", "toCreateAccount");
                startActivity(intent2);
                break;
            case R.id.btn_cancle://返回
                finish();
                break;
        }
    }

    /**
     * 展示用户选择登录方式对话框
     */
    @SuppressLint("InflateParams")
    private void showMoreLoginDialog() {
        try {
            // moreLoginDialog is assigned before setup, so if setup throws partway, later calls
            // skip setup and show the dialog as far as it got.
            if (moreLoginDialog == null) {
                moreLoginDialog = new Dialog(activity, R.style.BottomDialog);
                View root = LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_login_more_method, null);
                moreLoginDialog.setContentView(root);
                // Each of the five options gets its own click forwarder built on this activity.
                root.findViewById(R.id.icon_ddd).setOnClickListener(new LoginClickForwarderE(this));
                root.findViewById(R.id.btn_login_weixin).setOnClickListener(new LoginClickForwarderD(this));
                root.findViewById(R.id.btn_login_weibo).setOnClickListener(new LoginClickForwarderC(this));
                root.findViewById(R.id.btn_login_qq).setOnClickListener(new LoginClickForwarderB(this));
                root.findViewById(R.id.btn_dialog_create).setOnClickListener(new LoginClickForwarderA(this));
                Window dialogWindow = moreLoginDialog.getWindow();
                dialogWindow.setWindowAnimations(R.style.myDialogAnimate);
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // The window takes the full screen width and height, with bottom gravity and the
                // myDialogAnimate animation.
                lp.width = CommonUtils.getScreenWidth(getBaseContext());
                lp.height = CommonUtils.getScreenHeight(getBaseContext());
                dialogWindow.setAttributes(lp);
            }
            moreLoginDialog.show();
            VdsAgent.showDialog(moreLoginDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-visible handlers that take a View and each perform one login action; dismissing is a
     * no-op before the dialog exists.
     */
    final void dismissMoreLoginDialog(View view) {
        if (moreLoginDialog != null) moreLoginDialog.dismiss();
    }

    final void onWechatClick(View view) {
        loginWithWechat();
    }

    final void onWeiboClick(View view) {
        loginWithWeibo();
    }

    final void onQqClick(View view) {
        loginWithQq();
    }

    /**
     * Uses the same target and extra as the btn_login_create button.
     */
    final void onCreateAccountClick(View view) {
        Intent intent = new Intent(getBaseContext(), ForgetPassWordActivity.class);
        intent.putExtra("fromWhere", "toCreateAccount");
        startActivity(intent);
    }

    /**
     * qq授权登录
     */
    public void loginWithQq() {
        // A fresh Tencent instance is created on each call; when its session is already valid,
        // login is skipped and nothing else happens. The result comes back through
        // onActivityResult with request code 11101.
        tencentAuth = Tencent.createInstance("", getApplicationContext());
        if (!tencentAuth.isSessionValid()) {
            tencentAuth.login(this, "", qqListener);
        }
    }

    /**
     * 调起新浪微博授权
     */
    private void loginWithWeibo() {
        ssoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken token) {
                // The token is wrapped in a LoginTokenRunnable and run on the UI thread, where the
                // toasts and loading view live.
                activity.runOnUiThread(LoginTokenRunnable.create(activity, token));
            }

            @Override
            public void cancel() {
                showCustomToast(getResources().getString(R.string.sina_canceled));
            }

            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {
                showCustomToast(getResources().getString(R.string.sina_failed));
            }
        });
    }

    /**
     * Stores the token. An invalid session is ignored with no toast or request, while a valid one
     * sends its token and uid to the server.
     */
    final void handleAccessToken(Oauth2AccessToken token) {
        sinaToken = token;
        if (sinaToken.isSessionValid()) {
            showCustomToast(getResources().getString(R.string.sina_success));
            String sinaAccessToken = token.getToken();
            String sinaUid = token.getUid();
            handleSinaLogin(sinaAccessToken, sinaUid, App.CLIENT_ID, channel);
        }
    }

    /**
     * 处理新浪微博登录
     */
    private void handleSinaLogin(String access_token, String open_id, String clientId, String channel) {
        showLoading();
        // Hashes getLocalMacAddressFromIp's result again at call time instead of reusing macMd5.
        CommonUtils.getRetrofit().create(HomeApi.class).weiboLogin(2, access_token, open_id, clientId, channel, CommonUtils.md5(getLocalMacAddressFromIp(activity)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())//指定在请求在子线程上操作
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e1) {
                        hideLoading();
                        showCustomToast("网络异常，请稍后重试");
                    }

                    public void handleBody(ResponseBody body) {
                        // Both social logins share handleLoginResponse, which reads the body on
                        // the main thread.
                        handleLoginResponse(body, "finish_this_page");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11101 goes to Tencent with qqListener; any other result goes to the Weibo
        // handler when one exists.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        } else if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Filled in onCreate; the empty initializer applies only until then.
     */
    String macMd5 = "";

    /**
     * 处理qq登录
     */
    private void handleQqLogin(String access_token, String openId, String expires_in, String clientId, String channelCode) {
        //通过qq获取openid 发给服务器
        showLoading();
        CommonUtils.getRetrofit().create(HomeApi.class).qqLogin(2, access_token, openId, expires_in, clientId, channelCode, macMd5)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())//指定在请求在子线程上操作
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        hideLoading();
                        showCustomToast("网络异常，请稍后重试");
                    }

                    public void handleBody(ResponseBody body) {
                        handleLoginResponse(body, "finish_this_page");
                    }
                });
    }

    // QQ登录回调
    IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // Reads access_token and openid from the SDK's JSON result; a missing key throws into
            // the catch, and no request is sent.
            String s = response.toString();
            try {
                JSONObject obj = new JSONObject(s);
                String accessToken = obj.getString("access_token");
                String openID = obj.getString("openid");
                String expires = obj.getString("access_token");
                handleQqLogin(accessToken, openID, expires, App.CLIENT_ID, channel);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.print("sss");
        }

        @Override
        public void onError(UiError e) {
            System.out.print("sss");
        }

        @Override
        public void onCancel() {
            System.out.print("sss");
        }
    };

    /**
     * 微信官方授权
     */
    private void loginWithWechat() {
        //发送授权请求，微信登录前需要判断是否安装了微信客户端
        SendAuth.Req req = new SendAuth.Req();
        //用于保持请求和回调的状态
        req.scope = "snsapi_userinfo";
        // WeChat returns this state value with the result; here it is the fixed string "none".
        req.state = "none";
        wxApi.sendReq(req);
    }

    /**
     * 处理登录返回
     */
    private void handleLoginResponse(ResponseBody body, String action) {
        try {
            // Gson maps the whole reply onto User, and the raw JSON is also saved under
            // "to_save_user_json". A non-zero code only toasts msg when msg is present.
            String token = body.string();
            if (!CommonUtils.isNull(token)) {
                User user = new Gson().fromJson(token, User.class);
                if (user != null && user.getCode() == 0) {
                    mApplication.setUser(user);
                    SharedPreferencesUtil.setStringPref(this, "to_save_user_json", token);
                    String realToken = user.getData().getToken();
                    // The token preference and the "login_finish_token" event happen only with a
                    // non-empty token, but the broadcast, the loginType handling and the
                    // navigation below run either way.
                    if (!CommonUtils.isNull(realToken)) {
                        SharedPreferencesUtil.setStringPref(this, "token", realToken);
                        EventBus.getDefault().post(new com.yalantis.ucrop.MessageEvent("login_finish_token"));
                    }
                    initGreenDao();//初始化数据库
                    //广播通知登录完毕
                    broadcastWechatResult("login", realToken);
                    //处理登录类型
                    applyLoginType(user);
                    //跳转到手机验证
                    if (user.getData().getLoginType() == 2) {
                        finish();//loginType 为 2 时直接关闭登录页
                    } else {
                        // Any loginType other than 2 lands here, such as 1 after applyLoginType
                        // stored IS_LOGIN "1", or 0 with nothing stored; the "sanFrang" extra
                        // marks this as a third-party login.
                        Intent intent = new Intent(getBaseContext(), ForgetPassWordActivity.class);
                        intent.putExtra("fromWhere", "toBindMobile");
                        intent.putExtra("sanFrang", "diSanFangLogin");
                        startActivity(intent);
                    }
                } else if (!CommonUtils.isNull(user.getMsg())) {
                    showCustomToast(user.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block hides the loading view on every path, including parse failures.
            hideLoading();
        }
    }

    /**
     * 广播通知登录结束
     */
    public void broadcastWechatResult(String tag, String token) {
        // setPackage confines the broadcast to receivers in this app, and an empty tag or token is
        // left out rather than sent as an extra.
        Intent intent = new Intent();
        intent.setAction("broad_wx");
        intent.setPackage(activity.getPackageName());
        if (!CommonUtils.isNull(tag)) {
            intent.putExtra("weChatTags", tag);
        }
        if (!CommonUtils.isNull(token)) {
            intent.putExtra("weiChatReturn", token);
        }
        activity.sendBroadcast(intent);
    }

    /**
     * 处理loginType 决定是否写入SharedPreference
     */
    private void applyLoginType(User user) {
        // loginType 1 and 2 are written to both the IS_LOGIN preference and App.IS_LOGIN, while 0
        // and any other value change nothing; only 2 goes on to finishIfLoginDone.
        int loginType = user.getData().getLoginType();
        switch (loginType) {
            case 0:
                break;
            case 1:
                SharedPreferencesUtil.setStringPref(this, "IS_LOGIN", "1");
                App.IS_LOGIN = 1;
                break;
            case 2:
                SharedPreferencesUtil.setStringPref(this, "IS_LOGIN", "2");
                App.IS_LOGIN = 2;
                SharedPreferencesUtil.getStringPref(this, "IS_LOGIN");
                System.out.print("sss");
                finishIfLoginDone();
                break;
        }
    }

    /**
     * 触摸事件
     *
     * @param v     视图
     * @param event 事件
     * @return 始终为 false，不消费事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Observes touches without consuming them; returning false lets the view's normal handling
        // continue.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen directly and consumes the key; any other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(com.yalantis.ucrop.MessageEvent message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate and the EventBus registration.
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().unregister(this);
    }
}
