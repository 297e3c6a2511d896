/*
 * Collects an invitation code and submits it to the server through HomeApi.saveInvite. onCreate
 * binds the views and registers with EventBus and ActivityCollector. init then reads the launching
 * Intent's extras and ties the Next button's enabled state to whether the input is non-empty.
 * Tapping Next sends the code on an IO thread and handles the JSON reply on the main thread; a
 * reply code of 0, like tapping skip, calls ActivityCollector.finishAll(). One PointLoading
 * indicator is started per request, stopped by either request callback, and destroyed in
 * onDestroy.
 */
package com.garnetro.bt.tab.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.garnetro.bt.utils.PointLoading;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.meituan.android.walle.WalleChannelReader;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 验证邀请码
 */
public class InvitatedCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edit_Number)
    EditText edit_Number;            //输入框
    @BindView(R.id.btn_skip)
    TextView btn_Skip;               //跳过
    @BindView(R.id.btn_Next)
    TextView btn_Next;               //下一步
    @BindView(R.id.icon_back)
    ImageView icon_back;             //返回
    private PointLoading loading;
    /**
     * Read from the APK's Walle channel in init; it stays empty until then.
     */
    private String channel = "";
    /**
     * Filled from the "code" extra; the reply handler declares a local code that shadows this
     * field.
     */
    private String code = "";
    private String phoneNumber;
    private String password;
    private String fromWhere;
    /**
     * Read from the "sanFrang" extra, the same key LoginActivity sets when a third-party login is
     * sent on to bind a phone.
     */
    private String thirdPartyFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitated_code);
        // Binding must come before init, which touches edit_Number and btn_Next; the binding also
        // gives btn_Next a click listener that init replaces straight away.
        ButterKnife.bind(this);
        // The guard avoids the exception EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ActivityCollector.addActivity(this);
        init();
    }

    /**
     * 业务处理
     */
    private void init() {
        // Next starts disabled: the listener installed by the binding is removed and the button is
        // dimmed to half opacity, so taps do nothing until text is entered.
        setNextEnabled(false);
        ImmersionBar.with(this).init();
        // Opens the soft keyboard for edit_Number after a 300 ms delay; the TimerTask runs on the
        // Timer's own background thread, not the main thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                CommonUtils.ShowKeyboard(edit_Number);
            }
        }, 300);
        channel = WalleChannelReader.getChannel(getApplication());
        fromWhere = getIntent().getStringExtra("fromWhere");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        code = getIntent().getStringExtra("code");
        password = getIntent().getStringExtra("passWord");
        thirdPartyFlag =  getIntent().getStringExtra("sanFrang");
        loading = new PointLoading(this);
        edit_Number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even a single space, enables Next; deleting everything
                // disables it again.
                if (s.length()>0){
                    setNextEnabled(true);
                }else {
                    setNextEnabled(false);
                }
            }
        });
    }

    /**
     * 邀请码链接接口
     */
    private void submitInviteCode(String number) {
        // Empty input only shows a toast and sends no request; non-empty text is sent as typed,
        // without trimming.
        if (TextUtils.isEmpty(number)) {
            showCustomToast("输入不能为空");
        } else {
            loading.start();
            // subscribeOn runs the request on the IO scheduler, while observeOn delivers every
            // callback on the main thread, so the toasts and loading updates below run on the UI
            // thread.
            CommonUtils.getRetrofit().create(HomeApi.class).saveInvite(number)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())//指定在请求在子线程上操作
                    .subscribe(new Subscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleBody((ResponseBody) o);
                        }
                        @Override
                        public void onCompleted() {
                            // The null check covers a reply that arrives after onDestroy has
                            // destroyed and cleared loading.
                            if (loading != null) {
                                loading.stop();
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            System.out.println("sss");
                            if (loading != null) {
                                loading.stop();
                            }
                            showCustomToast("网络异常，请稍后重试");
                        }
                        // Reads the body as a string and parses it as JSON: for example,
                        // {"code":0} calls finishAll, while {"code":3,"msg":"..."} toasts msg. A
                        // missing code key or malformed JSON throws and is only printed; onNext
                        // still returns normally, so onCompleted stops the loading.
                        public void handleBody(ResponseBody body){
                            try {
                                String token = body.string();
                                if (!CommonUtils.isNull(token)){
                                    JSONObject object = new JSONObject(token);
                                    int code = object.getInt("code");
                                    if (code == 0){
                                        ActivityCollector.finishAll();
                                    }else {
                                        String msg = object.getString("msg");
                                        if (!CommonUtils.isNull(msg)){
                                            showCustomToast(msg);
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
    @OnClick({R.id.icon_back, R.id.btn_skip, R.id.btn_Next})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // btn_Next reaches this method only while it is enabled, because setNextEnabled swaps its
        // listener; skip and back keep their bound listeners.
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.btn_skip:
                ActivityCollector.finishAll();
                break;
            case R.id.btn_Next:
                submitInviteCode(edit_Number.getText().toString());
                break;
        }
    }

    /**
     * Toggles Next by attaching or removing this activity as its click listener, not with
     * setEnabled, and uses alpha 1.0 or 0.5 as the visual cue.
     */
    private void setNextEnabled(boolean enable) {
        if (enable) {
            btn_Next.setOnClickListener(this);
            btn_Next.setAlpha(1.0f);
        } else {
            btn_Next.setOnClickListener(null);
            btn_Next.setAlpha(0.5f);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(com.yalantis.ucrop.MessageEvent message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling loading after destroying it lets the request callbacks' null checks skip a late
        // reply.
        loading.destory();
        loading = null;
        EventBus.getDefault().unregister(this);
    }
}
