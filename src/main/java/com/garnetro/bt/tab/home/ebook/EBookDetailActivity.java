/*
 * Shows the detail page of one e-book, chosen by the "number" intent extra, and lets the user
 * read, download, subscribe, buy, claim coupons, like comments and share from it. Each onResume
 * fires Retrofit requests whose responses are parsed on the main thread and copied into fields
 * such as coverUrl, bookTitle, freeTotal and currentPrice. Later click handlers, reader intents
 * and share builders read those fields, so they only carry book data once the detail response has
 * arrived. The left and buy buttons change meaning as bindBookDetail and loadBookStatus pick a
 * state (subscribe, trial or download, downloading, read), and the state methods replace their
 * click listeners. Download progress is tracked through App.loadingList and an EBookEvent on
 * EventBus. Sharing first fetches a link with loadShareContent, then a bottom dialog routes to
 * WeChat, QQ or Weibo; comment shares are drawn from a card layout into a bitmap.
 */
package com.garnetro.bt.tab.home.ebook;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.App;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.EbookMagazineOrderConfirmActivity;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEBookBean;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.bean.ShareContentBean;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.mine.SuggestFeedbackActivity;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ShareUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * 类描述：电子书详情
 */

public class EBookDetailActivity extends BaseActivity implements WbShareCallback {
    /**
     * The view fields from here down to scrollView are filled by ButterKnife.bind in onCreate, so
     * they are null until setContentView and bind have run. The state methods below change their
     * visibility, text and listeners in place rather than inflating new views.
     */
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.icon_share)
    ImageView icon_share;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.ebook_title)
    TextView ebook_title;
    /**
     * Receives the author name and the read count together in bindBookDetail, in the form "author
     * N人读过".
     */
    @BindView(R.id.liulanliang)
    TextView anthorAndNum;
    @BindView(R.id.left_con)
    LinearLayout left_con;
    @BindView(R.id.btn_try)
    TextView btn_try;
    @BindView(R.id.btn_buy)
    LinearLayout btn_buy;
    @BindView(R.id.get_cheap_car_con)
    LinearLayout get_cheap_car_con;
    @BindView(R.id.text_cheap_card_name)
    TextView text_cheap_card_name;
    @BindView(R.id.text_intro)
    TextView text_intro;
    @BindView(R.id.now_price)
    TextView now_price;
    @BindView(R.id.before_price)
    TextView before_price;
    @BindView(R.id.dikou_text)
    TextView dikou_text;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.zhekou_text)
    TextView zhekou_text;
    @BindView(R.id.zhekou_con)
    LinearLayout zhekou_con;
    @BindView(R.id.zhekou_pay_con)
    LinearLayout zhekou_pay_con;
    @BindView(R.id.pay_con)
    LinearLayout pay_con;
    @BindView(R.id.try_and_buy_con)
    LinearLayout try_and_buy_con;
    @BindView(R.id.write_suggest)
    TextView write_suggest;
    @BindView(R.id.recy_btn_more)
    TextView recy_btn_more;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Set only when the list price differs from the current price; otherwise it stays null and is
     * passed as null in the reader intents.
     */
    private String beforePrice;

    @BindView(R.id.load_img)
    GifImageView load_img;
    @BindView(R.id.shuping_num)
    TextView shuping_num;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    private Dialog couponDialog;

    /**
     * Fifteen dp converted to pixels in initRecycler; used as the square bounds of the like icon
     * that supportComment and cancelSupportComment put on the comment's like button.
     */
    private int iconSize;
    private TodaySupportAdapter commentAdapter;          //电子书书评adapter
    private Dialog shareDialog;
    /**
     * Read from the "number" extra in onCreate. It keys every request, the local download folder
     * and the share image file name, and when it is empty onClick ignores every tap.
     */
    private String bookNumber;
    private String currentPrice;
    private int payType = 0;
    private String coverUrl, bookTitle, intro;                 //书籍名称和简介
    /**
     * freeTotal is what the reader and directory screens receive as "totalPage". bindBookDetail
     * sets it to total for free subscribed books, and openReader does nothing while it is 0.
     */
    private int freeTotal, total;                               //totalPage为试读页数
    /**
     * Holds the flag last passed to openReader and is forwarded to the directory screen as
     * "isFree"; it starts as true until openReader runs.
     */
    private boolean isFreeRead = true;
    /**
     * remainTimeText and scoreDiscountText stay null when the detail response has no time discount
     * or no score discount, and are forwarded as null in that case.
     */
    private String remainTimeText;
    private String scoreDiscountText;

    //分享相关
    private String shareUrl, shareLogId;
    private Tencent tencentApi;                     //获取tencent实例
    //微博分享对象
    private WbShareHandler weiboShareHandler;
    private Bitmap shareBitmap, shareThumb;
    /**
     * Set by loadShareContent to the type it requested, but only after a successful response;
     * showShareDialog, share and shareToWechat compare it with imageShareType and webShareType to
     * choose between the image and the webpage paths.
     */
    private int shareType;
    private int imageShareType, webShareType;
    /**
     * The comment whose card is being shared as an image; the delayed fill in showShareDialog
     * reads its head image, content and picture.
     */
    private HomeEBookBean.EBookItem selectedItem;
    private IWXAPI wxApi;
    private String authorName;
    private RelativeLayout shareRootLayout;             //最外层根布局
    private TextView shareAuthorName, shareEbookName, shareContent;            //作者和标题,内容
    private ImageView shareCover, shareImage, shareHead;                        //封面和评论图片,用户头像
    /**
     * Set by saveShareBitmap; shareCachedImageToQq builds its path from it, so it has to run after
     * saveShareBitmap has assigned it.
     */
    File shareImageDir;
    /**
     * Starts as "" and is replaced by the "tomain" extra in enableSliding, which makes it null
     * when that extra is absent. The back icon and the back key only go to MainActivity when it
     * equals "tomain".
     */
    private String fromPage = "";
    /**
     * Becomes true in checkLoading when this book is in App.loadingList, and false again in
     * onMessageEvent; showFreeReadState and loadBookStatus read it to pick the downloading look.
     */
    private boolean isDownloading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind after setContentView, since it looks the views up in the inflated
        // layout. EventBus throws when an object registers twice, hence the isRegistered check.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_detail);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Read before any request is made: the requests start in onResume, which runs after
        // onCreate, so bookNumber is already set when they are built.
        bookNumber = getIntent().getStringExtra("number");
        initShareSdks();
        initRecycler();

    }

    @Override
    protected void onResume() {
        // Both loads run on every return to the foreground, so the buttons, prices and coupon row
        // are rebuilt from fresh responses after screens opened from here are closed.
        super.onResume();
        loadBookAndComments();
        loadCheapCoupons();
    }

    @Override
    public boolean enableSliding() {
        // Also the place where fromPage is assigned. Sliding is enabled only when no "tomain"
        // extra is present; when it is present, the back paths below send the user to
        // MainActivity.
        fromPage = getIntent().getStringExtra("tomain");
        return fromPage == null;
    }

    /**
     * Marks this book as downloading when its number is in App.loadingList. Each matching entry
     * repeats the state change, so duplicates only redo the same work. The flag is not cleared
     * here, only set.
     */
    private void checkLoading() {
        for (int i = 0; i < App.loadingList.size(); i++) {
            if (App.loadingList.get(i).equals(bookNumber)) {
                showDownloadingState();
                isDownloading = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EBookEvent msg) {
        if (msg != null) {
            // Only a type 2 event carrying this book's number is handled: it ends the downloading
            // state and switches the buttons to the read state. Other events, or events for other
            // books, change nothing.
            if (msg.getMessage().equals(bookNumber) && msg.getType() == 2) {
                isDownloading = false;
                showPurchasedState();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The Weibo SDK reports a share result through this activity, which implements
        // WbShareCallback, so the result lands in onWbShareSuccess, onWbShareFail or
        // onWbShareCancel.
        super.onNewIntent(intent);
        //处理微博分享返回结果
        weiboShareHandler.doResultIntent(intent, this);
    }

    private void loadBookStatus() {
        // Asks the server for this book's download status and combines it with whether a local
        // copy exists. The request runs on the io scheduler and the handlers on the Android main
        // thread, so handleResponse can touch views directly. The same threading pattern is used
        // by every request in this class.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getBookDownloadStatus(bookNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only prints; the buttons keep whatever state they had
                        // before.
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    JSONObject jData = jsonObject.getJSONObject("data");
                                    // Only status 1 and 2 change the buttons; any other status
                                    // value leaves them as bindBookDetail set them.
                                    int status = jData.getInt("status");
                                    //本地是否已有下载的书籍
                                    boolean isExistLocal = isBookDownloaded();
                                    // Status 1 with a local copy: the left button becomes the read
                                    // button, the buy button is hidden and tapping opens the
                                    // reader.
                                    if (status == 1) {
                                        if (isExistLocal) {
                                            left_con.setVisibility(View.VISIBLE);
                                            btn_buy.setVisibility(View.GONE);
                                            btn_try.setText("开始阅读");
                                            btn_try.setTextColor(Color.parseColor("#DD5A49"));
                                            btn_try.setTextSize(14);
                                            left_con.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    //阅读
                                                    openReader(false);
                                                }
                                            });
                                        } else {
                                            // Without a local copy, checkLoading must run before
                                            // showFreeReadState, because showFreeReadState reads
                                            // isDownloading to choose between the downloading look
                                            // and the download listener.
                                            checkLoading();
                                            showFreeReadState();
                                        }
                                    } else if (status == 2) {
                                        // Status 2 with a local copy: the buy button becomes the
                                        // read entry, and the left button shows either the running
                                        // download or an update action that downloads the book
                                        // again.
                                        if (isExistLocal) {
                                            /*添加下载loading界面*/
                                            checkLoading();
                                            if (isDownloading) {
                                                showDownloadingState();
                                                now_price.setText("立即阅读");
                                                now_price.setTextSize(14);
                                                btn_buy.setVisibility(View.VISIBLE);
                                                btn_buy.setOnClickListener(v -> openReader(false));
                                            } else {
                                                // The update action needs the storage permission;
                                                // when hasPermission reports false, the tap does
                                                // nothing here.
                                                btn_try.setText("更新");
                                                btn_buy.setVisibility(View.VISIBLE);
                                                now_price.setText("立即阅读");
                                                now_price.setTextSize(14);
                                                left_con.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        //重新下载
                                                        if (hasPermission(Permission.STORAGE)) {
                                                            downloadBook(bookNumber, load_img);
                                                        }
                                                    }
                                                });
                                            }
                                            // Set after both branches, so in either case the buy
                                            // button opens the reader.
                                            btn_buy.setOnClickListener(v -> openReader(false));
                                        }
                                        else {
                                            checkLoading();
                                            showFreeReadState();
                                        }
                                    }
                                } else if (code == -1000) {
                                    // Code -1000 opens the login screen with the "finish" extra
                                    // and closes this page.
                                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                    intent.putExtra("login", "finish");
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Any other nonzero code shows the server's msg text as a
                                    // toast.
                                    String msg = jsonObject.getString("msg");
                                    showCustomToast(msg);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 注册分享sdk
     */
    private void initShareSdks() {
        /*初始化QQ、微博、微信分享*/
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // The Weibo handler is bound to this activity and registered before any shareMessage call;
        // onNewIntent later hands it the result intent.
        weiboShareHandler = new WbShareHandler(this);
        weiboShareHandler.registerApp();
        // The WeChat API is created and registered with the same app id; shareToWechat sends its
        // requests through this wxApi instance.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initRecycler() {
        //14-分享书评图片，13-分享网页
        imageShareType = 14;
        webShareType = 13;

        // Fifteen dp as pixels; for example, at density 3 this gives 45.
        iconSize = (int) CommonUtils.dpToPixel(15, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);

        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recycler.setHasFixedSize(true);
        // Nested scrolling is turned off so the comment list scrolls as part of the outer
        // NestedScrollView instead of on its own.
        recycler.setNestedScrollingEnabled(false);
    }

    private void loadBookAndComments() {
        // Fires two independent requests, book detail and the first page of comments; either may
        // finish first, and each fills only its own part of the page.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getBookDetail(bookNumber)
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
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if (!TextUtils.isEmpty(result)) {
                                Gson gson = new Gson();
                                // The body is parsed with Gson into HomeEBookBean; a nonzero code
                                // leaves the page as it was, and a parse failure is caught below
                                // and only printed.
                                HomeEBookBean bookBean = gson.fromJson(result, HomeEBookBean.class);
                                if (bookBean != null) {
                                    if (bookBean.getCode() == 0) {
                                        HomeEBookBean.EBook book = bookBean.getData().getBook();
                                        bindBookDetail(book);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


        // Page 1 of the comments is requested; the total count comes with it and drives the header
        // text and the "more" button.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getBookCommentList(bookNumber, 1)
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
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if (!TextUtils.isEmpty(result)) {
                                Gson gson = new Gson();
                                HomeEBookBean retrofitBean = gson.fromJson(result, HomeEBookBean.class);
                                if (retrofitBean != null) {
                                    if (retrofitBean.getCode() == 0) {
                                        int total = retrofitBean.getData().getTotal();
                                        shuping_num.setText("书评 (" + total + "条)");
                                        List<HomeEBookBean.EBookItem> list = retrofitBean.getData().getList();
                                        // When the server total is 3 or more, the "more" button is
                                        // shown and the list is cut to its first three entries.
                                        // For example, a total of 7 shows the header "书评 (7条)",
                                        // three rows and the button.
                                        if (total >= 3) {
                                            recy_btn_more.setVisibility(View.VISIBLE);
                                            list = list.subList(0, 3);
                                        }
                                        // An empty or null list leaves the adapter unset, so the
                                        // recycler keeps whatever it showed before.
                                        if (list != null && list.size() > 0) {
                                            commentAdapter = new TodaySupportAdapter<HomeEBookBean.EBookItem>(getBaseContext(), list, 14);
                                            recycler.setAdapter(commentAdapter);
                                            commentAdapter.setEBookListener(new TodaySupportAdapter.EBookItemClickListener() {
                                                @Override
                                                public void onEBookClick(View view, HomeEBookBean.EBookItem item) {
                                                    // The adapter reports the tapped view itself: a
                                                    // TextView means the like button, a RelativeLayout
                                                    // means the share area of the comment.
                                                    if (view instanceof TextView) {
                                                        // When isLogin() returns true, toLogin is called and
                                                        // no like request is made.
                                                        if (isLogin()) {
                                                            toLogin();
                                                        } else {
                                                            TextView btn_support = (TextView) view;
                                                            // Support 1 goes to supportComment and support 2 to
                                                            // cancelSupportComment; any other value does
                                                            // nothing.
                                                            if (item.getSupport() == 1) {
                                                                supportComment(btn_support, item.getId(), item);
                                                            } else if (item.getSupport() == 2) {
                                                                cancelSupportComment(btn_support, item.getId(), item);
                                                            }
                                                        }
                                                    } else if (view instanceof RelativeLayout) {
                                                        // Sharing a comment fetches share content of type
                                                        // 14, which equals imageShareType, so
                                                        // showShareDialog builds the comment image card.
                                                        authorName = item.getUserName();
                                                        view.setVisibility(View.VISIBLE);
                                                        loadShareContent(14, item.getId() + "");
                                                        // Assigned after the request starts, but the
                                                        // response handler runs later on the main thread, so
                                                        // selectedItem is already set when showShareDialog
                                                        // and its delayed fill read it.
                                                        selectedItem = item;
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void loadShareContent(final int type, String typenumber) {
        // Fetches the share link and log id for the given type and number, then opens the share
        // dialog. For comments the number is the comment id; for the share icon the call goes
        // through ShareUtils instead.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .shareDirectory(type, typenumber)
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
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if (!CommonUtils.isNull(result)) {
                                Gson gson = new Gson();
                                ShareContentBean bean = gson.fromJson(result, ShareContentBean.class);
                                if (bean != null) {
                                    if (bean.getCode() == 0) {
                                        // shareType is set only on success, so a failed request
                                        // leaves the previous type in place.
                                        shareType = type;

                                        // Glide refuses a blocking load on the main thread: the cover
                                        // is fetched on a thread of its own.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // The cover is fetched as a bitmap of at most
                                                    // 150x150, kept for the Wechat webpage thumbnail.
                                                    // If the fetch is interrupted or fails, shareThumb
                                                    // keeps its previous value.
                                                    RequestOptions options = new RequestOptions().fitCenter().override(150, 150);
                                                    shareThumb = Glide.with(getBaseContext()).asBitmap().load(coverUrl).apply(options).submit().get();
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                } catch (ExecutionException e) {
                                                    e.printStackTrace();
                                                } catch (RuntimeException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).start();
                                        // The dialog opens without waiting for the thumbnail
                                        // thread, so shareToWechat uses whatever shareThumb holds
                                        // at the moment of the tap.
                                        showShareDialog();
                                        // These fields are set after showShareDialog returns, but
                                        // still before any tap can run share, since both happen on
                                        // the main thread.
                                        shareLogId = bean.getData().getShareUrl().getShareLogId();
                                        // The book number is appended as a query parameter; for
                                        // example, a URL "X?id=5" and the book "B1" give
                                        // "X?id=5&number=B1".
                                        shareUrl = bean.getData().getShareUrl().getUrl() + "&number=" + bookNumber;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog() {
        // isAfterShare is set to this class's name each time the share dialog opens.
        isAfterShare = "EBookDetailActivity";
        shareDialog = new Dialog(mActivity, R.style.BottomDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.bottom_share_dialog, null);
        //分享图片的情况
        if (shareType == imageShareType) {
            // For an image share, the card layout is inflated into the dialog's image container,
            // and its views are kept in fields for the delayed fill and for captureShareLayout.
            LinearLayout imgShare = dialogView.findViewById(R.id.ebook_share_img_con);
            View imageShare = LayoutInflater.from(getBaseContext()).inflate(R.layout.ebook_share_image, null);
            shareCover = imageShare.findViewById(R.id.image_conver);
            shareAuthorName = imageShare.findViewById(R.id.share_auther_name);
            shareEbookName = imageShare.findViewById(R.id.share_ebook_name);
            shareContent = imageShare.findViewById(R.id.ebook_share_content);
            shareImage = imageShare.findViewById(R.id.ebook_share_image);
            shareHead = imageShare.findViewById(R.id.ebook_share_head);

            imgShare.setVisibility(View.VISIBLE);
            imgShare.addView(imageShare);
            // The card's root is the view that captureShareLayout later draws into the shared
            // bitmap.
            shareRootLayout = imageShare.findViewById(R.id.rl_share);

        } else {
            shareDialog.setContentView(dialogView);
            ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            dialogView.setLayoutParams(layoutParams);
            shareDialog.setCancelable(true);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            shareDialog.getWindow().setGravity(Gravity.BOTTOM);
            shareDialog.show();
        }

        // Both share types end here: the dialog fills the screen width, sits at the bottom and is
        // cancelable by touching outside.
        shareDialog.setContentView(dialogView);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        dialogView.setLayoutParams(layoutParams);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.show();
        if (shareType == imageShareType) {
            // The card is filled 300 ms after show. Each text or image is set only when its source
            // is non-empty, so missing data leaves the layout's default content.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(coverUrl)) {
                        CommonUtils.GlideNormal(getBaseContext(), coverUrl, shareCover);
                    }
                    if (!TextUtils.isEmpty(bookTitle)) {
                        shareEbookName.setText("《 " + bookTitle + " 》");
                    }
                    if (!TextUtils.isEmpty("" + authorName)) {
                        shareAuthorName.setText("" + authorName);
                    }
                    // selectedItem has to be non-null here; it is set by the comment click
                    // listener before the share content response arrives.
                    if (!TextUtils.isEmpty(selectedItem.getUserHeadImg())) {
                        CommonUtils.GlideCircle(getBaseContext(), selectedItem.getUserHeadImg(), shareHead);
                    }
                    if (!TextUtils.isEmpty(selectedItem.getContent())) {
                        shareContent.setText(selectedItem.getContent());
                    }
                    if (!TextUtils.isEmpty(selectedItem.getImgUrl())) {
                        CommonUtils.GlideNormal(getBaseContext(), selectedItem.getImgUrl(), shareImage);
                    }
                }
            }, 300);
        }
    }

    /**
     * The id of the tapped view picks the target. Image shares capture the card first, so every
     * target in that mode uses the same fresh bitmap. The dialog is closed after any target.
     */
    public void share(View view) {
        if (shareType == imageShareType) {
            // Cleared first so a failed capture leaves null rather than an earlier card image.
            shareBitmap = null;
            shareBitmap = captureShareLayout(shareRootLayout);
        }
        switch (view.getId()) {
            case R.id.share_wechat:
                //微信好友
                shareToWechat(0);
                break;
            case R.id.share_frind:
                //微信朋友圈
                shareToWechat(1);
                break;
            // QQ takes a webpage share directly. An image share is first written to a file, and
            // the QQ request is sent from writeBitmapToFile once the file is written.
            case R.id.share_qq:
                //QQ
                if (shareType == webShareType) {
                    shareToQq();
                } else if (shareType == imageShareType) {
                    if (shareBitmap != null) {
                        saveShareBitmap(shareBitmap);
                    }
                }
                break;
            case R.id.share_sina:
                //新浪
                if (shareType == imageShareType) {
                    shareToWeiboWithImage(false, true);
                } else if (shareType == webShareType) {
                    shareToWeibo();
                }
                break;
        }
        // Closed after the share call, whatever target was chosen.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * 分享到新浪微博(图片和文字)
     */
    private void shareToWeibo() {
        // Builds one Weibo message holding a webpage card, a text and an image, and shares it
        // through the handler registered in initShareSdks.
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.mediaObject = buildWebpageObject();
        message.textObject = buildTextObject();
        message.imageObject = buildImageObject();
        weiboShareHandler.shareMessage(message, false);
    }

    /**
     * The webpage card uses the app's launcher resource as its thumbnail, not the book cover, and
     * a fresh GUID as its identify value.
     */
    private WebpageObject buildWebpageObject() {
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.identify = Utility.generateGUID();
        webpageObject.title = bookTitle;
        webpageObject.description = intro;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.beitaiicon);
        webpageObject.setThumbImage(bitmap);
        webpageObject.actionUrl = shareUrl;
        webpageObject.defaultText = "Webpage";
        return webpageObject;
    }

    private TextObject buildTextObject() {
        TextObject textObject = new TextObject();
        textObject.text = buildShareText();
        textObject.title = "xxxx";
        textObject.actionUrl = shareUrl;
        return textObject;
    }

    private String buildShareText() {
        // Intro, a fixed hashtag and the share link are joined; for example, intro "A" and link
        // "U" give "A#示例应用#U".
        return intro + "#示例应用#" + shareUrl;
    }

    /**
     * 分享到QQ
     */
    private void shareToQq() {
        // A QQ webpage share: the link, title and summary come from the share and detail
        // responses, and the remote cover URL is used as the image.
        Bundle bundle = new Bundle();
        bundle.putString("targetUrl", shareUrl);
        bundle.putString("title", bookTitle);
        bundle.putString("imageUrl", coverUrl);
        bundle.putString("summary", intro);
        tencentApi.shareToQQ(this, bundle, qqShareListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //QQ分享的请求码
        if (10103 == requestCode) {
            // Only that request code is forwarded to the Tencent SDK, and only when it was
            // created; other results are not passed on from here.
            if (tencentApi != null)
                Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }

    /**
     * Callbacks for QQ shares. Success reports the share through afterShare with the log id from
     * the last loadShareContent; failure and cancel only show a toast.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override       //分享完自动调用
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

    /**
     * Draws the laid-out card into an ARGB_8888 bitmap of its measured size. The card must already
     * be measured, since a zero width or height makes Bitmap.createBitmap throw.
     */
    public Bitmap captureShareLayout(RelativeLayout layout) {
        int width = layout.getMeasuredWidth();
        int height = layout.getMeasuredHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);
        return bitmap;
    }

    /**
     * 分享本地图片到QQ
     */
    private void shareImageToQq(String imageName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("imageLocalUrl", shareImageDir.getPath() + "/" + imageName + ".png");
            bundle.putInt("req_type", 5);
            tencentApi.shareToQQ(this, bundle, qqShareListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, flips the item's support state and count and redraws the like button. The flip
     * reads the item's support value at response time: for example, support 1 with count 5 becomes
     * support 2, count 4, a grey colour and the normal icon.
     */
    private void supportComment(final TextView tv, int id, final HomeEBookBean.EBookItem eBookItem) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .cancelSupportBookComment(id + "")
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
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    Drawable drawable = null;
                                    int supportCount = eBookItem.getSupportCount();
                                    if (eBookItem.getSupport() == 1) {
                                        eBookItem.setSupport(2);
                                        tv.setTextColor(Color.parseColor("#D4D4D4"));
                                        drawable = getResources().getDrawable(R.mipmap.icon_zan_two_nor);
                                        --supportCount;
                                        eBookItem.setSupportCount(supportCount);
                                        // A count that has dropped below zero is stored but not
                                        // written to the button.
                                        if (supportCount >= 0) {
                                            tv.setText("" + supportCount);
                                        }
                                    } else if (eBookItem.getSupport() == 2) {
                                        eBookItem.setSupport(1);
                                        tv.setTextColor(Color.parseColor("#EE7C64"));
                                        drawable = getResources().getDrawable(R.mipmap.icon_zan_two_sel);
                                        ++supportCount;
                                        eBookItem.setSupportCount(supportCount);
                                        tv.setText("" + supportCount);
                                    }
                                    if (drawable != null) {
                                        drawable.setBounds(0, 0, iconSize, iconSize);
                                        tv.setCompoundDrawables(drawable, null, null, null);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Handles its response exactly like supportComment: on code 0 it flips the item between
     * support 1 and 2 and moves the count down or up by one. For example, support 2 with count 4
     * becomes support 1 with count 5.
     */
    private void cancelSupportComment(final TextView tv, int id, final HomeEBookBean.EBookItem eBookItem) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .supportBookComment(id + "")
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
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    Drawable drawable = null;
                                    int supportCount = eBookItem.getSupportCount();
                                    if (eBookItem.getSupport() == 1) {
                                        eBookItem.setSupport(2);
                                        tv.setTextColor(Color.parseColor("#D4D4D4"));
                                        drawable = getResources().getDrawable(R.mipmap.icon_zan_two_nor);
                                        --supportCount;
                                        eBookItem.setSupportCount(supportCount);
                                        if (supportCount >= 0) {
                                            tv.setText("" + supportCount);
                                        }
                                    } else if (eBookItem.getSupport() == 2) {
                                        eBookItem.setSupport(1);
                                        tv.setTextColor(Color.parseColor("#EE7C64"));
                                        drawable = getResources().getDrawable(R.mipmap.icon_zan_two_sel);
                                        ++supportCount;
                                        eBookItem.setSupportCount(supportCount);
                                        tv.setText("" + supportCount);
                                    }
                                    if (drawable != null) {
                                        drawable.setBounds(0, 0, iconSize, iconSize);
                                        tv.setCompoundDrawables(drawable, null, null, null);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 绑定书籍详情
     */
    private void bindBookDetail(HomeEBookBean.EBook book) {
        // Copies the detail response into the fields used by the reader, directory and share
        // paths, fills the header, price and discount rows, and then picks the button state from
        // payType and subscribeStatus.
        try_and_buy_con.setVisibility(View.VISIBLE);
        coverUrl = book.getConverUrl();
        intro = book.getIntro();
        freeTotal = book.getFreeTotal();
        total = book.getTotal();
        if (!TextUtils.isEmpty(coverUrl)) {
            CommonUtils.GlideNormal(getBaseContext(), coverUrl, img_head);
        }
        if (!TextUtils.isEmpty(book.getTitle())) {
            ebook_title.setText(book.getTitle());
            bookTitle = book.getTitle();
            title.setText(book.getTitle());
        }
        // The author line is written when there is an author name or a nonzero read count.
        if (!TextUtils.isEmpty(book.getAuthor()) || book.getClickCount() != 0) {
            anthorAndNum.setText(book.getAuthor() + "   " + book.getClickCount() + "人读过");
        }
        /*后台返回为剩余毫秒数*/
        if (book.getTimeDiscount() == 0) {
            // A zero time discount hides the countdown row; otherwise the remaining milliseconds
            // are turned into day, hour and minute text.
            zhekou_con.setVisibility(View.GONE);
        } else {
            /*前端处理剩余天小时分钟显示*/
            long remainTime = book.getRemainTime();
            remainTimeText = formatRemainTime(remainTime);
            zhekou_text.setText("将于" + remainTimeText + "钟后结束");
        }
        /*贝壳抵扣金额，小数部分补足两位*/
        if (book.getScoreDiscount() == 0) {
            pay_con.setVisibility(View.GONE);
        } else {
            // The discount is turned into text, and a fraction that is exactly "0" gets a second
            // zero; for example, a value printed as 5.0 becomes 5.00. Any other fraction is kept
            // as it prints.
            scoreDiscountText = book.getScoreDiscount() + "";
            int position = scoreDiscountText.indexOf(".");
            String decimals = scoreDiscountText.substring(position + 1);
            if (decimals.equals("0")) {
                scoreDiscountText += "0";
            }
            dikou_text.setText("最多可用贝壳抵扣" + scoreDiscountText + "元");
        }
        // The shared container is hidden only when both the countdown row and the score discount
        // row are hidden.
        if (zhekou_con.getVisibility() == View.GONE && pay_con.getVisibility() == View.GONE) {
            zhekou_pay_con.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(book.getIntro())) {
            text_intro.setText(book.getIntro());
        }
        if (!TextUtils.isEmpty(book.getCurrentPrice())) {
            // currentPrice is stored before the list price is checked, because the check below
            // compares against it.
            currentPrice = book.getCurrentPrice();
            now_price.setText("¥ " + book.getCurrentPrice());
        }
        if (!TextUtils.isEmpty(book.getPrice())) {
            // The struck-through old price is shown only when it differs from the current price;
            // setFlags replaces the paint's existing flags with strike-through and anti-alias.
            if (!book.getPrice().equals(currentPrice)) {
                beforePrice = book.getPrice();
                before_price.setText(book.getPrice());
                before_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中间横线
            }
        }
        /*1-付费，2-免费*/
        payType = book.getPayType();
        /*1-未订阅，2-已订阅*/
        int subscribeStatus = book.getSubscribeStatus();
        // A paid book with subscribeStatus 1 gets the subscribe button; a paid book with any other
        // status gets the trial and download state.
        if (payType == 1) {
            if (subscribeStatus == 1) {
                showSubscribeButton(left_con, btn_buy);
            } else {
                /*展示试读版*/
                checkLoading();
                showFreeReadState();
            }
        } else if (payType == 2) {
            /*2-免费书,进行本地判断显示*/
            if (subscribeStatus == 2) {
                /*免费书开放全本*/
                freeTotal = total;
                // Only a free subscribed book asks for its download status; a free book with
                // another status keeps the buttons as the layout and earlier calls left them.
                loadBookStatus();
            }
        }
    }

    /**
     * 剩余时间前端处理
     */
    public String formatRemainTime(long remainTime) {
        // Splits milliseconds into whole days, hours, minutes and seconds by integer division. For
        // example, 90,061,000 ms gives 1 day, 1 hour and 1 minute, so the text is "1 天 1 小时 1 分".
        long day = remainTime / (24 * 60 * 60 * 1000);
        long hour = (remainTime / (60 * 60 * 1000) - day * 24);
        long min = ((remainTime / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (remainTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        String time;
        // Days are shown only when nonzero; for example, 3,660,000 ms gives "1 小时 1 分".
        if (day != 0) {
            time = day + " 天 " + hour + " 小时 " + min + " 分";
        } else {
            time = hour + " 小时 " + min + " 分";
        }
        return time;
    }

    /**
     * Relabels the left button as a whole-book download and the buy button as a read entry, and
     * hides the old price.
     */
    private void showFreeReadState() {
        btn_try.setText("全书下载");
        before_price.setVisibility(View.GONE);
        now_price.setText("立即阅读");
        now_price.setTextSize(14);
        // While a download runs, the left button is made unclickable and shows the loading
        // animation; otherwise a tap downloads the book when the storage permission is granted.
        if (isDownloading) {
            left_con.setClickable(false);
            showDownloadingState();
        } else {
            left_con.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //(全书下载)
                    if (hasPermission(Permission.STORAGE)) {
                        downloadBook(bookNumber, load_img);
                    }
                }
            });
        }
        // In this state the buy button opens the reader.
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //阅读
                openReader(false);
            }
        });
    }

    /**
     * Hides the buy button and makes the left button start a subscription; the caller passes the
     * bound left_con and btn_buy views.
     */
    private void showSubscribeButton(final LinearLayout leftLayout, final LinearLayout btn_buy) {
        btn_buy.setVisibility(View.GONE);
        btn_try.setText("立即订阅");
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //订阅
                subscribeBook(btn_buy);
            }
        });
    }

    private void subscribeBook(final LinearLayout btn_buy) {
        // On success the button text changes, the buy button comes back and the left button gets
        // an EBookDetailTryClickListener. A nonzero code or a failure leaves the subscribe state
        // unchanged, with no message.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .subscribeBookFree(bookNumber)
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
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    showCustomToast("订阅成功");
                                    btn_try.setText("试读");
                                    btn_buy.setVisibility(View.VISIBLE);
                                    left_con.setOnClickListener(new EBookDetailTryClickListener(EBookDetailActivity.this));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 下载功能,该链接下载到本地为.zip格式，需解压
     */
    private void downloadBook(final String number, final GifImageView loadView) {
        // Asks for the zip URL of the whole book. On code 0 the downloading look is shown before
        // the URL is checked, and downSavaZip is called only when the URL is non-empty.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .downloadBook(number, 1)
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
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    showDownloadingState();
                                    JSONObject jData = jsonObject.getJSONObject("data");
                                    String zipUrl = jData.getString("zipUrl");
                                    if (!TextUtils.isEmpty(zipUrl)) {
                                        // The downloading look is cleared in onMessageEvent when a
                                        // type 2 EBookEvent for this book arrives.
                                        downSavaZip(zipUrl, number, loadView);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showDownloadingState() {
        // Loading the animated resource can throw; the catch keeps the text and colour changes
        // that ran before the failure.
        try {
            left_con.setVisibility(View.VISIBLE);
            btn_try.setText("下载中");
            btn_try.setTextColor(getResources().getColor(R.color.gray_bfbfbc));
            load_img.setVisibility(View.VISIBLE);
        /*添加下载动画*/
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.mipmap.icon_diractory_downloading);
            load_img.setImageDrawable(gifDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPurchasedState() {
        // Hides the loading animation and the buy button and turns the left button into a plain
        // read button.
        load_img.setVisibility(View.GONE);
        btn_buy.setVisibility(View.GONE);
        btn_try.setText("开始阅读");
        btn_try.setTextColor(Color.parseColor("#DD5A49"));
        left_con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //阅读
                openReader(false);
            }
        });
    }

    private void openReader(boolean isBook) {
        // The flag is stored even when the reader is not opened, and the directory screen later
        // receives it as "isFree".
        isFreeRead = isBook;
        // The reader opens only when the book number is known and freeTotal is nonzero, so a tap
        // before the detail response arrives does nothing.
        if (!TextUtils.isEmpty(bookNumber) && freeTotal != 0) {
            Intent intent = new Intent(getBaseContext(), EBookReadActivity.class);
            intent.putExtra("number", bookNumber);
            intent.putExtra("converUrl", coverUrl);
            intent.putExtra("isFree", isBook);
            intent.putExtra("beforePrice", beforePrice);
            intent.putExtra("currentPirce", currentPrice);
            intent.putExtra("totalPage", freeTotal);
            intent.putExtra("total", total);
            intent.putExtra("titleName", bookTitle);
            intent.putExtra("timeDiscount", remainTimeText);
            intent.putExtra("scoreDiscount", scoreDiscountText);
            startActivity(intent);
        }
    }

    /*判断本地是否有已下载的电子书*/
    private boolean isBookDownloaded() {
        // A local copy counts as downloaded when its folder exists under the app's external files
        // directory, in a subfolder named by the MD5 of the user token, so each user has separate
        // copies.
        boolean isExistLocal;
        if (AndPermission.hasPermission(this, Permission.STORAGE)
                && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String userToken = CommonUtils.md5(App.getInstance().getToken());
            String file = getExternalFilesDir(null).getPath() + "/exampleapp/Ebook/" + userToken + "/" + bookNumber;
            File musicDir = new File(file);
            if (musicDir.exists() && musicDir.isDirectory()) {
                isExistLocal = true;
            } else {
                isExistLocal = false;
            }
        } else {
            // Without the storage permission or mounted storage, a toast is shown and the book is
            // treated as not downloaded.
            Toast toast = Toast.makeText(this, "内存卡读取错误", Toast.LENGTH_SHORT);
            toast.show();
            isExistLocal = false;
        }
        return isExistLocal;
    }

    /**
     * ButterKnife installs these handlers in bind; the state methods later call setOnClickListener
     * on left_con and btn_buy, which replaces them, so the left_con and btn_buy cases here apply
     * only until such a state method has run.
     */
    @OnClick({R.id.left_con, R.id.btn_buy, R.id.icon_back, R.id.icon_share, R.id.icon_menu, R.id.write_suggest, R.id.recy_btn_more})
    public void onClick(View view) {
        // With no book number every tap is ignored, including the back icon.
        if (!TextUtils.isEmpty(bookNumber)) {
            switch (view.getId()) {
                /*试读*/
                case R.id.left_con:
                    // The trial intent passes isFree as true, whereas openReader passes the value
                    // it was given.
                    Intent intent = new Intent(this, EBookReadActivity.class);
                    intent.putExtra("number", bookNumber);
                    intent.putExtra("isFree", true);
                    intent.putExtra("converUrl", coverUrl);
                    intent.putExtra("beforePrice", beforePrice);
                    intent.putExtra("currentPirce", currentPrice);
                    intent.putExtra("timeDiscount", remainTimeText);
                    intent.putExtra("scoreDiscount", scoreDiscountText);
                    intent.putExtra("totalPage", freeTotal);
                    intent.putExtra("titleName", bookTitle);
                    intent.putExtra("total", total);
                    startActivity(intent);
                    break;
                /*购买*/
                case R.id.btn_buy:
                    // Buying opens the order confirmation screen with the book number and
                    // "fromEBook" as its origin.
                    Intent intent_order = new Intent(this, EbookMagazineOrderConfirmActivity.class);
                    intent_order.putExtra("orderNumber", bookNumber);
                    intent_order.putExtra("fromWhere", "fromEBook");
                    startActivity(intent_order);
                    break;
                case R.id.icon_back:
                    // When the page was opened with "tomain", MainActivity is started before this
                    // page finishes.
                    if (!CommonUtils.isNull(fromPage)) {
                        if (fromPage.equals("tomain")) {
                            IntentTo(MainActivity.class, false);
                            ActivityCollector.addActivity(EBookDetailActivity.this);
                        }
                    }
                    finish();
                    break;
                case R.id.icon_menu:
                    //点击目录
                    /*totalPage-免费阅读页数，number-书籍编号，total-全部页数*/
                    Intent intentMenu = new Intent(getBaseContext(), EBookDirectoryActivity.class);
                    // The directory receives the free page count, the total, the last isFreeRead
                    // value and both discount texts.
                    intentMenu.putExtra("totalPage", freeTotal);
                    intentMenu.putExtra("number", bookNumber);
                    intentMenu.putExtra("total", total);
                    intentMenu.putExtra("isFree", isFreeRead);
                    intentMenu.putExtra("tag", "fromeEbookDetailActivity");
                    intentMenu.putExtra("timeDiscount", remainTimeText);
                    intentMenu.putExtra("scoreDiscount", scoreDiscountText);
                    startActivity(intentMenu);
                    break;
                case R.id.icon_share:
                    //点击分享
                    if (!isFastClick()) {
                        ShareUtils.cteate(this, 13, bookNumber);
                    }
                    break;
                case R.id.write_suggest:
                    //意见反馈
                    Intent intentFeedBack = new Intent(this, SuggestFeedbackActivity.class);
                    intentFeedBack.putExtra("whichActivity", true);
                    intentFeedBack.putExtra("ebooknum", bookNumber);
                    startActivity(intentFeedBack);
                    break;
                case R.id.recy_btn_more:
                    //全部书评
                    Intent intentHome = new Intent(this, EBookTranslateActivity.class);
                    intentHome.putExtra("titleName", bookTitle);
                    intentHome.putExtra("number", bookNumber);

                    intentHome.putExtra("shareIntro", intro);
                    intentHome.putExtra("authorName", authorName);
                    intentHome.putExtra("imgUrl", coverUrl);
                    startActivity(intentHome);
                    break;
            }
        }
    }

    /**
     * 加载优惠券
     */
    private void loadCheapCoupons() {
        // Loads the coupon templates for this book; the row is shown only for a non-empty list and
        // lists the template names. Parsing here uses fastjson, not Gson.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getCouponTemplateList(2, bookNumber)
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
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if (!TextUtils.isEmpty(result)) {
                                HomeEbusinessBean response = JSON.parseObject(result, HomeEbusinessBean.class);
                                if (response != null) {
                                    if (response.getCode() == 0) {
                                        final List<HomeEbusinessBean.HomeEBusList> list = response.getData().getList();

                                        if (list != null && list.size() > 0) {
                                            get_cheap_car_con.setVisibility(View.VISIBLE);
                                        } else {
                                            get_cheap_car_con.setVisibility(View.GONE);
                                        }
                                        try {
                                            // Names are joined with a trailing space each; for
                                            // example, "A" and "B" give "A B ". A null list fails
                                            // inside this inner try, and the row stays hidden.
                                            String card_name = "";
                                            for (int i = 0; i < list.size(); i++) {
                                                card_name += list.get(i).getCouponTemplateName();
                                                card_name += " ";
                                            }
                                            text_cheap_card_name.setText(card_name);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The listener receives the list as it is, even when empty
                                        // or null, and onListClick handles that case.
                                        get_cheap_car_con.setOnClickListener(new EBookDetailListClickListener(EBookDetailActivity.this, list));
                                    } else {
                                        showCustomToast(response.getMsg());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    final void onListClick(List<HomeEbusinessBean.HomeEBusList> list, View view) {
        // Only a non-null, non-empty list opens the coupon dialog; otherwise a "no coupons" toast
        // is shown.
        if (list != null && list.size() > 0) {
            showCouponDialog(list);
        } else {
            showCustomToast("暂无优惠券");
        }
    }

    /*切换为试读状态*/
    final void onTryClick(View view) {
        // Switches the buttons to the trial and download state.
        showFreeReadState();
    }

    final void onCloseClick(View view) {
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.dismiss();
        }
    }

    private void showCouponDialog(List<HomeEbusinessBean.HomeEBusList> list) {
        // Any coupon dialog already showing is closed first, so only one is open at a time.
        dismissCouponDialog();
        couponDialog = new Dialog(mActivity, R.style.BottomDialog);
        View dialogView = LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_dialog_title_subtitle, null);
        couponDialog.setContentView(dialogView);
        LinearLayout rootLayout = dialogView.findViewById(R.id.dialog_);
        // The shared dialog layout is trimmed to the close icon, the title and the list; refresh
        // and load-more are switched off.
        dialogView.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        dialogView.findViewById(R.id.btn_text_2_con).setVisibility(View.GONE);
        dialogView.findViewById(R.id.linear_con).setVisibility(View.VISIBLE);

        ImageView closeIcon = (ImageView) dialogView.findViewById(R.id.icon_close);
        closeIcon.setOnClickListener(new EBookDetailCloseClickListener(this));
        dialogView.findViewById(R.id.text).setVisibility(View.GONE);
        dialogView.findViewById(R.id.scrollView).setVisibility(View.GONE);
        TextView titleTextView = (TextView) dialogView.findViewById(R.id.title);
        titleTextView.setText("领券");
        RefreshLayout refreshLayout = dialogView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        TodaySupportAdapter<HomeEbusinessBean.HomeEBusList> adapter = new TodaySupportAdapter<HomeEbusinessBean.HomeEBusList>(this, list, 22);
        adapter.setSectionTitle("youhuiquan_lingqu");
        adapter.setItemClickListener(new TodaySupportAdapter.ItemClickListener() {
            @Override
            public void onItemViewClick(View view, int position, HomeEbusinessBean.HomeEBusList data) {
                // Tapping an item tries to claim that coupon with the tapped view, which
                // receiveCoupon updates on success.
                receiveCoupon(view, data);
            }
        });
        recyclerView.setAdapter(adapter);
        ViewGroup.LayoutParams layoutParams1 = dialogView.getLayoutParams();
        layoutParams1.width = CommonUtils.getScreenWidth(getBaseContext());
        // Integer division runs first; for example, a screen height of 1920 gives 320 × 5 = 1600
        // pixels.
        layoutParams1.height = getResources().getDisplayMetrics().heightPixels / 6 * 5;
        dialogView.setLayoutParams(layoutParams1);
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        layoutParams.width = CommonUtils.getScreenWidth(getBaseContext());
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 6 * 5;
        rootLayout.setLayoutParams(layoutParams);
        couponDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        couponDialog.getWindow().setGravity(Gravity.BOTTOM);
        couponDialog.show();
    }

    /**
     * Claims a coupon by its template number and shows the server message when the claim is
     * refused.
     */
    private void receiveCoupon(final View view, final HomeEbusinessBean.HomeEBusList couponInfo) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .gainCoupon(couponInfo.getCouponTemplateNumber())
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
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    showCustomToast("领取成功");
                                    if (view instanceof TextView) {
                                        // With 1 claim left, the button becomes "已领取" and loses
                                        // its listener and background; with more, the count is
                                        // lowered by one. For example, 3 becomes 2, then 1, and
                                        // the next claim disables the button. A count of 0 or less
                                        // changes nothing.
                                        int surplus = couponInfo.getCouponTemplateSurplus();
                                        if (surplus == 1) {
                                            view.setOnClickListener(null);
                                            view.setBackground(null);
                                            ((TextView) view).setText("已领取");
                                            ((TextView) view).setTextColor(Color.parseColor("#E97D26"));
                                        } else if (surplus > 0) {
                                            couponInfo.setCouponTemplateSurplus(--surplus);
                                        }
                                    }
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    showCustomToast(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void dismissCouponDialog() {
        // Safe to call when no dialog was ever created.
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.dismiss();
        }
    }

    /**
     * Shares the file written by writeBitmapToFile, so the name has to match its MD5 of the book
     * number with the .png suffix.
     */
    private void shareCachedImageToQq() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("imageLocalUrl", shareImageDir.getPath() + "/" + CommonUtils.md5(bookNumber) + ".png");
            bundle.putInt("req_type", 5);
            tencentApi.shareToQQ(this, bundle, qqShareListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveShareBitmap(Bitmap bitmap) {
        try {
            isExternalStorageReady();
            if (isExternalStorageReady()) {
                // External storage is used when mounted; otherwise the data directory is used as
                // the base.
                shareImageDir = Environment.getExternalStorageDirectory();
            } else {
                shareImageDir = Environment.getDataDirectory();
            }

            /*添加路径*/
            shareImageDir = new File(shareImageDir.getPath() + "/exampleapp/Ebook/shareImage/");
            // A plain file at the target path is deleted so the directories can be created in its
            // place.
            if (!shareImageDir.isDirectory()) {
                shareImageDir.delete();
                shareImageDir.mkdirs();
            }
            if (!shareImageDir.exists()) {
                shareImageDir.mkdirs();
            }
            // With an empty book number nothing is written, and so no QQ share is sent either.
            if (!TextUtils.isEmpty(bookNumber)) {
                writeBitmapToFile(shareImageDir.getPath(), CommonUtils.md5(bookNumber), bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as PNG to the named file, then starts the QQ share of that file.
     */
    public void writeBitmapToFile(String parentPath, String fileName, Bitmap bm) {
        FileOutputStream fOut = null;
        try {
            File tFile = new File(parentPath);
            if (!tFile.exists()) {
                tFile.mkdirs();
            }

            File file = new File(parentPath + "/" + fileName + ".png");
            // An image already saved for this book is replaced by the new bitmap. The file name is
            // the MD5 of the book number, so there is one image per book.
            if (file.exists()) {
                file.delete();
            }
            fOut = new FileOutputStream(file);
            // With an empty name the file is created but left empty.
            if (fileName != null && !"".equals(fileName)) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs in finally, so the QQ share is attempted even when writing the file threw.
            shareCachedImageToQq();
        }
    }

    /* Checks if external storage is available for read and write */
    public boolean isExternalStorageReady() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as ready; read-only and missing storage both return false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 分享到新浪微博(图片)
     */
    private void shareToWeiboWithImage(boolean withText, boolean withImage) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        // Only the image object is attached, built from the bitmap captured in share.
        if (withImage) {
            message.imageObject = buildImageObject();
        }
        weiboShareHandler.shareMessage(message, false);
    }

    /**
     * 创建图片数据对象
     *
     * @return 图片数据对象。
     */
    private ImageObject buildImageObject() {
        ImageObject imageObject = new ImageObject();
        // Wraps shareBitmap, so it reflects the most recent capture in share.
        imageObject.setImageObject(shareBitmap);
        return imageObject;
    }

    /**
     * 分享到微信
     */
    private void shareToWechat(int sence) {
        // Builds a WeChat message for the webpage or the image share and sends it to a chat when
        // sence is 0 or to the timeline when sence is 1; any other value leaves scene as set by
        // the Req constructor.
        WXMediaMessage msg = null;
        Bitmap bitmap = null;
        if (shareType == webShareType) {
            // A webpage share uses the link, title and intro, and makes its 150×150 thumbnail from
            // shareThumb, which is loaded in the background by loadShareContent.
            WXWebpageObject webpage = new WXWebpageObject();
            msg = new WXMediaMessage(webpage);
            webpage.webpageUrl = shareUrl;
            msg.title = bookTitle;
            msg.description = intro;
            BitmapFactory.decodeResource(getResources(), R.mipmap.beitaiicon);
            Bitmap thumbnail = CommonUtils.compressBitmap(shareThumb, 15);
            if (thumbnail != null) {
                System.out.print("sss");
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int imageSize = baos.toByteArray().length;
            bitmap = Bitmap.createScaledBitmap(thumbnail, 150, 150, true);
        } else if (shareType == imageShareType) {
            // An image share needs a captured bitmap; without one the method returns and nothing
            // is sent.
            if (shareBitmap == null) {
                return;
            }
            WXImageObject imageObject = new WXImageObject(shareBitmap);
            msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            bitmap = Bitmap.createScaledBitmap(shareBitmap, 150, 150, true);
        }
        // Both paths reach here with a 150×150 thumbnail scaled from their source bitmap.
        msg.thumbData = CommonUtils.bmpToByteArray(bitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is the current time in milliseconds written twice back to back,
        // so two sends in different milliseconds get different ids.
        req.transaction = appendTimestamp("" + System.currentTimeMillis());
        req.message = msg;
        if (sence == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (sence == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        //调用api接口发送数据到微信
        wxApi.sendReq(req);
        System.out.print("sss");
    }

    private String appendTimestamp(String signature) {
        // A null signature yields just the current milliseconds; otherwise the current
        // milliseconds are appended.
        if (signature == null) {
            return String.valueOf(System.currentTimeMillis());
        }

        return signature + System.currentTimeMillis();
    }

    @Override
    public void onWbShareSuccess() {
        // A successful Weibo share is reported through afterShare with the last share log id and
        // "weibo".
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With "tomain", the back key opens MainActivity and returns true, so the default back
        // handling does not run and this page is not finished here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!CommonUtils.isNull(fromPage)) {
                if (fromPage.equals("tomain")) {
                    IntentTo(MainActivity.class, false);
                    ActivityCollector.addActivity(EBookDetailActivity.this);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no EventBus events reach this page after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
