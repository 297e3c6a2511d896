/*
 * Edits one collected recipe menu. The intent supplies its id, name and intro, which prefill two
 * text fields, and the cancel, save and delete buttons drive the rest. Save trims both fields,
 * rejects an empty title and sends an update request. Delete first asks for confirmation in a
 * dialog and then sends a delete request. Both requests run on the IO scheduler and deliver to the
 * main thread, where the JSON reply's code picks either a success toast with a delayed follow-up
 * or a toast of the server's msg; menuId, read once in onCreate, is the key both requests share.
 */
package com.garnetro.bt.tab.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 菜谱收藏菜单
 */

public class MyCookCollectMenuEditActivity extends BaseActivity {

    /**
     * Assigned by MyCookCollectMenuEditActivity_ViewBinding when ButterKnife.bind runs, and set
     * back to null by its unbind.
     */
    @BindView(R.id.input_title)
    EditText input_title;
    @BindView(R.id.input_intro)
    EditText input_intro;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_cook_collect_menu_edit);

        // Must follow setContentView so the bound views exist, and precede loadMenuFromIntent,
        // which writes into input_title and input_intro.
        ButterKnife.bind(this);

        loadMenuFromIntent();

        initEvents();
    }

    private void initEvents() {
    }

    /**
     * Registers this activity with ActivityCollector, whose finishAll runs after a successful
     * delete, then copies the extras into the fields and text boxes. An empty or absent name or
     * intro leaves that box as the layout defines it.
     */
    private void loadMenuFromIntent() {
        ActivityCollector.addActivity(this);

        menuId = getIntent().getStringExtra("menuId");
        menuName = getIntent().getStringExtra("menuName");
        if(!TextUtils.isEmpty(menuName)) {
            input_title.setText(menuName);
            // Moves the cursor to the end of the prefilled text, e.g. index 4 for a four-character
            // name.
            input_title.setSelection(menuName.length());
        }
        menuIntro = getIntent().getStringExtra("menuIntro");
        if(!TextUtils.isEmpty(menuIntro)) {
            input_intro.setText(menuIntro);
            input_intro.setSelection(menuIntro.length());
        }
    }

    private String menuId;
    private String menuName;
    /**
     * loadMenuFromIntent replaces this empty default with the result of getStringExtra, which is
     * null when the extra is absent.
     */
    private String menuIntro = "";
    /**
     * Single handler for all three buttons, reached through the debounced listeners set up by the
     * binding class.
     */
    @OnClick({R.id.btn_cancle,R.id.btn_save,R.id.btn_delete})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;
            case R.id.btn_save:
                String title = input_title.getText().toString().trim();
                // After trimming, a title made only of spaces counts as empty, so it stops here
                // with a toast and sends no request.
                if(TextUtils.isEmpty(title)) {
                    showCustomToast("标题不能为空");
                    return;
                }

                // The intro may be empty, because only the title is checked.
                String intro = input_intro.getText().toString().trim();
                saveMenu(title, intro);
                break;
        }
    }

    /**
     * Confirmation before deleting: the first button only dismisses the dialog, while the second
     * calls deleteMenu and then dismisses it.
     */
    private void showDeleteDialog() {
        showDialog("确认删除这个菜单","取消"
                , new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                    }
                }, "删除", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        deleteMenu();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * subscribeOn runs deleteDirectoryMenu on the IO scheduler and observeOn delivers onNext and
     * onError on the main thread, which the toasts and the Handler below rely on.
     */
    private void deleteMenu() {
        CommonUtils.getRetrofit().create(MineApiService.class)
                .deleteDirectoryMenu(menuId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("sss");
                        // A failed request ends here with a toast, and the screen stays open.
                        showCustomToast("删除失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        // Casts the emitted item to ResponseBody, which handleResponse reads as
                        // text.
                        ResponseBody body = (ResponseBody) o;
                        handleResponse(body);
                    }

                    // An empty body does nothing, and a body without an int code, or any other
                    // parse error, is caught and only printed. Any code other than 0 shows msg,
                    // and an empty msg shows nothing because showCustomToast skips empty text.
                    public void handleResponse(ResponseBody body) {
                        try {
                            final String content = body.string();
                            if(!TextUtils.isEmpty(content)) {
                                JSONObject json = new JSONObject(content);
                                int code = json.getInt("code");

                                if(code == 0) {
                                    showCustomToast("删除成功");

                                    // The one-second delay lets the success toast show before
                                    // ActivityCollector.finishAll runs. new Handler() binds to the
                                    // main looper because this callback runs on the main thread.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ActivityCollector.finishAll();
                                        }
                                    }, 1000);
                                }else {
                                    showCustomToast(json.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the trimmed title and intro for menuId. On code 0, after one second, it opens
     * MyCookCollectListActivity with the new name and intro as extras and finishes this screen.
     * Other codes show msg, request failures show a toast, and parse failures are only printed.
     */
    private void saveMenu(final String title, final String intro) {
        CommonUtils.getRetrofit().create(MineApiService.class)
                .updateDirectoryMenu(menuId, title, intro)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("sss");
                        showCustomToast("保存失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseBody body = (ResponseBody) o;
                        handleResponse(body);
                    }

                    public void handleResponse(ResponseBody body) {
                        try {
                            final String content = body.string();
                            if(!TextUtils.isEmpty(content)) {
                                JSONObject json = new JSONObject(content);
                                int code = json.getInt("code");

                                if(code == 0) {
                                    showCustomToast("保存成功");

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Uses the title and intro as trimmed at click time,
                                            // not the current contents of the text boxes.
                                            Intent intent = new Intent(getBaseContext(), MyCookCollectListActivity.class);
                                            intent.putExtra("menuName", title);
                                            intent.putExtra("menuIntro", intro);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }, 1000);
                                }else {
                                    showCustomToast(json.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Overrides the base toast so that null or empty text, such as an empty msg from the server,
     * shows nothing.
     */
    @Override
    public void showCustomToast(String str) {
        if(!TextUtils.isEmpty(str)) {
            Toast toast = Toast.makeText(getBaseContext(), str, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }
}
