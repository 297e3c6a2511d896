/*
 * Shows one article, keyed by the "directoryNumber" intent extra, in a JS-bridge WebView, and lets
 * the user favourite, comment on and share it. onCreate binds the views, registers a "broad_wx"
 * receiver and sets up the keyboard listener. When the network is up, loadArticle loads the page,
 * registers the page-callable handlers and fetches the favourite state and share text, and
 * initShareSdk creates the QQ, Weibo and WeChat clients. The page's "pop" call sets commentMode
 * and replyId, which onSendButtonClicked later reads to choose between the presenter's comment and
 * reply calls. Sharing first fetches a share URL and log id, then shows a bottom dialog whose
 * buttons call share. A successful share calls afterShare with that log id.
 */
package com.garnetro.bt.tab.category;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.garnetro.bt.App;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.base.ServerUrl;
import com.garnetro.bt.tab.category.api.ArticalDetailPresenter;
import com.garnetro.bt.tab.category.api.CategoryApi;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.DetailCommenListBean;
import com.garnetro.bt.tab.home.bean.ShareContentBean;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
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

import nucleus.factory.PresenterFactory;
import nucleus.factory.RequiresPresenter;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Nucleus builds the presenter from this annotation; initPresenterFactory wraps that factory so
 * that each presenter it creates is also injected.
 */
@RequiresPresenter(ArticalDetailPresenter.class)
public class ArticalDetailActivity extends BaseActivity<ArticalDetailPresenter> implements View.OnClickListener, ChatKeyboardLayout.OnChatKeyBoardListener, WbShareCallback {
    /**
     * Pages call the Java handlers that loadArticle registers by name, and Java calls page
     * handlers such as "getComment" through callHandler.
     */
    @BindView(R.id.webView)
    BridgeWebView webView;

    /**
     * This activity is the bar's listener, so typed text arrives in onSendButtonClicked.
     */
    @BindView(R.id.kv_bar)
    ChatKeyboardLayout keyboardLayout;

    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.icon_share)
    ImageView icon_share;
    @BindView(R.id.icon_shoucang)
    ImageView icon_shoucang;
    /**
     * Shown instead of the WebView when there is no network at creation or on reload; the reload
     * button's click goes to onClick.
     */
    @BindView(R.id.noNetPage)
    LinearLayout noNetPage;
    @BindView(R.id.reload)
    TextView reload;

    /**
     * The three share clients are created only in initShareSdk, which runs only when a network is
     * present, so they stay null otherwise.
     */
    private WbShareHandler weiboShareHandler;
    private IWXAPI wxApi;
    private Tencent tencentApi;
    /**
     * Holds the last WeChat scene chosen in share, passed on as req.scene.
     */
    private int shareScene=0;

    /**
     * The server's share URL with "&number=" and the article number appended, set in
     * requestShareContent and used as the link by all three share paths.
     */
    String shareUrl;
    /**
     * These three fields are filled from data.share of the share-content response; they stay null
     * if that request fails or its code is not 0.
     */
    private String shareTitle;
    private String shareIntro;
    private String shareIcon;
    /**
     * Id of the comment being answered, set by the "pop" handler when "huifu" is true and read
     * only in commentMode 2.
     */
    private int replyId;
    private int commentMode=0;  //0 :默认 1：回复文章 2：回复评论
    private MyBroad wxReceiver;
    /**
     * Set from the "tomain" extra inside enableSliding; when it equals "tomain", leaving the page
     * opens MainActivity.
     */
    String  returnTarget;
    /**
     * Log id returned with the share URL, passed to afterShare when a share succeeds.
     */
    String shareLogId;
    Dialog shareDialog;
    Bitmap shareThumb;
    /**
     * Last favourite state that loadCollectionState got from the server, 1 or 2 as noted there.
     */
    int collectionStatus;
    /**
     * Article key from the intent; it goes into the page URL, the favourite and share requests and
     * comment submission.
     */
    String directoryNumber;
    /**
     * Kept so the broadcast receiver can reload the same page after a WeChat login broadcast.
     */
    String articleUrl;

    @Override
    public boolean enableSliding() {
        // Any value of the extra, even one other than "tomain", turns sliding off; only a missing
        // extra keeps it on.
        returnTarget= getIntent().getStringExtra("tomain");
        if (returnTarget==null){
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artical_detail);

        ButterKnife.bind(this);
        // Registered on every create and paired with the unregister call in onDestroy.
        registerWxReceiver();

        // If the extra is missing, this is null, and string concatenation then puts "null" into
        // the page URL and share URL.
        directoryNumber=getIntent().getStringExtra("directoryNumber");
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        }catch (Exception e){ e.printStackTrace();  }

        setupKeyboardListener();
        initPresenterFactory();
        // Offline, only the no-network page is prepared: no page load, no bridge handlers and no
        // share clients until reload succeeds in onClick.
        if (CommonUtils.isNetworkConnected(this)) {
            loadArticle(directoryNumber);
            initShareSdk();
        }else {
            noNetPage.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            reload.setOnClickListener(this);
        }
    }

    public void initPresenterFactory() {
        // The base factory is captured before the replacement is installed, because the new
        // factory delegates to this captured one and then injects the result.
        final PresenterFactory<ArticalDetailPresenter> factory = super.getPresenterFactory();
        setPresenterFactory(new PresenterFactory<ArticalDetailPresenter>() {
            @Override
            public ArticalDetailPresenter createPresenter() {
                ArticalDetailPresenter presenter = factory.createPresenter();
                ((App) getApplication().getApplicationContext()).getApiComponent().inject(presenter);
                return presenter;
            }
        });
    }

    private void setupKeyboardListener() {
        keyboardLayout.setOnChatKeyBoardListener(this);
    }


    /**
     * Reload in onClick can call this again; each call replaces all three clients and registers
     * the Weibo handler again.
     */
    private void initShareSdk() {
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        weiboShareHandler = new WbShareHandler(this);
        weiboShareHandler.registerApp();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    /**
     * Runs from onCreate and from a successful reload, and sets up all page-facing state for the
     * given article.
     */
    private void loadArticle( String directoryNumber) {

        // toggleKeyboard flips the current state, popping the keyboard if hidden and hiding it if
        // popped.
        toggleKeyboard();
        commentMode = 0;  //重置

        icon_back.setOnClickListener(new ArticalBackClickListener(this));

        // Starts two independent requests, the favourite state and the share text, alongside the
        // page load.
        loadCollectionState(directoryNumber);

        icon_shoucang.setOnClickListener(new ArticalTitleClickListener(this, directoryNumber));

        // JavaScript must be on for the page to reach the bridge handlers registered below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Handles bridge messages sent without a handler name.
        webView.setDefaultHandler(new DefaultHandler());
        // The progress callback only forwards to super; no progress is shown.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

         // The query carries number, token and phoneKey in that order; the result is kept in
         // articleUrl for the reload in MyBroad.
         articleUrl = ServerUrl.of("https://page.recipes.example/H5InApp/articleDetail.html?number=" + directoryNumber + "&token=" + getToken() + "&phoneKey=" + getDivced());

        webView.loadUrl(articleUrl);

        // 弹出输入框
        webView.registerHandler("pop", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Data is JSON with a boolean "huifu". False means reply to the article (mode 1);
                // true reads "id" as the target comment (mode 2). For example,
                // {"huifu":true,"id":42} sets replyId to 42 and commentMode to 2. Empty data only
                // pops the keyboard, and a parse error leaves the mode unchanged.
                if (keyboardLayout != null) {
                    if (!keyboardLayout.isKeyboardPopped()) keyboardLayout.popKeyboard();
                    if (!CommonUtils.isNull(data)) {
                        try {
                            JSONObject dataJson = new JSONObject(data);
                            boolean isSub = dataJson.getBoolean("huifu");
                            if (!isSub) {
                                toggleInputPanel();
                                commentMode = 1;
                            } else {
                                // This local shadows the field, hence the qualified assignment on
                                // the next line.
                                int replyId = dataJson.getInt("id");
                                ArticalDetailActivity.this.replyId = replyId;
                                commentMode = 2;
                                toggleInputPanel();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // Ignores the data and opens login with the same "login"="finish" extra that
        // toggleCollection uses for code -1000.
        webView.registerHandler("login", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("login", "finish");
                startActivity(intent);
            }
        });

        // Only hides the keyboard and never pops it, so a repeated call is harmless.
        webView.registerHandler("hide", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (keyboardLayout.isKeyboardPopped()) {
                    keyboardLayout.hideKeyboard();
                }
            }
        });

    }

    /**
     * With returnTarget "tomain", MainActivity is opened before finishing; otherwise the activity
     * just finishes.
     */
    final
    void onBackClick(View v){
        if (!CommonUtils.isNull(returnTarget)&&returnTarget.equals("tomain")){
            IntentTo(MainActivity.class,false);
            ActivityCollector.addActivity(this);
        }
        finish();
    }
    /**
     * The view is ignored; the server toggles the favourite for the given number.
     */
    final
    void onCollectClick(String directoryNumber,View v){
        toggleCollection(directoryNumber);
    }

    public void toggleKeyboard() {
        if (keyboardLayout.isKeyboardPopped()) {
            keyboardLayout.hideKeyboard();
        } else {
            keyboardLayout.popKeyboard();
        }
    }

    /**
     * Despite the name, this issues two requests, the favourite state and the share text. Both do
     * their work on io and deliver on the main thread, where the UI is updated.
     */
    private void loadCollectionState(String directoryNumber){
        CommonUtils.getRetrofit().create(CategoryApi.class).getCollectionStatus(directoryNumber).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) { System.out.print("sss"); }

            @Override
            public void onNext(Object o) { handleBody((ResponseBody) o); }

            public void  handleBody(ResponseBody responseBody){
                try {
                    String responseString = responseBody.string();
                    JSONObject json = new JSONObject(responseString);
                    int code = json.getInt("code");
                    // Any code other than 0, or a parse error, leaves the icon and
                    // collectionStatus as they were.
                    if (code == 0) {
                        JSONObject data= json.getJSONObject("data");
                        int collection= data.getInt("collection");

                        collectionStatus= collection;
                        if (collection==1){  //   1:收藏 2:不收藏
                            icon_shoucang.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shoucang_sel));
                        }else if (collection==2){
                            icon_shoucang.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shoucang_nor));
                        }
                    }
                }catch (Exception e){ e.printStackTrace(); }
            }
        });

        // Fills the title, intro and icon that the WeChat, Weibo and QQ messages use.
        CommonUtils.getRetrofit().create(CategoryApi.class).getShareDirectoryContent(directoryNumber).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) { }

            @Override
            public void onNext(Object o) { handleBody((ResponseBody) o); }

            public void  handleBody(ResponseBody responseBody){
                try {
                    String responseString = responseBody.string();
                    JSONObject json = new JSONObject(responseString);
                    int code = json.getInt("code");
                    if (code == 0) {
                        JSONObject data= json.getJSONObject("data");
                        JSONObject share =data.getJSONObject("share");

                        // getString throws on a missing key, so fields assigned before it keep
                        // their values. For example, with "icon" missing, title and intro are set
                        // but shareIcon stays null.
                        shareTitle =share.getString("title");
                        shareIntro=share.getString("intro");
                        shareIcon= share.getString("icon");
                    }
                }catch (Exception e){ e.printStackTrace(); }
            }
        });

    }

    /**
     * On code 0 this clears the input, flips the keyboard and asks the page's "getComment" handler
     * to refresh; the callback only logs the reply.
     */
    public void refreshComments(String string) {
        try {
            Gson gson = new Gson();
            DetailCommenListBean bean = gson.fromJson(string, DetailCommenListBean.class);
            if (bean != null && bean.getCode() == 0) {
                keyboardLayout.clearInputContent();  //成功之清除输入框内容
                toggleKeyboard();
                webView.callHandler("getComment", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        System.out.print("sss");
                        Log.e("sss", "ssssss---" + data + "-------ssss");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as refreshComments without the page refresh; parse errors are swallowed without output.
     */
    public void handleCommentResult(String string) {
        try {
            Gson gson = new Gson();
            DetailCommenListBean bean = gson.fromJson(string, DetailCommenListBean.class);
            if (bean != null && bean.getCode() == 0) {
                keyboardLayout.clearInputContent();
                toggleKeyboard();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerWxReceiver, which registered on the same mActivity context.
        mActivity.unregisterReceiver(wxReceiver);
    }

    /**
     * Only the share icon is bound to this ButterKnife click method.
     */
    @OnClick({R.id.icon_share})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.icon_share:
                requestShareContent();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo SDK returns its share result in a new intent; doResultIntent routes it to the
        // onWbShare callbacks on this activity.
        weiboShareHandler.doResultIntent(intent, this);
    }

    /**
     * The server flips the state and returns the new one; the local collectionStatus is not
     * consulted.
     */
    private void toggleCollection(String number){
        String token= getToken();
        CommonUtils.getRetrofit().create(HomeApi.class).collectDirectory(number,token).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) { System.out.print("sss"); }

            @Override
            public void onNext(Object o) { handleBody((ResponseBody) o); }

            public void  handleBody(ResponseBody responseBody){
                try {
                    String responseString = responseBody.string();
                    JSONObject json = new JSONObject(responseString);
                    int code = json.getInt("code");
                    // getString throws if "msg" is absent, which drops the whole response even
                    // when code is 0.
                    String msg = json.getString("msg");
                    if (code == 0) {
                        //   1:收藏 2:不收藏
                        int collection= json.getJSONObject("data").getInt("collection");
                        if (collection==1){
                            showCustomToast("收藏成功");
                            icon_shoucang.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shoucang_sel));

                        }else if (collection==2) {
                            showCustomToast("取消收藏");
                            icon_shoucang.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shoucang_nor));
                        }
                    } else if (code==-1000){  //需要登陆
                        if (!CommonUtils.isNull(msg)){
                            showCustomToast(msg);
                        }
                        // Opens login sliding in from the bottom; this page stays underneath.
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("login", "finish");
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_bottom_in, 0);

                    }else {
                        if (!CommonUtils.isNull(msg)){
                            showCustomToast(msg);
                        }
                    }
                }catch (Exception e){ e.printStackTrace(); }
            }
        });

    }

    /**
     * The first argument is the fixed value 3. The dialog appears only after a code-0 response
     * yields the share URL and log id.
     */
    private void requestShareContent(){
        CommonUtils.getRetrofit().create(HomeApi.class).shareDirectory(3,directoryNumber).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);

            }

            public void  handleBody(ResponseBody responseBody){
                try {
                    String responseString = responseBody.string();
                        String json=responseString;
                        if (!CommonUtils.isNull(json)){
                            Gson gson=new Gson();
                            ShareContentBean bean=  gson.fromJson(json,ShareContentBean.class);
                            if (bean!=null && bean.getCode()==0){
                                // A missing data or shareUrl object throws here and is caught, so
                                // no dialog appears.
                                shareLogId=bean.getData().getShareUrl().getShareLogId();
                                // For example, a server URL ending in "?id=5" with number 12
                                // becomes one ending in "?id=5&number=12".
                                shareUrl=bean.getData().getShareUrl().getUrl()+ "&number="+directoryNumber;
                                showShareDialog();
                                System.out.print("sss");
                            }
                        }
                        System.out.print("sss");
                }catch (Exception e){ e.printStackTrace(); }
            }
        });
    }

    /**
     * Builds a new dialog on every call. Setting isAfterShare to this class name makes MyBroad
     * treat the next "broad_wx" broadcast as a WeChat share result.
     */
    private void showShareDialog() {
        isAfterShare="ArticalDetailActivity";
        shareDialog = new Dialog(mActivity, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_share_dialog, null);
        shareDialog.setContentView(contentView);

        ImageView img_xinxiliu= (ImageView) contentView.findViewById(R.id.img_xinxiliu);
        initXinXiLiu(img_xinxiliu);

        // The layout params exist once the view is set as content; the width is stretched to the
        // full screen, and the dialog sits at the bottom.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);

        shareDialog.show();

    }

    /**
     * Dispatches on the clicked view's id; any other id only dismisses the dialog.
     */
    public void share(View view) {
        switch (view.getId()) {
            case R.id.share_wechat:  //微信好友
                shareScene = 0;
                shareToWeChat(shareScene);
                break;
            case R.id.share_frind:   //微信朋友圈
                shareScene = 1;
                shareToWeChat(shareScene);
                break;
            case R.id.share_sina:
                shareToWeibo();
                break;
            case R.id.share_qq:
                shareToQQ();
                break;

        }

        if (shareDialog!=null &&shareDialog.isShowing()){ shareDialog.dismiss(); }
    }

    /**
     * The link and text come from fields filled earlier by the share and share-content requests;
     * scene selects the WeChat target.
     */
    private void shareToWeChat(int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;

        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title =shareTitle;
        msg.description = shareIntro;

        // The thumbnail is the bundled icon scaled to 150x150, not shareIcon; the unscaled bitmap
        // is recycled once the copy exists.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.beitaiicon);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = CommonUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;


        wxApi.sendReq(req);

    };

    /**
     * Returns the type followed by the current milliseconds, so each request gets a fresh id; a
     * null type gives only the milliseconds.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The webpage and text parts are built on the main thread, and only the image is fetched on
     * the worker thread.
     */
    private void shareToWeibo() {
        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.mediaObject = buildWebpageObject();
        weiboMessage.textObject=buildTextObject();
        // Glide refuses a blocking load on the main thread: the image is loaded on a thread of its
        // own, and the message is sent from the main thread once it holds the image.
        new Thread(new Runnable() {
            @Override
            public void run() {
                weiboMessage.imageObject=buildImageObject();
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
     * Each call gets a new GUID; the thumbnail is the bundled icon, and the link is shareUrl.
     */
    private WebpageObject buildWebpageObject() {
        WebpageObject webpageObject = new WebpageObject();

        webpageObject.identify = Utility.generateGUID();
        webpageObject.title = shareTitle;
        webpageObject.description =shareIntro;

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.beitaiicon);
        webpageObject.setThumbImage(bmp);
        webpageObject.actionUrl = shareUrl;
        webpageObject.defaultText = "Webpage ";
        return webpageObject;
    }

    /**
     * Blocks until Glide delivers a 500x500 bitmap, so it runs only on the worker thread from
     * shareToWeibo. On failure, shareThumb keeps its previous value, which is null the first time.
     */
    private ImageObject buildImageObject(){
        ImageObject imageObject = new ImageObject();
        try {
            shareThumb = Glide.with(this).asBitmap().load(shareIcon).into(500, 500).get();
        }catch (Exception e){e.printStackTrace(); }
        imageObject.setImageObject(shareThumb);
        return imageObject;
    }

    private TextObject buildTextObject(){
        TextObject textObject = new TextObject();
        textObject.text= buildWeiboText();
        textObject.title="xxxx";
        textObject.actionUrl=shareUrl;
        return textObject;
    }

    /**
     * For example, intro "Soup" and URL U give "Soup#每日食谱#U"; a null intro gives "null" at the
     * start.
     */
    private String buildWeiboText(){
        return  shareIntro+ "#每日食谱#"+shareUrl;
    }

    /**
     * Unlike the WeChat and Weibo paths, the image here is the remote shareIcon URL; results go to
     * qqShareListener.
     */
    private void shareToQQ() {
        Bundle params = new Bundle();
        params.putString("targetUrl",shareUrl);
        params.putString("title", shareTitle);
        params.putString("imageUrl", shareIcon);
        params.putString("summary", shareIntro);
        tencentApi.shareToQQ(this, params,qqShareListener);


    }

    /**
     * Shared with onActivityResult so the result coming back from QQ reaches these callbacks; only
     * onComplete records the share.
     */
    IUiListener qqShareListener= new IUiListener() {
        @Override
        public void onComplete(Object response) {
            showCustomToast("分享成功");
            afterShare(shareLogId,"qq");
        }

        @Override
        public void onError(UiError e) {
            showCustomToast("分享失败"+e.errorMessage);
        }

        @Override
        public void onCancel() {
            showCustomToast("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10103 is forwarded to the Tencent SDK; other results are not handled
        // here.
        if (10103 == requestCode) {
            if (tencentApi != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
            }
        }
    }

    @Override
    public void onWbShareSuccess() {  showCustomToast("分享成功"); afterShare(shareLogId,"weibo");  }

    @Override
    public void onWbShareCancel() {   showCustomToast("分享取消"); }

    @Override
    public void onWbShareFail() { showCustomToast("分享失败");  }

    /**
     * Back with web history and no "tomain" navigates back inside the page and consumes the key.
     * Otherwise back finishes, after opening MainActivity if needed, and other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag=false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                if (!CommonUtils.isNull(returnTarget)&&returnTarget.equals("tomain")){
                    IntentTo(MainActivity.class,false);
                    ActivityCollector.addActivity(this);
                }else {
                    webView.goBack(); //goBack()表示返回WebView的上一页面
                    return true;
                }
        }
            finish();
            flag=true;
    }return flag;}

    /**
     * Listens for the "broad_wx" action, which MyBroad handles.
     */
    private void registerWxReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("broad_wx");
        wxReceiver = new MyBroad();
        mActivity.registerReceiver(wxReceiver, filter);
    }


    /**
     * isAfterShare is checked first: while it names this activity, every broadcast counts as a
     * WeChat share success. Otherwise a "weChatTags" extra of "login" reloads the stored
     * articleUrl.
     */
    public class MyBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broad_wx")) {
                if (isAfterShare.equals("ArticalDetailActivity")){
                    afterShare(shareLogId,"weixin");
                }else if (intent.getStringExtra("weChatTags")!=null &&intent.getStringExtra("weChatTags").equals("login")){
                    webView.loadUrl(articleUrl);
                }
            }
        }
    }

    /**
     * Empty input shows a toast. Mode 0, before any "pop", sends nothing. The mode is not reset
     * after sending, so later sends repeat the same kind; mode 2 keeps replyId until the next
     * "pop".
     */
    @Override
    public void onSendButtonClicked(String commInfo) {
        String input=  checkInput(commInfo);
        if (CommonUtils.isNull(input)){
            showCustomToast("输入不能为空");
        }else  if (commentMode==1){
            // Concatenating with "" turns the article number into a string, giving "null" if it is
            // missing.
            getPresenter().submitComment(""+directoryNumber,input);
            replyId=0;
        }else if (commentMode==2) {
            getPresenter().submitReply(replyId,input);
        }
    }

    /**
     * The remaining keyboard callbacks are required by the listener interface and do nothing here.
     */
    @Override
    public void onInputTextChanged(String width) { }

    @Override
    public void onUserDefEmoticonClicked(String msg, String option) { }

    @Override
    public void onKeyboardHeightChanged(int selectCamera) { }

    /**
     * Reload repeats the onCreate online path; if still offline, it keeps the no-network page and
     * shows a toast.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.reload:
                if (CommonUtils.isNetworkConnected(this)) {
                    noNetPage.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);

                    loadArticle(directoryNumber);
                    initShareSdk();
                }else {
                    noNetPage.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);

                    showCustomToast(getResources().getString(R.string.meiwang));
                }
                break;
        }
    }

    /**
     * Flips the input panel between shown and hidden, so two "pop" calls in a row end with it
     * hidden again.
     */
    public void toggleInputPanel() {
        if (keyboardLayout.isLayoutVisible()) {
            keyboardLayout.hideLayout();
        } else {
            keyboardLayout.showLayout();
        }
    }
}
