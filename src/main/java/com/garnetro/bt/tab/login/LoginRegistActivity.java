/*
 * Screen where the user types the four-digit SMS code sent to the phone number passed in the
 * Intent, with a resend countdown and an error banner. Filling the code view triggers one of two
 * flows. From settings, loginByCode logs in directly and finishes. Otherwise submitCode verifies
 * the code and, depending on the sanFrang extra, either opens SetPassWordActivity or binds the
 * number through requestLogin and handleLoginResponse, which stores the user and opens
 * InvitatedCodeActivity. The countdown lives in timerHandler, driven by the countdown and counting
 * fields that requestCodeAgain and onDestroy also change.
 */
package com.garnetro.bt.tab.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garnetro.bt.utils.VerificationCodeView;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class LoginRegistActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.icon_back)
    ImageView icon_back;

    @BindView(R.id.timeText)
    TextView timeText;

    @BindView(R.id.text_title)
    TextView text_title;

    @BindView(R.id.text_sub)
    TextView text_sub;

    @BindView(R.id.verificationcodeview)
    VerificationCodeView codeView;

    @BindView(R.id.rl_err_con)
    RelativeLayout rl_err_con;

    @BindView(R.id.err_text)
    TextView err_text;

    @BindView(R.id.btn_close)
    ImageView btn_close;


    /**
     * 倒计时秒数
     */
    int countdown = 60;

    /**
     * 是否在倒计时中
     */
    boolean counting = true;
    /**
     * Intent extra, rewritten by checkInput in initViews; every request in this class sends this
     * field.
     */
    String phoneNumber;
    private PointLoading loadingView;
    /**
     * Last complete code from the code view; submitCode, requestLogin and handleLoginResponse read
     * it after onComplete sets it.
     */
    String code;
    /**
     * The value "fromSettingActivity" sends a finished code to loginByCode instead of submitCode,
     * and the value is passed on to the next screen.
     */
    String fromWhere;
    String fromSettingActivity;
    /**
     * Chooses the flow after a successful check in submitCode: "1" binds the number, empty or "2"
     * opens the password screen, and any other value does nothing.
     */
    String sanFrang; //第三方登录标记
    String needShowPassPage;

    /**
     * Each message is one tick of the countdown. While countdown is above 1 and counting is true,
     * it decrements, shows the remaining seconds and posts the next tick one second later.
     * Starting from 60, the first tick shows 59 and the tick after "剩余1秒" reaches the else branch,
     * which makes timeText clickable as a resend button. No further tick is posted from there, so
     * the chain stops until requestCodeAgain posts a new one.
     */
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countdown > 1) {

                // Once counting is false, the tick neither decrements nor reposts, so a chain
                // still pending at destruction dies out.
                if (counting) {
                    countdown--;
                    if (timeText != null) {
                        timeText.setText("剩余" + countdown + "秒");
                        timeText.setClickable(false);
                    }
                    timerHandler.sendEmptyMessageDelayed(0, 1000);
                }

            } else {
                if (timeText != null) {
                    timeText.setText("重新获取");
                    timeText.setTextColor(getResources().getColor(R.color.oriange_ffab65));
                    timeText.setClickable(true);
                }
            }

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(com.yalantis.ucrop.MessageEvent messageEvent) {

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing counting stops a queued tick from reposting. Nulling timerHandler tells
        // requestCodeAgain's response handler that the screen is gone.
        counting = false;
        timerHandler = null;
        loadingView.destory();
        loadingView = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_regist);
        ButterKnife.bind(this);
        // The guard keeps a second register call from throwing if this instance is already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        com.gyf.barlibrary.ImmersionBar.with(this).init();
        initViews();
        ActivityCollector.addActivity(this);
        // sendEmptyMessageAtTime takes an absolute uptime, and 1000 ms is already past, so the
        // first tick runs right away and shows 59.
        timerHandler.sendEmptyMessageAtTime(0, 1000);
    }

    private void initViews() {
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        fromWhere = getIntent().getStringExtra("fromWhere");

        // The hint uses the number exactly as it arrived; checkInput rewrites the field only
        // afterwards, and requests use the rewritten value.
        text_sub.setText("我们向 " + phoneNumber + " 发送了一条短信验证码，请在下方输入。");
        phoneNumber = checkInput(phoneNumber);

        //稍作延迟后弹出软键盘
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread after 300 ms. The casts require the code view's first
                // child to be a LinearLayout whose first child is the EditText.
                CommonUtils.ShowKeyboard((EditText) ((LinearLayout) codeView.getChildAt(0)).getChildAt(0));
            }
        }, 300);
        loadingView = new PointLoading(this);
        fromSettingActivity = getIntent().getStringExtra("fromSettingActivity");
        timeText.setOnClickListener(this);
        sanFrang = getIntent().getStringExtra("sanFrang");
        needShowPassPage = getIntent().getStringExtra("booleanNeedShowPassPage");
        // Only a code of exactly four characters is acted on. Shorter or longer input fires no
        // request.
        codeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String code) {
                LoginRegistActivity.this.code = code;
                if (LoginRegistActivity.this.code.length() == 4) {
                    if (!TextUtils.isEmpty(fromWhere) && fromWhere.equals("fromSettingActivity")) {
                        loginByCode(code);
                    } else {
                        submitCode();
                    }

                }
            }
        });


    }

    /**
     * 切换手机号  直接登录
     *
     * @param pass
     */
    private void loginByCode(String pass) {
        // Only for the settings flow. Sends login type 2 with the client id, an MD5 of the MAC
        // address and the device id. On code 0 it saves the user, token and login state, then
        // finishes.
        HomeApi meHomeApi = CommonUtils.getRetrofit().create(HomeApi.class);
        String codess = pass;
        if (TextUtils.isEmpty(codess)) {
            showCustomToast("输入不能为空");
        } else {
            String type = "";
            meHomeApi.loginByMobileCode(phoneNumber, codess, 2, App.CLIENT_ID, CommonUtils.md5(getLocalMacAddressFromIp(mActivity)), null, App.getInstance().getDeivced())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {

                @Override
                public void onCompleted() {
                    if (loadingView != null) {
                        loadingView.stop();
                    }
                }

                @Override
                public void onError(Throwable e) {

                    System.out.print("sss");
                    showCustomToast("网络异常，请稍后重试");
                }

                @Override
                public void onNext(Object o) {

                    handleResponse((ResponseBody) o);
                }

                public void handleResponse(ResponseBody responseBody) {
                    try {
                        // The body is read once here; the whole JSON string is kept under
                        // "to_save_user_json" besides being parsed into User.
                        String json = responseBody.string();
                        if (!CommonUtils.isNull(json)) {


                            User user = new Gson().fromJson(json, User.class);
                            if (user != null && user.getCode() == 0) {
                                mApplication.setUser(user);
                                SharedPreferencesUtil.setStringPref(LoginRegistActivity.this, "to_save_user_json",
                                        json);

                                String token = user.getData().getToken();
                                if (!CommonUtils.isNull(token)) {
                                    SharedPreferencesUtil.setStringPref(LoginRegistActivity.this, "token",
                                            token);
                                    // Only this login path posts "login_finish_token", and only
                                    // when a token came back. handleLoginResponse does not post
                                    // it.
                                    EventBus.getDefault().post(new com.yalantis.ucrop.MessageEvent("login_finish_token"));

                                }
                                int logintype = user.getData().getLoginType();
                                // Login types other than 1 and 2 leave App.IS_LOGIN and the stored
                                // "IS_LOGIN" unchanged.
                                if (logintype == 1) {

                                    App.IS_LOGIN = 1;
                                    SharedPreferencesUtil.setStringPref(LoginRegistActivity.this, "IS_LOGIN",
                                            "1");
                                } else if (logintype == 2) {
                                    App.IS_LOGIN = 2;
                                    SharedPreferencesUtil.setStringPref(LoginRegistActivity.this, "IS_LOGIN",
                                            "2");
                                    System.out.print("sss");
                                }


                                // Returns to the previous screen without opening any follow-up
                                // activity.
                                finish();
                            } else {

                                if (!CommonUtils.isNull(user.getMsg())) {
                                    showCustomToast(user.getMsg());
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });


        }

    }

    @Override
    @OnClick({R.id.icon_back, R.id.btn_close})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // timeText gets this listener from initViews, not from @OnClick, so it reaches this switch
        // as well.
        switch (v.getId()) {
            case R.id.btn_close:
                rl_err_con.setVisibility(View.GONE);
                break;
            case R.id.icon_back:
                confirmExit();
                break;
            case R.id.timeText:
                // Clickable only once the countdown has ended; see timerHandler.
                requestCodeAgain();
                break;

        }

    }

    /**
     * 重新获取验证码. On code 0 the countdown starts over from 60; any other code shows msg.
     */
    private void requestCodeAgain() {
        loadingView.start();
        CommonUtils.getRetrofit().create(HomeApi.class).sendSmsCode(phoneNumber)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {

            @Override
            public void onCompleted() {
                if (loadingView != null) {
                    loadingView.stop();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (loadingView != null) {
                    loadingView.stop();
                }
                showCustomToast("网络异常，请稍后重试");
            }

            @Override
            public void onNext(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(((ResponseBody) o).string());
                    // A JSON body without "code" throws here and is only logged, so neither a
                    // toast nor a restart happens.
                    if (jsonObject.getInt("code") != 0) {
                        showCustomToast(jsonObject.optString("msg"));
                    } else if (timerHandler != null) {
                        // Null once the screen is destroyed.
                        countdown = 60;
                        // Restores the countdown colour after the handler switched it to orange at
                        // the end of the previous run.
                        timeText.setTextColor(Color.parseColor("#B3FFFFFF"));
                        timerHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed (returns true) and routed through the same confirmation as the back
        // icon, so leaving always needs a confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * showing out of  hint
     */
    private void confirmExit() {


        // The first listener dismisses and finishes the screen. The second only dismisses, so the
        // user stays on the code screen.
        showDialog("点击“返回”将中断注册，是否返回？",
                new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();

                        finish();

                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                    }
                });

    }

    /**
     * 判断用户注册 1  注册 手机号
     */
    private void submitCode() {
        // A code shorter than four characters, a null phone number or a null code ends here before
        // any request.
        loadingView.start();
        String codess = code;
        if (codess.length() < 4) {
            showCustomToast("验证码输入错误");
        } else {
            HomeApi meHomeApi = CommonUtils.getRetrofit().create(HomeApi.class);
            if (CommonUtils.isNull(phoneNumber)) {
                return;
            }
            if (CommonUtils.isNull(code)) {
                return;
            }
            meHomeApi.checkSmsCode(phoneNumber, code).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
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
                        public void onNext(Object o) {

                            handleResponse((ResponseBody) o);

                        }

                        public void handleResponse(ResponseBody responseBody) {
                            try {


                                String json = responseBody.string();
                                JSONObject jsonObject = new JSONObject(json);
                                int resultcode = jsonObject.getInt("code");
                                // Code 0 means the server accepted the SMS code. The error banner
                                // is hidden before the next step is chosen.
                                if (resultcode == 0) {
                                    rl_err_con.setVisibility(View.GONE);
                                    if (CommonUtils.isNull(phoneNumber)) {
                                        return;
                                    }
                                    if (CommonUtils.isNull(code)) {
                                        return;
                                    }
                                    // The condition reduces to: sanFrang is non-empty and not "2".
                                    // Example: "1" calls loginWithPhoneCode, null or "2" opens
                                    // SetPassWordActivity, and "3" matches neither inner branch.
                                    if (!TextUtils.isEmpty(sanFrang) && (TextUtils.isEmpty(sanFrang)
                                            || !sanFrang.equals("2"))) {
                                        if (!TextUtils.isEmpty(sanFrang) && sanFrang.equals("1")) {
                                            if (!TextUtils.isEmpty(sanFrang)) {
                                                loginWithPhoneCode(phoneNumber, code);
                                            }
                                        }
                                    } else {
                                        // Passes the verified number and code on, plus sanFrang
                                        // only when it is non-empty (here that means "2").
                                        Intent intent = new Intent(LoginRegistActivity.this, SetPassWordActivity.class);
                                        intent.putExtra("phoneNumber", phoneNumber);
                                        intent.putExtra("code", code);
                                        intent.putExtra("fromWhere", fromWhere);
                                        if (!TextUtils.isEmpty(sanFrang)) {
                                            intent.putExtra("sanFrang", sanFrang);
                                        }
                                        startActivity(intent);
                                    }


                                } else {
                                    // A rejected code shows the server's message in the banner for
                                    // three seconds, not as a toast.
                                    String msg = jsonObject.getString("msg");
                                    if (!CommonUtils.isNull(msg)) {
                                        showError(msg);
                                    }

                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    });
        }

    }

    /**
     * Shows the loading view and passes a fresh HomeApi to requestLogin. Its onCompleted or
     * onError stops the view again.
     */
    private void loginWithPhoneCode(String phoneNumber, String code) {
        loadingView.start();
        HomeApi meHomeApi = CommonUtils.getRetrofit().create(HomeApi.class);

        requestLogin(meHomeApi, phoneNumber, code);


    }

    private void requestLogin(HomeApi meHomeApi, String phoneNumber2,
                              String codeString) {

        // Binds the verified number with the code; the reply goes to handleLoginResponse, and any
        // exception from it is only logged.
        meHomeApi.bindMobile(phoneNumber2, codeString)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {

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
            public void onNext(Object o) {

                handleResponse((ResponseBody) o);

            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    handleLoginResponse(responseBody);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

    }

    /**
     * Same storage steps as loginByCode's success path, without the login event or finish. It then
     * opens InvitatedCodeActivity with the number, code and fromWhere fields rather than the
     * requestLogin arguments.
     */
    private void handleLoginResponse(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            if (!CommonUtils.isNull(json)) {


                User user = new Gson().fromJson(json, User.class);
                // Non-zero codes show the server message as a toast, and nothing is stored.
                if (user != null && user.getCode() == 0) {
                    mApplication.setUser(user);
                    SharedPreferencesUtil.setStringPref(LoginRegistActivity.this, "to_save_user_json",
                            json);

                    String token = user.getData().getToken();
                    if (!CommonUtils.isNull(token)) {
                        SharedPreferencesUtil.setStringPref(LoginRegistActivity.this, "token",
                                token);

                    }
                    int logintype = user.getData().getLoginType();
                    if (logintype == 1) {

                        App.IS_LOGIN = 1;
                        SharedPreferencesUtil.setStringPref(LoginRegistActivity.this, "IS_LOGIN",
                                "1");
                    } else if (logintype == 2) {
                        App.IS_LOGIN = 2;
                        SharedPreferencesUtil.setStringPref(LoginRegistActivity.this, "IS_LOGIN",
                                "2");
                        System.out.print("sss");
                    }

                    Intent intent = new Intent(this, InvitatedCodeActivity.class);
                    intent.putExtra("phoneNumber", phoneNumber);
                    intent.putExtra("code", code);
                    intent.putExtra("fromWhere", fromWhere);
                    if (!TextUtils.isEmpty(sanFrang)) {
                        intent.putExtra("sanFrang", sanFrang);
                    }
                    startActivity(intent);

                } else {

                    if (!CommonUtils.isNull(user.getMsg())) {
                        showCustomToast(user.getMsg());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows msg in the banner and hides it after 3000 ms. The delayed hide is skipped when the
     * screen is finishing or the view was cleared.
     */
    private void showError(String msg) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rl_err_con != null && !isFinishing()) {
                    rl_err_con.setVisibility(View.GONE);
                }


            }
        }, 3000);
        rl_err_con.setVisibility(View.VISIBLE);
        // Concatenating with "" turns a null msg into the text "null" instead of passing null to
        // setText.
        err_text.setText("" + msg);


    }

}
