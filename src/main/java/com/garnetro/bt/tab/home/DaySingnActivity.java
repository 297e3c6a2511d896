/*
 * Shows a server-provided daily sign image for a chosen day and lets the user share it to WeChat,
 * Weibo or QQ. onCreate binds the views, fixes the image zoom, sets up the three share SDKs and
 * the week calendar, then loads today's sign. Each load sends an eight-digit yyyyMMdd string to
 * loadSign, which keeps the returned icon URL, day text and id. loadImage then puts the image into
 * the long image view and into shareBitmap, the bitmap the WeChat and Weibo paths send and the QQ
 * path writes to a PNG before sharing. The share button first fetches share content, which opens a
 * bottom dialog and stores shareLogId; the success callbacks of each SDK, and a "broad_wx"
 * broadcast for WeChat, pass that id to afterShare.
 */
package com.garnetro.bt.tab.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.DaySignBean;
import com.garnetro.bt.tab.home.bean.ShareContentBean;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.shizhefei.view.largeimage.LargeImageView;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import noman.weekcalendar.WeekCalendar;
import noman.weekcalendar.listener.OnDateClickListener;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * Implements WbShareCallback so the Weibo handler can report the result of a share back to
 * onWbShareSuccess, onWbShareFail and onWbShareCancel.
 */
public class DaySingnActivity extends BaseActivity implements WbShareCallback {

    /**
     * The share icon stays unclickable until an image has loaded, so a share cannot start before
     * shareBitmap is set.
     */
    @BindView(R.id.icon_share)
    ImageView icon_share;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.tit)
    TextView tit;
    @BindView(R.id.weekCalendar)
    WeekCalendar weekCalendar;

    /**
     * Long, scrollable view for the sign image; it is hidden when the chosen day has no sign.
     */
    @BindView(R.id.fragDaySign)
    LargeImageView longImg;
    DateTime today;
    int year,month,day;
    String iconUrl,dayText;
    /**
     * signId is sent with the share-content request and appended to shareUrl; shareLogId comes
     * from that request's response and is handed to afterShare when a share succeeds.
     */
    private String signId,shareLogId;
    /**
     * Bitmap copy of the loaded image; it is the content of every share and is set to null when a
     * day has no sign.
     */
    Bitmap shareBitmap;
    Dialog shareDialog;
    private IWXAPI wxApi;
    /**
     * Written by saveShareImage and read by shareImageToQQ, so the QQ path must save before it
     * shares.
     */
    File saveDir;
    private Tencent tencentApi;
    private WbShareHandler weiboShareHandler;
    private String shareUrl;
    private MyBroad broadcastReceiver;
    double screenWidth,screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_singn);
        // Binding must come first because the init methods below use the bound views.
        ButterKnife.bind(this);
        initScreenAndImage();
        initShareAndCalendar();
        registerShareReceiver();
    }

    private void registerShareReceiver(){
        //注册微信广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broad_wx");
        broadcastReceiver = new MyBroad();
        // Registered on mActivity; onDestroy unregisters this same instance.
        mActivity.registerReceiver(broadcastReceiver, intentFilter);
    }

    private void initScreenAndImage() {
        screenWidth   = CommonUtils.getScreenWidth(this);
        screenHeight = CommonUtils.getScreenHeight(this);
        longImg.setEnabled(true);
        // Both bounds return 1, so the image always shows at its base scale and cannot be pinched
        // in or out, only scrolled.
        longImg.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {
            @Override
            public float getMinScale(LargeImageView view, int imageWidth, int imageHeight, float minScale) {
                return 1f;
            }

            @Override
            public float getMaxScale(LargeImageView view, int imageWidth, int imageHeight, float maxScale) {
                return 1f;
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo delivers the share result as a new intent to this activity; the handler reads it
        // and calls this activity's WbShareCallback methods.
        weiboShareHandler.doResultIntent(intent, this);
    }

    private void initShareAndCalendar() {
        //扩展库进行设置
        tencentApi=Tencent.createInstance("YOUR_QQ_APP_ID",getApplicationContext());
        weiboShareHandler = new WbShareHandler(this);
        weiboShareHandler.registerApp();

        icon_share.setClickable(false);
        today = new DateTime();
        //注册微信
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID",true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        Calendar calendar = Calendar. getInstance();
        year =calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the month number used in the title
        // and in the request date.
        month =calendar.get(Calendar.MONTH) + 1 ;
        day = calendar.get(Calendar.DATE);
        tit.setText(year+"年"+month+"月"+day+"日");
        weekCalendar.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onDateClick(DateTime dateTime, int index) {
                // A tapped day updates the title and loads that day's sign with the same yyyyMMdd
                // format as loadToday.
                if (!CommonUtils.isNull(dateTime.toString())){
                    String weekDate = updateTitleAndGetDate(dateTime);
                    loadSign(weekDate);
                }
            }
        });
        loadToday();
    }


    private void loadToday() {
        String day_str;
        // Pads single digits with a leading zero so the request string is always yyyyMMdd; for
        // example, month 3 and day 5 become "03" and "05" after the year.
        if (day==0|| day>=10){
            day_str = day + "";
        }else {
            day_str = "0" + day;
        }
        String month_str;
        if (month==0|| month>=10){
            month_str = month + "";
        }else {
            month_str = "0" + month;
        }
        loadSign(year + month_str + day_str);
    }

    private String updateTitleAndGetDate(DateTime dateTime) {
        // The Joda DateTime string starts with yyyy-MM-dd before the "T"; that part is split into
        // year, month and day for the title, and its dashes are removed for the request.
        String date = dateTime.toString().substring(0,dateTime.toString().indexOf("T"));
        String[] split = date.split("-");
        tit.setText(split[0]+"年"+split[1]+"月"+split[2]+"日");
        String weekDate = date.replaceAll("-", "");
        return weekDate;
    }

    private void loadSign(String dateStr) {
        showLoading();
        // The request runs on the IO scheduler and its results arrive on the main thread, so
        // onNext can update views directly.
        CommonUtils.getRetrofit().create(HomeApi.class).getFoodCalendarDetail(dateStr)
                .observeOn(AndroidSchedulers.mainThread())//指定 UI 线程处理完成时调用
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
                hideLoading();
                showCustomToast("加载失败");
            }

            @Override
            public void onNext(Object object) {
                parseResponse((ResponseBody) object);
            }

            public void parseResponse(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    if (!CommonUtils.isNull(json)){
                        DaySignBean daySignBean= new Gson().fromJson(json, DaySignBean.class);
                        if (daySignBean!=null){
                            // Any non-zero code hides the loading indicator here, so the -1000 and
                            // message branches below do not need to hide it themselves.
                            if (daySignBean.getCode()!=0) hideLoading();
                            if (daySignBean.getCode()==0){
                                // No sign for this day: the old day's values and bitmap are
                                // cleared so a later share cannot send the previous image, and
                                // sharing is turned off.
                                if (daySignBean.getData().getList()==null){
                                    iconUrl = null;
                                    dayText = null;
                                    signId = null;
                                    shareBitmap = null;
                                    icon_share.setClickable(false);
                                    longImg.setVisibility(View.INVISIBLE);
                                    showCustomToast("敬请期待");
                                    hideLoading();
                                }else {
                                    iconUrl = daySignBean.getData().getList().getIcon();
                                    dayText = daySignBean.getData().getList().getDay();
                                    signId = daySignBean.getData().getList().getId();
                                    // When there is an icon, the loading indicator stays up until
                                    // loadImage has shown the image; an empty icon URL ends
                                    // loading right away.
                                    if (!CommonUtils.isNull(iconUrl)){
                                        loadImage(iconUrl,daySignBean.getData().getList().getDirectoryType(),daySignBean.getData().getList().getDirectoryNumber());
                                    }else {
                                        hideLoading();
                                    }
                                }
                            }else if (daySignBean.getCode()==-1000){
                                // Code -1000 opens the login screen with a "login" extra of
                                // "finish", then shows the server message if there is one.
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                intent.putExtra("login", "finish");
                                startActivity(intent);
                                if (!CommonUtils.isNull(daySignBean.getMsg()))
                                    showCustomToast(daySignBean.getMsg());
                            }else if (!CommonUtils.isNull(daySignBean.getMsg())){
                                showCustomToast(daySignBean.getMsg());
                            }
                        }
                    }
                }catch (Exception e){
                    // A body that cannot be read or parsed only ends loading; the current image
                    // and share state stay as they were.
                    e.printStackTrace();
                    hideLoading();
                }
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //qq分享回调
        if (requestCode == 10103) {
            // Only request code 10103 is forwarded, and only once the Tencent instance exists; the
            // QQ SDK then reports the outcome to qqShareListener.
            if (tencentApi != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
            }
        }
    }

    private void loadImage(String icon_img, final int directoryType, final String directoryNumber) {
        // Glide loads the URL into a plain target instead of a view, so the drawable can go both
        // to the long image view and to the share bitmap.
        Glide.with(mActivity).load(icon_img).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> animation) {
                showResource(drawable, animation);
            }

            public void showResource(Drawable resource, Transition<? super Drawable> transition) {
                try {
                    // The bitmap is taken before the share icon is enabled, so the icon is never
                    // active without something to share.
                    shareBitmap = CommonUtils.drawableToBitmap(resource);
                    longImg.setImage(resource);
                    longImg.setVisibility(View.VISIBLE);
                    icon_share.setClickable(true);
                    hideLoading();
                    // A tap opens the linked detail screen only when the response gave both a
                    // non-zero type and a non-empty number.
                    if (directoryType != 0 && !CommonUtils.isNull(directoryNumber)){
                        longImg.setOnClickListener(view -> openDetail(directoryType, directoryNumber, view));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            final void openDetail(int directoryType, String directoryNumber, View view) {
                // Type 1 opens content details and type 3 opens an article, both with the extra
                // "directoryNumber"; type 2 opens a video with the extra "chiefNumber". Any other
                // type does nothing.
                if (directoryType == 1) {
                    Intent intent = new Intent(mActivity, ContentDetailActivity.class);
                    intent.putExtra("directoryNumber", directoryNumber);
                    startActivity(intent);
                }else if (directoryType == 2) {
                    Intent intent2 = new Intent(mActivity, VideoDetailActivity.class);
                    intent2.putExtra("chiefNumber", directoryNumber);
                    startActivity(intent2);
                }else if (directoryType == 3) {
                    Intent intent3 = new Intent(mActivity, ArticalDetailActivity.class);
                    intent3.putExtra("directoryNumber", directoryNumber);
                    startActivity(intent3);
                }
            }
        });
    }

    @OnClick({R.id.icon_back, R.id.icon_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.icon_share:
                // Sharing does not start right away: the share-content request must succeed first,
                // and that success opens the dialog.
                requestShareContent();
                break;
        }
    }

    private void showShareDialog() {
        // Marks this screen as the owner of the current share, so MyBroad only reacts to WeChat
        // results for shares started here.
        isAfterShare = "DaySingnActivity";
        shareDialog = new Dialog(mActivity, R.style.BottomDialog);
        View share = LayoutInflater.from(this).inflate(R.layout.bottom_share_dialog, null);
        shareDialog.setContentView(share);
        final ImageView qr_code = share.findViewById(R.id.img_xinxiliu);
        initXinXiLiu(qr_code);

        ViewGroup.LayoutParams layoutParams = share.getLayoutParams();
        // Makes the inflated sheet as wide as the screen; together with bottom gravity it shows as
        // a full-width bottom sheet.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        share.setLayoutParams(layoutParams);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        Window window = shareDialog.getWindow();
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.setGravity(Gravity.BOTTOM);
        shareDialog.show();
    }

    /**
     * Sends the image to the chosen channel by view id: 0 shares to a WeChat chat, 1 to the WeChat
     * timeline, Weibo gets the image only, and QQ first saves a file.
     */
    public void share(View view) {
        switch (view.getId()) {
            case R.id.share_wechat:
                shareToWeChat(0);
                break;
            case R.id.share_frind:
                shareToWeChat(1);
                break;
            case R.id.share_sina:
                shareToWeibo(false, true);
                break;
            case R.id.share_qq:
                // QQ needs a file on disk, so it runs only when a sign icon exists and its bitmap
                // has loaded; the QQ share then starts from saveImage.
                if (!CommonUtils.isNull(iconUrl)){
                    if (shareBitmap != null) {
                        saveShareImage(shareBitmap);
                    };
                }

                break;
        }
        // The dialog closes after any choice, even when the chosen channel sent nothing.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    private void shareImageToQQ(){
        try {
            // Builds the same path saveImage wrote to, and shares nothing if that path resolves
            // outside saveDir.
            File imageFile = new File(saveDir.getPath() + "/"+dayText+".png");
            if (!isInsideFolder(saveDir, imageFile)) {
                return;
            }
            Bundle params=new Bundle();
            params.putString("imageLocalUrl", imageFile.getPath());
            params.putInt("req_type", 5);
            tencentApi.shareToQQ(this, params, qqShareListener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //保存分享到本地sd
    public void saveShareImage(Bitmap bit) {
        try {
            // Uses external storage when it is mounted and the data directory otherwise, then adds
            // the app's own subfolder.
            boolean sdCardExist = isExternalStorageMounted();   //判断sd卡是否存在
            File sdDir = null;
            if (sdCardExist) {
                sdDir = Environment.getExternalStorageDirectory();   //获取跟目录
                saveDir=sdDir;
            } else {
                sdDir = Environment.getDataDirectory();
                saveDir=sdDir;
            }
            saveDir = new File(saveDir.getPath() + "/sampleapp/daytime/");
            // A plain file in the place of the folder is deleted so that mkdirs can create the
            // directory.
            if (!saveDir.isDirectory()) {
                saveDir.delete();
                saveDir.mkdirs();
            }
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
            // With no day text there is no file name, so nothing is saved and the QQ share never
            // starts.
            if (dayText!=null) {
                saveImage(saveDir.getPath(), dayText, bit);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void saveImage(String fileFolder, String fileName, Bitmap bitmap) {
        FileOutputStream b = null;
        boolean failed = false;
        try {
            File file = new File(fileFolder);
            if (!file.exists()) {
                file.mkdirs();// 创建文件夹
            }
            File fileMp4 = new File(fileFolder + "/" + fileName + ".png");
            // An existing file is not written again; failed stays false, so the QQ share still
            // goes ahead with the file already on disk.
            if (isInsideFolder(file, fileMp4) && !fileMp4.exists()) {
                b = new FileOutputStream(fileMp4);
                if (fileName != null && !"".equals(fileName)) {
                    failed = !bitmap.compress(Bitmap.CompressFormat.PNG, 100, b);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        } finally {
            try {
                if (b != null)
                    b.close();
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            }
            // The QQ share starts only if nothing threw and the stream closed; a bitmap that
            // failed to compress also blocks it.
            if (!failed) {
                shareImageToQQ();
            }
        }
    }
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        // The trailing separator makes a sibling folder that shares the name prefix fail the
        // check; for example, a day text of "../x" resolves to the parent folder, and that path
        // does not start with the base.
        String base = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    //判断是否有SD卡
    public boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    private void shareToWeibo(boolean isText, boolean isImage) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // The Weibo message carries only the image; the handler's callbacks then report the result
        // back to this activity.
        if (isImage) {
            weiboMessage.imageObject = createWeiboImage();
        }
        weiboShareHandler.shareMessage(weiboMessage, false);
    }
    private com.sina.weibo.sdk.api.ImageObject createWeiboImage() {
        com.sina.weibo.sdk.api.ImageObject imageObject = new com.sina.weibo.sdk.api.ImageObject();
        imageObject.setImageObject(shareBitmap);
        return imageObject;
    }

    private void shareToWeChat(int target) {
        // With no loaded bitmap the WeChat paths send nothing.
        if (shareBitmap != null) {
            WXImageObject wxImageObject = new WXImageObject(shareBitmap);
            WXMediaMessage mediaMessage = new WXMediaMessage();
            mediaMessage.mediaObject = wxImageObject;
            // WeChat needs a small preview as well as the full image, so a 150×150 copy is encoded
            // into thumbData.
            Bitmap thumb = Bitmap.createScaledBitmap(shareBitmap, 150, 150, true);
            mediaMessage.thumbData = CommonUtils.bmpToByteArray(thumb, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = makeTransaction(System.currentTimeMillis() + "");
            req.message = mediaMessage;
            // Target 0 sends to a single chat and 1 to the timeline; any other value leaves the
            // scene unset.
            if (target == 0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else if (target == 1) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            wxApi.sendReq(req);
        }
    }
    private String makeTransaction(String str) {
        // A non-null input gets the current time added to it; for example, "1000" at time 1000
        // gives "10001000".
        return (str == null) ? String.valueOf(System.currentTimeMillis()) : str + System.currentTimeMillis();
    }

    //微博分享回调
    @Override
    public void onWbShareSuccess() {
        // Reports the Weibo share to afterShare with the share-log id from the last share-content
        // request.
        showCustomToast("分享成功");
        afterShare(shareLogId, "weibo");
    }
    @Override
    public void onWbShareFail() {
        showCustomToast("分享失败");
    }
    @Override
    public void onWbShareCancel() {
        showCustomToast("分享取消");
    }

    //qq分享回调
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            showCustomToast("分享成功");
            afterShare(shareLogId, "qq");
        }

        @Override
        public void onError(UiError uiError) {
            showCustomToast("分享失败");
        }
        @Override
        public void onCancel() {
            showCustomToast("分享取消");
        }
    };

    //请求分享内容
    private void requestShareContent() {
        // Asks the server for share content for the current signId; the dialog appears only when
        // the response code is 0.
        CommonUtils.getRetrofit().create(HomeApi.class).shareDirectory(7,signId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
                showCustomToast("获取分享内容失败");
            }

            @Override
            public void onNext(Object object) {
                parseResponse((ResponseBody) object);
            }

            public void parseResponse(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    if (!CommonUtils.isNull(json)){
                        ShareContentBean shareContentBean= new Gson().fromJson(json, ShareContentBean.class);
                        if (shareContentBean!=null){
                            if (shareContentBean.getCode()==0){
                                showShareDialog();
                                // The log id and URL are kept for the channel callbacks; the URL
                                // gets the sign id added as a "number" query parameter.
                                shareLogId = shareContentBean.getData().getShareUrl().getShareLogId();
                                shareUrl = shareContentBean.getData().getShareUrl().getUrl()+"&number="+signId;
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        });
    }

    //微信分享结果广播
    public class MyBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to the "broad_wx" action, and only while showShareDialog has marked this
            // screen as the owner of the share.
            if (intent.getAction().equals("broad_wx") && isAfterShare.equals("DaySingnActivity")){
                afterShare(shareLogId, "weixin");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate.
        mActivity.unregisterReceiver(broadcastReceiver);
    }
}
