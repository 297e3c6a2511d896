/*
 * Shows one cookbook video with its details, one inline comment, a slide-up panel holding the full
 * comment list, the chef's other works, a dialog for collecting the cookbook into menus and a
 * dialog for buying its ingredients. onCreate binds views and runs the setup chain only when a
 * network is present. initPlayerAndData reads the "chiefNumber" extra, which keys every later
 * request, and starts the detail, comment and works loads. Results come back on the main thread,
 * either through Retrofit subscribers in this class or through presenter callbacks such as
 * onCommentsLoaded, onCommentPosted and onSupportResult. The comment listeners set inputMode,
 * replyPosition and replyIndex, and onSendButtonClicked reads them.
 */
package com.garnetro.bt.tab.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.garnetro.bt.App;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.CookBookAdapter;
import com.garnetro.bt.tab.home.CookBookAdapter3;
import com.garnetro.bt.tab.home.DaRenDetailActivity;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.home.bean.DetailCommenListBean;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.tab.home.eBusiness.ShopCarListActivity;
import com.garnetro.bt.tab.home.presenter.VideoDetailPresenter;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.mine.CookCollectAdapter;
import com.garnetro.bt.tab.mine.ImgUpToServiceActivity;
import com.garnetro.bt.tab.mine.MyCookListActivity;
import com.garnetro.bt.tab.video.api.VideoApi;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.PullZoomView;
import com.garnetro.bt.utils.ShareUtils;
import com.garnetro.bt.utils.StatusBarUtils;
import com.garnetro.bt.utils.dueekPlayer.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.luck.picture.lib.entity.LocalMedia;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Nucleus builds a VideoDetailPresenter for this activity, and attachPresenterFactory wraps that
 * factory so each presenter it creates is injected before use. The activity is its own click
 * listener for the bound header buttons and the report-reason views, and it handles the reload id
 * in onClick. It receives the chat keyboard's send and media events and gets Weibo share results
 * through WbShareCallback.
 */
@nucleus.factory.RequiresPresenter(VideoDetailPresenter.class)
public class VideoDetailActivity extends BaseActivity<VideoDetailPresenter> implements View.OnClickListener, ChatKeyboardLayout.OnChatKeyBoardListener
        , cn.hadcn.keyboard.media.MediaBean.MediaListener, WbShareCallback {
    /**
     * onDestroy releases this and sets it to null; onResume, onPause and onBackPressed use it
     * directly.
     */
    @BindView(R.id.player) IjkVideoView ijkVideoView;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.chief_con) LinearLayout chief_con;
    @BindView(R.id.chief_head) ImageView chief_head;
    @BindView(R.id.content_auther) TextView content_auther;
    @BindView(R.id.content_name) TextView content_name;
    @BindView(R.id.content_intro) TextView content_intro;
    @BindView(R.id.collect_text) TextView collectText;
    @BindView(R.id.cook_cook_con) LinearLayout cook_cook_con;
    @BindView(R.id.scroll_con) HorizontalScrollView scroll_con;
    @BindView(R.id.liuyan_tag) TextView liuyan_tag;
    /**
     * Like-count label of the comment liked most recently. Both adapters' like callbacks set it
     * just before supportComment, and onSupportResult updates it. ButterKnife does not bind it.
     */
    TextView supportView;
    @BindView(R.id.rl_con_animation) RelativeLayout rl_con_animation;
    @BindView(R.id.bottom_con) LinearLayout bottom_con;
    @BindView(R.id.btn_shwo) TextView btn_shwo;
    @BindView(R.id.btn_leave_message) TextView btn_leave_message;
    @BindView(R.id.cook_fangfa) RecyclerView cook_fangfa;
    @BindView(R.id.recycler_liuyan) RecyclerView recycler_liuyan;
    @BindView(R.id.recycler_best) RecyclerView recycler_best;
    @BindView(R.id.btn_mycook_all) TextView btn_mycook_all;
    @BindView(R.id.text_shijian) TextView text_shijian;
    @BindView(R.id.text_tag) TextView text_tag;
    @BindView(R.id.text_nanyi) TextView text_nanyi;
    @BindView(R.id.text_kouwei) TextView text_kouwei;
    @BindView(R.id.common_more) TextView common_more;
    @BindView(R.id.text_best_empty) TextView text_best_empty;
    @BindView(R.id.message_empty_con) LinearLayout message_empty_con;
    @BindView(R.id.collect_img) ImageView collect_img;
    @BindView(R.id.icon_back) ImageView icon_back;
    /**
     * Chat keyboard bar used for new comments, replies and custom report text. onDestroy clears
     * its state and then sets the field to null.
     */
    @BindView(R.id.kv_bar) ChatKeyboardLayout keyboardLayout;
    @BindView(R.id.write_comment) RelativeLayout write_comment;
    @BindView(R.id.share_text) ImageView shareText;
    @BindView(R.id.cook_tips_con) LinearLayout cook_tips_con;
    @BindView(R.id.cook_tips) LinearLayout cook_tips;
    @BindView(R.id.cook_qingdan_con) LinearLayout cook_qingdan_con;
    @BindView(R.id.cook_qingdan) LinearLayout cook_qingdan;
    @BindView(R.id.tool_bar_con) LinearLayout tool_bar_con;
    /**
     * Pull-zoom scroll container that wraps the header. Its scroll listener drives the toolbar
     * alpha and its pull listener resizes the video texture.
     */
    @BindView(R.id.pullZoom) PullZoomView pzv;
    /**
     * The same list object the full-panel adapter holds. It is captured in onCommentsLoaded after
     * showCommentDialog has created that adapter.
     */
    private List<DetailCommenListBean.Comment> comments;
    private MyBroad wxReceiver;
    private IWXAPI wxApi;
    /**
     * Cookbook from the last successful detail response; its video URL, chef number and number are
     * also copied into separate fields.
     */
    private ContentDetailBean.CookBook cookBook;
    private WbShareHandler weiboShareHandler;
    List<ContentDetailBean.CookBookList> cookBookItems;
    List<ContentDetailBean.CookBookList> cookBooks;
    private StandardVideoController videoController;
    /**
     * Set in loadDetail's onNext and read in onCompleted, which sets up playback only when the URL
     * is non-empty.
     */
    private String videoUrl;
    /**
     * Cookbook name, set only when the detail has a non-empty name. The collapsed toolbar title,
     * the buy dialog title and the image upload extra use it.
     */
    private String bookName;
    private String chefNum;
    /**
     * Value of the "tomain" extra, assigned only in enableSliding; back navigation opens
     * MainActivity first when it equals "tomain".
     */
    private String fromSource;
    private String cookBookNumber;
    /**
     * Page number sent with loadComments. It starts at 1, CommentLoadMoreListener raises it, and
     * animateCommentPanel sets it back to 1 whenever it runs with willReloadComments.
     */
    private int commentPage;
    private com.tencent.tauth.Tencent tencentApi;
    private String shareId;//分享时需要上传的数据
    private Bitmap bitmap;
    private AudioManager audioManager;
    /**
     * Read again from App each time showTalkDialog opens; null sends the user to login instead of
     * showing the dialog.
     */
    private User currentUser;
    @BindView(R.id.includ_header) RelativeLayout includ_header;

    /**
     * Comment targeted by the last like, action or talk-dialog tap; onSupportResult reads and
     * updates its like count.
     */
    DetailCommenListBean.Comment selectedComment;
    /**
     * Menu list dialog. showCookBookDialog creates it once and reuses it on later openings.
     */
    private Dialog cookListDialog;
    /**
     * Buy-ingredients dialog; showBuyDialog dismisses the previous one and builds a fresh one on
     * every call.
     */
    private Dialog shopCarDialog;
    /**
     * Window coordinates of the cart icon, filled by recordCartLocation's pre-draw listener and
     * used by animateAddToCart as the flight's end point.
     */
    private int[] windowLocation;
    /**
     * Non-null only while the menu list dialog holds a non-empty list. switchCookList treats null
     * as a sign to build the dialog, and the dialog's dismiss listener resets this to null.
     */
    private RecyclerView cookListRecycler;
    private CookCollectAdapter cookListAdapter;
    private int screenWidth;
    private int screenHeight;
    /**
     * True when a reply targets the inline comment, false when it targets a comment in the full
     * panel; onReplyPosted uses it to choose which list receives the returned comment.
     */
    private boolean isReplyingComment;
    /**
     * Adapter for the inline list under the detail, which holds at most one comment;
     * onCommentsLoaded rebuilds it.
     */
    private TodaySupportAdapter replyAdapter;
    /**
     * Adapter for the full comment panel. The first showCommentDialog call creates it, and posts,
     * replies, deletions and load-more pages all change its list.
     */
    private TodaySupportAdapter commentAdapter;
    private RecyclerView commentDialogRecycler;
    private View commentDialogView;
    /**
     * Starts true in initPlayerAndData; the first showCommentDialog call sets it false after
     * inflating the panel, so the panel is built only once.
     */
    private boolean commentDialogNotCreated;
    private CookBookAdapter3 bestAdapter;
    /**
     * Chef user id from the detail, passed as the "chefNumber" extra when the chef row is tapped.
     */
    private int chefUserId;
    /**
     * Content view of cookListDialog, inflated once; showEmptyCookBooks reaches its views through
     * this field.
     */
    private View dialogView;
    /**
     * Header height in pixels. initHeaderScroll sets it to 4/5 of the screen width, and
     * adjustVideoSize replaces it for portrait videos. The scroll listener compares scrollY with
     * headerHeight - toolbarHeight to switch the toolbar style.
     */
    private int headerHeight;
    /**
     * Pixel size of 1 dp, multiplied for small paddings; at density 3, 3 * onePx gives 9 px.
     */
    private float onePx;
    private int threePx;
    /**
     * Refresh layout inside the comment panel. Pull-to-refresh is off and load-more pages through
     * CommentLoadMoreListener; an empty later page turns load-more off.
     */
    private com.scwang.smartrefresh.layout.api.RefreshLayout commentRefresh;
    /**
     * Refresh layout of the menu list dialog; set in showCookBookList and cleared to null when
     * that dialog is dismissed.
     */
    private com.scwang.smartrefresh.layout.api.RefreshLayout cookListRefresh;
    private int commentCursor = 0;
    /**
     * padding (10 dp), largeGap (35 dp), mediumGap (25 dp), iconSize (18 dp) and thumbSize (65 dp)
     * are converted once in initPlayerAndData, so they stay 0 until that setup has run.
     */
    private int padding;
    private int largeGap;
    private int mediumGap;
    private int thumbSize;
    private int iconSize;
    /**
     * Content number from the "chiefNumber" intent extra. It keys the detail, comments, works,
     * menu, share and upload requests, and nothing loads when it is null or empty.
     */
    String chiefNumber = "";

    /**
     * Panel body inside commentDialogView. It is handed to the keyboard through setCardCon, and
     * restoreLayoutDelayed re-anchors it to the bottom at commentRefreshHeight.
     */
    private LinearLayout commentContainer;
    /**
     * Decides where text submitted in onSendButtonClicked(String) goes: 1 posts a new comment, 2 replies to the
     * comment at replyPosition, 3 sends a report for it. Every path that finishes a post or reply
     * sets it back to 1.
     */
    private int inputMode = 0;
    /**
     * True while the comment panel is slid down out of view (set when animateCommentPanel runs
     * with from < to). False while the panel covers the screen.
     */
    private boolean panelExpanded = true;

    private int pendingCount = 0;
    /**
     * Action bar height plus status bar height, computed in initHeaderScroll; the buy dialog root
     * is the screen height minus this.
     */
    private int toolbarHeight = 0;
    /**
     * Latest vertical scroll offset reported by pzv.
     */
    private int scrollY;
    /**
     * Music stream volume saved before initPlayerAndData mutes the stream; it is passed to the
     * video controller and restored in onDestroy.
     */
    private int originalVolume = 0;
    /**
     * Collect state of the cookbook: 1 collected, 2 not collected, 0 not yet known. bindCookBook
     * sets it from the detail and toggleCollect flips it after each successful call.
     */
    private int collectState;
    private int cookListPage1 = 1;//菜单列表的页码,默认第一页
    /**
     * Set true when the user asks for the full comment list (message_btn or
     * onReloadCommentsClick). showCommentDialog then opens the panel and clears old items, and
     * onCommentsLoaded leaves the inline adapter alone.
     */
    private boolean isCommentPending = false;
    /**
     * Position argument from the comment listeners; replyComment, reportComment and deleteComment
     * receive it.
     */
    private int replyPosition;
    /**
     * User id from the panel's listeners; showTalkDialog compares it with the logged-in user's id
     * to offer delete instead of reply and report.
     */
    private int replyIndex;
    /**
     * showTalkDialog recreates this on every call, and dismissTalkDialog closes the current one.
     */
    private Dialog talkDialog = null;
    /**
     * Title of the comment panel, rewritten with commentTotal whenever the count changes; it
     * exists only after showCommentDialog has built the panel.
     */
    private TextView commentCountTitle;
    /**
     * Server total taken from onCommentsLoaded and raised by one locally for each comment posted.
     */
    private int commentTotal = 0;

    /**
     * Height of the comment panel and the distance it slides. initPlayerAndData sets it to 3/4 of
     * the screen height, e.g. 1920 / 4 * 3 = 1440 px.
     */
    private int commentRefreshHeight = 1;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // If locking portrait fails, the exception is printed and setup continues.
        try {
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        } catch (Exception error) {
            error.printStackTrace();
        }
        setContentView( R.layout.activity_video_detail );
        ButterKnife.bind( this );
        // Views are bound first because ImmersionBar looks up top_view to offset it for the status
        // bar.
        com.gyf.barlibrary.ImmersionBar.with( this ).titleBar( R.id.top_view ).init();
        // When offline only the layout is bound and the status bar is set up. The reload button in
        // onClick later runs the remaining setup steps.
        if (CommonUtils.isNetworkConnected( this )) {
            initKeyboard();
            // Installed before initPlayerAndData, the first step in this chain that calls
            // getPresenter.
            attachPresenterFactory();
            initPlayerAndData();
            initShareSdks();
            initHeaderScroll();
            registerBroadcast();
            initViews();
        }
        System.out.println( "onCreate" );
    }

    /**
     * Bolds the section labels and caches the screen size. It runs last in the setup chain, so
     * screenWidth and screenHeight stay zero until it returns; callbacks that fire later, such as
     * the comment panel animations and adjustVideoSize, read them then.
     */
    private void initViews() {
        text_tag.getPaint().setFakeBoldText(true);
        liuyan_tag.getPaint().setFakeBoldText(true);
        collectText.getPaint().setFakeBoldText(true);
        btn_shwo.getPaint().setFakeBoldText(true);
        btn_leave_message.getPaint().setFakeBoldText(true);
        screenWidth = CommonUtils.getScreenWidth( this );
        screenHeight = CommonUtils.getScreenHeight( this );
    }

    /**
     * Sizes the header and wires the scroll listener that fades the white toolbar in as the header
     * scrolls away. All of it is inside one try, so a failure leaves the header at its layout
     * size.
     */
    private void initHeaderScroll() {
        try {
            tool_bar_con.setBackgroundColor( Color.parseColor( "#ffffff" ));
            tool_bar_con.setAlpha( 0 );
            //头部高度为屏幕宽度的4/5
            final int screenWidth = CommonUtils.getScreenWidth( this );
            // Integer division floors before multiplying: a 1080 px wide screen gives 216 * 4 =
            // 864 px.
            int screenWidth1 = screenWidth / 5;
            final int headerViewHeight = screenWidth1 * 4;
            ViewGroup.LayoutParams layoutParams = includ_header.getLayoutParams();
            layoutParams.height = headerViewHeight;
            includ_header.setLayoutParams( layoutParams );
            this.headerHeight = headerViewHeight;
            ijkVideoView.setScreenScale( 5 );
            // Playback starts muted; the music stream is also set to 0 in initPlayerAndData.
            ijkVideoView.setMute( true );
            int actionBarHeight = 0;
            TypedValue tv = new TypedValue();
            // When the theme has no actionBarSize attribute, the toolbar height is just the status
            // bar height.
            if (getTheme().resolveAttribute( android.R.attr.actionBarSize, tv, true )) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize( tv.data, getResources().getDisplayMetrics() );
            }
            int statusBarHeight = StatusBarUtils.getStatusBarHeight( this );
            int result = actionBarHeight + statusBarHeight;
            this.toolbarHeight = result;
            // Fixed when the listener is created. The alpha uses it, while the color switch below
            // reads headerHeight - toolbarHeight live, and adjustVideoSize may change headerHeight
            // later.
            final int scrollRange = headerViewHeight - result;
            pzv.setOnScrollChangeListener( new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange( NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY ) {
                    int scrollY1 = scrollY;
                    VideoDetailActivity.this.scrollY = scrollY1;
                    // With scrollRange 624, a scrollY of 312 gives alpha 0.5, 700 is clamped to 1
                    // and a negative overscroll to 0.
                    float i = scrollY1 / (float) scrollRange;
                    float alphaF = i > 1.0f ? 1.0f : i;
                    alphaF = alphaF <= 0 ? 0 : alphaF;//0-1
                    VideoDetailActivity.this.tool_bar_con.setAlpha( alphaF );
                    // Past the header: dark back icon, white bar, dark status bar text where
                    // supported, and the cookbook name as title. Above that point everything
                    // reverts to the light icon, a transparent bar and an empty title.
                    if (scrollY1 >= headerHeight - toolbarHeight) {
                        icon_back.setImageResource( R.mipmap.icon_back_black );
                        tool_bar_con.setBackgroundColor( Color.parseColor( "#ffffff" ));
                        try {
                            if (com.gyf.barlibrary.ImmersionBar.isSupportStatusBarDarkFont()) {
                                com.gyf.barlibrary.ImmersionBar.with( VideoDetailActivity.this ).statusBarDarkFont( true ).init();
                            }
                            if (!TextUtils.isEmpty( bookName )) {
                                title.setText( bookName );
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    } else {
                        icon_back.setImageResource( R.mipmap.icon_back );
                        tool_bar_con.setBackgroundColor( Color.parseColor( "#00000000" ));//透明
                        com.gyf.barlibrary.ImmersionBar.with( VideoDetailActivity.this ).statusBarDarkFont( false ).init();
                        title.setText( "" );
                    }
                }
            } );
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Any non-null "tomain" extra turns off slide-to-close. The value is also stored in fromSource
     * for the back handling, which compares it with "tomain".
     */
    @Override
    public boolean enableSliding() {
        fromSource = getIntent().getStringExtra( "tomain" );
        if (fromSource != null) {
            return false;
        }
        return true;
    }

    @Override
    @Instrumented
    protected void onNewIntent( Intent intent ) {
        VdsAgent.onNewIntent( this, intent );
        super.onNewIntent( intent );
        // Weibo share results come back as a new intent and reach this activity's WbShareCallback
        // methods. This uses weiboShareHandler, which initShareSdks creates only during a
        // connected setup.
        weiboShareHandler.doResultIntent( intent, this );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Releases the player and drops the reference before the keyboard is cleared.
            if (ijkVideoView != null) {
                ijkVideoView.release();
                ijkVideoView = null;
            }
            // The keyboard is cleared inside the guarded block, so a failure here still lets the
            // receiver be unregistered and the volume restored below.
            if (keyboardLayout.isKeyboardPopped()) {
                keyboardLayout.hideKeyboard();
            }
            keyboardLayout.setEditableState( false );
            keyboardLayout.setEditnull();
            com.gyf.barlibrary.ImmersionBar.with( this ).destroy();
        } catch (Exception error) {
            error.printStackTrace();
        }
        // Non-null only if registerBroadcast ran.
        if (wxReceiver != null) {
            mActivity.unregisterReceiver( wxReceiver );
        }
        if (audioManager != null) {
            // Puts the music stream back to the level saved before initPlayerAndData muted it.
            audioManager.setStreamVolume( AudioManager.STREAM_MUSIC, originalVolume, 0 );
        }
        bitmap = null;
        keyboardLayout = null;
    }

    /**
     * Wraps the base factory so that each presenter it creates is injected with the App's API
     * component before it is returned and used.
     */
    public void attachPresenterFactory() {
        final nucleus.factory.PresenterFactory<VideoDetailPresenter> factory = super.getPresenterFactory();
        setPresenterFactory( new nucleus.factory.PresenterFactory<VideoDetailPresenter>() {
            @Override
            public VideoDetailPresenter createPresenter() {
                VideoDetailPresenter presenter = factory.createPresenter();
                //手动进行依赖注入
                ((App) getApplication().getApplicationContext()).getApiComponent().inject( presenter );
                return presenter;
            }
        } );
    }

    private void initKeyboard() {
        keyboardLayout.setOnChatKeyBoardListener( this );
    }

    /**
     * Creates the QQ, Weibo and WeChat handles that the share and result callbacks use; the Weibo
     * handler is registered right after it is built.
     */
    private void initShareSdks() {
        tencentApi = com.tencent.tauth.Tencent.createInstance( "YOUR_QQ_APP_ID", getApplicationContext() );
        //微博分享
        weiboShareHandler = new WbShareHandler( this );
        weiboShareHandler.registerApp();
        //微信
        wxApi = WXAPIFactory.createWXAPI( this, "YOUR_WECHAT_APP_ID" );
    }

    /**
     * Resets the comment state, mutes music playback, converts dp sizes, configures pull-zoom and
     * the player, then starts the detail, comment and works loads for chiefNumber. The
     * RecyclerView layout managers are set after those calls and before any result can arrive on
     * the main thread.
     */
    private void initPlayerAndData() {
        keyboardLayout.setEditFrontView( "VideiDetailActivity" );
        // Starts in new-comment mode; later paths set inputMode back to 1 after a post or reply.
        inputMode = 1;
        commentPage = 1;
        commentDialogNotCreated = true;
        panelExpanded = true;
        // Integer division floors first: a 1920 px tall screen gives 480 * 3 = 1440 px.
        commentRefreshHeight = getResources().getDisplayMetrics().heightPixels / 4 * 3;
        icon_back.setOnClickListener( this );

        audioManager = (AudioManager) getBaseContext().getSystemService( Context.AUDIO_SERVICE );
        // The current level is saved before muting so that onDestroy can restore it.
        originalVolume = audioManager.getStreamVolume( AudioManager.STREAM_MUSIC );
        audioManager.setStreamVolume( AudioManager.STREAM_MUSIC, 0, 0 );//静音
        shareText.setOnClickListener( this );
        collectText.setOnClickListener( new VideoDetailCollectClickListener( this ) );
        write_comment.setOnClickListener( new VideoDetailCommentClickListener( this ) );

        // onePx stays a float for fractional multiples; the other sizes are truncated to whole
        // pixels.
        onePx = CommonUtils.dpToPixel( 1, this );
        threePx = (int) CommonUtils.dpToPixel( 3, this );
        padding = (int) CommonUtils.dpToPixel( 10, this );
        largeGap = (int) CommonUtils.dpToPixel( 35, this );
        mediumGap = (int) CommonUtils.dpToPixel( 25, this );
        iconSize = (int) CommonUtils.dpToPixel( 18, this );
        thumbSize = (int) CommonUtils.dpToPixel( 65, this );
        // Zoom is on and parallax off, so only onPullZoom resizes the video while pulling.
        pzv.setIsParallax( false );
        pzv.setIsZoomEnable( true );
        pzv.setSensitive( 3 );
        pzv.setZoomTime( 500 );
        int screenW = CommonUtils.getScreenWidth( getBaseContext() );
        pzv.setOnPullZoomListener( new PullZoomView.OnPullZoomListener() {
            @Override
            public void onPullZoom( int first, int second ) {
                // The texture width scales by second / first and its height becomes second. With
                // first 864, second 1036 and a 1080 px screen: v is about 1.2, so the width is
                // about 1.2 * 1080 * 1.1, roughly 1425 px.
                float v = second / (float) first;
                try {
                    //拉伸时按比例放大视频
                    int v1 = (int) (v * screenW * 1.1);
                    ijkVideoView.setTextureViewSize( v1, second );
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }

            @Override
            public void onZoomFinish() {
                System.out.println( "onZoomFinish" );
            }
        } );

        // Null or empty when the extra is missing; the guard below then skips every load.
        chiefNumber = getIntent().getStringExtra( "chiefNumber" );
        videoController = new StandardVideoController( this );
        // Hands the saved music volume to the controller, since the stream itself was just set to
        // 0.
        videoController.setCurrentVoice( originalVolume );
        videoController.setActivity( this, chiefNumber );
        // Playback uses the player's cache; the URL and controller are set later in loadDetail.
        ijkVideoView.setPlayerConfig( new PlayerConfig.Builder().enableCache().build() );
        // Hides the soft keyboard if it is up, otherwise pops it.
        switchKeyboardState();
        cookBookItems = new ArrayList<>();
        if (!CommonUtils.isNull( chiefNumber )) {
            // The detail, first comment page and chef works are requested together; their
            // callbacks fill separate sections and do not depend on each other's order.
            loadDetail( chiefNumber );
            getPresenter().loadComments( chiefNumber, commentPage );
            getPresenter().loadChefWorks( chiefNumber );
        }
        LinearLayoutManager manager = new LinearLayoutManager( this );
        manager.setOrientation( LinearLayoutManager.VERTICAL );
        cook_fangfa.setLayoutManager( manager );
        // The steps list does not scroll on its own, so it scrolls with pzv.
        cook_fangfa.setNestedScrollingEnabled( false );
        LinearLayoutManager manager1 = new LinearLayoutManager( this );
        manager1.setOrientation( LinearLayoutManager.VERTICAL );
        recycler_liuyan.setLayoutManager( manager1 );
        // Chef works scroll horizontally inside scroll_con.
        LinearLayoutManager manager2 = new LinearLayoutManager( this );
        manager2.setOrientation( LinearLayoutManager.HORIZONTAL );
        recycler_best.setLayoutManager( manager2 );
        bestAdapter = new CookBookAdapter3( this, 1 );
        recycler_best.setAdapter( bestAdapter );

    }

    final void onCollectClick( View view ) {
        // Opens or extends the menu list at the current cookListPage1, which the menu dialogs
        // reset to 1 when they are dismissed.
        switchCookList( this.cookListPage1 );
    }

    final void onCommentClick( View view ) {
        // The if always holds right after the assignment; the comment input layout is toggled and
        // reset to its start layout.
        inputMode = 1;
        if (inputMode == 1) {
            openInputPanel();
            keyboardLayout.setStartLayout();
        }
    }

    /**
     * The argument is not used; the share is created with type 2 for chiefNumber.
     */
    public void share( boolean isFinish ) {
        int type = 2;
        ShareUtils.cteate( this, type, chiefNumber );
    }

    /**
     * Loads the cookbook detail for the given number, fills the page in onNext and sets up
     * playback in onCompleted.
     */
    private void loadDetail( String chiefNumber ) {
        showLoading();
        CommonUtils.getRetrofit().create( VideoApi.class ).getOneVideo( chiefNumber, getToken() )
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                hideLoading();

                // onCompleted follows onNext, so videoUrl already comes from this response when it
                // is checked here. If the response had a non-zero code, videoUrl keeps its
                // previous value.
                if (!CommonUtils.isNull( videoUrl )) {
                    try {
                        ijkVideoView.setUrl( videoUrl );
                        ijkVideoView.setVideoController( videoController );
                        //初始位置,设置滚动
                        pzv.post( new Runnable() {
                            @Override
                            public void run() {
                                pzv.scrollTo( 0, 0 );
                                adjustVideoSize( Uri.parse( videoUrl ) );
                            }
                        } );
                    } catch (Exception error) {
                        error.printStackTrace();
                    }

                }
            }

            @Override
            public void onError( Throwable e1 ) {
                System.out.print( "ss" );
                hideLoading();
            }

            @Override
            public void onNext( Object responseBody ) {
                handleResponse( (ResponseBody) responseBody );
            }

            // Only code 0 is used. Other codes leave the page unfilled, and parse exceptions are
            // printed.
            public void handleResponse( ResponseBody response ) {
                try {
                    String string = response.string();
                    Gson gson = new Gson();
                    ContentDetailBean videoBean = gson.fromJson( string, ContentDetailBean.class );
                    int code = videoBean.getCode();
                    if (code == 0) {
                        cookBook = videoBean.getData().getCookBook();
                        videoUrl = cookBook.getVideoUrl();
                        chefNum = cookBook.getChefNum() + "";
                        cookBookNumber = cookBook.getNumber();
                        bindCookBook( cookBook );
                        cookBooks = videoBean.getData().getCookBook().getCookBookList();

                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        } );
    }

    //按视频尺寸调整头部高度并开始播放
    private void adjustVideoSize( final Uri mur ) {
        // Reads the video's width and height with a fixed User-Agent header. Playback starts only
        // when both values are present, so a video whose metadata cannot be read is not started
        // here.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (mur != null) {
                HashMap<String, String> headers = null;
                if (headers == null) {
                    headers = new HashMap<String, String>();
                    headers.put( "User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1" );
                }
                retriever.setDataSource( String.valueOf( mur ), headers );
            }
            retriever.extractMetadata( MediaMetadataRetriever.METADATA_KEY_DURATION );
            String width_video = retriever.extractMetadata( MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH );
            String height_video = retriever.extractMetadata( MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT );
            // Header cap of 4/3 of the screen width, floored first: 1080 gives 360 * 4 = 1440 px.
            int maxHeaderHeight = screenWidth / 3 * 4;
            if (!TextUtils.isEmpty( width_video ) && !TextUtils.isEmpty( height_video )) {
                int videoWidth = Integer.parseInt( width_video );
                int videoHeight = Integer.parseInt( height_video );
                //竖屏视频
                if (videoHeight > videoWidth) {
                    ViewGroup.LayoutParams layoutParams;
                    if (videoHeight < maxHeaderHeight) {
                        layoutParams = includ_header.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        headerHeight = videoHeight;//视频高度
                        ijkVideoView.setScreenScale( 3 );
                    } else {
                        layoutParams = includ_header.getLayoutParams();
                        layoutParams.height = maxHeaderHeight;
                        headerHeight = maxHeaderHeight;
                        ijkVideoView.setScreenScale( 5 );
                    }
                    includ_header.setLayoutParams( layoutParams );
                }
                ijkVideoView.start();
            }
        } catch (Exception error) {
            // Retrieval and parse errors are only logged; release still runs in finally.
            Log.e( "TAG", " VideiDetailActivity ___ MediaMetadataRetriever exception " + error );
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Fills the page from the detail. Each text is set only when non-empty, so missing values keep
     * the layout's defaults, and the icons are added only next to texts that were set.
     */
    private void bindCookBook( ContentDetailBean.CookBook cookBook ) {
        chefNum = cookBook.getChefNum();
        chefUserId = cookBook.getChefUserId();
        String name = cookBook.getName();
        if (!CommonUtils.isNull( name )) {
            content_name.setText( name );
            bookName = name;
            ijkVideoView.setTitle( name );
        }
        String chefHead = cookBook.getChefHead();
        // Without a chef avatar the chef row is hidden; with one, a tap on the row opens the chef
        // page through onClick.
        if (!CommonUtils.isNull( chefHead )) {
            chief_con.setVisibility( View.VISIBLE );
            chief_con.setOnClickListener( this );
            CommonUtils.GlideCircle( mActivity, chefHead, chief_head );
        } else {
            chief_con.setVisibility( View.GONE );
        }
        String intro = cookBook.getIntro();
        if (!CommonUtils.isNull( intro )) {
            content_intro.setText( intro );
            content_intro.setLineSpacing( 1f, 1.2f );
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                content_intro.setLetterSpacing( 0.2f );
            }
        }
        String publisher = cookBook.getPublisher();
        if (!CommonUtils.isNull( publisher )) {
            content_auther.setText( publisher );
        }
        String makeTime = cookBook.getMakeTime();
        if (!CommonUtils.isNull( "" + makeTime )) {
            text_shijian.setText( "" + makeTime );
            setDrawableLeft( text_shijian, iconSize, R.mipmap.icon_naozhong );
        }
        String degree = cookBook.getDegree();
        if (!CommonUtils.isNull( degree )) {
            text_nanyi.setText( degree );
            setDrawableLeft( text_nanyi, iconSize, R.mipmap.icon_nanyi );
        }
        String taste = cookBook.getTaste();
        if (!CommonUtils.isNull( taste )) {
            text_kouwei.setText( taste );
            setDrawableLeft( text_kouwei, iconSize, R.mipmap.icon_kouwei_ebook );
        }
        // Each list section sits in its own try, so a bad entry in one does not stop the others or
        // the collect state below.
        try {
            List<ContentDetailBean.FoodList> foodList = cookBook.getFoodList();
            if (foodList != null && foodList.size() > 0) {
                // The product count decides whether showFoodList adds the buy button under the
                // ingredient rows.
                showFoodList( foodList, cookBook.getProductCount() );
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        try {
            List<ContentDetailBean.CookBookList> cookBookList = cookBook.getCookBookList();
            if (cookBookList != null && cookBookList.size() > 0) {
                showCookSteps( cookBookList );
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        try {
            List<ContentDetailBean.TipsList> tipsList = cookBook.getTipsList();
            if (tipsList != null && tipsList.size() > 0) {
                showTips( tipsList );
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        // 0 leaves collectState and the star as they were. 1 shows the collected style and 2 the
        // plain one, the same styles toggleCollect switches between.
        int collection = cookBook.getCollection();
        if (collection != 0) {
            this.collectState = collection;
            if (collection == 1) {//已收藏
                collect_img.setImageResource( R.mipmap.icon_star_red_kongxin );
                collectText.setText( "已收藏" );
                collectText.setTextColor( Color.parseColor( "#FF77274F" ) );
                collectText.setPadding( 0, 0, (int) (3 * onePx), 0 );
            } else if (collection == 2) {//未收藏
                collect_img.setImageResource( R.mipmap.icon_star_gray_kongxin );
                collectText.setText( "收藏" );
                collectText.setTextColor( Color.parseColor( "#FF8D8D8D" ) );
                collectText.setPadding( 0, 0, 0, 0 );
            }
        }
    }

    /**
     * Handles a page of comments. It updates the total and labels, feeds the full panel through
     * showCommentDialog and rebuilds the inline single-comment list unless a full-list request is
     * pending.
     */
    public void onCommentsLoaded( DetailCommenListBean commenListBean ) {
        List<DetailCommenListBean.Comment> comments = commenListBean.getData().getList();
        // A first page with no comments shows the empty placeholder in place of the inline list.
        if (commentPage == 1 && comments == null
                || (commentPage == 1 && comments.size() == 0)) {
            message_empty_con.setVisibility( View.VISIBLE );
            recycler_liuyan.setVisibility( View.GONE );
        }
        if (comments != null) {
            commentTotal = commenListBean.getData().getTotal();
            btn_leave_message.setText( "" + commentTotal );
            // showCommentDialog must run before commentAdapter is read below, because its first
            // call is what creates that adapter.
            showCommentDialog( comments );

            common_more.setOnClickListener( new VideoDetailLoadCommentsClickListener( this ) );
            if (commenListBean.getData().getTotal() != 0) {
                // The "see all" label appears only when the server total is non-zero.
                common_more.setText( "查看全部" + commenListBean.getData().getTotal() + "条留言" );
            }
            this.comments = commentAdapter.getComments();
            List<DetailCommenListBean.Comment> arrayList = new ArrayList<>();
            if (comments != null && comments.size() > 0) {
                // The inline list holds at most the first comment of this page.
                arrayList.add( comments.get( 0 ) );//页面上只展示第一条留言
            }
            // While a full-list request is pending, the inline adapter is left as it is. Otherwise
            // it is rebuilt from this page's first comment, and that includes load-more pages.
            if (!isCommentPending) {
                replyAdapter = new TodaySupportAdapter( getBaseContext(), arrayList, 21 );
                replyAdapter.setCommentListener( new TodaySupportAdapter.CommentListener() {
                    @Override
                    public void onCommentAction( int replyIndex, int replyPostion, DetailCommenListBean.Comment comment ) {
                    }

                    @Override
                    public void onCommentLikeClick( int position, TextView supportView, ImageView supportIcon, DetailCommenListBean.Comment comment ) {
                        VideoDetailActivity.this.supportView = supportView;
                        VideoDetailActivity.this.selectedComment = comment;
                        // The like request targets the position the adapter reports;
                        // onSupportResult then updates supportView and selectedComment.
                        getPresenter().supportComment( position );
                    }

                    @Override
                    public void onCommentEdit( int pos, int comment1, String editText ) {
                        //回复页面上展示的留言
                        replyPosition = pos;
                        replyIndex = comment1;
                        inputMode = 2;
                        isReplyingComment = true;
                        bottom_con.setVisibility( View.GONE );
                        keyboardLayout.getInputEditText().setHint( "@" + editText );
                        // Both checks return when the input layout is already visible, so
                        // showLayout runs only when it is hidden.
                        if (panelExpanded && keyboardLayout.isLayoutVisible()) {
                            return;
                        }
                        if (keyboardLayout.isLayoutVisible()) {
                            return;
                        }
                        keyboardLayout.showLayout();
                    }
                } );
                recycler_liuyan.setAdapter( replyAdapter );
            }
            // Cleared after every non-null page, so the next ordinary load rebuilds the inline
            // list again.
            isCommentPending = false;
        }
        // Only the first page hides the keyboard; later pages leave it as it was.
        if (commentPage == 1) {
            keyboardLayout.hideKeyboard();
        }
    }

    final void onReloadCommentsClick( View view ) {
        // Requests the current comment page and marks it as an explicit full-list request, which
        // showCommentDialog answers by opening the panel.
        getPresenter().loadComments( chiefNumber, commentPage );
        isCommentPending = true;
    }

    /**
     * After 700 ms, re-anchors commentContainer to the bottom at commentRefreshHeight and gives
     * rl_con_animation the full screen height. onKeyDown, onCommentPosted and onReplyPosted call
     * it after they hide the keyboard.
     */
    private void restoreLayoutDelayed() {
        new Handler().postDelayed( new Runnable() {
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) commentContainer.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = commentRefreshHeight;
                layoutParams.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
                commentContainer.setLayoutParams( layoutParams );
                try {
                    ViewGroup.LayoutParams layoutParams2 = rl_con_animation.getLayoutParams();
                    layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams2.height = screenHeight;
                    rl_con_animation.setLayoutParams( layoutParams2 );
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        }, 700 );
    }

    //from < to 收起留言面板, from > to 展开留言面板
    private void animateCommentPanel( int from, int to, int duration, boolean willReloadComments ) {
        // Moves the whole layer by translationY. A target of commentRefreshHeight pushes it down
        // by the panel height and hides it; a target of 0 brings it back. Callers pass duration 0
        // for an instant jump, 200 ms to close and 500 ms to open.
        ObjectAnimator gap = ObjectAnimator.ofFloat( rl_con_animation,
                "translationY",
                new float[]{(float) from, (float) to} );
        gap.setRepeatMode( ValueAnimator.RESTART );
        gap.setDuration( duration );
        gap.addListener( new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart( Animator animation ) {
                super.onAnimationStart( animation );
                // Hiding: panelExpanded becomes true, the bottom bar shows, the keyboard drops,
                // and the layer shrinks to wrap its content with a transparent background.
                if (from < to) {
                    panelExpanded = true;
                    bottom_con.setVisibility( View.VISIBLE );
                    if (keyboardLayout != null && keyboardLayout.isKeyboardPopped()) {
                        keyboardLayout.hideKeyboard();
                    }
                    ViewGroup.LayoutParams layoutParams1 = rl_con_animation.getLayoutParams();
                    layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rl_con_animation.setBackgroundColor( getResources().getColor( R.color.transparent ) );
                    rl_con_animation.setLayoutParams( layoutParams1 );
                } else if (from > to) {
                    panelExpanded = false;
                    bottom_con.setVisibility( View.GONE );
                    keyboardLayout.setStartLayout();
                    keyboardLayout.getInputEditText().setHint( "写下你想说的吧~" );
                    new Handler().postDelayed( new Runnable() {
                        public void run() {
                            keyboardLayout.inputBar.setVisibility( View.VISIBLE );
                            keyboardLayout.popKeyboard();
                        }
                    }, 300 );
                }
                // The reload reset runs when the animation starts, so a page-1 load that follows
                // fills an empty list.
                if (willReloadComments) {
                    commentPage = 1;
                    isCommentPending = false;
                    if (commentAdapter != null && commentAdapter.getComments() != null) {
                        commentAdapter.getComments().clear();
                    }
                }
            }

            @Override
            public void onAnimationEnd( Animator animation ) {
                super.onAnimationEnd( animation );
                // When the panel is shown, the layer stretches to the screen height with a
                // translucent black backdrop; when it is hidden, only the width is set.
                ViewGroup.LayoutParams layoutParams1 = rl_con_animation.getLayoutParams();
                layoutParams1.width = screenWidth;
                if (!panelExpanded) {
                    layoutParams1.height = screenHeight;
                    rl_con_animation.setBackgroundColor( Color.parseColor( "#A6000000" ) );
                }
                rl_con_animation.setLayoutParams( layoutParams1 );
            }
        } );
        gap.start();

    }

    /**
     * Builds the full comment panel on its first call and then decides from panelExpanded,
     * isCommentPending and commentPage whether to open the panel, append the page or stop paging.
     */
    private void showCommentDialog( List<DetailCommenListBean.Comment> comments ) {
        // First call only: inflate the panel, hand its body to the keyboard, add it to
        // rl_con_animation and push it down instantly by its own height, which also sets
        // panelExpanded to true.
        if (commentDialogNotCreated) {
            commentDialogNotCreated = false;
            commentPage = 1;
            //添加留言列表
            commentDialogView = LayoutInflater.from( this ).inflate( R.layout.layout_dialog_title_subtitle, null );
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, commentRefreshHeight );
            layoutParams1.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
            commentDialogView.setLayoutParams( layoutParams1 );
            commentContainer = commentDialogView.findViewById( R.id.dialog_ );
            keyboardLayout.setCardCon( commentContainer, panelExpanded, commentRefreshHeight, "tag" );
            ViewGroup.LayoutParams layoutParams = commentContainer.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = commentRefreshHeight;
            commentContainer.setLayoutParams( layoutParams );
            rl_con_animation.setVisibility( View.VISIBLE );
            rl_con_animation.addView( commentDialogView );

            animateCommentPanel( 0, commentRefreshHeight, 0, false );
            ImageView icon_close = commentDialogView.findViewById( R.id.icon_close );
            icon_close.setOnClickListener( new VideoDetailOpenCommentPanelClickListener( this ) );
            commentRefresh = (com.scwang.smartrefresh.layout.api.RefreshLayout) commentDialogView.findViewById( R.id.refreshLayout );
            // Pull-to-refresh is off; more pages come only through load-more.
            commentRefresh.setEnableRefresh( false );
            commentRefresh.setOnLoadMoreListener( new CommentLoadMoreListener() );
            commentDialogView.findViewById( R.id.text ).setVisibility( View.GONE );
            commentDialogView.findViewById( R.id.linear_con ).setVisibility( View.VISIBLE );
            commentCountTitle = commentDialogView.findViewById( R.id.title );
            commentCountTitle.setGravity( Gravity.LEFT );
            commentCountTitle.setTextSize( 18 );
            commentCountTitle.setPadding( 0, 0, 0, 0 );
            commentCountTitle.setText( "全部" + commentTotal + "条留言" );
            commentCountTitle.setTextColor( Color.parseColor( "#FF272B2C" ) );
            commentDialogRecycler = commentDialogView.findViewById( R.id.recycler );
            LinearLayoutManager manager = new LinearLayoutManager( this );
            manager.setOrientation( LinearLayoutManager.VERTICAL );
            commentDialogRecycler.setLayoutManager( manager );

            // Created with a null list; pages arrive through addComments below.
            commentAdapter = new TodaySupportAdapter( getBaseContext(), null, 21 );

            commentAdapter.setCommentListener( new TodaySupportAdapter.CommentListener() {
                @Override
                public void onCommentEdit( int position, int userId, String nickName ) {
                    // Replying to a comment in the panel: mode 2, not inline, the input cleared
                    // and the author's name as the hint. The layout and keyboard show unless the
                    // layout is already visible while the panel is hidden.
                    replyPosition = position;
                    replyIndex = userId;
                    inputMode = 2;
                    isReplyingComment = false;
                    keyboardLayout.clearInputContent();
                    keyboardLayout.getInputEditText().setHint( "@" + nickName );
                    if (panelExpanded && keyboardLayout.isLayoutVisible()) {
                        return;
                    }
                    keyboardLayout.showLayoutAndKeyboard();
                }

                @Override
                public void onCommentLikeClick( int chiefUserId, TextView supportView, ImageView supportIcon, DetailCommenListBean.Comment comment ) {
                    VideoDetailActivity.this.supportView = supportView;
                    VideoDetailActivity.this.selectedComment = comment;
                    // The value the adapter passes first is sent to supportComment as the target.
                    getPresenter().supportComment( chiefUserId );
                }

                @Override
                public void onCommentAction( int position, int userId, DetailCommenListBean.Comment comment ) {
                    // Targets this comment and opens the talk dialog, which offers delete for the
                    // user's own comment or reply and report for others.
                    selectedComment = comment;
                    replyPosition = position;
                    replyIndex = userId;
                    showTalkDialog();
                }
            } );
            commentDialogRecycler.setAdapter( commentAdapter );

        }

        if (commentAdapter != null) {
            if (comments != null && comments.size() > 0) {
                // A pending full-list request with the panel hidden opens it over 500 ms with a
                // reload reset.
                if (!commentDialogNotCreated && panelExpanded && isCommentPending) {
                    animateCommentPanel( commentRefreshHeight, 0, 500, true );
                }
                // With the panel open, the page is appended. If a request was pending, the old
                // items are cleared first so page 1 is not shown twice.
                if (!commentDialogNotCreated && !panelExpanded) {
                    if (isCommentPending) {
                        isCommentPending = false;
                        commentAdapter.getComments().clear();
                    }
                    commentAdapter.addComments( comments );
                    commentAdapter.notifyDataSetChanged();
                }
            } else if (commentPage == 1 && comments != null && comments.size() == 0 && isCommentPending) {
                List dataList = commentAdapter.getComments();
                if (dataList != null) {
                    dataList.clear();
                    commentAdapter.setComments( dataList );
                }
                commentCountTitle.setText( "全部" + commentTotal + "条留言" );
                animateCommentPanel( commentRefreshHeight, 0, 500, true );
                keyboardLayout.setStartLayout();
                keyboardLayout.showLayout();
                keyboardLayout.getInputEditText().setHint( "写下你想说的吧~" );
            } else if (commentPage != 1 && comments.size() == 0) {
                Toast toast = Toast.makeText( getBaseContext(), "没有更多数据啦~", Toast.LENGTH_SHORT );
                toast.show();
                VdsAgent.showToast( toast );
                commentRefresh.setEnableLoadMore( false );
            }
        }
    }

    final void onCloseCommentPanel( View view ) {
        // Closes over 200 ms and resets paging so the next request starts again at page 1.
        animateCommentPanel( 0, commentRefreshHeight, 200, true );
    }

    /**
     * Adds one text row per tip under cook_tips and makes the tips section visible even if every
     * name is empty.
     */
    private void showTips( List<ContentDetailBean.TipsList> tipses ) {
        cook_tips_con.setVisibility( View.VISIBLE );
        for (int i = 0; i < tipses.size(); i++) {
            ContentDetailBean.TipsList tipsList = tipses.get( i );

            TextView textView = new TextView( getBaseContext() );
            textView.setTextSize( 16 );
            textView.setTextColor( Color.parseColor( "#FF272B2C" ) );
            if (!TextUtils.isEmpty( tipsList.getName() )) {
                textView.setLineSpacing( 1f, 1.2f );
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    textView.setLetterSpacing( 0.2f );
                }
                // Numbers come from the list index, so empty tips are skipped but still count:
                // names a, "", c show "1/a" and "3/c".
                textView.setText( (i + 1) + "/" + tipsList.getName() );//从1开始
                cook_tips.addView( textView );
            }
        }
    }

    private void showCookSteps( List<ContentDetailBean.CookBookList> cookBooks ) {
        cook_cook_con.setVisibility( View.VISIBLE );
        // A new adapter is created on each call and replaces the steps list's adapter.
        CookBookAdapter cookBookAdapter = new CookBookAdapter( getBaseContext() );
        cookBookAdapter.addDataList( cookBooks );

        cook_fangfa.setAdapter( cookBookAdapter );
    }

    /**
     * Appends one row per ingredient to cook_qingdan, and a buy button when buyCount is positive.
     */
    private void showFoodList( List<ContentDetailBean.FoodList> foodLists, int buyCount ) {
        cook_qingdan_con.setVisibility( View.VISIBLE );
        for (int i = 0; i < foodLists.size(); i++) {
            ContentDetailBean.FoodList foodList = foodLists.get( i );
            LinearLayout linearLayout = new LinearLayout( getBaseContext() );
            linearLayout.setOrientation( LinearLayout.HORIZONTAL );
            setMargins( linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, padding );
            TextView remainFood = new TextView( getBaseContext() );
            remainFood.setTextColor( Color.parseColor( "#FF272B2C" ) );
            remainFood.setTextSize( 16 );
            // One LayoutParams object with weight 1 is shared by the name, the dashed filler and
            // the unit. A row with a unit splits into three equal parts; a row without one gives
            // the name the full width.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1 );
            remainFood.setLayoutParams( layoutParams1 );
            remainFood.setGravity( Gravity.LEFT );
            remainFood.setMaxLines( 2 );
            if (!TextUtils.isEmpty( foodList.getName() )) {
                remainFood.setText( foodList.getName() );
            }
            linearLayout.addView( remainFood );
            if (!TextUtils.isEmpty( foodList.getUnit() )) {
                TextView view = new TextView( getBaseContext() );
                view.setGravity( Gravity.CENTER_VERTICAL );
                view.setBackground( getResources().getDrawable( R.drawable.xuxian_gray ) );
                // The dashed background is drawn in software, as the existing note says.
                view.setLayerType( View.LAYER_TYPE_SOFTWARE, null );//虚线需要软件绘制
                view.setLayoutParams( layoutParams1 );
                linearLayout.addView( view );
                TextView textView1 = new TextView( getBaseContext() );
                textView1.setGravity( Gravity.RIGHT );
                textView1.setMaxLines( 2 );
                textView1.setLayoutParams( layoutParams1 );
                textView1.setTextColor( Color.parseColor( "#FF272B2C" ) );
                if (!TextUtils.isEmpty( foodList.getUnit() )) {
                    textView1.setText( foodList.getUnit() );
                }
                linearLayout.addView( textView1 );
            }
            cook_qingdan.addView( linearLayout );
        }
        if (buyCount > 0) {
            TextView textView = new TextView( getBaseContext() );
            textView.setTextSize( 15 );
            textView.setText( "购买食材" );
            textView.setTextColor( Color.parseColor( "#FFFFFFFF" ) );
            setMargins( textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, mediumGap, 0, 0 );
            textView.setBackground( getResources().getDrawable( R.drawable.shape_black_solid_yuanjiao ) );
            // The vertical padding is mediumGap - padding, 25 dp - 10 dp = 15 dp.
            textView.setPadding( 0, mediumGap - padding, 0, mediumGap - padding );
            textView.setGravity( Gravity.CENTER );
            textView.setOnClickListener( new VideoDetailReloadCookBooksClickListener( this ) );
            cook_qingdan.addView( textView );
        }
    }

    final void onBuyFoodClick( View view ) {
        // Asks the presenter for the buy list of this content.
        getPresenter().loadBuyFoodList( chiefNumber );
    }

    /**
     * Always creates LinearLayout.LayoutParams, so the view must sit in a LinearLayout; both
     * callers add their views to cook_qingdan.
     */
    private void setMargins( View view, int width, int height, int left, int top, int right, int bottom ) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( width, height );
        params.setMargins( left, top, right, bottom );
        view.setLayoutParams( params );
    }

    /**
     * Toggles the cookbook's collected state on the server. On code 0 the local state flips from
     * its known previous value: 2 becomes 1 with the collected style, and 1 becomes 2 with the
     * plain style. A state of 0 changes nothing on screen, and -1000 opens login.
     */
    public void toggleCollect( String number ) {
        CommonUtils.getRetrofit().create( HomeApi.class ).collectDirectory( number, getToken() )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError( Throwable e ) {
                        System.out.print( "ss" );
                    }

                    @Override
                    public void onNext( Object result ) {
                        handleResponse( (ResponseBody) result );
                    }

                    public void handleResponse( ResponseBody response ) {
                        try {
                            String string = response.string();
                            JSONObject object = new JSONObject( string );
                            int code = object.getInt( "code" );
                            String msg = object.getString( "msg" );
                            if (code == 0) {
                                if (collectState == 0) {

                                } else if (collectState == 2) {
                                    collectState = 1;
                                    showCustomToast( "收藏成功" );
                                    collect_img.setImageResource( R.mipmap.icon_star_red_kongxin );
                                    collectText.setText( "已收藏" );
                                    collectText.setTextColor( Color.parseColor( "#FF77274F" ) );
                                    collectText.setPadding( 0, 0, (int) (3 * onePx), 0 );
                                } else if (collectState == 1) {
                                    collectState = 2;
                                    showCustomToast( "取消成功" );
                                    collect_img.setImageResource( R.mipmap.icon_star_gray_kongxin );
                                    collectText.setText( "收藏" );
                                    collectText.setTextColor( Color.parseColor( "#FF8D8D8D" ) );
                                }
                            } else if (code == -1000) {//需要登录
                                if (!CommonUtils.isNull( msg )) {
                                    showCustomToast( msg );
                                }
                                Intent intent = new Intent( VideoDetailActivity.this.mActivity, LoginActivity.class );
                                intent.putExtra( "login", "finish" );
                                startActivity( intent );
                            } else {
                                if (!CommonUtils.isNull( msg )) {
                                    showCustomToast( msg );
                                }
                            }
                            // The printout runs after every parsed response, whatever the code.
                            System.out.print( "ss" );
                        } catch (IOException error) {
                            error.printStackTrace();
                        } catch (JSONException error2) {
                            error2.printStackTrace();
                        }
                    }
                } );
    }

    @Override
    @OnClick({R.id.chief_con, R.id.icon_back, R.id.share_text, R.id.collect_btn, R.id.message_btn, R.id.show_btn, R.id.ll_more_con})
    @Instrumented
    public void onClick( View v ) {
        VdsAgent.onClick( this, v );
        Intent intent;
        switch (v.getId()) {
            case R.id.chief_con:
                intent = new Intent( getBaseContext(), DaRenDetailActivity.class );
                // The chef's user id goes out as text under the "chefNumber" key.
                intent.putExtra( "chefNumber", "" + chefUserId );
                startActivity( intent );
                break;
            case R.id.collect_btn:
                switchCookList( cookListPage1 );
                break;
            case R.id.icon_back:
                // Coming from "tomain", MainActivity is opened and this activity is registered in
                // ActivityCollector before it finishes.
                if (!CommonUtils.isNull( fromSource )) {
                    if (fromSource.equals( "tomain" )) {
                        IntentTo( MainActivity.class, false );
                        ActivityCollector.addActivity( VideoDetailActivity.this );
                    }
                }
                finish();
                break;
            case R.id.message_btn:
                // Same as onReloadCommentsClick: fetch the current page and mark it as an explicit
                // full-list request.
                getPresenter().loadComments( chiefNumber, commentPage );
                isCommentPending = true;
                break;
            case R.id.share_text:
                // The fast-click guard stops repeated taps from creating several share sheets.
                if (!isFastClick()) {
                    ShareUtils.cteate( this, 2, chiefNumber );
                }
                break;
            case R.id.show_btn:
                // When isLogin() returns true, toLogin() runs; otherwise the image picker opens.
                if (isLogin()) {
                    toLogin();
                } else {
                    openImagePicker();
                }
                break;
            case R.id.qita:
                // The custom reason switches the keyboard to report mode before the reason dialog
                // closes.
                openCustomInput();
                dismissReportDialog();
                break;
            // Each fixed reason sends the tapped view's own label text as the report reason for
            // replyPosition. These ids are wired in showReportDialog, not through @OnClick.
            case R.id.yinhui:
            case R.id.zhengzhi:
            case R.id.yingxiao:
            case R.id.duanzi:
            case R.id.eyi:
                TextView textView = (TextView) v;
                getPresenter().reportComment( replyPosition, textView.getText().toString() );
                dismissReportDialog();
                break;
            case R.id.reload:
                // While still offline only a toast is shown, and reload can be tapped again.
                boolean networkConnected = CommonUtils.isNetworkConnected( this );
                if (networkConnected) {
                    // Repeats the setup steps that onCreate skipped while offline. The presenter
                    // may already exist without the injecting factory, so it is injected directly.
                    initKeyboard();
                    ((App) getApplication().getApplicationContext()).getApiComponent().inject( getPresenter() );
                    initPlayerAndData();
                    initShareSdks();
                    initHeaderScroll();
                    // Skips registration when the receiver already exists from an earlier setup.
                    if (wxReceiver == null) {
                        registerBroadcast();
                    }
                    initViews();
                } else {
                    showCustomToast( getResources().getString( R.string.meiwang ) );
                }
                break;
            case R.id.ll_more_con:
                // Opens the chef's works list with the same extras as onOpenMyCookListClick.
                intent = new Intent( getBaseContext(), MyCookListActivity.class );
                intent.putExtra( "forWhich", "DetailActivity" );
                intent.putExtra( "cookNum", chiefNumber );
                startActivity( intent );
                break;
            default:
                break;
        }
    }

    private void openImagePicker() {
        // Picks one image from the gallery, with the camera allowed and compression on; the result
        // returns to onActivityResult under request code 0xbc.
        com.luck.picture.lib.PictureSelector.create( this )
                .openGallery( com.luck.picture.lib.config.PictureMimeType.ofImage() )
                .theme( R.style.picture_white_style )
                .maxSelectNum( 1 )
                .previewImage( false )
                .isCamera( true )
                .isZoomAnim( true )
                .enableCrop( false )
                .synOrAsy( true )
                .freeStyleCropEnabled( true )
                .compress( true )
                .minimumCompressSize( 2048 )
                .forResult( 0xbc );
    }

    private void openCustomInput() {
        // Switches the keyboard to its own layout and sets mode 3, so the next send becomes a
        // report for replyPosition; the if always holds right after the assignment.
        keyboardLayout.setSelfLayout();
        inputMode = 3;
        if (inputMode == 3) {
            toggleKeyboardInput();
        }
    }

    public void openInputPanel() {
        // Only toggles the input layout, so calling it while the layout is visible hides it.
        toggleKeyboardInput();
    }

    public void switchKeyboardState() {
        if (keyboardLayout.isKeyboardPopped()) {
            keyboardLayout.hideKeyboard();
        } else {
            keyboardLayout.popKeyboard();
        }
    }

    public void toggleKeyboardInput() {
        if (keyboardLayout.isLayoutVisible()) {
            keyboardLayout.hideLayout();
        } else {
            keyboardLayout.showLayout();
        }
    }

    /**
     * 0 does nothing, -2200 shows desc when it is non-empty, and -1000 opens login with a
     * slide-in. Other codes are ignored.
     */
    public void handleErrorCode( int code, String desc ) {
        if (code == 0) return;
        if (code == -2200) {
            if (!CommonUtils.isNull( desc )) {
                showCustomToast( desc );
            }
        } else if (code == -1000) {//登录过期
            Intent intent = new Intent( mActivity, LoginActivity.class );
            intent.putExtra( "login", "finish" );
            startActivity( intent );
            mActivity.overridePendingTransition( R.anim.slide_bottom_in, 0 );
        }
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // First back press while the keyboard is up or the panel is open: reset to new-comment
            // mode, hide the keyboard, drop the panel instantly with a reload reset, restore sizes
            // after 700 ms and consume the key.
            if (keyboardLayout.isKeyboardPopped() || !panelExpanded) {//键盘显示或留言面板展开时先收起
                inputMode = 1;
                keyboardLayout.hideKeyboard();
                animateCommentPanel( 0, commentRefreshHeight, 0, true );
                restoreLayoutDelayed();
                return true;
            }
            // With no open input or panel, a "tomain" origin goes to MainActivity, mirroring the
            // back icon.
            if (!CommonUtils.isNull( fromSource )) {
                if (fromSource.equals( "tomain" )) {
                    IntentTo( MainActivity.class, false );
                    ActivityCollector.addActivity( VideoDetailActivity.this );
                    finish();
                    return true;
                }
            }
            // Other cases go through onBackPressed, which gives the player the first chance to
            // handle back.
            onBackPressed();
            return true;
        }
        return super.onKeyDown( keyCode, event );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes with the activity; onPause pauses it.
        ijkVideoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ijkVideoView.pause();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press, the activity stays open.
        if (ijkVideoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public void dismissReportDialog() {
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Request code 10103 goes to the Tencent SDK with qqShareListener; it is checked before
        // resultCode so cancelled shares reach the listener too.
        if (10103 == requestCode) {//QQ分享回调
            if (tencentApi != null) {
                com.tencent.tauth.Tencent.onActivityResultData( requestCode, resultCode, data, qqShareListener );
            }
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Codes 2 and 0xbc both carry picked images. Only the first image is used, its
                // compressed path when compression ran, and it goes to ImgUpToServiceActivity with
                // this content's number and name.
                case 2:
                case 0xbc:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult( data );
                    LocalMedia localMedia = selectList.get( 0 );
                    String path = "";
                    if (localMedia.isCompressed()) {
                        path = localMedia.getCompressPath();
                    } else {
                        path = localMedia.getPath();
                    }
                    Intent intent = new Intent( getBaseContext(), ImgUpToServiceActivity.class );
                    intent.putExtra( "forWhich", "ContentVideoArticalDetail" );
                    intent.putExtra( "productNum", chiefNumber );
                    intent.putExtra( "productName", bookName );
                    intent.putExtra( "productNum", chiefNumber );
                    intent.putExtra( "imgUrl", path );
                    startActivity( intent );
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * QQ share outcome. Success reports the share under "qq", the same way the Weibo and WeChat
     * paths report theirs.
     */
    com.tencent.tauth.IUiListener qqShareListener = new com.tencent.tauth.IUiListener() {
        @Override
        public void onComplete( Object response ) {
            showCustomToast( "分享成功" );
            afterShare( shareId, "qq" );
        }

        @Override
        public void onError( com.tencent.tauth.UiError uiError ) {
            showCustomToast( "分享失败" );
        }

        @Override
        public void onCancel() {
            showCustomToast( "分享取消" );
        }
    };

    @Override
    public void onWbShareSuccess() {
        showCustomToast( "分享成功" );
        // Reports a successful Weibo share to the server with the current shareId.
        afterShare( shareId, "weibo" );
    }

    @Override
    public void onWbShareCancel() {
        showCustomToast( "分享取消" );
    }

    @Override
    public void onWbShareFail() {
        showCustomToast( "分享失败" );
    }

    /**
     * Registered only once the screen is set up with a network connection; onDestroy unregisters
     * it only if it was created.
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        // Only the "broad_wx" action is listened for; MyBroad decides whether to report the share.
        intentFilter.addAction( "broad_wx" );
        wxReceiver = new MyBroad();
        mActivity.registerReceiver( wxReceiver, intentFilter );

    }

    @Override
    public void onMediaClick( int inputMode ) {
    }

    @Override
    public void onSendButtonClicked( String desc ) {
        // The checked text must be non-empty. inputMode then picks the call: 1 posts to
        // chiefNumber, 2 replies at replyPosition, 3 reports at replyPosition; any other mode
        // sends nothing.
        String descStr = checkInput( desc );
        if (CommonUtils.isNull( descStr )) {
            showCustomToast( "输入不能为空" );
        } else {
            if (inputMode == 1) {
                getPresenter().sendComment( chiefNumber, descStr );
            } else if (inputMode == 2) {
                getPresenter().replyComment( replyPosition, descStr );
            } else if (inputMode == 3) {
                getPresenter().reportComment( replyPosition, desc );
            }
        }
    }

    @Override
    public void onUserDefEmoticonClicked( String url, String text ) {
        showCustomToast( "onUserDefEmoticonClicked" );
    }

    @Override
    public void onKeyboardHeightChanged( int fontresid ) {
    }

    /**
     * Handles a posted comment. On code 0 it swaps out the empty placeholder if it is showing,
     * raises the count labels, resets the keyboard and puts the returned comment at the top of the
     * panel list. -1000 opens login and other codes show the server message.
     */
    public void onCommentPosted( String result ) {
        try {
            Gson gson = new Gson();
            DetailCommenListBean commenListBean = gson.fromJson( result, DetailCommenListBean.class );
            if (commenListBean != null && commenListBean.getCode() == 0) {
                // The first comment on an empty page swaps the placeholder for the inline list
                // filled with the returned list. The new adapter is held only by recycler_liuyan;
                // the replyAdapter field is not changed here.
                if (message_empty_con.getVisibility() == View.VISIBLE) {
                    message_empty_con.setVisibility( View.GONE );
                    recycler_liuyan.setVisibility( View.VISIBLE );
                    LinearLayoutManager manager = new LinearLayoutManager( this );
                    manager.setOrientation( LinearLayoutManager.VERTICAL );
                    recycler_liuyan.setLayoutManager( manager );
                    List<DetailCommenListBean.Comment> comments = commenListBean.getData().getList();
                    TodaySupportAdapter replyAdapter = new TodaySupportAdapter( getBaseContext(), comments, 21 );
                    recycler_liuyan.setAdapter( replyAdapter );
                }
                // Counted locally instead of reloaded: a total of 4 becomes 5, and the panel
                // title, bottom count and "see all" label all show 5.
                commentTotal++;
                commentCountTitle.setText( "全部" + commentTotal + "条留言" );
                btn_leave_message.setText( "" + commentTotal );
                common_more.setText( "查看全部" + commentTotal + "条留言" );
                inputMode = 1;
                keyboardLayout.clearInputContent();
                // Keyboard cleanup waits 500 ms, and restoreLayoutDelayed then resizes after a
                // further 700 ms.
                new Handler().postDelayed( new Runnable() {
                    public void run() {
                        keyboardLayout.setAutoViewHeight( 0 );
                        keyboardLayout.hideLayout();
                        keyboardLayout.hideKeyboard();
                        keyboardLayout.inputBar.setVisibility( View.VISIBLE );
                        keyboardLayout.getInputEditText().setHint( "写下你想说的吧~" );
                        restoreLayoutDelayed();
                    }
                }, 500 );
                // A returned comment goes to the top of the panel list, which scrolls to it after
                // 500 ms; without one the list is left unchanged.
                if (commenListBean.getData().getComment() == null) {
                    return;
                } else {
                    commentAdapter.getComments().add( 0, commenListBean.getData().getComment() );
                    commentAdapter.notifyDataSetChanged();
                    new Handler().postDelayed( new Runnable() {
                        public void run() {
                            commentDialogRecycler.scrollToPosition( 0 );
                        }
                    }, 500 );
                }
            } else if (commenListBean != null && commenListBean.getCode() == -1000) {
                Intent intent = new Intent( mActivity, LoginActivity.class );
                intent.putExtra( "login", "finish" );
                startActivity( intent );
            } else {
                String msg = commenListBean.getMsg();
                showCustomToast( msg );
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

    }

    //回复留言
    public void onReplyPosted( String result ) {
        // Handles a posted reply: clears and hides the input, resets to new-comment mode and puts
        // the returned comment into the list that isReplyingComment points at.
        try {
            Gson gson = new Gson();
            DetailCommenListBean commenListBean = gson.fromJson( result, DetailCommenListBean.class );
            if (commenListBean != null && commenListBean.getCode() == 0) {
                // The input is hidden and cleared twice, at 300 ms and at 500 ms; only the second
                // pass also calls restoreLayoutDelayed.
                new Handler().postDelayed( new Runnable() {
                    public void run() {
                        keyboardLayout.setAutoViewHeight( 0 );
                        keyboardLayout.hideLayout();
                        keyboardLayout.sendButton.setVisibility( View.VISIBLE );
                        keyboardLayout.clearInputContent();
                    }
                }, 300 );
                new Handler().postDelayed( new Runnable() {
                    public void run() {
                        keyboardLayout.setAutoViewHeight( 0 );
                        keyboardLayout.hideLayout();
                        keyboardLayout.sendButton.setVisibility( View.VISIBLE );
                        keyboardLayout.clearInputContent();
                        restoreLayoutDelayed();
                    }
                }, 500 );
                // Back to new-comment mode before the returned comment is checked, so the mode
                // resets even when the server returns none.
                inputMode = 1;
                if (commenListBean.getData().getComment() == null) {
                    return;
                } else {
                    // A reply to the inline comment replaces that one-item list with the returned
                    // comment and hides the input bar; a reply in the panel is added to the top of
                    // the full list.
                    if (isReplyingComment) {//回复的是页面上展示的留言
                        bottom_con.setVisibility( View.VISIBLE );
                        List<DetailCommenListBean.Comment> commentList = replyAdapter.getComments();
                        commentList.clear();//只显示一条
                        commentList.add( 0, commenListBean.getData().getComment() );
                        replyAdapter.notifyDataSetChanged();
                        keyboardLayout.inputBar.setVisibility( View.GONE );
                    } else {
                        commentAdapter.getComments().add( 0, commenListBean.getData().getComment() );
                        commentAdapter.notifyDataSetChanged();
                    }
                    new Handler().postDelayed( new Runnable() {
                        public void run() {
                            commentDialogRecycler.scrollToPosition( 0 );
                        }
                    }, 500 );
                }
            } else if (commenListBean != null && commenListBean.getCode() == -1000) {
                Intent intent = new Intent( mActivity, LoginActivity.class );
                intent.putExtra( "login", "finish" );
                startActivity( intent );
            } else {
                String msg = commenListBean.getMsg();
                if (!CommonUtils.isNull( msg )) {
                    showCustomToast( msg );
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

    }

    /**
     * Fills the chef's works strip from a fastjson-parsed response and hides the strip when the
     * list is empty.
     */
    public void onMyCookBooksLoaded( String result ) {
        if (TextUtils.isEmpty( result )) {
            return;
        }

        ContentDetailBean contentDetailBean = JSON.parseObject( result, ContentDetailBean.class );
        if (contentDetailBean.getCode() == 0) {
            int produceCount = contentDetailBean.getData().getProduceCount();
            // The label uses the server's produceCount, not the size of the returned list.
            btn_mycook_all.setText( "全部" + produceCount + "个作品" );
            btn_mycook_all.setOnClickListener( new VideoDetailMyCookBooksClickListener( this ) );
            List<ContentDetailBean.CookBook> list = contentDetailBean.getData().getList();
            if (list != null && list.size() > 0) {
                btn_mycook_all.setVisibility( View.VISIBLE );
                scroll_con.setVisibility( View.VISIBLE );
                text_best_empty.setVisibility( View.GONE );
                // At most five works are shown: a list of 8 passes a view of its first 5 to the
                // adapter.
                List<ContentDetailBean.CookBook> list5 = list;//最多展示五个
                if (list.size() > 5) {
                    list5 = list.subList( 0, 5 );
                }
                bestAdapter.addDataList( list5 );
            } else {
                btn_mycook_all.setVisibility( View.GONE );
                scroll_con.setVisibility( View.GONE );
                text_best_empty.setVisibility( View.VISIBLE );
            }
        } else {
            showCustomToast( contentDetailBean.getMsg() );
        }
    }

    final void onOpenMyCookListClick( View view ) {
        // Opens the chef's works list, the same target as the ll_more_con click.
        Intent intent = new Intent( getBaseContext(), MyCookListActivity.class );
        intent.putExtra( "forWhich", "DetailActivity" );
        intent.putExtra( "cookNum", chiefNumber );
        startActivity( intent );
    }

    /**
     * Removes the deleted comment, found by its id i, from the full list on success. The inline
     * comment and the count labels are not touched. The talk dialog is dismissed in finally,
     * whatever the outcome.
     */
    public void onCommentDeleted( String result, int i ) {
        try {
            JSONObject object = new JSONObject( result );
            int code = object.getInt( "code" );
            if (code == 0) {
                // Matches by comment id, not by position; the list is the adapter's own, so
                // removals show after notifyDataSetChanged.
                List<DetailCommenListBean.Comment> commentList = commentAdapter.getComments();
                for (int j = 0; j < commentList.size(); j++) {
                    if (commentList.get( j ).getId() == i) {
                        commentList.remove( j );
                    }
                }
                commentAdapter.notifyDataSetChanged();
            } else if (code == -1000) {
                Intent intent = new Intent( this, LoginActivity.class );
                intent.putExtra( "login", "finish" );
                startActivity( intent );
            } else {
                String msg = object.getString( "msg" );
                if (!CommonUtils.isNull( msg )) {
                    showCustomToast( msg );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dismissTalkDialog();
        }
    }
    /**
     * Applies a like or unlike to selectedComment and its label. The count starts from the
     * comment's stored value and the view is styled from the server's support flag.
     */
    public void onSupportResult( String result ) {
        try {
            int supportCount = selectedComment.getSupportCount();
            JSONObject object = new JSONObject( result );
            int code = object.getInt( "code" );
            if (code == 0) {
                JSONObject data = object.getJSONObject( "data" );
                int support = data.getInt( "support" );
                // With no label set, neither the count nor the view is changed.
                if (supportView != null) {
                    // support 1 adds one and turns the label red. support 2 subtracts one only
                    // above zero: 3 becomes 2, while 0 stays 0.
                    if (support == 1) {//点赞
                        supportCount++;
                        selectedComment.setSupportCount( supportCount );
                        supportView.setText( supportCount + "" );
                        supportView.setTextColor( Color.parseColor( "#AC2B3D" ) );
                        setDrawableRight( supportView, iconSize, R.mipmap.icon_zan_red );
                    } else if (support == 2) {//取消点赞
                        if (supportCount > 0) {
                            supportCount--;
                            selectedComment.setSupportCount( supportCount );
                            supportView.setText( supportCount + "" );
                            supportView.setTextColor( Color.parseColor( "#FFD4D4D4" ) );
                            setDrawableRight( supportView, iconSize, R.mipmap.icon_zan_gray );
                        }
                    }
                    // A count of 0 shows an empty label instead of "0".
                    if (supportCount == 0) {
                        supportView.setText( "" );
                    }
                }
            } else if (code == -1000) {
                Intent intent = new Intent( mActivity, LoginActivity.class );
                intent.putExtra( "login", "finish" );
                startActivity( intent );
            } else {
                String msg = object.getString( "msg" );
                if (!CommonUtils.isNull( msg )) {
                    showCustomToast( msg );
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Shows a thank-you toast on success, opens login on -1000 and otherwise shows the server
     * message. After a custom-reason report it also resets the keyboard.
     */
    public void onReportResult( String result ) {
        try {
            JSONObject object = new JSONObject( result );
            int code = object.getInt( "code" );
            String msg = object.getString( "msg" );
            if (code == 0) {
                showCustomToast( "感谢您的举报" );
            } else if (code == -1000) {
                Intent intent = new Intent( mActivity, LoginActivity.class );
                intent.putExtra( "login", "finish" );
                startActivity( intent );
            } else if (code == -2201) {
                if (!CommonUtils.isNull( msg )) {
                    showCustomToast( msg );
                }
            } else {
                if (!CommonUtils.isNull( msg )) {
                    showCustomToast( msg );
                }
            }
            // Only a custom-reason report (mode 3) hides the keyboard, hides the send button,
            // restores the start layout and clears the typed reason.
            if (inputMode == 3) {
                keyboardLayout.hideKeyboard();
                keyboardLayout.sendButton.setVisibility( View.GONE );
                keyboardLayout.setStartLayout();
                keyboardLayout.clearInputContent();
            }
        } catch (JSONException error) {
            error.printStackTrace();
        }

    }

    /**
     * Report reason dialog, rebuilt on each showReportDialog and closed by dismissReportDialog.
     */
    Dialog reportDialog;

    /**
     * Builds a new bottom action dialog for the targeted comment. A logged-in user gets delete for
     * their own comment, or reply and report for others; anyone else is sent to login.
     */
    public void showTalkDialog() {
        talkDialog = new Dialog( mActivity, R.style.BottomDialog );
        View view_ = LayoutInflater.from( this ).inflate( R.layout.content_detail_talk_dialog, null );
        TextView huifu = view_.findViewById( R.id.huifu );
        TextView jubao = view_.findViewById( R.id.jubao );
        currentUser = App.getInstance().getCurrentUser();

        if (currentUser != null) {
            // The user's own comment is found by comparing ids with replyIndex; the first button
            // then deletes and the report button is hidden.
            if (currentUser.getData().getUser().getId() == replyIndex) {//自己的留言可删除
                huifu.setText( "删除" );
                huifu.setOnClickListener( new VideoDetailCommentDeleteClickListener( this ) );
                jubao.setVisibility( View.GONE );
            } else {
                huifu.setOnClickListener( new VideoDetailReplyClickListener( this ) );
                jubao.setOnClickListener( new VideoDetailReportClickListener( this ) );
            }
            TextView cancle = view_.findViewById( R.id.cancle );
            cancle.setOnClickListener( new VideoDetailCancelTalkClickListener( this ) );
            talkDialog.setContentView( view_ );
            // The dialog content is stretched to the full screen width and shown at the bottom.
            ViewGroup.LayoutParams layoutParams = view_.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            view_.setLayoutParams( layoutParams );
            talkDialog.setCancelable( true );
            talkDialog.setCanceledOnTouchOutside( true );
            talkDialog.getWindow().setWindowAnimations( R.style.BottomDialog_Animation );

            talkDialog.getWindow().setGravity( Gravity.BOTTOM );
            talkDialog.show();
            VdsAgent.showDialog( talkDialog );
        } else {
            Intent intent = new Intent( mActivity, LoginActivity.class );
            intent.putExtra( "login", "finish" );
            startActivity( intent );
            overridePendingTransition( R.anim.slide_bottom_in, 0 );
        }
    }

    final void onDeleteCommentClick( View view ) {
        // Asks the presenter to delete the comment at replyPosition; onCommentDeleted dismisses
        // the talk dialog when the result arrives.
        getPresenter().deleteComment( replyPosition );
    }

    final void onReplyClick( View view ) {
        // Reply chosen from the talk dialog: mode 2, toggle the input, reset its layout and close
        // the dialog; the if always holds right after the assignment.
        inputMode = 2;
        if (inputMode == 2) {
            openInputPanel();
            keyboardLayout.setStartLayout();
            dismissTalkDialog();
        }
    }

    final void onReportClick( View view ) {
        // The report dialog opens before the talk dialog closes.
        showReportDialog();
        dismissTalkDialog();
    }

    final void onCancelTalk( View view ) {
        dismissTalkDialog();
    }

    //举报留言
    public void showReportDialog() {
        // This activity handles all six reason views in onClick: five send their label as the
        // reason and the last switches to custom input.
        reportDialog = new Dialog( mActivity, R.style.BottomDialog );
        View view_ = LayoutInflater.from( this ).inflate( R.layout.content_detail_talk_jubao, null );
        TextView duanzi = view_.findViewById( R.id.duanzi );
        duanzi.setOnClickListener( this );
        TextView eyi = view_.findViewById( R.id.eyi );
        eyi.setOnClickListener( this );
        TextView yingxiao = view_.findViewById( R.id.yingxiao );
        yingxiao.setOnClickListener( this );
        TextView yinhui = view_.findViewById( R.id.yinhui );
        yinhui.setOnClickListener( this );
        TextView zhengzhi = view_.findViewById( R.id.zhengzhi );
        zhengzhi.setOnClickListener( this );
        TextView qita = view_.findViewById( R.id.qita );
        qita.setOnClickListener( this );
        reportDialog.setContentView( view_ );
        ViewGroup.LayoutParams layoutParams = view_.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view_.setLayoutParams( layoutParams );
        reportDialog.setCancelable( true );
        reportDialog.setCanceledOnTouchOutside( true );
        reportDialog.getWindow().setWindowAnimations( R.style.BottomDialog_Animation );

        reportDialog.getWindow().setGravity( Gravity.BOTTOM );
        reportDialog.show();
        VdsAgent.showDialog( reportDialog );
    }

    public void dismissTalkDialog() {
        if (talkDialog != null && talkDialog.isShowing()) {
            talkDialog.dismiss();
        }
    }

    /**
     * Builds the buy-ingredients dialog. Each product shows its first variant and, when there are
     * more, a button that expands the rest; the cart badge loads separately.
     */
    public void showBuyDialog( List<ContentDetailBean.CookBook> cookBooks ) {
        dismissBuyDialog();
        shopCarDialog = new Dialog( mActivity, R.style.BottomDialog );
        View view = LayoutInflater.from( getBaseContext() ).inflate( R.layout.layout_dialog_title_subtitle, null );
        LinearLayout dialog_ = view.findViewById( R.id.dialog_ );
        //底部栏
        RelativeLayout shopcar_con = view.findViewById( R.id.shopcar_con );
        RelativeLayout ll_bottom_btn = view.findViewById( R.id.ll_bottom_btn );
        ll_bottom_btn.setOnClickListener( new VideoDetailShopCarClickListener( this ) );
        View ll_bottom = view.findViewById( R.id.ll_bottom );
        ll_bottom.setVisibility( View.VISIBLE );
        TextView red_point = view.findViewById( R.id.red_point );

        // Filled asynchronously; a zero count hides the badge.
        loadMessageCount( red_point );
        ImageView shop_car = view.findViewById( R.id.icon_close );
        shop_car.setOnClickListener( new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick( View v ) {
                VdsAgent.onClick( this, v );
                if (shopCarDialog != null && shopCarDialog.isShowing()) {
                    shopCarDialog.dismiss();
                }
            }
        } );
        view.findViewById( R.id.text ).setVisibility( View.GONE );
        view.findViewById( R.id.scrollView ).setVisibility( View.VISIBLE );
        LinearLayout cheap_car_con = view.findViewById( R.id.cheap_car_con );

        // cheap_car_con must have margin-capable layout params; its left margin becomes 3 dp and
        // its right margin 0.
        ViewGroup.MarginLayoutParams boxLayoutParams = (ViewGroup.MarginLayoutParams) cheap_car_con.getLayoutParams();
        boxLayoutParams.leftMargin = (int) (3 * onePx);
        boxLayoutParams.rightMargin = 0;
        cheap_car_con.setLayoutParams( boxLayoutParams );
        TextView title = view.findViewById( R.id.title );
        title.setText( "购买食材 " + bookName );
        for (int i = 0; i < cookBooks.size(); i++) {
            ContentDetailBean.CookBook cookBook = cookBooks.get( i );
            final List<ContentDetailBean.CookBookList> voList = cookBook.getVoList();

            View vv = LayoutInflater.from( getBaseContext() ).inflate( R.layout.search_after_item, null );
            final LinearLayout ll_btn = vv.findViewById( R.id.btn_more );
            final TextView others = vv.findViewById( R.id.others );
            CharSequence foodName = cookBook.getFoodName();
            TextView pro_name = vv.findViewById( R.id.pro_name );
            pro_name.setVisibility( View.VISIBLE );
            pro_name.setText( foodName );
            // More than one variant shows the first and a count of the others: 3 variants give
            // "其它2款". A single variant shows alone, and a null or empty list adds no row.
            if (voList != null && voList.size() > 1) {
                others.setText( "其它" + (voList.size() - 1) + "款" );
                setItemExpanded( vv, ll_btn );
                bindBuyItem( shopcar_con, voList.get( 0 ), vv, red_point, dialog_ );
                ll_btn.setOnClickListener( new VideoDetailArgsClickListener( VideoDetailActivity.this, voList, vv, shopcar_con, red_point, dialog_ ) );
                cheap_car_con.addView( vv );
            } else if (voList != null && voList.size() != 0) {
                setItemSingle( vv, ll_btn );
                bindBuyItem( shopcar_con, voList.get( 0 ), vv, red_point, dialog_ );
                cheap_car_con.addView( vv );
            }
        }
        shopCarDialog.setContentView( view );
        ViewGroup.LayoutParams layoutParams = dialog_.getLayoutParams();
        layoutParams.width = (int) CommonUtils.getScreenWidth( getBaseContext() );
        // The inner box is 11/12 of the screen height, floored first: 1920 gives 160 * 11 = 1760
        // px.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 12 * 11;
        dialog_.setLayoutParams( layoutParams );
        ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
        layoutParams1.width = getResources().getDisplayMetrics().widthPixels;
        // The root fills the screen below the toolbar height computed in initHeaderScroll.
        layoutParams1.height = getResources().getDisplayMetrics().heightPixels - toolbarHeight;
        view.setLayoutParams( layoutParams1 );

        shopCarDialog.getWindow().setWindowAnimations( R.style.BottomDialog_Animation );
        shopCarDialog.getWindow().setGravity( Gravity.BOTTOM );
        shopCarDialog.show();
        VdsAgent.showDialog( shopCarDialog );
    }

    final void onShopCarClick( View view ) {
        // Opens the cart screen.
        IntentTo( ShopCarListActivity.class, false );
    }

    //展开其它款式,加入点击的按钮中
    final void fillCookBookItems( List<ContentDetailBean.CookBookList> foodVoList,
                                  View vv,
                                  RelativeLayout shopcar_con,
                                  TextView red_point,
                                  LinearLayout container,
                                  View ll_btn ) {
        ((LinearLayout) ll_btn).removeAllViews();
        // Starts at 1 because variant 0 is already bound in the row; the expand button's children
        // are replaced with one row per extra variant, and the row's line_3 is hidden.
        for (int j = 1; j < foodVoList.size(); j++) {
            vv.findViewById( R.id.line_3 ).setVisibility( View.GONE );
            View vvv = LayoutInflater.from( getBaseContext() ).inflate( R.layout.search_after_item, null );
            LinearLayout moreButton = vvv.findViewById( R.id.btn_more );
            setItemSingle( vvv, moreButton );
            bindBuyItem( shopcar_con, foodVoList.get( j ), vvv, red_point, container );
            ((LinearLayout) ll_btn).addView( vvv );
        }
    }

    private void dismissBuyDialog() {
        if (shopCarDialog != null && shopCarDialog.isShowing()) {
            shopCarDialog.dismiss();
        }
    }

    /**
     * Single rows hide line_3 and the expand button; setItemExpanded differs only by showing both.
     */
    private void setItemSingle( View vv, LinearLayout ll_btn ) {
        vv.findViewById( R.id.search_item_beitai ).setVisibility( View.GONE );
        vv.findViewById( R.id.line ).setVisibility( View.GONE );
        vv.findViewById( R.id.line_2 ).setVisibility( View.VISIBLE );
        vv.findViewById( R.id.line_3 ).setVisibility( View.GONE );
        ll_btn.setVisibility( View.GONE );
    }

    private void setItemExpanded( View vv, LinearLayout ll_btn ) {
        vv.findViewById( R.id.search_item_beitai ).setVisibility( View.GONE );
        vv.findViewById( R.id.line ).setVisibility( View.GONE );
        vv.findViewById( R.id.line_2 ).setVisibility( View.VISIBLE );
        vv.findViewById( R.id.line_3 ).setVisibility( View.VISIBLE );
        ll_btn.setVisibility( View.VISIBLE );
    }

    //将数据加载到Item布局中
    private void bindBuyItem( RelativeLayout shopcar_con,
                              ContentDetailBean.CookBookList cookBookList,
                              View vvv,
                              TextView red_point,
                              LinearLayout container ) {
        // Binds one variant: thumbnail, name, "¥ " price and a cart button whose listener carries
        // this variant, the badge and the thumbnail for the flight.
        ImageView search_item_img = vvv.findViewById( R.id.search_item_img );
        loadItemImage( search_item_img, cookBookList.getProductIcon() );
        TextView search_item_title = vvv.findViewById( R.id.search_item_title );
        search_item_title.setTextSize( 15 );
        search_item_title.setTextColor( Color.parseColor( "#FF272B2C" ) );
        if (!TextUtils.isEmpty( cookBookList.getProductName() )) {
            search_item_title.setText( cookBookList.getProductName() );
        }
        TextView price = vvv.findViewById( R.id.colect_see );
        price.setTextColor( Color.parseColor( "#FFDD5A49" ) );
        price.setTextSize( 15 );
        price.setText( "¥ " + cookBookList.getProductPrice() );
        ImageView btn_shopcar = vvv.findViewById( R.id.btn_shopcar );
        btn_shopcar.setVisibility( View.VISIBLE );
        btn_shopcar.setOnClickListener( new VideoDetailCookBookClickListener( this, shopcar_con, cookBookList, red_point, search_item_img, container ) );
    }

    final void onAddToCart( RelativeLayout shopcar_con, ContentDetailBean.CookBookList cookBookList, TextView red_point, ImageView black_bmp, LinearLayout container, View v ) {
        // The cart's position is captured before the request, so the flight has a target when the
        // reply arrives.
        recordCartLocation( shopcar_con );
        loadCartCount( cookBookList.getProductNumber(), red_point, black_bmp, container );
    }

    //记录购物车在窗口中的位置,作为动画终点
    private void recordCartLocation( RelativeLayout shopcar_con ) {
        // The pre-draw listener fills windowLocation on the next frame and then removes itself so
        // it runs once; each call overwrites the array.
        ViewTreeObserver viewTreeObserver = shopcar_con.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener( new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                windowLocation = new int[2];
                shopcar_con.getLocationInWindow( windowLocation );
                ViewTreeObserver viewTreeObserver = shopcar_con.getViewTreeObserver();
                viewTreeObserver.removeOnPreDrawListener( this );//防止onPreDraw调用多次
                return true;
            }
        } );
    }

    /**
     * Square thumbnail of thumbSize with a 1 dp inset inside its bordered background; an empty URL
     * shows the placeholder image.
     */
    private void loadItemImage( ImageView search_item_img, String url ) {
        search_item_img.setBackground( getResources().getDrawable( R.drawable.shape_graystoke_transsolid_yuanjiao2 ) );
        search_item_img.setScaleType( ImageView.ScaleType.CENTER_CROP );
        search_item_img.setPadding( (int) onePx, (int) onePx, (int) onePx, (int) onePx );
        ViewGroup.LayoutParams layoutParams = search_item_img.getLayoutParams();
        layoutParams.width = thumbSize;
        layoutParams.height = thumbSize;
        search_item_img.setLayoutParams( layoutParams );
        if (!TextUtils.isEmpty( url )) {
            CommonUtils.GlideNormal( getBaseContext(), url, search_item_img );
        } else {
            search_item_img.setImageResource( R.mipmap.home_banner_zwt );
        }
    }

    /**
     * Adds the product to the cart. On success it shows the new total on the badge and animates
     * the thumbnail; -1000 opens login and other codes toast the message.
     */
    private void loadCartCount( String commodityId, TextView red_text, ImageView black_bmp, LinearLayout black_bmp_con ) {
        CommonUtils.getRetrofit().create( HomeApi.class ).saveCart( commodityId )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError( Throwable e ) {
                        System.out.print( "sss" );
                    }

                    @Override
                    public void onNext( Object s ) {
                        handleResponse( (ResponseBody) s );
                    }

                    public void handleResponse( ResponseBody response ) {
                        try {
                            String string = response.string();
                            if (!CommonUtils.isNull( string )) {
                                JSONObject object = new JSONObject( string );
                                int code = object.getInt( "code" );
                                if (code == 0) {
                                    JSONObject data = object.getJSONObject( "data" );
                                    int productCount = data.getInt( "productCount" );
                                    red_text.setVisibility( View.VISIBLE );
                                    red_text.setText( "" + productCount );
                                    animateAddToCart( black_bmp, black_bmp_con );
                                } else if (code == -1000) {
                                    Intent intent = new Intent( mActivity, LoginActivity.class );
                                    intent.putExtra( "login", "finish" );
                                    startActivity( intent );
                                } else {
                                    String msg = object.getString( "msg" );
                                    if (!CommonUtils.isNull( msg )) {
                                        Toast toast = Toast.makeText( getBaseContext(), msg, Toast.LENGTH_SHORT );
                                        toast.show();
                                        VdsAgent.showToast( toast );
                                    }
                                }
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }
                } );
    }

    //复制商品图片,用于飞入购物车的动画
    private void animateAddToCart( ImageView black_bmp, LinearLayout black_bmp_con ) {
        // Snapshots the thumbnail through its drawing cache and flies the copy to the cart inside
        // the given container.
        final ImageView ivBall = new ImageView( getBaseContext() );
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams( thumbSize, thumbSize );
        ivBall.setLayoutParams( params2 );
        black_bmp.setDrawingCacheEnabled( true );
        Bitmap drawingCache1 = black_bmp.getDrawingCache();
        // The snapshot is copied before the cache is disabled, because disabling it frees the
        // cache bitmap.
        Bitmap drawingCache = Bitmap.createBitmap( drawingCache1 );
        black_bmp.setDrawingCacheEnabled( false );
        ivBall.setImageBitmap( drawingCache );

        flyToCart( ivBall, black_bmp, windowLocation, this, black_bmp_con );

    }

    /**
     * 抛物线飞动物体
     *
     * @param ivBall    飞动的图片
     * @param view      起点view
     * @param location  终点坐标
     * @param activity  页面
     * @param container 放置飞动图片的容器
     */
    public void flyToCart( ImageView ivBall, final View view, int[] location, Context activity, LinearLayout container ) {
        // Flies the image along a quadratic curve from the thumbnail to the cart, shrinking it to
        // 20% over 400 ms while accelerating, then removes it from the container.
        int[] startLocaton = new int[2];
        view.getLocationInWindow( startLocaton );

        startLocaton[0] += CommonUtils.dpToPixel( 18, getBaseContext() );

        Path path = new Path();
        // With padding 30 px and a shifted start of (100, 800), the curve starts at (40, 785). For
        // a cart at (900, 1700), the control point is (900, 1000) and the end is (870, 1700).
        path.moveTo( startLocaton[0] - 2 * padding, startLocaton[1] - padding / 2 );
        final int controllY = 200;
        path.quadTo( (float) location[0], (float) (startLocaton[1] + controllY), location[0] - padding, (float) location[1] );

        // The image is added only for the flight; the stop listener removes it.
        container.addView( ivBall );
        com.github.florent37.viewanimator.ViewAnimator
                .animate( new View[]{ivBall} )
                .scale( 1f, 0.2f )
                .path( path )
                .accelerate()
                .duration( 400L )
                .onStop( new com.github.florent37.viewanimator.AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        container.removeView( ivBall );
                    }
                } ).start();
    }

    //更新购物车数量
    public void loadMessageCount( TextView red_text ) {
        // Loads the cart count into the badge: 0 hides it, a positive count shows the number, and
        // a negative count leaves it unchanged.
        CommonUtils.getRetrofit().create( HomeApi.class ).getCartCount( "" )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError( Throwable e ) {
                        System.out.print( "sss" );
                    }

                    @Override
                    public void onNext( Object s ) {
                        handleResponse( (ResponseBody) s );
                    }

                    public void handleResponse( ResponseBody response ) {
                        try {
                            String string = response.string();
                            if (!CommonUtils.isNull( string )) {
                                JSONObject object = new JSONObject( string );
                                int code = object.getInt( "code" );
                                if (code == 0) {
                                    JSONObject data = object.getJSONObject( "data" );
                                    int count = data.getInt( "count" );
                                    if (count >= 0) {
                                        if (count == 0) {
                                            red_text.setVisibility( View.GONE );
                                        } else {
                                            red_text.setVisibility( View.VISIBLE );
                                            red_text.setText( count + "" );
                                        }
                                    }
                                } else {
                                    String msg = object.getString( "msg" );
                                    if (!CommonUtils.isNull( msg )) {
                                        Toast toast = Toast.makeText( getBaseContext(), msg, Toast.LENGTH_SHORT );
                                        toast.show();
                                        VdsAgent.showToast( toast );
                                    }
                                }
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }

                    }
                } );
    }

    /**
     * Receives the "broad_wx" broadcast and reports a WeChat share for this screen.
     */
    public class MyBroad extends BroadcastReceiver {

        @Override
        public void onReceive( Context context, Intent intent ) {
            VdsAgent.onBroadcastReceiver( this, context, intent );
            // Reports only when isAfterShare equals "VideoDetailActivity", so broadcasts meant for
            // other screens are ignored.
            if (intent.getAction().equals( "broad_wx" ) && isAfterShare.equals( "VideoDetailActivity" )) {
                afterShare( shareId, "weixin" );
            }
        }
    }

    @Override
    public void onInputTextChanged( String s ) {

    }

    //加载菜单列表,弹框已显示时追加数据
    private void switchCookList( int cookListPage ) {
        // Loads one page of the user's menus. It builds the dialog when none is bound, appends to
        // an open dialog, or rebuilds it when it is closed; -1000 opens login and other codes
        // toast the message.
        CommonUtils.getRetrofit().create( HomeApi.class ).getDirectoryMenuList( chiefNumber, cookListPage )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError( Throwable e ) {
                        System.out.println( "sss" );
                    }

                    @Override
                    public void onNext( Object responseBody ) {
                        ResponseBody response = (ResponseBody) responseBody;
                        try {
                            String s = response.string();
                            if (!TextUtils.isEmpty( s )) {
                                ContentDetailBean contentDetailBean = JSON.parseObject( s, ContentDetailBean.class );
                                if (contentDetailBean != null && contentDetailBean.getCode() == 0) {
                                    List<ContentDetailBean.CookBook> list = contentDetailBean.getData().getList();
                                    // No bound list yet, or a dismiss has cleared it: build or
                                    // refill the dialog with this page.
                                    if (cookListRecycler == null || cookListAdapter == null) {
                                        showCookBookDialog( list );
                                        return;
                                    }
                                    // An open dialog appends a non-empty page; an empty page 1
                                    // changes nothing.
                                    if (cookListDialog != null && cookListDialog.isShowing()) {
                                        if (list != null && list.size() > 0) {
                                            cookListAdapter.addDataList( list );
                                        } else {
                                            // An empty later page shows the toast and ends the
                                            // load-more.
                                            if (cookListPage != 1) {
                                                showCustomToast( "没有更多数据啦~" );
                                                if (cookListRefresh != null) {
                                                    cookListRefresh.finishLoadMore();
                                                }
                                            }
                                        }
                                    } else {
                                        showCookBookDialog( list );
                                    }
                                } else if (contentDetailBean.getCode() == -1000) {
                                    Intent intent = new Intent( getBaseContext(), LoginActivity.class );
                                    intent.putExtra( "login", "finish" );
                                    startActivity( intent );
                                } else {
                                    showCustomToast( contentDetailBean.getMsg() );
                                }
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }
                } );

    }

    /**
     * Reuses the dialog and its view across openings, rebinds the list, then sizes the view to 5/6
     * of the screen height, e.g. 1920 / 6 * 5 = 1600 px.
     */
    private void showCookBookDialog( List<ContentDetailBean.CookBook> cookBookList ) {
        if (cookListDialog == null) {
            cookListDialog = new Dialog( this, R.style.BottomDialog );
        }
        if (dialogView == null) {
            dialogView = LayoutInflater.from( this ).inflate( R.layout.layout_dialog_title_subtitle, null );
            cookListDialog.setContentView( dialogView );
        }
        bindCookBookDialog( dialogView, cookBookList, cookListDialog );

        if (cookListDialog != null && dialogView != null) {
            ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = getResources().getDisplayMetrics().heightPixels / 6 * 5;
            dialogView.setLayoutParams( layoutParams );
            cookListDialog.getWindow().setGravity( Gravity.BOTTOM );
            cookListDialog.setCanceledOnTouchOutside( true );

            cookListDialog.getWindow().setWindowAnimations( R.style.BottomDialog_Animation );

            cookListDialog.show();
            VdsAgent.showDialog( cookListDialog );
        }
    }

    /**
     * Binds the title, close button, create-menu button and either the list or the empty state
     * into the reused view. Its dismiss listener resets the menu paging.
     */
    private void bindCookBookDialog( View view, final List<ContentDetailBean.CookBook> cookBookList, final Dialog dialog ) {
        TextView text = view.findViewById( R.id.text );
        text.setVisibility( View.GONE );
        TextView title = view.findViewById( R.id.title );
        title.setText( "选择菜单" );
        ImageView icon_close = view.findViewById( R.id.icon_close );
        icon_close.setOnClickListener( new DialogVideoDetailClickListener( dialog ) );
        LinearLayout linear_con = view.findViewById( R.id.linear_con );
        linear_con.setVisibility( View.VISIBLE );
        View btn_text_2_con = view.findViewById( R.id.btn_text_2_con );
        btn_text_2_con.setVisibility( View.VISIBLE );
        TextView btn_text_2 = view.findViewById( R.id.btn_text_2 );

        btn_text_2.setText( "创建新菜单" );
        // The create button opens the new-menu dialog and closes this one.
        btn_text_2_con.setOnClickListener( new VideoDetailDialogClickListener( this, dialog ) );

        if (cookBookList != null && cookBookList.size() > 0) {
            showCookBookList( cookBookList, view );
        } else {
            showEmptyCookBooks();
        }
        // On dismiss, the page returns to 1 and the list references are dropped, so the next
        // switchCookList rebuilds the dialog; the collect status is then reloaded.
        dialog.setOnDismissListener( new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss( DialogInterface dialog ) {

                cookListPage1 = 1;
                cookListRecycler = null;
                cookListAdapter = null;
                cookListRefresh = null;
                loadCollectStatus();//关闭后刷新收藏状态
            }
        } );
    }

    /**
     * Closes the given dialog; the view argument is not used.
     */
    static final void dismissDialog( Dialog dialog, View v ) {
        dialog.dismiss();
    }

    /**
     * The new-menu dialog opens first; dismissing this one then runs its dismiss listener, which
     * reloads the collect status.
     */
    final void createNewCookBook( Dialog dialog, View v ) {
        showCreateMenuDialog();
        dialog.dismiss();

    }

    /**
     * Reloads the cookbook's collect status and restyles the star and label for 1 or 2.
     * collectState is not updated here.
     */
    private void loadCollectStatus() {
        CommonUtils.getRetrofit().create( HomeApi.class ).getDirectoryMenuCollectionStatus( chiefNumber )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError( Throwable e ) {
                        System.out.println( "sss" );
                    }


                    @Override
                    public void onNext( Object s ) {
                        handleResponse( (ResponseBody) s );
                    }

                    public void handleResponse( ResponseBody s ) {
                        try {
                            String string = s.string();
                            if (!TextUtils.isEmpty( string )) {
                                JSONObject object = new JSONObject( string );
                                if (object.getInt( "code" ) == 0) {
                                    JSONObject json = object.getJSONObject("data");
                                    int status = json.getInt( "status" );
                                    if (status == 1) {//已收藏
                                        collect_img.setImageResource( R.mipmap.icon_star_red_kongxin );
                                        collectText.setText( "已收藏" );
                                        collectText.setTextColor( Color.parseColor( "#FF77274F" ) );
                                        collectText.setPadding( 0, 0, (int) (3 * onePx), 0 );

                                    } else if (status == 2) {//未收藏
                                        collectText.setText( "收藏" );
                                        collectText.setTextColor( Color.parseColor( "#FF8D8D8D" ) );
                                        collect_img.setImageResource( R.mipmap.icon_star_gray_kongxin );
                                        collectText.setPadding( 0, 0, 0, 0 );
                                    }
                                } else {
                                    showCustomToast( object.getString( "msg" ) );
                                }
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }
                } );
    }

    /**
     * Uses the dialogView field, so it assumes the list dialog's view has been inflated.
     */
    private void showEmptyCookBooks() {
        dialogView.findViewById( R.id.ll_con ).setVisibility( View.GONE );
        dialogView.findViewById( R.id.ll_empty ).setVisibility( View.VISIBLE );
    }

    /**
     * Wires the list, its refresh layout and a fresh adapter whose collect click goes to
     * addCookBookToMenu.
     */
    private void showCookBookList( List<ContentDetailBean.CookBook> cookBooks, View v_ ) {
        v_.findViewById( R.id.ll_con ).setVisibility( View.VISIBLE );
        v_.findViewById( R.id.ll_empty ).setVisibility( View.GONE );
        cookListRecycler = v_.findViewById( R.id.recycler );
        LinearLayoutManager cookListlinearLayoutmanager = new LinearLayoutManager( getBaseContext() );
        cookListlinearLayoutmanager.setOrientation( LinearLayoutManager.VERTICAL );
        cookListRecycler.setLayoutManager( cookListlinearLayoutmanager );
        cookListRefresh = v_.findViewById( R.id.refreshLayout );
        cookListRefresh.setEnableRefresh( false );
        // Load-more starts off here, so CookListLoadMoreListener fires only if it is switched on
        // elsewhere.
        cookListRefresh.setEnableLoadMore( false );
        CookListLoadMoreListener loadMoreListener = new CookListLoadMoreListener();
        cookListRefresh.setOnLoadMoreListener( loadMoreListener );
        ViewGroup.LayoutParams layoutParams = cookListRecycler.getLayoutParams();
        layoutParams.width = -1;
        // The list is 4/6 of the screen height minus 10 dp: 1920 px at density 3 gives 1280 - 30 =
        // 1250 px.
        layoutParams.height = screenHeight / 6 * 4 - (int) (onePx * 10);
        cookListRecycler.setLayoutParams( layoutParams );


        cookListAdapter = new CookCollectAdapter( getBaseContext() );
        cookListAdapter.setListener( new CookCollectAdapter.CollectClickListener() {
            @Override
            public void onCollectClick( ContentDetailBean.CookBook cookBook, ImageView imageView ) {
                addCookBookToMenu( cookBook, imageView );
            }
        } );
        cookListAdapter.setMode( 1 );
        cookListRecycler.setAdapter( cookListAdapter );
        cookListAdapter.addDataList( cookBooks );
    }

    //收藏到菜单或取消收藏
    private void addCookBookToMenu( final ContentDetailBean.CookBook menu_1, final ImageView image_collect ) {
        // Toggles this cookbook in the chosen menu; the returned collection value sets the star: 1
        // collected, 2 removed.
        int menuId = menu_1.getMenuId();
        CommonUtils.getRetrofit().create( HomeApi.class ).collectDirectoryMenu( chiefNumber, "" + menuId )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError( Throwable e ) {
                        System.out.println( "sss" );
                    }


                    @Override
                    public void onNext( Object s ) {
                        handleResponse( (ResponseBody) s );
                    }

                    public void handleResponse( ResponseBody s ) {
                        try {
                            String string = s.string();
                            if (!TextUtils.isEmpty( string )) {
                                JSONObject object = new JSONObject( string );
                                if (object.getInt( "code" ) == 0) {
                                    JSONObject json = object.getJSONObject( "data" );

                                    int status = json.getInt( "collection" );
                                    if (status == 1) {
                                        image_collect.setImageResource( R.mipmap.icon_star_sel );
                                        showCustomToast( "已收藏" );

                                    } else if (status == 2) {
                                        showCustomToast( "取消收藏" );
                                        image_collect.setImageResource( R.mipmap.icon_collect_nor );
                                    }
                                } else {
                                    showCustomToast( object.getString( "msg" ) );
                                }
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }
                } );
    }

    //创建菜单的弹框
    private void showCreateMenuDialog() {
        // Builds a new create-menu dialog on each call, sized to the full width and 5/6 of the
        // screen height.
        Dialog dialog = new Dialog( this, R.style.BottomDialog );
        View view = LayoutInflater.from( this ).inflate( R.layout.layout_dialog_title_subtitle, null );
        dialog.setContentView( view );
        watchMenuDialog( view, dialog );
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 6 * 5;
        view.setLayoutParams( layoutParams );
        dialog.getWindow().setGravity( Gravity.BOTTOM );
        dialog.setCanceledOnTouchOutside( true );
        dialog.getWindow().setWindowAnimations( R.style.BottomDialog_Animation );
        dialog.show();
        VdsAgent.showDialog( dialog );
    }

    /**
     * Fills the dialog with a title row and a description row. The confirm button starts grey with
     * no listener until a title is typed; dismissing the dialog clears both inputs.
     */
    private void watchMenuDialog( View view_, Dialog dialog ) {
        View maskView = view_.findViewById( R.id.text );
        maskView.setVisibility( View.GONE );

        TextView title = view_.findViewById( R.id.title );
        title.setText( "创建新菜单" );
        ImageView icon_close = view_.findViewById( R.id.icon_close );
        icon_close.setOnClickListener( new VideoDetailStaticDialogClickListener( dialog ) );
        View confirmView = view_.findViewById( R.id.scrollView );
        confirmView.setVisibility( View.VISIBLE );
        view_.findViewById( R.id.btn_text_2_con ).setVisibility( View.VISIBLE );
        final View btn_text_confirm = view_.findViewById( R.id.btn_text_2 );
        btn_text_confirm.setBackground( getResources().getDrawable( R.drawable.shape_gray_solid_yuanjiao_ffcccccc ) );

        LinearLayout cheap_car_con = view_.findViewById( R.id.cheap_car_con );
        cheap_car_con.setBackgroundColor( Color.WHITE );
        cheap_car_con.removeAllViews();
        // Row 0 is the required title and row 1 the optional description; each row gets its own
        // watcher.
        for (int i = 0; i < 2; i++) {
            View shopcar_item = LayoutInflater.from( getBaseContext() ).inflate( R.layout.layout_item_textview_eittext, null );
            TextView textView = shopcar_item.findViewById( R.id.title );
            final EditText editText = shopcar_item.findViewById( R.id.edit );
            if (i == 0) {
                textView.setText( "菜单标题" );
                // With padding 30 px, the title row's top padding is 30, the description row's is
                // 45, and both have 45 on the right.
                textView.setPadding( 0, padding * 10 / 10, padding * 15 / 10, 0 );
                editText.setHint( "必填，20字以内" );
                watchMenuInput( editText, btn_text_confirm, true, dialog );
            } else if (i == 1) {
                textView.setText( "菜单描述" );
                textView.setPadding( 0, padding * 3 / 2, padding * 15 / 10, 0 );
                editText.setHint( "选填" );
                watchMenuInput( editText, btn_text_confirm, false, dialog );
            }
            cheap_car_con.addView( shopcar_item );
        }

        View dialog_ = view_.findViewById( R.id.dialog_ );
        ViewGroup.LayoutParams layoutParams1 = dialog_.getLayoutParams();
        layoutParams1.width = -1;
        layoutParams1.height = screenHeight / 6 * 5;
        dialog_.setLayoutParams( layoutParams1 );

        // On dismiss the typed title and description are cleared, the menu page returns to 1 and
        // the collect status reloads.
        dialog.setOnDismissListener( new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss( DialogInterface dialog ) {
                menuTitle = "";
                menuDescription = "";
                cookListPage1 = 1;
                loadCollectStatus();//关闭后刷新收藏状态
            }
        } );
    }

    /**
     * Closes the given dialog; the view argument is not used.
     */
    static final void dismissDialogOnClick( Dialog dialog, View v ) {
        dialog.dismiss();
    }

    /**
     * Trimmed inputs of the create-menu dialog, shared by both watchers and sent by onDialogClick.
     */
    String menuTitle = "";
    String menuDescription = "";

    //标题不为空时才能提交
    private void watchMenuInput( final EditText editText, final View confirmView, final boolean isTitle, final Dialog dialog ) {
        // After each edit the trimmed text is stored for its row, then the confirm button is
        // enabled only when menuTitle is non-empty. A title of spaces trims to "" and stays
        // disabled, and editing the description re-checks the title already stored.
        editText.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {
            }

            @Override
            public void afterTextChanged( Editable s ) {
                String string = s.toString().trim();
                if (isTitle) {
                    menuTitle = string;
                } else {
                    menuDescription = string;
                }
                if (!TextUtils.isEmpty( menuTitle )) {
                    confirmView.setBackground( getResources().getDrawable( R.drawable.shape_black_solid_yuanjiao ) );
                    confirmView.setOnClickListener( new VideoDetailTwentyClickListener( VideoDetailActivity.this, dialog ) );
                } else {
                    confirmView.setOnClickListener( null );
                    confirmView.setBackground( getResources().getDrawable( R.drawable.shape_gray_solid_yuanjiao_ffcccccc ) );
                }

            }
        } );

    }

    final void onDialogClick( final Dialog dialog, View v ) {
        // Sends the title and description as last stored by the watchers.
        createMenu( menuTitle, menuDescription, dialog );
    }

    private void createMenu( String title, String description, final Dialog dialog ) {
        // Creates the menu on the server. On code 0 it closes the create dialog, which clears the
        // inputs and reloads the collect status, and toasts; other codes toast the message.
        CommonUtils.getRetrofit().create( HomeApi.class ).saveDirectoryMenu( title, description, chiefNumber )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError( Throwable e ) {
                        System.out.println( "sss" );
                    }


                    @Override
                    public void onNext( Object s ) {
                        handleResponse( (ResponseBody) s );
                    }

                    public void handleResponse( ResponseBody s ) {
                        try {
                            String string = s.string();
                            if (!TextUtils.isEmpty( string )) {
                                JSONObject object = new JSONObject( string );
                                if (object.getInt( "code" ) == 0) {
                                    //关闭创建菜单的弹框
                                    if (dialog != null) {
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                    showCustomToast( "收藏成功" );
                                } else {
                                    showCustomToast( object.getString( "msg" ) );
                                }
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }
                } );
    }

    /**
     * Load-more for the comment panel: requests the next page and ends the load-more spinner at
     * once, without waiting for the reply.
     */
    public class CommentLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        @Override
        public void onLoadMore( com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout ) {
            // The page is raised before the request; an empty reply makes showCommentDialog turn
            // load-more off.
            commentPage += 1;
            VideoDetailActivity.this.getPresenter().loadComments( chiefNumber, commentPage );
            refreshLayout.finishLoadMore();//结束上拉加载
        }
    }

    /**
     * Load-more for the menu list: raises cookListPage1 and loads that page. An empty later page
     * toasts, and the dismiss listeners reset the page to 1.
     */
    public class CookListLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        @Override
        public void onLoadMore( com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout ) {
            cookListPage1 += 1;
            switchCookList( cookListPage1 );
            refreshLayout.finishLoadMore();//结束上拉加载
        }
    }
}
