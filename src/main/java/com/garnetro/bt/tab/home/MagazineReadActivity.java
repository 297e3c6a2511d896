/*
 * Displays the page named by the intent's readUrl in a JavaScript-bridge WebView and lets the user
 * share it to QQ, WeChat chat or moments, and Weibo. The share button asks the server for a title,
 * text, log id and URL. Only when that call succeeds are these fields filled and the bottom dialog
 * shown, so every share builder reads values set by that response. Each channel reports back in
 * its own way: QQ through qqShareListener, Weibo through the WbShareCallback methods, and WeChat
 * through a "broad_wx" broadcast. A QQ or Weibo success, or a matching WeChat broadcast, calls
 * afterShare with shareLogId and the channel name.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ShareContentBean;
import com.garnetro.bt.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 * 杂志-加载url界面
 *
 */

public class MagazineReadActivity extends BaseActivity implements WbShareCallback {

    /** JS交互Bridge */
    @BindView(R.id.webView) BridgeWebView webView;
    /** 返回 */
    @BindView(R.id.icon_back) ImageView icon_back;
    /**
     * Shown only when the intent carries show=true; otherwise it is GONE.
     */
    @BindView(R.id.icon_share) ImageView icon_share;
    /** 阅读页面的URL */
    private String readUrl;
    /** 分享记录ID */
    private String shareLogId;
    /** 分享url */
    private String shareUrl;
    /** title */
    private String shareTitle;
    /** content */
    private String shareContent;
    /**
     * Image URL taken from the intent's "shareIcon" extra. It is sent as the QQ imageUrl and
     * loaded as the Weibo image.
     */
    private String shareIcon;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private MyBroad wxReceiver;
    /** qq分享 */
    private Tencent qqTencent;
    /**
     * Its results come back through this activity's onWbShareSuccess, onWbShareCancel and
     * onWbShareFail.
     */
    private WbShareHandler weiboShareHandler;
    /** 微信分享 */
    private IWXAPI wxApi;
    /**
     * Created anew each time showShareDialog runs and dismissed by share(View).
     */
    private Dialog shareDialog;
    private int shareScene = 0;//默认好友，1朋友圈

    /**
     * QQ分享监听
     */
    IUiListener qqShareListener = new IUiListener() {
        // Only a completed QQ share is recorded, under the channel name "qq".
        @Override
        public void onComplete(Object o) {
            showCustomToast("分享成功");
            afterShare(shareLogId,"qq");
        }

        @Override
        public void onError(UiError error) {
            showCustomToast("分享失败");
        }

        @Override
        public void onCancel() {
            showCustomToast("分享取消");
        }
    };

    /**
     * The SDK handles are created first, then the WebView starts loading, and last the receiver is
     * registered for WeChat results.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_read);
        ButterKnife.bind(this);
        initShareSdks();
        initWebView();
        registerWxReceiver();
    }

    /**
     接收"broad_wx"广播，记录微信分享
     */
    public class MyBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            boolean flag = intent.getAction().equals("broad_wx");
            // isAfterShare is a static field on BaseActivity, so the check makes sure the
            // broadcast follows a dialog opened by this screen and not by another activity.
            if (flag && BaseActivity.isAfterShare.equals("MagazineReadActivity")){
                afterShare(shareLogId,"weixin");
            }
        }
    }

    //初始化分享sdk
    private void initShareSdks(){
        qqTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        weiboShareHandler = new WbShareHandler(this);
        weiboShareHandler.registerApp(); // 将应用注册到微博客户端
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    //初始化webview
    private void initWebView(){
        Intent intent = getIntent();
        // readUrl is loaded by initWebView below, and shareIcon is kept for the QQ and Weibo
        // shares.
        readUrl = intent.getStringExtra("readUrl");
        shareIcon = intent.getStringExtra("shareIcon");
        boolean show = getIntent().getBooleanExtra("show", false);
        if(show){
            icon_share.setVisibility(View.VISIBLE);
        }else{
            icon_share.setVisibility(View.GONE);
        }
        icon_share.setOnClickListener(new MagazineReadPrimaryClickListener(this));
        icon_back.setOnClickListener(new MagazineReadSecondaryClickListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Bridge messages that the page sends without a handler name go to DefaultHandler.
        webView.setDefaultHandler(new DefaultHandler());
        // The progress callback is wrapped in the GrowingIO VdsAgent start and end hooks around
        // the normal WebChromeClient behaviour.
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                VdsAgent.onProgressChangedStart(view, newProgress);
                super.onProgressChanged(view, newProgress);
                VdsAgent.onProgressChangedEnd(view, newProgress);
            }
        };
        webView.setWebChromeClient(chromeClient);
        VdsAgent.setWebChromeClient((WebView) webView, chromeClient);
        webView.loadUrl(readUrl);
        // Tells VdsAgent about the same load, after the WebView has started it.
        VdsAgent.loadUrl((View) webView, readUrl);
    }

    final void onShareClick(View view){
        // Shows nothing by itself; the dialog appears only after the share request below succeeds.
        fetchShareContent();
    }

    final void onBackClick(View view){
        finish();
    }

    private void fetchShareContent(){
        // The "num" extra is used twice: once as the request argument and once as a query
        // parameter of the shared URL.
        String number = getIntent().getStringExtra("num");
        CommonUtils.getRetrofit().create(HomeApi.class)
                .shareDirectory(8, number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new rx.functions.Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        parseBody((ResponseBody) o);
                    }
                    public void parseBody(ResponseBody body) {
                        try {
                            String json = body.string();
                            if (!CommonUtils.isNull(json)) {
                                Gson gson = new Gson();
                                ShareContentBean mb = gson.fromJson(json, ShareContentBean.class);
                                if (mb != null && mb.getCode() == 0) {
                                    shareTitle = mb.getData().getShareUrl().getTitle();
                                    shareContent = mb.getData().getShareUrl().getContent();
                                    shareLogId = mb.getData().getShareUrl().getShareLogId();
                                    // Example: a returned url U with number 42 gives
                                    // U?number=42&share=true.
                                    shareUrl = mb.getData().getShareUrl().getUrl()+"?"+"number="+number+"&share="+true;
                                    showShareDialog();
                                } else {
                                    String msg = mb.getMsg();
                                    if (!CommonUtils.isNull(msg)) {
                                        showCustomToast(msg);
                                    }
                                }
                            }
                            System.out.print("sss");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        showCustomToast("分享失败");
                    }
                });
    }



    /**
     * 显示分享的数据
     */
    private void showShareDialog() {
        // Lets MyBroad match a later WeChat broadcast to this screen.
        isAfterShare = "MagazineReadActivity";
        shareDialog = new Dialog(mActivity, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_share_dialog, null);
        shareDialog.setContentView(contentView);
        ImageView icon_xinxiliu = (ImageView) contentView.findViewById(R.id.img_xinxiliu);
        initXinXiLiu(icon_xinxiliu);
        // The content view has layout params only after the dialog's setContentView above; the
        // width is then set to the full screen width so the sheet spans the bottom edge.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.show();
        VdsAgent.showDialog(shareDialog);
    }
    public void share(View view) {
        // Any click dismisses the dialog afterwards, even for an id that matches no case.
        switch (view.getId()) {
            case R.id.share_qq:
                shareToQQ();
                break;
            case R.id.share_wechat: //微信聊天界面
                shareScene = 0;
                shareToWeChat(shareScene);
                break;
            case R.id.share_frind: //微信朋友圈
                shareScene = 1;
                shareToWeChat(shareScene);
                break;
            case R.id.share_sina:
                shareToWeibo();
                break;
        }
        if (null != shareDialog && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }
    //分享网页到微信
    private void shareToWeChat(int shareScene) {
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = shareUrl; // 设置URL
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = shareTitle; // 设置WEB的标题
        msg.description = shareContent; // 设置WEB的描述
        // The thumbnail is the app icon scaled to 150x150. The full-size bitmap is recycled once
        // the scaled copy exists.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.beitaiicon);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        msg.thumbData = CommonUtils.bmpToByteArray(thumbBmp, true); // 添加缩略图
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("webpage");
        req.message = msg;
        // 0 targets a chat and 1 targets moments, as set by share(View).
        req.scene = shareScene; //0 聊天界面，1 朋友圈
        wxApi.sendReq(req);
        }

    //构造唯一标识
    private String createTransaction(String type) {
        // Example: type "webpage" with current millis 1234 gives "webpage1234"; a null type gives
        // the millis alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void shareToWeibo(){
        // 初始化微博的分享消息
        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // The webpage and text parts are built at once on the main thread; only the image waits
        // for the background load.
        weiboMessage.mediaObject = buildWebpageObject();
        weiboMessage.textObject = buildTextObject();
        // Glide refuses a blocking load on the main thread: the image is loaded on a thread of its
        // own, and the message is sent from the main thread once it holds the image.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the background thread, so buildImageObject's blocking Glide call is
                // allowed here.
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
     * Holds the last bitmap that loaded. If a later load fails, that earlier bitmap, or null if
     * none loaded, is used.
     */
    Bitmap shareBitmap;

    private ImageObject buildImageObject() {
        ImageObject imageObj = new ImageObject();
        try {
            // SIZE_ORIGINAL requests the image at its full size, and get() waits until the load
            // ends or throws.
            shareBitmap = Glide.with(this)
                    .asBitmap()
                    .load(shareIcon)
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageObj.setImageObject(shareBitmap);
        return imageObj;
    }

    private TextObject buildTextObject() {
        TextObject textObject = new TextObject();
        textObject.text =  buildTextContent();
        textObject.title = "xxxx";
        textObject.actionUrl = shareUrl;
        return textObject;
    }

    /**
     * 新浪分享内容的拼接展示
     */
    private String buildTextContent(){
        // The Weibo text is content, then the #示例应用# tag, then the URL. A null shareContent is
        // appended by StringBuilder as the text "null".
        StringBuilder sb = new StringBuilder();
        sb.append(shareContent);
        sb.append("#示例应用#");
        sb.append(shareUrl);
        return sb.toString();
    }
    private WebpageObject buildWebpageObject() {
        WebpageObject webPage = new WebpageObject();
        // A new GUID is made on every call, so each Weibo message gets a fresh identifier.
        webPage.identify = Utility.generateGUID();
        webPage.title = shareTitle;
        webPage.description = shareContent ;
        // Unlike the WeChat thumbnail, this icon is passed to the SDK at full resolution.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.beitaiicon);
        webPage.setThumbImage(thumb);
        webPage.actionUrl = shareUrl;
        webPage.defaultText = "Webpage";
        return webPage;
    }

    /**
     * QQ分享
     */
    private void shareToQQ(){
        Bundle bundle = new Bundle();
        bundle.putString("targetUrl", shareUrl);
        bundle.putString("title",shareTitle);
        bundle.putString("imageUrl", shareIcon);//分享的图片URL
        bundle.putString("summary",shareContent);//分享的消息摘要
        // The result reaches qqShareListener, either directly or through onActivityResult below.
        qqTencent.shareToQQ(this, bundle, qqShareListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Only request code 10103 is forwarded to Tencent, and only once qqTencent has been
        // created.
        if (10103 == requestCode)
            if (qqTencent != null)
                Tencent.onActivityResultData(requestCode, responseCode, data, qqShareListener);
    }

    @Override
    public void onWbShareSuccess() {
        showCustomToast("分享成功");
        // Records a Weibo share under the channel name "weibo".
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

    private void registerWxReceiver() {
        // 注册微信接收广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("broad_wx");//只有持有相同的action的接受者才能接收此广播。
        wxReceiver = new MyBroad();
        // Registered on mActivity with a filter that admits only the "broad_wx" action.
        mActivity.registerReceiver(wxReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is removed and the WebView destroyed inside one try, so an exception from
        // either is printed instead of being thrown out of onDestroy.
        try {
            if (wxReceiver != null) {
                mActivity.unregisterReceiver(wxReceiver);
            }
            wxReceiver = null;
            webView.destroy();
            webView = null;
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
