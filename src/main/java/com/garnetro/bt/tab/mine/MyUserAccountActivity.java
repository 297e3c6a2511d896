/*
 * Shows which QQ, Weibo and WeChat accounts and which mobile number are linked to the user, and
 * lets each social account be linked or unlinked. On every resume, loadBindings fetches the link
 * state from MineApiService and sets the text and a click listener on each social row. Each
 * listener is built with the subscriber that installs it, and the subscribers override different
 * row actions. Linking starts in the QQ, Weibo or WeChat SDK. QQ and Weibo results return through
 * onActivityResult to their listeners, and bindQq or bindWeibo then sends the token to the server.
 * Unlinking asks in a dialog, calls the matching cancel endpoint, and switches the row back to its
 * unlinked text.
 */
package com.garnetro.bt.tab.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.login.ChangeMobileNumActivity;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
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
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * mActivity, showCustomToast and showDialog are inherited, since none is declared here.
 * isFastClick overrides an inherited method.
 */
public class MyUserAccountActivity extends BaseActivity {

    @BindView(R.id.sina_con)
    LinearLayout sina_con;
    @BindView(R.id.qq_con)
    LinearLayout qq_con;
    @BindView(R.id.wechat_con)
    LinearLayout wechat_con;
    @BindView(R.id.mobileName)
    TextView mobileName;
    @BindView(R.id.qqName)
    TextView qqName;
    @BindView(R.id.sinaName)
    TextView sinaName;
    @BindView(R.id.wexinName)
    TextView wexinName;

    /**
     * Created in initSdks. onActivityResult passes every result whose request code is not 11101 to
     * it, so it must exist before any result arrives.
     */
    private SsoHandler ssoHandler;
    /**
     * initSdks creates it, and every loginQq call replaces it.
     */
    private Tencent tencentAuth;
    private IWXAPI wxApi;
    /**
     * Holds the last token handed to loginWeibo's listener. It is written inside runOnUiThread.
     */
    private Oauth2AccessToken accessToken;

    //设置最少点击时间间隔
    private final int fastClickInterval=2000;
    //放上一次的时间的毫秒数
    private long lastClickTime;

    /**
     * Registers on EventBus before binding views. The isRegistered check matters because EventBus
     * throws on a second registration of the same object.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_account);
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Must run before any code touches the @BindView fields, including the loadBindings reply
        // handled after onResume.
        ButterKnife.bind(this);
        initSdks();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only on creation. This refreshes all rows after returning from
        // ChangeMobileNumActivity, MyUserAccountBindErrorActivity or an SDK login screen.
        loadBindings();
    }

    /**
     * SsoHandler is built on mActivity. Tencent is built on the application context.
     */
    private void initSdks(){
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        ssoHandler = new SsoHandler(mActivity);
        tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11101 goes to the Tencent SDK together with qqListener, which is how a QQ
        // login reaches onComplete. Every other code goes to ssoHandler for the Weibo flow started
        // in loginWeibo.
        if (requestCode == 11101)
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        else {
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    //第三方登录QQ回调
    IUiListener qqListener = new IUiListener(){

        // Parses the SDK result's toString() as JSON, and needs both access_token and openid. If
        // parsing fails or either key is missing, the exception is only printed and no bind
        // request is sent.
        @Override
        public void onComplete(Object o) {
            String result = o.toString();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
                String access_token = jsonObject.getString("access_token");
                String openid = jsonObject.getString("openid");
                bindQq(access_token,openid);
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.print("sss");
        }

        // Errors and cancellation only print. The user sees no toast.
        @Override
        public void onError(UiError uiError) {
            System.out.print("sss");
        }

        @Override
        public void onCancel() {
            System.out.print("sss");
        }
    };

    /**
     * Sends the QQ token and openid to the server. The request runs on the io scheduler and its
     * callbacks run on the main thread, so the handlers can set view text directly.
     */
    private void bindQq(String qqAuthToken,String qqAuthMark){
        CommonUtils.getRetrofit().create(MineApiService.class)
                .bindQq(qqAuthToken,qqAuthMark)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BindSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseBody responseBody = (ResponseBody) o;
                        handleResponse(responseBody);
                    }

                    // Reads data, bindStatus and qq before it checks code, so a reply without them
                    // lands in the catch with no toast. With code 0, bindStatus 2 opens
                    // MyUserAccountBindErrorActivity and bindStatus 1 shows the new nickname. Any
                    // other status changes nothing.
                    private void handleResponse(ResponseBody response) {
                        try {
                            // string() consumes the OkHttp body, so it can be read only once per
                            // response.
                            String json = response.string();
                            if(!TextUtils.isEmpty(json)){
                                JSONObject jo = new JSONObject(json);
                                JSONObject data = jo.getJSONObject("data");
                                int bindStatus = data.getInt("bindStatus");
                                JSONObject qqItem = data.getJSONObject("qq");
                                int code = jo.getInt("code");
                                if(code==0){
                                    if(bindStatus==2){
                                        String nickName = qqItem.getString("bindingNickName");
                                        String tempQqId = qqItem.getString("tempQQId");

                                        // beforeName is the nickname held by App and nowName is
                                        // the one from the reply. type 2 marks a QQ case here; the
                                        // Weibo path uses 3.
                                        String userinfoNickName = App.getInstance().getMyUserNickName();
                                        Intent intent = new Intent(getBaseContext(), MyUserAccountBindErrorActivity.class);
                                        intent.putExtra("beforeName",userinfoNickName);
                                        intent.putExtra("nowName",nickName);
                                        intent.putExtra("type",2);
                                        intent.putExtra("changeBindData",tempQqId);
                                        startActivity(intent);
                                    }else if(bindStatus==1){
                                        String nickName = qqItem.getString("nickName");
                                        showCustomToast("绑定成功");
                                        qqName.setText(nickName);
                                        // Of the six row actions, this subscriber overrides only
                                        // confirmUnbindQq. The rest keep BindSubscriber's empty
                                        // bodies.
                                        qq_con.setOnClickListener(new MyUserAccountFirstClickListener(this));
                                    }
                                }else {
                                    String msg = jo.getString("msg");
                                    showCustomToast(msg);
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // Both buttons dismiss the dialog. Only the confirm button calls unbindQq.
                    void confirmUnbindQq(View view){
                        showDialog("确定取消绑定吗？", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                // Reports the dialog click to the GrowingIO agent before the real
                                // action runs. Every dialog listener below does the same.
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                            }
                        }, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                unbindQq();
                                dialog.dismiss();
                            }
                        });
                    }
                });
    }

    /**
     * A binding request's subscriber. The rows' click listeners (MyUserAccount*ClickListener) call
     * back into the one that set them; each subscriber overrides the actions its rows offer.
     */
    abstract class BindSubscriber extends Subscriber {
        /**
         * All six actions default to empty bodies. Subscriber is used raw, so each subclass's
         * onNext receives Object and casts it to ResponseBody.
         */
        void confirmUnbindQq(View view) {
        }

        void loginQqClick(View view) {
        }

        void confirmUnbindWeibo(View view) {
        }

        void loginWeiboClick(View view) {
        }

        void confirmUnbindWechat(View view) {
        }

        void loginWechatClick(View view) {
        }
    }

    @OnClick({R.id.icon_back,R.id.mobile_con})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.mobile_con:
                openChangeMobile();
                break;
        }
    }

    //微博登录
    private void loginWeibo(){
        // Starts Weibo authorization. onActivityResult passes the activity result to ssoHandler,
        // which drives this listener.
        ssoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(final Oauth2AccessToken token) {
                // Moves to the UI thread before storing the token and showing the toast. A token
                // whose session is invalid ends here with no bind request.
                mActivity.runOnUiThread(() -> {
                    accessToken = token;
                    if (accessToken.isSessionValid()) {
                        showCustomToast(getResources().getString(R.string.sina_success));

                        // The token string is sent as the auth token and the uid as the second
                        // value.
                        String valueAuthToken = token.getToken();
                        String valueAuthMark = token.getUid();

                        bindWeibo(valueAuthToken,valueAuthMark);
                    }
                });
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
     * Same request shape as bindQq, against the Weibo endpoint, with the same thread split between
     * io and the main thread.
     */
    private void bindWeibo(String weiboAuthToken,String weiboAuthMark){
        CommonUtils.getRetrofit().create(MineApiService.class)
                .bindWeibo(weiboAuthToken,weiboAuthMark)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BindSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseBody responseBody = (ResponseBody) o;
                        handleResponse(responseBody);
                    }

                    // Follows the QQ handler's order. data, bindStatus, weiBo and tempWeiboId are
                    // read before code, so a reply missing them ends in the catch. With code 0,
                    // bindStatus 2 opens the error activity with type 3. bindStatus 1 shows the
                    // nickname and gives the Weibo row a listener built on this subscriber.
                    private void handleResponse(ResponseBody response) {
                        try {
                            String json = response.string();
                            if(!TextUtils.isEmpty(json)){
                                JSONObject jo = new JSONObject(json);
                                JSONObject data = jo.getJSONObject("data");
                                int bindStatus = data.getInt("bindStatus");
                                JSONObject weiboItem = data.getJSONObject("weiBo");
                                String tempWeiboId = weiboItem.getString("tempWeiboId") + "";
                                int code = jo.getInt("code");
                                if(code==0){
                                    if(bindStatus==2){
                                        String nickName = weiboItem.getString("bindingNickName");

                                        String userInfoNickName = App.getInstance().getMyUserNickName();
                                        Intent intent = new Intent(getBaseContext(), MyUserAccountBindErrorActivity.class);
                                        intent.putExtra("beforeName",userInfoNickName);
                                        intent.putExtra("nowName",nickName);
                                        intent.putExtra("type",3);
                                        intent.putExtra("changeBindData",tempWeiboId);
                                        startActivity(intent);
                                    }else if(bindStatus==1){
                                        showCustomToast("绑定成功");
                                        String nickName = weiboItem.getString("nickName");
                                        sinaName.setText(nickName);
                                        sina_con.setOnClickListener(new MyUserAccountSecondClickListener(this));
                                    }
                                }else {
                                    String msg = jo.getString("msg");
                                    showCustomToast(msg);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // This is the only row action this subscriber overrides. Confirming calls
                    // unbindWeibo.
                    void confirmUnbindWeibo(View view){
                        showDialog("确定取消绑定吗？", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                            }
                        }, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                unbindWeibo();
                                dialog.dismiss();
                            }
                        });
                    }
                });

    }

    //微信登录
    private void loginWechat(){
        // Posts a sticky event tagged bind_wechatlogin before the auth request. EventBus keeps a
        // sticky event after posting, so a subscriber that registers later can still receive it.
        com.yalantis.ucrop.MessageEvent eevnt = new com.yalantis.ucrop.MessageEvent("bind_wechatlogin");
        EventBus.getDefault().postSticky(eevnt);

        // Asks for the snsapi_userinfo scope with state none. This activity only sends the request
        // and holds no handler for the WeChat reply.
        SendAuth.Req req = new SendAuth.Req();
        req.scope= "snsapi_userinfo";
        req.state= "none";
        wxApi.sendReq(req);
    }

    /**
     * A new Tencent instance replaces the one from initSdks on every call. Login starts only when
     * tencentAuth.isSessionValid() returns false, with "all" as the scope and qqListener as the callback.
     */
    public void loginQq(){
         tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        if (!tencentAuth.isSessionValid()) {
            // The login result comes back through onActivityResult, which hands it to qqListener.
            tencentAuth.login(this, "all", qqListener);
         }
    }

    private void openChangeMobile(){
        Intent intent = new Intent(getBaseContext(),ChangeMobileNumActivity.class);
        startActivity(intent);
    }

    /**
     * Fetches the link state for all three social accounts and the mobile number. The request uses
     * the same io/main-thread split as the bind calls.
     */
    private void loadBindings(){
        CommonUtils.getRetrofit().create(MineApiService.class)
                .getAccountBindInfo("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BindSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseBody responseBody = (ResponseBody) o;
                        handleResponse(responseBody);
                    }

                    // Reads qq, weiBo, wechat and user in that order, and a missing key throws.
                    // For example, a reply without weiBo updates the QQ row, then leaves the
                    // Weibo, WeChat and mobile rows as they were. The exception is only printed.
                    private void handleResponse(ResponseBody response) {
                        try {
                            String json = response.string();
                            if(!TextUtils.isEmpty(json)){
                                JSONObject jo = new JSONObject(json);
                                int code = jo.getInt("code");
                                if(code==0){
                                    JSONObject data = jo.getJSONObject("data");

                                    JSONObject qq = data.getJSONObject("qq");
                                    // isBind 2 shows the nickname and installs the linked-state
                                    // listener. Any other value shows the unlinked text and a
                                    // different listener.
                                    if(qq.getInt("isBind")==2){
                                        String qqBindingNickName = qq.getString("nickName");
                                        // An empty nickname leaves the row's previous text rather
                                        // than showing the unlinked text.
                                        if(!TextUtils.isEmpty(qqBindingNickName)) {
                                            qqName.setText(qqBindingNickName);
                                        }
                                        qq_con.setOnClickListener(new MyUserAccountThirdClickListener(this));
                                    }else {
                                        qqName.setText("未绑定");
                                        qq_con.setOnClickListener(new MyUserAccountFourthClickListener(this));
                                    }

                                    JSONObject weibo = data.getJSONObject("weiBo");
                                    if(weibo.getInt("isBind")==2){
                                        String weiboBindingNickName = weibo.getString("nickName");
                                        if(!TextUtils.isEmpty(weiboBindingNickName)) {
                                            sinaName.setText(weiboBindingNickName);
                                        }
                                        sina_con.setOnClickListener(new MyUserAccountFifthClickListener(this));
                                    }else {
                                        sinaName.setText("未绑定");
                                        sina_con.setOnClickListener(new MyUserAccountSixthClickListener(this));
                                    }

                                    JSONObject wechat = data.getJSONObject("wechat");
                                    if(wechat.getInt("isBind")==2){
                                        String wechatBindingNickName = wechat.getString("nickName");
                                        if(!TextUtils.isEmpty(wechatBindingNickName)) {
                                            wexinName.setText(wechatBindingNickName);
                                        }
                                        wechat_con.setOnClickListener(new MyUserAccountSeventhClickListener(this));
                                    }else {
                                        wexinName.setText("未绑定");
                                        wechat_con.setOnClickListener(new MyUserAccountEighthClickListener(this));
                                    }

                                    JSONObject user = data.getJSONObject("user");
                                    String mobile = user.getString("mobile");
                                    // An empty mobile number shows the unlinked text. Unlike the
                                    // social rows, this row gets no listener here.
                                    if(!TextUtils.isEmpty(mobile)) {
                                        mobileName.setText(mobile);
                                    }else {
                                        mobileName.setText("未绑定");
                                    }
                                }else {
                                    String msg = jo.getString("msg");
                                    showCustomToast(msg);
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    // This subscriber overrides all six actions, because it installs listeners on
                    // all three social rows in both linked and unlinked states.
                    void confirmUnbindQq(View view){
                        showDialog("确定取消绑定吗？", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                            }
                        }, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                unbindQq();
                                dialog.dismiss();
                            }
                        });
                    }

                    void loginQqClick(View view){
                        // Skips the login if isFastClick reports a click less than 2000 ms after
                        // the previous call. Each login*Click method below does the same.
                        if(isFastClick()){
                            return;
                        }
                        loginQq();
                    }

                    void confirmUnbindWeibo(View view){
                        showDialog("确定取消绑定吗？", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                            }
                        }, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                unbindWeibo();
                                dialog.dismiss();
                            }
                        });
                    }

                    void loginWeiboClick(View view){
                        if(isFastClick()){
                            return;
                        }
                        loginWeibo();
                    }

                    void confirmUnbindWechat(View view){
                        showDialog("确定取消绑定吗？", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                            }
                        }, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                unbindWechat();
                                dialog.dismiss();
                            }
                        });
                    }
                    void loginWechatClick(View view){
                        if(isFastClick()){
                            return;
                        }
                        loginWechat();
                    }
                });
    }

    /**
     * Calls the QQ cancel endpoint. With code 0, the row shows the unlinked text and gets a
     * listener built on this subscriber, which overrides only loginQqClick. Any other code shows
     * the server's msg.
     */
    private void unbindQq(){
        CommonUtils.getRetrofit().create(MineApiService.class)
                .cancelQqBind("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BindSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseBody responseBody = (ResponseBody) o;
                        handleResponse(responseBody);
                    }

                    private void handleResponse(ResponseBody response) {
                        try {
                            String json = response.string();
                            if(!TextUtils.isEmpty(json)){
                                JSONObject jo = new JSONObject(json);
                                int code = jo.getInt("code");
                                if(code==0){
                                    // A view error here is printed by the inner catch, so it never
                                    // reaches the outer one.
                                    try {
                                        showCustomToast("解除绑定成功");
                                        qqName.setText("未绑定");
                                        qq_con.setOnClickListener(new MyUserAccountNinthClickListener(this));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }else {
                                    String msg = jo.getString("msg");
                                    showCustomToast(msg);
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    void loginQqClick(View view){
                        if(isFastClick()){
                            return;
                        }
                        loginQq();
                    }
                });
    }

    /**
     * Weibo counterpart of unbindQq. Its subscriber overrides only loginWeiboClick, the one action
     * the unlinked Weibo row needs.
     */
    private void unbindWeibo(){
        CommonUtils.getRetrofit().create(MineApiService.class)
                .cancelWeiboBind("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BindSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseBody responseBody = (ResponseBody) o;
                        handleResponse(responseBody);
                    }

                    private void handleResponse(ResponseBody response) {
                        try {
                            String json = response.string();
                            if(!TextUtils.isEmpty(json)){
                                JSONObject jo = new JSONObject(json);
                                int code = jo.getInt("code");
                                if(code==0){
                                    try {
                                        showCustomToast("解除绑定成功");
                                        sinaName.setText("未绑定");
                                        sina_con.setOnClickListener(new MyUserAccountTenthClickListener(this));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }else {
                                    String msg = jo.getString("msg");
                                    showCustomToast(msg);
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    void loginWeiboClick(View view){
                        if(isFastClick()){
                            return;
                        }
                        loginWeibo();
                    }
                });
    }

    /**
     * WeChat counterpart of unbindQq. Its subscriber overrides only loginWechatClick.
     */
    private void unbindWechat(){
        CommonUtils.getRetrofit().create(MineApiService.class)
                .cancelWechatBind("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BindSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseBody responseBody = (ResponseBody) o;
                        handleResponse(responseBody);
                    }

                    private void handleResponse(ResponseBody response) {
                        try {
                            String json = response.string();
                            if(!TextUtils.isEmpty(json)){
                                JSONObject jo = new JSONObject(json);
                                int code = jo.getInt("code");
                                if(code==0){
                                    try {
                                        showCustomToast("解除绑定成功");
                                        wexinName.setText("未绑定");
                                        wechat_con.setOnClickListener(new MyUserAccountEleventhClickListener(this));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }else {
                                    String msg = jo.getString("msg");
                                    showCustomToast(msg);
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    void loginWechatClick(View view){
                        if(isFastClick()){
                            return;
                        }
                        loginWechat();
                    }
                });
    }

    /**
     * lastClickTime is updated on every call, even when the result is true, and all rows share it.
     * With lastClickTime at 0, a call at time T returns false. Calls at T+1500 and T+3000 both
     * return true, because each is measured from the call just before it. A call at T+5500 returns
     * false.
     */
    @Override
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = time - lastClickTime < fastClickInterval;
        lastClickTime = time;
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate. Without it, EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Also receives the event that loginWechat posts, because postSticky delivers to subscribers
     * already registered. The event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(com.yalantis.ucrop.MessageEvent event_) {
        // No handling needed; keeps this activity a valid EventBus subscriber.
    }
}
