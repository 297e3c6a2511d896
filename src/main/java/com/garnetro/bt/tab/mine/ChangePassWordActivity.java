/*
 * Password-change screen. A watcher on each of the three fields caches that field's text and
 * length, shows or hides the field's clear icon, and colours the submit button (clickable only
 * once all three are longer than five characters). Tapping submit checks all three against an
 * alphanumeric 6–20 pattern and checks that the new password equals the confirmation. It then
 * sends MD5 digests of the old and new passwords through MineApiService on an IO thread and
 * handles the reply on the main thread. A reply with code 0 shows a toast and calls
 * ActivityCollector.finishAll two seconds later; any other code shows the server's msg.
 */
package com.garnetro.bt.tab.mine;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * All five clickable views share this activity as their listener, and onClick tells them apart by
 * view id.
 */
public class ChangePassWordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.oldpass)
    EditText oldPass;
    @BindView(R.id.newpass)
    EditText newPass;
    @BindView(R.id.newpass_two)
    EditText newpass_two;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.next)
    TextView btn_next;
    /**
     * Clear icons, one per field: each is visible only while its field holds text, and tapping one
     * empties that field.
     */
    @BindView(R.id.kong_one)
    ImageView kong_one;
    @BindView(R.id.kong_two)
    ImageView kong_two;
    @BindView(R.id.kong_three)
    ImageView kong_three;
    /**
     * Lengths and texts are written only by the watchers; submitChange reads the texts, and the
     * button check reads the lengths of all three fields together.
     */
    int oldPassLength;
    int newPassLength;
    int confirmPassLength;
    String oldPassText;
    String newPassText;
    String confirmPassText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass_word);
        // Binding must come before initListeners, because the annotated view fields stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        initListeners();
        initData();
    }

    private void initData() {
    }

    private void initListeners() {
        // Registers this activity with ActivityCollector, whose finishAll is what a successful
        // change calls.
        ActivityCollector.addActivity(this);
        // The index given to each watcher picks its case in afterTextChanged: 1 is the old field,
        // 2 the new field, 3 the confirmation field.
        oldPass.addTextChangedListener(createTextWatcher(1));
        newPass.addTextChangedListener(createTextWatcher(2));
        newpass_two.addTextChangedListener(createTextWatcher(3));
        btn_next.setOnClickListener(this);
        back.setOnClickListener(this);
        kong_one.setOnClickListener(this);
        kong_two.setOnClickListener(this);
        kong_three.setOnClickListener(this);
    }

    // fieldIndex: 1 = old password, 2 = new password, 3 = new password confirmation
    public TextWatcher createTextWatcher(final int fieldIndex) {
        TextWatcher mTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the branch for this watcher's own field updates the cached values; the
                // button check below then runs on every edit to any field, using the latest
                // lengths from all three.
                switch (fieldIndex) {
                    case 1:
                        oldPassLength = s.length();
                        oldPassText = oldPass.getText().toString();
                        if (oldPassLength > 0) {
                            kong_one.setVisibility(View.VISIBLE);
                        } else {
                            kong_one.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        newPassLength = s.length();
                        newPassText = newPass.getText().toString();
                        if (s.length() > 0) {
                            kong_two.setVisibility(View.VISIBLE);
                        } else {
                            kong_two.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        confirmPassLength = s.length();
                        confirmPassText=newpass_two.getText().toString();
                        if (s.length() > 0) {
                            kong_three.setVisibility(View.VISIBLE);
                        } else {
                            kong_three.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
                // A length above 5 means at least 6 characters, the regex minimum. For example,
                // lengths 6, 6 and 5 keep the button grey and unclickable. The 20-character
                // maximum is not checked here, so a 21-character entry still enables the button
                // and is caught in submitChange.
                if (oldPassLength > 5 && newPassLength > 5 && confirmPassLength > 5) {
                    btn_next.setBackground(getResources().getDrawable(R.drawable.shape_orangesolid_radios));
                    btn_next.setClickable(true);
                } else {
                    btn_next.setBackground(getResources().getDrawable(R.drawable.shape_graysolid_radius6));
                    btn_next.setClickable(false);
                }
            }
        };
        return mTextWatcher;
    }

    @Override
    @Instrumented  
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                submitChange();
                break;
            case R.id.kong_one:
                // Setting empty text fires the watcher, which hides this icon and recomputes the
                // button state.
                oldPass.setText("");
                break;
            case R.id.kong_two:
                newPass.setText("");
                break;
            case R.id.kong_three:
                newpass_two.setText("");
                break;
            default:
                break;
        }
    }

    private void submitChange() {
        String old=checkInput(oldPassText);
        String newPass=checkInput(newPassText);
        String confirmPas=checkInput(confirmPassText);

        // Accepts 6 to 20 ASCII letters or digits only. "abc12" fails as too short, "abc123"
        // passes, and "abc 123" fails because of the space.
        String regex = "^[0-9a-zA-Z]{6,20}$";

        boolean match_old=old.matches(regex);
        boolean match_new=newPass.matches(regex);
        boolean match_confirm=confirmPas.matches(regex);

        // Format is checked before equality, so entries that are both invalid and mismatched
        // produce the format toast.
        if (!match_old||!match_new||!match_confirm){
            showCustomToast("密码格式不正确");
        }else if (!newPass.equals(confirmPas)){
            showCustomToast("两次输入的密码不一致");
        }else {

            // Only the MD5 digests of the old and new passwords are sent; the confirmation never
            // leaves the screen. subscribeOn runs the request on the IO scheduler, and observeOn
            // delivers the callbacks on the main thread so they may touch views.
            CommonUtils.getRetrofit().create(MineApiService.class).updatePassword(CommonUtils.md5(old),CommonUtils.md5(newPass)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any transport or HTTP failure ends here with the same generic retry
                            // toast.
                            showCustomToast("修改失败，请稍后重试");
                        }

                        @Override
                        public void onNext(ResponseBody body) {
                            handleChangeResult(body);
                        }
                    });

        }
    }

    private void handleChangeResult(ResponseBody body){
        try {
            // The body can be read only once. A read or parse failure is just printed, so the user
            // sees no toast in that case.
            String json=body.string();
            JSONObject jsonObject=new JSONObject(json);
            int code=jsonObject.getInt("code");
            if (code==0){
                showCustomToast("修改成功");
                // The Handler is created on the main thread because the callbacks are observed
                // there. The 2000 ms delay leaves the success toast visible before finishAll runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityCollector.finishAll();
                    }
                },2000);
            }else {
                // getString throws JSONException when "msg" is absent, which the catch below
                // swallows. An empty message shows no toast at all.
                String message=jsonObject.getString("msg");
                if (!CommonUtils.isNull(message)){
                    showCustomToast(message);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



}
