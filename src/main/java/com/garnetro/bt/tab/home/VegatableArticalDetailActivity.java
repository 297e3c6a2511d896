/*
 * Shows a paged list of articles for the promote number passed in the intent, and lets the user
 * collect the article and share it to WeChat, QQ or Weibo. If there is no network at start,
 * onCreate shows a no-network page, and its reload button repeats the setup later. Otherwise
 * onCreate builds the list and the share SDKs, loads page 1 and registers a receiver for WeChat
 * share results. loadArticle fetches one page on an IO thread and handles the result on the main
 * thread. Pull-to-refresh restarts at page 1, load-more advances pageNum, and isPullRefresh and
 * isLoadMore tell stopRefreshing which spinner to end. A tap on the share icon first fetches the
 * share URL and log id, then opens the bottom dialog, and each platform's success callback reports
 * that log id through afterShare.
 */
package com.garnetro.bt.tab.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ShareContentBean;
import com.garnetro.bt.tab.home.bean.VegaTableArticalListBean;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VegatableArticalDetailActivity extends BaseActivity implements View.OnClickListener, WbShareCallback {

    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.icon_share)
    ImageView icon_share;
    @BindView(R.id.icon_shoucang)
    ImageView icon_shoucang;
    @BindView(R.id.noNetPage)
    LinearLayout noNetPage;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.reload)
    TextView reload;

    VegaTableArticalListBean articleBean;
    VegaTableArticalListAdapter adapter;
    String promoteNumber;

    /**
     * 1 shows the selected collect icon and 2 shows the normal one. It stays 0 until a non-empty
     * page has loaded.
     */
    int collectionState;
    Dialog shareDialog;
    Bitmap shareThumb;
    /**
     * Stays empty until fetchShareInfo succeeds. Every share method reads this value as it is.
     */
    String shareUrl = "";
    private String shareTitle;
    private String shareIntro;
    private String shareIcon;

    /**
     * The page most recently requested. onError rolls it back after a failed load-more.
     */
    private int pageNum = 1;
    private boolean isPullRefresh = false;
    private boolean isLoadMore = false;
    String toMainFlag;

    /*微信分享
     * */
    private IWXAPI wxApi;
    /**
     * Defaults to a chat session. share() overwrites it before each WeChat send.
     */
    private int wxScene = SendMessageToWX.Req.WXSceneSession;

    /**
     * 微博相关
     */
    private WbShareHandler weiboShareHandler;
    private Tencent qqShareApi;
    /**
     * Set by fetchShareInfo before the dialog opens, so every success callback reports the id of
     * the latest share request.
     */
    String shareLogId;
    private MyBroad shareReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vegatable_artical_list);
        ButterKnife.bind(this);
        // If this extra is null or empty, no page is ever requested and collecting is skipped in
        // onClick.
        promoteNumber = getIntent().getStringExtra("promoteNumber");
        //没网状态
        if (!CommonUtils.isNetworkConnected(this)) {
            refreshLayout.setVisibility(View.GONE);
            noNetPage.setVisibility(View.VISIBLE);
            reload.setOnClickListener(this);
        } else {
            initView();
            initShareSdks();
            if (!CommonUtils.isNull(promoteNumber))
                loadArticle(promoteNumber, pageNum, true);
            registerShareReceiver();
        }

    }

    @Override
    public boolean enableSliding() {
        // toMainFlag is assigned only here, and both onClick and onKeyDown read it. Sliding is
        // enabled only when the intent carries no "tomain" extra.
        toMainFlag = getIntent().getStringExtra("tomain");
        if (toMainFlag == null)
            return true;
        else
            return false;
    }

    private void initShareSdks() {
        //QQ
        qqShareApi = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        weiboShareHandler = new WbShareHandler(this);
        weiboShareHandler.registerApp();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    /**
     * page is the page being requested. pullRefresh is true for a refresh and false for load-more,
     * and it is passed on to adapter.setData. Both are final because the subscriber reads them
     * later on the main thread.
     */
    private void loadArticle(String promoteNumber, final int page, final boolean pullRefresh) {
        showLoading();
        Retrofit retrofit = CommonUtils.getRetrofit();
        HomeApi api = retrofit.create(HomeApi.class);
        // The request runs on an IO thread, and every callback runs on the main thread, where the
        // views and fields below are touched.
        api.getFailarmyDirectoryList(promoteNumber, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        hideLoading();
                        // Only load-more rolls the page back. For example, if page 3 fails,
                        // pageNum becomes 2, so the next load-more asks for page 3 again. A failed
                        // refresh keeps pageNum at 1.
                        if (!pullRefresh) {
                            pageNum = page - 1;
                        }
                        stopRefreshing();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String response = body.string();
                            articleBean = (new Gson()).fromJson(response, VegaTableArticalListBean.class);
                            if (articleBean != null && articleBean.getCode() == 0) {
                                if (articleBean.getData().getList() != null) {
                                    // An empty page after the first means the list has ended, so
                                    // load-more stays off until the next pull-to-refresh turns it
                                    // back on. An empty first page changes nothing.
                                    if (articleBean.getData().getList().size() == 0 && page > 1) {
                                        refreshLayout.setEnableLoadmore(false);
                                        showCustomToast("没有更多内容啦~");
                                    } else if (articleBean.getData().getList().size() > 0) {
                                        adapter.setData(articleBean, pullRefresh);
                                        // Every non-empty page, including load-more pages,
                                        // overwrites the share texts, the icon and the collection
                                        // state.
                                        shareTitle = articleBean.getData().getFailarmy().getName();
                                        shareIntro = articleBean.getData().getFailarmy().getIntro();
                                        shareIcon = articleBean.getData().getFailarmy().getIcon();
                                        collectionState =articleBean.getData().getFailarmy().getCollection();
                                        // Any value other than 1 or 2 leaves the icon as it was.
                                        if(collectionState==1){
                                            icon_shoucang.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shoucang_sel));
                                        } else if(collectionState==2){
                                            icon_shoucang.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shoucang_nor));
                                        }
                                    }
                                }
                            }
                            System.out.print("sss");
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs even when reading or parsing throws, so the spinner that
                            // started this load always stops.
                            stopRefreshing();
                        }
                    }
                });
    }

    /**
     * Each flag is cleared as its spinner is finished, so a second call does nothing. Both onError
     * and onNext end here.
     */
    private void stopRefreshing() {
        if (isPullRefresh) {
            isPullRefresh = false;
            refreshLayout.finishRefreshing();
        }
        if (isLoadMore) {
            isLoadMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    private void initView() {
        // Defaults to -1 when the intent has no "tag" extra. The value is only handed to the
        // adapter.
        int tag = getIntent().getIntExtra("tag", -1);
        icon_back.setOnClickListener(this);
        icon_share.setOnClickListener(this);
        icon_shoucang.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.ic_pulltorefresh_arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        // refreshListener is a field initialised when the activity is constructed, so it is
        // already set by the time onCreate calls this.
        refreshLayout.setOnRefreshListener(refreshListener);
        //设置adapter
        adapter = new VegaTableArticalListAdapter(this, tag);

        recyclerView.setAdapter(adapter);
    }

    private void fetchShareInfo() {
        Retrofit retrofit = CommonUtils.getRetrofit();
        HomeApi api = retrofit.create(HomeApi.class);
        // The request is sent again on every tap of the share icon. If the request fails, or the
        // code is not 0, no dialog appears.
        api.shareDirectory(4, promoteNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String response = body.string();
                            if (!CommonUtils.isNull(response)) {
                                //解析shareurl
                                Gson gson = new Gson();
                                ShareContentBean grouponBean = gson.fromJson(response, ShareContentBean.class);
                                if (grouponBean != null && grouponBean.getCode() == 0) {
                                    shareLogId = grouponBean.getData().getShareUrl().getShareLogId();
                                    // The number is appended with '&', so the server URL must
                                    // already carry a query. For example, "u?a=1" becomes
                                    // "u?a=1&number=P".
                                    shareUrl = grouponBean.getData().getShareUrl().getUrl() + "&number="
                                            + promoteNumber;
                                    showShareDialog();
                                }
                            }
                            System.out.print("sss");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Restarting at page 1 lets the adapter take this result as a refresh, since
            // pullRefresh is true.
            pageNum = 1;
            loadArticle(promoteNumber, pageNum, true);
            // The flag is set after the request starts, but it still comes before the callbacks.
            // They are delivered on the main thread, which is busy running this method until it
            // returns.
            isPullRefresh = true;
            refreshLayout.setEnableLoadmore(true);//防止上次pullup底部文字变成没有更过内容了
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            isLoadMore = true;
            // The page number is advanced before the request, and onError rolls it back if the
            // load fails.
            pageNum++;
            loadArticle(promoteNumber, pageNum, false);
        }
    };


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.icon_back:
                // With the "tomain" flag, MainActivity is opened and this activity is recorded in
                // ActivityCollector before it finishes. Without the flag, it simply finishes.
                if (!CommonUtils.isNull(toMainFlag) && toMainFlag.equals("tomain")) {
                    IntentTo(MainActivity.class, false);
                    ActivityCollector.addActivity(this);
                }
                finish();
                break;
            case R.id.icon_shoucang:
                if (!CommonUtils.isNull(promoteNumber))
                    collectArticle(promoteNumber);
                break;
            case R.id.icon_share:
                fetchShareInfo();
                break;
            case R.id.reload:
                // Repeats the online branch of onCreate.
                if (CommonUtils.isNetworkConnected(this)) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    noNetPage.setVisibility(View.GONE);
                    initView();
                    initShareSdks();
                    if (!CommonUtils.isNull(promoteNumber))
                        loadArticle(promoteNumber, pageNum, true);
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    noNetPage.setVisibility(View.VISIBLE);
                    showCustomToast(getResources().getString(R.string.meiwang));
                }
                break;
        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Weibo sends its share result back in a new intent. The handler reports it to this
        // activity through onWbShareSuccess, onWbShareCancel or onWbShareFail.
        weiboShareHandler.doResultIntent(intent, this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key with "tomain" opens MainActivity and consumes the key by returning
            // true. Unlike the back icon, it does not call finish here.
            if (!CommonUtils.isNull(toMainFlag) && toMainFlag.equals("tomain")) {
                IntentTo(MainActivity.class, false);
                ActivityCollector.addActivity(this);
                return true;
            } else {
                finish();
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Called only after the server has accepted a collect request. It flips between 1 and 2 and
     * updates the icon and toast to match. Any other value, such as 0 before a page has loaded,
     * changes nothing.
     */
    private void toggleCollect() {
        if (collectionState == 1) {
            collectionState = 2;
            showCustomToast("取消成功");
            icon_shoucang.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shoucang_nor));
        } else if(collectionState ==2) {
            showCustomToast("收藏成功");
            collectionState = 1;
            icon_shoucang.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shoucang_sel));
        }
    }

    //底部分享框
    private void showShareDialog() {
        // MyBroad credits a WeChat share only while isAfterShare holds this class name.
        isAfterShare = "VegatableArticalDetailActivity";
        //获取到custom_dialog对象
        shareDialog = new Dialog(mActivity, R.style.BottomDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.bottom_share_dialog, null);
        shareDialog.setContentView(dialogView);
        ImageView xinxiliu = (ImageView) dialogView.findViewById(R.id.img_xinxiliu);
        initXinXiLiu(xinxiliu);

        // Read only after setContentView has attached the view: a view inflated with a null parent
        // has no layout params. The width is then stretched to the full screen width.
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        dialogView.setLayoutParams(layoutParams);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.show();
        VdsAgent.showDialog(shareDialog);
    }

    /**
     * The first two cases choose timeline or chat. The dialog below is dismissed for every id,
     * including one that matches no case.
     */
    public void share(View view) {
        switch (view.getId()) {
            case R.id.share_frind:
                //朋友圈
                wxScene = SendMessageToWX.Req.WXSceneTimeline;
                shareToWeChat(wxScene);
                break;
            case R.id.share_wechat:
                wxScene = SendMessageToWX.Req.WXSceneSession;
                shareToWeChat(wxScene);
                break;
            case R.id.share_qq:
                shareToQq();
                break;
            case R.id.share_sina:
                shareToWeibo();
                break;
        }
        //无论怎样关闭对话框
        if (shareDialog != null && shareDialog.isShowing())
            shareDialog.dismiss();
    }

    private void shareToWeChat(int scene) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareUrl;
        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.title = shareTitle;
        mediaMessage.description = shareIntro;
        // The thumbnail comes from the app icon resource scaled to 150 by 150, not from shareIcon.
        // The full-size bitmap is recycled once the scaled copy exists.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.beitaiicon);
        Bitmap newbitMap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        mediaMessage.thumbData = CommonUtils.bmpToByteArray(newbitMap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = mediaMessage;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // For example, type "webpage" at millisecond count 1234 gives "webpage1234". A null type
        // gives just "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 点击icon  分享图文；（使用 SDK 默认分享的时候必传的数据不能少字段。）
     */
    private void shareToWeibo() {
        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.mediaObject = buildWebpageObject();
        weiboMessage.textObject = buildTextObject();
        // Glide refuses a blocking load on the main thread: the image is loaded on a thread of its
        // own, and the message is sent from the main thread once it holds the image.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // buildImageObject blocks this worker thread until Glide returns, and only then is
                // the send posted to the main thread.
                weiboMessage.imageObject = buildImageObject();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        weiboShareHandler.shareMessage(weiboMessage, false);
                    }
                });
            }
        }).start();
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject buildWebpageObject() {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = shareTitle;
        mediaObject.description = shareIntro;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.beitaiicon);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = shareUrl;
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject buildImageObject() {
        ImageObject imageObject = new ImageObject();
        try {
            // get() blocks until shareIcon is loaded at its original size. If it fails, shareThumb
            // keeps its earlier value, which is null before any success.
            shareThumb = Glide.with(this).asBitmap().load(shareIcon)
                    .into(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageObject.setImageObject(shareThumb);
        return imageObject;
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject buildTextObject() {
        TextObject textObject = new TextObject();
        textObject.text = buildShareText();
        textObject.title = "xxxx";
        textObject.actionUrl = shareUrl;
        return textObject;
    }

    private String buildShareText() {
        // For example, intro "Fresh" and URL "u?a=1&number=P" give "Fresh#示例美食#u?a=1&number=P". A
        // null intro becomes the text "null" through string concatenation.
        return shareIntro + "#示例美食#" + shareUrl;
    }

    /**
     * 点击icon  分享图文；（使用 SDK 默认分享的时候必传的数据不能少字段。）
     */
    private void shareToQq() {
        Bundle params = new Bundle();
        params.putString("targetUrl", shareUrl);
        params.putString("title", shareTitle);
        //分享的图片URL
        params.putString("imageUrl", shareIcon);
        params.putString("summary", shareIntro);
        qqShareApi.shareToQQ(this, params, qqShareListener);
    }


    /**
     * QQ回调
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            showCustomToast("分享成功");
            // The result reaches this listener only through the forwarding in onActivityResult.
            afterShare(shareLogId,"qq");
        }

        @Override
        public void onError(UiError uiError) {
            showCustomToast("分享失败" + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            showCustomToast("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //QQ分享结果回调
        if (10103 == requestCode) {
            if (qqShareApi != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
            }
        }

    }

    /**
     * 微博回调
     */
    @Override
    public void onWbShareSuccess() {
        showCustomToast("分享成功");
        // Reports the same shareLogId with the channel name "weibo".
        afterShare(shareLogId,"weibo");
    }

    @Override
    public void onWbShareCancel() {
        showCustomToast("分享取消");
    }

    @Override
    public void onWbShareFail() {
        showCustomToast("分享失败");
    }

    private void collectArticle(String promoteNumber) {
        Retrofit retrofit = CommonUtils.getRetrofit();
        HomeApi api = retrofit.create(HomeApi.class);
        // The server's reply is read only for its code. The new state is computed locally by
        // toggleCollect.
        api.collectFailarmy(promoteNumber, getToken())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("ss");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String response = body.string();
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            // Any other code is ignored without feedback, and the state and icon
                            // stay as they were.
                            if (code == 0) {
                                toggleCollect();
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

    public class MyBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            // Only the "broad_wx" action counts, and afterShare runs only if the last share dialog
            // was opened here.
            if (intent.getAction().equals("broad_wx")) {
                if(isAfterShare.equals("VegatableArticalDetailActivity")){
                    afterShare(shareLogId,"weixin");
                }
            }
        }
    }

    private void registerShareReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broad_wx");
        shareReceiver = new MyBroad();
        // Registered on mActivity, so onDestroy unregisters it from mActivity as well.
        mActivity.registerReceiver(shareReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the receiver is only registered when the page was opened with a network connection
        if (shareReceiver != null) {
            mActivity.unregisterReceiver(shareReceiver);
        }
    }
}
