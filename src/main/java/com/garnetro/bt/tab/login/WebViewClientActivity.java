/*
 * Hosts a JavaScript-bridged web page and lets that page drive native screens, account data and
 * social sharing. initData builds the page address from intent extras and appends the phone key
 * and token only when the address is on one of the app's own servers. It then registers the bridge
 * handlers and loads the page; handlers that return a token or phone key apply the same server
 * check to the page currently shown. A share goes to the server first (requestShareData), whose
 * reply either fills the share fields and opens the share dialog or, for course and activity
 * shares, fetches a mini-program code image and opens a poster sheet. Taps then send a webpage, a
 * captured screenshot or a mini program to WeChat, QQ or Weibo, and the results come back through
 * MyBroad, qqShareListener and the Weibo callbacks. pendingJsCallback, hasPaid and isAfterShare
 * carry state from a handler to a later event, so the receiver stays registered from initData
 * until onDestroy.
 */
package com.garnetro.bt.tab.login;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.App;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.base.ServerUrl;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.ContentDetailActivity;
import com.garnetro.bt.tab.home.DaRenDetailActivity;
import com.garnetro.bt.tab.home.IntegrationCenterActivity;
import com.garnetro.bt.tab.home.ProductCashDeskActivity;
import com.garnetro.bt.tab.home.TipsVideoActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ShareContentBean;
import com.garnetro.bt.tab.home.eBusiness.EBusinessOriginDetailActivity;
import com.garnetro.bt.tab.home.eBusiness.ProductPlaceListActivity;
import com.garnetro.bt.tab.mine.CookBookCreateActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.MapUtils;
import com.bumptech.glide.Glide;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements WbShareCallback so the Weibo handler created in initData can report to
 * onWbShareSuccess, onWbShareCancel and onWbShareFail once onNewIntent passes it the returning
 * intent.
 */
public class WebViewClientActivity extends BaseActivity implements WbShareCallback {


    /**
     * Injected by ButterKnife in onCreate; every page load and every bridge call in both
     * directions goes through this view.
     */
    @BindView(R.id.webView)
    BridgeWebView webView;
    /**
     * Starts as the userId extra and is loaded as the page address. initData appends '?' or '&' so
     * key=value pairs can follow, and the text after its last '=' becomes inviteId.
     */
    String userUrl;
    // 微信分享
    private IWXAPI wxApi;

    /**
     * toMainFlag is the tomain extra read in enableSliding; when it equals "tomain", back and
     * close lead to MainActivity. number is the number extra, appended to both the page and share
     * links and returned by BTNative_ShareReport.
     */
    String toMainFlag, number;

    /**
     * inviteId is the text after the last '=' in the page address; a non-empty value makes general
     * share successes report through afterShare. shareLogId comes from each successful share-data
     * reply and is what afterShare receives.
     */
    String inviteId, shareLogId;
    @BindView(R.id.icon_guanbi)
    TextView icon_guanbi;
    @BindView(R.id.icon_share)
    ImageView icon_share;
    @BindView(R.id.wev_text)
    TextView wev_text;

    @BindView(R.id.sss)
    LinearLayout sss;

    float zoomScale = 0;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.gray_line)
    View gray_line;


    // 分享链接及页面地址
    String shareUrl, shareFlag, shareLink, webUrl, fromTag;
    /**
     * Title, description, thumbnail URL and link used by the webpage share paths; initData fills
     * them from intent extras, and requestShareData overwrites some of them for types 9, 10 and
     * 11.
     */
    private String shareTitle;
    private String shareContent;
    /**
     * Weibo image loaded from shareImageUrl by createWeiboImageObjectFromUrl; it keeps its last
     * value when a load fails.
     */
    private Bitmap shareImage;
    private String shareImageUrl;
    private String shareSubTitle;

    /**
     * At most one general share dialog is held here; showShareDialog dismisses a showing one
     * before creating the next.
     */
    Dialog shareDialog;
    /**
     * Last WeChat scene chosen for a webpage share: 0 for a chat and 1 for moments. The value is
     * used directly as the request scene.
     */
    private int shareType = 0;

    /**
     * Picks image mode (send screenshotBitmap) or webpage mode (send shareLink) in the click
     * handlers. requestShareData sets it false for types 10 and 11 and true for type 12.
     */
    private boolean withImage = false;
    /**
     * Screenshot of the share card or poster, rebuilt by captureScrollView. The WeChat image paths
     * send nothing while it is null.
     */
    private Bitmap screenshotBitmap;
    /**
     * Scroll view of the long-image card, set by fillShareCard and captured again by share.
     */
    private ScrollView shareScrollView;

    // qq
    private com.tencent.tauth.Tencent tencentApi;
    // weibo share
    private WbShareHandler weiboShareHandler;

    // 分享图片的保存目录
    File saveDir;
    /**
     * One slot shared by BTNative_GetToken and BTNative_Address, so whichever ran last owns it.
     * getMessage needs it to be non-null before pushing a fresh token, and onNewIntent answers it
     * with an address id.
     */
    private com.github.lzyzsd.jsbridge.CallBackFunction pendingJsCallback;
    private int titleColor;
    // 接收微信分享和登录结果的广播
    private MyBroad shareBroadcastReceiver;

    /**
     * Set just before the cashier screen opens; onResume clears it and calls the page's
     * BTH5_PayResult handler.
     */
    boolean hasPaid = false;
    /**
     * Mini-program code image decoded by loadShareQrCode and drawn into the poster by
     * showShareSheet. It keeps an earlier image if a later decode yields nothing.
     */
    private Bitmap qrCodeBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_client);
        // EventBus throws if the same subscriber registers twice, hence the check; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
        // initData reads the bound views, so it has to come after ButterKnife.bind.
        initData();
    }

    /**
     * Only the login_finish_token tag is handled. When a page has handed over a callback and the
     * current page is on one of the app's servers, the new token is pushed to the page's login
     * handler as {"token":"..."}; the page's reply is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(com.yalantis.ucrop.MessageEvent userLoginEvent) {
        if (userLoginEvent != null && !TextUtils.isEmpty(userLoginEvent.getTag()) && userLoginEvent.getTag().equals("login_finish_token")) {
            if (pendingJsCallback != null && isOwnServer(webView.getUrl())) {
                String token = "{\"token\":\"" + getToken() + "\"}";
                webView.callHandler("login", token, new com.github.lzyzsd.jsbridge.CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                });
            }
        }
    }


    @Override
    public boolean enableSliding() {
        // Reading the tomain extra here is the only place toMainFlag is assigned, and onClick and
        // onKeyDown consult it. Sliding back is allowed only when the extra is absent.
        toMainFlag = getIntent().getStringExtra("tomain");
        if (toMainFlag == null) {
            return true;
        } else {
            return false;
        }

    }

    // 初始化页面、分享配置及 JS 交互
    private void initData() {

        userUrl = getIntent().getStringExtra("userId");
        // LOAD_NO_CACHE makes the WebView fetch the page from the network rather than from its
        // cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        titleColor = getResources().getColor(R.color.white_ffffff);
        fromTag = getIntent().getStringExtra("tag");

        // Screens opened with the tag TryEatUseAndMyTryUse swap the close icon for a share icon.
        if (fromTag != null && fromTag.equals("TryEatUseAndMyTryUse")) {
            icon_guanbi.setVisibility(View.GONE);
            icon_share.setVisibility(View.VISIBLE);
            icon_share.setOnClickListener(new WebViewClickForwarderD(this));

        }


        // tencent api
        tencentApi = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // weibo
        weiboShareHandler = new WbShareHandler(this);
        // The handler is registered once here; shareImageToWeibo and shareWeibo both send through
        // it.
        weiboShareHandler.registerApp();
        // wechat
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // 分享标识
        shareFlag = getIntent().getStringExtra("share");
        // A missing share extra, or one equal to "0", is stored as "2".
        if (CommonUtils.isNull(shareFlag) || shareFlag.equals("0"))
            shareFlag = "2";

        // number is still null on this first pass, so it comes from the number extra.
        if (TextUtils.isEmpty(number)) {
            number = getIntent().getStringExtra("number");
        }


        if (!CommonUtils.isNull(userUrl)) {
            // lastIndexOf returns -1 when there is no '=', so from becomes 0 and inviteId is the
            // whole address; with ...?inviteId=42 it is 42.
            int from = userUrl.lastIndexOf("=") + 1;
            inviteId = userUrl.substring(from);
        }

        shareImageUrl = getIntent().getStringExtra("image");
        shareTitle = getIntent().getStringExtra("title");
        shareContent = getIntent().getStringExtra("content");
        shareUrl = getIntent().getStringExtra("shareUrl");
        shareSubTitle = getIntent().getStringExtra("subTitle");

        if (userUrl == null || userUrl.contains("?")) {
            userUrl = userUrl + "&";
        } else {
            userUrl = userUrl + "?";
        }

        // The share link gets the same '?' or '&' ending.
        if (shareUrl == null || shareUrl.contains("?")) {
            shareUrl = shareUrl + "&";
        } else {
            shareUrl = shareUrl + "?";
        }

        // The phone key and token go only to pages of the app's own server, never to another site.
        String webKeys = isOwnServer(userUrl) ? "phoneKey=" + getDivced() + "&" + "token=" + getToken() : "";
        // The share link is handed to other apps, so the same server check keeps the keys off a
        // link to another site.
        String shareKeys = isOwnServer(shareUrl) ? "phoneKey=" + getDivced() + "&" + "token=" + getToken() : "";
        if (number == null) {
            shareLink = shareUrl + shareKeys;
            webUrl = userUrl + webKeys;
        } else {
            webUrl = userUrl + webKeys + "&number=" + number;
            shareLink = shareUrl + shareKeys + "&share=true" + "&number=" + number;
        }


        //support javascript
        webView.getSettings().setJavaScriptEnabled(true);
        //set browser
        webView.getSettings().setDomStorageEnabled(true);


        // DefaultHandler answers bridge messages that name no registered handler.
        webView.setDefaultHandler(new com.github.lzyzsd.jsbridge.DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                try {
                    // Titles that are empty or begin with "1" or "page" are not shown, so the
                    // toolbar keeps its previous text.
                    if (!CommonUtils.isNull(title) && !title.startsWith("1") && !title.startsWith("page")) {
                        wev_text.setText(title);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });


        // 分享小程序
        webView.registerHandler("BTNative_ShareFriends", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {

                // A call inside isFastClick's window is dropped without answering the page.
                if (isFastClick()) {

                } else {

                    if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(data)) {
                        try {
                            // Needs the image, title, description and path keys. getString throws
                            // on any missing one, and the catch drops the share.
                            JSONObject userObj = new JSONObject(data);

                            String image = userObj.getString("image");
                            String title = userObj.getString("title");
                            String description = userObj.getString("description");
                            String url = userObj.getString("path");

                            // Sharing waits for the image to load; an empty image value shares
                            // nothing.
                            loadIconAndShareMiniProgram(image, title, description, url);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });


        // 打开分享面板
        webView.registerHandler("appShare", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
                // Opens the dialog in webpage mode using whatever share fields are current, which
                // start as the intent extras.
                showShareDialog(false, null);
            }
        });

        // 跳转登录页面
        webView.registerHandler("appLogin", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
                // The login screen is started with login=finish and no result is awaited. This
                // page learns the new token through getMessage or MyBroad.
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("login", "finish");
                startActivity(intent);
            }

        });


        // 跳转应用市场评价
        webView.registerHandler("BTNative_GotoComment", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {


                // Opens this app's store listing through the market scheme. startActivity throws
                // ActivityNotFoundException when no store app handles it; that is caught, and the
                // page gets no answer.
                Uri uri = Uri.parse("market://details?id=" + "com.garnetro.bt");

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                try {

                    startActivity(intent);

                } catch (Exception e) {

                }

            }

        });

        // 跳转绑定手机号
        webView.registerHandler("BTNative_BindMobile", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {

                // Opens ForgetPassWordActivity with the toBindPhone extra, marked as coming from
                // this screen.
                Intent intent = new Intent(mActivity, ForgetPassWordActivity.class);
                intent.putExtra("fromSettingActivity", "toBindPhone");
                intent.putExtra("webviewcliant","webviewcliant");
                startActivity(intent);

            }

        });

        // 邀请好友分享
        webView.registerHandler("BTNative_InviteFriends", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {

                try {
                    // Asks the server for share type 10 with number 004; the reply opens the
                    // general share dialog in webpage mode.
                    requestShareData(10, "004");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


        // 签到跳转
        webView.registerHandler("BTNative_GotoSign", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {

                IntentTo(IntegrationCenterActivity.class, false);
            }

        });

        // Types 1 to 6 open ArticalDetailActivity, ContentDetailActivity, VideoDetailActivity,
        // TipsVideoActivity, EBusinessOriginDetailActivity or DaRenDetailActivity, each given the
        // number under a different extra name. Other types and an empty number do nothing.
        webView.registerHandler("BTNative_SpecialRouter", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {

                try
                {
                    // A null payload throws here and is caught, as are malformed JSON and a
                    // missing type or number key.
                    if (!data.equals("")){
                        JSONObject userObj = new JSONObject(data);
                        int type = userObj.getInt("type");
                        String numberStr = userObj.getString("number");

                        if (!numberStr.equals("")){
                            Intent intent = null;
                            switch (type)
                            {
                                case 1:
                                    intent = new Intent(mActivity, ArticalDetailActivity.class);
                                    intent.putExtra("directoryNumber", numberStr);
                                    mActivity.startActivity(intent);
                                    break;
                                case 2:
                                    intent = new Intent(mActivity, ContentDetailActivity.class);
                                    intent.putExtra("directoryNumber", numberStr);
                                    mActivity.startActivity(intent);
                                    break;
                                case 3:
                                    intent = new Intent(mActivity, VideoDetailActivity.class);
                                    intent.putExtra("chiefNumber", numberStr);
                                    mActivity.startActivity(intent);
                                    break;
                                case 4:
                                    intent = new Intent(mActivity, TipsVideoActivity.class);
                                    intent.putExtra("tipsNumber", numberStr);
                                    mActivity.startActivity(intent);
                                    break;
                                case 5:
                                    intent = new Intent(mActivity, EBusinessOriginDetailActivity.class);
                                    intent.putExtra("proNumber", numberStr);
                                    mActivity.startActivity(intent);
                                    break;
                                case 6:
                                    intent = new Intent(mActivity, DaRenDetailActivity.class);
                                    intent.putExtra("chefNumber", ""+numberStr);
                                    mActivity.startActivity(intent);
                                    break;
                            }
                        }
                    }


                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }


            }

        });

        // 获取token
        webView.registerHandler("BTNative_GetToken", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
                // The token is filled in only for pages on the app's own servers; other pages get
                // {"token":""}. The callback is kept after replying so a later login can push a
                // fresh token through getMessage.
                String token = "{\"token\":\"" + (isOwnServer(webView.getUrl()) ? getToken() : "") + "\"}";
                callback.onCallBack(token);
                pendingJsCallback = callback;
            }

        });

        // 选择地址
        webView.registerHandler("BTNative_Address", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
                // Kept for onNewIntent, which replies {"addressId":"..."} when an intent arrives
                // with whereFrom set to placeId. This replaces any callback kept by
                // BTNative_GetToken.
                pendingJsCallback = callback;
                Intent intent = new Intent(WebViewClientActivity.this.getBaseContext(), ProductPlaceListActivity.class);
                intent.putExtra("TryUsePerfectInfoActivity", "webViewClientActivity");
                startActivity(intent);

            }

        });

        // 上传菜谱
        webView.registerHandler("BTNative_ToUploadRecipe", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
                Intent intent = new Intent(WebViewClientActivity.this.getBaseContext(), CookBookCreateActivity.class);
                startActivity(intent);

            }

        });

        // 获取phoneKey
        webView.registerHandler("BTNative_GetPhoneKey", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
                // Same server check as BTNative_GetToken: other pages get an empty phoneKey.
                callback.onCallBack("{\"phoneKey\":\"" + (isOwnServer(webView.getUrl()) ? getDivced() : "") + "\"}");
            }

        });

        // 获取版本号
        webView.registerHandler("BTNative_GetAppVersion", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
                callback.onCallBack("{\"appVersion\":\"" + getAppVersion() + "\"}");
            }

        });

        // 活动分享
        webView.registerHandler("BTNative_ActiveShare", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {

                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject userObj = new JSONObject(data);
                        // getInt throws for a missing or non-numeric id, which drops the share.
                        // The raw payload goes into shareJsonData, and the id as text becomes the
                        // number for share type 16.
                        int inviteTakeRecordId = userObj.getInt("inviteTakeRecordId");
                        String number = inviteTakeRecordId + "";
                        shareJsonData = data;

                        requestShareData(16, number);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });

        // 预约课程分享
        webView.registerHandler("BTNative_CourseShare", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {


                if (!TextUtils.isEmpty(data)) {
                    try {

                        JSONObject userObj = new JSONObject(data);
                        // The payload is kept so shareCourseImage can read courseNumber again
                        // later.
                        shareJsonData = data;

                        String courseNumber = userObj.getString("courseNumber");
                        requestShareData(17, courseNumber);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });

        // 调取拨打电话权限,并开始拨打电话
        webView.registerHandler("BTNative_Call", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {

                // The call starts only after CALL_PHONE is granted; on a denial a toast is shown
                // and the payload is never read.
                AndPermission.with(WebViewClientActivity.this).
                        permission(new String[]{Manifest.permission.CALL_PHONE}).
                        callback(new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, List<String> grantPermissions) {

                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                try
                                {
                                    // ACTION_CALL dials directly; a payload without phoneNumber
                                    // throws, and no call is placed.
                                    JSONObject jsonObject = new JSONObject(data);

                                    String phoneNumber = jsonObject.getString("phoneNumber");
                                    Uri uri = Uri.parse("tel:" + phoneNumber);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailed(int requestCode, List<String> deniedPermissions) {
                                showCustomToast("无法获取通话权限,请在前往设置中更改");
                            }
                        }).

                        start();


            }

        });

        // 唤起地图导航
        webView.registerHandler("BTNative_OpenMap", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {

                // Hands longitude, latitude and address to MapUtils.switchMapToGuide under the
                // keys gd_lng, gd_lat and destination. An empty payload or a missing key starts
                // nothing.
                Map<String, String> map = new HashMap<>();

                try
                {
                    if (!TextUtils.isEmpty(data))
                    {
                        JSONObject jsonObject = new JSONObject(data);

                        map.put("gd_lng", jsonObject.getString("longitude"));
                        map.put("gd_lat", jsonObject.getString("latitude"));
                        map.put("destination", jsonObject.getString("address"));
                        MapUtils.switchMapToGuide(WebViewClientActivity.this.getBaseContext(),
                                map);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }


            }

        });

        // 预约下单跳转到订单支付界面
        webView.registerHandler("BTNative_Pay", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {

                try
                {
                    JSONObject jsonObject = new JSONObject(data);

                    String orderNumber = jsonObject.getString("orderNumber");

                    if (!TextUtils.isEmpty(orderNumber))
                    {
                        // Set before the cashier starts so that onResume tells the page through
                        // BTH5_PayResult when this screen returns. An empty or missing orderNumber
                        // launches nothing.
                        hasPaid = true;
                        Intent intent = new Intent(WebViewClientActivity.this.getBaseContext(),
                                ProductCashDeskActivity.class);
                        intent.putExtra("fromMagazine", "yuyuekezhifu");
                        intent.putExtra("orderNumber", orderNumber);
                        startActivity(intent);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

        });

        // 长图分享
        webView.registerHandler("BTNative_ShareReport", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {

                // Replies at once with this screen's number field, which is the intent extra and
                // not the payload's value.
                callback.onCallBack("{\"number\":\"" + number + "\"}");


                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject userObj = new JSONObject(data);

                        // This local number hides the field and is the one sent as share type 12,
                        // the long-image share.
                        String number = userObj.getString("number");
                        if (!TextUtils.isEmpty(number)) {
                            requestShareData(12, number);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        });

        // 退出
        webView.registerHandler("BTNative_Exit", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {

                // Closes only this screen; no result is set.
                finish();
            }

        });

        // ProductDetail 商品详情
        webView.registerHandler("BTNative_ProductDetail", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {

                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject userObj = new JSONObject(data);

                        // Opens the same screen as BTNative_SpecialRouter type 5, but takes its
                        // key from productNumber.
                        String productNumber = userObj.getString("productNumber");

                        if (!TextUtils.isEmpty(productNumber)) {
                            Intent intent = new Intent(WebViewClientActivity.this.getBaseContext(), EBusinessOriginDetailActivity.class);
                            intent.putExtra("proNumber", productNumber);
                            startActivity(intent);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        });


        // The suffix is added to the default user agent before the first loadUrl, so the very
        // first request already carries it.
        String userAgent = webView.getSettings().getUserAgentString();
        Log.e("userAgent", " --- " + userAgent + " ---");
        userAgent += "; 示例应用";
        webView.getSettings().setUserAgentString(userAgent);
        webView.getSettings();
        // Loads the address built above, which holds the phone key and token only for the app's
        // own servers.
        webView.loadUrl(webUrl);


        // Registered after the page starts loading and unregistered in onDestroy; MyBroad reads
        // webView and the share fields.
        registerShareReceiver();
    }

    /** The app's own servers and pages as the code names them. */
    private static final String[] OWN_SERVERS = {"https://api.recipes.example", "http://page.example", "http://page.app.example",
            "https://page.sample-company.example", "https://page.sample-app.example", "https://page.shop.example"};

    /** Whether url is on one of the app's own servers, as ServerUrl points the app at them: its host and port, or its domain. */
    private static boolean isOwnServer(String url) {
        // A null or unparsable address gives a null page, every comparison then fails, and the
        // result is false.
        HttpUrl page = url == null ? null : HttpUrl.parse(url);
        for (String server : OWN_SERVERS) {
            // Each entry is passed through ServerUrl.of and parsed again on every call.
            HttpUrl own = HttpUrl.parse(ServerUrl.of(server));
            if (page != null && (own.topPrivateDomain() != null ? own.topPrivateDomain().equals(page.topPrivateDomain())
                    : own.host().equals(page.host()) && own.port() == page.port())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requests share type 11 with the number extra; as with type 10, the reply opens the general
     * dialog in webpage mode.
     */
    final void onInviteShareClick(View view) {
        requestShareData(11, number);
    }

    private void loadIconAndShareMiniProgram(String image, String title, String description, String url) {
        // With an empty image nothing is loaded or shared. A failed load also shares nothing,
        // since this target acts only on success.
        if (!TextUtils.isEmpty(image)) {
            Glide.with(WebViewClientActivity.this).asBitmap().load(image).into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    // The target is raw, so the bitmap arrives as Object and is cast.
                    onBitmapReady((Bitmap) resource, transition);
                }

                public void onBitmapReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                    try {
                        shareMiniProgram(title, description, bitmap, url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Last raw payload from BTNative_ActiveShare or BTNative_CourseShare. shareCourseImage reads
     * courseNumber from it, which only a course payload supplies; for any other payload getString
     * throws and the exception is caught.
     */
    private String shareJsonData;

    /**
     * Builds the poster sheet for share types 16 and 17 from the share-data reply and the code
     * image in qrCodeBitmap. The sheet appears only after its main image has loaded or failed, or
     * at once when there is no image URL; for any other type nothing shows it.
     */
    private void showShareSheet(ShareContentBean shareContentBean, int type) {

        // Marks the session so MyBroad reports a WeChat success for a course share through
        // afterShare.
        if (type == 17) {
            isAfterShare = "yuyueke_share";
        }
        Dialog mBottomSheetDialog = new Dialog(this, R.style.BottomDialog);

        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_share_wechat_circle, null);
        mBottomSheetDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // setContentView comes first because it gives contentView layout params; an inflated root
        // with no parent has none, and this line needs them to stretch the sheet to the full
        // screen width.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.setCanceledOnTouchOutside(true); // 外部点击取消

        mBottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        TextView cancel = (TextView) contentView.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new DialogClickListener(mBottomSheetDialog));
        // 朋友
        LinearLayout weChat = (LinearLayout) contentView.findViewById(R.id.btn_wechat);
        weChat.setOnClickListener(new WebViewShareClickListenerB(this, shareContentBean));

        // 朋友圈
        LinearLayout weChatCircle = (LinearLayout) contentView.findViewById(R.id.btn_circle);
        ScrollView scrollView = (ScrollView) contentView.findViewById(R.id.scrollView);


        if (type == 17) {
            try {

                // Type 17 shows the kechengzhuli section and hides xiyiye; type 16 does the
                // reverse.
                contentView.findViewById(R.id.kechengzhuli).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.xiyiye).setVisibility(View.GONE);

                ImageView imageView = (ImageView) contentView.findViewById(R.id.erweima);

                // Uses the code image that loadShareQrCode decoded just before this sheet opened.
                imageView.setImageBitmap(qrCodeBitmap);

                // 昵称
                TextView sb_diquName = (TextView) contentView.findViewById(R.id.sb_diquName);
                // Each field sits in its own try, so a missing part of the reply leaves that view
                // as laid out without stopping the rest.
                String nickName = shareContentBean.getData().getShareUrl().getShareNickName();
                if (!TextUtils.isEmpty(nickName)) {
                    sb_diquName.setText(nickName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                // 标题
                TextView text_intro = (TextView) contentView.findViewById(R.id.text_intro);
                String descriptionStr = shareContentBean.getData().getShareUrl().getTitle();
                if (!TextUtils.isEmpty(descriptionStr)) {
                    text_intro.setText(descriptionStr);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            try {

                // 价格
                TextView text_price = (TextView) contentView.findViewById(R.id.text_price);
                String price = shareContentBean.getData().getShareUrl().getPrice();
                if (!TextUtils.isEmpty(price)) {
                    // The price is shown after "¥ ", so 19.9 appears as ¥ 19.9.
                    text_price.setText("¥ " + price);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                // 用户头像
                ImageView head_round = (ImageView) contentView.findViewById(R.id.head_round);
                // Any null along the current-user chain is caught and leaves the avatar as laid
                // out.
                String userHead = App.getInstance().getCurrentUser().getData().getUser().getHeadUrl();
                if (!TextUtils.isEmpty(userHead)) {
                    CommonUtils.GlideCircle(getBaseContext(), userHead, head_round);
                } else {
                    Glide.with(getBaseContext())
                            .load(R.mipmap.icon_userpic_nologin)
                            .into(head_round);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 图片
            ImageView headImg = (ImageView) contentView.findViewById(R.id.head_img);
            String url = shareContentBean.getData().getShareUrl().getIcon();

            // Exactly one of success, failure or the empty-URL branch shows the sheet.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(getBaseContext()).asBitmap().
                        load(url).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        onBitmapReady((Bitmap) resource, transition);
                    }

                    public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        headImg.setImageBitmap(resource);

                        mBottomSheetDialog.show();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        mBottomSheetDialog.show();
                    }
                });
            } else {
                mBottomSheetDialog.show();
            }


        } else if (type == 16) {
            contentView.findViewById(R.id.kechengzhuli).setVisibility(View.GONE);
            contentView.findViewById(R.id.xiyiye).setVisibility(View.VISIBLE);

            // 二维码
            ImageView bottom_erweima = (ImageView) contentView.findViewById(R.id.bottom_erweima);
            // Type 16 shows the same code image in its bottom spot.
            bottom_erweima.setImageBitmap(qrCodeBitmap);

            // 用户头像
            ImageView headPortrait = (ImageView) contentView.findViewById(R.id.head);
            try {
                String url = shareContentBean.getData().getShareUrl().getUserHeading();
                if (!TextUtils.isEmpty(url)) {
                    CommonUtils.GlideCircle(getBaseContext(), url, headPortrait);
                } else {
                    Glide.with(getBaseContext())
                            .load(R.mipmap.icon_userpic_nologin)
                            .into(headPortrait);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // 背景图片
            ImageView imgBg = (ImageView) contentView.findViewById(R.id.img_bg);
            // A background URL holds the sheet back until the load ends, whether it succeeds or
            // fails.
            if (!TextUtils.isEmpty(shareContentBean.getData().getShareUrl().getBackground())) {
                Glide.with(getBaseContext()).asBitmap().
                        load(shareContentBean.getData().getShareUrl().getBackground()).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        onBitmapReady((Bitmap) resource, transition);
                    }

                    public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imgBg.setImageBitmap(resource);

                        if (mBottomSheetDialog != null) {
                            mBottomSheetDialog.show();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        mBottomSheetDialog.show();
                    }
                });
            } else {
                mBottomSheetDialog.show();
            }
        }


        weChatCircle.setOnClickListener(new ScrollViewClickListener(this, scrollView));
        weChat.setOnClickListener(new WebViewShareClickListenerA(this, shareContentBean));
    }


    /**
     * The view argument is not read; only the dialog is closed.
     */
    static final void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Shares the course as a mini-program card. The icon is loaded first, then the page at
     * appletSharePath is shared with number set to courseNumber from shareJsonData. An empty icon
     * URL or a failed load shares nothing.
     */
    final void shareCourseImage(ShareContentBean shareContentBean, View view) {
        try {
            String url = shareContentBean.getData().getShareUrl().getIcon();
            if (!TextUtils.isEmpty(url)) {
                Glide.with(WebViewClientActivity.this).
                        asBitmap().
                        load(url).
                        into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        onBitmapReady((Bitmap) resource, transition);
                    }

                    public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        String title = shareContentBean.getData().getShareUrl().getTitle() + "";
                        try {

                            String path = shareContentBean.getData().getShareUrl().getAppletSharePath();
                            JSONObject jsonObject = new JSONObject(shareJsonData);
                            String number = jsonObject.getString("courseNumber");
                            shareMiniProgramWithNumber(title, resource, path, number);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Captures the poster and sends it to WeChat moments (image type 1); a failed capture sends
     * nothing. The second argument is not read.
     */
    final void captureScreenshot(ScrollView shareScrollView, View mBottomSheetDialog) {
        screenshotBitmap = captureScrollView(shareScrollView);
        if (screenshotBitmap != null) {
            shareImageToWeChat(1);
        }
    }


    /**
     * Works like shareCourseImage, but the number comes from the reply's url field, and an error
     * while sharing is shown as a toast with its message.
     */
    final void shareWebpageFromIcon(ShareContentBean shareContentBean, View view) {
        try {

            String url = shareContentBean.getData().getShareUrl().getIcon();
            if (!TextUtils.isEmpty(url)) {

                Glide.with(WebViewClientActivity.this).asBitmap().load(url).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        onBitmapReady((Bitmap) resource, transition);
                    }

                    public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        String title = shareContentBean.getData().getShareUrl().getTitle() + "";
                        try {
                            String path = shareContentBean.getData().getShareUrl().getAppletSharePath();
                            String number = shareContentBean.getData().getShareUrl().getUrl();
                            shareMiniProgramWithNumber(title, resource, path, number);

                        } catch (Exception e) {

                            e.printStackTrace();
                            showCustomToast(e.getMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 请求分享二维码
    private void loadShareQrCode(int type, String number, ShareContentBean shareContentBean) {
        try {

            CommonUtils.getRetrofit().create(HomeApi.class).getWechatAppletCode(number, shareContentBean.getData().getShareUrl().getAppletSharePath(), 55).
                    observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
                @Override
                public void onNext(Object o) {

                    ResponseBody responseBody = (ResponseBody) o;
                    handleQrResponse(responseBody);

                }

                @Override
                public void onCompleted() {
                    try {
                        showShareSheet(shareContentBean, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable e) {
                    System.out.println("sss");
                    showCustomToast("分享失败");
                }

                public void handleQrResponse(ResponseBody o) {
                    try {
                        // Reads {"data":{"imgCode":"..."}} and decodes imgCode as base64 into
                        // qrCodeBitmap. An empty code or a parse failure leaves the previous
                        // bitmap in place.
                        String strResponse = o.string();
                        if (!CommonUtils.isNull(strResponse)) {


                            JSONObject jobj = new JSONObject(strResponse);
                            JSONObject dataObj = jobj.getJSONObject("data");
                            String imgCode = dataObj.getString("imgCode");
                            if (!TextUtils.isEmpty(imgCode)) {
                                qrCodeBitmap = CommonUtils.base64ToBitmap(imgCode);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    System.out.println("ssss");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 分享小程序
    private void shareMiniProgram(String title, String description, Bitmap icon, String url) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = url;            //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;                // 小程序消息desc

        Bitmap bitmap = icon;
        msg.thumbData = CommonUtils.bmpToByteArrayCompress(bitmap, 127);  // 小程序消息封面图片，小于128k

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The prefix names the share kind, and createTransaction appends the current time in
        // milliseconds.
        req.transaction = createTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;// 发送到会话
        wxApi.sendReq(req);
    }

    // 分享带 number 参数的小程序页面
    private void shareMiniProgramWithNumber(String title, Bitmap icon, String mPath, String number) {
        // Same request as shareMiniProgram, except that the path carries number and the title
        // doubles as the description; path pages/c with number 8 gives pages/c?number=8.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = mPath + "?number=" + number;            //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = title;                // 小程序消息desc

        Bitmap bitmap = icon;

        // 小程序消息封面图片，小于128k
        msg.thumbData = CommonUtils.bmpToByteArrayCompress(bitmap, 127);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送到会话
        wxApi.sendReq(req);
    }

    /**
     * Called after a share succeeds through QQ, Weibo or a WeChat broadcast for this screen. It
     * sends an empty payload and ignores the reply.
     */
    public void notifyShareSuccess() {// 告知h5分享成功
        webView.callHandler("getShare", "", new com.github.lzyzsd.jsbridge.CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    // 请求分享数据
    private void requestShareData(int type, String number) {

        CommonUtils.getRetrofit().
                create(HomeApi.class).
                shareDirectory(type, number).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {

                        ResponseBody responseBody = (ResponseBody) o;
                        handleShareResponse(responseBody);

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        showCustomToast("分享失败");
                    }

                    public void handleShareResponse(ResponseBody s) {
                        try {
                            String strResponse = s.string();
                            if (!CommonUtils.isNull(strResponse)) {

                                ShareContentBean shareContentBean = new Gson().fromJson(strResponse,
                                        ShareContentBean.class);
                                if (shareContentBean != null && shareContentBean.getCode() == 0) {

                                    // Kept for afterShare, which reports the channel of a later
                                    // successful share.
                                    shareLogId = shareContentBean.getData().getShareUrl().getShareLogId();
                                    if (type == 10 | type == 11) {// 直接分享
                                        withImage = false;
                                        // The dialog opens before the fields are overwritten. This
                                        // works because the share buttons read the fields when
                                        // tapped, not when the dialog is built.
                                        showShareDialog(false, null);

                                        try {
                                            shareLink = shareContentBean.getData().getShareUrl().getUrl();
                                            shareImageUrl = shareContentBean.getData().getShareUrl().getIcon();
                                            shareTitle = shareContentBean.getData().getShareUrl().getTitle();
                                            shareContent = shareContentBean.getData().getShareUrl().getContent();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } // 长图分享
                                    else if (type == 12) {
                                        // Image mode: the dialog fills the card from the reply,
                                        // and the screenshot is taken from that card.
                                        withImage = true;
                                        showShareDialog(true, shareContentBean);
                                    } else if (type == 9) {// 网页分享
                                        try {
                                            shareTitle = shareContentBean.getData().getShareUrl().getTitle();
                                            shareContent = shareContentBean.getData().getShareUrl().getContent();
                                            shareLink = shareContentBean.getData().getShareUrl().getUrl();
                                            showShareDialog(false, shareContentBean);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else if (type == 17) {
                                        loadShareQrCode(type, number, shareContentBean);

                                    } else if (type == 16) {
                                        loadShareQrCode(type, number, shareContentBean);

                                    }

                                } else {
                                    showCustomToast(shareContentBean.getMsg());
                                }

                            }
                            System.out.print("sss");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Shows the long-image card in the share dialog and fills it from the reply. The first
     * screenshot is taken when the top image arrives, since the card is incomplete until then;
     * share takes a new one on each tap.
     */
    private void fillShareCard(View contentView, ShareContentBean shareContentBean) {

        contentView.findViewById(R.id.lll_con).setVisibility(View.VISIBLE);

        shareScrollView = (ScrollView) contentView.findViewById(R.id.scroll_view_share);
        ImageView topTitImg = (ImageView) contentView.findViewById(R.id.top_tit_img);
        ImageView headImg = (ImageView) contentView.findViewById(R.id.head_img);
        TextView headName = (TextView) contentView.findViewById(R.id.head_name);
        TextView headIntro = (TextView) contentView.findViewById(R.id.head_intro);
        ImageView shareLogo = (ImageView) contentView.findViewById(R.id.share_logo);

        try {
            // 顶部图片
            ShareContentBean.ShareUrl shareUrl = shareContentBean.getData().getShareUrl();
            if (!TextUtils.isEmpty(shareUrl.getIcon())) {
                Glide.with(WebViewClientActivity.this).
                        load(shareUrl.getIcon()).
                        into(new SimpleTarget() {
                            @Override
                            public void onResourceReady(Object resource, Transition transition) {

                                onDrawableReady((Drawable) resource,transition);
                            }

                            public void onDrawableReady(Drawable resource, Transition<? super Drawable> transition) {
                                topTitImg.setImageDrawable(resource);

                                // Captures only after the drawable is set, so the picture includes
                                // it.
                                screenshotBitmap = captureScrollView(shareScrollView);
                            }
                        });
            }


            // 头像
            if (!TextUtils.isEmpty(shareUrl.getUserHeading())) {
                CommonUtils.GlideCircle(getBaseContext(), shareUrl.getUserHeading(), headImg);
            }

            // 姓名
            if (!CommonUtils.isNull(shareUrl.getShareNickName())) {
                headName.setText(shareUrl.getShareNickName() + "");
            }

            // 简介
            if (!TextUtils.isEmpty(shareUrl.getContent())) {
                headIntro.setText(shareUrl.getContent() + "");
            }

            // 底部logo
            if (!TextUtils.isEmpty(shareUrl.getCompanyLogo())) {
                Glide.with(WebViewClientActivity.this).
                        load(shareUrl.getCompanyLogo()).
                        into(shareLogo);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Draws the scroll view's whole content, not just the visible part, into a new bitmap as wide
     * as the view and as tall as its summed child heights. Width 1080 with one child of height
     * 2400 gives a 1080 x 2400 ARGB_8888 bitmap of 10,368,000 bytes. A zero width or height makes
     * createBitmap throw; that is caught, and null is returned.
     */
    private Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        try {
            // 获取scrollview实际高度
            for (int i = 0; i < scrollView.getChildCount(); i++) {

                h += scrollView.getChildAt(i).getHeight();

                // Children get a white background so transparent areas come out white rather than
                // clear.
                scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
            }

            // 创建对应大小的bitmap
            bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                    Bitmap.Config.ARGB_8888);

            final Canvas canvas = new Canvas(bitmap);
            scrollView.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    @OnClick({R.id.icon_back, R.id.icon_guanbi})
    public void onClick(View v) {
        switch (v.getId()) {
            // With tomain, MainActivity is started and this screen is added to ActivityCollector,
            // and the back step below still runs: the page goes back if it can, otherwise the
            // screen closes.
            case R.id.icon_back:

                if (!CommonUtils.isNull(toMainFlag) && toMainFlag.equals("tomain")) {
                    IntentTo(MainActivity.class, false);
                    ActivityCollector.addActivity(this);
                }

                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            // With tomain, the close icon only calls IntentTo with true; without it, the screen
            // finishes.
            case R.id.icon_guanbi:

                if (!CommonUtils.isNull(toMainFlag) && toMainFlag.equals("tomain")) {
                    IntentTo(MainActivity.class, true);
                } else {
                    finish();
                }
                break;
        }
    }

    // 打开分享界面
    private void showShareDialog(boolean withImage, ShareContentBean shareContentBean) {
        // Marks the session for MyBroad, so a WeChat share result is passed to the page and, when
        // inviteId is set, to afterShare.
        isAfterShare = "WebViewClientActivity";
        // WXEntryActivity hands a WeChat share result on only under this tag.
        EventBus.getDefault().postSticky(new com.yalantis.ucrop.MessageEvent("share_wechatafter"));
        // A dialog that is still showing is dismissed and dropped before the new one replaces it.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        shareDialog = new Dialog(mActivity, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_share_wechat_circle, null);

        LinearLayout shareWechat = (LinearLayout) contentView.findViewById(R.id.btn_wechat);
        shareWechat.setOnClickListener(new WebViewClickForwarderC(this));      // 微信分享


        // 朋友圈
        LinearLayout weChatCircle = (LinearLayout) contentView.findViewById(R.id.btn_circle);
        weChatCircle.setOnClickListener(new WebViewClickForwarderB(this)); // 朋友圈分享

        // 取消
        TextView cancel = (TextView) contentView.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new WebViewClickForwarderA(this));


        // The withImage argument, not the field, decides whether the card is filled;
        // requestShareData sets both to the same value for types 10, 11 and 12.
        if (withImage) {
            fillShareCard(contentView, shareContentBean);
        }


        // Setting the content first gives contentView the layout params that the width change
        // below reads.
        shareDialog.setContentView(contentView);

        ImageView img_xinxiliu = (ImageView) contentView.findViewById(R.id.img_xinxiliu);
        initXinXiLiu(img_xinxiliu);

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true); //外部点击取消
        shareDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation); //设置窗口弹出动画
        shareDialog.getWindow().setGravity(Gravity.BOTTOM); //设置窗口底部出现

        shareDialog.show();
    }

    /**
     * In image mode the screenshot goes to a WeChat chat only when one was captured; in webpage
     * mode shareLink goes to scene 0, a chat.
     */
    final void onWechatShareClick(View view) {
        if (withImage) {
            if (screenshotBitmap != null) {
                shareImageToWeChat(0);
            }
        } else {
            shareType = 0;
            shareWebpageToWeChat(shareType, 1);
        }
    }


    /**
     * Sends the webpage to moments, scene 1, even in image mode.
     */
    final void onFriendShareClick(View view) {
        shareType = 1;
        shareWebpageToWeChat(shareType, 2);
    }

    /**
     * Closes the dialog if it is showing; shareDialog itself stays and is replaced by the next
     * showShareDialog.
     */
    final void onCloseDialogClick(View view) {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    // 广播接收
    private void registerShareReceiver() {

        IntentFilter filter = new IntentFilter();
        // Only the broad_wx action is received.
        filter.addAction("broad_wx");

        shareBroadcastReceiver = new MyBroad();
        // Not exported: only this app's own senders (WXEntryActivity, LoginActivity) reach it; before
        // Android 13 a receiver registered here has no such flag.
        if (Build.VERSION.SDK_INT >= 33) {
            mActivity.registerReceiver(shareBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(shareBroadcastReceiver, filter);
        }
    }

    /**
     * Handles broad_wx carrying WeChat share and login results. A share result goes by
     * isAfterShare: for this screen it calls afterShare when inviteId is set and then tells the
     * page; for a course share it calls afterShare only. A login result is passed to the page's
     * login handler when the page is on the app's own servers.
     */
    public class MyBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broad_wx")) {
                if (intent.getStringExtra("weChatTags").equals("share")) {
                    if (isAfterShare.equals("WebViewClientActivity")) {
                        if (!CommonUtils.isNull(inviteId)) {
                            afterShare(shareLogId, "weixin");
                        }
                        notifyShareSuccess(); // 告知h5分享成功
                    } else if (isAfterShare.equals("yuyueke_share")) {// 预约课程分享
                        afterShare(shareLogId, "weixin");
                    }

                } else if (intent.getStringExtra("weChatTags").equals("login")) {
                    if (intent.getStringExtra("weiChatReturn") != null && isOwnServer(webView.getUrl())) {
                        // JSONObject.quote adds the quotes and escapes any quote or backslash in
                        // the token, so the payload stays valid JSON.
                        String token = "{\"token\":" + JSONObject.quote(intent.getStringExtra("weiChatReturn")) + "}";
                        webView.callHandler("login", token, new com.github.lzyzsd.jsbridge.CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                            }
                        });
                    }
                }

            }
        }
    }

    // 分享面板点击处理
    public void share(View view) {
        if (withImage) {
            screenshotBitmap = captureScrollView(shareScrollView);
        }

        switch (view.getId()) {
            case R.id.share_wechat: // 微信好友
                if (withImage) {
                    if (screenshotBitmap != null) { // 图片分享模式
                        shareImageToWeChat(0);
                    }
                } else { // 网页分享模式
                    shareType = 0;
                    shareWebpageToWeChat(shareType, 1);
                }
                break;
            case R.id.share_frind: // 微信圈
                if (withImage) {
                    if (screenshotBitmap != null) {
                        shareImageToWeChat(1);
                    }
                } else {
                    shareType = 1;
                    shareWebpageToWeChat(shareType, 2);
                }
                break;
            case R.id.share_sina: // 微博
                if (withImage) {
                    shareImageToWeibo(false, true);
                } else {
                    shareWeibo();
                }
                break;
            case R.id.share_qq: // qq
                if (withImage) {
                    if (screenshotBitmap != null) {
                        saveShareImage(screenshotBitmap, true);
                    }
                } else {
                    shareToQQ();
                }
                break;
        }

        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The returning intent goes to the Weibo handler first, which calls back onWbShareSuccess,
        // onWbShareCancel or onWbShareFail.
        weiboShareHandler.doResultIntent(intent, this);

        String fromPage = intent.getStringExtra("whereFrom");
        String placeId = intent.getStringExtra("placeId");
        intent.getStringExtra("getMyToken");
        // Only a kept callback can be answered. The reply is {"addressId":"..."} when whereFrom is
        // placeId and placeId is non-empty.
        if (pendingJsCallback != null) {
            if (!TextUtils.isEmpty(fromPage)) {
                if (fromPage.equals("placeId")) {
                    if (!TextUtils.isEmpty(placeId)) { // 返回地址id给h5 (选择地址)
                        String loginStr = "{\"addressId\":\"" + placeId + "\"}";
                        pendingJsCallback.onCallBack(loginStr);
                    }
                }
            }

        }
    }


    @Override
    protected void onDestroy() {
        // Drops the EventBus subscription from onCreate and the receiver from initData.
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so initData must have run.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mActivity.unregisterReceiver(shareBroadcastReceiver);
    }


    /**
     * Sends screenshotBitmap itself as the image, with a 150 x 150 scaled copy as the thumbnail;
     * type 0 goes to a chat and 1 to moments. Every caller checks that screenshotBitmap is not
     * null first.
     */
    private void shareImageToWeChat(int type) {
        WXImageObject imageObject = new WXImageObject(screenshotBitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        // 这里需要压缩， 需要将压缩后的bitmap赋值给thumbData
        msg.thumbData = CommonUtils.bmpToByteArray(Bitmap.createScaledBitmap(screenshotBitmap, 150, 150, true), true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp text is used as the prefix, so the id is two timestamps joined together.
        req.transaction = createTransaction(System.currentTimeMillis() + "");
        req.message = msg;
        if (type == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxApi.sendReq(req);
    }

    /**
     * Sends screenshotBitmap to Weibo when withImage is set.
     */
    private void shareImageToWeibo(boolean withText, boolean withImage) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (withImage) {
            weiboMessage.imageObject = createWeiboImageObject();
        }

        weiboShareHandler.shareMessage(weiboMessage, false);
    }

    private ImageObject createWeiboImageObject() {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(screenshotBitmap);
        return imageObject;
    }


    /**
     * Writes the picture as <shareTitle>.png under exampleapp/daytime, in external storage when it
     * is mounted and otherwise under the data directory. Nothing is written or shared when
     * shareTitle is null.
     */
    public void saveShareImage(Bitmap pBitmap, boolean isShareImgQQ) {
        try {
            // check if exist sdcard
            if (isSdCardMounted()) {
                saveDir = Environment.getExternalStorageDirectory();
            } else {
                saveDir = Environment.getDataDirectory();
            }

            saveDir = new File(saveDir.getPath() + "/exampleapp/daytime/");

            // A plain file standing where the folder should be is deleted so the folder can be
            // created.
            if (!saveDir.isDirectory()) {
                saveDir.delete();
                saveDir.mkdirs();
            }
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
            if (shareTitle != null) {
                // 保存到本地
                saveBitmapToFile(saveDir.getPath(), shareTitle + "", pBitmap, isShareImgQQ);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Writes bitmap as a full-quality PNG at <path>/<fileName>.png. The finally block runs on
     * every path, including the early return for an existing file and a failed write, and either
     * shares the file to QQ or shows the download toast.
     */
    public void saveBitmapToFile(String path, String fileName, Bitmap bitmap, boolean isShareImgQQ) {
        FileOutputStream fos = null;
        try {
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File myFile = new File(path + "/" + fileName + ".png");
            if (myFile.exists()) { // 已存在时不再写入，分享或提示由 finally 完成
                return;

            }
            fos = new FileOutputStream(myFile);
            // With an empty name the file is created but left empty.
            if (fileName != null && !"".equals(fileName)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isShareImgQQ) {
                shareLocalImageToQQ();
            } else {
                showCustomToast("图片下载完成");
            }
        }
    }

    private void shareLocalImageToQQ() {
        try {
            Bundle params = new Bundle();
            // Must build the same path as saveShareImage and saveBitmapToFile, since QQ reads the
            // image from this local file.
            params.putString("imageLocalUrl", saveDir.getPath() + "/" + shareTitle + ".png");
            // 分享类型
            params.putInt("req_type", 5);
            tencentApi.shareToQQ(this, params, qqShareListener); // 分享回调
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 微信网页分享
    private void shareWebpageToWeChat(int where, int type) {

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareLink;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (type == 1) {
            msg.title = shareTitle;
        } else if (type == 2) {
            msg.title = shareTitle;
        }

        msg.description = shareContent;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.beitaiicon);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        // The full-size icon is recycled once the scaled copy exists.
        bmp.recycle();
        msg.thumbData = CommonUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("webpage");
        req.message = msg;
        req.scene = where;
        wxApi.sendReq(req);
    }


    /**
     * webpage becomes webpage followed by the current milliseconds; null gives the milliseconds
     * alone.
     */
    private String createTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * In webpage mode Weibo gets a link card, text and the remote share image together.
     */
    private void shareWeibo() {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.mediaObject = createWebpageObject();
        weiboMessage.textObject = createTextObject();
        weiboMessage.imageObject = createWeiboImageObjectFromUrl();
        weiboShareHandler.shareMessage(weiboMessage, false);
    }

    // Weibo
    private WebpageObject createWebpageObject() {
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.identify = Utility.generateGUID();
        webpageObject.title = shareTitle;
        webpageObject.description = shareContent;

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.beitaiicon);
        webpageObject.setThumbImage(bitmap);
        webpageObject.actionUrl = shareLink;
        webpageObject.defaultText = "Webpage ";
        return webpageObject;
    }

    private ImageObject createWeiboImageObjectFromUrl() {
        ImageObject imageObject = new ImageObject();
        try {
            // Integer.MIN_VALUE is Glide's original-size value, and get() waits for the load. On
            // failure the exception is caught and shareImage keeps its earlier value.
            shareImage = (Bitmap) Glide.with(WebViewClientActivity.this).asBitmap().load(shareImageUrl).into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageObject.setImageObject(shareImage);
        return imageObject;
    }

    private TextObject createTextObject() {
        TextObject textObject = new TextObject();
        String text = buildShareText();
        textObject.text = text;
        textObject.title = "xxxx";
        textObject.actionUrl = shareLink;
        return textObject;
    }

    /**
     * Content Hi with link L gives Hi#示例应用#L.
     */
    private String buildShareText() {
        StringBuffer sb = new StringBuffer();
        sb.append(shareContent);
        sb.append("#示例应用#");
        sb.append(shareLink);
        return sb.toString();
    }

    /**
     * 分享到QQ
     */
    private void shareToQQ() {

        // QQ gets the link, title, remote image URL and summary; results arrive at
        // qqShareListener.
        Bundle params = new Bundle();
        params.putString("targetUrl", shareLink);
        params.putString("title", shareTitle);
        params.putString("imageUrl", shareImageUrl);
        params.putString("summary", shareContent);
        tencentApi.shareToQQ(this, params, qqShareListener); // 分享回调

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10103 is passed to the QQ SDK, which then calls qqShareListener.
        if (requestCode == 10103) {
            if (tencentApi != null) {
                com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
            }
        }
    }

    // QQ 分享回调
    com.tencent.tauth.IUiListener qqShareListener = new com.tencent.tauth.IUiListener() {

        @Override
        public void onComplete(Object o) {
            // A QQ success tells the page and, when inviteId is set, reports qq to afterShare.
            showCustomToast("分享成功");
            notifyShareSuccess();
            if (!CommonUtils.isNull(inviteId)) {
                afterShare(shareLogId, "qq");
            }
        }

        @Override
        public void onError(com.tencent.tauth.UiError uiError) {
            showCustomToast("分享失败" + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            showCustomToast("分享取消");
        }
    };

    // weibo callback
    @Override
    public void onWbShareSuccess() {
        // Same steps as a QQ success, reported as weibo.
        showCustomToast("分享成功");
        notifyShareSuccess();
        if (!CommonUtils.isNull(inviteId)) {
            afterShare(shareLogId, "weibo");
        }

    }

    @Override
    public void onWbShareCancel() {
        showCustomToast("分享取消");
    }

    @Override
    public void onWbShareFail() {
        showCustomToast("分享失败");
    }

    // handle the back event
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key is handled. With tomain, MainActivity opens and the key is consumed.
        // Otherwise the page goes back and consumes the key, or at the first page the screen
        // finishes and false is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (!CommonUtils.isNull(toMainFlag) && toMainFlag.equals("tomain")) {
                IntentTo(MainActivity.class, false);
                ActivityCollector.addActivity(this);
                return true;
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    finish();
                }
            }
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking is paired: onResume here and onPause below.
        MobclickAgent.onResume(this);
        // Clearing the flag first makes the page hear BTH5_PayResult once per payment launch, not
        // on every resume.
        if (hasPaid) {
            hasPaid = false;
            webView.callHandler("BTH5_PayResult", "", new com.github.lzyzsd.jsbridge.CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    System.out.println("sss");
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
