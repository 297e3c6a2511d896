/*
 * Shows a screen saying that a third-party login of one of three kinds is already bound to another
 * account, and lets the user move it to the current account. onCreate binds the views through
 * ButterKnife, then loadBindInfo stores the intent extras in fields and fills the three text
 * views. Tapping to_bind opens a confirm dialog whose second button calls rebindAccount. That
 * method picks one of three transfer requests by bindType and sends changeBindData as is. Each
 * request runs on an IO thread and is delivered on the main thread, where a JSON body with a code
 * field decides the toast and whether the screen closes 1.5 seconds later.
 */
package com.garnetro.bt.tab.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyUserAccountBindErrorActivity extends BaseActivity {

    /*原账号*/
    private String nowName;
    /*当前账号*/
    private String beforeName;

    /**
     * Payload sent unchanged by whichever transfer call runs. loadBindInfo overwrites the "" start
     * value with the intent extra, which is null when the extra is absent.
     */
    private String changeBindData = "";

    /**
     * Chooses the login kind: 1, 2 and 3 each select a label and a transfer request. The default 0
     * (no "type" extra) or any other value leaves the label empty, and confirming the dialog then
     * sends nothing.
     */
    private  int bindType = 0;

    /**
     * loadBindInfo fills these only when both names are present; otherwise they keep whatever the
     * layout gives them.
     */
    @BindView(R.id.text1)
    TextView textView1;
    @BindView(R.id.text2)
    TextView textView2;
    @BindView(R.id.text3)
    TextView textView3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_account_bind_error);
        ButterKnife.bind(this);
        // This must follow ButterKnife.bind, because loadBindInfo writes to textView1–3, which are
        // null until binding runs.
        loadBindInfo();
    }

    /**
     * Back and no_bind both just close the screen without sending a request; only to_bind can lead
     * to a transfer, and only through the dialog's confirm button.
     */
    @OnClick({R.id.icon_back, R.id.no_bind, R.id.to_bind})
    @Instrumented
    public void onClick(View view) {
        // Passes the click to the VdsAgent hook before the switch dispatches on the view id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.no_bind:
                finish();
                break;
            case R.id.to_bind:

                // The warning names nowName, the account that will lose this login, and says the
                // move cannot be undone.
                String TextValue = "此操作无法撤销,如果你没有其他登录方式,你将无法再登录账号「" + nowName + "」";
                // The first button only dismisses the dialog; the second, labelled to continue,
                // calls rebindAccount.
                showDialog("", TextValue, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();


                    }
                }, "继续转绑", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        rebindAccount();
                    }
                });

                break;
        }
    }

    /**
     * The three transfer methods differ only in the endpoint they call. For a bindType outside 1–3
     * nothing is sent and no message is shown.
     */
    private void rebindAccount() {
        if (bindType == 1) {
            bindWechatAccount();
        } else if (bindType == 2) {
            bindQqAccount();
        } else if (bindType == 3) {


            bindWeiboAccount();
        }
    }

    private void bindWeiboAccount() {
        // subscribeOn(io) runs the call off the main thread, and observeOn(mainThread) delivers
        // the results on it, so the callbacks can show toasts and create a main-looper Handler.
        // The raw Subscriber casts each item to ResponseBody.
        CommonUtils.getRetrofit().create(MineApiService.class).transferWeiboBind(changeBindData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        showCustomToast("转绑失败");
                    }

                    @Override
                    public void onNext(Object data) {

                        handleResponse((ResponseBody) data);
                    }

                    // The body is read once as a string, and an empty body does nothing. Code 0
                    // toasts success and closes the screen after 1500 ms; -1055 shows the server's
                    // msg and closes the same way; any other code shows msg and stays. Malformed
                    // JSON or a missing code or msg key throws JSONException, which the outer
                    // catch prints, so no toast appears.
                    public void handleResponse(ResponseBody data) {

                        try {
                            String response = data.string();
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                if (code == 0) {

                                    try {

                                        showCustomToast("转绑成功");
                                        // This runs on the main thread, so the Handler binds to
                                        // the main looper. The 1500 ms delay gives the toast time
                                        // to be seen before finish.
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            public void run() {

                                                MyUserAccountBindErrorActivity.this.finish();


                                            }
                                        }, 1500);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (code == -1055) {
                                    // For navigation, -1055 is handled like success: the server's
                                    // text is shown and the screen closes after the same delay.
                                    showCustomToast(object.getString("msg"));
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {

                                            MyUserAccountBindErrorActivity.this.finish();


                                        }
                                    }, 1500);

                                } else {
                                    showCustomToast(object.getString("msg"));
                                }

                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }
                });

    }

    private void bindQqAccount() {


        // Same flow as bindWeiboAccount but calls transferQqBind; a change to response handling
        // has to be repeated in all three copies.
        CommonUtils.getRetrofit().create(MineApiService.class).transferQqBind(changeBindData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        showCustomToast("转绑失败");
                    }

                    @Override
                    public void onNext(Object data) {

                        handleResponse((ResponseBody) data);
                    }

                    public void handleResponse(ResponseBody data) {

                        try {
                            String response = data.string();
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                if (code == 0) {

                                    try {

                                        showCustomToast("转绑成功");
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            public void run() {

                                                MyUserAccountBindErrorActivity.this.finish();


                                            }
                                        }, 1500);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (code == -1055) {
                                    showCustomToast(object.getString("msg"));
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {

                                            MyUserAccountBindErrorActivity.this.finish();


                                        }
                                    }, 1500);

                                } else {
                                    showCustomToast(object.getString("msg"));
                                }

                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }
                });

    }

    private void bindWechatAccount() {


        // Same flow as the other two transfer methods, using transferWechatBind.
        CommonUtils.getRetrofit().create(MineApiService.class).transferWechatBind(changeBindData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        showCustomToast("转绑失败");
                    }

                    @Override
                    public void onNext(Object data) {

                        handleResponse((ResponseBody) data);
                    }

                    public void handleResponse(ResponseBody data) {

                        try {
                            String response = data.string();
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                if (code == 0) {

                                    try {

                                        showCustomToast("转绑成功");
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            public void run() {

                                                MyUserAccountBindErrorActivity.this.finish();


                                            }
                                        }, 1500);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (code == -1055) {
                                    showCustomToast(object.getString("msg"));
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {

                                            MyUserAccountBindErrorActivity.this.finish();


                                        }
                                    }, 1500);

                                } else {
                                    showCustomToast(object.getString("msg"));
                                }

                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Reads four extras: nowName, beforeName, changeBindData and type. Example: type 2 with both
     * names set picks the second label. The three sentences then say the login is bound to
     * nowName, that it can move from nowName to beforeName, and that afterwards it no longer signs
     * in to nowName.
     */
    private void loadBindInfo() {
        nowName = getIntent().getStringExtra("nowName");
        beforeName = getIntent().getStringExtra("beforeName");
        changeBindData = getIntent().getStringExtra("changeBindData");
        bindType = getIntent().getIntExtra("type", 0);

        // If either name is null or empty, the texts are left as laid out, but bindType and
        // changeBindData are already stored, so a transfer can still be sent.
        if (!TextUtils.isEmpty(nowName) && !TextUtils.isEmpty(beforeName)) {
            String TextValue = "";
            if (bindType == 1) {
                TextValue = "微信";
            } else if (bindType == 2) {
                TextValue = "QQ";
            } else if (bindType == 3) {
                TextValue = "微博";
            }
            textView1.setText("您" + TextValue + "号已被绑定到示例应用账号「" + nowName + "」。");
            textView2.setText("你可以选择将该" + TextValue + "号从原账号「" + nowName + "」转绑至当前账号「" + beforeName + "」。");
            textView3.setText("转绑后，你将无法再通过该" + TextValue + "号登录原账号「" + nowName + "」。");

            // Fake bold draws the last sentence, the warning about losing access, thicker without
            // needing a bold typeface.
            textView3.getPaint().setFakeBoldText(true);
        }

    }
}
