/*
 * Takes a phone number typed into edit_Number and runs it through two server calls on HomeApi:
 * checkMobile, then, when that reply carries code 0, sendSmsCode, after which
 * LoginRegistBeforeActivity is started with the number under the extra "phoneNumber". A
 * TextWatcher keeps the next button's click handling and background in step with whether the field
 * holds text. Both requests run on the io scheduler and deliver results on the main thread, where
 * the body is parsed as JSON for code and msg. A non-zero code shows msg as a toast, a failed
 * request shows a fixed toast, and an unreadable body is only logged.
 */
package com.garnetro.bt.tab.login;

import android.content.Intent;
import android.os.Bundle;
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
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeMobileNumActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edit_Number)
    EditText edit_Number;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    /**
     * Holds the text of edit_Number as read on the last tap of next; the request callbacks use the
     * method parameters of the same name, not this field.
     */
    String phoneNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_mobile_num);
        ActivityCollector.addActivity(this);
        // Binding fills edit_Number, next and icon_back and gives icon_back and next a listener
        // that calls onClick; it needs the layout inflated above, and it must precede
        // setupPhoneTextWatcher, which dereferences edit_Number.
        ButterKnife.bind(this);
        setupPhoneTextWatcher();
    }

    /**
     * Only afterTextChanged does any work; until the first text change, next keeps the click
     * listener installed during binding.
     */
    private void setupPhoneTextWatcher() {
        edit_Number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Any non-empty text, even one digit, makes this activity next's listener,
                // replacing the binding's one, and paints the orange background; no format or
                // length check is made here, so validity is left to the server.
                if (editable.length() > 0) {
                    next.setOnClickListener(ChangeMobileNumActivity.this);
                    next.setBackground(getResources().getDrawable(R.drawable.shape_orangesolid_radios));
                } else {
                    // Emptying the field removes next's click listener, so taps do nothing until
                    // text is typed again.
                    next.setOnClickListener(null);
                    next.setBackground(getResources().getDrawable(R.drawable.shape_graysolid_radius6));
                }
            }
        });
    }

    @Override
    @OnClick({R.id.icon_back, R.id.next})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Clicks from any other view id fall through the switch with no effect.
        switch (view.getId()){
            case R.id.next:
                // The number is sent exactly as typed, without trimming.
                phoneNumber = edit_Number.getText().toString();
                checkMobileNumber(phoneNumber);
                break;
            case R.id.icon_back:
                finish();
                break;
        }
    }
    /**
     * First step of the flow: the request runs on the io scheduler while callbacks arrive on the
     * main thread, so the toast and the follow-up request start from the UI thread.
     */
    private void checkMobileNumber(String phoneNumber) {

        CommonUtils.getRetrofit()    //获取Retrofit对象
                .create(HomeApi.class)    //获得HomeApi接口
                .checkMobile(phoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // next stays enabled, so the user can try again.
                        System.out.print("sss");
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        handleResponse((ResponseBody) responseBody);
                    }

                    // Reads the body once as text and parses it as JSON; code 0 moves on to
                    // requesting the SMS code for the same number, any other code shows the
                    // server's msg unless CommonUtils.isNull rejects it.
                    public void handleResponse(ResponseBody e){
                        String result = null; // 转为String字符串
                        try {
                            result = e.string();

                            JSONObject obj = new JSONObject(result);
                            int code = obj.getInt("code");
                            if(code == 0){
                                openLoginRegist(phoneNumber);
                            }else {
                                String msg = obj.getString("msg");
                                if(!CommonUtils.isNull(msg)){
                                    showCustomToast(msg);
                                }
                            }

                        } catch (IOException e1) {
                            // A body that cannot be read, or JSON lacking "code" or, on failure,
                            // "msg", ends here with only a stack trace, so the user gets no
                            // message.
                            e1.printStackTrace();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Second step, called only after checkMobile answered code 0: requests an SMS code for the
     * number and, on code 0, opens LoginRegistBeforeActivity carrying it as "phoneNumber".
     */
    private void openLoginRegist(String phoneNumber) {

        CommonUtils.getRetrofit()    //获取Retrofit对象
                .create(HomeApi.class)    //获得HomeApi接口
                .sendSmsCode(phoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("ss");
                        showCustomToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        handleResponse((ResponseBody) responseBody);
                    }

                    public void handleResponse(ResponseBody e){
                        String result = null; // 转为String字符串
                        try {
                            result = e.string();

                            JSONObject obj = new JSONObject(result);
                            int code = obj.getInt("code");
                            if(code == 0){
                                // This activity is not finished, so going back from the next
                                // screen returns here with the number still in the field.
                                Intent intent = new Intent(ChangeMobileNumActivity.this, LoginRegistBeforeActivity.class);
                                intent.putExtra("phoneNumber",phoneNumber);
                                startActivity(intent);
                            }else {
                                String msg = obj.getString("msg");
                                if(!CommonUtils.isNull(msg)){
                                    showCustomToast(msg);
                                }
                            }
                            System.out.print("ss");
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });

    }
}
