/*
 * Handles phone-and-password login and the first step of sign-up on one screen. onCreate fills in
 * the phone number from the inputNum extra, wires the click handler and starts in login mode.
 * showMode sets the registMode flag and the tab visuals, and onClick reads that flag when the
 * action button is pressed. In login mode the phone and the MD5 of the password go to
 * loginByMobile. handleLoginResponse then stores the user, token and login type and closes every
 * activity registered with ActivityCollector. In sign-up mode sendRegistCode asks for an SMS code
 * and, on code 0, opens LoginRegistActivity.
 */
package com.garnetro.bt.tab.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.meituan.android.walle.WalleChannelReader;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 手机号密码登录：登录页签用手机号和密码登录，注册页签发送短信验证码后进入 LoginRegistActivity。
 * 输入框可由 "inputNum" 预填手机号。
 */
public class LoginNumberPassWordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.login_con)
    LinearLayout login_con;           //登录页签
    @BindView(R.id.regist_contain)
    LinearLayout regist_contain;      //注册页签
    @BindView(R.id.btn_next)
    TextView btn_next;                //登录 / 获取验证码
    @BindView(R.id.regist_text)
    TextView regist_text;
    @BindView(R.id.regist_line)
    View regist_line;
    @BindView(R.id.login_text)
    TextView login_text;
    @BindView(R.id.login_line)
    View login_line;
    @BindView(R.id.input_scrit)
    EditText input_scrit;             //密码
    @BindView(R.id.forget_pass)
    TextView forget_pass;             //忘记密码
    @BindView(R.id.input_phone)
    EditText input_phone;             //手机号
    @BindView(R.id.input_phone_con)
    RelativeLayout input_phone_con;
    @BindView(R.id.input_scrit_con)
    RelativeLayout input_scrit_con;
    @BindView(R.id.input_phone_del)
    ImageView input_phone_del;
    @BindView(R.id.input_scrit_del)
    ImageView input_scrit_del;
    @BindView(R.id.input_scrit_eyes)
    ImageView input_scrit_eyes;
    @BindView(R.id.icon_downback)
    ImageView icon_downback;          //关闭
    /**
     * wechatlogin, weibologin, qqlogin and sss are bound but get no listener in this class.
     */
    @BindView(R.id.wechatlogin)
    ImageView wechatlogin;
    @BindView(R.id.weibologin)
    ImageView weibologin;
    @BindView(R.id.qqlogin)
    ImageView qqlogin;
    @BindView(R.id.sss)
    TextView sss;
    @BindView(R.id.top_img)
    ImageView view_top;
    @BindView(R.id.login_regist_con)
    LinearLayout login_regist_con;

    /**
     * This is true while the sign-up tab is shown. Only showMode writes it, and the btn_next
     * branch reads it to choose between sending an SMS code and logging in.
     */
    private boolean registMode = false;
    /**
     * Tracks whether the password is shown as plain text; each tap on the eye icon flips it.
     */
    private boolean passwordVisible = false;
    private String channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_number_pass_word);
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        ActivityCollector.addActivity(this);
        // The channel is read once here and sent with every login request.
        channel = WalleChannelReader.getChannel(getApplication());
        String inputNum = getIntent().getStringExtra("inputNum");
        if (!TextUtils.isEmpty(inputNum)) {
            // The prefilled number goes through the same checkInput step that cleans the number on
            // submit.
            input_phone.setText(checkInput(inputNum));
        }
        // Exactly these eight views get the listener, and onClick's switch has one case for each
        // of their ids.
        View[] clickable = {login_con, regist_contain, btn_next, forget_pass, input_phone_del, input_scrit_del,
                input_scrit_eyes, icon_downback};
        for (View view : clickable) {
            view.setOnClickListener(this);
        }
        // Starts in login mode, so registMode and the visible tab agree from the start.
        showMode(false);
    }

    /**
     * 切换登录 / 注册页签
     */
    private void showMode(boolean regist) {
        registMode = regist;
        login_line.setVisibility(regist ? View.INVISIBLE : View.VISIBLE);
        regist_line.setVisibility(regist ? View.VISIBLE : View.INVISIBLE);
        // In sign-up mode the password row is GONE, so the layout closes the gap. forget_pass and
        // the underlines use INVISIBLE instead and keep their space.
        input_scrit_con.setVisibility(regist ? View.GONE : View.VISIBLE);
        forget_pass.setVisibility(regist ? View.INVISIBLE : View.VISIBLE);
        btn_next.setText(regist ? "获取验证码" : "登录");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO SDK before the click is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.login_con:
                showMode(false);
                break;
            case R.id.regist_contain:
                showMode(true);
                break;
            case R.id.input_phone_del:
                input_phone.setText("");
                break;
            case R.id.input_scrit_del:
                input_scrit.setText("");
                break;
            case R.id.input_scrit_eyes:
                passwordVisible = !passwordVisible;
                input_scrit.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end of the password after the transformation method
                // is swapped.
                input_scrit.setSelection(input_scrit.getText().length());
                break;
            case R.id.forget_pass:
                Intent intent = new Intent(getBaseContext(), ForgetPassWordActivity.class);
                intent.putExtra("fromWhere", "forgetPassWord");
                startActivity(intent);
                break;
            case R.id.icon_downback:
                finish();
                break;
            case R.id.btn_next:
                // Checks run in order. The cleaned phone must be exactly 11 characters in either
                // mode; sign-up needs nothing more, while login also needs a non-empty password.
                // For example "1380013800" has 10 digits, so it stops at the first toast whatever
                // the mode.
                String phone = checkInput(input_phone.getText().toString());
                if (phone.length() != 11) {
                    showCustomToast("请输入正确手机号码");
                } else if (registMode) {
                    sendRegistCode(phone);
                } else if (TextUtils.isEmpty(input_scrit.getText().toString())) {
                    showCustomToast("输入不能为空");
                } else {
                    login(phone, input_scrit.getText().toString());
                }
                break;
        }
    }

    /**
     * 手机号密码登录，密码以 MD5 发送
     */
    private void login(String phone, String password) {
        // The loading view is hidden in onCompleted or onError, never in onNext.
        showLoading();
        // The arguments are, in order: phone, MD5 of the password, the literal "2", App.CLIENT_ID,
        // the channel, and the MD5 of the MAC address read through mActivity. subscribeOn(io) runs
        // the request off the UI thread, and observeOn(mainThread) delivers the callbacks on it,
        // so handleLoginResponse may touch views.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .loginByMobile(phone, CommonUtils.md5(password), "2", App.CLIENT_ID, channel,
                        CommonUtils.md5(getLocalMacAddressFromIp(mActivity)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // By the Rx contract onError and onCompleted never both run, so exactly
                        // one of them hides the loading view.
                        hideLoading();
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        handleLoginResponse(body);
                    }
                });
    }

    /**
     * 登录成功：保存用户、token 和 loginType，关闭登录流程的所有页面；失败时提示服务器的 msg
     */
    private void handleLoginResponse(ResponseBody body) {
        try {
            // The body can be read only once, so the same text is used both for parsing and for
            // storage.
            String result = body.string();
            User user = new Gson().fromJson(result, User.class);
            // Code 0 means success. If the user is null, as for an empty body, or the code is
            // anything else, the msg branch runs, and when there is no msg nothing is shown.
            if (user != null && user.getCode() == 0) {
                mApplication.setUser(user);
                // The raw JSON is saved under to_save_user_json, so the stored copy matches the
                // user just given to mApplication.
                SharedPreferencesUtil.setStringPref(this, "to_save_user_json", result);
                String token = user.getData().getToken();
                if (!CommonUtils.isNull(token)) {
                    SharedPreferencesUtil.setStringPref(this, "token", token);
                    // The login_finish_token event is posted only after a non-empty token has been
                    // saved.
                    EventBus.getDefault().post(new com.yalantis.ucrop.MessageEvent("login_finish_token"));
                }
                int loginType = user.getData().getLoginType();
                // Only 1 and 2 are taken; any other loginType leaves App.IS_LOGIN and the IS_LOGIN
                // preference unchanged. The preference keeps the value as text, e.g. "2".
                if (loginType == 1 || loginType == 2) {
                    App.IS_LOGIN = loginType;
                    SharedPreferencesUtil.setStringPref(this, "IS_LOGIN", "" + loginType);
                }
                // initGreenDao runs after the user is stored and before the screens close.
                // finishAll also closes this activity, because onCreate registered it.
                initGreenDao();
                ActivityCollector.finishAll();
            } else if (user != null && !CommonUtils.isNull(user.getMsg())) {
                showCustomToast(user.getMsg());
            }
        } catch (Exception e) {
            // A read or parse failure shows the same toast as a failed request.
            e.printStackTrace();
            showCustomToast("网络异常，请稍后重试");
        }
    }

    /**
     * 注册：发送短信验证码，成功后到 LoginRegistActivity 输入验证码
     */
    private void sendRegistCode(final String phone) {
        showLoading();
        CommonUtils.getRetrofit().create(HomeApi.class).sendSmsCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        // Only code 0 moves on. getInt throws when code is missing, and the catch
                        // turns that into the network toast. optString returns an empty string
                        // when msg is absent.
                        try {
                            JSONObject json = new JSONObject(body.string());
                            if (json.getInt("code") == 0) {
                                Intent intent = new Intent(getBaseContext(), LoginRegistActivity.class);
                                // The number passed on is the one that passed the 11-character
                                // check.
                                intent.putExtra("phoneNumber", phone);
                                intent.putExtra("fromWhere", "toCreateAccount");
                                startActivity(intent);
                            } else {
                                showCustomToast(json.optString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showCustomToast("网络异常，请稍后重试");
                        }
                    }
                });
    }
}
