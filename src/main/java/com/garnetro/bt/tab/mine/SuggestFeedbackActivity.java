/*
 * Serves two forms on one screen, chosen by the "whichActivity" intent extra: a book review for
 * the ebook named by the "ebooknum" extra, with up to 200 characters and an optional image, or
 * general feedback of up to 300 characters. onCreate binds the views and calls one setup method,
 * and both setup paths use initTextLimit for the emoji filter and the live character counter. A
 * review image goes from the bottom dialog to the picture selector, returns through
 * onActivityResult into imagePath, and submitBookReview reads that path when it sends. Each
 * submission runs a Retrofit call on the io scheduler, reads the JSON "code" on the main thread,
 * and closes the screen after a short delay when the code is 0.
 */
package com.garnetro.bt.tab.mine;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Implements View.OnClickListener so the three buttons of the image dialog can all route to the
 * one onClick below.
 */
public class SuggestFeedbackActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.showlength)
    TextView showlength;
    @BindView(R.id.text_input)
    EditText text_input;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_add)
    ImageView image_add;
    @BindView(R.id.btn_tijiao)
    TextView btn_tijiao;
    /**
     * Shared by showImagePickerDialog, the image_add handler, onClick and onDestroy; it is null
     * when no dialog has been built or after it is dropped.
     */
    private Dialog bottomDialog;
    /**
     * Overwritten in onCreate from the intent, so it is null when the extra is absent; it is sent
     * as the ebookid part of a review.
     */
    private String ebookNum="";
    private boolean isBookReview;
    /**
     * Null until a picture comes back in onActivityResult; while it is empty, submitBookReview
     * sends no file part.
     */
    private String imagePath;

    /**
     * Updated only in review mode and only while the text is below 200 characters.
     */
    private int inputLength = 0;

    /**
     * Checks each inserted chunk as a whole: if any character in it matches the pattern, the whole
     * chunk is dropped and a toast is shown. For example, pasting a sentence that holds one
     * matching symbol inserts nothing at all.
     */
    InputFilter emojiFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {


            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {

                Toast toast = Toast.makeText(getBaseContext(), "目前还不支持添加表情哦", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return "";
            }

            return source;

        }
    };
    /**
     * Replaced on every picker result; only its first item is read.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_suggest_feedback, null);
        setContentView(view);
        ButterKnife.bind(this);
        ebookNum = getIntent().getStringExtra("ebooknum");
        isBookReview = getIntent().getBooleanExtra("whichActivity",false);
        if (isBookReview){
            initBookReviewView();
        }else {
            initFeedbackView();
        }


    }

    /**
     * Runs each time the screen comes to the front. Whenever isLogin() returns true, it calls
     * toLogin() and then finishes this activity, so neither form stays up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isLogin()){
            toLogin();
            finish();
        }
    }

    private void initBookReviewView() {
        showlength.setText("0/200");
        textTitle.setText("写书评，晒新菜式");
        submit.setVisibility(View.GONE);
        image_add.setVisibility(View.VISIBLE);
        text_input.setHint("快来写下你的书评吧");
        // initTextLimit on the next line sets this same filter pair again and also adds the
        // counter.
        text_input.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(200)});
        initTextLimit();
        image_add.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Any earlier dialog is dismissed and dropped before a new one is built, so the
                // field holds at most one dialog.
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                    bottomDialog = null;
                }
                showImagePickerDialog();
            }
        });

        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        btn_tijiao.setVisibility(View.VISIBLE);
        btn_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The text is trimmed, passed through CommonUtils.checkInput, and the length check
                // runs on that result. For example, 19 characters left after the check show the
                // "too short" toast and send nothing.
                String toString = text_input.getText().toString().trim();
                String checkStr = CommonUtils.checkInput(toString);
                if (checkStr.length() < 20){
                    showCustomToast("书评字数不足20，请继续填写");
                }else {
                    if (TextUtils.isEmpty(checkStr)) {
                        Toast toast = Toast.makeText(getBaseContext(), "请输入您要反馈的内容", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }else {
                        submitBookReview(checkStr);
                    }
                }
            }
        });
    }

    /**
     * Sends ebookid and the text, plus the picked image as the third argument to saveBookComment
     * when there is one; otherwise the third argument is null.
     */
    private void submitBookReview(String checkStr) {

        MultipartBody.Part filePart = null;
        if (!TextUtils.isEmpty(imagePath)) {
            File file = new File(imagePath);
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            // The image goes in a part named "myfiles" under the file's own name, declared as
            // image/jpg whatever its real format.
            filePart = MultipartBody.Part.createFormData("myfiles", file.getName(), fileBody);
        }

        MediaType type = MediaType.parse("text/plain");
        RequestBody ebookid = RequestBody.create(type,ebookNum);
        RequestBody comment = RequestBody.create(type,checkStr);

        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // the callbacks on the UI thread, so the toasts and finish() calls below run there.
        CommonUtils.getRetrofit().create(HomeApi.class).saveBookComment(ebookid, comment, filePart)
                .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network or HTTP failure only shows a toast; the form stays filled so the user
                // can send again.
                Toast toast = Toast.makeText(getBaseContext(), "书评提交失败，请稍后重试", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }




            @Override
            public void onNext(Object responseBody) {
                handleResponse((ResponseBody) responseBody);
            }
            public void handleResponse(ResponseBody responseBody){
                try {
                    // string() consumes the body, so it is read once and kept in json.
                    String json = responseBody.string();
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject object = new JSONObject(json);
                        int code = object.getInt("code");
                        // On code 0 the screen closes 500 ms after the success toast.
                        if (code == 0) {
                            Toast toast = Toast.makeText(getBaseContext(), "书评提交成功", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    finish();
                                }

                            }, 500);
                        }else if (code == -1000){
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            intent.putExtra("login", "finish");
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Builds a fresh dialog on every call, anchored to the bottom of the window at full width and
     * content height. Its take-photo, album and cancel buttons are all handled by this activity's
     * onClick.
     */
    private void showImagePickerDialog() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.main_bottomsheet_headimg, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        contentView.findViewById(R.id.paizhao).setOnClickListener(this);
        contentView.findViewById(R.id.xiangce).setOnClickListener(this);
        contentView.findViewById(R.id.cancle).setOnClickListener(this);
        bottomDialog.show();
        VdsAgent.showDialog(bottomDialog);
    }

    /**
     * Feedback mode leaves image_add and btn_tijiao as the layout sets them. The back and submit
     * clicks go through listener objects made by create(this).
     */
    private void initFeedbackView() {
        icon_back.setOnClickListener(SuggestFeedbackSecondaryClickListener.create(this));
        submit.setOnClickListener(SuggestFeedbackPrimaryClickListener.create(this));
        initTextLimit();
    }

    /**
     * Package-private, so other classes in this package can reach this method and onSubmitClicked.
     */
    final void onBackClicked(View view) {
        finish();
    }

    final void onSubmitClicked(View view) {
        submitFeedback();
    }

    /**
     * InputFilter.LengthFilter cuts off any input past the limit: 200 characters in review mode
     * and 300 otherwise.
     */
    private void initTextLimit() {
        if (isBookReview){
            text_input.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(200)});
        }else{
            text_input.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(300)});
        }

        text_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 150 characters show "150/200" in gray, and reaching 200 shows
                // "200/200" in orange. The length filter makes the limit the largest possible
                // length, so an equality test is enough.
                if (isBookReview){
                    if (s.length() == 200) {
                        showlength.setText("200/200");
                        showlength.setTextColor(getResources().getColor(R.color.oriange_ffab65));
                    } else {
                        inputLength = s.length();
                        showlength.setText(s.length() + "/200");
                        showlength.setTextColor(getResources().getColor(R.color.gray_ccc8c4));
                    }
                }else{
                    if (s.length() == 300) {
                        showlength.setText("300/300");
                        showlength.setTextColor(getResources().getColor(R.color.oriange_ffab65));
                    } else {
                        showlength.setText(s.length()+"/300");
                        showlength.setTextColor(getResources().getColor(R.color.gray_ccc8c4));
                    }
                }

            }
        });
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        // If nothing is left after trimming and checkInput, a toast is shown and no request is
        // made.
        String checkStr = CommonUtils.checkInput(text_input.getText().toString().trim());
        if (TextUtils.isEmpty(checkStr)){
            Toast toast = Toast.makeText(getBaseContext(),"请输入您要反馈的内容",Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }else {
            PackageManager pm = getPackageManager();
            String versionName = "";
            PackageInfo pi = null;
            try {
                // The app's version name is sent with the advice. If the package lookup fails, an
                // empty string is sent instead.
                pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
                versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = "";
            }
            // Sends the device model from Build.MODEL, the checked text and the version name.
            CommonUtils.getRetrofit().create(MineApiService.class)
                    .saveAdvice(Build.MODEL,checkStr,versionName)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Toast toast = Toast.makeText(getBaseContext(), "反馈提交失败，请稍后重试", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }

                @Override
                public void onNext(Object o) {
                    handleResponse((ResponseBody) o);
                }
                public void handleResponse(ResponseBody responseBody){
                    try {
                        String responseData = responseBody.string();
                        // There is no empty-body check here: an empty body makes JSONObject throw,
                        // and the catch below only logs it.
                        JSONObject jsonObject = new JSONObject(responseData);
                        int code = jsonObject.getInt("code");
                        // On code 0 the screen closes 1000 ms after the toast. Other codes are
                        // ignored with no message to the user.
                        if (code == 0){
                            Toast toast = Toast.makeText(getBaseContext(),"反馈成功",Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    finish();

                                }

                            }, 1000);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
// The dialog is dismissed for any of its buttons but the field keeps the instance; the image_add
// handler and onDestroy check isShowing before dismissing it.
if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
        switch (v.getId()) {
            case R.id.paizhao:
                openCameraPicker();
                break;
            case R.id.xiangce:
                openAlbumPicker();
                break;
            // Cancel only closes the dialog, and imagePath keeps any earlier picture.
            case R.id.cancle:
                break;
            default:
                break;
        }
    }
    /**
     * Camera capture of one image, cropped with a 3:2 starting ratio that the user may change
     * freely, then compressed. Request code 188 matches the case in onActivityResult.
     */
    private void openCameraPicker() {
        PictureSelector.create(this)
                .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .previewImage(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .synOrAsy(true)
                .withAspectRatio(3, 2)
                .freeStyleCropEnabled(true)
                .compress(true)
                .minimumCompressSize(1024)
                .forResult(188);
    }
    /**
     * Same settings as openCameraPicker, but it opens the gallery and starts the crop at 1:1.
     */
    private void openAlbumPicker() {
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .previewImage(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .synOrAsy(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .compress(true)
                .minimumCompressSize(1024)
                .forResult(188);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick leaves the previous imagePath in place.
        // Request codes 2 and 188 are treated alike, and the compressed path of the first selected
        // item is kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                case 188:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    imagePath = selectedMedia.get(0).getCompressPath();
                    loadImage(imagePath);
                    break;
            }
        }
    }

    /*加载图片*/
    private void loadImage(String cutpath) {
        // The picked image replaces the add icon in image_add, and tapping it still reopens the
        // picker dialog.
        Glide.with(this).load(cutpath).into(image_add);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would outlive its window, so it is
        // dismissed and the field is cleared.
        if (bottomDialog != null) {
            if (bottomDialog.isShowing()){
                bottomDialog.dismiss();
            }
            bottomDialog = null;
        }
    }
}
