/*
 * Lets the user build a photo post: pick images into a three-column grid, attach an optional topic
 * and recipe, type text, then publish. Publishing is a chain: a check request, then a request for
 * upload settings (bucket, endpoint, directory), then one asynchronous OSS upload per grid image,
 * each storing its object key in uploadedPaths at its grid index. imgUpFinish counts finished
 * uploads, and when the count equals the grid size publishContent sends the text, the keys, the
 * recipe number and the topic number. The uploadIdle flag goes false when uploads start and
 * returns to true when publishing ends; while it is false, the back key, the back icon and a
 * second publish are blocked. Topic and recipe picks arrive through onNewIntent, picked images
 * through onActivityResult, and a replacement image list through an EventBus event.
 */
package com.garnetro.bt.tab.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.base.ServerUrl;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ForEach;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.topic.ImgUpSearchActivity;
import com.garnetro.bt.tab.home.topic.TopicListActivity;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.AliCloudUpImg.ImageService;
import com.garnetro.bt.utils.AliCloudUpImg.OssService;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Acts as the click listener for both the bound buttons and the photo bottom sheet, as the grid
 * adapter's tap and image listeners, and as the callback for finished OSS uploads.
 */
public class ImgUpToServiceActivity extends BaseActivity implements View.OnClickListener, TodaySupportAdapter.FreightListener, TodaySupportAdapter.ImageHeightListener, OssService.upImgFinish {
    @BindView(R.id.photo_recycler)
    RecyclerView recycler;
    @BindView(R.id.edit_input)
    EditText edit_input;          //晒单输入值
    @BindView(R.id.text_topic_select)
    TextView text_topic_select;
    @BindView(R.id.text_cook_select)
    TextView text_cook_select;
    @BindView(R.id.btn_updata)
    TextView btn_updata;          //发帖按钮
    private TodaySupportAdapter imgAdapter;
    /**
     * Backing list given to the adapter when it is created; later changes go through the adapter's
     * add and replace methods, and publishing reads imgAdapter.getFreights() rather than this
     * field.
     */
    private List<HomeEbusinessBean.Freight> freightList;
    private Dialog bottomDialog;
    /**
     * Caller tag from the launching intent; two of its values change the publish button's text in
     * initViews.
     */
    private String forWhich;
    /**
     * Recipe number: set from the launching intent, replaced by onNewIntent on a cookbook pick,
     * and sent with both the upload-settings request and the final post.
     */
    private String productNum;
    private String productName;
    private String topicName;
    /**
     * Topic number from the launching intent or a hotTopic pick; sent with the final post.
     */
    private String topicNumber;
    private String imgUrl;

    /**
     * Endpoint for the image service client built in initOss.
     */
    private String endpoint = ServerUrl.of("http://img-cn-hangzhou.aliyuncs.com");
    private final String bucketName = "测试bucket名称";   //bucket名称
    private OssService ossService;   //oss存储
    private ImageService imageService;
    /**
     * Name of the most recently started upload; each call to uploadImage overwrites it.
     */
    private String currentFileName = "";
    /**
     * Kept parallel to the grid: every image added to the adapter is appended here too, and the
     * preview screen is opened with this list at the tapped grid position.
     */
    private ArrayList<String> imgUrls;//图片本地路径集合
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Object keys by grid index. It is sized to the grid when uploads start and sent as the post's
     * image list.
     */
    private String[] uploadedPaths;
    /**
     * Uploads finished in the current batch; set back to zero before each batch starts.
     */
    private int uploadedCount = 0;

    /**
     * True when no publish is running. It is set false as uploads start and back to true when the
     * publish request succeeds, fails or completes.
     */
    private boolean uploadIdle = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initViews because initViews writes to them. The isRegistered
        // check avoids a second registration, which EventBus rejects.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_up_to_service);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        initOss();

    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // Receives picks from the topic and recipe screens when this activity gets a new intent;
        // the whichWhich extra says which label to update. An empty name restores the grey
        // placeholder text. The number is stored even when it is null, which clears an earlier
        // choice.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        String whichWhich = intent.getStringExtra("whichWhich");
        if (!TextUtils.isEmpty(whichWhich)) {

            if (whichWhich.equals("hotTopic")) {
                String selectedTopic = intent.getStringExtra("topicName");
                if (!TextUtils.isEmpty(selectedTopic)) {
                    text_topic_select.setText(selectedTopic);
                    text_topic_select.setTextColor(Color.parseColor("#FF77274F"));//可以设置颜色的
                } else {
                    text_topic_select.setText("选择话题和大家一起讨论");
                    text_topic_select.setTextColor(Color.parseColor("#FFCDCDCD"));
                }
                topicNumber = intent.getStringExtra("topicNumber");
            } else if (whichWhich.equals("cookbook")) {
                String selectedCook = intent.getStringExtra("cookName");
                if (!TextUtils.isEmpty(selectedCook)) {
                    text_cook_select.setText(selectedCook);
                    text_cook_select.setTextColor(Color.parseColor("#FF77274F"));//可以设置颜色的
                } else {
                    text_cook_select.setText("哪个菜谱是你的灵感来源呢？");
                    text_cook_select.setTextColor(Color.parseColor("#FFCDCDCD"));
                }
                productNum = intent.getStringExtra("cookNumber");
            }
        }
    }

    /**
     * If any character of the inserted text falls in the pattern's ranges, it shows a toast and
     * returns an empty string, so nothing is inserted. Otherwise it returns source unchanged,
     * which keeps the input as typed.
     */
    InputFilter emojiFilter = new InputFilter() {
        Pattern emojiPattern = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emojiPattern.matcher(source);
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
     * Reads the optional extras from the launching intent, fills in the preselected recipe and
     * topic labels, builds the three-column grid and, when an imgUrl extra is present, seeds the
     * grid with that one image.
     */
    private void initViews() {
        uploadIdle = true;
        imgUrls = new ArrayList<>();
        freightList = new ArrayList<>();
        productNum = getIntent().getStringExtra("productNum");
        productName = getIntent().getStringExtra("productName");
        topicName = getIntent().getStringExtra("topicName");
        topicNumber = getIntent().getStringExtra("topicNumber");
        if (!TextUtils.isEmpty(productName)) {
            text_cook_select.setText(productName);
            text_cook_select.setTextColor(Color.parseColor("#FF77274F"));//可以设置颜色的
        }
        if (!TextUtils.isEmpty(topicName)) {
            text_topic_select.setText(topicName);
            text_topic_select.setTextColor(Color.parseColor("#FF77274F"));//可以设置颜色的
        }
        imgUrl = getIntent().getStringExtra("imgUrl");
        forWhich = getIntent().getStringExtra("forWhich");
        if (!TextUtils.isEmpty(forWhich)) {
            if (forWhich.equals("MyCommunityActivity") || forWhich.equals("ContentVideoArticalDetail")) {
                btn_updata.setText("发布");
            }
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler.setLayoutManager(gridLayoutManager);
        int columnCount = 9;
        imgAdapter = new TodaySupportAdapter(this, freightList, 15);
        imgAdapter.setColumnCount(columnCount);
        imgAdapter.setFreightListener(this);
        imgAdapter.setImageListener(this);
        recycler.setAdapter(imgAdapter);
        // The seed image goes into both imgUrls and the adapter, so preview positions and grid
        // positions start in step.
        if (!TextUtils.isEmpty(imgUrl)) {
            HomeEbusinessBean.Freight freight = new HomeEbusinessBean.Freight();
            freight.setThumbnailImgUrl(imgUrl);
            imgUrls.add(imgUrl);
            imgAdapter.addFreight(freight);
        }
        // Filters run in array order: the emoji check first, then the 400-character cap.
        edit_input.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(400)});//限制输入长度,设置表情过滤
    }


    /**
     * Builds two clients: ossService on a fixed endpoint with a callback address, and imageService
     * on the endpoint field. Both use the bucketName field until uploadImage points them at the
     * bucket and endpoint supplied by the server.
     */
    private void initOss() {
        ossService = createOssService(ServerUrl.of("http://oss-cn-shanghai.aliyuncs.com"), bucketName);
        ossService.setCallbackAddress("http://oss-demo.aliyuncs.com:23450");
        imageService = new ImageService(createOssService(endpoint, bucketName));
    }


    /**
     * Each call builds a new client whose credentials are fetched by the STS provider from the
     * server's access endpoint. It also turns on SDK logging, which is global and not tied to one
     * client.
     */
    public OssService createOssService(String endpoint, String bucketName) {
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(ServerUrl.of("https://api.photo-share.example/app/api/v1/file/ali/yun/sts/access"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSClient ossClient = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);//创建oss客户端
        OSSLog.enableLog();
        return new OssService(ossClient, bucketName);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a publish is running, the back key is consumed so the activity stays open; other
        // keys, and back when idle, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !uploadIdle) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.icon_back, R.id.btn_select_huati, R.id.btn_select_caipu, R.id.btn_updata})
    @Override
    @Instrumented
    public void onClick(View v) {
        // One handler for the four bound buttons and for the three bottom-sheet buttons that
        // showPhotoDialog points at this listener.
        VdsAgent.onClick(this, v);
        Intent intent;
        switch (v.getId()) {
            case R.id.icon_back:
                // The back icon does nothing during an upload. Otherwise the keyboard is hidden
                // first and KeyboardTask finishes the activity 300 ms later.
                if (uploadIdle) {
                    CommonUtils.hideKeyboardAll(this, edit_input);
                    new Handler().postDelayed(KeyboardTask, 300);
                }
                break;
            case R.id.btn_select_huati:
                intent = new Intent(getBaseContext(), TopicListActivity.class);
                intent.putExtra("topicName", topicName);
                intent.putExtra("topicNumber", topicNumber);
                startActivity(intent);
                break;
            case R.id.btn_select_caipu:
                intent = new Intent(getBaseContext(), ImgUpSearchActivity.class);
                intent.putExtra("upImgForCook", "upImgForCook");
                intent.putExtra("selectNum", productNum);
                startActivity(intent);
                break;

            case R.id.btn_updata:
                if (!uploadIdle) {
                    showCustomToast("正在上传，请稍后...");
                } else {
                    // At least one image must be in the grid before the request chain starts.
                    List<HomeEbusinessBean.Freight> freights = imgAdapter.getFreights();
                    if (freights == null || freights.size() == 0) {
                        Toast toast = Toast.makeText(getBaseContext(), "上传图片才能提交哦~", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    } else {
                        verifyUser();
                    }
                }
                break;
            case R.id.paizhao:
                openCamera();
                dismissDialog();
                break;
            case R.id.xiangce: //相册
                openAlbum();
                dismissDialog();
                break;
            case R.id.cancle: //取消
                dismissDialog();
                break;
        }

    }

    /**
     * First step of publishing. On StatusCode 200 in the JSON body it calls fetchUploadConfig; any
     * other code shows the body's msg, and a network error shows a retry toast. Parse failures are
     * only logged, so the screen stays as it was.
     */
    private void verifyUser() {

        HomeApi api = CommonUtils.getRetrofit().create(HomeApi.class);
        String userId = "";
        // The request runs on the io scheduler and the callbacks run on the main thread, because
        // they show toasts and touch views.
        api.getAliYunStsAccess(userId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
                showCustomToast("网络异常，请稍后重试");
            }

            @Override
            public void onNext(Object o) {
                // The Subscriber is raw, so each item has to be cast to ResponseBody.
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody responseObj) {
                try {
                    String result = responseObj.string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("StatusCode");
                        if (code == 200) {
                            fetchUploadConfig();
                        } else {

                            Toast toast = Toast.makeText(getBaseContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Second step: asks the server for the upload target. Code 0 carries data.filePath with
     * bucketName, endPrint and dir, and starts one upload per grid image. Code -1000 opens the
     * login screen; any other code shows msg.
     */
    private void fetchUploadConfig() {
        HomeApi api = CommonUtils.getRetrofit().create(HomeApi.class);
        api.getAliYunAccess("23", productNum).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
                showCustomToast("网络异常，请稍后重试");
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody responseObj) {
                try {
                    String result = responseObj.string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            JSONObject filePathObj = dataObj.getJSONObject("filePath");
                            String bucketName = filePathObj.getString("bucketName");
                            String endPrint = filePathObj.getString("endPrint");
                            String dir = filePathObj.getString("dir");
                            List<HomeEbusinessBean.Freight> freights = imgAdapter.getFreights();
                            if (freights != null && freights.size() > 0) {
                                // The array and the counter are reset before the first upload of
                                // this batch starts, so every callback counts toward this batch
                                // and every key lands in the new array.
                                uploadedPaths = new String[freights.size()];
                                uploadedCount = 0;
                                uploadIdle = false;//正在上传设置为false
                                // The index is both the array slot and the filename suffix. For
                                // example, three images start uploads 0, 1 and 2 one after
                                // another, without waiting for each other.
                                for (int size = 0; size < freights.size(); size++) {
                                    uploadImage(bucketName, endPrint, dir, freights.get(size).getThumbnailImgUrl(), size);
                                }
                            }
                        } else if (code == -1000) {
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            intent.putExtra("login", "finish");
                            startActivity(intent);
                        } else {

                            Toast toast = Toast.makeText(getBaseContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Gives ossService the server's bucket and a new client on the server's endpoint, rebuilds
     * imageService the same way, then starts the asynchronous put of one local file, with this
     * activity as the finish listener. Since it runs once per image, the clients are rebuilt for
     * each image.
     */
    private void uploadImage(String bucketName, String endPrint, String dir, String path, int size) {
        ossService.setBucketName(bucketName);
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(ServerUrl.of("https://api.photo-share.example/app/api/v1/file/ali/yun/sts/access"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSClient ossClient = new OSSClient(getApplicationContext(), endPrint, credentialProvider, conf);//创建oss客户端
        imageService = new ImageService(createOssService(endPrint, bucketName));
        ossService.initOss(ossClient);
        Intent intent = new Intent();
        intent.putExtra("bucketName", bucketName);
        intent.putExtra("url", "https://api.photo-share.example/app/api/v1/file/ali/yun/sts/access");
        intent.putExtra("endpoint", endPrint);
        // This result is delivered to the caller when the activity finishes, and only if it was
        // started for a result.
        setResult(RESULT_OK, intent);
        //重命名文件名称
        currentFileName = System.currentTimeMillis() + "_" + size + ".png";
        // Object key is the server prefix plus the current milliseconds and grid index, e.g. "u/" +
        // 1234567890123 at index 0 gives "u/1234567890123_0.png".
        String newFileName = dir + currentFileName;
        // The key is stored before the put starts, so the slot is filled whether or not that
        // upload later succeeds.
        uploadedPaths[size] = newFileName;
        ossService.setImgUpListener(this);
        ossService.asyncPutImage(newFileName, path);

    }

    //打开相册
    private void openAlbum() {
        // Gallery picker for one image, with compression and no crop; the result arrives in
        // onActivityResult under request code 188.
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .previewImage(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .synOrAsy(true)
                .freeStyleCropEnabled(true)
                .compress(true)
                .minimumCompressSize(2048)
                .forResult(188);//结果回调onActivityResult code
    }

    //打开相机
    private void openCamera() {
        // Same picker settings as openAlbum, but opened on the camera. Both use code 188, so one
        // branch in onActivityResult handles both.
        PictureSelector.create(this)
                .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .previewImage(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .synOrAsy(true)
                .freeStyleCropEnabled(true)
                .compress(true)
                .minimumCompressSize(2048)
                .forResult(188);//结果回调onActivityResult code
    }

    private void dismissDialog() {
        // Does nothing while finishing, and nothing if the sheet was never created or is already
        // hidden.
        if (!this.isFinishing()) {
            if (bottomDialog != null && bottomDialog.isShowing())
                bottomDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 2 and 188 share one branch. Only the first selected item is used, which matches
        // the pickers' one-image limit. The compressed path is used when the picker made one; the
        // path is then added to both imgUrls and the grid.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                case 188:
                    selectedMedia.clear();
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = selectedMedia.get(0);
                    String path;
                    HomeEbusinessBean.Freight freight = new HomeEbusinessBean.Freight();
                    if (media.isCompressed()) {
                        path = media.getCompressPath();
                        freight.setThumbnailImgUrl(path);
                    } else {
                        path = media.getPath();
                        freight.setThumbnailImgUrl(path);
                    }
                    // imgUrls can be null after a replacement event that carried no list, so it is
                    // recreated here before the add.
                    if (imgUrls == null) {
                        imgUrls = new ArrayList<>();
                    }
                    imgUrls.add(path);
                    imgAdapter.addFreight(freight);
                    break;
            }
        }
    }

    @Override
    public void onFreightIdSelected(String trackingNumber) {

    }

    @Override
    public void onFreightRemoved(int freightId) {

    }

    @Override
    public void onFreightClick(ImageView freightThumbnail, String cargoId, String freightId, List<HomeEbusinessBean.Freight> freights) {
        // Every grid tap opens the camera/album sheet; the arguments are not used.
        showPhotoDialog();
    }

    /**
     * Builds a new bottom sheet on each call, as wide as the screen and closed by a tap outside.
     * Its three buttons go to onClick, which opens the picker or cancels, then dismisses the
     * sheet.
     */
    private void showPhotoDialog() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        @SuppressLint("InflateParams")
        View contentView = LayoutInflater.from(this).inflate(R.layout.main_bottomsheet_headimg, null);
        contentView.findViewById(R.id.paizhao).setOnClickListener(this);
        contentView.findViewById(R.id.xiangce).setOnClickListener(this);
        contentView.findViewById(R.id.cancle).setOnClickListener(this);
        bottomDialog.setContentView(contentView);
        // The params are read after setContentView because adding the view to the dialog's window
        // is what gives it layout params.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        VdsAgent.showDialog(bottomDialog);
    }

    // 上传计数与图片数一致时发布内容
    @Override
    public void imgUpFinish(String url) {
        // Counted as each upload finishes, so the post goes once, after the last one. The grid
        // size is read at callback time, so images added or removed during an upload change when
        // this matches.
        uploadedCount++;
        List<HomeEbusinessBean.Freight> freights = imgAdapter.getFreights();
        // For example, with three images the callbacks raise the count to 1, 2 and 3, and only the
        // third calls publishContent.
        if (freights != null && freights.size() != 0) {
            if (freights.size() == uploadedCount) {
                publishContent();
            }
        }
    }

    /**
     * Final step: sends the recipe number, the trimmed and checked text, the object keys in grid
     * order and the topic number. Code 0 shows a success toast and finishes after 800 ms; any
     * other code shows msg. uploadIdle becomes true again on error or completion, so the user can
     * retry or leave.
     */
    private void publishContent() {
        HomeApi homeApi = CommonUtils.getSnsRetrofit().create(HomeApi.class);
        String content = CommonUtils.checkInput(edit_input.getText().toString().trim());
        homeApi.saveProduce(productNum, content, uploadedPaths, topicNumber).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                uploadIdle = true;
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
                uploadIdle = true;
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            void handleResponse(ResponseBody responseObj) {
                try {
                    String result = responseObj.string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            uploadIdle = true;
                            Toast toast = Toast.makeText(getBaseContext(), "发布成功", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 800);

                        } else {
                            showCustomToast(jsonObject.getString("msg"));
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Delayed finish for the back icon, run 300 ms after the keyboard is hidden.
     */
    Runnable KeyboardTask = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    public void onImageHeightChanged(ImageView image, final int position) {
        // 点击图片放大， 然后进行图片预览
        final ArrayList<ForEach> forEaches = toForEachList(imgUrls);
        Intent intent = new Intent(getBaseContext(), ImgPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("urlList", forEaches);
        intent.putExtra("bundle", bundle);
        intent.putExtra("mPosition", position);
        intent.putExtra("forWhich", "ImgUpToServiceActivity");
        startActivity(intent);
    }

    /**
     * Wraps each path as a ForEach icon and keeps the order; an empty list gives an empty result.
     */
    private ArrayList<ForEach> toForEachList(ArrayList<String> imgUrls) {
        ArrayList<ForEach> forEaches = new ArrayList<>();
        for (int i = 0; i < imgUrls.size(); i++) {
            ForEach forEach = new ForEach();
            forEach.setIcon(imgUrls.get(i));
            forEaches.add(forEach);
        }
        return forEaches;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubs(com.yalantis.ucrop.MessageEvent event) {
        try {
            if (event.getTag().equals("img_up_del_img")) {
                List<String> imgs = event.getUrls();
                // imgUrls becomes null when the event carries no list; onActivityResult recreates
                // it before the next add.
                imgUrls = (ArrayList<String>) imgs;
                if (imgs != null) {
                    List<HomeEbusinessBean.Freight> freights = new ArrayList<>();
                    for (int i = 0; i < imgs.size(); i++) {
                        HomeEbusinessBean.Freight freight = new HomeEbusinessBean.Freight();
                        freight.setThumbnailImgUrl(imgs.get(i));
                        freights.add(freight);
                    }
                    imgAdapter.replaceItems(freights);
                } else {
                    imgAdapter.replaceItems(null);
                    imgs = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
