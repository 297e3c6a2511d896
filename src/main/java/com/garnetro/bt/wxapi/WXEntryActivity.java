/*
 * Receives WeChat SDK replies and turns a successful auth code into either an account bind or a
 * login. onCreate registers for sticky MessageEvents before initWxApi passes the launching intent
 * to the SDK, so a bind or share tag posted earlier is already in pendingEvent when onResp picks a
 * path. Bind and login both call the server through Retrofit on an io thread and handle the body
 * on the main thread. A successful login stores the user, token and login type, sends a broadcast
 * within the app package, and then either calls the static listener or opens the mobile binding
 * screen.
 */
package com.garnetro.bt.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.tab.login.ForgetPassWordActivity;
import com.garnetro.bt.tab.mine.MyUserAccountBindErrorActivity;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Subscriber;
import com.alibaba.fastjson.JSON;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Static, so a callback set through setListener also serves later instances; it is called only
     * after a login with loginType 2.
     */
    public static LoginCallback listener;
    private IWXAPI wxApi;
    /**
     * Holds the last sticky event tagged for bind or share; null means onResp treats an auth code
     * as a plain login.
     */
    private com.yalantis.ucrop.MessageEvent pendingEvent;
    private String bindLoginTag = "bind_wechatlogin";
    private String shareTag = "share_wechatafter";
    /**
     * Computed by the field initializer when the instance is built, before onCreate runs, and sent
     * with each login request.
     */
    String deviceId = CommonUtils.md5(getLocalMacAddressFromIp(mActivity));
    /**
     * Install channel that Walle reads from the APK in onCreate; it is sent with the login
     * request.
     */
    String channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        // Registering also delivers the latest sticky MessageEvent at once, so this must run
        // before initWxApi for the tag to be set when onResp runs.
        if (!EventBus.getDefault().isRegistered(this)) {  //判断是否被注册
            EventBus.getDefault().register(this);
        }
        channel = WalleChannelReader.getChannel(this.getApplication());
        initWxApi();
    }

    /**
     * Keeps only events tagged bind_wechatlogin or share_wechatafter; a null event, an empty tag
     * or any other tag leaves pendingEvent unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMessage(com.yalantis.ucrop.MessageEvent eventMessage) {
        if (eventMessage != null && !TextUtils.isEmpty(eventMessage.getTag()) && (eventMessage.getTag().equals(bindLoginTag) || eventMessage.getTag().equals(shareTag))) {
            pendingEvent = eventMessage;
        }
    }

    private void initWxApi() {
        try {
            // Exceptions are printed and swallowed, so a failure here shows no toast and does not
            // finish the activity.
            wxApi = WXAPIFactory.createWXAPI(WXEntryActivity.this, "YOUR_WECHAT_APP_ID", false);
            wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Every errCode picks a toast string, but only ERR_OK acts on the reply; the toast and
        // finish() then run in every case.
        int result;

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = R.string.errcode_unsupported;
                break;
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                // Type 1 is handled as an auth reply, which is why the cast to SendAuth.Resp
                // happens only here; a type 2 reply matters only when a share is pending.
                int type = baseResp.getType();
                if (type == 1) {
                    String code = ((SendAuth.Resp) baseResp).code;
                    // Example: after a sticky bind_wechatlogin event the code is bound to the
                    // current account; with no event, or with a share tag, it is used to log in.
                    if (pendingEvent != null && pendingEvent.getTag().equals(bindLoginTag)) {
                        bindWechatByCode(code);
                    } else {
                        loginWithWechat(code, getToken(), App.CLIENT_ID, channel);
                    }
                } else if (type == 2) {
                    if (pendingEvent != null && pendingEvent.getTag().equals(shareTag)) {
                        broadcastWxResult("share", null);
                    }
                }

                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }
        Toast toast = Toast.makeText(this, result, Toast.LENGTH_LONG);
        toast.show();
        VdsAgent.showToast(toast);
        finish();
    }

    private void bindWechatByCode(String code) {
        // Whatever the call order, the request runs on an io thread and the callbacks run on the
        // main thread; the raw Subscriber receives each item as Object.
        CommonUtils.getRetrofit().create(MineApiService.class).bindWechat(code).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast toast = Toast.makeText(getApplicationContext(), "绑定失败", Toast.LENGTH_LONG);
                toast.show();
                VdsAgent.showToast(toast);
            }

            @Override
            public void onNext(Object o) {
                handleBindResponse((ResponseBody) o);

            }

            // Code 0 means success: bindStatus 2 opens the bind error screen, 1 shows a success
            // toast, and the activity finishes whatever the bindStatus is. A non-zero code shows
            // msg and keeps the activity open, an empty body does nothing, and read or JSON errors
            // are only printed.
            public void handleBindResponse(ResponseBody body) {
                try {
                    String result = body.string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            int bindStatus = data.getInt("bindStatus");
                            if (bindStatus == 2) {
                                //该微信号已被绑定
                                JSONObject wechat = data.getJSONObject("wechat");
                                String nowName = "" + wechat.getString("bindingNickName");
                                String changeBindData = "" + wechat.getString("tempWechatId");
                                String myUserNickName = App.getInstance().getMyUserNickName();
                                // The error screen gets the current nickname as beforeName, the
                                // already bound nickname as nowName, tempWechatId as
                                // changeBindData, and type 1.
                                Intent intent = new Intent(getBaseContext(), MyUserAccountBindErrorActivity.class);
                                intent.putExtra("beforeName",myUserNickName);
                                intent.putExtra("nowName",nowName);
                                intent.putExtra("type",1);
                                intent.putExtra("changeBindData",changeBindData);
                                startActivity(intent);
                            } else if (bindStatus == 1) {
                                showCustomToast("绑定成功");
                            }
                            finish();
                        } else {
                            String msg = jsonObject.getString("msg");
                            showCustomToast(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a broad_wx broadcast that setPackage limits to this app's package. Each extra is added
     * only when CommonUtils.isNull reports false, so a share result carries weChatTags alone.
     */
    public void broadcastWxResult(String key, String value) {
        Intent intent = new Intent();
        intent.setAction("broad_wx");
        intent.setPackage(mActivity.getPackageName());
        if (!CommonUtils.isNull(key))
            intent.putExtra("weChatTags", key);
        if (!CommonUtils.isNull(value))
            intent.putExtra("weiChatReturn", value);
        mActivity.sendBroadcast(intent);
    }


    /**
     * Sends the auth code with the client id, channel and deviceId; the reply reaches
     * handleLoginResponse on the main thread.
     */
    private void loginWithWechat(String code, String access_token, String clientId, String channel) {
        // type=2
        CommonUtils.getRetrofit().create(HomeApi.class).wechatLogin(2,code,clientId,channel,deviceId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast toast = Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_LONG);
                toast.show();
                VdsAgent.showToast(toast);
            }

            @Override
            public void onNext(Object o) {
                forwardLoginResponse((ResponseBody) o);


            }

            public void forwardLoginResponse(ResponseBody body) {

                handleLoginResponse(body, false);

            }
        });
    }

    public static void setListener(LoginCallback callback) {
        listener = callback;
    }

    /**
     * Parses the body into User with Gson, and a code of 0 counts as success. Only an IOException
     * from reading the body is caught.
     */
    private void handleLoginResponse(ResponseBody body, boolean isRegister) {
        try {
            String result = body.string();
            Gson gson = new Gson();
            User user = gson.fromJson(result, User.class);
            if (user.getCode() == 0) {   //登录成功
                //保存用户信息
                mApplication.setUser(user);
                //缓存登录成功的整条结果
                SharedPreferencesUtil.setStringPref(WXEntryActivity.this, "to_save_user_json", result);

                String tToken = user.getData().getToken();
                // A missing token skips saving it and the login_finish_token event, yet the login
                // broadcast below still goes out, carrying only its tag.
                if (!CommonUtils.isNull(tToken)) {
                    SharedPreferencesUtil.setStringPref(this, "token", tToken);
                    EventBus.getDefault().post(new com.yalantis.ucrop.MessageEvent("login_finish_token"));
                }
                broadcastWxResult("login", tToken);
                // This runs before the branch below, so App.IS_LOGIN is already set when the
                // listener is called or the bind-mobile screen starts.
                saveLoginType(user);

                // loginType 为 2 时直接完成登录，否则去绑定手机号
                if (user.getData().getLoginType() == 2) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    finish();
                } else {
                    // Example: loginType 1 stores IS_LOGIN "1" and opens ForgetPassWordActivity
                    // with fromWhere toBindMobile; on this path the listener is not called and
                    // this activity is not finished.
                    Intent intent = new Intent(getBaseContext(), ForgetPassWordActivity.class);
                    intent.putExtra("fromWhere", "toBindMobile");
                    intent.putExtra("sanFrang", "diSanFangLogin");
                    startActivity(intent);
                }

            } else {
                if (!CommonUtils.isNull(user.getMsg()))
                    showCustomToast(user.getMsg());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies loginType 1 or 2 into both App.IS_LOGIN and the IS_LOGIN preference; 0 or any other
     * value leaves both unchanged.
     */
    private void saveLoginType(User user) {
        int loginType = user.getData().getLoginType();
        if (loginType == 0) {
            return;
        } else if (loginType == 1) {
            App.IS_LOGIN = 1;
            SharedPreferencesUtil.setStringPref(this, "IS_LOGIN", "1");
        } else if (loginType == 2) {
            App.IS_LOGIN = 2;
            SharedPreferencesUtil.setStringPref(this, "IS_LOGIN", "2");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The caller of setListener implements this; onSuccess runs on the main thread just before
     * this activity finishes after a loginType 2 login.
     */
    public interface LoginCallback {
        void onSuccess();
    }

}
