/*
 * Fetches share content for an item, builds a bottom-sheet poster dialog from it, and sends the
 * result to WeChat through the Open SDK. The constructor starts a chain: initShareContent stores
 * the share fields, then getErWeiMaData loads the applet code image. The dialog is built once a
 * code image is in base64Bitmap; for type 13 that image is a QR code generated locally from the
 * share URL. Network and encoding work runs off the main thread, and the callbacks that touch
 * views are delivered on the main thread. The dialog's buttons share either a screenshot of the
 * poster to the timeline, or a mini program or web page card to a chat.
 */
package com.garnetro.bt.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ShareContentBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouwei.blurlibrary.EasyBlur;

import java.io.ByteArrayOutputStream;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;


public class ShareUtils {

    /**
     * Context for the WeChat API, toasts, layout inflation, Glide loads and resources; the
     * instance keeps it for as long as it lives.
     */
    private Activity mActivity;
    /**
     * Filled from the share response together with shareUrl.
     */
    String shareLogId;
    /**
     * shareIcon, shareName, shareIntro and shareUrl are read only by the type 13 chat button,
     * which shares them as a web page card.
     */
    private String shareIcon;
    private String shareName;
    private String shareIntro;
    String shareUrl;
    /**
     * Created in the constructor before any request starts, and every send in this class goes
     * through it.
     */
    private IWXAPI api;
    /**
     * Only assigned here, so the mini program and web page sends always use the chat (session)
     * scene.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    /**
     * Side length in pixels of the square thumbnails built for image and web page shares.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Poster screenshot from the most recent timeline click; shareImgToWeChat reads it, so it must
     * be assigned first.
     */
    private Bitmap shareBitmap;
    /**
     * Code image drawn into the poster, written either by getErWeiMaData (decoded from base64) or
     * by toGetErWeiMa (generated QR). It must be set before showBottomDialog runs; if nothing
     * arrived it is still null and the code ImageView shows nothing.
     */
    private Bitmap base64Bitmap;
    private String shareSubTitle;
    private String shareData;

    /**
     * Both requests are asynchronous, so the constructor returns before any dialog appears; the
     * API handle exists before the first response can lead to a send.
     */
    public ShareUtils(Activity pActivity, int shareType, String id) {
        this.mActivity = pActivity;
        initWeChatShare();
        initShareContent(shareType, id);
    }

    private void initWeChatShare() {
        // Only creates the API handle with the app id; nothing is sent here.
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");//微信开放平台申请到的app_id
    }


    private void initShareContent(final int type, final String id){

        // The request runs on the IO scheduler and results arrive on the main thread, which onNext
        // needs because it may show a toast.
        CommonUtils.getRetrofit()
                .create(HomeApi.class)
                .shareDirectory(type, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<okhttp3.ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only printed, so no dialog appears and the fields
                        // stay unset.
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(okhttp3.ResponseBody json) {
                       try{
                           // Reads the response body as a string; a body can be read only once.
                           String string = json.string();
                           if(!CommonUtils.isNull(string)){
                               ShareContentBean shareContentBean = new Gson().fromJson(string, ShareContentBean.class);
                               // Only a response with code 0 continues. Any null along the
                               // data.shareUrl chain throws into the catch below, which ends the
                               // flow with no dialog.
                               if (shareContentBean!=null && shareContentBean.getCode()==0){
                                   shareLogId = shareContentBean.getData().getShareUrl().getShareLogId();
                                   shareUrl = shareContentBean.getData().getShareUrl().getUrl();
                                   shareIcon = shareContentBean.getData().getShareUrl().getIcon();
                                   shareName = shareContentBean.getData().getShareUrl().getTitle();
                                   shareIntro = shareContentBean.getData().getShareUrl().getContent();
                                   getErWeiMaData(type, id, shareContentBean);
                               }else if (!TextUtils.isEmpty(shareContentBean.getMsg())){
                                   // A non-zero code with a message shows it as a short toast,
                                   // which is then also handed to VdsAgent.
                                   Toast toast = Toast.makeText(mActivity, shareContentBean.getMsg(), Toast.LENGTH_SHORT);
                                   toast.show();
                                   VdsAgent.showToast(toast);
                               }
                           }
                           System.out.print("sss");
                       }catch (Exception e){
                           e.printStackTrace();
                       }
                    }
                });
    }


    /**
     * Second request: fetches the applet code image for the id and the applet share path, passing
     * 55 as the third argument.
     */
    private void getErWeiMaData(final int type, final String id, final ShareContentBean shareContentBean){

        // The outer try catches exceptions thrown while the request is being built, such as a null
        // in the shareUrl chain before the call is made.
        try{
            CommonUtils.getRetrofit()
                    .create(HomeApi.class)
                    .getWechatAppletCode(id,shareContentBean.getData().getShareUrl().getAppletSharePath(),55)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                            try{
                                // onCompleted runs after onNext, so for non-13 types base64Bitmap
                                // is already decoded when the dialog is built. Type 13 is skipped
                                // here because toGetErWeiMa shows the dialog after it encodes its
                                // QR code.
                                if (type!=13){
                                    showBottomDialog(shareContentBean,type);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error neither onCompleted nor the QR path runs, so no dialog is
                            // shown.
                            System.out.println("sss");
                        }

                        @Override
                        public void onNext(ResponseBody json) {
                            try{
                                String string = json.string();
                                if(!CommonUtils.isNull(string)){
                                    // Expects a body shaped like {"data":{"imgCode":"..."}}. A
                                    // missing key throws JSONException, which is caught; the
                                    // stream still completes, so for non-13 types the dialog is
                                    // shown without a code image.
                                    JSONObject jsonObject = new JSONObject(string);
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    String imgStr = data.getString("imgCode");
                                    if (!TextUtils.isEmpty(imgStr)){
                                        // For type 13 a non-empty imgCode only gates the flow; the
                                        // poster instead shows a QR code encoding the share URL.
                                        if (type==13){
                                            String url = shareContentBean.getData().getShareUrl().getUrl();
                                            toGetErWeiMa(url, shareContentBean,type);
                                        }else {
                                            base64Bitmap = CommonUtils.base64ToBitmap(imgStr);
                                        }
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            System.out.println("ssss");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    private void toGetErWeiMa(String url,final ShareContentBean shareContentBean,final int type) {
        // The QR side is CommonUtils.dpToPixel applied to 125 for this activity, and it is used
        // for both width and height, so the code is square.
        final int hei = (int) CommonUtils.dpToPixel(125,mActivity);
        // The encoding in map runs on the computation scheduler; the bitmap is delivered on the
        // main thread, where it is stored and the dialog is built.
        Observable.just(url)
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String s) {
                        return new com.github.yoojia.qrcode.qrcode.QRCodeEncoder.Builder()
                                .width(hei)
                                .height(hei)
                                .paddingPx(0)
                                .marginPt(3)
                                .build()
                                .encode(s);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }


                    @Override
                    public void onNext(Bitmap bitmap) {
                        base64Bitmap = bitmap;
                        showBottomDialog(shareContentBean,type);
                    }
                });

    }

    /**
     * 微信分享的底部弹框
     *
     */
    private void showBottomDialog(final ShareContentBean shareContentBean,final int type) {

        // For type 17, records the share on BaseActivity's static isAfterShare field before any
        // view is built.
        if (type==17){
            BaseActivity.isAfterShare = "yuyueke_share";
        }

        final Dialog bottomDialog = new Dialog(mActivity, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_share_wechat_circle, null);
        bottomDialog.setContentView(contentView);
        // After setContentView the view carries the window's layout params; the width is set to
        // the display width in pixels so the sheet spans the whole screen at the bottom.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        TextView cancale = (TextView) contentView.findViewById(R.id.btn_cancel);

        cancale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });

        LinearLayout friendLin = (LinearLayout) contentView.findViewById(R.id.btn_wechat);
        LinearLayout circleLin = (LinearLayout) contentView.findViewById(R.id.btn_circle);

        // This ScrollView holds the poster, and the timeline button captures it as the shared
        // image.
        final ScrollView scrollView = (ScrollView) contentView.findViewById(R.id.scrollView);

        // Poster types: these show the code-and-nickname block, fill in texts and the cover, and
        // are the only path in this method that calls show().
        if (type==17||type==1||type==2||type==15||type == 18||type == 13||type == 19) {
             // Kept in its own try so that missing nickname data does not stop the cover and texts
             // from being bound.
             try{
                 contentView.findViewById(R.id.kechengzhuli).setVisibility(View.VISIBLE);
                 contentView.findViewById(R.id.xiyiye).setVisibility(View.GONE);
                 ImageView erweima = (ImageView) contentView.findViewById(R.id.erweima);
                 erweima.setImageBitmap(base64Bitmap);

                 //绑定分享昵称
                 TextView diquName = (TextView) contentView.findViewById(R.id.sb_diquName);
                 String nickNameText = shareContentBean.getData().getShareUrl().getShareNickName();
                 if (!TextUtils.isEmpty(nickNameText)){
                     diquName.setText(nickNameText);
                 }

             }catch (Exception e){
                 e.printStackTrace();
             }
            //绑定内容
            String coverImg = "";
            TextView introName = (TextView) contentView.findViewById(R.id.text_intro);
            try{
                coverImg = shareContentBean.getData().getShareUrl().getTitle();
                if (!TextUtils.isEmpty(coverImg)){
                    introName.setText(coverImg);
                    TextPaint introPaint = introName.getPaint();
                    introPaint.setFakeBoldText(true);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            final  ImageView head_img = (ImageView) contentView.findViewById(R.id.head_img);
            final  ImageView head_center_img = (ImageView) contentView.findViewById(R.id.head_center_img);
            final View view_mengceng = contentView.findViewById(R.id.mengceng);
            //绑定封面图
            String introUrl = shareContentBean.getData().getShareUrl().getIcon();
            // show() is called from onResourceReady, so the dialog appears only once the cover
            // bitmap has loaded and the poster is never shown without its cover.
            if (!TextUtils.isEmpty(introUrl)){
                Glide.with(mActivity)
                        .asBitmap()
                        .load(introUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                if (type==13){
                                    // Type 13 uses a blurred copy (radius 15, scale 10, fast
                                    // policy) as the background, puts the sharp original in the
                                    // centre view, and reveals the overlay view between them.
                                    Bitmap bitmap2=  EasyBlur.with(mActivity)
                                            .bitmap(bitmap)
                                            .radius(15)
                                            .scale(10)
                                            .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                                            .blur();
                                    head_center_img.setImageBitmap(bitmap);
                                    head_img.setImageBitmap(bitmap2);
                                    view_mengceng.setVisibility(View.VISIBLE);

                                }else {
                                    head_img.setImageBitmap(bitmap);
                                }
                                bottomDialog.show();
                                VdsAgent.showDialog(bottomDialog);
                            }
                        });
            }else{
                // With no cover URL, a bundled placeholder image is shown and the dialog opens at
                // once.
                head_img.setImageResource(R.mipmap.home_banner_zwt);
                bottomDialog.show();
                VdsAgent.showDialog(bottomDialog);
            }

            TextView text_price = (TextView) contentView.findViewById(R.id.text_price);
            try{
                TextView text_support_for_you = (TextView) contentView.findViewById(R.id.text_support_for_you);
                TextView erweima_right_text = (TextView) contentView.findViewById(R.id.erweima_right_text);
                // Keeps the extra line spacing at 1.0 and the spacing multiplier at 1.2 for the
                // two-line label.
                erweima_right_text.setLineSpacing(1.0f, 1.2f);//行间距
                String priceText = shareContentBean.getData().getShareUrl().getContent();

                // Types 1, 2 and 13 show the share content as grey text of up to five lines,
                // ending in an ellipsis. The label texts differ for type 13 and the other two.
                if (type==1||type==2||type==13){
                    if (!TextUtils.isEmpty(priceText)){
                        text_price.setText(priceText);
                        text_price.setMaxLines(5);
                        text_price.setTextColor(Color.parseColor("#FF797979"));
                        text_price.setEllipsize(TextUtils.TruncateAt.END);

                        if (type==13){
                            introName.setText("《" + coverImg + "》");
                            text_support_for_you.setText("为你推荐一本好书");
                            erweima_right_text.setText("长按识别小程序码\n来好味书店免费试读电子书吧！");
                        }else {
                            erweima_right_text.setText("长按识别小程序码\n收藏这篇超棒的食谱！");
                            text_support_for_you.setText("为你推荐精选食谱");
                        }
                    }
                }else if (type==17||type==15){
                    String pricetext = shareContentBean.getData().getShareUrl().getPrice();
                    if (!TextUtils.isEmpty(pricetext)){
                        String price = "¥ " + pricetext;
                        text_price.setText(price);
                        if (type==15){
                            text_price.getPaint().setFakeBoldText(true);
                            introName.getPaint().setFakeBoldText(true);
                            erweima_right_text.setText("长按识别小程序码\n查看商品详情");
                            text_support_for_you.setText("为你推荐优选好物");
                        }
                    }
                }else if (type==15||type==18||type==13||type == 19){
                    // On the first pre-draw this fixes head_img's layout height to its measured
                    // height, so later image changes do not resize it. The listener removes itself
                    // so it runs once, and returning true lets that frame draw.
                    head_img.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            int height = head_img.getHeight();
                            ViewGroup.LayoutParams lp = head_img.getLayoutParams();
                            lp.height  = height;
                            head_img.setLayoutParams(lp);
                            head_img.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                    });
                    if (type == 18){
                        if (!TextUtils.isEmpty(priceText)){
                            text_price.setText(priceText);
                            text_price.setMaxLines(5);
                            text_price.setEllipsize(TextUtils.TruncateAt.END);
                            text_price.setTextColor(Color.parseColor("#FF797979"));
                        }
                        text_support_for_you.setText("为你推荐学习计划");

                        String kouhao = "长按识别小程序码";
                        String content = "快来和我一起提升厨艺吧！";
                        String kouhaoHuanHang = "\n";
                        // The two label parts are joined with a newline, so the text beside the
                        // code takes two lines.
                        String all = kouhao+kouhaoHuanHang+content;
                        erweima_right_text.setText(all);


                    }else if (type == 19){
                        // Type 19 picks its text by which of title and topicName is present: only
                        // a title shows the title, and only a topic shows it as "#topic#". When
                        // both are present, the price line is replaced by coloured HTML.
                        String activeName = shareContentBean.getData().getShareUrl().getTitle();
                        String topicName = shareContentBean.getData().getShareUrl().getTopicName();

                        if (!TextUtils.isEmpty(activeName)&&TextUtils.isEmpty(topicName)){
                            introName.setText(activeName);
                            erweima_right_text.setText("长按识别小程序码\n查看更多作品");

                            if (!TextUtils.isEmpty(priceText)){
                                text_price.setText(priceText);
                                text_price.setTextColor(Color.parseColor("#FF797979"));
                            }

                        }else if (!TextUtils.isEmpty(topicName)&&TextUtils.isEmpty(activeName)){
                            introName.setText("#"+topicName+"#");
                            erweima_right_text.setText("长按识别小程序码\n参与话题作品");
                            if (!TextUtils.isEmpty(priceText)){
                                text_price.setText(priceText);
                                text_price.setTextColor(Color.parseColor("#FF797979"));
                            }
                        }else if(!TextUtils.isEmpty(activeName)&&!TextUtils.isEmpty(topicName)){
                            // The base text colour is set to fully transparent; the visible
                            // colours come from the font spans in the HTML built below, e.g.
                            // topicName "Bread" is rendered as "#Bread#" in its own span colour.
                            text_price.setTextColor(0x00000000);
                            String all = "<font color='#333333' >快来加入话题</font>" + "<font color='#77274F' >" + "#" + topicName + "#</font>"
                                    + "<font color='#333333' >一起晒作品吧！</font>" + "<font color='#797979' >"+priceText+"</font>";

                            erweima_right_text.setText("长按识别小程序码\n查看更多作品");

                            if (!TextUtils.isEmpty(all)){
                                text_price.setText(Html.fromHtml(all));
                            }

                        }
                        // Applied in every type 19 case, including when neither title nor topic is
                        // set.
                        text_price.setMaxLines(5);
                        text_price.setEllipsize(TextUtils.TruncateAt.END);

                    }

                }
            }catch (Exception e){
                e.printStackTrace();
            }

            //设置个人头像
            try{
                // Loads the signed-in user's avatar through CommonUtils.GlideCircle, or a bundled
                // default icon when the URL is empty. A null anywhere in the current-user chain is
                // caught and leaves the avatar unset.
                ImageView head_round = (ImageView) contentView.findViewById(R.id.head_round);
                String headUrl = App.getInstance().getCurrentUser().getData().getUser().getHeadUrl();
                if (!TextUtils.isEmpty(headUrl)){
                    CommonUtils.GlideCircle(mActivity,headUrl,head_round);
                }else {
                    Glide.with(mActivity)
                            .load(R.mipmap.icon_userpic_nologin)
                            .into(head_round);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        //分享到朋友圈
        circleLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screenshot is taken at click time so that it reflects the poster as
                // currently laid out; a null result means nothing is sent.
                shareBitmap = shotScrollView(scrollView);
                if (shareBitmap != null) {
                    shareImgToWeChat();
                }
            }
        });

        // Type 13 shares to a chat as a web page card, using the icon, title, URL and intro stored
        // by initShareContent; the send happens only after Glide delivers the icon bitmap.
        if (type==13){
            friendLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Glide.with(mActivity)
                            .asBitmap()
                            .load(shareIcon)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    shareWebpage(shareName,bitmap,shareUrl,shareIntro);
                                }
                            });
                }
            });
        }else {
            friendLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        // Other types share a mini program card whose thumbnail is the share icon;
                        // with an empty icon URL nothing is sent.
                        String objIcon = shareContentBean.getData().getShareUrl().getIcon();
                        if (!TextUtils.isEmpty(objIcon)){
                            Glide.with(mActivity)
                                    .asBitmap()
                                    .load(objIcon)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                                            try {

                                                String commonText = "" + shareContentBean.getData().getShareUrl().getTitle();
                                                String sharePath = shareContentBean.getData().getShareUrl().getAppletSharePath();
                                                String productNumber = shareContentBean.getData().getShareUrl().getNumber();
                                                // Chooses the query parameter name:
                                                // "directoryNumber" for types 1 and 2,
                                                // "productNumber" for type 15, and "number"
                                                // otherwise. With path "pages/a" and number "42",
                                                // type 15 gives "pages/a?productNumber=42". Type 19
                                                // builds "pages/a?produceNumber=42" itself and uses
                                                // the title as both title and description.
                                                String productNumberText = "number";
                                                if (type == 19){
                                                    String sharePathOne = shareContentBean.getData().getShareUrl().getAppletSharePath();
                                                    String path = sharePathOne+"?produceNumber="+productNumber;
                                                    shareWeChatMiniProgramTwo(commonText,commonText,bitmap,path);
                                                }else {
                                                    if (type==1||type==2){
                                                        productNumberText = "directoryNumber";
                                                    }else if (type==15){
                                                        productNumberText = "productNumber";
                                                    }
                                                    shareWeChatMiniProgram(commonText, bitmap, sharePath,productNumberText,productNumber);
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    private void shareImgToWeChat() {
        // Sends the screenshot in shareBitmap as an image message to the timeline; it must be
        // non-null, which the click handler checks.
        WXImageObject imageObject = new WXImageObject(shareBitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        // The thumbnail is scaled to 150 by 150 pixels with filtering, ignoring the screenshot's
        // aspect ratio.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(shareBitmap, THUMB_SIZE, THUMB_SIZE, true);

        msg.thumbData = CommonUtils.bmpToByteArray(thumbBitmap,true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes the transaction string differ between sends.
        req.transaction = buildTransaction("" + System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;//这里是发送给朋友圈
        api.sendReq(req);
    }

    //分享小程序
    private void shareWeChatMiniProgram(String productName, Bitmap productImg, String path,String paramName,String productNumber) {

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        // Builds the query from its parts, e.g. path "pages/a", paramName "directoryNumber" and
        // number "7" give "pages/a?directoryNumber=7".
        miniProgramObj.path = path+"?"+ paramName +"="+productNumber;//路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

        msg.title = productName;  // 小程序消息title
        msg.description = productName; // 小程序消息desc
        msg.thumbData = CommonUtils.bmpToByteArrayCompress(productImg, 127);   //小程序消息封面图片，小于128k

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        // Always the chat scene, because mTargetScene is never reassigned.
        req.scene = mTargetScene;
        api.sendReq(req);
    }

    private void shareWeChatMiniProgramTwo(String productName,String desc, Bitmap productImg,String path){
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        // Unlike shareWeChatMiniProgram, the path is used as given and the description can differ
        // from the title.
        miniProgramObj.path = path;//路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

        msg.title = productName;  // 小程序消息title
        msg.description = desc; // 小程序消息desc
        msg.thumbData = CommonUtils.bmpToByteArrayCompress(productImg, 127);   //小程序消息封面图片，小于128k

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = mTargetScene;
        api.sendReq(req);
    }

    /**
     * 分享网页链接到微信好友
     */
    public void shareWebpage(String title, Bitmap bitmap, String webpageUrl, String text ) {

        // Public, but inside this class it is reached only from the type 13 chat button with the
        // stored share fields and the loaded icon.
        WXWebpageObject webpage = new WXWebpageObject();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        webpage.webpageUrl = webpageUrl;
        msg.title = title;
        msg.description = text;
        BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.beitaiicon);
        bitmap = CommonUtils.compressBitmap(bitmap,100);
        if (bitmap!=null){
            System.out.print("sss");
        }
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int srclength = baos.toByteArray().length;

        // Same 150 by 150 thumbnail scaling as the image share, applied after compressBitmap.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = CommonUtils.bmpToByteArray(thumbBitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("" + System.currentTimeMillis());
        req.message = msg;
        // Because mTargetScene is only ever the session scene, the first branch is the one taken.
        if (mTargetScene == SendMessageToWX.Req.WXSceneSession) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }

    //把scrollview截图
    private Bitmap shotScrollView(ScrollView scrollView) {
        // h accumulates child heights, so the bitmap is as tall as the whole content, not only the
        // visible viewport, and as wide as the ScrollView.
        int h = 0;
        Bitmap bitmap = null;
        try{
            for (int i = 0; i < scrollView.getChildCount(); i++) {
                h += scrollView.getChildAt(i).getHeight();
                // Each child gets an opaque white background so the captured image has no
                // transparent areas.
                scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
                // A zero width or height makes createBitmap throw; that is caught, and the method
                // returns null, or the last bitmap made before the failure.
                bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap);
                scrollView.draw(canvas);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return bitmap;
    }

    private String buildTransaction(final String type) {
        // Appends the current milliseconds to the prefix, e.g. "miniProgram" and 123 give
        // "miniProgram123"; a null prefix yields the milliseconds alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Same as calling the constructor, so the share requests start as soon as this returns.
     */
    public static ShareUtils cteate(Activity pActivity, int shareType, String id) {
        return new ShareUtils(pActivity, shareType,id);
    }

}
