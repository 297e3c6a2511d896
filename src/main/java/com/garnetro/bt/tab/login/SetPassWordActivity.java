/*
 * Screen where the user sets a password after phone verification, either to create an account or
 * to reset a forgotten password; the "fromWhere" extra ("toCreateAccount" or "forgetPassWord")
 * picks the flow. The phone number and code come from the "phoneNumber" and "code" extras. The
 * password is typed here, must reach 6 characters before the next button works, and is checked
 * against a 6–20 letter-or-digit pattern on tap. Account creation uses registerAccount when the
 * "sanFrang" extra is non-empty and registerWithDevice otherwise, then calls bindInviteCode. A
 * reset uses resetPassword and ends in a dialog leading to the number-and-password login screen.
 */
package com.garnetro.bt.tab.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.PointLoading;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.meituan.android.walle.WalleChannelReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SetPassWordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.edit_Number)
    EditText edit_Number;
    @BindView(R.id.btn_Next)
    TextView btn_Next;
    @BindView(R.id.text_tag)
    TextView text_tag;
    @BindView(R.id.btn_show_pass)
    TextView btn_show_pass;
    @BindView(R.id.intro_con)
    RelativeLayout intro_con;
    @BindView(R.id.rl_input_con)
    RelativeLayout rl_input_con;
    @BindView(R.id.edit_invite_Number)
    EditText edit_invite_Number;
    /**
     * Created in init and destroyed in onDestroy; registerAccount and resetPassword start it, and
     * their callbacks stop it.
     */
    private PointLoading loadingView;


    /**
     * Chooses the flow when next is tapped; a null or any other value makes the tap do nothing
     * after validation.
     */
    String fromWhere;
    /**
     * Read in init through the channel reader and sent only with device registration.
     */
    String channelId;
    boolean flag = false;
    String fromSettingActivity;

    // 第三方登录
    String thirdPartyFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pass_word);
        ButterKnife.bind(this);

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        init();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void init() {
        // Runs after ButterKnife.bind, so it replaces the listener bound for btn_Next with null;
        // the button only responds once setNextEnabled(true) installs this activity as its
        // listener.
        setNextEnabled(false);
        ActivityCollector.addActivity(this);
        channelId = WalleChannelReader.getChannel(getApplication());
        loadingView = new PointLoading(this);
        fromWhere = getIntent().getStringExtra("fromWhere");
        fromSettingActivity = getIntent().getStringExtra("fromSettingActivity");
        // A non-empty value sends registration through registerAccount instead of
        // registerWithDevice.
        thirdPartyFlag = getIntent().getStringExtra("sanFrang");
        edit_Number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled at 6 or more characters and disabled below that. For example, 5
                // characters leave it dimmed and inert, and the sixth enables it. The 20-character
                // limit is only checked on tap.
                if (s.length() >= 6) {
                    setNextEnabled(true);
                } else {
                    setNextEnabled(false);
                }
            }
        });

        // In the reset flow the intro block is removed from the layout, while the tag text and
        // rl_input_con are hidden but keep their space.
        if (!TextUtils.isEmpty(fromWhere)) {
            if (fromWhere.equals("forgetPassWord")) {
                intro_con.setVisibility(View.GONE);
                text_tag.setVisibility(View.INVISIBLE);
                rl_input_con.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * The enabled state lives in both the listener and the alpha: full opacity with this activity
     * as listener, 0.3 with no listener.
     */
    private void setNextEnabled(boolean next) {
        if (next) {
            btn_Next.setOnClickListener(this);
            btn_Next.setAlpha(1f);
        } else {
            btn_Next.setOnClickListener(null);
            btn_Next.setAlpha(0.3f);
        }
    }

    /**
     * Clicks on btn_Next come here only while setNextEnabled(true) is in effect; the other two
     * views keep their bound listeners.
     */
    @Override
    @OnClick({R.id.icon_back, R.id.btn_Next, R.id.btn_show_pass})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;

            case R.id.btn_Next: {
                // Phone and code are read again from the intent on each tap instead of being
                // stored in fields.
                String phone_Num = getIntent().getStringExtra("phoneNumber");
                String yanzhengCodeStr = getIntent().getStringExtra("code");
                String pswTxt = edit_Number.getText().toString();
                if (TextUtils.isEmpty(pswTxt)) {
                    showCustomToast("输入不能为空");
                    return;
                }
                if (!isPasswordValid(pswTxt)) {
                    showCustomToast("密码格式不正确");
                    return;
                }

                if (fromWhere != null) {
                    if (fromWhere.equals("toCreateAccount")) {
                        // 注册
                        if (!TextUtils.isEmpty(thirdPartyFlag)) {
                            // Either registration call only starts its request; bindInviteCode
                            // below runs right away and does not wait for the registration reply.
                            registerAccount(phone_Num, yanzhengCodeStr, pswTxt);
                        } else {
                            registerWithDevice(phone_Num, yanzhengCodeStr, pswTxt);
                        }

                        // 绑定邀请码
                        bindInviteCode();
                    } else if (fromWhere.equals("forgetPassWord")) {
                        // 重置密码
                        resetPassword(phone_Num, yanzhengCodeStr, pswTxt);
                    }
                }
            }
            break;

            // Switches between masked and plain text. Setting a transformation method resets the
            // cursor, so the selection is moved back to the end of the text; an empty field skips
            // this step.
            case R.id.btn_show_pass: {
                int length = edit_Number.getText().length();
                if (passwordVisible) {
                    btn_show_pass.setText("显示");
                    passwordVisible = false;
                    edit_Number.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    if (length != 0) {
                        edit_Number.setSelection(length);
                    }
                } else {
                    btn_show_pass.setText("隐藏");
                    passwordVisible = true;
                    edit_Number.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    if (length != 0) {
                        edit_Number.setSelection(length);
                    }
                }
            }
            break;
        }
    }

    // 绑定邀请码
    private void bindInviteCode() {
        // A request is sent only when the invite field is non-empty. Only a non-zero reply code
        // gives feedback, as a toast of the server's "msg"; a network error is printed and not
        // shown.
        final String number = edit_invite_Number.getText().toString();
        if (!TextUtils.isEmpty(number)) {
            CommonUtils.getRetrofit().create(HomeApi.class)
                    .saveInvite(number)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onNext(Object responseBody) {
                            handleResponse((ResponseBody) responseBody);
                        }

                        @Override
                        public void onCompleted() {
                            // Stops the shared loading view, which registerAccount may also have
                            // started.
                            if (loadingView != null) {
                                loadingView.stop();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            System.out.println("sss");
                        }

                        public void handleResponse(ResponseBody response) {
                            try {
                                String jsonString = response.string();
                                if (CommonUtils.isNull(jsonString))
                                    return;
                                JSONObject json = new JSONObject(jsonString);
                                int code = json.getInt("code");
                                if (code == 0) {
                                    System.out.println("sss");
                                } else {
                                    String message = json.getString("msg");
                                    if (!CommonUtils.isNull(message)) {
                                        showCustomToast(message);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    private void registerWithDevice(String phone_Num, String yanzhengCodeStr, String pswTxt) {
        // The password is hashed with CommonUtils.md5. Registration sends the phone, the code, the
        // hash, the fixed value "2", App.CLIENT_ID, the channel and an md5 of the MAC address from
        // getLocalMacAddressFromIp.
        String passwd = pswTxt;
        passwd = CommonUtils.md5(passwd);
        CommonUtils.getRetrofit().create(HomeApi.class)
                .registerMobile(phone_Num, yanzhengCodeStr, passwd, "2", App.CLIENT_ID, channelId, CommonUtils.md5(getLocalMacAddressFromIp(mActivity)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        // The empty string fills the passwd parameter; handleLoginResponse's
                        // outcome depends only on the body.
                        handleLoginResponse((ResponseBody) responseBody, "");
                    }
                });
    }

    // 注册接口
    private void registerAccount(String phone_Num, String yanzhengCodeStr, String pswTxt) {
        // loadingView is started before the request; onCompleted and onError stop it, and onNext
        // also calls hideLoading once the reply has been handled.
        String passwd = pswTxt;
        loadingView.start();
        HomeApi api = CommonUtils.getRetrofit().create(HomeApi.class);

        if (TextUtils.isEmpty(pswTxt)) {
            showCustomToast("输入不能为空");
        } else {
            api.bindMobilePassword(phone_Num, yanzhengCodeStr, CommonUtils.md5(passwd))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber() {

                        @Override
                        public void onCompleted() {
                            if (loadingView != null) {
                                loadingView.stop();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            System.out.print("sss");
                            if (loadingView != null) {
                                loadingView.stop();
                            }
                            showCustomToast("网络异常，请稍后重试");
                        }

                        @Override
                        public void onNext(Object response) {
                            try {
                                handleLoginResponse((ResponseBody) response, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                hideLoading();
                            }
                        }
                    });
        }

    }

    /**
     * Whatever checkInput returns must be 6 to 20 ASCII letters or digits in full. For example,
     * "abc123" passes, while "abc12" (too short) and "abc_123" (underscore) fail.
     */
    private boolean isPasswordValid(String password) {
        String checkedPasswd = checkInput(password);
        return checkedPasswd.matches("^[0-9a-zA-Z]{6,20}$");
    }


    private void resetPassword(String phone_Num, String yanzhengCodeStr, String pswTxt) {
        // Kept final so the dialog's click listener can capture it and pass it to the login screen
        // as "inputNum".
        final String phoneNum = phone_Num;
        // A null or empty phone or password returns before loadingView starts, so no request is
        // made.
        if (CommonUtils.isNull(phoneNum) ||
                CommonUtils.isNull(pswTxt)) {
            return;
        }
        String passwd = pswTxt;
        loadingView.start();
        passwd = CommonUtils.md5(passwd);
        CommonUtils.getRetrofit().create(HomeApi.class)
                .resetPassword(passwd, phoneNum, yanzhengCodeStr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {
                        if (loadingView != null) {
                            loadingView.stop();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("ss");
                        if (loadingView != null) {
                            loadingView.stop();
                        }
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        try {
                            String string = ((ResponseBody) responseBody).string();
                            JSONObject json = new JSONObject(string);
                            int code = json.getInt("code");

                            // On code 0 a dialog offers a button that opens
                            // LoginNumberPassWordActivity with the phone number. A non-zero code
                            // shows the server's "msg" instead, and read or JSON errors are only
                            // printed.
                            if (code == 0) {
                                showDialog("密码重置成功", "请使用新密码登录", "登录", new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        Intent intent = new Intent(getBaseContext(), LoginNumberPassWordActivity.class);
                                        intent.putExtra("inputNum", phoneNum);
                                        startActivity(intent);
                                    }
                                }, null);
                            } else {
                                String message = json.getString("msg");
                                if (!CommonUtils.isNull(message)) {
                                    showCustomToast(message);
                                }
                            }
                            System.out.print("ss");
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Tracks which mode btn_show_pass last applied; it starts false, so the first tap switches to
     * plain text.
     */
    private boolean passwordVisible = false;


    /**
     * 处理登录API
     */
    private void handleLoginResponse(ResponseBody response, String passwd) {
        // The body is parsed into User with Gson. On code 0 the user is stored in the application
        // and under "to_save_user_json", and a non-empty token is saved and announced with
        // "login_finish_token". loginType 1 or 2 is copied into App.IS_LOGIN and into the
        // "IS_LOGIN" preference as "1" or "2"; other types leave both unchanged.
        // ActivityCollector.finishAll() then runs. Exceptions are printed, and this method hides
        // no loading indicator itself.
        try {
            String jsonString = response.string();
            if (CommonUtils.isNull(jsonString))
                return;

            Gson gson = new Gson();
            User user = gson.fromJson(jsonString, User.class);

            if (user != null && user.getCode() == 0) {
                mApplication.setUser(user);
                SharedPreferencesUtil.setStringPref(this, "to_save_user_json", jsonString);

                // 更新已保存的token
                String token = user.getData().getToken();
                if (!CommonUtils.isNull(token)) {
                    SharedPreferencesUtil.setStringPref(this, "token", token);
                    com.yalantis.ucrop.MessageEvent eventMessage = new com.yalantis.ucrop.MessageEvent("login_finish_token");
                    EventBus.getDefault().post(eventMessage);
                }
                int loginType = user.getData().getLoginType();
                if (loginType == 1) {
                    App.IS_LOGIN = 1;
                    SharedPreferencesUtil.setStringPref(this, "IS_LOGIN", "1");
                } else if (loginType == 2) {
                    App.IS_LOGIN = 2;
                    SharedPreferencesUtil.setStringPref(this, "IS_LOGIN", "2");
                    System.out.print("sss");
                }
                ActivityCollector.finishAll();
            }else {
                if (!CommonUtils.isNull(user.getMsg())) {
                    showCustomToast(user.getMsg());
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loadingView must already exist, since init created it. Nulling it after destroy makes
        // the callbacks' null checks skip it if a reply arrives later.
        loadingView.destory();
        loadingView = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(com.yalantis.ucrop.MessageEvent msg) {

    }
}
