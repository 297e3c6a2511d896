/*
 * Plays a tips video and lets the user collect it and share it to WeChat, Weibo and QQ. The
 * starting intent picks the mode: "eBook" plays a URL passed in the intent at once, with collect
 * and share hidden. Otherwise tipsNumber is sent to HomeApi, and the reply fills the title, cover,
 * video URL and collect icon; playback then waits for a tap on the play icon. Sharing first
 * fetches shareUrl and shareLogId, then shows a bottom dialog whose buttons go to share. Results
 * come back through the QQ listener, the Weibo callbacks or the "broad_wx" broadcast, and each
 * success calls afterShare with the platform name.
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
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ShareContentBean;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.StatusBarUtils;
import com.garnetro.bt.utils.dueekPlayer.StandardVideoController;
import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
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

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 视频播放页面
 */
public class TipsVideoActivity extends BaseActivity implements cn.hadcn.keyboard.media.MediaBean.MediaListener, WbShareCallback {
    /**
     * Player view; onDestroy releases it and then sets the field to null.
     */
    @BindView(R.id.player)
    IjkVideoView ijkVideoView;
    @BindView(R.id.play_icon)
    ImageView play_icon;
    @BindView(R.id.video_layout)
    FrameLayout video_layout;
    @BindView(R.id.icon_share)
    ImageView icon_share;
    @BindView(R.id.main_head)
    ImageView main_head;
    @BindView(R.id.icon_coll)
    ImageView icon_coll;
    @BindView(R.id.statusbar)
    View statusbar;

    /**
     * Built once in initVideoPlayer, but attached to the player only in playVideo, just before
     * start.
     */
    private StandardVideoController videoController;
    /**
     * Only saved into and restored from the state bundle under SEEK_POSITION_KEY.
     */
    private int seekPosition;

    /**
     * Set only in initFromNumber and sent by collect and fetchShareContent; in eBook mode it stays
     * null and the icons that use it are hidden.
     */
    private String tipsNumber;

    private String description;//提示
    private String title;//标题
    private String coverUrl;//videoImage
    /**
     * Filled by initEbookMode or by the tips reply; while CommonUtils.isNull reports it empty,
     * playVideo shows a toast instead of playing.
     */
    String videoUrl;
    /**
     * Last cover bitmap loaded for Weibo; it is kept between shares, so a failed load falls back
     * to the previous bitmap, or to null.
     */
    Bitmap shareImage;
    private String forWhich;//是否从电子书进入过来的
    /**
     * Holds the "tomain" extra, read in enableSliding; when it equals "tomain", leaving the screen
     * opens MainActivity.
     */
    private String jumpTarget;
    /**
     * Server share link with "&number=" and tipsNumber appended; the WeChat, Weibo and QQ messages
     * all use it.
     */
    private String shareUrl;
    private int shareScene = 0;// 可设置为WXSession（0，分享到微信会话），WXTimeline（1，分享到微信朋友圈），WXFavorite（2，添加到微信收藏）
    Dialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_video);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because initStatusBar resizes the bound statusbar view.
        initComponents();
        forWhich = getIntent().getStringExtra("forWhich");
        // A non-empty forWhich other than "eBook" does nothing here: no video URL is set and no
        // tips are loaded.
        if (!CommonUtils.isNull(forWhich)) {
            switch (forWhich) {
                case "eBook":
                    initEbookMode();
                    break;
            }
        } else {
            initFromNumber();
        }
    }

    @Override
    public boolean enableSliding() {
        //判断是否是首页进来的
        jumpTarget = getIntent().getStringExtra("tomain");
        // jumpTarget is assigned only here, so the back handling in onClick and onKeyDown sees it
        // only after this method has run; sliding is allowed only when the extra is absent.
        return jumpTarget == null;
    }

    private void initEbookMode() {
        // Collect and share are hidden because both send tipsNumber, which this mode never sets.
        icon_coll.setVisibility(View.GONE);
        icon_share.setVisibility(View.GONE);
        coverUrl = getIntent().getStringExtra("icon");
        videoUrl = getIntent().getStringExtra("url");
        playVideo();
    }

    private void initFromNumber() {
        tipsNumber = getIntent().getStringExtra("tipsNumber");
        loadTips(tipsNumber);
    }

    private void loadTips(String tipsNumber) {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // handleTipsResponse may touch views directly.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getTipsDetail(tipsNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleTipsResponse((ResponseBody) o);
                    }


                    // Expects data.tips with collection, tipsName, fileVideoUrl, tipsIntro and
                    // fileVideoConverUrl; a missing key throws JSONException, which is printed,
                    // and the fields read before it stay set.
                    public void handleTipsResponse(ResponseBody responseBody) {
                        try {
                            String data = responseBody.string();
                            if (!CommonUtils.isNull(data)) {
                                JSONObject object = new JSONObject(data);
                                JSONObject objData = object.getJSONObject("data");
                                JSONObject tips = objData.getJSONObject("tips");
                                String collection = tips.getString("collection");
                                // collection "1" shows the selected icon and "2" the plain one;
                                // any other value leaves the icon as the layout drew it.
                                if (collection.equals("1")) {
                                    icon_coll.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shoucang_sel));
                                } else if (collection.equals("2")) {
                                    icon_coll.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shoucang_));
                                }
                                title = tips.getString("tipsName");
                                if (!TextUtils.isEmpty(title)) {
                                    ijkVideoView.setTitle(title);
                                }
                                // Playback does not start here; the URL waits until play_icon is
                                // tapped.
                                videoUrl  = tips.getString("fileVideoUrl");
                                description = tips.getString("tipsIntro");
                                coverUrl = tips.getString("fileVideoConverUrl");
                                //获取底图
                                CommonUtils.GlideNormal(mActivity, coverUrl, main_head);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    private void initComponents() {
        // Order: status bar, share SDKs, player setup, then the receiver that onDestroy
        // unregisters.
        initStatusBar();
        initShareSdks();
        initVideoPlayer();
        registerBroadcast();
    }


    /**
     * 微信分享结果广播
     */
    private MyBroad broadReceiver;

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("broad_wx");//注册微信分享广播
        broadReceiver = new MyBroad();
        // Paired with unregisterReceiver in onDestroy.
        mActivity.registerReceiver(broadReceiver, filter);
    }

    private void initStatusBar() {
        StatusBarUtils.setTransparentStatusBar(this);
        ViewGroup.LayoutParams layoutParams = statusbar.getLayoutParams();
        // Gives the spacer view exactly the status-bar height, so the content starts below the now
        // transparent bar.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        statusbar.setLayoutParams(layoutParams);
    }

    private Tencent qqShareApi;
    private WbShareHandler weiboShareHandler;
    private IWXAPI wxApi;

    private void initShareSdks() {
        //初始化腾讯share
        qqShareApi = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        //初始化微博sdk
        weiboShareHandler = new WbShareHandler(this);
        weiboShareHandler.registerApp();
        //初始化微信sdk
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }


    private void initVideoPlayer() {
        videoController = new StandardVideoController(this);
        // The controller gets the tipsNumber extra read again from the intent, not the field,
        // which initFromNumber sets later.
        videoController.setTipsActivity(this, getIntent().getStringExtra("tipsNumber"));
        ijkVideoView.setPlayerConfig(new PlayerConfig.Builder()
                .enableCache()
                .build());
    }

    @OnClick({R.id.icon_back, R.id.play_icon, R.id.icon_share, R.id.icon_coll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_icon:
                playVideo();
                break;
            case R.id.icon_share:
                fetchShareContent();
                break;
            case R.id.icon_back:
                // The equality test runs only after the isNull check, so a missing extra just
                // finishes the activity.
                if (!CommonUtils.isNull(jumpTarget) && jumpTarget.equals("tomain")) {
                    IntentTo(MainActivity.class, false);
                    ActivityCollector.addActivity(this);
                }
                this.finish();
                break;
            case R.id.icon_coll:
                collect();
                break;
        }
    }

    public void collect() {
        // Toggles the server-side collection of these tips; the reply says which state now holds.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .collectTips(tipsNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleShareResponse((ResponseBody) o);
                    }


                    public void handleShareResponse(ResponseBody responseBody) {
                        try {
                            String data = responseBody.string();
                            JSONObject root = new JSONObject(data);
                            int code = root.getInt("code");
                            String msg = root.getString("msg");
                            // code 0 with data.collection 1 means the tips are now collected and
                            // the selected icon is shown; any other collection value means they
                            // were removed. code -1000 opens LoginActivity with login=finish, and
                            // any other code shows the server msg if there is one.
                            if (code == 0) {
                                JSONObject d = root.getJSONObject("data");
                                int c = d.getInt("collection");
                                if (c == 1) {
                                    showCustomToast("收藏成功");
                                    icon_coll.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shoucang_sel));
                                } else {
                                    showCustomToast("取消收藏");
                                    icon_coll.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shoucang_nor));
                                }
                            } else if (code == -1000) {
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                intent.putExtra("login", "finish");
                                startActivity(intent);
                            } else if (!CommonUtils.isNull(msg)) {
                                showCustomToast(msg);
                            }

                            System.out.print("ss");

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    private String shareLogId;

    public void fetchShareContent() {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .shareDirectory(6, tipsNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleShareResponse((ResponseBody) o);
                    }


                    public void handleShareResponse(ResponseBody responseBody) {
                        try {
                            String data = responseBody.string();
                            if (!CommonUtils.isNull(data)) {
                                Gson gson = new Gson();
                                ShareContentBean bean = gson.fromJson(data, ShareContentBean.class);
                                if (bean != null && bean.getCode() == 0) {
                                    // The dialog appears before shareLogId and shareUrl are set,
                                    // but both are assigned in this same main-thread callback,
                                    // before any tap can reach share. Example: url "x?a=1" with
                                    // tipsNumber "12" gives "x?a=1&number=12".
                                    showShareDialog();
                                    shareLogId = bean.getData().getShareUrl().getShareLogId();
                                    shareUrl = bean.getData().getShareUrl().getUrl() + "&number=" + tipsNumber;
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player here; onPause pauses it.
        ijkVideoView.resume();
    }

    @Override
    public void onBackPressed() {
        // 返回键在 onKeyDown 中处理
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // The player gets the back key first and may consume it for its own state; only when
            // it declines does the screen handle the key.
            if (keyCode == KeyEvent.KEYCODE_BACK && ijkVideoView.onBackPressed()) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // With tomain, MainActivity is opened and the key is consumed without finishing
                // here; otherwise the activity finishes and the key still goes on to super.
                if (!CommonUtils.isNull(jumpTarget) && jumpTarget.equals("tomain")) {
                    IntentTo(MainActivity.class, false);
                    ActivityCollector.addActivity(this);
                    return true;
                }
                this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo returns its share result as a new intent; the handler then calls the onWbShare
        // callbacks on this activity.
        weiboShareHandler.doResultIntent(intent, this);
    }

    private void showShareDialog() {
        // Marks this activity as the one whose WeChat result MyBroad should count; the marker is a
        // static field in BaseActivity.
        isAfterShare = "TipsVideoActivity";
        shareDialog = new Dialog(mActivity, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_share_dialog, null);
        shareDialog.setContentView(contentView);
        ImageView xinxiliu = (ImageView) contentView.findViewById(R.id.img_xinxiliu);
        initXinXiLiu(xinxiliu);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the content to full screen width; together with Gravity.BOTTOM this gives a
        // bottom sheet.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.show();
    }

    private void playVideo() {
        // The play icon is hidden and the video area shown even when the URL is missing.
        play_icon.setVisibility(View.GONE);
        video_layout.setVisibility(View.VISIBLE);
        try {
            if (CommonUtils.isNull(videoUrl)){
                showCustomToast("播放地址错误");
            }else{
                ijkVideoView.setUrl(videoUrl);
                // The controller is attached before start, so it is in place when playback begins.
                ijkVideoView.setVideoController(videoController);
                ijkVideoView.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ijkVideoView.pause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves seekPosition; onRestoreInstanceState reads it back under the same key.
        outState.putInt("SEEK_POSITION_KEY", seekPosition);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        seekPosition = savedInstanceState.getInt("SEEK_POSITION_KEY");
    }

    public void share(View view) {
        // Scene 0 sends to a WeChat chat and 1 to the timeline; after any button, even an unknown
        // id, the dialog is closed.
        switch (view.getId()) {
            case R.id.share_wechat:
                shareScene = 0;
                shareToWechat(shareScene);
                break;
            case R.id.share_frind:
                shareScene = 1;
                shareToWechat(shareScene);
                break;
            case R.id.share_sina:
                shareToWeibo();
                break;
            case R.id.share_qq:
                shareToQq();
                break;
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * 分享到微信
     */
    private void shareToWechat(int scene) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = description;
        // The thumbnail is the app icon scaled to 150×150, not the video cover; the unscaled
        // bitmap is recycled right after scaling.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.beitaiicon);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = CommonUtils.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        // No result comes back here; the WeChat reply arrives as the broad_wx broadcast that
        // MyBroad handles.
        wxApi.sendReq(req);
    }


    /**
     * 分享到微博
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
                // Runs off the main thread because buildImageObject blocks until Glide delivers
                // the bitmap.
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

    private ImageObject buildImageObject() {
        ImageObject imageObject = new ImageObject();
        try {
            // A blocking Glide load; Integer.MIN_VALUE for both sides asks for the original size.
            // On failure the exception is printed and shareImage keeps its previous value.
            shareImage = Glide.with(this).asBitmap().load(coverUrl).into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageObject.setImageObject(shareImage);
        return imageObject;
    }

    private TextObject buildTextObject() {
        TextObject textObject = new TextObject();
        textObject.text = buildShareText();
        textObject.title = "xxxx";
        textObject.actionUrl = shareUrl;
        return textObject;
    }

    private String buildTransaction(final String type) {
        // With type "webpage" the result is "webpage" followed by the currentTimeMillis digits; a
        // null type gives only the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private String buildShareText() {
        // Joined without spaces: description "Eggs" and shareUrl "x?n=12" give "Eggs#悦食家#x?n=12".
        return description + "#悦食家#" + shareUrl;
    }

    private WebpageObject buildWebpageObject() {
        WebpageObject mediaObject = new WebpageObject();
        // A new GUID for each message identifies this webpage object.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = description;
        mediaObject.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.beitaiicon));
        mediaObject.actionUrl = shareUrl;
        mediaObject.defaultText = "Webpage ";
        return mediaObject;
    }

    /**
     * QQ reports through this listener, both directly and through onActivityResult; only success
     * logs the share with afterShare under "qq".
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            showCustomToast("分享成功");
            afterShare(shareLogId, "qq");
        }

        @Override
        public void onError(UiError e) {
            showCustomToast("分享失败");
        }

        @Override
        public void onCancel() {
            showCustomToast("分享取消");
        }
    };


    private void shareToQq() {
        Bundle bundle = new Bundle();
        bundle.putString("targetUrl", shareUrl);
        bundle.putString("title", title);
        bundle.putString("imageUrl", coverUrl);
        bundle.putString("summary", description);
        qqShareApi.shareToQQ(this, bundle, qqShareListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 10103：QQ 分享的请求码
        if (10103 == requestCode && qqShareApi != null) {
            // Any other request code is ignored.
            qqShareApi.onActivityResultData(requestCode, resultCode, intent, qqShareListener);
        }
    }

    @Override
    public void onWbShareSuccess() {
        showCustomToast("分享成功");
        // Weibo success logs the share with the same shareLogId under "weibo".
        afterShare(shareLogId, "weibo");
    }

    @Override
    public void onWbShareCancel() {
        showCustomToast("分享取消");
    }

    @Override
    public void onWbShareFail() {
        showCustomToast("分享失败");
    }

    @Override
    public void onMediaClick(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ijkVideoView != null) {
            // The player is released and the field cleared, then the receiver registered in
            // initComponents is unregistered.
            ijkVideoView.release();
        }
        ijkVideoView = null;
        mActivity.unregisterReceiver(broadReceiver);
    }


    /**
     * 广播监听器
     */
    public class MyBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Counts a WeChat share only when the last share dialog was opened by this activity,
            // as marked in showShareDialog; the stored shareLogId then goes to afterShare under
            // "weixin".
            if (intent.getAction().equals("broad_wx") && BaseActivity.isAfterShare.equals("TipsVideoActivity")) {
                afterShare(shareLogId, "weixin");
            }
        }
    }
}
