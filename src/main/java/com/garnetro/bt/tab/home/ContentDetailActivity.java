/*
 * Shows one recipe in full and lets the user comment on it, share it, buy its ingredients and save
 * it into menus. onCreate sets everything up only when the network is connected. initViews then
 * starts three loads: the detail, which bindContentDetail spreads over the header, ingredient,
 * step, nutrition and tips sections; the first comment page; and the works strip. Comment results
 * come back through onCommentListLoaded, onCommentPosted, onReplyPosted, onSupportResult,
 * onReportResult and onCommentDeleted. These feed a bottom sheet that animateDialog slides inside
 * rl_con_animation, together with an inline one-row preview. Fields such as commentId,
 * commentUserId, pendingComment and pendingSupportView are written by adapter callbacks before a
 * presenter call, and the matching result handler reads them later. inputMode, isBottomShown,
 * commentPage and refreshComments tie the ChatKeyboardLayout input to the sheet's state.
 */
package com.garnetro.bt.tab.home;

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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.garnetro.bt.App;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.home.bean.DetailCommenListBean;
import com.garnetro.bt.tab.home.bean.ShareContentBean;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.tab.home.eBusiness.ShopCarListActivity;
import com.garnetro.bt.tab.home.presenter.ContentDetailPresenter;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.mine.CookCollectAdapter;
import com.garnetro.bt.tab.mine.ImgUpToServiceActivity;
import com.garnetro.bt.tab.mine.MyCookListActivity;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.PullZoomView;
import com.garnetro.bt.utils.ShareUtils;
import com.garnetro.bt.utils.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.luck.picture.lib.entity.LocalMedia;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A nucleus view whose presenter is created by the factory installed in initPresenterFactory. It
 * is also the click listener for the header buttons and the report sheet, the send listener for
 * the keyboard bar, and the Weibo share callback, which onNewIntent feeds with results.
 */
@nucleus.factory.RequiresPresenter(ContentDetailPresenter.class)
public class ContentDetailActivity extends BaseActivity<ContentDetailPresenter>   implements View.OnClickListener, ChatKeyboardLayout.OnChatKeyBoardListener , WbShareCallback {

    @butterknife.BindView(R.id.text_tag)
    TextView text_tag;
    @butterknife.BindView(R.id.collect_img)
    ImageView collect_img;
    @butterknife.BindView(R.id.pullZoom)
    PullZoomView pzv;
    @butterknife.BindView(R.id.icon_back)
    ImageView icon_back;
    @butterknife.BindView(R.id.btn_mycook_all)
    TextView btn_mycook_all;
    @butterknife.BindView(R.id.rl_con)
    RelativeLayout rl_con;
    @butterknife.BindView(R.id.text_shijian)
    TextView text_shijian;
    @butterknife.BindView(R.id.text_nanyi)
    TextView text_nanyi;
    @butterknife.BindView(R.id.text_best_empty)
    TextView text_best_empty;
    @butterknife.BindView(R.id.liuyan_tag)
    TextView liuyan_tag;
    @butterknife.BindView(R.id.oneUnit)
    TextView oneUnit;
    @butterknife.BindView(R.id.chief_head)
    ImageView chief_head;
    @butterknife.BindView(R.id.text_kouwei)
    TextView text_kouwei;
    @butterknife.BindView(R.id.content_auther)
    TextView content_auther;
    @butterknife.BindView(R.id.twoUnit)
    TextView twoUnit;
    //用户
    private User currentUser;
    @butterknife.BindView(R.id.img_header)
    ImageView img_header;
    /**
     * Passed to every QQ share call and to Tencent.onActivityResultData in onActivityResult. On
     * completion it records the share through afterShare with shareLogId, which is assigned only
     * when loadShareContent gets a successful response, and the channel name "qq".
     */
    com.tencent.tauth.IUiListener qqShareListener = new com.tencent.tauth.IUiListener() {

        @Override
        public void onComplete(Object response) {
            showCustomToast("分享成功");
            afterShare(shareLogId,"qq");
        }

        @Override
        public void onError(com.tencent.tauth.UiError e) {
            showCustomToast("分享失败");
        }

        @Override
        public void onCancel() {
            showCustomToast("分享取消");
        }
    };
    @butterknife.BindView(R.id.cook_tips_con)
    LinearLayout cook_tips_con;
    ScrollView shareScrollView;
    /**
     * Chooses what the keyboard's send callback onSendButtonClicked(String) does: 1 posts a new comment, 2 replies
     * to commentId, 3 sends the typed text as a report reason. onInputClicked and successful posts
     * set 1, onCommentEdit sets 2, showSelfInput sets 3.
     */
    private int inputMode = 1;
    /**
     * Comment count shown on btn_leave_message and in the sheet title. Each page load replaces it
     * with the server total, and each successful new post in onCommentPosted adds one, so both
     * labels move together without a reload.
     */
    private int totalComments = 0;
    private RecyclerView commentRecycler;
    private com.scwang.smartrefresh.layout.api.RefreshLayout commentRefreshLayout;
    /**
     * Pixel sizes that initViews derives from dp through CommonUtils.dpToPixel, for example
     * paddingMedium from 18 dp and imageSize from 65 dp. They stay zero until initViews has run,
     * and initViews runs only when onCreate saw a network connection.
     */
    private int paddingMedium;
    private int imageSize;
    private float paddingTiny;
    private int sizeXLarge;
    private int gapTiny;
    private int paddingLarge;

    @butterknife.BindView(R.id.fourName)
    TextView fourName;
    /**
     * Filled from the share-info response in loadShareContent, together with shareLogId.
     */
    private String shareNickName;
    /**
     * Identifier sent back through afterShare by the QQ listener, onWbShareSuccess and the WeChat
     * broadcast receiver. It stays null until a share-info response has been parsed.
     */
    private String shareLogId;
    /**
     * Marks a comment load that was started by a user asking for the whole list, from the message
     * button or common_more. showCommentDialog reads it to slide the sheet open and to clear old
     * rows before appending. onCommentListLoaded and animateDialog with reset put it back to
     * false.
     */
    private boolean refreshComments = false;
    /**
     * The comment that the next reply, delete or report acts on. Adapter callbacks set it together
     * with commentUserId before opening the keyboard or the action dialog.
     */
    private int commentId;
    private int commentUserId;
    /**
     * Page index for comment loads, starting at 1. CommentLoadMoreListener increments it, and
     * initViews, the first sheet build and any animateDialog call with reset set it back to 1.
     */
    private int commentPage = 1;
    /**
     * True while the comment sheet is closed and the bottom bar is visible, false while the sheet
     * is open. animateDialog sets it at the start of each slide, so it reflects the target state
     * rather than the finished one.
     */
    private boolean isBottomShown = true;
    private Dialog talkDialog = null;
    private View commentDialogView;
    private int collectionStatus2 = 0;
    @butterknife.BindView(R.id.kv_bar)
    ChatKeyboardLayout keyboardLayout;
    @butterknife.BindView(R.id.message_empty_con)
    LinearLayout message_empty_con;
    @butterknife.BindView(R.id.cook_qingdan)
    LinearLayout cook_qingdan;
    @butterknife.BindView(R.id.cook_qingdan_con)
    LinearLayout cook_qingdan_con;
    @butterknife.BindView(R.id.ll_yingyang)
    LinearLayout ll_yingyang;
    @butterknife.BindView(R.id.rl_con_animation)
    RelativeLayout rl_con_animation;

    /**
     * Binding and the immersion bar always run. The rest runs only when
     * CommonUtils.isNetworkConnected is true, so without a connection the screen stays empty, with
     * no presenter factory, share SDKs, receiver or screen-size fields. initPresenterFactory comes
     * before initViews because initViews makes the first getPresenter() calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_detail);
        ButterKnife.bind(this);
        com.gyf.barlibrary.ImmersionBar.with(this).titleBar(R.id.top_view).init();
        if (CommonUtils.isNetworkConnected(this)) {
            initKeyboard();
            initPresenterFactory();
            initViews();
            initShareSdk();
            initToolbarScroll();
            registerBroadcast();
            initTextStyle();
        }
    }

    /**
     * Besides bolding the section titles, this caches the screen width and height. animateDialog's
     * end listener, resetReplyLayout and the collection dialogs use them to size the overlay.
     */
    private void initTextStyle() {
        text_tag.getPaint().setFakeBoldText(true);
        liuyan_tag.getPaint().setFakeBoldText(true);
        collectText.getPaint().setFakeBoldText(true);
        btn_shwo.getPaint().setFakeBoldText(true);
        btn_leave_message.getPaint().setFakeBoldText(true);
        screenWidth = CommonUtils.getScreenWidth(this);
        screenHeight = CommonUtils.getScreenHeight(this);
    }

    private void initKeyboard() {
        keyboardLayout.setOnChatKeyBoardListener(this);
    }

    /**
     * Wraps the factory inherited from the base activity. Every presenter it returns has first
     * been passed to the application's API component for injection, so the presenter's injected
     * members are set before any load method runs on it.
     */
    public void initPresenterFactory() {
        final nucleus.factory.PresenterFactory<ContentDetailPresenter> superFactory = super.getPresenterFactory();
        setPresenterFactory(new nucleus.factory.PresenterFactory<ContentDetailPresenter>() {
            @Override
            public ContentDetailPresenter createPresenter() {
                return createContentPresenter();
            }

            public ContentDetailPresenter createContentPresenter() {
                ContentDetailPresenter presenter = superFactory.createPresenter();
                ((App) getApplication().getApplicationContext()).getApiComponent().inject(presenter);
                return presenter;
            }
        });
    }

    /**
     * Builds the action sheet for the comment in commentId and commentUserId. Without a logged-in
     * user it opens LoginActivity with login=finish and shows nothing. If the current user wrote
     * the comment, the first entry becomes a delete action and reporting is hidden. Otherwise the
     * reply entry is hidden and reporting is wired up.
     */
    public void showTalkDialog() {
        talkDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.content_detail_talk_dialog, null);
        TextView tv_huifu = (TextView) contentView.findViewById(R.id.huifu);
        TextView tv_talk_jubao = (TextView) contentView.findViewById(R.id.jubao);
        // The user is read again on every call, so a login completed after the last attempt is
        // picked up the next time.
        currentUser = App.getInstance().getCurrentUser();
        if (currentUser == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("login", "finish");
            startActivity(intent);
        } else {
            if (currentUser.getData().getUser().getId() == commentUserId) {
                tv_huifu.setText("删除");
                tv_huifu.setOnClickListener(view -> onReloadPageClick(view));
                tv_talk_jubao.setVisibility(View.GONE);
            } else {
                tv_huifu.setVisibility(View.GONE);
                tv_talk_jubao.setOnClickListener(view -> onTalkJubaoClick(view));
            }
            TextView cancle = (TextView) contentView.findViewById(R.id.cancle);
            cancle.setOnClickListener(view -> onTalkCancelClick(view));
            talkDialog.setContentView(contentView);
            // Layout params are read after setContentView because the view inflated with a null
            // parent has none until the dialog attaches it. Forcing the width to the screen width
            // makes the sheet span the full bottom edge.
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            talkDialog.setCancelable(true);
            talkDialog.setCanceledOnTouchOutside(true);
            // 设置显示动画
            talkDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            talkDialog.getWindow().setGravity(Gravity.BOTTOM);
            talkDialog.show();
            VdsAgent.showDialog(talkDialog);
        }

    }

    /**
     * Deletes the comment held in commentId. onCommentDeleted later removes the comment with that
     * id from the sheet list.
     */
    final void onReloadPageClick(View view) {
        getPresenter().deleteComment(commentId);
    }

    /**
     * Opens the report sheet before closing the action sheet. Both act on the commentId captured
     * when the action sheet was opened.
     */
    final void onTalkJubaoClick(View view) {
        showReportDialog();
        dismissTalkDialog();
    }

    final void onTalkCancelClick(View view) {
        dismissTalkDialog();
    }

    /**
     * Creates a new report sheet on each call and keeps it in jubaoDialog for dismissReportDialog.
     * All six reason entries go to onClick: five send their own label as the reason, and the sixth
     * switches the keyboard to free-text reporting.
     */
    public void showReportDialog() {
        jubaoDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.content_detail_talk_jubao, null);
        TextView duanzi = (TextView) contentView.findViewById(R.id.duanzi);
        duanzi.setOnClickListener(this);
        TextView eyi = (TextView) contentView.findViewById(R.id.eyi);
        eyi.setOnClickListener(this);
        TextView yingxiao = (TextView) contentView.findViewById(R.id.yingxiao);
        yingxiao.setOnClickListener(this);
        TextView yinhui = (TextView) contentView.findViewById(R.id.yinhui);
        yinhui.setOnClickListener(this);
        TextView zhengzhi = (TextView) contentView.findViewById(R.id.zhengzhi);
        zhengzhi.setOnClickListener(this);
        TextView qita = (TextView) contentView.findViewById(R.id.qita);
        qita.setOnClickListener(this);
        jubaoDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        jubaoDialog.setCancelable(true);
        jubaoDialog.setCanceledOnTouchOutside(true);
        // 设置显示动画
        jubaoDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        jubaoDialog.getWindow().setGravity(Gravity.BOTTOM);
        jubaoDialog.show();
        VdsAgent.showDialog(jubaoDialog);
    }
    @butterknife.BindView(R.id.ll_one)
    LinearLayout ll_one;
    @butterknife.BindView(R.id.ll_two)
    LinearLayout ll_two;
    @butterknife.BindView(R.id.ll_three)
    LinearLayout ll_three;
    @butterknife.BindView(R.id.ll_four)
    LinearLayout ll_four;
    @butterknife.BindView(R.id.share_text)
    ImageView shareText;
    /**
     * Delegates to toggleKeyboardVisibility, which shows or hides the keyboard bar's panel
     * depending on its current state.
     */
    public void onToggleKeyboard() {
        toggleKeyboardVisibility();
    }
    @butterknife.BindView(R.id.threeUnit)
    TextView threeUnit;

    @butterknife.BindView(R.id.threeName)
    TextView threeName;

    @butterknife.BindView(R.id.content_name)
    TextView content_name;

    @butterknife.BindView(R.id.fourUnit)
    TextView fourUnit;
    @butterknife.BindView(R.id.btn_shwo)
    TextView btn_shwo;
    @butterknife.BindView(R.id.write_comment)
    RelativeLayout write_comment;

    /**
     * Flips the panel of the ChatKeyboardLayout: a visible panel is hidden, a hidden one is shown.
     */
    public void toggleKeyboardVisibility() {
        if (keyboardLayout.isLayoutVisible()) {
            keyboardLayout.hideLayout();
        } else {
            keyboardLayout.showLayout();
        }
    }

    private List<DetailCommenListBean.Comment> commentList;
    /**
     * Handles one page of comments. An empty or null first page shows the empty placeholder and
     * hides the inline preview. A non-null page updates the total, feeds the sheet through
     * showCommentDialog, wires common_more, and may rebuild the preview. For example, a total of
     * 12 sets the button to "12" and the more link to read all 12 messages. Any exception is
     * caught and printed, so a malformed response leaves the screen as it was.
     */
    public void onCommentListLoaded(DetailCommenListBean commenListBean) {
        try{
            List<DetailCommenListBean.Comment> targetLists =commenListBean.getData().getList();
            // A null list on page one is handled separately from an empty list, because size()
            // cannot be called on null.
            if (commentPage == 1 && targetLists == null) {
                message_empty_con.setVisibility(View.VISIBLE);
                recycler_liuyan.setVisibility(View.GONE);
            }else if(commentPage == 1 &&  targetLists.size()==0 ){
                message_empty_con.setVisibility(View.VISIBLE);
                recycler_liuyan.setVisibility(View.GONE);
            }
            if (targetLists != null) {
                totalComments = commenListBean.getData().getTotal();
                btn_leave_message.setText("" + totalComments);
                // showCommentDialog must run while refreshComments still holds the user's request;
                // the flag is cleared a few lines below.
                showCommentDialog(targetLists);
                common_more.setOnClickListener(view -> onRefreshCommentsClick(view));
                if (commenListBean.getData().getTotal() != 0) {
                    common_more.setText("查看全部" + commenListBean.getData().getTotal() + "条留言");
                }
                //获取当前dialog中的文章留言集合
                commentList =commentAdapter.getComments();
                // The inline preview holds at most one comment, the first of the page. A page of
                // 10 gives a one-row preview, and an empty page gives an empty preview.
                List<DetailCommenListBean.Comment> targetLists_2 = new ArrayList<>();
                if (targetLists != null) {
                    if (targetLists.size() >0) {
                        targetLists_2.add(targetLists.get(0));
                    }
                }
                // Loads flagged by refreshComments leave the inline preview and its listener as
                // they are, so opening the full sheet does not reset the preview under it.
                if(!refreshComments){
                    replyAdapter = new TodaySupportAdapter(getBaseContext(),targetLists_2,21);
                    replyAdapter.setCommentListener(new TodaySupportAdapter.CommentListener() {
                        @Override
                        public void onCommentEdit(int id, int userId, String nickname) {
                            commentId=id;
                            commentUserId=userId;
                            inputMode = 2;
                            isSubCommentReply= true;
                            bottom_con.setVisibility(View.GONE);
                            keyboardLayout.getInputEditText().setHint("@" + nickname);
                            // This condition is equivalent to !keyboardLayout.isLayoutVisible(); isBottomShown
                            // does not change the outcome.
                            if ((!isBottomShown || !keyboardLayout.isLayoutVisible()) && !keyboardLayout.isLayoutVisible()) {
                                keyboardLayout.showLayout();
                            }

                        }

                        @Override
                        public void onCommentAction(int id, int userId, DetailCommenListBean.Comment comment) {
                        }

                        @Override
                        public void onCommentLikeClick(int id, TextView supportCountTextView, ImageView icon, DetailCommenListBean.Comment comment) {
                            pendingSupportView =supportCountTextView;
                            pendingComment =comment;
                            getPresenter().supportComment(id);
                        }
                    });
                    recycler_liuyan.setAdapter(replyAdapter);
                }
                // Cleared on every non-null page so that the next load-more page is not treated as
                // a request to reopen and clear the sheet.
                refreshComments =false;
            }

            // The soft keyboard is closed only after a first-page load, so paging through the
            // sheet does not disturb text being typed.
            if (commentPage == 1) {
                keyboardLayout.hideKeyboard();
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Reloads the current commentPage and flags the load as user-requested, which makes
     * showCommentDialog open the sheet and restart its rows.
     */
    final void onRefreshCommentsClick(View view) {
        getPresenter().loadComments(directoryNumber, commentPage);
        refreshComments = true;
    }

    private TextView pendingSupportView;
    private TodaySupportAdapter commentAdapter;
    private boolean firstCommentLoad;
    private LinearLayout commentDialogCon;
    private TextView commentTitle;
    private DetailCommenListBean.Comment pendingComment;
    private int bottomSheetHeight;

    /**
     * Reads the "tomain" extra into toMainFlag, which is assigned only here. Sliding back is
     * allowed only when the extra is absent. The back key and the back icon also use toMainFlag to
     * decide whether to start MainActivity before leaving.
     */
    @Override
    public boolean enableSliding() {
        toMainFlag = getIntent().getStringExtra("tomain");
        return toMainFlag == null;
    }

    /**
     * Feeds one page of comments into the bottom sheet. The first call only builds the sheet.
     * Later pages are added only while the sheet is open or when refreshComments asks for it to
     * open. pageComments is never null here, because the only caller checks it first.
     */
    private void showCommentDialog(final List<DetailCommenListBean.Comment> pageComments) {
        //只在第一次进入的时候初始化dialog的layout，主要添加到rlcon中的commeView，和对commeView的的操作
        if (firstCommentLoad) {
            // firstCommentLoad is cleared first, so this block runs once per activity. The later
            // checks in this method then treat the current page as one for an already built sheet.
            firstCommentLoad = false;
            commentPage = 1;
            commentDialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_title_subtitle, null);
            // The sheet is as tall as bottomSheetHeight, three quarters of the screen height, and
            // is pinned to the bottom of rl_con_animation.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomSheetHeight);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            commentDialogView.setLayoutParams(layoutParams);
            commentDialogCon = (LinearLayout) commentDialogView.findViewById(R.id.dialog_);
            // Passes the sheet container and its height to the keyboard layout, which uses them to
            // place the sheet relative to the input bar.
            keyboardLayout.setCardCon(commentDialogCon, isBottomShown, bottomSheetHeight, "tag");
            ViewGroup.LayoutParams paramsCon = commentDialogCon.getLayoutParams();
            paramsCon.width = ViewGroup.LayoutParams.MATCH_PARENT;
            paramsCon.height = bottomSheetHeight;
            commentDialogCon.setLayoutParams(paramsCon);
            rl_con_animation.setVisibility(View.VISIBLE);
            rl_con_animation.addView(commentDialogView);
            //安卓属性动画
            animateDialog(0, bottomSheetHeight, 0, false);
            ImageView icon_close = (ImageView) commentDialogView.findViewById(R.id.icon_close);
            icon_close.setOnClickListener(view -> onCloseCommentsClick(view));
            commentRefreshLayout = (com.scwang.smartrefresh.layout.api.RefreshLayout) commentDialogView.findViewById(R.id.refreshLayout);
            // Pull-to-refresh is disabled and only load-more stays active. Load-more goes through
            // CommentLoadMoreListener, which advances commentPage.
            commentRefreshLayout.setEnableRefresh(false);
            CommentLoadMoreListener loadMoreListener = new CommentLoadMoreListener();
            commentRefreshLayout.setOnLoadMoreListener(loadMoreListener);
            commentDialogView.findViewById(R.id.text).setVisibility(View.GONE);
            commentDialogView.findViewById(R.id.linear_con).setVisibility(View.VISIBLE);
            commentTitle = (TextView) commentDialogView.findViewById(R.id.title);
            commentTitle.setGravity(Gravity.LEFT);
            commentTitle.setTextSize(18);
            commentTitle.setPadding(0, 0, 0, 0);
            commentTitle.setText("全部" + totalComments + "条留言");
            commentTitle.setTextColor(Color.parseColor("#FF272B2C"));
            commentTitle.getPaint().setFakeBoldText(true);
            commentRecycler = (RecyclerView) commentDialogView.findViewById(R.id.recycler);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            commentRecycler.setLayoutManager(mLayoutManager);
            // Starts with no list. Rows arrive later through appendItems, and posts insert into
            // getComments() directly.
            commentAdapter = new TodaySupportAdapter(getBaseContext(),null,21);
            commentAdapter.setCommentListener(new TodaySupportAdapter.CommentListener() {
                @Override
                public void onCommentEdit(int id, int userId, String nickname) {
                    commentId =id;
                    commentUserId =userId;
                    inputMode = 2;
                    isSubCommentReply= false;
                    keyboardLayout.getInputEditText().setHint("@" + nickname);
                    // Reply started from inside the sheet. isSubCommentReply is false, so
                    // onReplyPosted inserts the new reply at the top of the sheet list. The
                    // keyboard is opened if the sheet is closed or the keyboard panel is hidden.
                    if (!isBottomShown || !keyboardLayout.isLayoutVisible()) {
                        keyboardLayout.showLayout();
                    }
                }

                @Override
                public void onCommentAction(int id, int userId, DetailCommenListBean.Comment comment) {
                    // The comment and its ids are stored before showTalkDialog, because the dialog
                    // compares commentUserId with the current user and the delete and report
                    // actions read commentId.
                    pendingComment =comment;
                    commentId =id;
                    commentUserId =userId;
                    showTalkDialog();
                }

                @Override
                public void onCommentLikeClick(int id, TextView supportCountTextView, ImageView icon,DetailCommenListBean.Comment comment) {
                    pendingSupportView=supportCountTextView;
                    pendingComment=comment;
                    getPresenter().supportComment(id);
                }
            });
            commentRecycler.setAdapter(commentAdapter);
        }
        //添加评论到对应的recycler
        if (commentAdapter != null) {
            if (pageComments != null && pageComments.size() >0) {
                if (!firstCommentLoad) {
                    // A user-requested load while the sheet is closed slides it from
                    // bottomSheetHeight up to 0 over 500 ms. The reset argument clears paging
                    // state as the animation starts.
                    if (isBottomShown) {
                        if (refreshComments) {
                            animateDialog(bottomSheetHeight, 0, 500, true);
                        }
                    }
                }
                // Rows are added only while the sheet is open. A user-requested load clears the
                // old rows first, so the list restarts at the new page. For example, a first page
                // of 10 after a refresh gives 10 rows, and a second page of 10 then gives 20.
                if (!firstCommentLoad && !isBottomShown) {
                    if (refreshComments) {
                        refreshComments = false;
                        commentAdapter.getComments().clear();
                    }
                    commentAdapter.appendItems(pageComments);
                    commentAdapter.notifyDataSetChanged();
                }
            } else if (commentPage == 1 && pageComments != null && pageComments.size() == 0) {
                if (refreshComments) {
                    List<DetailCommenListBean.Comment> comments = commentAdapter.getComments();
                    if (comments != null) {
                        comments.clear();
                        commentAdapter.replaceItems(comments);
                    }
                    commentTitle.setText("全部" + totalComments + "条留言");
                    animateDialog(bottomSheetHeight, 0, 500, true);
                    keyboardLayout.setStartLayout();
                    keyboardLayout.showLayout();
                    keyboardLayout.getInputEditText().setHint("写下你想说的吧~");
                }
            } else {
                // A later page that comes back empty ends paging. A short toast says there is no
                // more data, and load-more is switched off for the sheet.
                if (commentPage != 1 && pageComments.size() == 0) {
                    Toast toast3 = Toast.makeText(getBaseContext(), "没有更多数据啦~", Toast.LENGTH_SHORT);
                    toast3.show();
                    VdsAgent.showToast(toast3);
                    commentRefreshLayout.setEnableLoadMore(false);
                }
            }
        }
    }

    /**
     * Slides the sheet down over 200 ms. reset returns commentPage to 1, clears refreshComments
     * and empties the sheet list, so reopening loads from the start.
     */
    final void onCloseCommentsClick(View view) {
        animateDialog(0, bottomSheetHeight, 200, true);
    }

    /**
     * After 700 ms, puts the sheet container back to full width, bottomSheetHeight tall and
     * bottom-aligned, and stretches the overlay to the screen height. The Handler posts to the
     * looper of the calling thread.
     */
    private void resetReplyLayout() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // commentDialogCon exists only after the first sheet build. Before that, the
                    // cast or the layout-param access fails and the catch prints the exception.
                    RelativeLayout.LayoutParams paramsCon = (RelativeLayout.LayoutParams) commentDialogCon.getLayoutParams();
                    paramsCon.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    paramsCon.height = bottomSheetHeight;
                    paramsCon.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    commentDialogCon.setLayoutParams(paramsCon);
                    ViewGroup.LayoutParams params_back = rl_con_animation.getLayoutParams();
                    params_back.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params_back.height = screenHeight;
                    rl_con_animation.setLayoutParams(params_back);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 700);

    }

    /**
     * Slides rl_con_animation along translationY from siartY to endY over during milliseconds. The
     * direction decides the new state when the animation starts: a downward slide closes the sheet
     * and an upward slide opens it. Equal values change neither state. With reset, paging state
     * and rows are cleared. Typical calls are (bottomSheetHeight, 0, 500, true) to open and (0,
     * bottomSheetHeight, 200, true) to close.
     */
    private void animateDialog(final int siartY, final int endY, int during, final boolean reset) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(rl_con_animation, "translationY", siartY, endY);
        animation.setRepeatMode(ValueAnimator.RESTART);
        animation.setDuration(during);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Closing: the overlay stops taking clicks, the bottom bar returns, an open soft
                // keyboard is hidden, and the overlay shrinks to wrap content with a transparent
                // background, so the page beneath can be touched again.
                if (siartY < endY) {
                    rl_con_animation.setClickable(false);
                    isBottomShown = true;
                    bottom_con.setVisibility(View.VISIBLE);
                    if (keyboardLayout != null && keyboardLayout.isKeyboardPopped()) {
                        keyboardLayout.hideKeyboard();
                    }
                    ViewGroup.LayoutParams params_back = rl_con_animation.getLayoutParams();
                    params_back.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rl_con_animation.setBackgroundColor(getResources().getColor(R.color.transparent));
                    rl_con_animation.setLayoutParams(params_back);
                } else if (siartY > endY) {
                    isBottomShown = false;
                    rl_con_animation.setClickable(true);
                    bottom_con.setVisibility(View.GONE);
                    keyboardLayout.setStartLayout();
                    keyboardLayout.getInputEditText().setHint("写下你想说的吧~");
                    // The input bar is shown and the keyboard popped 300 ms after the slide
                    // starts, not at once.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            keyboardLayout.inputBar.setVisibility(View.VISIBLE);
                            keyboardLayout.popKeyboard();
                        }
                    }, 300);

                }
                // Clearing happens at the start of the slide, so a page that arrives while the
                // sheet is moving is appended to an empty list.
                if (reset) {
                    commentPage = 1;
                    refreshComments = false;
                    if (commentAdapter != null && commentAdapter.getComments() != null) {
                        commentAdapter.getComments().clear();
                    }
                }
            }

            // When the slide ends, the overlay width is set to the cached screen width. An open
            // sheet also gets a full-screen-height overlay with a translucent dark background,
            // which dims the page behind it.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewGroup.LayoutParams params_back = rl_con_animation.getLayoutParams();
                params_back.width = screenWidth;
                if (!isBottomShown) {
                    params_back.height = screenHeight;
                    rl_con_animation.setBackgroundColor(Color.parseColor("#A6000000"));
                }
                rl_con_animation.setLayoutParams(params_back);
            }
        });
        animation.start();
    }

    /**
     * Handles the reply to a new top-level comment, parsed with Gson. Code 0 adds one to the
     * total, updates both labels, returns inputMode to 1, clears and hides the input, and inserts
     * the returned comment at the top of the sheet. commentTitle and commentAdapter exist only
     * after the first showCommentDialog call; before that the failure is caught and printed.
     */
    public void onCommentPosted(String result) {
        try{
            Gson gson = new Gson();
            DetailCommenListBean commenListBean = gson.fromJson(result, DetailCommenListBean.class);
            // Any code other than 0 or -1000 shows the server message as a toast.
            if(commenListBean!=null&&commenListBean.getCode()==0){
                totalComments++;
                commentTitle.setText("全部" + totalComments + "条留言");
                btn_leave_message.setText(""+totalComments);
                inputMode = 1;
                keyboardLayout.clearInputContent();
                keyboardLayout.hideLayout();
                if (commenListBean.getData().getComment()!= null) {
                    // The new comment goes in at index 0. After 500 ms the list is scrolled to the
                    // top so the comment is visible.
                    commentAdapter.getComments().add(0,commenListBean.getData().getComment());
                    commentAdapter.notifyDataSetChanged();
                    Handler handler2 = new Handler();
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commentRecycler.scrollToPosition(0);
                        }
                    }, 500);
                }
            }else if(commenListBean!=null&&commenListBean.getCode()==-1000){
                // A code of -1000 opens LoginActivity with login=finish instead of showing an
                // error.
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("login", "finish");
                startActivity(intent);
            }else{
                showCustomToast(commenListBean.getMsg());
            }
        }catch (Exception e){e.printStackTrace();}
    }
    /**
     * Set by whichever adapter started the reply: true for the inline preview, false for the
     * sheet. onReplyPosted reads it to decide which list gets the new reply.
     */
    private boolean isSubCommentReply;
    private TodaySupportAdapter replyAdapter;
    @butterknife.BindView(R.id.chief_con)
    LinearLayout chief_con;
    /**
     * Handles a reply result. On code 0 the input is cleared and hidden, the sheet layout is
     * restored after its delay, and inputMode returns to 1. The returned comment then goes either
     * into the preview or to the top of the sheet. Code -1000 opens login, and other codes toast
     * the message if it is not empty.
     */
    public void onReplyPosted(String result) {
        try{
            Gson gson = new Gson();
            DetailCommenListBean commenListBean = gson.fromJson(result, DetailCommenListBean.class);
            if(commenListBean!=null&&commenListBean.getCode()==0){
                keyboardLayout.clearInputContent();
                keyboardLayout.hideLayout();
                resetReplyLayout();
                inputMode = 1;
                if (commenListBean.getData().getComment() != null) {
                    // A preview reply replaces the preview's single row with the new reply, shows
                    // the bottom bar again, and hides the input bar. The preview therefore keeps
                    // exactly one row.
                    if(isSubCommentReply){
                        bottom_con.setVisibility(View.VISIBLE);
                        List<DetailCommenListBean.Comment> comments = replyAdapter.getComments();
                        comments.clear();
                        comments.add(0, commenListBean.getData().getComment());
                        replyAdapter.notifyDataSetChanged();
                        keyboardLayout.inputBar.setVisibility(View.GONE);
                    }else{
                        commentAdapter.getComments().add(0, commenListBean.getData().getComment());
                        commentAdapter.notifyDataSetChanged();
                    }
                    Handler handler2 = new Handler();
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commentRecycler.scrollToPosition(0);
                        }
                    }, 500);
                }
            }else if(commenListBean!=null&&commenListBean.getCode()==-1000){
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("login", "finish");
                startActivity(intent);
            }else{
                String errorMssg=commenListBean.getMsg();
                if(!CommonUtils.isNull(errorMssg)){
                    showCustomToast(errorMssg);
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Applies a like or unlike to the comment and view saved by the last like tap. The count is
     * read from pendingComment before parsing, so a null pendingComment throws at once and the
     * catch prints it. In the data object, support 1 means like and 2 means unlike.
     */
    public void onSupportResult(String result) {
        try{
            int oldSupporCountCount = pendingComment.getSupportCount();
            JSONObject jsonObject = new JSONObject(result);
            int code =jsonObject.getInt("code");
            if(code==0){
                JSONObject jsonObject_sub = jsonObject.getJSONObject("data");
                //2取消点赞，1点赞
                int support=jsonObject_sub.getInt("support");
                if(pendingSupportView!=null){
                    // Like: the stored count goes up by one, and the view turns red with the red
                    // icon. For example, a count of 3 becomes 4 and the text reads "4".
                    if(support==1){
                        oldSupporCountCount=oldSupporCountCount+1;
                        pendingComment.setSupportCount(oldSupporCountCount);
                        //点赞
                        pendingSupportView.setText("" + oldSupporCountCount);
                        pendingSupportView.setTextColor(Color.parseColor("#AC2B3D"));
                        setDrawableRight(pendingSupportView,paddingMedium,R.mipmap.icon_zan_red);
                    }else if(support==2){
                        //取消点赞
                        if(oldSupporCountCount>0){
                            // Unlike lowers the count only when it is above zero, so the stored
                            // value never goes negative. A count of 0 with support 2 leaves
                            // everything unchanged.
                            oldSupporCountCount = oldSupporCountCount -1;
                            pendingComment.setSupportCount(oldSupporCountCount);
                            if(oldSupporCountCount==0){
                                pendingSupportView.setText(""+oldSupporCountCount);
                            }else{
                                pendingSupportView.setText(""+oldSupporCountCount);
                                pendingSupportView.setTextColor(Color.parseColor("#FFD4D4D4"));
                            }
                            setDrawableRight(pendingSupportView,paddingMedium,R.mipmap.icon_zan_gray);
                        }
                    }
                    // A count of zero is shown as empty text rather than "0". For example,
                    // unliking at 1 leaves a blank label next to the gray icon.
                    if(oldSupporCountCount ==0){
                        pendingSupportView.setText("");
                    }
                }
            }else if(code==-1000){
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("login", "finish");
                startActivity(intent);
            }else{
                String errorMssg=jsonObject.getString("msg");
                if(!CommonUtils.isNull(errorMssg)){
                    showCustomToast(errorMssg);
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Shows the outcome of a report: code 0 thanks the user, -1000 opens login, and any other code
     * toasts a non-empty message. Afterwards, if the report came from free-text mode 3, the
     * keyboard is reset.
     */
    public void onReportResult(String result) {
        try{
            JSONObject jsonObject = new JSONObject(result);
            int code =jsonObject.getInt("code");
            // msg is read before the code is checked. A response without a msg key therefore
            // throws JSONException, shows no toast, and also skips the keyboard reset below.
            String errorMssg=jsonObject.getString("msg");
            if(code==0){
                showCustomToast("感谢您的举报");
            }else if(code==-1000){
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("login", "finish");
                startActivity(intent);
            }else if(code==-2201){
                if(!CommonUtils.isNull(errorMssg)){
                    showCustomToast(errorMssg);
                }
            }
            else{
                if(!CommonUtils.isNull(errorMssg)){
                    showCustomToast(errorMssg);
                }
            }
            // Only free-text reports leave the keyboard in the special layout, so only they need
            // it hidden, the send button removed, the start layout restored and the text cleared.
            if(inputMode==3){
                keyboardLayout.hideKeyboard();
                keyboardLayout.sendButton.setVisibility(View.GONE);
                keyboardLayout.setStartLayout();
                keyboardLayout.clearInputContent();
            }
        }catch (JSONException e){e.printStackTrace();}
    }

    /**
     * Result of a delete. Only the sheet's list is updated, by removing the comment whose id the
     * presenter passes as type. The talk dialog is dismissed whatever the outcome, because the
     * call is in finally.
     */
    public void onCommentDeleted(String result, int type) {
        try{
            JSONObject jsonObject = new JSONObject(result);
            int code =jsonObject.getInt("code");
            if(code==0){
                List<DetailCommenListBean.Comment> comments = commentAdapter.getComments();
                for (int i = 0; i < comments.size(); i++) {
                    if (comments.get(i).getId() == type) {
                        comments.remove(i);
                    }
                }
                commentAdapter.notifyDataSetChanged();
            }else if(code==-1000){
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("login", "finish");
                startActivity(intent);
            }else{
                String errorMssg=jsonObject.getString("msg");
                if(!CommonUtils.isNull(errorMssg)){
                    showCustomToast(errorMssg);
                }
            }
        }catch (Exception e){e.printStackTrace();}finally {
            dismissTalkDialog();

        }

    }
    @butterknife.BindView(R.id.oneName)
    TextView oneName;
    @butterknife.BindView(R.id.twoName)
    TextView twoName;

    @butterknife.BindView(R.id.btn_leave_message)
    TextView btn_leave_message;

    /**
     * Fills the horizontal works strip from a cookbook list response parsed with fastjson. The
     * label always shows the total produced count. The more button appears when that count is 3 or
     * higher. At most five items are shown: for example, 8 returned items display the first 5. An
     * empty list hides the strip and shows the empty text, and a non-zero code toasts the message.
     */
    public void onCookBooksLoaded(String result) {
        if (!TextUtils.isEmpty(result)) {
            ContentDetailBean listBean = JSON.parseObject(result, ContentDetailBean.class);
            if (listBean.getCode() == 0) {
                int tempCount = listBean.getData().getProduceCount();
                btn_mycook_all.setText("全部" + tempCount + "个作品");
                if(tempCount>=3){
                    btn_jingxuan_more.setVisibility(View.VISIBLE);
                } else{
                    btn_jingxuan_more.setVisibility(View.GONE);

                }
                btn_mycook_all.setOnClickListener(new ContentDetailMyCookListClickListener(this));
                List<ContentDetailBean.CookBook> dataList = listBean.getData().getList();
                if(dataList!=null&&dataList.size()>0){
                    btn_mycook_all.setVisibility(View.VISIBLE);
                    scroll_con.setVisibility(View.VISIBLE);
                    text_best_empty.setVisibility(View.GONE);
                if(dataList.size()>5){
                    // subList returns a view of elements 0 to 4 of the response list, not a copy.
                    List<ContentDetailBean.CookBook> cookBooks_top = dataList.subList(0,5);
                    bestAdapter.addDataList(cookBooks_top);

                }else{
                    bestAdapter.addDataList(dataList);
                }}else{
                    btn_mycook_all.setVisibility(View.GONE);
                    scroll_con.setVisibility(View.GONE);
                    text_best_empty.setVisibility(View.VISIBLE);


                }
            } else {
                showCustomToast(listBean.getMsg());
            }
        }
    }

    /**
     * Opens the full works list. It uses the same extras as the ll_more_con case in onClick, with
     * directoryNumber passed as cookNum.
     */
    final void onMyCookListClicked(View view) {
        Intent intent = new Intent(getBaseContext(), MyCookListActivity.class);
        intent.putExtra("forWhich", "DetailActivity");
        intent.putExtra("cookNum", directoryNumber);
        startActivity(intent);
    }

    /**
     * checkInput comes from the base activity. When its result counts as empty for
     * CommonUtils.isNull, nothing is sent and a toast asks for input. Otherwise inputMode picks
     * the presenter call: directoryNumber is the target of a new comment, and commentId the target
     * of a reply or report.
     */
    @Override
    public void onSendButtonClicked(String inputStr) {
        String strFinal = checkInput(inputStr);
        if (CommonUtils.isNull(strFinal)) {
            showCustomToast("输入不能为空");
        } else {
            if(inputMode==1){
                getPresenter().postComment(directoryNumber,strFinal);
            }else if(inputMode==2){
                getPresenter().replyComment(commentId,strFinal);
            }else if(inputMode==3){
                getPresenter().reportComment(commentId,inputStr);
            }
        }
    }

    @Override
    public void onInputTextChanged(String inputStr) {

    }

    @Override
    public void onUserDefEmoticonClicked(String inputStr, String voicePath) {

    }

    @Override
    public void onKeyboardHeightChanged(int num) {

    }

    /**
     * Closes the comment action sheet only when it exists and is showing. This makes the method
     * safe to call from onCommentDeleted's finally block even if no sheet was ever opened.
     */
    public void dismissTalkDialog() {
        if (talkDialog != null && talkDialog.isShowing()) {
            talkDialog.dismiss();
        }
    }
    private String toMainFlag;
    @butterknife.BindView(R.id.title)
    TextView title;
    @butterknife.BindView(R.id.tool_bar_con)
    LinearLayout tool_bar_con;
    @butterknife.BindView(R.id.includ_hea)
    RelativeLayout includ_header;
    @butterknife.BindView(R.id.content_intro)
    TextView content_intro;
    /**
     * Starts as an empty list in initViews.
     */
    List<ContentDetailBean.CookBookList> cookBookItems;
    /**
     * Holds the step list from the latest detail response, assigned in loadContentDetail after
     * binding.
     */
    List<ContentDetailBean.CookBookList> cookBookListItems;

    /**
     * Copies one cookbook into the page. Each optional text field is set only when
     * CommonUtils.isNull says it is present. The chef avatar controls both the visibility and the
     * click of chief_con. The four list sections each run in their own try, so a failure in one
     * still lets the others render. A collection value of 0 leaves both collectionStatus and the
     * star as they were.
     */
    private void bindContentDetail(ContentDetailBean.CookBook cookBook) {
        chefNum = cookBook.getChefNum();
        chefUserId= cookBook.getChefUserId();
        String content_name_s = cookBook.getName();
        // The name is also kept in contentTitle, which the toolbar title, share payloads and the
        // image upload use later.
        if (!CommonUtils.isNull(content_name_s)) {
            content_name.setText(content_name_s);
            contentTitle =content_name_s;
        }
        String head = cookBook.getChefHead();
        // The chef row is clickable only when there is an avatar. Its click opens the chef page
        // using chefUserId, not chefNum.
        if (!CommonUtils.isNull(head)) {
            chief_con.setOnClickListener(this);
            chief_con.setVisibility(View.VISIBLE);
            CommonUtils.GlideCircle(mActivity, head, chief_head);
        }else{
            chief_con.setVisibility(View.GONE);
        }
        String intro = cookBook.getIntro();
        if (!CommonUtils.isNull(intro)) {
            content_intro.setText(intro);
            content_intro.setLineSpacing(1f, 1.2f);
            // setLetterSpacing exists only from API level 21, hence the version guard. Older
            // devices get line spacing only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            content_intro.setLetterSpacing(0.2f);
        }
        String detailUrl = cookBook.getDetailUrl();
        if (!TextUtils.isEmpty(detailUrl)) {
            loadDetailImage(detailUrl);
        }
        String auther = cookBook.getPublisher();
        if (!CommonUtils.isNull(auther)) {
            content_auther.setText(auther);
        }
        String sj = cookBook.getMakeTime();
        if (!CommonUtils.isNull("" + sj)) {
            text_shijian.setText("" + sj);
            setDrawableLeft(text_shijian,paddingMedium,R.mipmap.icon_naozhong);
        }
        String nanyi = cookBook.getDegree();
        if (!CommonUtils.isNull(nanyi)) {
            text_nanyi.setText(nanyi);
            setDrawableLeft(text_nanyi,paddingMedium,R.mipmap.icon_nanyi);
        }
        String kouwei = cookBook.getTaste();
        if (!CommonUtils.isNull(kouwei)) {
            text_kouwei.setText(kouwei);
            setDrawableLeft(text_kouwei,paddingMedium,R.mipmap.icon_kouwei_ebook);
        }
        // An exception in this section, for example from a malformed item, is caught here so
        // steps, nutrition and tips still render.
        try {
            List<ContentDetailBean.FoodList> foodList = cookBook.getFoodList();
            if (foodList != null && foodList.size() > 0) {
                // productCount decides whether the ingredients section ends with a buy button; see
                // showFoodList.
                int specialCount = cookBook.getProductCount();
                showFoodList(foodList,specialCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            List<ContentDetailBean.CookBookList> cookBookList = cookBook.getCookBookList();
            if (cookBookList != null && cookBookList.size() > 0) {
                showCookMethods(cookBookList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            List<ContentDetailBean.NutritionVoList> nutritionVoList = cookBook.getNutritionVoList();
            if (nutritionVoList != null && nutritionVoList.size() > 0) {
                showNutrition(nutritionVoList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            List<ContentDetailBean.TipsList> tipsList = cookBook.getTipsList();
            if (tipsList != null && tipsList.size() > 0) {
                showTips(tipsList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 1 shows the collected star with the short left padding of 2 × paddingTiny, and 2 shows
        // the gray star with 5 × paddingTiny. loadCollectStatus uses the same visuals.
        int collection = cookBook.getCollection();
        if (collection != 0) {
        collectionStatus = collection;
        if(collection==1){
            collect_img.setImageResource(R.mipmap.icon_star_red_kongxin);
            collectText.setText("已收藏");
            collectText.setTextColor(Color.parseColor("#FF77274F"));
            collectText.setPadding((int) (paddingTiny*2),0,0,0);
        }else if(collection==2){
            collect_img.setImageResource(R.mipmap.icon_star_gray_kongxin);
            collectText.setText("收藏");
            collectText.setTextColor(Color.parseColor("#FF8D8D8D"));
            collectText.setPadding((int) (paddingTiny*5),0,0,0);
        }}
    }

    /**
     * Fills the four fixed nutrition slots in list order: item 0 goes to ll_one, oneName and
     * oneUnit, and so on. Slots without data keep the visibility set in the layout.
     */
    private void showNutrition(List<ContentDetailBean.NutritionVoList> nutritionList) {
        List<LinearLayout> layouts = getNutritionLayouts();
        List<TextView> nameViews = getNutritionNameViews();
        List<TextView> unitViews = getNutritionUnitViews();
        yingyang_con.setVisibility(View.VISIBLE);
        // Each index must be below four, the size of the slot lists. A fifth item throws
        // IndexOutOfBoundsException, which the try in bindContentDetail catches after the first
        // four slots are filled.
        for (int i = 0; i < nutritionList.size(); i++) {
            layouts.get(i).setVisibility(View.VISIBLE);
            nameViews.get(i).setText(nutritionList.get(i).getName());
            unitViews.get(i).setText(nutritionList.get(i).getUnit());
        }
    }

    /**
     * Returns the unit views in slot order one to four, matching the order of
     * getNutritionNameViews and getNutritionLayouts so that one index addresses one slot.
     */
    private List<TextView> getNutritionUnitViews() {
        List<TextView> unitViews = new ArrayList<>();
        unitViews.add(oneUnit);
        unitViews.add(twoUnit);
        unitViews.add(threeUnit);
        unitViews.add(fourUnit);
        return unitViews;
    }

    private List<TextView> getNutritionNameViews() {
        List<TextView> nameViews = new ArrayList<>();
        nameViews.add(oneName);
        nameViews.add(twoName);
        nameViews.add(threeName);
        nameViews.add(fourName);
        return nameViews;
    }

    @butterknife.BindView(R.id.yingyang_con)
    LinearLayout yingyang_con;
    private List<LinearLayout> getNutritionLayouts() {
        List<LinearLayout> layouts = new ArrayList<>();
        layouts.add(ll_one);
        layouts.add(ll_two);
        layouts.add(ll_three);
        layouts.add(ll_four);
        return layouts;
    }

    /**
     * Downloads the header image with OkHttp on its own thread. Failures are ignored and leave the
     * header empty. On success the bytes are handed to imageHandler as message 1, so decoding and
     * setImageBitmap run on the main thread.
     */
    private void loadDetailImage(String imgUrl) {
        OkHttpClient client2 = new OkHttpClient();
        Request.Builder builder2 = new Request.Builder().url(imgUrl);
        Request requestFood = builder2.build();
        Call call2 = client2.newCall(requestFood);
        call2.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // After onDestroy nulls imageHandler, or while the activity is finishing, the
                    // body is discarded and the response closed instead of being read.
                    if (imageHandler == null || isFinishing()) {
                        response.close();
                        return;
                    }
                    // The whole body is read into memory before it is posted; imageHandler decodes
                    // it.
                    byte[] data = response.body().bytes();
                    android.os.Message msg = imageHandler.obtainMessage();
                    msg.obj = data;
                    msg.what = 1;
                    imageHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The no-argument Handler is created while the activity is built on the main thread, so
     * handleMessage runs on the UI thread, where views may be changed.
     */
    private Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                try {
                    byte[] data = (byte[]) msg.obj;
                    // decodeByteArray returns null for bytes it cannot decode, which leaves the
                    // header unchanged. A very large image can raise OutOfMemoryError, which is
                    // caught so the screen survives without the image.
                    Bitmap detailBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                    if (detailBitmap != null && img_header != null) {
                        img_header.setImageBitmap(detailBitmap);
                    }
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
            }
        }
    };
    @butterknife.BindView(R.id.common_more)
    TextView common_more;
    @butterknife.BindView(R.id.cook_cook_con)
    LinearLayout cook_cook_con;
    @butterknife.BindView(R.id.cook_fangfa)
    RecyclerView cook_fangfa;
    @butterknife.BindView(R.id.btn_more)
    TextView btn_jingxuan_more;
    @butterknife.BindView(R.id.cook_tips)
    LinearLayout cook_tips;
    /**
     * Adds one text line per tip with a non-empty name. The number comes from the tip's list
     * position, so skipped tips leave gaps: tips named a, empty and c give "1/a" and "3/c".
     */
    private void showTips(List<ContentDetailBean.TipsList> tipsList) {
        cook_tips_con.setVisibility(View.VISIBLE);
        for (int i = 0; i < tipsList.size(); i++) {
            ContentDetailBean.TipsList tips = tipsList.get(i);
            TextView tv_tips = new TextView(getBaseContext());
            tv_tips.setTextSize(16);
            tv_tips.setTextColor(Color.parseColor("#FF272B2C"));
            if(!TextUtils.isEmpty(tips.getName())){
                tv_tips.setLineSpacing(1f, 1.2f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    tv_tips.setLetterSpacing(0.2f);
                tv_tips.setText((i + 1) + "/" + tips.getName());
                cook_tips.addView(tv_tips);
            }
        }
    }


    /**
     * A new CookBookAdapter is created for each detail. cook_fangfa already has its vertical
     * layout manager with nested scrolling off from initViews, so it grows with the page.
     */
    private void showCookMethods(List<ContentDetailBean.CookBookList> cookList) {
        cook_cook_con.setVisibility(View.VISIBLE);
        CookBookAdapter cookAdapter = new CookBookAdapter(getBaseContext());
        cookAdapter.addDataList(cookList);
        cook_fangfa.setAdapter(cookAdapter);
    }

    /**
     * headerHeight is the header's pixel height, four fifths of the screen width. toolbarHeight is
     * the action bar size plus the status bar. Their difference is the scroll distance over which
     * the toolbar fades in.
     */
    private int headerHeight;
    private int toolbarHeight = 0;

    /**
     * Makes the toolbar invisible at first, sizes the header, and then fades the toolbar in as the
     * page scrolls. Once the scroll reaches the header bottom minus the toolbar, the back icon
     * turns dark, the status bar text turns dark and the recipe name appears in the title. Any
     * failure during setup is caught and printed.
     */
    private void initToolbarScroll() {

        // 获取头部View的高度
            try {
                tool_bar_con.setBackgroundColor(Color.parseColor("#ffffff"));
                tool_bar_con.setAlpha(0);
                int width = CommonUtils.getScreenWidth(this);
                // Integer division goes first: a width of 1080 gives 216 × 4 = 864 px, and a width
                // of 1078 gives 215 × 4 = 860 px.
                int headerViewHeight = width/5*4;
                ViewGroup.LayoutParams heParams = includ_header.getLayoutParams();
                heParams.height = headerViewHeight;
                includ_header.setLayoutParams(heParams);
                headerHeight = headerViewHeight;

                TypedValue tv = new TypedValue();
                if(getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)){
                    toolbarHeight= TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
                }
                // The status bar height is added because the immersion bar draws the page under
                // the status bar.
                toolbarHeight = toolbarHeight + StatusBarUtils.getStatusBarHeight(this);

                pzv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // alpha is scrollY divided by the range, clamped to 0..1. For example,
                        // with a header of 864 and a toolbar of 200 the range is 664, so scrollY
                        // 332 gives 0.5 and scrollY 700 gives 1.
                        int scrollRange = headerHeight - toolbarHeight;
                        float mScrolledXY = scrollY;
                        float alpha = mScrolledXY / scrollRange;
                        if (alpha > 1) {
                            alpha = 1;
                        }
                        if(alpha<=0){
                            alpha = 0;
                        }
                        tool_bar_con.setAlpha(alpha);
                        // The same threshold as the end of the fade. At or beyond it the bar is
                        // fully opaque and switches to its light-background look.
                        if (scrollY >= headerHeight-toolbarHeight) {
                            icon_back.setImageResource(R.mipmap.icon_back_black);
                            tool_bar_con.setBackgroundColor(Color.parseColor("#ffffff"));
                            try {
                                if (com.gyf.barlibrary.ImmersionBar.isSupportStatusBarDarkFont()) {
                                    com.gyf.barlibrary.ImmersionBar.with(ContentDetailActivity.this).statusBarDarkFont(true).init();
                                }
                                if(!TextUtils.isEmpty(contentTitle)){
                                title.setText(contentTitle);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Back above the threshold, the bar reverts to its transparent look:
                            // light back icon, light status bar text, no title.
                            icon_back.setImageResource(R.mipmap.icon_back);
                            tool_bar_con.setBackgroundColor(Color.parseColor("#00000000"));
                            com.gyf.barlibrary.ImmersionBar.with(ContentDetailActivity.this).statusBarDarkFont(false).init();
                            title.setText("");
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    @butterknife.BindView(R.id.collect_text)
    TextView collectText;
    /**
     * Resets comment state to a fresh start (page 1, new-comment mode, sheet closed, first build
     * pending), computes sizes, configures the pull-to-zoom header and the three lists, and starts
     * loading. The loads start only when the directoryNumber extra is present: the detail, comment
     * page 1 and the works list.
     */
    private void initViews() {
        isSubCommentReply = false;
        commentPage = 1;
        inputMode = 1;
        firstCommentLoad = true;
        isBottomShown = true;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Integer division goes first: a height of 1920 px gives 480 × 3 = 1440 px, and 1921 px
        // gives the same.
        bottomSheetHeight = dm.heightPixels/ 4 * 3;
        icon_back.setOnClickListener(this);
        shareText.setOnClickListener(this);
        write_comment.setOnClickListener(new ContentDetailInputClickListener(this));

        // smallMargin, 10 dp, is used for ingredient row spacing, the fly-to-cart path and the
        // create-menu paddings.
        smallMargin =(int)CommonUtils.dpToPixel(10,this);
        sizeSmall =(int)CommonUtils.dpToPixel(35,this);
        paddingMedium = (int)CommonUtils.dpToPixel(18,this) ;
        paddingTiny = CommonUtils.dpToPixel(1,this) ;
        paddingLarge = (int)CommonUtils.dpToPixel(25,this) ;
        imageSize = (int)CommonUtils.dpToPixel(65,this) ;
        sizeXLarge = (int)CommonUtils.dpToPixel(100,this);
        sizeMedium = (int)CommonUtils.dpToPixel(28,this);
        gapTiny = (int)CommonUtils.dpToPixel(3,this);


        //设置是否有视差效果
        pzv.setIsParallax(false);
        //设置PullZoomView是否可以下拉伸缩
        pzv.setIsZoomEnable(true);
        pzv.setSensitive(3f);
        pzv.setZoomTime(500);
        //设置监听
        pzv.setOnPullZoomListener(new PullZoomView.OnPullZoomListener() {
            @Override
            public void onPullZoom(int originHeight, int currentHeight) {

            }

            @Override
            public void onZoomFinish() {
                System.out.println("onZoomFinish");
            }
        });
        // The key every request on this screen uses. A missing extra leaves the field null and
        // skips all loading below.
        directoryNumber = getIntent().getStringExtra("directoryNumber");
        // Toggles the soft keyboard once during setup: it is hidden if it is up and popped if not.
        toggleInputLayout();
        cookBookItems =  new ArrayList<>();
        LinearLayoutManager cookLayoutManager = new LinearLayoutManager(this);
        cookLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cook_fangfa.setLayoutManager(cookLayoutManager);
        cook_fangfa.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_liuyan.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager_best = new LinearLayoutManager(this);
        layoutManager_best.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_best.setLayoutManager(layoutManager_best);
        bestAdapter = new CookBookAdapter3(this,1);
        recycler_best.setAdapter(bestAdapter);
        // An empty or null number stops all three loads, which leaves the page blank apart from
        // the header.
        if (!CommonUtils.isNull(directoryNumber)) {
            loadContentDetail(directoryNumber);
            getPresenter().loadComments(directoryNumber,commentPage);
            getPresenter().loadCookBooks(directoryNumber);
        }

    }

    /**
     * Tapping the write area always starts a new top-level comment: the mode is set to 1, the
     * panel toggled and the keyboard reset to its start layout.
     */
    final void onInputClicked(View view) {
        inputMode = 1;
        if (inputMode == 1) {
            onToggleKeyboard();
            keyboardLayout.setStartLayout();
        }
    }

    /**
     * Shows the loading indicator and fetches the cookbook detail. A code of 0 binds it and keeps
     * cookBook, which saveBitmap and the share builders read later. hideLoading runs in the error
     * callback and in finally, so the indicator goes away on network errors, parse errors and
     * non-zero codes alike.
     */
    private void loadContentDetail(String directoryNumber) {
        showLoading();
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // onNext on the UI thread. That is why handleBody may change views directly. The other
        // Retrofit calls in this class follow the same pattern.
        CommonUtils.getRetrofit().create(HomeApi.class).getCookBookDetail(directoryNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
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
                    public void onNext(Object responseBody) {
                        handleBody((ResponseBody) responseBody);
                    }

                    public void handleBody(ResponseBody t) {
                        try {
                            String result = t.string();
                            Gson gson = new Gson();
                            ContentDetailBean listBean = gson.fromJson(result, ContentDetailBean.class);
                            if (listBean.getCode() == 0) {
                                cookBook = listBean.getData().getCookBook();
                                bindContentDetail(cookBook);
                                cookBookListItems= listBean.getData().getCookBook().getCookBookList();
                                }
                            // The scroll to the top is posted to the view's queue, so it runs
                            // after the binding work in this pass.
                            pzv.post(new Runnable() {
                                @Override
                                public void run() {
                                    pzv.scrollTo(0, 0);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }finally {
                            hideLoading();
                        }
                    }
                });
    }

    /**
     * Adds one row per ingredient, with the name, and when a unit is present a dashed filler and
     * the amount. The buy button is added only when the recipe has products, productCount > 0.
     */
    private void showFoodList(final List<ContentDetailBean.FoodList> foodList, final int productCount) {
        cook_qingdan_con.setVisibility(View.VISIBLE);
        for (int j = 0; j < foodList.size(); j++) {
            LinearLayout ll_child = new LinearLayout(getBaseContext());
            ll_child.setOrientation(LinearLayout.HORIZONTAL);
            setViewMargins(ll_child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, smallMargin);

            TextView foodName_tv = new TextView(getBaseContext());
            foodName_tv.setTextColor(Color.parseColor("#FF272B2C"));
            foodName_tv.setTextSize(16);
            // One LayoutParams object with weight 1 is shared by the name, the dashed filler and
            // the amount, so all three split the row's width by the same weight rule.
            LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1);
            foodName_tv.setLayoutParams(weightParams);
            foodName_tv.setGravity(Gravity.LEFT);
            foodName_tv.setMaxLines(2);
            if (!TextUtils.isEmpty(foodList.get(j).getName())) {
                foodName_tv.setText(foodList.get(j).getName());
            }
            ll_child.addView(foodName_tv);
            // Ingredients without a unit get only the name, with no filler or amount.
            if(!TextUtils.isEmpty(foodList.get(j).getUnit())){
                TextView xuxian = new TextView(getBaseContext());
                xuxian.setGravity(Gravity.CENTER_VERTICAL);
                xuxian.setBackground(getResources().getDrawable(R.drawable.xuxian_gray));
                // Dashed shape drawables are not drawn as dashes under hardware acceleration on
                // many Android versions. A software layer keeps the dashed line visible.
                xuxian.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                xuxian.setLayoutParams(weightParams);
                ll_child.addView(xuxian);
                TextView foodCount_tv = new TextView(getBaseContext());
                foodCount_tv.setGravity(Gravity.RIGHT);
                foodCount_tv.setMaxLines(2);
                foodCount_tv.setLayoutParams(weightParams);
                foodCount_tv.setTextColor(Color.parseColor("#FF272B2C"));
                if (!TextUtils.isEmpty(foodList.get(j).getUnit())) {
                    foodCount_tv.setText(foodList.get(j).getUnit());
                }
                ll_child.addView(foodCount_tv);}
            cook_qingdan.addView(ll_child);

        }
        // The buy button is added only for recipes whose product count is positive. It asks the
        // presenter for the product list.
        if (productCount > 0) {
            TextView buy_tv = new TextView(getBaseContext());
            buy_tv.setTextSize(15);
            buy_tv.setText("购买食材");
            buy_tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            setViewMargins(buy_tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, paddingMedium, 0, 0);
            buy_tv.setBackground(getResources().getDrawable(R.drawable.shape_black_solid_yuanjiao));
            // Vertical padding is paddingMedium minus gapTiny, 18 dp − 3 dp = 15 dp on each side.
            buy_tv.setPadding(0, paddingMedium - gapTiny, 0, paddingMedium - gapTiny);
            buy_tv.setGravity(Gravity.CENTER);
            buy_tv.setOnClickListener(view -> onBuyFoodClicked(view));
            cook_qingdan.addView(buy_tv);
        }
    }

    final void onBuyFoodClicked(View view) {
        getPresenter().loadFoodProducts(directoryNumber);
    }

    /**
     * Always creates LinearLayout.LayoutParams, so the view must be added to a LinearLayout. Both
     * callers add to one.
     */
    private void setViewMargins(View view, int width, int height,  int left,int top ,int right,int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    /**
     * Shared handler for the butterknife-bound header buttons and for the report entries, which
     * showReportDialog registers with setOnClickListener(this). The five fixed report reasons send
     * the tapped entry's own label as the reason for commentId and close the report sheet.
     */
    @Override
    @OnClick({R.id.icon_back, R.id.share_text, R.id.chief_con, R.id.show_btn, R.id.message_btn, R.id.ll_more_con, R.id.collect_btn})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch ( view.getId() ){
            case R.id.chief_con:
                Intent chief = new Intent(getBaseContext(),DaRenDetailActivity.class);
                chief.putExtra("chefNumber",""+ chefUserId);
                startActivity(chief);
                break;
            case R.id.collect_btn:
                // Opens, or appends to, the menu picker starting at pageNumber, which the picker's
                // dismiss listeners reset to 1.
                loadCollectionBooks(pageNumber);
                break;
            case R.id.icon_back:
                // Opened with tomain: MainActivity is started before finishing, so leaving returns
                // to the main screen.
                if(!CommonUtils.isNull(toMainFlag)&&toMainFlag.equals("tomain")){
                    IntentTo(MainActivity.class, false);
                    ActivityCollector.addActivity(this);
                }
                finish();
                break;
            case R.id.show_btn:
                if(isLogin()){
                    toLogin();
                }else{
                    openPictureSelector();
                }
                break;
            case R.id.ll_more_con:
                Intent intent = new Intent(getBaseContext(), MyCookListActivity.class);
                intent.putExtra("forWhich", "DetailActivity");
                intent.putExtra("cookNum", directoryNumber);
                startActivity(intent);
                break;
            case R.id.message_btn:
                // Same as onRefreshCommentsClick: reloads the current page and marks it as
                // user-requested so the sheet opens.
                getPresenter().loadComments(directoryNumber,commentPage);
                refreshComments = true;

                break;
            case R.id.share_text:
                // Repeated taps that isFastClick() reports are ignored, so the share sheet is not
                // created twice.
                if (!isFastClick()) {
                    ShareUtils.cteate(this, 1, directoryNumber);
                }
                break;
            case R.id.duanzi:
                TextView duanzi = (TextView) view;
                getPresenter().reportComment(commentId, duanzi.getText().toString());
                dismissReportDialog();
                break;
            case R.id.eyi:
                TextView eyi = (TextView) view;
                getPresenter().reportComment(commentId, eyi.getText().toString());
                dismissReportDialog();
                break;
            case R.id.yingxiao:
                TextView yingxiao = (TextView) view;
                getPresenter().reportComment(commentId, yingxiao.getText().toString());
                dismissReportDialog();
                break;
            case R.id.yinhui:
                TextView yinhui = (TextView) view;
                getPresenter().reportComment(commentId, yinhui.getText().toString());
                dismissReportDialog();
                break;
            case R.id.zhengzhi:
                TextView zhengzhi = (TextView) view;
                getPresenter().reportComment(commentId, zhengzhi.getText().toString());
                dismissReportDialog();
                break;
            // "Other" does not send at once. It switches the keyboard to free-text mode 3, and the
            // typed reason is sent from onSendButtonClicked.
            case R.id.qita:
                showSelfInput();
                dismissReportDialog();
                break;
            default:
                break;
        }
    }
    /**
     * Opens the gallery picker for a single compressed image, with the camera allowed and cropping
     * off. The result comes back to onActivityResult with request code 188, which is handled the
     * same way as code 2.
     */
    private void openPictureSelector() {
        com.luck.picture.lib.PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .previewImage(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .synOrAsy(true)
                .freeStyleCropEnabled(true)
                .compress(true)
                .minimumCompressSize(2048)
                .forResult(188);
    }

    /**
     * Sends a WeChat mini-program card to a chat. The card opens the detail page for this
     * directoryNumber, with the given title as title and description and a 150 × 150 thumbnail
     * scaled from the icon bitmap.
     */
    private void shareMiniProgram(String shareTitle, Bitmap bitmap) {
            //组装小程序数据
            WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
            miniProgramObject.webpageUrl = "http://www.qq.com";
            miniProgramObject.miniprogramType = 0;
            miniProgramObject.userName = "YOUR_MINIPROGRAM_ID";
            // directoryNumber is appended unencoded as the query value of the mini-program path.
            miniProgramObject.path = "pages/detail/detail?directoryNumber="+directoryNumber;
            WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
            msg.title = shareTitle ;
            msg.description = shareTitle;
        // WeChat limits the size of thumbData, so the icon is scaled to 150 × 150 before it is
        // converted to bytes.
        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        msg.thumbData = CommonUtils.bmpToByteArray(bmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("miniProgram");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
    }

    /**
     * Renders a scroll view's whole content, not just its visible part, into one bitmap. The
     * height is the sum of the child heights: for example, children of 800 and 1200 px give a 2000
     * px tall bitmap. Children are painted white first and keep that background afterwards.
     */
    public Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        // 获取 scrollview实际长度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(
                    Color.parseColor("#ffffff"));
        }
        // RGB_565 uses two bytes per pixel with no alpha, which halves memory compared with
        // ARGB_8888. A zero width or total height makes createBitmap throw
        // IllegalArgumentException.
        bitmap =Bitmap.
                createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Switches the keyboard to its free-text layout and sets mode 3, so the next send goes to
     * reportComment with the typed text as the reason.
     */
    private void showSelfInput() {
        keyboardLayout.setSelfLayout();
        inputMode = 3;
        if (inputMode == 3) {
            toggleKeyboardVisibility();
        }
    }

    public void dismissReportDialog() {
        if (jubaoDialog != null && jubaoDialog.isShowing()) {
            jubaoDialog.dismiss();
        }
    }

    /**
     * Maps a result code to a reaction: 0 does nothing, -2200 toasts the given message if it is
     * not empty, and -1000 opens login. Any other code is ignored.
     */
    public void handleResultCode(int result, String singleResponse) {
        if (result == 0) {

        } else if (result == -2200) {
            if (!CommonUtils.isNull(singleResponse)) {
                showCustomToast(singleResponse);
            }
        } else if (result == -1000) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("login", "finish");
            startActivity(intent);
        }
    }

    /**
     * Pops the soft keyboard if it is down and hides it if it is up. Exceptions from the keyboard
     * layout are caught and printed.
     */
    public void toggleInputLayout() {
        try {
            if (keyboardLayout.isKeyboardPopped()) {
                keyboardLayout.hideKeyboard();
            } else {
                keyboardLayout.popKeyboard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches share data for this directory. On code 0 it keeps the log id and nickname, loads the
     * share icon as a bitmap with Glide, and sends the mini-program card once the bitmap is ready.
     * Network errors and other codes are silently ignored.
     */
    private void loadShareContent(boolean asImage) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .shareDirectory(1, directoryNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object responseBody) {
                        handleBody((ResponseBody) responseBody);
                    }

                    public void handleBody(ResponseBody t) {
                        try {
                            String result = t.string();
                            if (!CommonUtils.isNull(result)) {
                                final ShareContentBean shareBean = new Gson().fromJson(result, ShareContentBean.class);
                                if (shareBean != null && shareBean.getCode() == 0) {
                                    // These fields must be set before a share completes, because
                                    // the share callbacks pass shareLogId to afterShare.
                                    shareLogId = shareBean.getData().getShareUrl().getShareLogId();
                                    shareNickName = shareBean.getData().getShareUrl().getShareNickName();
                                    String icon = shareBean.getData().getShareUrl().getIcon();
                                    // asBitmap makes Glide deliver a Bitmap, which onResourceReady
                                    // casts before passing it on. The card is sent from this
                                    // callback, so nothing is shared if the icon fails to load.
                                    Glide.with(ContentDetailActivity.this).asBitmap().load(icon)
                                            .into(new SimpleTarget() {
                                                @Override
                                                public void onResourceReady(Object resource, Transition transition) {
                                                    onBitmapReady((Bitmap) resource, transition);
                                                }

                                                public void onBitmapReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                                    String shareTitle = "" + shareBean.getData().getShareUrl().getTitle();
                                                    shareMiniProgram(shareTitle, bitmap);
                                                }
                                            });
                                    System.out.print("sss");
                                }
                            }
                            System.out.print("sss");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private IWXAPI api;
    /**
     * Routes the link-share buttons: the card button uses the mini-program path, the two WeChat
     * buttons share the page link to a chat (scene 0) or to Moments (scene 1), and the other two
     * go to Weibo and QQ. Afterwards the comment action sheet is closed if it is showing.
     */
    public void share(View view) {
        switch (view.getId()) {
            case R.id.create_img:
                loadShareContent(false);
                break;
            case R.id.share_wechat:
                // 0 and 1 are the SDK's values for WXSceneSession and WXSceneTimeline.
                // shareWebpage puts shareScene straight into req.scene.
                shareScene = 0;
                shareWebpage(shareScene);
                break;
            case R.id.share_frind:
                shareScene = 1;
                shareWebpage(shareScene);
                break;
            case R.id.share_sina:
                shareWeiboMultiMessage();
                break;
            case R.id.share_qq:
                shareToQq();
                break;
            default:
                break;
        }
        if (talkDialog != null && talkDialog.isShowing()) {
            talkDialog.dismiss();
        }
    }
    private int shareScene = 0;
    File saveDir;
    /**
     * Captures shareScrollView again on every tap, then saves, shares or hands the image to QQ
     * depending on the button. QQ receives a saved file path rather than a bitmap, so that case
     * goes through saveBitmap with isQQ true. The share dialog is closed at the end.
     */
    public void shareImg(View view) {
        // A fresh capture means the image reflects the current content. If the capture throws,
        // nothing below runs and the share dialog stays open.
        shareBitmap = captureScrollView(shareScrollView);
        switch (view.getId()) {
            case R.id.save_img:
                if(shareBitmap!=null){
                saveBitmap(shareBitmap,false);}
                break;
            case R.id.share_wechat:
                if(shareBitmap!=null) {
                    shareImageToWeChat(0);
                }else{
                    showCustomToast("正在生成分享图片");
                }
                break;
            case R.id.share_frind:
                if(shareBitmap!=null) {
                    shareImageToWeChat(1);
                }else{
                    showCustomToast("正在生成分享图片");
                }
                break;
            case R.id.share_sina:
                shareToWeibo(false,true);
                break;
            case R.id.share_qq:
                if(shareBitmap!=null){
                    saveBitmap(shareBitmap,true);}
                break;
            default:
                break;
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }
    /**
     * Picks external storage when it is mounted, or the data directory otherwise, and makes sure
     * the subfolder exists. A plain file in its place is deleted first. The image is written only
     * when a recipe name has been loaded into contentTitle, and the file is named after cookBook's
     * name.
     */
    public void saveBitmap(Bitmap bitmap,boolean isQQ) {
        try {
            File fileDir = null;
            isSdCardMounted();
            // isSdCardMounted compares the state with MEDIA_MOUNTED, so a read-only card also
            // falls back to the data directory.
            if (isSdCardMounted()) {
                fileDir = Environment.getExternalStorageDirectory();
            } else {
                fileDir = Environment.getDataDirectory();
            }
            saveDir = new File(fileDir.getPath() + "/sampleapp/daytime/");
            // isDirectory is false both for a missing path and for a file. delete on a missing
            // path simply returns false, and mkdirs then creates the folders.
            if (!saveDir.isDirectory()) {
                saveDir.delete();
                saveDir.mkdirs();
            }
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
            // writeBitmapFile also runs the QQ share or the "saved" toast, so neither happens when
            // no detail has been loaded.
            if(contentTitle!=null){
            writeBitmapFile(saveDir.getPath(), ""+cookBook.getName(), bitmap,isQQ);}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as fileName.png inside fileSaveDir and then, whatever happened, either
     * hands the file to QQ or shows the "download complete" toast. Stream closing and the
     * follow-up action both sit in finally, so they run after a write failure too.
     */
    public void writeBitmapFile(String fileSaveDir, String fileName, Bitmap bitmap,boolean isQQ) {
        FileOutputStream out = null;
        try {
            File file_dir = new File(fileSaveDir);
            if (!file_dir.exists()) {
                file_dir.mkdirs();
            }
            // The name is used as given: a name containing a slash would point into a subfolder.
            File imgfile = new File(fileSaveDir + "/" + fileName + ".png");
            // 已存在时由 finally 统一分享或提示
            if (imgfile.exists()) {
                return;
            }
            out = new FileOutputStream(imgfile);
            if (fileName != null && !"".equals(fileName)) {
                // The quality argument has no effect for PNG, which is lossless. An empty file
                // name creates the file but writes nothing into it.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if(isQQ){
                shareLocalImageToQq();}
            else{
            showCustomToast("图片下载完成");}
        }
    }

    /**
     * Hands a local image to QQ. The path is built from saveDir and contentTitle; saveBitmap
     * writes the file under cookBook's name, so the two must match for QQ to find it.
     */
    private void shareLocalImageToQq() {
        try{
            final Bundle params = new Bundle();
            params.putString("imageLocalUrl", saveDir.getPath() + "/" + contentTitle + ".png");
            params.putInt("req_type", 5);
            tencentApi.shareToQQ(this, params, qqShareListener);
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Reports whether external storage is mounted read-write; MEDIA_MOUNTED_READ_ONLY counts as
     * not mounted.
     */
    public boolean isSdCardMounted() {
        //获取SD卡的装载状态
        String status = Environment.getExternalStorageState();
        return  status.equals(Environment.MEDIA_MOUNTED);
    }
    private Bitmap shareBitmap;
    /**
     * Sends a Weibo message that carries the captured share image when img is true, or an empty
     * message otherwise.
     */
    private void shareToWeibo(boolean txt,boolean img) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if(img){
            weiboMessage.imageObject = getImageObj();
        }
        weiboShareHandler.shareMessage(weiboMessage, false);
    }

    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(shareBitmap);
        return imageObject;
    }

    /**
     * Shares the captured bitmap as a WeChat image, with a 150 × 150 thumbnail. shareKind 0
     * targets a chat and 1 the Moments timeline. Any other value leaves req.scene at the SDK
     * default.
     */
    private void shareImageToWeChat(int shareKind) {
        WXImageObject wxImageObject = new WXImageObject(shareBitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = wxImageObject;
        Bitmap newThumb = Bitmap.createScaledBitmap(shareBitmap, 150, 150, true);
        message.thumbData = CommonUtils.bmpToByteArray(newThumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("" + System.currentTimeMillis());
        req.message = message;
        // The transaction is the current time in milliseconds with an empty prefix, so each
        // request gets its own id.
        if (shareKind == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (shareKind == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }

    /**
     * Shares the page link to WeChat with the recipe name as title and the intro as description.
     * It needs cookBook to be loaded, or getIntro throws.
     */
    private void shareWebpage(int shareKind) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = detailShareUrl;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = contentTitle;
        msg.description = cookBook.getIntro();
        Bitmap b_s = BitmapFactory.decodeResource(getResources(), R.mipmap.beitaiicon);
        Bitmap bmp = Bitmap.createScaledBitmap(b_s, 150, 150, true);
        // The full-size icon is recycled right after scaling; only the 150 × 150 copy is converted
        // to thumbData.
        b_s.recycle();
        msg.thumbData = CommonUtils.bmpToByteArray(bmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = shareKind;
        api.sendReq(req);
    }

    /**
     * Makes a WeChat transaction id from the type followed by the millisecond clock. A null type
     * gives just the clock value.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private com.tencent.tauth.Tencent tencentApi;
    private String detailShareUrl;
    private String chefNum;
    String contentTitle;
    /**
     * Creates the QQ, Weibo and WeChat clients. It must run before any share or onActivityResult
     * forwarding, and onCreate calls it only when the network is connected.
     */
    private void initShareSdk() {
        tencentApi = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        weiboShareHandler = new WbShareHandler(this);
        weiboShareHandler.registerApp();
        api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Builds a Weibo message with a web page card, text and the recipe icon. All three read
     * cookBook, so the detail must have loaded.
     */
    private void shareWeiboMultiMessage() {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.mediaObject = getWebpageObj();
        weiboMessage.textObject = getTextObj();
        weiboMessage.imageObject = getImageObj_s();
        weiboShareHandler.shareMessage(weiboMessage, false);
    }
    Bitmap iconBitmap;
    /**
     * Loads the recipe icon at 500 × 500 through Glide's future and blocks in get() until it
     * arrives. On failure the exception is printed and the previous iconBitmap, null at first,
     * goes into the message.
     */
    private ImageObject getImageObj_s() {
        ImageObject imageObject = new ImageObject();

        try {
            iconBitmap = (Bitmap) Glide.with(this)
                    .asBitmap()
                    .load(cookBook.getIcon())
                    .into(500,500).get();
        }  catch (Exception e) {
            e.printStackTrace();

        }
        imageObject.setImageObject(iconBitmap);
        return imageObject;
    }

    /**
     * The text links to detailShareUrl through actionUrl and carries the intro followed by the
     * share tag and the URL.
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.text = buildShareText();
        textObject.title = "xxxx";
        textObject.actionUrl = detailShareUrl;
        return textObject;
    }

    /**
     * Concatenates the intro, a fixed hashtag and the share URL with no separator between the
     * intro and the tag.
     */
    private String buildShareText() {
        return cookBook.getIntro()+"#美食分享#" + detailShareUrl;
    }

    /**
     * Web page card with a fresh GUID from the Weibo SDK utility as its identity, the recipe name
     * and intro, the app icon as thumbnail and the share URL as target.
     */
    private WebpageObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = contentTitle;
        mediaObject.description = cookBook.getIntro();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.beitaiicon);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = detailShareUrl;
        mediaObject.defaultText = "Webpage";
        return mediaObject;
    }
    /**
     * QQ link share with the recipe name, icon URL and intro. The result arrives through
     * qqShareListener, either directly or through onActivityResult.
     */
    private void shareToQq() {
        final Bundle params = new Bundle();
        params.putString("targetUrl",detailShareUrl);
        params.putString("title",contentTitle);
        params.putString("imageUrl", cookBook.getIcon());
        params.putString("summary",cookBook.getIntro());
        tencentApi.shareToQQ(this, params, qqShareListener);
    }
    private WbShareHandler weiboShareHandler;
    /**
     * Gives QQ's result code to the Tencent SDK so qqShareListener fires. Other codes are handled
     * only on RESULT_OK, which covers the gallery picker's codes 2 and 188.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The check on tencentApi keeps a QQ result from crashing when initShareSdk never ran.
        if (10103 == requestCode) {
            if (tencentApi != null) {
                com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
            }
        } else {
            // A cancelled picker returns no data and is ignored here.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 2:
                    case 188:
                        List<LocalMedia> selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                        String imgPath = "";
                        // Uses the compressed copy when the picker made one, otherwise the
                        // original path. get(0) assumes at least one selection, which
                        // maxSelectNum(1) and RESULT_OK imply for the picker.
                        if (selectList.get(0).isCompressed()) {
                            imgPath = selectList.get(0).getCompressPath();
                        } else {
                            imgPath = selectList.get(0).getPath();
                        }
                        Intent intent = new Intent(getBaseContext(), ImgUpToServiceActivity.class);
                        intent.putExtra("forWhich", "ContentVideoArticalDetail");
                        intent.putExtra("productNum", directoryNumber);
                        intent.putExtra("productName", contentTitle);
                        intent.putExtra("imgUrl",imgPath);
                        startActivity(intent);
                        overridePendingTransition(0,R.anim.dialog_top_out);
                        break;
                    default:
                        break;
                }
            }
        }
    }
    /**
     * Weibo share success records the share through afterShare with the channel name "weibo".
     * onNewIntent feeds these callbacks.
     */
    @Override
    public void onWbShareSuccess() {
        showCustomToast("分享成功");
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


    /**
     * Builds the ingredient purchase sheet. Each cookbook with product options gets one row
     * showing its first option. Rows with more than one option add a counter and an expand button:
     * 4 options show "other 3" and the button expands to the remaining three. Entries without
     * options are skipped. The cart badge is loaded at once.
     */
    public void showCookBookSelectDialog(final List<ContentDetailBean.CookBook> cookBooks) {
        // Closes any earlier purchase sheet first, so only one is on screen and cartDialog refers
        // to the visible one.
        dismissCookBookDialog();
        cartDialog = new Dialog(mActivity, R.style.BottomDialog);
        final View contentView = LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_dialog_title_subtitle, null);
        cartDialog.setContentView(contentView);
        final RelativeLayout rl_con = (RelativeLayout) contentView.findViewById(R.id.shopcar_con);
        final LinearLayout dialog_con = (LinearLayout) contentView.findViewById(R.id.dialog_);
        RelativeLayout dialog_bottom_btn = (RelativeLayout)contentView.findViewById(R.id.ll_bottom_btn);
        dialog_bottom_btn.setOnClickListener(new ContentDetailCartClickListener(this));
        contentView.findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        final TextView red_point = (TextView) contentView.findViewById(R.id.red_point);
        final ImageView shopcar_img = (ImageView)contentView.findViewById(R.id.shopcar_img);
        loadCartBadge(red_point,shopcar_img);
        ImageView icon_close = (ImageView) contentView.findViewById(R.id.icon_close);
        icon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (cartDialog != null && cartDialog.isShowing()) {
                    cartDialog.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.text).setVisibility(View.GONE);
        contentView.findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
        LinearLayout cheap_car_con = (LinearLayout) contentView.findViewById(R.id.cheap_car_con);
        ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) cheap_car_con.getLayoutParams();
        mLayoutParams.leftMargin = (int) (paddingTiny * 3);
        mLayoutParams.rightMargin = 0;
        cheap_car_con.setLayoutParams(mLayoutParams);
        TextView title_tv_s = (TextView) contentView.findViewById(R.id.title);
        title_tv_s.setText("购买食材 " + contentTitle);
        for (int i = 0; i < cookBooks.size(); i++) {
            ContentDetailBean.CookBook s = cookBooks.get(i);
            final List<ContentDetailBean.CookBookList> cookBookItems = s.getVoList();
            final View item_search_cooklist = LayoutInflater.from(getBaseContext()).inflate(R.layout.search_after_item, null);
            LinearLayout btn_more = (LinearLayout) item_search_cooklist.findViewById(R.id.btn_more);
            TextView othersText = (TextView) item_search_cooklist.findViewById(R.id.others);
            String foodName_s = s.getFoodName();
            TextView pro_name = (TextView) item_search_cooklist.findViewById(R.id.pro_name);
            pro_name.setVisibility(View.VISIBLE);
            pro_name.setText(foodName_s);
            if (cookBookItems != null && cookBookItems.size()>1) {
                //获取菜名
                othersText.setText("其它"+(cookBookItems.size()-1)+"款");
                showCookBookOptions(item_search_cooklist,btn_more);
                ContentDetailBean.CookBookList proItem = cookBookItems.get(0);
                bindCookBookItem(rl_con, proItem, item_search_cooklist,red_point,dialog_con);
                btn_more.setOnClickListener(new ContentDetailViewsClickListener(this, cookBookItems, item_search_cooklist, rl_con, red_point, dialog_con));
                cheap_car_con.addView(item_search_cooklist);
            } else if(cookBookItems != null && cookBookItems.size()!=0){
                // Exactly one option: the expand controls are hidden and only the first option is
                // bound.
                hideCookBookOptions(item_search_cooklist,btn_more);
                ContentDetailBean.CookBookList proItem = cookBookItems.get(0);
                bindCookBookItem(rl_con, proItem, item_search_cooklist,red_point,dialog_con);
                cheap_car_con.addView(item_search_cooklist);
            }

        }
        // The outer view is the screen height minus toolbarHeight, and the inner container is
        // heightPixels/12*11. For example, 1920 px gives 160 × 11 = 1760 px.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels - toolbarHeight;
        contentView.setLayoutParams(params);
        ViewGroup.LayoutParams params2 = dialog_con.getLayoutParams();
        params2.width = CommonUtils.getScreenWidth(getBaseContext());
        params2.height = getResources().getDisplayMetrics().heightPixels / 12 * 11;
        dialog_con.setLayoutParams(params2);
        // 设置显示动画
        cartDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        cartDialog.getWindow().setGravity(Gravity.BOTTOM);
        cartDialog.show();
        VdsAgent.showDialog(cartDialog);
    }

    /**
     * Opens the cart screen without finishing this one.
     */
    final void onShopCarClicked(View view) {
        IntentTo(ShopCarListActivity.class, false);
    }

    /**
     * Weibo returns share results as a new intent. doResultIntent turns that intent into
     * onWbShareSuccess, onWbShareCancel or onWbShareFail.
     */
    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        weiboShareHandler.doResultIntent(intent, this);
    }

    /**
     * Expands a product row into the options after the first. shopView is cleared and one bound
     * row is added per option, starting from index 1 because index 0 is already the main row. Four
     * options give three extra rows. Clearing first means a repeated expand does not duplicate
     * rows.
     */
    final void fillCookBookItems(List<ContentDetailBean.CookBookList> cookBookItems, View item_search_cooklist, final RelativeLayout rl_con, final TextView red_point, final LinearLayout linearLayout,final View shopView) {
        LinearLayout con_book_s = (LinearLayout)shopView;
        con_book_s.removeAllViews();
        for (int j = 1; j < cookBookItems.size(); j++) {
            item_search_cooklist.findViewById(R.id.line_3).setVisibility(View.GONE);
            final View item_search_cooklist2 = LayoutInflater.from(getBaseContext()).inflate(R.layout.search_after_item, null);
            LinearLayout btn_more2 = (LinearLayout)item_search_cooklist2.findViewById(R.id.btn_more);
            hideCookBookOptions(item_search_cooklist2,btn_more2);
            final ContentDetailBean.CookBookList proItem_s = cookBookItems.get(j);
        bindCookBookItem(rl_con, proItem_s, item_search_cooklist2,red_point,linearLayout);
        con_book_s.addView(item_search_cooklist2);
        }
    }

    public void dismissCookBookDialog() {
        if (cartDialog != null && cartDialog.isShowing()) {
            cartDialog.dismiss();
        }
    }
    /**
     * Sets up a row without the expand control; the row differs from showCookBookOptions only in
     * hiding line_3 and btn_more.
     */
    private void hideCookBookOptions(View item_search_cooklist, LinearLayout btn_more) {
        item_search_cooklist.findViewById(R.id.search_item_beitai).setVisibility(View.GONE);
        item_search_cooklist.findViewById(R.id.line).setVisibility(View.GONE);
        item_search_cooklist.findViewById(R.id.line_2).setVisibility(View.VISIBLE);
        item_search_cooklist.findViewById(R.id.line_3).setVisibility(View.GONE);
        btn_more.setVisibility(View.GONE);
    }
    /**
     * Sets up a row whose expand control is visible, together with the line_3 divider above the
     * hidden extra options.
     */
    private void showCookBookOptions(View item_search_cooklist, LinearLayout btn_more) {
        item_search_cooklist.findViewById(R.id.search_item_beitai).setVisibility(View.GONE);
        item_search_cooklist.findViewById(R.id.line).setVisibility(View.GONE);
        item_search_cooklist.findViewById(R.id.line_2).setVisibility(View.VISIBLE);
        item_search_cooklist.findViewById(R.id.line_3).setVisibility(View.VISIBLE);
        btn_more.setVisibility(View.VISIBLE);
    }

    /**
     * Window position of the purchase sheet's root, used as the end point of the fly-to-cart
     * animation. trackLayoutPosition fills it with [x, y] before each add-to-cart.
     */
    private int[] locationInWindow;
    /**
     * Binds one product option into a row: a bordered square image, name, price prefixed with the
     * yuan sign, and a cart button. The button's listener carries everything onAddToCart needs.
     */
    private void bindCookBookItem(final RelativeLayout rl_con, final ContentDetailBean.CookBookList proItem_s, View item_search_cooklist, final TextView red_point, final LinearLayout linearLayout) {
        final ImageView search_item_img = (ImageView) item_search_cooklist.findViewById(R.id.search_item_img);
        loadProductImage(search_item_img,proItem_s.getProductIcon());
        TextView search_item_title = (TextView) item_search_cooklist.findViewById(R.id.search_item_title);
        search_item_title.setTextSize(15);
        search_item_title.setTextColor(Color.parseColor("#FF272B2C"));
        if (!TextUtils.isEmpty(proItem_s.getProductName())) {
            search_item_title.setText(proItem_s.getProductName());
        }
        TextView colect_see = (TextView) item_search_cooklist.findViewById(R.id.colect_see);
        colect_see.setTextColor(Color.parseColor("#FFDD5A49"));
        colect_see.setTextSize(15);
        colect_see.setText("¥ "+proItem_s.getProductPrice());
        ImageView btn_shopcar = (ImageView) item_search_cooklist.findViewById(R.id.btn_shopcar);
        btn_shopcar.setVisibility(View.VISIBLE);

        // The listener gets the row's image view, not the cart button, so the flying copy shows
        // the product picture.
        btn_shopcar.setOnClickListener(new ContentDetailBindClickListener(this, rl_con, proItem_s, red_point, search_item_img, linearLayout));
    }

    /**
     * Records the sheet's position for the animation's end, then asks the server to add the
     * product. A successful answer updates the badge and starts the flying image.
     */
    final void onAddToCart(RelativeLayout rl_con, ContentDetailBean.CookBookList proItem_s, TextView red_point, ImageView btn_shopcar_img,LinearLayout linearLayout,View shopView) {
        trackLayoutPosition(rl_con);
        loadShopCount(proItem_s.getProductNumber(),red_point,btn_shopcar_img,linearLayout);
    }

    /**
     * Captures rl_con's window position on its next pre-draw into a new array.
     */
    private void trackLayoutPosition(final RelativeLayout rl_con) {
        rl_con.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                locationInWindow = new int[2];
                rl_con.getLocationInWindow(locationInWindow);
                // The listener removes itself after one run, so the position is taken once per
                // add-to-cart. Returning true lets the frame draw normally.
                rl_con.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * Styles the image as a square bordered thumbnail, imageSize on each side (65 dp) with
     * paddingTiny inset. An empty icon URL shows a local placeholder instead of starting a Glide
     * load.
     */
    private void loadProductImage(ImageView picImg, String proIcon) {
        picImg.setBackground(getResources().getDrawable(R.drawable.shape_graystoke_transsolid_yuanjiao2));
        picImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        picImg.setPadding((int) paddingTiny,(int) paddingTiny,(int) paddingTiny,(int) paddingTiny);
        ViewGroup.LayoutParams layoutParams = picImg.getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        picImg.setLayoutParams(layoutParams);
        if(!TextUtils.isEmpty(proIcon)){
        CommonUtils.GlideNormal(getBaseContext(),proIcon,picImg);}else{
            picImg.setImageResource(R.mipmap.home_banner_zwt);
        }
    }

    /**
     * Adds one product to the cart. Code 0 shows the returned productCount on the badge and starts
     * the flying image, -1000 opens login, and other codes toast the message. Network errors only
     * print.
     */
    private void loadShopCount(String proNum, final TextView red_point, final ImageView btn_shopcar_img,final LinearLayout linearLayout) {
        CommonUtils.getRetrofit().create(HomeApi.class).saveCart(proNum)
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
                    public void onNext(Object responseBody) {
                        handleBody((ResponseBody) responseBody);
                    }

                    public void handleBody(ResponseBody t) {
                        try {
                            String result = t.string();
                            if(!CommonUtils.isNull(result)){
                            JSONObject jsonObject = new JSONObject(result);
                            int resultCode =jsonObject.getInt("code");
                            // The badge shows the server's count, not a local increment, so it
                            // stays right even if other screens changed the cart.
                            if(resultCode==0){
                                JSONObject _data = jsonObject.getJSONObject("data");
                                int product_cout =_data.getInt("productCount");
                                red_point.setVisibility(View.VISIBLE);
                                red_point.setText(""+product_cout);
                                addFlyingImage(btn_shopcar_img,linearLayout);
                            }else if(resultCode==-1000){
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                intent.putExtra("login", "finish");
                                startActivity(intent);
                            }else{
                                String msg = jsonObject.getString("msg");
                                if(!CommonUtils.isNull(msg)){
                                    Toast toast =Toast.makeText(getBaseContext(),msg, Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                            }
                        }}catch (Exception e){e.printStackTrace();}

                    }
                });
    }

    /**
     * Copies the product image into a new view the size of imageSize and hands it to
     * animateFlyToCart. The drawing cache is switched on only for the copy. createBitmap makes an
     * independent bitmap, so turning the cache off afterwards does not affect it.
     */
    private void addFlyingImage(ImageView btn_shopcar_img, LinearLayout linearLayout) {
        final ImageView moveIv = new ImageView(getBaseContext());
        moveIv.setLayoutParams(new RelativeLayout.LayoutParams(imageSize, imageSize));
        btn_shopcar_img.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(btn_shopcar_img.getDrawingCache());
        btn_shopcar_img.setDrawingCacheEnabled(false);
        moveIv.setImageBitmap(bitmap);
        animateFlyToCart(moveIv, btn_shopcar_img, locationInWindow,this,linearLayout);
    }

    /**
     * Flies ivTag from just left of viewAbove to the stored cart position and removes it when
     * done. The start is viewAbove's window position moved 18 dp right, then 2 × smallMargin left
     * and smallMargin/2 up. At density 3, where smallMargin is 30 px, that is 60 px left and 15 px
     * up.
     */
    public void animateFlyToCart(final ImageView ivTag, View viewAbove, int[] endLocation, Context context,final LinearLayout linearLayout) {
        int[] c_locationInWindow = new int[2];
        viewAbove.getLocationInWindow(c_locationInWindow);
        c_locationInWindow[0] = (int) (c_locationInWindow[0]+CommonUtils.dpToPixel(18, getBaseContext()));
        Path path = new Path();
        // The control point sits at the end's x and 200 px below the start. The curve therefore
        // swings down before rising to the cart, ending smallMargin to the left of the stored x.
        path.moveTo(c_locationInWindow[0]-smallMargin*2, c_locationInWindow[1]-smallMargin/2);
        path.quadTo(endLocation[0], c_locationInWindow[1] + 200, endLocation[0] - smallMargin,
                endLocation[1]);
        linearLayout.addView(ivTag);

        // The copy shrinks from full size to 0.2 along the path over 400 ms with acceleration, and
        // onStop removes it from the container so no leftover views pile up.
        com.github.florent37.viewanimator.ViewAnimator.animate(new View[]{ivTag})
                .scale(1, 0.2f)
                .path(path)
                .accelerate()
                .duration(400L).onStop(new com.github.florent37.viewanimator.AnimationListener.Stop() {
            @Override
            public void onStop() {
                linearLayout.removeView(ivTag);

            }
        })
                .start();
    }

    /**
     * Loads the current cart count for the purchase sheet. 0 hides the badge and aligns the cart
     * icon to the top, a positive count shows it and aligns the icon to the bottom, and a negative
     * count changes nothing. Non-zero codes toast the message.
     */
    public void loadCartBadge(final TextView red_point, final ImageView shopcar_img) {
        CommonUtils.getRetrofit().create(HomeApi.class).getCartCount("")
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
                    public void onNext(Object responseBody) {
                        handleBody((ResponseBody) responseBody);
                    }

                    public void handleBody(ResponseBody t) {
                        try {
                            String result = t.string();
                            if (!CommonUtils.isNull(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("code") == 0) {
                                    int count = jsonObject.getJSONObject("data").getInt("count");
                                    // A negative count skips the layout change entirely, so the
                                    // badge keeps its previous state.
                                    if (count >= 0) {
                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shopcar_img.getLayoutParams();
                                        if (count == 0) {
                                            red_point.setVisibility(View.GONE);
                                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                        } else {
                                            red_point.setVisibility(View.VISIBLE);
                                            red_point.setText("" + count);
                                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                        }
                                        shopcar_img.setLayoutParams(layoutParams);
                                    }
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    if (!CommonUtils.isNull(msg)) {
                                        Toast toast = Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT);
                                        toast.show();
                                        VdsAgent.showToast(toast);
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
     * Handles the back key. An open keyboard or an open comment sheet is dealt with first: the
     * mode returns to new comment, the keyboard hides, and the sheet snaps shut at once with
     * reset. Otherwise, with the tomain flag, MainActivity is started and the key is consumed.
     * Without it the activity finishes and the key still goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isBottomShown false means the sheet is open, so back closes it instead of leaving
            // the page.
            if (keyboardLayout.isKeyboardPopped() || !isBottomShown) {
            inputMode = 1;
            keyboardLayout.hideKeyboard();
            animateDialog(0, bottomSheetHeight, 0,true);
            resetReplyLayout();
            return true;
        } else {
            if(!CommonUtils.isNull(toMainFlag)&&toMainFlag.equals("tomain")){
                IntentTo(MainActivity.class, false);
                ActivityCollector.addActivity(this);
                return true;
            }else
                finish();
        }
        }
        // Keys other than back always reach the base handler.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tears down the receiver, the immersion bar and the keyboard. The try keeps one failing step
     * from stopping the rest; for example, unregisterReceiver throws when registerBroadcast never
     * ran. imageHandler is nulled on both paths, so a late image download sees null and is
     * discarded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(broadReceiver);
            com.gyf.barlibrary.ImmersionBar.with(this).destroy();
            broadReceiver= null;
            if (keyboardLayout.isKeyboardPopped()) {
                keyboardLayout.hideKeyboard();
            }
            keyboardLayout.setEditableState(false);
            keyboardLayout.setEditnull();
            com.gyf.barlibrary.ImmersionBar.with(this).destroy();
            // removeCallbacksAndMessages(null) drops every pending message, including an image
            // already queued but not yet decoded.
            if (imageHandler != null) {
                imageHandler.removeCallbacksAndMessages(null);
                imageHandler= null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            imageHandler= null;
        }
        // Nulled outside the try so it is cleared even when a step above threw.
        keyboardLayout = null;
        shareBitmap = null;}
    private int collectionStatus;
    private int chefUserId = 0;
    String directoryNumber = "";
    /**
     * Advances commentPage and loads the next page. finishLoadMore is called at once rather than
     * when the page arrives, so the spinner stops before the rows appear.
     */
    public class CommentLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
            commentPage++;
            getPresenter().loadComments(directoryNumber, commentPage);
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Receiver for WeChat share results, registered in registerBroadcast and unregistered in
     * onDestroy.
     */
    private MyBroad broadReceiver;

    /**
     * Listens for the app-wide "broad_wx" action, whose sender is outside this class, so WeChat
     * share outcomes reach this page.
     */
    private void registerBroadcast() {
        //注册广播接收者
        IntentFilter intentWxFilter = new IntentFilter();
        intentWxFilter.addAction("broad_wx");
        broadReceiver = new MyBroad();
        registerReceiver(broadReceiver, intentWxFilter);
    }

    /**
     * Current text of the create-menu dialog, kept up to date by watchMenuInput and cleared when
     * that dialog is dismissed.
     */
    String menuTitle = "";
    String menuDesc = "";

    /**
     * Handles "broad_wx" broadcasts. A share is recorded through afterShare only when
     * BaseActivity.isAfterShare names this screen, so broadcasts meant for other screens are
     * ignored.
     */
    public class MyBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            //根据发送广播时指定的action，区分是哪个广播发来的
            if (action.equals("broad_wx")) {
                //接受发送是否分享成功
                if(BaseActivity.isAfterShare.equals("ContentDetailActivity") ){
                    // Records the WeChat share with the same shareLogId that the QQ and Weibo
                    // callbacks use.
                    afterShare(shareLogId,"weixin");
                }
            }
        }
    }
    @butterknife.BindView(R.id.bottom_con)
    LinearLayout bottom_con;

    Dialog jubaoDialog;
    Dialog shareDialog;
    @butterknife.BindView(R.id.scroll_con)
    HorizontalScrollView scroll_con;

    @butterknife.BindView(R.id.recycler_best)
    RecyclerView recycler_best;
    private CookBookAdapter3 bestAdapter;
    @butterknife.BindView(R.id.recycler_liuyan)
    RecyclerView recycler_liuyan;

    /**
     * Advances pageNumber and loads the next page of the menu picker. Like the comment version, it
     * stops the spinner at once.
     */
    public class CollectionLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
            pageNumber++;
            loadCollectionBooks(pageNumber);
            refreshLayout.finishLoadMore();
        }
    }
    private CookCollectAdapter collectionAdapter;
    private RecyclerView collectionRecycler;
    /**
     * Page of the menu picker list. Load-more advances it, and both picker dismiss listeners put
     * it back to 1.
     */
    private int pageNumber=1;

    /**
     * Loads one page of the user's menus. While the picker is open with its list, the page is
     * appended, or an empty later page shows a toast and stops load-more. When the picker is not
     * open, the page builds and shows it. Code -1000 opens login, and other non-zero codes toast
     * the message.
     */
    private void loadCollectionBooks(final int page){
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getDirectoryMenuList(directoryNumber,page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        handleBody((ResponseBody) responseBody);
                    }

                    public void handleBody(ResponseBody t) {
                        try {
                            String result = t.string();
                            if (!TextUtils.isEmpty(result)) {
                                ContentDetailBean collectionBean =JSON.parseObject(result, ContentDetailBean.class);
                                if (collectionBean!=null&&collectionBean.getCode() == 0) {
                                    List<ContentDetailBean.CookBook> cookBooks = collectionBean.getData().getList();
                                    // All four must be set for an append. The picker's dismiss
                                    // listener clears the recycler and adapter, so the next load
                                    // after a dismiss rebuilds the picker.
                                    if(collectionRecycler!=null&&collectionAdapter!=null&&collectionDialog!=null&&collectionDialog.isShowing()){
                                        if(cookBooks!=null&&cookBooks.size()>0){
                                            collectionAdapter.addDataList(cookBooks);
                                        }else{
                                            // An empty first page is not an end-of-list; the
                                            // append branch shows nothing for it.
                                            if(page!=1){
                                                showCustomToast("没有更多数据啦~");
                                                if(dialogRefreshLayout!=null){
                                                    dialogRefreshLayout.finishLoadMore();
                                                }
                                            }
                                        }
                                    }else{
                                        // The opening path: the first page goes to
                                        // showCollectionDialog, even when it is empty, so the
                                        // empty state can show.
                                        showCollectionDialog(cookBooks);
                                    }
                                }else {
                                    if(collectionBean.getCode()==-1000){
                                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                        intent.putExtra("login", "finish");
                                        startActivity(intent);
                                    }else
                                    showCustomToast(collectionBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows the menu picker at five sixths of the screen height, for example 1920 → 320 × 5 = 1600
     * px. The dialog and its view are created once and reused.
     */
    private void showCollectionDialog(List<ContentDetailBean.CookBook> fansDataList) {
        // Only the first call creates the dialog. Later calls reuse it, so listeners set on it in
        // setupCollectionDialog replace earlier ones.
        if(collectionDialog==null){
            collectionDialog = new Dialog(this, R.style.BottomDialog);
        }
        // setContentView runs only when the view is first inflated, so the reused dialog keeps the
        // same content view.
        if(collectionDialogView ==null){
            collectionDialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_title_subtitle, null);
            collectionDialog.setContentView(collectionDialogView);
        }
        setupCollectionDialog(collectionDialogView,fansDataList,collectionDialog);
        if (collectionDialog!=null&&collectionDialogView!=null) {
            ViewGroup.LayoutParams layoutParams = collectionDialogView.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            // Integer division goes first: 1921 px gives 320 × 5 = 1600 px.
            layoutParams.height = screenHeight/ 6 * 5;
            collectionDialogView.setLayoutParams(layoutParams);
            collectionDialog.getWindow().setGravity(Gravity.BOTTOM);
            collectionDialog.setCanceledOnTouchOutside(true);
            collectionDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            collectionDialog.show();
            VdsAgent.showDialog(collectionDialog);
        }
    }
    private View collectionDialogView;
    private Dialog collectionDialog;
    private int screenWidth;
    private int screenHeight;
    private Dialog cartDialog;
    private int sizeSmall;
    private int sizeMedium;
    private int smallMargin;
    private ContentDetailBean.CookBook cookBook;

    /**
     * Configures the picker: the title, the close button, a "create new menu" button, and either
     * the list or the empty state. Dismissing resets paging, drops the list objects so the next
     * open rebuilds them, and reloads the collection status so the star reflects changes made in
     * the picker.
     */
    private void setupCollectionDialog(View view, final List<ContentDetailBean.CookBook> collectionLists, final Dialog collectionDialog) {
        view.findViewById(R.id.text).setVisibility(View.GONE);
        ((TextView)view.findViewById(R.id.title)).setText("选择菜单");
        ImageView icon_close = (ImageView)view.findViewById(R.id.icon_close);
        icon_close.setOnClickListener(new ShareDialogListenerOne(collectionDialog));
        view.findViewById(R.id.linear_con).setVisibility(View.VISIBLE);
        View btn = view.findViewById(R.id.btn_text_2_con);
        btn.setVisibility(View.VISIBLE);
        TextView create_collection_text = (TextView) view.findViewById(R.id.btn_text_2);
        create_collection_text.setText("创建新菜单");
        btn.setOnClickListener(new ShareDialogListenerTwo(this, collectionDialog));
        if(collectionLists!=null&&collectionLists.size()>0){
            showCollectionList(collectionLists,view);
        }else{
            showEmptyCollection();
        }
        // Each setup call replaces the previous dismiss listener, so only one status reload
        // follows each dismiss.
        collectionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                pageNumber = 1;
                collectionRecycler = null;
                collectionAdapter= null;
                dialogRefreshLayout = null;
                loadCollectStatus();
            }
        });
    }

    /**
     * Collects or uncollects this recipe into the given menu. Status 1 sets the selected star on
     * the tapped row with a "collected" toast, and status 2 sets the normal star with a "removed"
     * toast.
     */
    private void toggleCollect(ContentDetailBean.CookBook cookBook,final ImageView collect_img) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .collectDirectoryMenu(directoryNumber, ""+cookBook.getMenuId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        handleBody((ResponseBody) responseBody);
                    }

                    public void handleBody(ResponseBody t) {
                        try {
                            String result = t.string();
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                // data is read before the code. A response without data throws, is
                                // caught, and shows no toast even when it carries a message.
                                JSONObject _data = jsonObject.getJSONObject("data");
                                if (jsonObject.getInt("code") == 0) {
                                    int singleStatus = _data.getInt("collection");
                                    if(singleStatus==1){
                                        collect_img.setImageResource(R.mipmap.icon_star_sel);
                                        showCustomToast("已收藏");
                                    }else if(singleStatus==2){
                                        collect_img.setImageResource(R.mipmap.icon_collect_nor);
                                        showCustomToast( "取消收藏");
                                    }
                                } else {
                                    showCustomToast( jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Hides the picker's list and shows the empty state, using the view kept in
     * collectionDialogView.
     */
    private void showEmptyCollection() {
        View dialogView = collectionDialogView;
        dialogView.findViewById(R.id.ll_con).setVisibility(View.GONE);
        dialogView.findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
    }

    private com.scwang.smartrefresh.layout.api.RefreshLayout dialogRefreshLayout;

    /**
     * Sets up the picker's list with a vertical layout manager, load-more paging and a new adapter
     * in mode 1. Each row's collect tap calls toggleCollect.
     */
    private void showCollectionList(final List<ContentDetailBean.CookBook> collectionLists, View view) {
        view.findViewById(R.id.ll_con).setVisibility(View.VISIBLE);
        view.findViewById(R.id.ll_empty).setVisibility(View.GONE);
        collectionRecycler = (RecyclerView)view.findViewById(R.id.recycler);
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(getBaseContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        collectionRecycler.setLayoutManager(mLayoutManager);
        ViewGroup.LayoutParams layoutParams = collectionRecycler.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Four sixths of the screen minus ten paddingTiny. For example, 1920 px at density 3 gives
        // 1280 − 30 = 1250 px.
        layoutParams.height = screenHeight/ 6 * 4-(int) (paddingTiny*10);
        collectionRecycler.setLayoutParams(layoutParams);
        dialogRefreshLayout = (com.scwang.smartrefresh.layout.api.RefreshLayout) view.findViewById(R.id.refreshLayout);
        dialogRefreshLayout.setEnableRefresh(false);
        dialogRefreshLayout.setEnableLoadMore(true);
        CollectionLoadMoreListener loadMoreListener= new CollectionLoadMoreListener();
        dialogRefreshLayout.setOnLoadMoreListener(loadMoreListener);
        // A fresh adapter per setup. loadCollectionBooks then appends later pages to this adapter
        // while the dialog stays open.
        collectionAdapter = new CookCollectAdapter(getBaseContext());
        collectionAdapter.setListener(new CookCollectAdapter.CollectClickListener() {
            @Override
            public void onCollectClick(ContentDetailBean.CookBook cookBook, ImageView collect_img) {
                toggleCollect(cookBook,collect_img);
            }
        });
        collectionAdapter.setMode(1);
        collectionRecycler.setAdapter(collectionAdapter);
        collectionAdapter.addDataList(collectionLists);
    }

    /**
     * Opens the create-menu dialog at five sixths of the screen height. The dialog lives only in
     * this local variable, so dismissCookBookDialog and the cartDialog field do not touch it.
     */
    private void showCreateMenuDialog() {
        // Closed by its own close button, by a tap outside, or by createMenu after a successful
        // save.
        Dialog cartDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_title_subtitle, null);
        cartDialog.setContentView(contentView);
        setupCreateMenuDialog(contentView,cartDialog);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels/6*5;
        contentView.setLayoutParams(params);
        cartDialog.getWindow().setGravity(Gravity.BOTTOM);
        cartDialog.setCanceledOnTouchOutside(true);
        // 设置显示动画
        cartDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        cartDialog.show();
        VdsAgent.showDialog(cartDialog);
    }

    /**
     * Builds the form: a required title row and an optional description row, each with a watcher.
     * The submit button starts gray with no click handler, and watchMenuInput enables it once the
     * title has text. Dismissing clears both texts, resets paging and reloads the collection
     * status.
     */
    private void setupCreateMenuDialog(View view, final Dialog createMenuDialog) {
        view.findViewById(R.id.text).setVisibility(View.GONE);
        ((TextView)view.findViewById(R.id.title)).setText("创建新菜单");
        ImageView icon_close = (ImageView)view.findViewById(R.id.icon_close);
        icon_close.setOnClickListener(new ShareDialogListenerThree(createMenuDialog));
        view.findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btn_text_2_con).setVisibility(View.VISIBLE);
        View btn = view.findViewById(R.id.btn_text_2);
        btn.setBackground(getResources().getDrawable(R.drawable.shape_gray_solid_yuanjiao_ffcccccc));
        LinearLayout contentLayout = (LinearLayout)view.findViewById(R.id.cheap_car_con);
        contentLayout.setBackgroundColor(Color.WHITE);
        contentLayout.removeAllViews();
        // Exactly two rows: index 0 is the title, index 1 the description.
        for(int i=0;i<2;i++){
            View item_collection = LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_item_textview_eittext, null);
            TextView titleView = (TextView)item_collection.findViewById(R.id.title);
            EditText contentView = (EditText)item_collection.findViewById(R.id.edit);
            if(i==0){
                titleView.setText("菜单标题");
                // The top padding is smallMargin × 10 / 10, that is smallMargin, for the first row
                // and three times smallMargin for the second. At density 3 that is 30 px and 90
                // px.
                titleView.setPadding(0,smallMargin*10/10,smallMargin*15/10,0);
                contentView.setHint("必填，20字以内");
                watchMenuInput(contentView,btn, true, createMenuDialog);
            }else if(i==1){
                titleView.setText("菜单描述");
                titleView.setPadding(0,smallMargin*30/10,smallMargin*15/10,0);
                contentView.setHint("选填");
                watchMenuInput (contentView,btn,false, createMenuDialog);
            }
            contentLayout.addView(item_collection);
        }
        // The inner container gets the same five-sixths height as the dialog view.
        View shopcar_con =  view.findViewById(R.id.dialog_);
        ViewGroup.LayoutParams layoutParams = shopcar_con.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = screenHeight/6*5;
        shopcar_con.setLayoutParams(layoutParams);

        // Dismissal clears the form state even when nothing was saved, so the next form starts
        // empty.
        createMenuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                menuTitle = "";
                menuDesc="";
                pageNumber = 1;
                loadCollectStatus();
            }
        });
    }
    /**
     * Opens the create form first, then closes the picker, whose dismiss listener resets paging
     * and reloads the collection status.
     */
    final void onCreateMenuClicked(Dialog collectionDialog,View view) {
        showCreateMenuDialog();
        collectionDialog.dismiss();
    }
    /**
     * Closes the given dialog; the view argument is unused, matching the click-listener signature.
     */
    static final void dismissDialogInCreate(Dialog collectionDialog,View view) {
        collectionDialog.dismiss();
    }
    static final void dismissDialogInCollection(Dialog collectionDialog,View view) {
        collectionDialog.dismiss();
    }

    /**
     * Reloads whether this recipe is collected and updates the star and label. Status 1 shows the
     * collected look and 2 the uncollected look, matching bindContentDetail. Other codes toast the
     * message.
     */
    private void loadCollectStatus() {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getDirectoryMenuCollectionStatus(directoryNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        handleBody((ResponseBody) responseBody);
                    }

                    public void handleBody(ResponseBody t) {
                        try {
                            String result = t.string();
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject _data = jsonObject.getJSONObject("data");
                                if (jsonObject.getInt("code") == 0) {
                                    // The key here is "status", unlike the "collection" key that
                                    // toggleCollect reads.
                                    int singleStatus = _data.getInt("status");
                                    if(singleStatus==1){
                                        collect_img.setImageResource(R.mipmap.icon_star_red_kongxin);
                                        collectText.setText("已收藏");
                                        collectText.setTextColor(Color.parseColor("#FF77274F"));
                                        collectText.setPadding((int) (paddingTiny*2),0,0,0);
                                    }else if(singleStatus==2){
                                        collectText.setText("收藏");
                                        collectText.setTextColor(Color.parseColor("#FF8D8D8D"));
                                        collect_img.setImageResource(R.mipmap.icon_star_gray_kongxin);
                                        collectText.setPadding((int) (paddingTiny*5),0,0,0);
                                    }
                                } else {
                                    showCustomToast( jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * After each edit the trimmed text is stored in menuTitle or menuDesc, and the submit button
     * is re-evaluated. The button is active only while menuTitle is non-empty. For example, typing
     * only spaces in the title leaves it gray with no click handler.
     */
    private void watchMenuInput(EditText contentView, final View btn, final boolean isTitle,final Dialog createMenuDialog) {
        contentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str_content = s.toString().trim();
                if(isTitle){
                    menuTitle = str_content;
                }else{
                    menuDesc = str_content;
                }
                // Both fields re-evaluate the button, so editing the description does not disable
                // a button that an existing title already enabled.
                if(!TextUtils.isEmpty(menuTitle)){
                    btn.setBackground(getResources().getDrawable(R.drawable.shape_black_solid_yuanjiao));
                    btn.setOnClickListener(v -> submitMenu(createMenuDialog, v));
                }else{
                    btn.setOnClickListener(null);
                    btn.setBackground(getResources().getDrawable(R.drawable.shape_gray_solid_yuanjiao_ffcccccc));
                }
            }

            // Reads menuTitle and menuDesc at tap time, so the latest text is sent even if it
            // changed after the button was enabled.
            final void submitMenu(Dialog createMenuDialog,View view) {
                createMenu(menuTitle,menuDesc,createMenuDialog);
            }

        });
    }
    /**
     * Saves a new menu with the given title and description and adds this recipe to it. Code 0
     * closes the form, which triggers its dismiss cleanup, and shows a "collected" toast. Other
     * codes toast the server message, and network errors only print.
     */
    private void createMenu(String menuTitle, final String menuDesc,final Dialog createMenuDialog) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .saveDirectoryMenu(menuTitle, menuDesc, directoryNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        handleBody((ResponseBody) responseBody);
                    }

                    public void handleBody(ResponseBody t) {
                        try {
                            String result = t.string();
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("code") == 0) {
                                    // The checks keep a form already closed by the user from being
                                    // dismissed again.
                                    if(createMenuDialog!=null&&createMenuDialog.isShowing()){
                                        createMenuDialog.dismiss();
                                    }
                                    showCustomToast( "收藏成功");
                                } else {
                                    showCustomToast( jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
