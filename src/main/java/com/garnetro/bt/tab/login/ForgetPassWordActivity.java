/*
 * Collects a phone number and a four-digit SMS code, then creates an account, resets a password,
 * logs in by code or binds the number to a third-party login, as chosen by the fromWhere and
 * sanFrang intent extras. The code button first runs a server check picked by fromWhere, and each
 * check calls sendVerifyCode only when the server answers code 0; a successful send starts a
 * countdown that locks the button. The number field's watcher shows the digits in 3-4-4 groups and
 * copies the bare digits into phoneNumber, while the code view stores verifyCode and enables Next
 * once four digits are in. Next goes through submit, which reads phoneNumber, verifyCode and, for
 * binding, the mobileStatus saved by checkMobileStatus, so in that flow the code button must
 * succeed before Next does anything. Every request runs on the io scheduler and delivers its
 * result on the main thread, where this shared state is read and written.
 */
package com.garnetro.bt.tab.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.garnetro.bt.utils.VerificationCodeView;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPassWordActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Views injected by ButterKnife.bind in onCreate; none of them may be used before that call.
     */
    @BindView(R.id.edit_Number)
    EditText edit_Number;
    @BindView(R.id.btn_Next)
    TextView btn_Next;
    @BindView(R.id.icon_back)
    ImageView ic_back;
    @BindView(R.id.btn_close)
    ImageView btn_close;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.btn_getcode)
    TextView btn_getcode;
    @BindView(R.id.err_text)
    TextView err_text;
    @BindView(R.id.rl_err_con)
    RelativeLayout rl_err_con;
    @BindView(R.id.verificationcodeview)
    VerificationCodeView codeView;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.btn_login_number)
    TextView btn_login_number;

    String webViewClient;
    /**
     * Value of the sanFrang extra. When fromWhere is empty, a non-empty value sends the code
     * button to checkMobileStatus and makes submit treat the screen as the bind flow; it is also
     * forwarded to SetPassWordActivity after a successful code check.
     */
    String thirdPartyFlag;
    /**
     * Value of the fromWhere extra, which picks the title, the server check behind the code button
     * and the action of Next; submit may overwrite it with toBindMobile.
     */
    String fromWhere;
    /**
     * Length of the number text after the last formatting pass, kept across watcher calls so the
     * next pass can tell typing from deleting.
     */
    private int previousLength;
    /**
     * True when the latest formatting pass shrank the text; it decides which way the cursor steps
     * over a space.
     */
    private boolean isDeleting = false;
    private PointLoading loadingView;
    /**
     * Bare digits of the number field with no grouping spaces, written only by the watcher's
     * formatting pass and read by submit, loginByCode and verifyCodeAndNext; the code button
     * builds its number from the field text instead.
     */
    private String phoneNumber = "";
    /**
     * Latest content of the code view, replaced on each finish callback.
     */
    private String verifyCode = "";
    /**
     * Seconds left before the code button is given back; reset to 60 on each successful send and
     * counted down by countdownRunnable.
     */
    private int countdown = 60;

    /**
     * Created while the activity is constructed on the main thread, so its posts run there;
     * onDestroy clears and nulls it, and the null is what ends the countdown chain.
     */
    private Handler handler = new Handler() {

    };
    /**
     * Result of checkMobileStatus kept as a string; submit acts in the bind flow only for 1 or 2,
     * so it stays null and Next does nothing until that check has succeeded.
     */
    String mobileStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_word);
        // Must come before initViews, which uses the bound views; the bind also installs the
        // @OnClick listener on Next that initViews then removes.
        ButterKnife.bind(this);
        com.gyf.barlibrary.ImmersionBar.with(this).init();
        initViews();

        // The extras are looked up under the keys webviewcliant, fromWhere and sanFrang exactly as
        // spelled, so callers must use the same keys.
        webViewClient = getIntent().getStringExtra("webviewcliant");
        fromWhere = getIntent().getStringExtra("fromWhere");
        thirdPartyFlag = getIntent().getStringExtra("sanFrang");
        // A missing or empty fromWhere keeps the layout's default title and labels;
        // fromSettingActivity shares the create-account title but keeps the password-login link
        // visible.
        if (!CommonUtils.isNull((fromWhere))) {
            if (fromWhere.equals("toCreateAccount") || fromWhere.equals("fromSettingActivity")) {//创建新账户
                text_title.setText("创建贝太厨房账号");
                if (fromWhere.equals("toCreateAccount")) {
                    btn_login_number.setVisibility(View.GONE);
                }
            } else if (fromWhere.equals("forgetPassWord")) {//忘记密码
                text_title.setText("忘记密码");
            } else if (fromWhere.equals("toLoginByCode")) {
                text_title.setText("验证码登录");
                btn_Next.setText("登录");
            } else if (fromWhere.equals("toBindMobile")) {
                text_title.setText("请绑定您的手机号");
            }

        }

    }

    /**
     * Wires up the number field, code view and focus styling; it runs once from onCreate after the
     * views are bound.
     */
    private void initViews() {
        // Starts with Next inert, replacing the listener ButterKnife put on it, so Next reacts
        // only after four code digits have arrived.
        setNextEnabled(false);

        // Registers this activity with ActivityCollector, which handleLoginResponse later calls
        // finishAll on.
        ActivityCollector.addActivity(this);
        // Shows the keyboard on the number field 300 ms after setup, from a Timer task rather than
        // the handler.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                CommonUtils.ShowKeyboard(edit_Number);
            }
        }, 300);

        loadingView = new PointLoading(this);


        // Each callback replaces verifyCode and enables Next only for exactly four characters;
        // three digits, for example, leave Next at half alpha with no listener.
        codeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String code) {
                verifyCode = code;
                if (code.length() == 4) {
                    setNextEnabled(true);
                } else {
                    setNextEnabled(false);
                }
            }
        });

        // Regroups the number as it is typed, e.g. 12345678901 is shown as 123 4567 8901 while
        // phoneNumber keeps the eleven digits.
        edit_Number.addTextChangedListener(new TextWatcher() {
            // Set in onTextChanged and cleared at the end of each pass, it gates afterTextChanged;
            // the replace call below re-enters this watcher, and the nested pass reformats only if
            // its own length check sets the flag again.
            private boolean changed = true;
            private int beforeLength = 0;
            private int currentLength = 0;
            //出现变化前的间隔空格数
            private int spaceCount = 0;
            //重新格式化后字符串中的间隔空格数
            private int shift = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Counts the spaces present before the edit so afterTextChanged can tell how many
                // grouping spaces the reformat added.
                beforeLength = charSequence.length();
                spaceCount = 0;
                //计算出现变化前间隔空格数
                for (int i = 0; i < charSequence.toString().length(); i++) {
                    //根据空格位置判断
                    if (charSequence.charAt(i) == 0x0020) {
                        spaceCount++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                currentLength = charSequence.length();
                //长度发生变化且超过3位时需要重新设置间隔空格
                if (currentLength != beforeLength && currentLength > 3) {
                    // Only a length change to more than three characters reformats; at three or
                    // fewer the text is left as typed and phoneNumber is not refreshed.
                    changed = true;
                } else {
                    changed = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //长度变化后重新设置间隔空格
                if (changed) {
                    //文本变化量
                    int textChanged = currentLength - previousLength;
                    // A negative difference from previousLength marks a deletion; going from 9 to
                    // 8 characters, for example, sets isDeleting.
                    if (textChanged < 0) {
                        isDeleting = true;
                    }else {
                        isDeleting = false;
                    }
                    previousLength = currentLength;
                    //记录光标的位置
                    int index = edit_Number.getSelectionEnd();
                    //去掉字符串中的空格(注意格式一定要正确)
                    String digits = editable.toString().replaceAll(" ", "");
                    // phoneNumber takes the digits before any spaces are inserted, so it never
                    // holds the grouping spaces.
                    phoneNumber = digits;
                    StringBuffer stringBuffer = new StringBuffer(digits);
                    //index2记录插入位置的偏移量
                    int index2 = 1;
                    // index2 moves each insert past the spaces already added: the first space goes
                    // at position 3, after the third digit, the second at buffer position 8, after
                    // the seventh digit, giving 3-4-4 groups.
                    shift = 0;
                    for (int i = 0; i < digits.length(); i++) {
                        //空格
                        if (i == 2) {
                            stringBuffer.insert(i + index2, " ");
                            shift++;
                            index2++;
                        } else if (i == 6) {
                            stringBuffer.insert(i + index2, " ");
                            shift++;
                            index2++;
                        }
                    }
                    // A number of exactly three or seven digits ends in a space that is trimmed
                    // here, e.g. 1234567 becomes 123 4567 and shift drops from 2 to 1.
                    String formatted = stringBuffer.toString();
                    //去掉末尾多余的空格
                    if (formatted.endsWith(" ")) {
                        formatted = formatted.substring(0, formatted.length() - 1);
                        shift--;
                    }
                    // Swaps the whole text for the formatted one; this re-enters the watcher
                    // before the cursor is placed below.
                    editable.replace(0, editable.length(), formatted);
                    //空格增加时，index需要加上变化的空格数量
                    if (shift > spaceCount) {
                        // When the reformat added spaces, the cursor moves right by their count;
                        // typing the fourth digit after 123 gives spaceCount 0 and shift 1, so the
                        // cursor goes from 4 to 5, just after 123 4.
                        index = shift - spaceCount + index;
                    }
                    // Clamps the cursor into the new text, since the adjusted index can run past
                    // its end.
                    if (index > editable.length()) {
                        index = editable.length();
                    } else if (index < 0) {
                        index = 0;
                    }
                    //光标紧跟在空格后时，按输入或删除方向跳过空格
                    if (index > 1) {
                        // Because the trailing space was trimmed, a space just before the cursor
                        // cannot be the last character, so the forward step by one stays inside
                        // the text.
                        if (editable.charAt(index - 1) == ' ') {
                            if( isDeleting){
                                index = index - 1;
                            } else {
                                index = index + 1;
                            }
                        }
                    }
                    //重新设置光标位置
                    edit_Number.setSelection(index);
                    // Clearing the flag ends this pass so that a later callback without a
                    // qualifying length change does nothing.
                    changed = false;
                }
            }
        });


        // The number underline is at full alpha while the field has focus and the code underlines
        // are dimmed to 0.3; the code boxes' listeners do the reverse.
        edit_Number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View view, boolean hasFocus) {
                VdsAgent.onFocusChange(this, view, hasFocus);
                if (hasFocus) {
                    setLineAlpha(0.3f);
                    line1.setAlpha(1.0f);
                } else {
                    line1.setAlpha(0.3f);
                }
            }
        });


        setCodeFocusListeners();
    }

    /**
     * Adds a focus listener to every edit box the code view reports; a null or empty list leaves
     * the boxes without this styling.
     */
    private void setCodeFocusListeners() {
        List<EditText> editList = codeView.getEditList();
        if (editList != null && editList.size() > 0) {
            for (int i = 0; i < editList.size(); i++) {
                editList.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    @Instrumented
                    public void onFocusChange(View view, boolean hasFocus) {
                        VdsAgent.onFocusChange(this, view, hasFocus);
                        if (hasFocus) {
                            line1.setAlpha(0.3f);
                            setLineAlpha(1.0f);
                        } else {
                            setLineAlpha(0.3f);
                        }
                    }
                });
            }
        }
    }


    /**
     * Applies one alpha to every underline of the code view, doing nothing if it reports none.
     */
    private void setLineAlpha(float alpha) {
        List<View> lineList = codeView.getLineList();
        if (lineList != null && lineList.size() > 0) {
            for (int i = 0; i < lineList.size(); i++) {
                lineList.get(i).setAlpha(alpha);
            }
        }
    }

    /**
     * Detaching the listener, rather than disabling the view, makes Next ignore taps while it sits
     * at half alpha; the code view's finish callback toggles it.
     */
    private void setNextEnabled(boolean isEnabled) {
        if (isEnabled) {
            btn_Next.setOnClickListener(this);
            btn_Next.setAlpha(1.0f);
        } else {
            btn_Next.setOnClickListener(null);
            btn_Next.setAlpha(0.5f);
        }
    }

    /**
     * Both the ButterKnife binding and direct setOnClickListener calls land here; Next and the
     * code button are detached and reattached by setNextEnabled and the countdown.
     */
    @OnClick({R.id.btn_Next, R.id.icon_back, R.id.btn_close, R.id.btn_getcode, R.id.btn_login_number})
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // btn_close only hides the error banner that showError displays.
        switch (view.getId()) {
            case R.id.btn_login_number:
                startActivity(new Intent(getBaseContext(), LoginNumberPassWordActivity.class));
                break;
            case R.id.btn_getcode:
                // Uses the raw field text, grouping spaces included, not phoneNumber, so the check
                // below runs on whatever checkInput returns for it.
                String number = edit_Number.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    showCustomToast("请输入正确手机号码");
                } else {
                    String str = CommonUtils.checkInput(number);
                    // The value returned by checkInput must be exactly 11 characters. Which check
                    // runs depends on fromWhere: forgetPassWord and toLoginByCode check via
                    // checkAccountForReset, toCreateAccount via checkAccountForCreate, and
                    // toBindMobile, or no fromWhere with a non-empty sanFrang extra, goes through
                    // checkMobileStatus. Any other fromWhere sends nothing from this button.
                    if (str.length() == 11) {
                        if (!TextUtils.isEmpty(fromWhere)) {
                            if (fromWhere.equals("forgetPassWord") || fromWhere.equals("toLoginByCode")) {
                                checkAccountForReset(str);
                                Log.e("onClick: ", " --- 检查是否被注册过 --- ");
                            } else if (fromWhere.equals("toCreateAccount")) {
                                checkAccountForCreate(str);
                                Log.e("onClick: ", " --- 创建新账户 --- ");
                            } else if (fromWhere.equals("toBindMobile")) {
                                checkMobileStatus(str);
                            }
                        } else {
                            if (!TextUtils.isEmpty(thirdPartyFlag)) {
                                checkMobileStatus(str);
                                Log.e("onClick: ", " --- 第三方登录 --- ");
                            }
                        }
                    } else {
                        showCustomToast("请输入正确手机号码");
                    }
                }

                break;
            case R.id.btn_close:
                rl_err_con.setVisibility(View.GONE);
                break;

            case R.id.icon_back:
                finish();
                break;
            case R.id.btn_Next:
                submit();


                break;
        }

    }


    /**
     * Dispatches Next by fromWhere using the digits in phoneNumber; an empty number shows a toast
     * and returns.
     */
    private void submit() {
        String number = phoneNumber;
        if (CommonUtils.isNull(number)) {
            showCustomToast("输入不能为空");
            return;
        }

        // The third-party flag alone is the bind flow, as the code button already takes it.
        if (TextUtils.isEmpty(fromWhere) && !TextUtils.isEmpty(thirdPartyFlag)) fromWhere = "toBindMobile";
        // A null fromWhere with no sanFrang flag makes Next do nothing.
        if (fromWhere != null) {
            // From settings, Next runs the create-account check, which sends a code on success,
            // instead of verifying the entered code.
            if (fromWhere.equals("fromSettingActivity")) {
                checkAccountForCreate(number);
            } else if (fromWhere.equals("toCreateAccount") || fromWhere.equals("forgetPassWord")) {
                verifyCodeAndNext();

            } else if (fromWhere.equals("toLoginByCode")) {
                loginByCode();
            } else if (fromWhere.equals("toBindMobile")) {
                // Bind flow: mobileStatus 1 binds the number and handles the reply as a login, 2
                // opens SetPassWordActivity marked as a third-party account creation, and any
                // other or missing status does nothing.
                if (!TextUtils.isEmpty(mobileStatus)) {
                    if (mobileStatus.equals("1")) {
                        loginWithCredentials(phoneNumber, verifyCode);
                    } else if (mobileStatus.equals("2")) {
                        Intent intent = new Intent(getBaseContext(), SetPassWordActivity.class);
                        intent.putExtra("fromWhere", "toCreateAccount");
                        intent.putExtra("sanFrang", "sanFrang");
                        intent.putExtra("phoneNumber", phoneNumber);
                        intent.putExtra("code", verifyCode);
                        startActivity(intent);
                    }
                }
            }
        }


    }

    /**
     * Logs in with phoneNumber and verifyCode, passing CommonUtils.md5 of
     * getLocalMacAddressFromIp's result as device plus the application's stored device value; the
     * reply goes through handleLoginResponse.
     */
    private void loginByCode() {
        String device = CommonUtils.md5(getLocalMacAddressFromIp(mActivity));
        String deviced = App.getInstance().getDeivced();
        CommonUtils.getRetrofit().create(HomeApi.class)
                .loginByMobileCode(phoneNumber, verifyCode,2 , App.CLIENT_ID, device, null,deviced)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                                         @Override
                                         public void onCompleted() {

                                         }

                                         // A failed request only shows a toast; this request
                                         // neither starts nor stops the loading view.
                                         @Override
                                         public void onError(Throwable e) {
                                             System.out.println("sss");
                                             showCustomToast("网络异常，请稍后重试");
                                         }

                                         @Override
                                         public void onNext(ResponseBody responseBody) {
                                             handleResponse(responseBody);
                                         }

                                         public void handleResponse(final ResponseBody body) {
                                             handleLoginResponse(body);
                                         }

                                     }
                );
    }

    /**
     * Sends the number and entered code to bindMobile; a reply is handled exactly like a login
     * reply by handleLoginResponse.
     */
    private void loginWithCredentials(String number, String verifyCode) {
        CommonUtils.getRetrofit().create(HomeApi.class).bindMobile(number, verifyCode).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    // RxJava calls onCompleted after onNext, so the loading view is stopped once
                    // the reply has been handled.
                    @Override
                    public void onCompleted() {
                        loadingView.stop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    public void handleResponse(ResponseBody body) {
                        handleLoginResponse(body);
                    }

                });
    }

    /**
     * Parses a login or bind reply into User; on code 0 it stores the user, token and login type
     * and calls ActivityCollector.finishAll, otherwise it shows the server message.
     */
    private void handleLoginResponse(ResponseBody body) {
        try {
            // An OkHttp body can be read only once, so its text is kept in result and reused for
            // both parsing and storage.
            String result = body.string();
            if (!CommonUtils.isNull(result)) {
                Gson gson = new Gson();
                User user = gson.fromJson(result, User.class);
                // A reply whose code is not 0 shows its msg as a toast when one is present.
                if (user != null && user.getCode() == 0) {

                    mApplication.setUser(user);
                    // The raw JSON is stored under to_save_user_json next to the parsed user set
                    // on the application.
                    SharedPreferencesUtil.setStringPref(this, "to_save_user_json", result);

                    String token = user.getData().getToken();
                    // The token is saved and login_finish_token posted on EventBus only when the
                    // token is non-empty.
                    if (!CommonUtils.isNull(token)) {
                        SharedPreferencesUtil.setStringPref(ForgetPassWordActivity.this, "token", token);

                        EventBus.getDefault().post(new com.yalantis.ucrop.MessageEvent("login_finish_token"));
                    }

                    // Login types 1 and 2 set App.IS_LOGIN and the IS_LOGIN preference to the same
                    // value; any other type leaves both unchanged.
                    int loginType = user.getData().getLoginType();
                    if (loginType == 1) {
                        App.IS_LOGIN = 1;
                        SharedPreferencesUtil.setStringPref(ForgetPassWordActivity.this, "IS_LOGIN", "1");

                    } else if (loginType == 2) {
                        App.IS_LOGIN = 2;
                        SharedPreferencesUtil.setStringPref(ForgetPassWordActivity.this, "IS_LOGIN", "2");
                        System.out.print("sss");

                    }

                    ActivityCollector.finishAll();
                } else {
                    String msg = user.getMsg();
                    if (!CommonUtils.isNull(msg))
                        showCustomToast(msg);
                }
            }
        } catch (Exception e) {
            // Any failure while reading or parsing, including a reply without a data object, is
            // printed and leaves the screen as it was.
            e.printStackTrace();
        }
    }

    /**
     * Asks the server about str for the bind flow; code 0 stores mobileStatus and sends the SMS
     * code, -1014 offers a switch to password login, and any other code shows msg in the error
     * banner.
     */
    private void checkMobileStatus(final String str) {
        CommonUtils.getRetrofit().create(HomeApi.class).checkMobileOauth(str).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        loadingView.stop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    public void handleResponse(ResponseBody body) {
                        try {
                            // Started here and stopped in onCompleted, which follows onNext, so it
                            // spans the handling of the reply.
                            loadingView.start();
                            String string = body.string();
                            if (!TextUtils.isEmpty(string)) {
                                JSONObject jsonObject = new JSONObject(string);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // mobileStatus is stored before the code is sent, so submit
                                    // can use it once the user presses Next.
                                    int mobileStatus1 = data.getInt("mobileStatus");
                                    mobileStatus = "" + mobileStatus1;
                                    rl_err_con.setVisibility(View.GONE);
                                    sendVerifyCode(str);

                                } else if (code == -1014) {
                                    // The dialog passes the field text, spaces included, to
                                    // LoginNumberPassWordActivity as inputNum; the cancel button
                                    // only records the click.
                                    showDialog("该手机号已注册", "是否使用该手机号登录？", "手机号登录", new DialogInterface.OnClickListener() {
                                        @Override
                                        @Instrumented
                                        public void onClick(DialogInterface dialog, int which) {
                                            VdsAgent.onClick(this, dialog, which);
                                            Intent intent = new Intent(getBaseContext(), LoginNumberPassWordActivity.class);
                                            intent.putExtra("inputNum", edit_Number.getText().toString());
                                            startActivity(intent);
                                        }
                                    }, "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        @Instrumented
                                        public void onClick(DialogInterface dialog, int which) {
                                            VdsAgent.onClick(this, dialog, which);
                                        }
                                    });
                                } else {
                                    // JSONObject.getString throws when msg is absent; the
                                    // exception is caught below and nothing is shown.
                                    String msg = jsonObject.getString("msg");
                                    if (!CommonUtils.isNull(msg)) {
                                        showError(msg);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 检查该手机号是否已注册
     */
    private void checkAccountForReset(final String str) {
        // Checks str for a password reset or code login; only code 0 sends the SMS and hides the
        // error banner, and any other code shows msg.
        CommonUtils.getRetrofit().create(HomeApi.class).checkResetMobile(str).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        loadingView.stop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    public void handleResponse(ResponseBody body) {
                        try {
                            loadingView.start();
                            String string = body.string();
                            // An empty or non-JSON body throws JSONException here, which is
                            // printed and leaves the screen unchanged.
                            JSONObject jsonObject = new JSONObject(string);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {


                                sendVerifyCode(str);
                                rl_err_con.setVisibility(View.GONE);

                            } else {
                                String msg = jsonObject.getString("msg");
                                if (!CommonUtils.isNull(msg)) {
                                    showError(msg);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 检查该手机号是否已注册
     */
    private void checkAccountForCreate(final String str) {
        // Checks str for account creation; code 0 sends the SMS, -1014 offers login with the same
        // number, and other codes show msg. Next from settings also goes through here.
        CommonUtils.getRetrofit().create(HomeApi.class).checkMobile(str).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        loadingView.stop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    public void handleResponse(ResponseBody body) {
                        try {
                            loadingView.start();

                            String string = body.string();
                            JSONObject jsonObject = new JSONObject(string);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                sendVerifyCode(str);
                                rl_err_con.setVisibility(View.GONE);
                            } else if (code == -1014) {
                                showDialog("该手机号已注册", "是否使用该手机号登录？", "手机号登录", new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        Intent intent = new Intent(getBaseContext(), LoginNumberPassWordActivity.class);
                                        intent.putExtra("inputNum", edit_Number.getText().toString());
                                        startActivity(intent);
                                    }
                                }, "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                    }
                                });
                            } else {
                                String msg = jsonObject.getString("msg");
                                if (!CommonUtils.isNull(msg)) {
                                    showError(msg);
                                }
                            }


                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests the SMS for number; on code 0 it starts the countdown and detaches the code button
     * so it cannot start another request until the countdown gives it back.
     */
    private void sendVerifyCode(String number) {
        CommonUtils.getRetrofit().create(HomeApi.class).sendSmsCode(number).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("ss");
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    public void handleResponse(ResponseBody body) {
                        try {
                            String string = body.string();
                            JSONObject jsonObject = new JSONObject(string);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                // Resetting to 60 before posting restarts the count from full each
                                // time a send succeeds.
                                countdown = 60;
                                handler.postDelayed(countdownRunnable, 1000);
                                btn_getcode.setOnClickListener(null);

                            } else {
                                String msg = jsonObject.getString("msg");
                                if (!CommonUtils.isNull(msg)) {
                                    showCustomToast(msg);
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
     * Ticks once a second on the main handler: starting from 60 the label shows 59 after the first
     * second and 0 after the sixtieth, and the next tick restores the label and listener, about 61
     * seconds after the send.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown > 0) {
                countdown--;
                // A null handler means onDestroy has run, so no further tick is posted and the
                // chain ends.
                if (btn_getcode != null && handler != null) {
                    btn_getcode.setText(countdown + "s\n后重新获取");
                    btn_getcode.setTextColor(Color.parseColor("#4DFFFFFF"));

                    handler.postDelayed(countdownRunnable, 1000);
                }

            } else {
                // Reattaches the activity as listener, undoing the null set in sendVerifyCode.
                if (btn_getcode != null && handler != null) {
                    btn_getcode.setText("获取验证码");
                    btn_getcode.setTextColor(Color.parseColor("#FFFFFF"));
                    btn_getcode.setOnClickListener(ForgetPassWordActivity.this);

                    // Clears every pending callback on the handler, so nothing of the countdown
                    // stays queued.
                    handler.removeCallbacksAndMessages(null);
                }

            }
        }
    };

    /**
     * Checks the entered number and code, then asks the server to verify the code; on success it
     * opens SetPassWordActivity.
     */
    private void verifyCodeAndNext() {
        String number = edit_Number.getText().toString();
        if (!TextUtils.isEmpty(number)) {
            // An empty field skips this length check; the phoneNumber test below then decides
            // whether a request is made.
            String trim = CommonUtils.checkInput(number);
            if (trim.length() < 11) {
                showCustomToast("请输入正确手机号");
                return;
            }
        }

        if (TextUtils.isEmpty(verifyCode)) {
            showCustomToast("请输入验证码");
            return;
        }

        // Next is normally enabled only at exactly four characters, so this check mainly guards
        // other callers.
        if (verifyCode.length() < 4) {
            showCustomToast("验证码输入错误");
            return;
        }

        HomeApi mine = CommonUtils.getRetrofit().create(HomeApi.class);
        // With an empty phoneNumber nothing is sent and no message is shown.
        if (!CommonUtils.isNull(phoneNumber) && !CommonUtils.isNull(verifyCode)) {
            // Stopped in both onCompleted and onError, so it ends whether the request succeeds or
            // fails.
            loadingView.start();
            mine.checkSmsCode(phoneNumber, verifyCode).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<ResponseBody>() {

                        @Override
                        public void onCompleted() {
                            loadingView.stop();
                        }

                        @Override
                        public void onError(Throwable e) {

                            System.out.print("ss");
                            loadingView.stop();
                            showCustomToast("网络异常，请稍后重试");
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            handleResponse(responseBody);
                        }

                        public void handleResponse(final ResponseBody body) {
                            try {
                                String s = body.string();
                                JSONObject jsonObject = new JSONObject(s);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    rl_err_con.setVisibility(View.GONE);
                                    // The extras carry the verified number and code together with
                                    // fromWhere and, when set, the sanFrang flag.
                                    Intent intent = new Intent(getBaseContext(), SetPassWordActivity.class);
                                    intent.putExtra("phoneNumber", phoneNumber);
                                    intent.putExtra("code", verifyCode);
                                    intent.putExtra("fromWhere", fromWhere);
                                    if (!TextUtils.isEmpty(thirdPartyFlag))
                                        intent.putExtra("sanFrang", thirdPartyFlag);


                                    startActivity(intent);
                                } else {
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
     * Shows msg in the error banner and hides it 3 s later unless the activity is finishing by
     * then; each call schedules its own hide.
     */
    private void showError(String msg) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rl_err_con != null && !isFinishing())
                    rl_err_con.setVisibility(View.GONE);
            }
        }, 3000);

        rl_err_con.setVisibility(View.VISIBLE);
        err_text.setText("" + msg);

    }

    /**
     * Releases the loading view and stops the countdown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingView.destory();
        // Nulling the handler after clearing it makes a tick that is already running stop without
        // reposting.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (countdownRunnable != null)
            countdownRunnable = null;
    }

}
