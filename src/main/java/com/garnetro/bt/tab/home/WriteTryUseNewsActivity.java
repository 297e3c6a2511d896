/*
 * Screen where a user writes a text report with one photo and uploads it through
 * HomeApi.saveForetasteReport. initView reads the item's number, name and icon from the launching
 * Intent and styles the sample text. It also watches the input field, keeping a whitespace-free
 * copy in content and updating the remaining-character counter. Tapping the picture opens a bottom
 * sheet whose camera and album buttons start PictureSelector; onActivityResult stores the
 * compressed image path in imagePath and previews it. The submit button checks content and
 * imagePath and sends them as a multipart request; onDestroy closes the sheet and cancels that
 * request if it is still running.
 */
package com.garnetro.bt.tab.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jph.takephoto.app.TakePhotoActivity;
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
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WriteTryUseNewsActivity extends TakePhotoActivity implements View.OnClickListener {
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.head_img)
    ImageView head_img;
    @BindView(R.id.head_tit)
    TextView head_tit;
    @BindView(R.id.edit_input)
    EditText edit_input;
    @BindView(R.id.img_choose)
    ImageView img_choose;
    @BindView(R.id.btn_up_write)
    TextView btn_up_write;
    @BindView(R.id.text_less)
    TextView text_lessd;
    @BindView(R.id.img_delete)
    ImageView img_delete;
    @BindView(R.id.fanwen)
    TextView fanwen;
    /**
     * foretasteNum is sent with the report; foretasteIcon and foretasteName only fill the header.
     */
    private String foretasteIcon;
    private String foretasteName;
    private String foretasteNum;
    private Dialog bottomDialog;
    /**
     * Whitespace-stripped input text kept up to date by the TextWatcher; submit checks and uploads
     * this, not the raw field text.
     */
    private String content = "";
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Compressed path of the chosen photo, or null when none was chosen or it was deleted; submit
     * refuses to send while it is null.
     */
    private String imagePath;
    /**
     * Kept so that onDestroy can cancel an upload that is still in flight.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_write_try_use_news, null);
        setContentView(inflate);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Handles both the bound views and the bottom-sheet buttons, which showBottomDialog registers
     * with this activity directly. dismissDialog runs first, so any sheet button closes the sheet,
     * including cancel, which falls to default.
     */
    @Override
    @OnClick({R.id.icon_back, R.id.img_choose, R.id.btn_up_write, R.id.img_delete})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dismissDialog();
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.btn_up_write:
                submit(imagePath);
                break;
            case R.id.img_choose:
                showBottomDialog();
                break;
            // Restores the placeholder image and clears the path, so submit will ask for a photo
            // again.
            case R.id.img_delete:
                img_choose.setImageResource(R.mipmap.add_pic);
                imagePath = null;
                img_delete.setVisibility(View.GONE);
                break;
            case R.id.paizhao:
                openCamera();
                break;
            case R.id.xiangce:
                openAlbum();
                break;
            default:
                break;
        }
    }
    /**
     * Same chain as openAlbum except for openCamera in place of openGallery and the pair 3, 2 where
     * openAlbum passes 1, 1.
     */
    private void openCamera() {
        // Request code 188 given to forResult is one of the two codes onActivityResult accepts,
        // and compress(true) is what gives the result a compressed path to read there.
        com.luck.picture.lib.PictureSelector.create(WriteTryUseNewsActivity.this)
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
    private void openAlbum() {
        com.luck.picture.lib.PictureSelector.create(WriteTryUseNewsActivity.this)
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
        // Only successful results are read; a cancelled picker leaves the current image and
        // imagePath unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                case 188:
                    // The old list is cleared and then replaced by the picker's result; only the
                    // first item is used, in line with maxSelectNum(1).
                    selectList.clear();
                    selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    imagePath = selectList.get(0).getCompressPath();
                    showImage(imagePath);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Reveals the delete icon and loads the file into the picker view with Glide, replacing the
     * placeholder.
     */
    private void showImage(String imagePath) {
        img_delete.setVisibility(View.VISIBLE);
        Glide.with(getBaseContext())
                .load(imagePath)
                .into(img_choose);
    }
    private void dismissDialog() {
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
    }
    /**
     * Builds a new Dialog on each call and stores it in bottomDialog, so dismissDialog and
     * onDestroy close only the latest one.
     */
    private void showBottomDialog() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.main_bottomsheet_headimg, null);
        bottomDialog.setContentView(contentView);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width and content height, together with bottom gravity, make the dialog sit as a
        // sheet along the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // 设置点击事件
        contentView.findViewById(R.id.paizhao).setOnClickListener(this);
        contentView.findViewById(R.id.xiangce).setOnClickListener(this);
        contentView.findViewById(R.id.cancle).setOnClickListener(this);
        bottomDialog.show();
        VdsAgent.showDialog(bottomDialog);
    }
    //上传内容
    private void submit(String imagePath) {
        // validate
        if(TextUtils.isEmpty(content)){
            Toast toast = Toast.makeText(getBaseContext(), "请填写试用报告", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        // Ten characters or fewer is too short: with 7 the toast asks for 3 more, and with exactly
        // 10 it asks for 0 more but still blocks.
        if(content.length()<=10){
            Toast toast = Toast.makeText(getBaseContext(), "还需输入"+(10-content.length())+"字", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        if(imagePath==null){
            Toast toast = Toast.makeText(getBaseContext(), "请选择照片", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        File file = new File(imagePath);
        // The photo goes out as a file part named myfiles with type image/jpg; the item number,
        // text and token go as plain-text parts.
        MediaType imageType = MediaType.parse("image/jpg");
        RequestBody photoRequestBody = RequestBody.create(imageType, file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("myfiles", file.getName(), photoRequestBody);

        MediaType textType = MediaType.parse("text/plain");
        RequestBody foretasteNumText = RequestBody.create(textType, foretasteNum);
        RequestBody contentText = RequestBody.create(textType, content);
        RequestBody tokenBody = RequestBody.create(textType, App.getInstance().getToken());

        subscription = CommonUtils.getRetrofit().create(HomeApi.class)
                .saveForetasteReport(foretasteNumText, contentText,tokenBody,photo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows the retry toast; the screen stays open so
                        // the user can submit again.
                        System.out.print("sss");
                        Toast toast = Toast.makeText(getBaseContext(), "提交失败，请稍后重试", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(Object o) {
                        parseResponse((ResponseBody) o);
                    }

                    public void parseResponse(ResponseBody o) {
                        try {
                            // Code 0 shows a success toast and closes the screen; any other code
                            // shows the server msg if there is one and also closes it. An empty
                            // body does nothing, and a parse failure keeps the screen open with
                            // the retry toast.
                            String s = o.string();
                            if (!TextUtils.isEmpty(s)) {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    Toast toast = Toast.makeText(getBaseContext(), "提交成功", Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                    finish();
                                } else {
                                    // getString throws if msg is missing, which lands in the catch
                                    // below and shows the retry toast instead of closing the
                                    // screen.
                                    String msg = jsonObject.getString("msg");
                                    if (!TextUtils.isEmpty(msg)) {
                                        Toast toast = Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT);
                                        toast.show();
                                        VdsAgent.showToast(toast);
                                    }
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast toast = Toast.makeText(getBaseContext(), "提交失败，请稍后重试", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }
    private void initView() {
        final float aFloat = 1.1f;
        // The sample text's line spacing adds 1 pixel and multiplies by 1.1; letter spacing exists
        // only from Lollipop on, hence the version check.
        fanwen.setLineSpacing(1, aFloat);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fanwen.setLetterSpacing(0.2f);
        }
        // Extras are read once here; name and icon are applied only when non-empty, otherwise the
        // layout defaults stay.
        foretasteNum = getIntent().getStringExtra("foretasteNum");
        foretasteIcon = getIntent().getStringExtra("foretasteIcon");
        foretasteName = getIntent().getStringExtra("foretasteName");
        if(!TextUtils.isEmpty(foretasteName)){
            head_tit.setText(foretasteName);
        }
        if(!TextUtils.isEmpty(foretasteIcon)){
            CommonUtils.GlideNormal(getBaseContext(),foretasteIcon,head_img);
        }
        edit_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter works on the text with all whitespace removed: 6 such characters
                // shows "need 4 more", and 150 shows "50 left". Longer stripped text would leave
                // content unchanged; the length filter below caps the raw text at 200 characters.
                if(removeWhitespace(s.toString()).length()<=10){
                    content = removeWhitespace(s.toString());
                    text_lessd.setText("还需输入"+(10-content.length())+"字");
                }else if (removeWhitespace(s.toString()).length()<=200){
                    content = removeWhitespace(s.toString());
                    text_lessd.setText("还可输入"+(200-content.length())+"字");
                }
            }

        });
        //最长输入200字
        edit_input.setFilters(new InputFilter[]{emojiFilter,new InputFilter.LengthFilter(200)});
    }
    InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            // If any character in the inserted text matches, the whole insertion is dropped, not
            // just that character, and a toast explains why; a paste that mixes letters with one
            // emoji inserts nothing.
            if (emojiMatcher.find()) {
                Toast toast = Toast.makeText(getBaseContext(), "目前还不支持添加表情哦", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return "";
            }
            return source;
        }
    };

    /**
     * Removes every run of whitespace, line breaks included; "a b" split over two lines becomes
     * "ab".
     */
    public String removeWhitespace(String content) {
        return content.replaceAll("\\s+", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sheet is closed so its window does not outlive the activity, and an unfinished
        // upload is cancelled so its callbacks cannot show toasts on or finish a destroyed screen.
        dismissDialog();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
