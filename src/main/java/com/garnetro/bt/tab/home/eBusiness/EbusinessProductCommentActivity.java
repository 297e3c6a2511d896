/*
 * Shows the reviews for the product whose number arrives in the intent extra "proNumber". The user
 * can edit each review's text and stars, add or delete photos per review, and submit everything at
 * once. onCreate binds views, loads the reviews and prepares the OSS services. The list adapter
 * then calls onFreightClick once per review grid, and each grid adapter is kept in adapterMap
 * under its review id. Adding a photo runs showBottomSheet, the picker, onActivityResult,
 * checkUploadAuth, fetchOssConfig, initOssClient and finally imgUpFinish. The fields
 * productCommentId, imgId, localImagePath and uploadFileName carry the one in-progress upload
 * across these asynchronous steps.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.garnetro.bt.R;
import com.garnetro.bt.base.ServerUrl;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.base.DataBean;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ForEach;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.utils.AliCloudUpImg.ImageService;
import com.garnetro.bt.utils.AliCloudUpImg.OssService;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.imageWatcher.ImageWatcher;
import com.garnetro.bt.utils.imageWatcher.MessagePicturesLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Receives callbacks from the review list adapter (grid setup, delete and add icons), from the
 * thumbnail layout and from OssService when an upload finishes.
 */
public class EbusinessProductCommentActivity extends BaseActivity implements View.OnClickListener,
        MyEbusinessSearchAdapter.FreightClickListener, OssService.upImgFinish, MessagePicturesLayout.Callback, MessagePicturesLayout.onCommmentImageClick {
    /**
     * The three bound views are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.btn_tijiao)
    TextView btn_tijiao;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    /**
     * Null until the first successful load; submitComments treats null as no reviews.
     */
    private MyEbusinessSearchAdapter commentAdapter;
    /**
     * Maps each review id to the adapter of its image grid; imgUpFinish looks the adapter up here
     * to show a newly uploaded image.
     */
    private Map<String, TodaySupportAdapter> adapterMap;
    private String proNumber; //商品编号
    private ImageWatcher imageWatcher;
    /**
     * The most recently loaded reviews; findProductCommentImgId searches them to turn an image URL
     * back into its id.
     */
    private List<HomeEbusinessBean.HomeEBusList> commentList;
    /**
     * The review that the next uploaded image is attached to. It is set by onFreightClick, by the
     * grid's tap callback and by addImageToView.
     */
    private String productCommentId;
    private int imgPosition;
    private List<String> imageUrls;
    private ImageView clickedImageView;
    private Dialog bottomDialog;
    /**
     * Sent as the second argument of getAliYunAccess when upload credentials are requested.
     */
    private String imgId;


// OSS
    private OssService ossService;
    /**
     * Compressed path of the picked image, read by initOssClient as the file to upload.
     */
    private String localImagePath;
    private ImageService imageService;

    /**
     * Both counters are reset by submitComments; total is the number of reviews sent and success
     * counts code-0 replies.
     */
    private int uploadSuccessCount=0;
    private int uploadTotalCount=0;

    /**
     * Runs on the main thread once per finished update request. With 3 reviews, the third
     * completion after 3 successes shows the toast and closes the screen. If any reply is not code
     * 0, success stays below total and the screen stays open.
     */
    private Handler submitHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (uploadTotalCount==uploadSuccessCount){
                showCustomToast("提交成功");
                finish();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebusiness_product_comment);
        // The check avoids registering twice, which EventBus rejects.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Must precede initViews, which uses the bound back button and recycler.
        ButterKnife.bind(this);
        // initViews reads proNumber, so it has to run before loadProductComments sends it.
        initViews();
        loadProductComments();
        initOss();
    }
    /**
     * Endpoint for the imageService built in initOss. initOssClient replaces that service once the
     * server supplies its own endpoint.
     */
    private String ossEndpointUrl=ServerUrl.of("http://img-cn-hangzhou.aliyuncs.com");
    private final String bucketName="测试bucket名称";
    /**
     * Builds two separate OSS services with fixed defaults. ossService is the one that uploads,
     * and initOssClient later gives it the bucket and client that the server returns.
     */
    private void initOss() {
        ossService = createOssService(ServerUrl.of("http://oss-cn-shanghai.aliyuncs.com"), "测试bucket名称");
        ossService.setCallbackAddress(ServerUrl.of("http://oss-demo.aliyuncs.com:23450"));
        imageService = new ImageService(createOssService(ossEndpointUrl, "测试bucket名称"));
    }

    /**
     * Delivered on the main thread. A "delete_img" event carries the image id in its title; that
     * image is deleted and the whole list reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(DataBean message) {
        if (message != null) {
            if (message.getName().equals("delete_img")) {
                deleteImage(message.getTitle(), true);
            }
        }
    }

    /**
     * Fetches the reviews for proNumber. Each successful reply builds a new adapter, so text or
     * stars typed into the previous one are lost on reload.
     */
    private void loadProductComments() {
        //保存商品评价
        CommonUtils.getRetrofit().create(HomeApi.class)
                .saveProductComment(proNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted( ) {

                    }
                    @Override
                    public void onError(Throwable throwable) {
                        // Failures are only printed; the list keeps whatever it showed before.
                        System.out.println("sss");

                    }
                    @Override
                    public void onNext( Object  o) {
                        handleResponse((ResponseBody)o);
                    }
                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            // Reads the whole body. An empty body leaves the screen unchanged.
                            String result = responseBody.string();
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }
                            Gson gson = new Gson();
                            HomeEbusinessBean bean = gson.fromJson(result, HomeEbusinessBean.class);
                            // Only code 0 counts as success; any other code leaves the old adapter
                            // in place.
                            if (bean != null && bean.getCode() == 0) {
                                commentAdapter = new MyEbusinessSearchAdapter(getBaseContext());
                                commentAdapter.setItemType("poduct_order_pinglun");
                                recycler.setAdapter(commentAdapter);
                                commentList = bean.getData().getList();
                                // With an empty list the new adapter stays empty and gets no
                                // freight listener.
                                if (commentList != null && commentList.size() != 0) {
                                    // Indexes are written into the image beans before the adapter
                                    // receives them.
                                    assignImgIndexes(commentList);
                                    commentAdapter.setItems(commentList);
                                    commentAdapter.setFreightListener(EbusinessProductCommentActivity.this);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Never reset, so indexes keep rising across reloads. A first load with 2 and 3 images gives 0
     * to 4, and the next load starts at 5.
     */
    int imageIndex = 0;

    /**
     * Numbers every image of every review in list order. Starting from 0, reviews with 2 and 1
     * images get 0, 1 and 2.
     */
    private void assignImgIndexes(List<HomeEbusinessBean.HomeEBusList> commentList) {
        for (int i = 0; i < commentList.size(); i++) {
            List<HomeEbusinessBean.Freight> productCommentImgList = commentList.get(i).getProductCommentImgList();
            if (productCommentImgList != null && productCommentImgList.size() > 0) {
                for (int j = 0; j < productCommentImgList.size(); j++) {
                    productCommentImgList.get(j).setImgIndex(imageIndex);
                    imageIndex++;
                }
            }
        }
    }

    private void initViews() {
        icon_back.setOnClickListener(new ProductCommentClickListener(this));
        adapterMap = new HashMap<>();
        btn_tijiao.setOnClickListener(this);
        // Read here, before loadProductComments sends it to the server.
        proNumber = getIntent().getStringExtra("proNumber");
        LinearLayoutManager linear = new LinearLayoutManager(this);
        linear.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(linear);

        // 初始化imageWatcher
        imageWatcher = ImageWatcher.Helper.with(this)
                .setErrorImageRes(R.mipmap.home_banner_zwt)
                .setHintMode(2)
                .setLoader(new ImageWatcher.Loader() {
                    @Override
                    public void load(Context context, String url, final ImageWatcher.LoadCallback lc) {
                        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady( Bitmap resource,  Transition<? super Bitmap> transition) {
                                lc.onResourceReady(resource);
                            }

                            @Override
                            public void onLoadStarted( Drawable placeholder) {
                                lc.onLoadStarted(placeholder);
                            }

                            @Override
                            public void onLoadFailed( Drawable errorDrawable) {
                                lc.onLoadFailed(errorDrawable);
                            }

                        });
                    }
                }).create();

    }

    final void onBackClick(View view) {
        finish();
    }

    /**
     * Asks the server to delete one image. With refresh true, as on the EventBus path, a code-0
     * reply reloads the whole list. With false, as from the grid or the delete icon, the list is
     * not reloaded here.
     */
    private void deleteImage(String productCommentImgId, final boolean refresh) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .deleteProductCommentImg(productCommentImgId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted( ) {

                    }
                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("sss");

                    }
                    @Override
                    public void onNext( Object  o) {
                        handleResponse((ResponseBody)o);
                    }
                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }
                            Gson gson = new Gson();
                            HomeEbusinessBean bean = gson.fromJson(result, HomeEbusinessBean.class);
                            if (bean != null && bean.getCode() == 0) {
                                if (refresh) {
                                    loadProductComments();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onFreightClick(RecyclerView view, List<HomeEbusinessBean.Freight> freightList, HomeEbusinessBean.HomeEBusList items) {
        productCommentId = items.getProductCommentId();
        GridLayoutManager manager = new GridLayoutManager(getBaseContext(), 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        view.setLayoutManager(manager);
        TodaySupportAdapter adapter = new TodaySupportAdapter(getBaseContext(), freightList, 15);
        adapter.setSectionTitle(productCommentId);
        adapter.setMoreText(items.getProductNumber());
        view.setAdapter(adapter);
        adapter.setFreightListener(new TodaySupportAdapter.FreightListener() {
            @Override
            public void onFreightIdSelected(String productCommentImgId) {
                deleteImage(productCommentImgId, false);
            }

            @Override
            public void onFreightRemoved(int pos) {
                // Opens the combined preview at this review's image pos.
                openImagePreview(adapter, pos);
            }

            @Override
            public void onFreightClick(ImageView clickedView, String productCommentId, String proId, List<HomeEbusinessBean.Freight> freightList) {
                clickedImageView = clickedView;
                EbusinessProductCommentActivity.this.productCommentId = productCommentId;
                imgId=proId;
                showBottomSheet();
            }
        });
        // A second setup for the same review id replaces the earlier adapter in the map.
        adapterMap.put(productCommentId, adapter);
    }

    /**
     * Flattens the images of every grid into one list for the pager. HashMap iteration order is
     * unspecified, so reviews may appear in any order; pos, an index into the tapped review's
     * images, is moved past the images placed before that review. Page numbers restart per review:
     * reviews with 2 and 3 images give 1/2, 2/2, 1/3, 2/3, 3/3.
     */
    private void openImagePreview(TodaySupportAdapter tapped, int pos) {
        List<ForEach> imagePreviewBeans = new ArrayList<>();
        //预览所有的评论图片
        for (Map.Entry<String, TodaySupportAdapter> map : adapterMap.entrySet()) {
            //评论下边的所有的上传图片
            TodaySupportAdapter value = map.getValue();
            // Identity comparison finds the tapped grid. Its pos is then offset by the images
            // already added, so tapping the second image of a grid placed after a 2-image grid
            // gives 1 + 2 = 3.
            if (value == tapped) {
                pos += imagePreviewBeans.size();
            }
            if (value != null) {
                List<HomeEbusinessBean.Freight> freights = value.getFreights();
                if (freights != null && freights.size() > 0) {
                    for (int i = 0; i < freights.size(); i++) {
                        ForEach pageBean = new ForEach();
                        pageBean.setIcon(freights.get(i).getImgUrl());
                        pageBean.setImgId(freights.get(i).getProductCommentImgId());
                        pageBean.setPageIndex(i + 1 + "");
                        pageBean.setPageTotal(freights.size() + "");
                        imagePreviewBeans.add(pageBean);
                    }
                }
            }
        }
        Intent intent = new Intent(getBaseContext(), EbusinessCommentImgPagerActivity.class);
        Bundle bundle = new Bundle();
        // Passed through the Bundle as Serializable, so ForEach has to be serializable for the
        // extras to be written.
        bundle.putSerializable("list", (Serializable) imagePreviewBeans);
        bundle.putInt("imgpos", pos);
        bundle.putString("tag", "imgUp");
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void iconDeleteImage(String imgUrl,List<String> imgUrls,int position) {
        imageUrls=imgUrls;
        imgPosition=position;
        String productCommentImgId = findProductCommentImgId(imgUrl);
        if (imageUrls.contains(imgUrl))
        imageUrls.remove(imgUrl);
        deleteImage(productCommentImgId, false);
    }

    /**
     * Linear search in list order that returns the first matching image's id, or "" when nothing
     * matches.
     */
    private String findProductCommentImgId(String imgUrl) {
        for (int i = 0; i < commentList.size(); i++) {
            List<HomeEbusinessBean.Freight> productCommentImgList = commentList.get(i).getProductCommentImgList();
            if (productCommentImgList != null && productCommentImgList.size() > 0) {
                for (int j = 0; j < productCommentImgList.size(); j++) {
                    String url = productCommentImgList.get(j).getImgUrl();
                    if (!TextUtils.isEmpty(url) && url.equals(imgUrl)) {
                        return productCommentImgList.get(j).getProductCommentImgId();
                    }
                }
            }
        }
        return "";
    }

    @Override
    public void addImageToView(List<String> urlList, int postion,String prodId) {
        imgPosition=postion;
        imageUrls=urlList;
        productCommentId=prodId;
        showBottomSheet();
    }

    /**
     * Builds a new dialog on each call. Its three buttons route to onClick, and it spans the full
     * screen width at the bottom.
     */
    private void showBottomSheet() {
        bottomDialog = new Dialog(EbusinessProductCommentActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(EbusinessProductCommentActivity.this).inflate(R.layout.main_bottomsheet_headimg, null);
        //拍照
        contentView.findViewById(R.id.paizhao).setOnClickListener(this);
        //相册
        contentView.findViewById(R.id.xiangce).setOnClickListener(this);
        //取消
        contentView.findViewById(R.id.cancle).setOnClickListener(this);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        VdsAgent.showDialog(bottomDialog);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Camera and gallery first launch the picker and then close the sheet; the picked image
        // arrives in onActivityResult under request code 188.
        switch (v.getId()) {
            case R.id.btn_tijiao://发表评论
                submitComments();
                break;
            case R.id.cancle:
                dismissBottomSheet();
                break;
            case R.id.xiangce:
                openGallery();
                dismissBottomSheet();
                break;
            case R.id.paizhao:
                openCamera();
                dismissBottomSheet();
                break;
        }
    }

    /**
     * Sends one update per review with its text and star count; submitHandler closes the screen
     * once every update has succeeded. With no reviews, or before they have loaded, nothing is sent
     * and the screen stays open.
     */
    private void submitComments() {
        // Resetting first makes a repeated tap count only its own requests.
        uploadSuccessCount=0;
        uploadTotalCount=0;
        List<HomeEbusinessBean.HomeEBusList> items = commentAdapter == null ? null : commentAdapter.getItems();
        if (items != null && items.size() > 0) {
            // The total is fixed before any request starts, so no completion can be compared
            // against a partial count.
            uploadTotalCount=items.size();
            for (int i = 0; i < items.size(); i++) {
                HomeEbusinessBean.HomeEBusList homeEBusList = items.get(i);
                String productCommentId = homeEBusList.getProductCommentId();
                String proComment = CommonUtils.checkInput(homeEBusList.getEditInput());
                // The star count is sent as a decimal string, for example 4 becomes "4".
                String proStarNum = "" + homeEBusList.getStarCount();
                //修改商品评价
                CommonUtils.getRetrofit().create(HomeApi.class)
                        .updateProductComment(productCommentId, proComment, proStarNum)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted( ) {
                                // In RxJava 1, onCompleted follows onNext, so the success count is
                                // already updated when the handler compares the counters.
                                submitHandler.sendEmptyMessage(0);

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                System.out.println("sss");

                            }

                            @Override
                            public void onNext( Object  o) {
                                handleResponse((ResponseBody)o);
                            }
                            public void handleResponse(ResponseBody responseBody) {
                                try {
                                    String result = responseBody.string();
                                    if (TextUtils.isEmpty(result)) {
                                        return;
                                    }
                                    Gson gson = new Gson();
                                    HomeEbusinessBean bean = gson.fromJson(result, HomeEbusinessBean.class);
                                    if (bean != null && bean.getCode() == 0) {
                                        // Only a code-0 reply counts as a success.
                                        uploadSuccessCount++;
                                    } else if (bean != null && bean.getCode() != 0) {
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Takes one photo with compression on and returns it under request code 188; openGallery below
     * uses the same settings for the gallery.
     */
    private void openCamera() {
        PictureSelector.create(EbusinessProductCommentActivity.this)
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
                .minimumCompressSize(500)
                .forResult(188);
    }

    private void openGallery() {
        PictureSelector.create(EbusinessProductCommentActivity.this)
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
                .minimumCompressSize(500)
                .forResult(188);
    }

    /**
     * Replaced by the picker's result list on each successful pick.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. Request codes 2 and 188 take the same path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                case 188:
                    // 图片选择结果回调
                    selectedMedia.clear();
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // Uses the first item's compressed path; the pickers allow at most one image.
                    localImagePath = selectedMedia.get(0).getCompressPath();
                    // First step of the upload chain: auth check, then the server's OSS config,
                    // then the upload.
                    checkUploadAuth();
                    break;
            }
        }
    }

    /**
     * Checks upload access first. Only a StatusCode of 200 continues to fetchOssConfig; any other
     * value or a parse error stops the chain silently.
     */
    private void checkUploadAuth() {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getAliYunStsAccess("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("sss");

                    }
                    @Override
                    public void onNext(Object  o) {
                        handleResponse((ResponseBody)o);
                    }
                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if (TextUtils.isEmpty(result)){
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(result);
                            int statusCode = jsonObject.getInt("StatusCode");
                            if (statusCode == 200){
                                //从接口获取OSS配置信息
                                fetchOssConfig();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Asks the server where to upload, sending imgId. A code-0 reply must contain data.filePath
     * with bucketName, endPrint and dir. A missing key throws, the exception is printed and no
     * upload happens.
     */
    private void fetchOssConfig() {
        //获取阿里云上传凭证
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getAliYunAccess("21",imgId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted( ) {

                    }
                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("sss");

                    }
                    @Override
                    public void onNext( Object  o) {
                        handleResponse((ResponseBody)o);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if (TextUtils.isEmpty(result)){
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if (code == 0){
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                JSONObject filePathObj = dataObj.getJSONObject("filePath");
                                String bucketName = filePathObj.getString("bucketName");
                                String endPrint = filePathObj.getString("endPrint");
                                String dir = filePathObj.getString("dir");
                                //初始化OSSClient
                                initOssClient(bucketName,endPrint,dir);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Points ossService at the server's bucket through a new client with 15-second timeouts, at
     * most 5 concurrent requests and 2 retries. It then starts the upload and sends its finish
     * callback to imgUpFinish.
     */
    private void initOssClient(String bucketName, String endPrint,String dir) {
        ossService.setBucketName(bucketName);
        OSSAuthCredentialsProvider ossAuthCredentialsProvider = new OSSAuthCredentialsProvider(ServerUrl.of("https://api.shop.example/app/api/v1/file/ali/yun/sts/access"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSClient oss = new OSSClient(getApplicationContext(), endPrint, ossAuthCredentialsProvider, conf);
        // imageService is rebuilt for the server's endpoint and bucket.
        imageService = new ImageService(createOssService(endPrint, bucketName));
        ossService.initOss(oss);
        Intent result = new Intent();
        result.putExtra("bucketName",bucketName);
        result.putExtra("url",ServerUrl.of("https://api.shop.example/app/api/v1/file/ali/yun/sts/access"));
        result.putExtra("endpoint",endPrint);
        // Sets a result for whoever started this activity, carrying the bucket, the credentials
        // URL and the endpoint.
        setResult(RESULT_OK,result);
        // The object key is dir followed by the current milliseconds and ".png". The name is kept
        // in a field because imgUpFinish sends it to the server.
        uploadFileName = System.currentTimeMillis()+".png";
        String objectKey = dir + uploadFileName;
        // The listener is set before the upload starts so the finish callback cannot be missed.
        ossService.setImgUpListener(this);
        ossService.asyncPutImage(objectKey, localImagePath);
    }
    private String uploadFileName="";
    /**
     * Builds an OSS client whose credentials are fetched by the provider from the credentials URL,
     * using the same timeouts and limits as initOssClient. Each call also turns on OSS logging.
     */
    public OssService createOssService(String endpoint, String bucketName) {
        OSSAuthCredentialsProvider ossAuthCredentialsProvider = new OSSAuthCredentialsProvider(ServerUrl.of("https://api.shop.example/app/api/v1/file/ali/yun/sts/access"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSClient oss = new OSSClient(getApplicationContext(), endpoint, ossAuthCredentialsProvider, conf);
        OSSLog.enableLog();
        return new OssService(oss, bucketName);
    }

    /**
     * Skips the dismiss when the activity is finishing or no sheet is showing.
     */
    private void dismissBottomSheet() {
        if (!isFinishing()&&bottomDialog!=null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
    }

    @Override
    public void onThumbPictureClick(ImageView photoImage, List<ImageView> thumbNails, List<String> bigImageUrls, String id) {
        // Opens the viewer at the tapped thumbnail's position.
        imageWatcher.show(photoImage, thumbNails, bigImageUrls, thumbNails.indexOf(photoImage));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onBackPressed() {
        // An open image viewer consumes the back press; otherwise the activity handles it
        // normally.
        if (!imageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void imgUpFinish(String imgUrl) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .saveProductCommentImg(productCommentId,uploadFileName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted( ) {

                    }
                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("sss");

                    }
                    @Override
                    public void onNext( Object  o) {
                        handleResponse((ResponseBody)o);
                    }
                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            // An empty body fails to parse here; the exception is caught and
                            // printed.
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                JSONObject productCommentVo = dataObj.getJSONObject("productCommentVo");

                                String thumbnailImgUrl = productCommentVo.getString("thumbnailImgUrl");
                                String imgUrl = productCommentVo.getString("imgUrl");
                                // The numeric id is stored as a string, matching the other image
                                // ids.
                                String productCommentImgId = productCommentVo.getInt("productCommentImgId")+"";

                                final HomeEbusinessBean.Freight freight = new HomeEbusinessBean.Freight();
                                freight.setThumbnailImgUrl(thumbnailImgUrl);
                                freight.setImgUrl(imgUrl);
                                freight.setProductCommentImgId(productCommentImgId);
                                TodaySupportAdapter adapter = adapterMap.get(productCommentId);
                                if (adapter != null) {
                                    adapter.addFreight(freight);
                                }
                            } else {
                                // On any non-zero code the server's msg is shown to the user.
                                showCustomToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }



}
