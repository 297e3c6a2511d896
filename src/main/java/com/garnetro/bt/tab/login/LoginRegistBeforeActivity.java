/*
 * Screen where the user enters an SMS verification code for the number passed in the "phoneNumber"
 * extra and submits it to bind that number. A Handler-driven countdown starts in onCreate and
 * keeps the resend label disabled until it runs out; tapping the label then requests a new code
 * and restarts the count. Submitting sends the number and the typed code through
 * HomeApi.bindMobile. A successful reply is parsed into a User, stored in the application and in
 * preferences, and ends with ActivityCollector.finishAll(). Both network calls run on the IO
 * scheduler and deliver results on the main thread, so the callbacks can update views.
 */
package com.garnetro.bt.tab.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class LoginRegistBeforeActivity extends BaseActivity {
    /**
     * Seconds left before a new code may be requested; set back to 60 after each successful send
     * and lowered by one on each handler tick.
     */
    int countdownSeconds = 60;
    /**
     * Cleared in onDestroy so that a tick still arriving neither updates the label nor schedules
     * another tick.
     */
    boolean countingDown = true;
    @BindView(R.id.icon_back)
    ImageView back;
    @BindView(R.id.kong)
    ImageView setKong;

    @BindView(R.id.yanzhengcode)
    EditText yanzhengcode;
    @BindView(R.id.time)
    TextView timeText;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.tit)
    TextView tit;

    /**
     * Read from the launching intent in init and sent as the number in bindMobile.
     */
    String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_regist_before);
        ButterKnife.bind(this);

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Added here so that ActivityCollector.finishAll() after a successful bind also reaches
        // this screen.
        ActivityCollector.addActivity(this);
        init();
    }

    private void init() {
        // The countdown starts without a code being requested here; the first tick comes one
        // second later and shows 59.
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
        phoneNumber = getIntent().getStringExtra("phoneNumber");

        yanzhengcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the button's background changes: orange once any character is typed, gray
                // when the field is empty again.
                if (s.length() > 0) {
                    next.setBackground(getResources().getDrawable(R.drawable.shape_orangesolid_radios));
                } else {
                    next.setBackground(getResources().getDrawable(R.drawable.shape_graysolid_radius6));
                }
            }
        });

    }

    /**
     * The time label only reaches this handler while it is clickable, which the countdown handler
     * switches off during the count and back on when it ends.
     */
    @OnClick({R.id.icon_back, R.id.next, R.id.time})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.time:
                requestVerifyCode();
                break;

            case R.id.next:
                submitVerifyCode();
                break;
        }
    }

    // 请求验证码
    private void requestVerifyCode() {
        // The loading indicator is hidden in onCompleted or in onError, whichever ends the stream.
        showLoading();

        CommonUtils.getRetrofit().create(HomeApi.class)
                .sendSmsCode(getIntent().getStringExtra("phoneNumber"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        System.out.print("ss");
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        try {
                            String string = ((ResponseBody) responseBody).string();
                            JSONObject json = new JSONObject(string);
                            int code = json.getInt("code");

                            if (code == 0) {
                                // 请求成功
                                countdownSeconds = 60;
                                // Pending ticks are dropped before an immediate one is sent, so
                                // the label shows 59 at once and only one tick chain runs; two
                                // chains would each lower the counter and halve the interval.
                                countdownHandler.removeCallbacksAndMessages(null);
                                countdownHandler.sendEmptyMessage(0);
                                timeText.setTextColor(getResources().getColor(R.color.black_373431));
                            } else {
                                // A non-zero code shows the server's "msg" text as a toast when it
                                // is present and leaves the countdown as it was.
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


    // 提交验证码
    private void submitVerifyCode() {
        // Loading is hidden in onError on failure and, when a reply arrives, in the finally block
        // of handleLoginResponse.
        showLoading();
        CommonUtils.getRetrofit().create(HomeApi.class)
                .bindMobile(phoneNumber, yanzhengcode.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        System.out.print("sss");
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        handleLoginResponse((ResponseBody) responseBody);
                    }
                });
    }

    /**
     * 处理登录API
     */
    private void handleLoginResponse(ResponseBody response) {
        // The whole body is parsed with Gson into User, and code 0 means success. Exceptions from
        // reading or parsing are printed, and the finally block hides loading on every path,
        // including the early return on an empty body.
        try {
            String jsonString = response.string();
            if (CommonUtils.isNull(jsonString))
                return;

            Gson gson = new Gson();
            User user = gson.fromJson(jsonString, User.class);

            if (user != null && user.getCode() == 0) {
                mApplication.setUser(user);
                // The raw JSON is also kept under "to_save_user_json", next to the user held by
                // the application.
                SharedPreferencesUtil.setStringPref(this, "to_save_user_json", jsonString);

                // 更新已保存的token
                String token = user.getData().getToken();
                // Only a non-empty token is saved under "token" and announced with a
                // "login_finish_token" event.
                if (!CommonUtils.isNull(token)) {
                    SharedPreferencesUtil.setStringPref(this, "token", token);
                    com.yalantis.ucrop.MessageEvent eventMessage = new com.yalantis.ucrop.MessageEvent("login_finish_token");
                    EventBus.getDefault().post(eventMessage);
                }

                showCustomToast("绑定成功");
                ActivityCollector.finishAll();
            }else {
                if (!CommonUtils.isNull(user.getMsg())) {
                    showCustomToast(user.getMsg());
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            hideLoading();
        }
    }

    /**
     * A tick with countdownSeconds above 1 lowers it, shows the remaining seconds, locks the label
     * and schedules the next tick one second later. Tracing from 60: ticks show 59, 58 and so on
     * down to 1. The next tick finds 1, shows the retry text in orange and makes the label
     * clickable, about 60 seconds after the start.
     */
    public Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countdownSeconds > 1) {
                // When countingDown is false the tick does nothing and schedules nothing, so the
                // chain ends.
                if (countingDown) {
                    countdownSeconds--;
                    timeText.setText("剩余" + countdownSeconds + "秒");
                    timeText.setClickable(false);
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                }
            } else {
                timeText.setText("重新获取");
                timeText.setTextColor(getResources().getColor(R.color.oriange_ffab65));
                timeText.setClickable(true);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The flag and removeCallbacksAndMessages stop further ticks before the field is nulled,
        // because handleMessage uses countdownHandler to reschedule.
        countingDown = false;
        countdownHandler.removeCallbacksAndMessages(null);
        countdownHandler = null;

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(com.yalantis.ucrop.MessageEvent eventMessage) {

    }
}
