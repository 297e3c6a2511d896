/*
 * Shows the comment list for one e-book and lets the user like, unlike and share single comments.
 * onCreate registers the QQ, Weibo and WeChat share APIs, reads the e-book number and share text
 * from the launching Intent, then loads page 1. The refresh and load-more listeners reload or
 * append further pages through loadEBooks, which builds a new adapter on every non-empty response.
 * Tapping a comment's like view calls one of two endpoints and flips the item locally. Tapping its
 * share view fetches a share URL and opens a bottom dialog; for the e-book type, that dialog
 * renders the comment into a card that share() captures as a bitmap. Share state lives in fields
 * that each step fills for the next, and QQ and Weibo successes end in afterShare with the share
 * log id.
 */
package com.garnetro.bt.tab.home.ebook;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEBookBean;
import com.garnetro.bt.tab.home.bean.ShareContentBean;
import com.garnetro.bt.tab.mine.SuggestFeedbackActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Implements WbShareCallback so that Weibo share results come back to onWbShareSuccess,
 * onWbShareFail and onWbShareCancel at the end of the class.
 */
public class EBookTranslateActivity extends BaseActivity implements WbShareCallback {

    /**
     * 1-based page number of the comment list; the refresh listener resets it to 1 and the
     * load-more listener increments it before each request.
     */
    private int page = 1;
    /**
     * Fixed to 14 in initData; when shareType equals it, the dialog builds the comment card and
     * sharing sends a captured image instead of a link.
     */
    private int ebookShareType;// 分享电子书的id
    /**
     * Fixed to 13 in initData; when shareType equals it, QQ, Weibo and WeChat share a web link
     * with title and intro.
     */
    private int webShareType;// 分享网页时的id
    /**
     * Set in showShareDialog from the inflated card; share() draws it into shareBitmap, so it must
     * be laid out before a share button is tapped.
     */
    private RelativeLayout shareLayout;// 分享模版
    /**
     * True when the next loadEBooks response should replace the list rather than append to it.
     */
    private boolean refreshing;
    private IWXAPI wxShareApi;
    private String titleName = "";
    private String shareTitle;
    private String shareIntro;
    /**
     * Cover image URL from the "imgUrl" extra; it is shown on the share card and sent as the image
     * of the QQ web share.
     */
    private String imageUrl;
    private Tencent qqShareApi;
    private TextView shareBookNameView;
    private TextView shareAuthorNameView;
    private TextView shareContentView;
    private ImageView shareImageView;
    private ImageView shareHeadView;
    private WbShareHandler weiboShareHandler;
    private ImageView coverImageView;
    /**
     * Directory of saved share images; assigned only in saveShareImage, and both QQ local-image
     * shares build their file paths from it.
     */
    File shareImageDir;
    /**
     * Edge length in pixels of the like icon, computed from 15 dp in initData.
     */
    private int thumbSize;

    @BindView(R.id.icon_back)
    ImageView icon_back;

    @BindView(R.id.icon_write)
    ImageView icon_write;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Replaced by a new instance on every non-empty page response.
     */
    private TodaySupportAdapter adapter;
    /**
     * Accumulates all loaded pages; it is created in initData, so it must exist before the first
     * loadEBooks response arrives.
     */
    private List<HomeEBookBean.EBookItem> ebookList;
    /**
     * Value of the "number" extra; used as the list query key, the feedback extra, the suffix of
     * the share URL and, through md5, the saved image's file name.
     */
    private String ebookNumber;
    /**
     * Starts from the intent extra and is overwritten with the commenter's name whenever a
     * comment's share view is tapped.
     */
    private String authorName;
    /**
     * Set from each successful share-content response and passed to afterShare when QQ or Weibo
     * reports success.
     */
    private String shareLogId;
    private String shareUrl;
    /**
     * Receives the results of both the web and the local-image QQ shares, including those
     * forwarded by onActivityResult; only completion reports the share through afterShare.
     */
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
    /**
     * Copied from the id passed to loadShareContent once its response succeeds; compared with
     * ebookShareType and webShareType to pick the share flow.
     */
    private int shareType;
    /**
     * A new dialog is created on every showShareDialog call; share() dismisses it after
     * dispatching.
     */
    Dialog shareDialog;
    /**
     * Comment whose share view was tapped; the delayed card fill in showShareDialog reads its head
     * image, text and image.
     */
    private HomeEBookBean.EBookItem selectedItem;
    /**
     * Captured card image; share() refreshes it only for the e-book type, and the WeChat, QQ and
     * Weibo image shares all read it.
     */
    private Bitmap shareBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_translate);
        ButterKnife.bind(this);
        // The share APIs are registered first, so they exist before any share can start.
        registerShareApis();
        // initData must run after ButterKnife.bind because it configures the bound title, refresh
        // layout and recycler. It must also run before loadEBooks, because the request uses
        // ebookNumber and the response handler appends to ebookList.
        initData();
        // Loads page 1 without clearing; the list is empty at this point anyway.
        loadEBooks(1, false);
    }

    @OnClick({R.id.icon_back, R.id.icon_write})
    @Instrumented
    public void onClick(View view) {
        // Passes the click to VdsAgent before the view id is handled.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.icon_write:
                // When isLogin() returns true the user is sent to toLogin(); only the other case
                // can open the feedback screen.
                if (isLogin()) {
                    toLogin();
                } else {
                    // Without an e-book number the tap does nothing, so the feedback screen is
                    // never opened without an "ebooknum" value.
                    if (!TextUtils.isEmpty(ebookNumber)) {
                        Intent intent = new Intent(this, SuggestFeedbackActivity.class);
                        intent.putExtra("ebooknum", ebookNumber);
                        intent.putExtra("whichActivity", true);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Pull-to-refresh handler that reloads page 1 and replaces the current rows.
     */
    public class RefreshListener implements OnRefreshListener {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            page = 1;
            refreshing = true;
            loadEBooks(page, refreshing);
            // finishRefresh is called right after the request starts, so the indicator stops
            // before the response arrives; the rows change later in handleBody.
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Requests one page of comments for ebookNumber and renders it. The parameters shadow the
     * fields of the same names, so the response handler uses the values captured at call time. The
     * request runs on the IO scheduler and the result comes back on the main thread, where the
     * list and adapter are touched.
     */
    private void loadEBooks(int page, boolean refreshing) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getBookCommentList(ebookNumber, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {

                    @Override
                    public void onError(Throwable e) {
                        // Network errors from the stream are only printed; the list stays as it
                        // was.
                        System.out.print("sss");
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    // Parses the body into HomeEBookBean; only code 0 with a non-empty list
                    // changes the screen.
                    public void handleBody(ResponseBody body) {
                        try {
                            // body.string() reads the whole response at once; a read failure lands
                            // in the catch below.
                            String result = body.string();
                            if (!TextUtils.isEmpty(result)) {
                                Gson gson = new Gson();
                                HomeEBookBean homeEBook = gson.fromJson(result, HomeEBookBean.class);
                                if (homeEBook != null && homeEBook.getCode() == 0) {
                                    List<HomeEBookBean.EBookItem> bookList = homeEBook.getData().getList();
                                    if (bookList != null && bookList.size() > 0) {
                                        // A refresh clears the old rows first, while a load-more
                                        // appends; for example, page 2 with 10 rows after 10
                                        // existing rows gives 20 rows.
                                        if (refreshing) {
                                            ebookList.clear();
                                        }
                                        ebookList.addAll(bookList);
                                        // A new adapter is built over the shared list on every
                                        // response, so the click listener below has to be attached
                                        // again each time; the value 14 is passed to the adapter
                                        // as is.
                                        adapter = new TodaySupportAdapter(getBaseContext(), ebookList, 14);
                                        recycler.setAdapter(adapter);
                                        adapter.setEBookListener(new TodaySupportAdapter.EBookItemClickListener() {
                                            @Override
                                            public void onEBookClick(View view, HomeEBookBean.EBookItem item) {
                                                // The adapter reports a TextView for the like
                                                // control and a RelativeLayout for the share
                                                // control; other view types are ignored.
                                                if (view instanceof TextView) {
                                                    // 点赞
                                                    if (isLogin()) {
                                                        toLogin();
                                                    } else {
                                                        TextView textView = (TextView) view;
                                                        // Support 1 goes to the cancel endpoint and support
                                                        // 2 to the support endpoint; any other value does
                                                        // nothing.
                                                        if (item.getSupport() == 1) {
                                                            toggleSupport(textView, item.getId(), item);
                                                        } else if (item.getSupport() == 2) {
                                                            toggleSupportAlt(textView, item.getId(), item);
                                                        }
                                                    }
                                                } else if (view instanceof RelativeLayout) {
                                                    // 分享
                                                    authorName = item.getUserName();
                                                    // Makes the tapped view visible, then requests share
                                                    // content with the value 14 that ebookShareType also
                                                    // holds, so the response opens the card dialog.
                                                    view.setVisibility(View.VISIBLE);
                                                    loadShareContent(14, item.getId() + "");
                                                    // selectedItem is assigned after the request starts.
                                                    // The response is delivered through the main-thread
                                                    // scheduler, which cannot run until this click
                                                    // handler returns, so showShareDialog sees the new
                                                    // item.
                                                    selectedItem = item;
                                                }
                                            }
                                        });
                                    } else {
                                        // This branch runs when the returned list is empty or
                                        // null. On pages after the first, an empty list shows the
                                        // no-more-data toast and calls
                                        // refreshLayout.setEnableLoadMore(false).
                                        if (page != 1) {
                                            if (bookList.size() == 0) {
                                                showCustomToast("没有更多数据啦~");
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any read or parse error is printed and the list is left unchanged.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initData() {
        // These two ids are compared with shareType; loadShareContent is called with 14 from the
        // share tap.
        ebookShareType = 14;
        webShareType = 13;
        // Extras from the launching Intent; getStringExtra returns null for any that are absent.
        ebookNumber = getIntent().getStringExtra("number");
        titleName = getIntent().getStringExtra("titleName");
        authorName = getIntent().getStringExtra("authorName");
        shareIntro = getIntent().getStringExtra("shareIntro");
        imageUrl = getIntent().getStringExtra("imgUrl");
        title.setText(titleName + "");
        // 15 dp converted to pixels for the bounds of the like icon.
        thumbSize = (int) CommonUtils.dpToPixel(15, this);
        ebookList = new ArrayList<>();
        // The refresh and load-more listeners both call loadEBooks after updating the page and
        // refreshing fields.
        RefreshListener refreshListener = new RefreshListener();
        refreshLayout.setOnRefreshListener(refreshListener);
        LoadMoreListener loadMoreListener = new LoadMoreListener();
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
    }

    /**
     * Creates the QQ share instance and the Weibo share handler for this activity, then creates
     * the WeChat API and registers it with the same app id string passed to both calls.
     */
    private void registerShareApis() {
        qqShareApi = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        weiboShareHandler = new WbShareHandler(this);
        weiboShareHandler.registerApp();
        wxShareApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        wxShareApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Load-more handler that fetches the next page and appends it.
     */
    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The page advances before the request; for example, after page 3 the call asks for
            // page 4.
            page = page + 1;
            refreshing = false;
            loadEBooks(page, refreshing);
            // As in the refresh listener, the indicator finishes immediately, not when the page
            // arrives.
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 取消点赞
     */
    private void toggleSupport(TextView supportView, int articleId, HomeEBookBean.EBookItem articles) {
        // Calls the cancel-support endpoint for the comment id; on code 0 the item and its
        // TextView are updated in place without reloading the list.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .cancelSupportBookComment(articleId + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            String result = body.string();
                            if (!TextUtils.isEmpty(result)) {
                                // Only the "code" field is read; getInt throws if it is missing,
                                // and the catch absorbs that.
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    // Flips support between 1 and 2 based on the item's current
                                    // value. For example, support 1 with 5 supports becomes
                                    // support 2 with 4, grey text and the normal icon; support 2
                                    // with 4 becomes support 1 with 5, orange text and the
                                    // selected icon.
                                    int supports = articles.getSupportCount();
                                    Drawable drawable = null;
                                    if (articles.getSupport() == 1) {
                                        articles.setSupport(2);
                                        supportView.setTextColor(Color.parseColor("#D4D4D4"));
                                        drawable = getResources().getDrawable(R.mipmap.icon_zan_two_nor);
                                        supports = supports - 1;
                                        articles.setSupportCount(supports);
                                        // The stored count is decremented even below zero, but the
                                        // label is rewritten only while the count is zero or more.
                                        if (supports >= 0) {
                                            supportView.setText("" + supports);
                                        }
                                    } else if (articles.getSupport() == 2) {
                                        articles.setSupport(1);
                                        supportView.setTextColor(Color.parseColor("#EE7C64"));
                                        drawable = getResources().getDrawable(R.mipmap.icon_zan_two_sel);
                                        supports = supports + 1;
                                        articles.setSupportCount(supports);
                                        supportView.setText("" + supports);
                                    }
                                    if (drawable != null) {
                                        // setCompoundDrawables draws with the drawable's own
                                        // bounds, so they are set to a thumbSize square first; a
                                        // drawable without bounds has zero size.
                                        drawable.setBounds(0, 0, thumbSize, thumbSize);
                                        supportView.setCompoundDrawables(drawable, null, null, null);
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
     * 点赞
     */
    private void toggleSupportAlt(TextView supportView, int articleId, HomeEBookBean.EBookItem articles) {
        // Calls the support endpoint. The response handling matches toggleSupport: it flips the
        // item's flag and count from their current values rather than forcing the liked state.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .supportBookComment(articleId + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            String result = body.string();
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                // A non-zero code leaves both the item and the view unchanged.
                                if (code == 0) {
                                    int supports = articles.getSupportCount();
                                    Drawable drawable = null;
                                    if (articles.getSupport() == 1) {
                                        articles.setSupport(2);
                                        supportView.setTextColor(Color.parseColor("#D4D4D4"));
                                        drawable = getResources().getDrawable(R.mipmap.icon_zan_two_nor);
                                        supports = supports - 1;
                                        articles.setSupportCount(supports);
                                        if (supports >= 0) {
                                            supportView.setText("" + supports);
                                        }
                                    } else if (articles.getSupport() == 2) {
                                        articles.setSupport(1);
                                        supportView.setTextColor(Color.parseColor("#EE7C64"));
                                        drawable = getResources().getDrawable(R.mipmap.icon_zan_two_sel);
                                        supports = supports + 1;
                                        articles.setSupportCount(supports);
                                        supportView.setText("" + supports);
                                    }
                                    if (drawable != null) {
                                        drawable.setBounds(0, 0, thumbSize, thumbSize);
                                        supportView.setCompoundDrawables(drawable, null, null, null);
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
     * Fetches share data for the given type id and comment id; the type becomes shareType only
     * when the response code is 0.
     */
    private void loadShareContent(int id, String idStr) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .shareDirectory(id, idStr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            String result = body.string();
                            if (!CommonUtils.isNull(result)) {
                                Gson gson = new Gson();
                                ShareContentBean contentBean = gson.fromJson(result, ShareContentBean.class);
                                if (contentBean != null && contentBean.getCode() == 0) {
                                    // shareType must be set before showShareDialog, which picks
                                    // the card or plain layout from it.
                                    shareType = id;
                                    showShareDialog();
                                    // shareLogId and shareUrl are filled after the dialog opens;
                                    // they are read only when a share button is tapped, which
                                    // happens later on the main thread.
                                    shareLogId = contentBean.getData().getShareUrl().getShareLogId();
                                    // The e-book number is appended as a number parameter; for
                                    // example, URL u with number 42 gives u&number=42.
                                    shareUrl = contentBean.getData().getShareUrl().getUrl() + "&number=" + ebookNumber;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showShareDialog() {
        // Sets the inherited isAfterShare field to this marker string before the dialog opens.
        isAfterShare = "EBookDetailActivity";
        // A fresh dialog with the bottom-sheet style is built on every call.
        shareDialog = new Dialog(mActivity, R.style.BottomDialog);
        View content = LayoutInflater.from(this).inflate(R.layout.bottom_share_dialog, null);
        // For the e-book type, the card layout is inflated into the dialog's image container, and
        // its views are kept in fields for the delayed fill and for captureLayout.
        if (shareType == ebookShareType) {    // 分享电子书
            LinearLayout view = content.findViewById(R.id.ebook_share_img_con);
            View mView = LayoutInflater.from(getBaseContext()).inflate(R.layout.ebook_share_image, null);
            coverImageView = mView.findViewById(R.id.image_conver);
            shareAuthorNameView = mView.findViewById(R.id.share_auther_name);
            shareBookNameView = mView.findViewById(R.id.share_ebook_name);
            shareContentView = mView.findViewById(R.id.ebook_share_content);
            shareImageView = mView.findViewById(R.id.ebook_share_image);
            shareHeadView = mView.findViewById(R.id.ebook_share_head);
            view.setVisibility(View.VISIBLE);
            view.addView(mView);
            // shareLayout is the card root that share() draws into shareBitmap.
            shareLayout = mView.findViewById(R.id.rl_share);
        } else {
            shareDialog.setContentView(content);
            ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            content.setLayoutParams(layoutParams);
            shareDialog.setCancelable(true);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            Window window = shareDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            shareDialog.show();
            VdsAgent.showDialog(shareDialog);
        }
        // Common steps: full screen width, dismissible by back and by outside touch, slide
        // animation, docked to the bottom, then shown and reported to VdsAgent.
        shareDialog.setContentView(content);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        // getLayoutParams returns the params only after setContentView has attached the content to
        // the dialog's window, so this order is required.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        content.setLayoutParams(layoutParams);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        shareDialog.show();
        VdsAgent.showDialog(shareDialog);
        if (shareType == ebookShareType) {  // 电子书分享设置数据
            // The card is filled 300 ms after show(), on the main thread, so its views are already
            // in the displayed dialog; selectedItem must be non-null by then. Each field is set
            // only when its source is non-empty, so missing data keeps the layout's defaults.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        CommonUtils.GlideNormal(getBaseContext(), imageUrl, coverImageView);
                    }
                    if (!TextUtils.isEmpty(shareTitle)) {
                        // The book name is wrapped in 《 》 brackets; for example, Dune becomes 《
                        // Dune 》.
                        shareBookNameView.setText("《 " + shareTitle + " 》");
                    }
                    if (!TextUtils.isEmpty(authorName + "")) {
                        shareAuthorNameView.setText(authorName + "");
                    }
                    if (!TextUtils.isEmpty(selectedItem.getUserHeadImg())) {
                        CommonUtils.GlideCircle(getBaseContext(), selectedItem.getUserHeadImg(), shareHeadView);
                    }
                    if (!TextUtils.isEmpty(selectedItem.getContent())) {
                        shareContentView.setText(selectedItem.getContent());
                    }
                    if (!TextUtils.isEmpty(selectedItem.getImgUrl())) {
                        CommonUtils.GlideNormal(getBaseContext(), selectedItem.getImgUrl(), shareImageView);
                    }
                }
            }, 300);
        }
    }

    /**
     * 分享弹窗按钮点击
     */
    public void share(View view) {
        // For the e-book type, the card is captured on every tap, so the bitmap reflects the views
        // as filled at that moment; captureLayout needs the card to have been measured.
        if (shareType == ebookShareType) {
            shareBitmap = captureLayout(shareLayout);
        }
        // Each button picks a channel by view id; the web and e-book types are split here for QQ
        // and Weibo, while shareToWeixin splits them itself.
        switch (view.getId()) {
            case R.id.share_wechat:// 微信
                shareToWeixin(0);
                break;
            case R.id.share_frind: // 朋友圈
                shareToWeixin(1);
                break;
            case R.id.share_qq: // qq
                if (shareType == webShareType) {
                    shareToQq();
                } else if (shareType == ebookShareType) {
                    // For the e-book type, QQ receives a saved PNG: saveShareImage writes or
                    // reuses the file, and saving is what starts the local-image share.
                    if (shareBitmap != null) {
                        saveShareImage(shareBitmap);
                    }
                }
                break;
            case R.id.share_sina:
                if (shareType == ebookShareType) {
                    // Image-only Weibo post of the captured card.
                    shareWeiboMessage(false, true);
                } else if (shareType == webShareType) {
                    shareToWeibo();
                }
                break;
        }
        // The dialog is dismissed after dispatch, whichever button was tapped.
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }
    }

    /**
     * 分享到微博
     */
    private void shareToWeibo() {
        // Web-type Weibo post that combines a link card, text and an image; the image comes from
        // shareBitmap, which share() refreshes only for the e-book type.
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        weiboMultiMessage.mediaObject = buildWebpage();
        weiboMultiMessage.textObject = buildTextObject();
        weiboMultiMessage.imageObject = createWeiboImage();
        weiboShareHandler.shareMessage(weiboMultiMessage, false);
    }

    private WebpageObject buildWebpage() {
        WebpageObject webPageObject = new WebpageObject();
        // Each call gets a new GUID as the object identifier.
        webPageObject.identify = Utility.generateGUID();
        webPageObject.title = shareTitle;
        webPageObject.description = shareIntro;
        // The thumbnail is the app icon resource, not the book cover.
        webPageObject.setThumbImage(BitmapFactory.decodeResource(this.getResources(), R.mipmap.beitaiicon));
        webPageObject.actionUrl = shareUrl;
        webPageObject.defaultText = "Webpage";
        return webPageObject;
    }

    private TextObject buildTextObject() {
        TextObject textObject = new TextObject();
        // The text joins intro, hashtag and URL through buildShareText.
        textObject.text = buildShareText();
        textObject.title = "xxxx";
        textObject.actionUrl = shareUrl;
        return textObject;
    }

    private String buildShareText() {
        // Joins the parts with no spaces; for example, intro abc and URL u give abc#示例应用#u.
        return shareIntro + "#示例应用#" + shareUrl;
    }

    /**
     * 分享到qq
     */
    private void shareToQq() {
        // Web-link QQ share: the target URL, title, cover image URL and intro go into the bundle
        // under the keys the Tencent SDK reads, and results go to qqShareListener.
        Bundle bundle = new Bundle();
        bundle.putString("targetUrl", shareUrl);
        bundle.putString("title", shareTitle);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("summary", shareIntro);
        qqShareApi.shareToQQ(this, bundle, qqShareListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code is forwarded to Tencent.onActivityResultData, which delivers the
        // QQ result to qqShareListener; other request codes are not handled in this method.
        if (10103 == requestCode) {
            if (qqShareApi != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
            }
        }
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of its measured size by drawing it onto a
     * canvas. A view that has not been measured has zero size, and Bitmap.createBitmap rejects
     * zero dimensions with an IllegalArgumentException.
     */
    public Bitmap captureLayout(RelativeLayout v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Starts a QQ image share of dir/imageName.png; shareImageDir must already be set by
     * saveShareImage, and any failure is printed.
     */
    private void shareLocalImage(String imageName) {
        try {
            Bundle params = new Bundle();
            params.putString("imageLocalUrl", shareImageDir.getPath() + "/" + imageName + ".png");
            params.putInt("req_type", 5);
            qqShareApi.shareToQQ(this, params, qqShareListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same QQ image share as shareLocalImage, but the file name is md5(ebookNumber), which matches
     * the name saveShareImage writes.
     */
    private void shareCachedImage() {
        try {
            Bundle params = new Bundle();
            params.putString("imageLocalUrl", shareImageDir.getPath() + "/" + CommonUtils.md5(ebookNumber) + ".png");
            params.putInt("req_type", 5);
            qqShareApi.shareToQQ(this, params, qqShareListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存分享图片
     */
    public void saveShareImage(Bitmap bitmap) {
        boolean sdCardExist;
        try {
            // Uses the external storage root when it is mounted and the data directory otherwise,
            // then appends a fixed sampleapp/Ebook/shareImage subpath.
            sdCardExist = isSdCardMounted();
            if (sdCardExist) {
                shareImageDir = Environment.getExternalStorageDirectory();
            } else {
                shareImageDir = Environment.getDataDirectory();
            }
            shareImageDir = new File(shareImageDir.getPath() + "/sampleapp/Ebook/shareImage/");
            // isDirectory is false both for a missing path and for a plain file; in either case
            // the path is deleted and recreated as directories.
            if (!shareImageDir.isDirectory()) {
                shareImageDir.delete();
                shareImageDir.mkdirs();
            }
            // Runs mkdirs again if the directory still does not exist after the step above.
            if (!shareImageDir.exists()) {
                shareImageDir.mkdirs();
            }
            // Without an e-book number nothing is saved and no QQ share starts, since
            // saveBitmapToFile is what triggers it.
            if (!TextUtils.isEmpty(ebookNumber)) {
                saveBitmapToFile(shareImageDir.getPath(), CommonUtils.md5(ebookNumber), bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as fileName.png under filePath unless that file already exists, in which
     * case the existing file is shared. Either way, the finally block closes the stream and then
     * starts the cached-image QQ share.
     */
    public void saveBitmapToFile(String filePath, String fileName, Bitmap bitmap) {
        FileOutputStream output = null;
        try {
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(filePath + "/" + fileName + ".png");
            // An existing file is never overwritten, so later captures for the same e-book number
            // reuse the first saved image.
            if (file.exists()) {
                shareLocalImage(fileName);
            } else {
                output = new FileOutputStream(file);
                // With a null or empty name, the stream still creates an empty file, but nothing
                // is compressed into it.
                if (fileName != null && !"".equals(fileName)) {
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            shareCachedImage();
        }
    }

    public boolean isSdCardMounted() {
        // True only when the state is exactly MEDIA_MOUNTED; a read-only mount reports a different
        // state and counts as not mounted.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Builds a Weibo message that holds only the captured card image when isHasImage is true; no
     * text or link is attached.
     */
    private void shareWeiboMessage(boolean checkLimitedReturnInfo, boolean isHasImage) {
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        if (isHasImage) {
            weiboMultiMessage.imageObject = createWeiboImage();
        }
        weiboShareHandler.shareMessage(weiboMultiMessage, false);
    }

    private ImageObject createWeiboImage() {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(shareBitmap);
        return imageObject;
    }

    /**
     * 微信分享
     */
    private void shareToWeixin(int scene) {
        // Scene 0 sends to a WeChat chat and scene 1 to the Moments timeline. The message is a
        // link for the web type or the captured card image for the e-book type.
        WXMediaMessage msg = null;
        Bitmap thumb = null;
        if (shareType == webShareType) {
            WXWebpageObject webPageObject = new WXWebpageObject();
            msg = new WXMediaMessage(webPageObject);
            webPageObject.webpageUrl = shareUrl;
            msg.title = shareTitle;
            msg.description = shareIntro;
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.beitaiicon);
            // The thumbnail is scaled to 150 x 150 pixels, here from the app icon.
            thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        } else if (shareType == ebookShareType) {
            // Without a captured card there is nothing to send, so the method returns before
            // building a request.
            if (shareBitmap == null) {
                return;
            }
            WXImageObject webPageObject = new WXImageObject(shareBitmap);
            msg = new WXMediaMessage();
            msg.mediaObject = webPageObject;
            thumb = Bitmap.createScaledBitmap(shareBitmap, 150, 150, true);
        }
        // bmpToByteArray turns the thumbnail into the byte array the message carries as its
        // preview.
        msg.thumbData = CommonUtils.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current milliseconds followed by the milliseconds read again;
        // for example, readings 1000 then 1001 give 10001001.
        req.transaction = buildTransaction(System.currentTimeMillis() + "");
        req.message = msg;
        // Any scene value other than 0 or 1 leaves req.scene unassigned here.
        if (scene == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (scene == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxShareApi.sendReq(req);
        System.out.print("sss");
    }

    private String buildTransaction(final String type) {
        // For null, returns the millisecond time alone; otherwise returns the type with the
        // current milliseconds appended.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onWbShareSuccess() {
        // Reports the Weibo share through afterShare with the last shareLogId and the weibo
        // channel tag.
        showCustomToast("分享成功");
        afterShare(shareLogId, "weibo");
    }

    @Override
    public void onWbShareFail() {
        // Failure and cancel only show a toast; nothing is passed to afterShare.
        showCustomToast("分享失败");
    }

    @Override
    public void onWbShareCancel() {
        showCustomToast("分享取消");
    }
}
