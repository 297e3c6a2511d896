/*
 * Shows a swipeable full-screen set of images for one cook book item, with a page counter, a like
 * toggle and a comments panel that slides up from the bottom. The images and the item come from
 * the intent's bundle; an upload mode hides the bottom bar and lets the user delete images,
 * announcing each change through EventBus. Server calls run on an io thread and are handled on the
 * main thread. The panel is built from the first comment response, and loadComments,
 * updateCommentList and animatePanel coordinate through firstLoad, isPanelCollapsed,
 * refreshingComments and commentPage, while inputMode routes keyboard text to a comment, reply or
 * report.
 */
package com.garnetro.bt.tab.mine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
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

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.ContentDetailActivity;
import com.garnetro.bt.tab.home.ImagePagerAdapter;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.home.bean.DetailCommenListBean;
import com.garnetro.bt.tab.home.bean.ForEach;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 图片预览
 */

public class ImgPreviewActivity extends BaseActivity implements ChatKeyboardLayout.OnChatKeyBoardListener {

    @BindView(R.id.viewpager)
    ViewPager viewPager;//viewpager
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.btn_delete)
    ImageView btn_delete;

    /**
     * Images paged by the viewer; deleteCurrentImage removes entries from this list and then hands
     * it to the adapter again.
     */
    private ArrayList<ForEach> imageUrls;
    /**
     * Zero-based index of the page on screen, kept in step by onPageSelected; deleteCurrentImage
     * removes the entry at this index.
     */
    private int currentPosition = 0;
    private ImagePagerAdapter imagePagerAdapter;
    /**
     * Item whose counts, like status and detail link this screen shows; null when the bundle has
     * no "bean", and then liking and opening the detail send and start nothing.
     */
    private ContentDetailBean.CookBook cookBook;
    @BindView(R.id.rl_con_animation)
    RelativeLayout rl_con_animation;

    @BindView(R.id.btn_detail)
    TextView btn_detail;
    @BindView(R.id.zan_count)
    TextView zan_count;
    @BindView(R.id.message_count)
    TextView message_count;
    @BindView(R.id.btn_zan)
    ImageView btn_zan;

    /**
     * Total from the latest comment list response, shown in the badge and the panel title and
     * raised by one per successful new comment; commentCount only holds the item's starting value.
     */
    private int commentTotal;
    /**
     * Like count of the item, seeded from cookBook and moved by one per toggleSupport response.
     */
    private int supportCount;
    private int commentCount;
    /**
     * Item key sent with every comment list and new-comment request; stays null when there is no
     * cookBook.
     */
    private String produceNumber;

    /**
     * Inflated once, on the first comment response, and added into rl_con_animation; cardContainer
     * below is its inner box, which is handed to the chat keyboard layout.
     */
    private View panelView;
    private LinearLayout cardContainer;
    @BindView(R.id.kv_bar)
    ChatKeyboardLayout keyboardLayout;
    private TextView titleView;
    private com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    private RecyclerView commentRecycler;
    /**
     * True while a fresh page-one load started from the message icon is in flight; tells
     * updateCommentList to open the panel and drop old rows instead of just appending.
     */
    private boolean refreshingComments;
    /**
     * Page last requested; the load-more listener raises it, a failed request lowers it again, and
     * a reset in animatePanel sets it back to 1.
     */
    private int commentPage;
    private TodaySupportAdapter<DetailCommenListBean.Comment> commentAdapter;
    private List<DetailCommenListBean.Comment> comments;
    private int onePixelDp;
    /**
     * Set in onCreate; the expanded container takes this height at the end of the opening
     * animation.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Three quarters of the display height, used for the panel box and as the off-screen
     * translation of the collapsed container.
     */
    private int panelHeight;
    /**
     * When true, a successful reply is not put at the top of the list; onCommentEdit sets it
     * false.
     */
    private boolean skipAppendComment;
    /**
     * 1 sends keyboard text as a new comment, 2 as a reply to the comment at commentPosition, 3 as
     * a typed report reason; comment, reply and typed-report handling and the back key set it back
     * to 1.
     */
    private int inputMode = 1;
    /**
     * Adapter position from the last reply or action callback; this is the value passed as the id
     * to the reply, report and delete requests.
     */
    private int commentPosition;
    /**
     * Comment object removed from the adapter list when a delete succeeds.
     */
    private DetailCommenListBean.Comment selectedComment;
    private Dialog optionsDialog;
    private User currentUser;
    /**
     * Author id of the picked comment; compared with the signed-in user to offer delete or report.
     */
    private int commentUserId;
    Dialog reportDialog;
    /**
     * Cleared by the first comment response, which builds the panel.
     */
    private boolean firstLoad;
    /**
     * Starts true; animatePanel flips it at the start of each closing or opening animation.
     */
    private boolean isPanelCollapsed;
    @BindView(R.id.bottom_con)
    RelativeLayout bottom_con;
    @BindView(R.id.toolbar_con)
    RelativeLayout toolbar_con;

    /**
     * Registers for EventBus, reads the bundle, fills the counters and the pager, picks the mode
     * and sets the panel defaults. Without the "bundle" extra only the layout, bindings, status
     * bar, pixel size, screen height and EventBus registration happen: the pager gets no adapter
     * and the keyboard listener is never attached.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_preview);
        ButterKnife.bind(this);
        com.gyf.barlibrary.ImmersionBar.with(this).init();
        // EventBus throws when the same subscriber registers twice, hence the check; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {//注册
            EventBus.getDefault().register(this);
        }
        onePixelDp = (int) CommonUtils.dpToPixel(1.0f, this);
        screenHeight = CommonUtils.getScreenHeight(this);

        // The bundle carries "urlList" and "bean"; the start page comes separately as the intent's
        // "mPosition" extra, default 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            imageUrls = (ArrayList<ForEach>) bundle.getSerializable("urlList");
            cookBook = (ContentDetailBean.CookBook) bundle.getSerializable("bean");
            if (cookBook != null) {
                supportCount = cookBook.getProduceSupportCount();
                zan_count.setText("" + supportCount);

                commentCount = cookBook.getCommentCount();
                message_count.setText("" + commentCount);

                produceNumber = cookBook.getProduceNumber();

                // Status 1 and 2 pick between the two white like icons; any other value keeps the
                // layout's own image.
                int status = cookBook.getSupportStatus();
                if (status == 1) {
                    btn_zan.setImageResource(R.mipmap.icon_zan_white);
                } else if (status == 2) {
                    btn_zan.setImageResource(R.mipmap.icon_zan_white_kongxin);
                }
            }
            imagePagerAdapter = new ImagePagerAdapter(imageUrls, this);
            imagePagerAdapter.setImageMode(1);
            imagePagerAdapter.setInfinite(false);
            viewPager.setAdapter(imagePagerAdapter);

            int mPosotion = getIntent().getIntExtra("mPosition", 0);
            viewPager.setCurrentItem(mPosotion);
            currentPosition = mPosotion;
            // The counter is one-based: start position 0 in a list of 5 shows "1/5", and
            // onPageSelected keeps the same format.
            text_name.setText((mPosotion + 1) + "/" + imageUrls.size());

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;
                    text_name.setText((position + 1) + "/" + imageUrls.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Only the exact value "ImgUpToServiceActivity" selects upload mode: bottom bar gone,
            // black toolbar, delete button left visible. Any other value, or none, gives the
            // viewing mode with like and comment controls and no delete button.
            String forWhich = getIntent().getStringExtra("forWhich");
            if (!TextUtils.isEmpty(forWhich) && forWhich.equals("ImgUpToServiceActivity")) {
                bottom_con.setVisibility(View.GONE);
                toolbar_con.setBackgroundColor(Color.BLACK);
            } else {
                btn_delete.setVisibility(View.GONE);
                bottom_con.setVisibility(View.VISIBLE);
                toolbar_con.setBackgroundColor(Color.TRANSPARENT);
                icon_back.setImageResource(R.mipmap.icon_back_heidi);
            }

            // Panel defaults: no refresh running, page 1, plain comment mode, firstLoad so the
            // next list response builds the panel, and collapsed.
            refreshingComments = false;
            commentPage = 1;
            inputMode = 1;
            firstLoad = true;
            isPanelCollapsed = true;

            // The division happens before the multiply, so a 1920 pixel display gives 1920 / 4 * 3
            // = 480 * 3 = 1440, and 1923 also gives 480 * 3 = 1440.
            panelHeight = getResources().getDisplayMetrics().heightPixels / 4 * 3;
            screenWidth = CommonUtils.getScreenWidth(this);

            keyboardLayout.setOnChatKeyBoardListener(this);
            // Posted so it runs from the message queue after onCreate returns; the input bar
            // starts hidden and is shown again when the panel opens.
            keyboardLayout.post(new Runnable() {
                @Override
                public void run() {
                    keyboardLayout.inputBar.setVisibility(View.GONE);
                    keyboardLayout.hideKeyboard();
                }
            });
        }

    }

    @OnClick({R.id.btn_detail, R.id.rl_icon_message, R.id.rl_btn_zan, R.id.icon_back, R.id.btn_delete})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.btn_detail:
                openDetail();
                break;
            case R.id.rl_icon_message:
                // Page one with refreshingComments set makes the response open the panel, or open
                // it with the input ready when there are no comments, instead of only appending.
                refreshingComments = true;
                loadComments(1, produceNumber);
                break;
            case R.id.rl_btn_zan:
                toggleSupport();
                break;
            case R.id.btn_delete:
                confirmDelete();
                break;
        }
    }

    @Override
    public void onInputTextChanged(String content) {

    }

    @Override
    public void onUserDefEmoticonClicked(String cmtStr, String list) {
    }

    @Override
    public void onSendButtonClicked(String content) {
        // checkInput comes from the base activity; an empty result shows the empty-input toast and
        // sends nothing.
        String msg = checkInput(content);
        if (CommonUtils.isNull(msg)) {
            showCustomToast("输入不能为空");
        } else {
            // Mode 3 passes content as typed to reportComment, while modes 1 and 2 send the
            // checked msg.
            if (inputMode == 1) { //直接评论
                postComment(produceNumber, msg);
            } else if (inputMode == 2) { //回复某一条评论
                postReply(commentPosition, msg);
            } else if (inputMode == 3) { //举报
                reportComment(commentPosition, content);
            }
        }
    }

    @Override
    public void onKeyboardHeightChanged(int layoutId) {
    }

    /**
     * Load-more handler for the panel's refresh layout, whose pull-to-refresh is switched off.
     */
    public class CommentLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
            // The page is raised before it is requested, and finishLoadMore is called straight
            // away rather than when the response arrives.
            commentPage++;
            loadComments(commentPage, produceNumber);
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Fetches one page of comments for produceNumber. The response is parsed on the main thread.
     * Every failure, whether a bad body, a null bean or a missing data block, is only printed and
     * leaves the UI as it was. A failed request gives its page back, so load-more asks for it again.
     */
    private void loadComments(int page, String produceNumber) {
        CommonUtils.getRetrofit().create(HomeApi.class).getCommentList(page, produceNumber, 4)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onNext(final ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
                // A failed page 3 sets commentPage to 2, so the next load-more raises it to 3
                // again; a failed page 1 leaves the counter as it is.
                if (page > 1) commentPage = page - 1;
            }

            public void handleResponse(ResponseBody response) {
                try {
                    // Reads the whole body as text; an empty body skips all handling.
                    String responseStr = response.string();
                    if (!TextUtils.isEmpty(responseStr)) {
                        try {
                            Gson gson = new Gson();
                            DetailCommenListBean bean = gson.fromJson(responseStr, DetailCommenListBean.class);
                            if (bean.getCode() == 0) {
                                try {
                                    List<DetailCommenListBean.Comment> commentList = bean.getData().getList();
                                    // A null list leaves the counts and the panel untouched; an
                                    // empty list still goes through updateCommentList, which
                                    // handles the no-comments cases.
                                    if (commentList != null) {
                                        commentTotal = bean.getData().getTotal();
                                        message_count.setText("" + commentTotal);

                                        // updateCommentList creates commentAdapter on its first
                                        // call, so the adapter is read only after it.
                                        updateCommentList(commentList);
                                        comments = commentAdapter.getComments();

                                        List<DetailCommenListBean.Comment> subCommentList = new ArrayList<>();
                                        if (commentList != null && commentList.size() >= 3) {
                                            subCommentList = commentList.subList(0, 3);
                                        }
                                        if (!refreshingComments) {

                                        }
                                        // Cleared here as well as in updateCommentList and the
                                        // reset in animatePanel, so a finished load does not leave
                                        // the flag set for the next load-more page.
                                        refreshingComments = false;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the panel on the first call, then routes the page: a non-empty page opens a collapsed
     * panel on refresh and is appended while the panel is expanded; an empty first page on refresh
     * opens the panel with the input ready; an empty later page ends load-more.
     */
    private void updateCommentList(List<DetailCommenListBean.Comment> commentList) {
        if (firstLoad) {
            firstLoad = false;
            commentPage = 1;
            // The panel is created once; later calls reuse panelView, refreshLayout, titleView and
            // commentAdapter.
            panelView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_title_subtitle, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, panelHeight);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            panelView.setLayoutParams(layoutParams);

            cardContainer = (LinearLayout) panelView.findViewById(R.id.dialog_);
            keyboardLayout.setCardCon(cardContainer, isPanelCollapsed, panelHeight, "tag");
            ViewGroup.LayoutParams lp = cardContainer.getLayoutParams();
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.height = panelHeight;
            cardContainer.setLayoutParams(lp);

            rl_con_animation.setVisibility(View.VISIBLE);
            rl_con_animation.addView(panelView);

            // A zero-length close from 0 to panelHeight parks the new panel off screen at once and
            // marks it collapsed; passing false leaves refreshingComments set, so the code below
            // can still open it on this same response.
            animatePanel(0, panelHeight, 0, false);

            ImageView closeButton = ((ImageView) panelView.findViewById(R.id.icon_close));
            closeButton.setOnClickListener(new ImgPreviewShowPanelListener(this));//关闭

            refreshLayout = ((com.scwang.smartrefresh.layout.api.RefreshLayout) panelView.findViewById(R.id.refreshLayout));
            // Pull-to-refresh is off; this list only grows by load-more pages.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setOnLoadMoreListener(new ImgPreviewActivity.CommentLoadMoreListener());

            panelView.findViewById(R.id.text).setVisibility(View.GONE);
            panelView.findViewById(R.id.linear_con).setVisibility(View.VISIBLE);

            titleView = ((TextView) panelView.findViewById(R.id.title));
            titleView.setGravity(Gravity.LEFT);
            titleView.setTextSize(18.0f);
            titleView.setPadding(0, 0, 0, 0);
            titleView.setText("全部" + commentTotal + "条留言");
            titleView.setTextColor(Color.parseColor("#FF272B2C"));
            titleView.getPaint().setFakeBoldText(true);

            commentRecycler = (RecyclerView) panelView.findViewById(R.id.recycler);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            commentRecycler.setLayoutManager(mLayoutManager);
            // The adapter starts with no items; each page reaches it through appendItems.
            commentAdapter = new TodaySupportAdapter<>(getBaseContext(), null, 21);
            commentAdapter.setCommentListener(new TodaySupportAdapter.CommentListener() {
                // Switches to reply mode with an "@name" hint; the reply input is shown when the
                // panel is expanded or the keyboard layout is hidden.
                @Override
                public void onCommentEdit(int position, int userId, String username) {
                    commentPosition = position;
                    commentUserId = userId;
                    inputMode = 2;
                    skipAppendComment = false;

                    keyboardLayout.getInputEditText().setHint("@" + username);

                    if (!isPanelCollapsed || !keyboardLayout.isLayoutVisible()) {
                        keyboardLayout.showLayout();
                    }
                }

                @Override
                public void onCommentLikeClick(int position, TextView likes_count, ImageView likes_icon, DetailCommenListBean.Comment comment) {
                    likeComment(comment, likes_count, likes_icon);
                }

                // Keeps the comment, its position and its author for the options dialog and the
                // delete or report that follows.
                @Override
                public void onCommentAction(int position, int userId, DetailCommenListBean.Comment comment) {
                    selectedComment = comment;
                    commentPosition = position;
                    commentUserId = userId;

                    showCommentOptions();//底部弹出（删除、举报等）
                }
            });
            commentRecycler.setAdapter(commentAdapter);
        }
        if (commentAdapter != null) {
            if (commentList != null && commentList.size() > 0) {
                // A refresh on a collapsed panel slides it from panelHeight to 0 in 300 ms; its
                // start callback, with the reset on, empties the adapter list, sets commentPage to
                // 1, clears refreshingComments and marks the panel expanded.
                if (!firstLoad && isPanelCollapsed && refreshingComments) {
                    animatePanel(panelHeight, 0, 300, true);
                }
                // Rows are appended only while the panel counts as expanded, a flag set in the
                // opening animation's start callback; a refresh first empties the list so page one
                // replaces old rows, while a load-more page of 10 after 20 shown gives 30 rows.
                if (!firstLoad && !isPanelCollapsed) {
                    if (refreshingComments) {
                        refreshingComments = false;
                        commentAdapter.getComments().clear();
                    }
                    commentAdapter.appendItems(commentList);
                    commentAdapter.notifyDataSetChanged();
                }
            } else {
                // An empty page one means the item has no comments; only a refresh reacts,
                // clearing rows, opening the panel and showing the input with its hint.
                if (commentPage == 1) {
                    if (commentList != null && commentList.size() == 0) {
                        if (refreshingComments) {
                            List<DetailCommenListBean.Comment> comments = commentAdapter.getComments();
                            if (comments != null) {
                                comments.clear();
                                commentAdapter.replaceItems(comments);
                            }
                            titleView.setText("全部" + commentTotal + "条留言");
                            animatePanel(panelHeight, 0, 300, true);

                            keyboardLayout.setStartLayout();

                            keyboardLayout.showLayout();
                            keyboardLayout.getInputEditText().setHint("写下你想说的吧~");
                        }
                    }
                } else {
                    // An empty later page ends paging: the no-more-data toast shows and load-more
                    // stays switched off after that.
                    if (commentList.size() == 0) {
                        Toast toast = Toast.makeText(getBaseContext(), "没有更多数据啦~", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);

                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        }
    }

    /**
     * Runs a 300 ms close from 0 down to panelHeight with the reset on, so the adapter list is
     * emptied and commentPage set to 1 for the next opening.
     */
    final void onShowPanelClick(View view) {
        animatePanel(0, panelHeight, 300, true);
    }

    /**
     * Toggles a like on one comment and updates the row views handed over by the adapter callback,
     * without redrawing the list.
     */
    private void likeComment(final DetailCommenListBean.Comment comment, final TextView likes_count, final ImageView likes_icon) {
        CommonUtils.getRetrofit().create(HomeApi.class).supportComment(comment.getId())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            public void handleResponse(ResponseBody response) {
                try {
                    String responseStr = response.string();
                    JSONObject json = new JSONObject(responseStr);
                    int code = json.getInt("code");
                    if (code == 0) {
                        // The comment's like count lives in its produceSupportCount field; the
                        // server's "support" value tells which way the toggle went.
                        int supportCount = comment.getProduceSupportCount();
                        int support = json.getJSONObject("data").getInt("support");

                        if (likes_count != null) {
                            // A count of 4 with support 1 becomes 5 with the red icon; a count of
                            // 1 with support 2 becomes 0, and the zero check below blanks the
                            // label.
                            if (support == 1) {
                                supportCount++;
                                likes_count.setText(supportCount + "");
                                likes_icon.setImageResource(R.mipmap.icon_zan_red);
                                likes_count.setTextColor(Color.parseColor("#FF77274F"));
                            } else if (support == 2) {
                                // At zero, support 2 changes nothing, so the count does not go
                                // below zero.
                                if (supportCount > 0) {
                                    supportCount--;
                                    likes_count.setText(supportCount + "");
                                    likes_icon.setImageResource(R.mipmap.icon_zan_gray);
                                    likes_count.setTextColor(Color.parseColor("#FF8D8D8D"));
                                }
                            }
                            comment.setProduceSupportCount(supportCount);
                            // A zero count shows as empty text rather than "0".
                            if (supportCount == 0) {
                                likes_count.setText("");
                            }
                        }
                    } else if (code == -1000) {
                        Intent loginIntent = new Intent(getBaseContext(), LoginActivity.class);
                        loginIntent.putExtra("login", "finish");
                        startActivity(loginIntent);
                    } else {
                        String msg = json.getString("msg");
                        if (!CommonUtils.isNull(msg)) {
                            showCustomToast(msg);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * A new dialog is built per call and kept in optionsDialog for dismissOptions; with no
     * signed-in user the login screen opens and no dialog is shown.
     */
    public void showCommentOptions() {
        optionsDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.content_detail_talk_dialog, null);
        TextView deleteView = (TextView) contentView.findViewById(R.id.huifu);
        TextView reportView = (TextView) contentView.findViewById(R.id.jubao);
        currentUser = App.getInstance().getCurrentUser();
        if (currentUser == null) {
            Intent login = new Intent(this, LoginActivity.class);
            login.putExtra("login", "finish");
            startActivity(login);
        } else {
            // The comment's author sees only delete, shown on the first option view; everyone else
            // sees only report.
            if (currentUser.getData().getUser().getId() == commentUserId) {
                deleteView.setText("删除");
                deleteView.setOnClickListener(new ImgPreviewDeleteListener(this));
                reportView.setVisibility(View.GONE);
            } else {
                deleteView.setVisibility(View.GONE);
                reportView.setOnClickListener(new ImgPreviewReportListener(this));
            }
            ((TextView) contentView.findViewById(R.id.cancle)).setOnClickListener(new ImgPreviewCancelListener(this));
            optionsDialog.setContentView(contentView);
            // The layout params exist once setContentView has run; the dialog spans the full
            // display width at the bottom with the bottom-sheet animation.
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            optionsDialog.setCancelable(true);
            optionsDialog.setCanceledOnTouchOutside(true);
            optionsDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            optionsDialog.getWindow().setGravity(Gravity.BOTTOM);
            optionsDialog.show();
            VdsAgent.showDialog(optionsDialog);
        }

    }

    /**
     * Deletes with commentPosition as the id; deleteComment closes the options dialog after a
     * non-empty response.
     */
    final void onDeleteClick(View view) {
        deleteComment(commentPosition);
    }

    /**
     * Opens the report dialog first, then closes the options dialog.
     */
    final void onReportClick(View view) {
        showReportDialog();
        dismissOptions();
    }

    final void onCancelClick(View view) {
        dismissOptions();
    }

    /**
     * A preset reason reports the picked comment with its label; "other" lets the reason be typed
     * (input mode 3), as on the other comment screens.
     */
    public void showReportDialog() {
        reportDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.content_detail_talk_jubao, null);
        // Each of the five preset reasons sends its own label text as the reason and closes the
        // dialog at once, without waiting for the server.
        for (int id : new int[]{R.id.duanzi, R.id.eyi, R.id.yingxiao, R.id.yinhui, R.id.zhengzhi}) {
            contentView.findViewById(id).setOnClickListener(v -> {
                reportComment(commentPosition, ((TextView) v).getText().toString());
                reportDialog.dismiss();
            });
        }
        // "Other" switches the keyboard to its own layout, sets mode 3 and shows the keyboard, so
        // the next send goes to reportComment with the typed text.
        contentView.findViewById(R.id.qita).setOnClickListener(v -> {
            keyboardLayout.setSelfLayout();
            inputMode = 3;
            keyboardLayout.showLayoutAndKeyboard();
            reportDialog.dismiss();
        });
        reportDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        reportDialog.setCancelable(true);
        reportDialog.setCanceledOnTouchOutside(true);
        reportDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        reportDialog.getWindow().setGravity(Gravity.BOTTOM);
        reportDialog.show();
        VdsAgent.showDialog(reportDialog);
    }

    /**
     * The null check covers calls made before any options dialog exists.
     */
    public void dismissOptions() {
        if (optionsDialog != null) {
            if (optionsDialog.isShowing()) {
                optionsDialog.dismiss();
            }
        }
    }


    /**
     * Moves rl_con_animation's translationY from startY to endY over duration ms. A start below
     * the end, 0 to panelHeight, is a close; a start above it, panelHeight to 0, is an open; equal
     * values change neither flag. With loadComments true the start callback also resets paging and
     * empties the adapter list.
     */
    private void animatePanel(int startY, int endY, int duration, final boolean loadComments) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(rl_con_animation, "translationY", new float[]{startY, endY});
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);

                // Closing marks the panel collapsed before it moves, hides a popped keyboard and
                // shrinks the container to wrap content with a transparent background.
                if (startY < endY) { //close
                    isPanelCollapsed = true;

                    if (keyboardLayout != null) {
                        if (keyboardLayout.isKeyboardPopped()) {
                            keyboardLayout.hideKeyboard();
                        }
                    }

                    ViewGroup.LayoutParams layoutParams = rl_con_animation.getLayoutParams();
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    rl_con_animation.setBackgroundColor(getResources().getColor(R.color.transparent));
                    rl_con_animation.setLayoutParams(layoutParams);
                } else {
                    // Opening marks the panel expanded, resets the keyboard layout and hint, and
                    // 300 ms later shows the input bar and pops the keyboard.
                    if (startY > endY) {//open
                        isPanelCollapsed = false;

                        keyboardLayout.setStartLayout();

                        keyboardLayout.getInputEditText().setHint("写下你想说的吧~");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                keyboardLayout.inputBar.setVisibility(View.VISIBLE);
                                keyboardLayout.popKeyboard();
                            }
                        }, 300);
                    }
                }
                // The reset runs in the start callback, so commentPage is 1 and the rows are gone
                // by the time the animation begins, not when it ends.
                if (loadComments) {
                    commentPage = 1;
                    refreshingComments = false;
                    if (commentAdapter != null) {
                        if (commentAdapter.getComments() != null) {
                            commentAdapter.getComments().clear();
                        }
                    }
                }
            }

            // At the end the container spans screenWidth; an expanded panel also takes
            // screenHeight and the #A6000000 backdrop, black at alpha 0xA6 = 166 of 255, about 65
            // percent. A collapsed one keeps the wrap-content height set at the start.
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                try {
                    ViewGroup.LayoutParams layoutParams = rl_con_animation.getLayoutParams();
                    layoutParams.width = screenWidth;
                    if (!isPanelCollapsed) {
                        layoutParams.height = screenHeight;
                        rl_con_animation.setBackgroundColor(Color.parseColor("#A6000000"));
                    }
                    rl_con_animation.setLayoutParams(layoutParams);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        animator.start();
    }

    /**
     * Asks through the base activity's showDialog; only the confirm button deletes, and cancel
     * just records the click with the GrowingIO agent.
     */
    private void confirmDelete() {
        showDialog("确定删除吗？", "删除", new DialogInterface.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(DialogInterface dialog, int id) {
                VdsAgent.onClick(this, dialog, id);
                deleteCurrentImage();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(DialogInterface dialog, int id) {
                VdsAgent.onClick(this, dialog, id);
            }
        });
    }

    /**
     * Sends on the SNS Retrofit client, not the one used for comments; with no cookBook nothing is
     * sent.
     */
    private void toggleSupport() {
        if (cookBook != null) {
            String produceNumber = cookBook.getProduceNumber();
            CommonUtils.getSnsRetrofit().create(HomeApi.class).supportProduce(produceNumber)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
                @Override
                public void onNext(final ResponseBody responseBody) {
                    handleResponse(responseBody);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    System.out.println("sss");
                }

                public void handleResponse(ResponseBody responseBody) {
                    try {
                        String responseStr = responseBody.string();
                        if (!TextUtils.isEmpty(responseStr)) {
                            JSONObject json = new JSONObject(responseStr);
                            int code = json.getInt("code");
                            if (code == 0) {
                                JSONObject data = json.getJSONObject("data");
                                // A count of 7 with status 1 becomes 8 with the filled icon, and
                                // with status 2 becomes 6; any other status only stores the status
                                // on cookBook.
                                int status = data.getInt("supportStatus");
                                if (status == 1) {
                                    supportCount++;
                                    cookBook.setProduceSupportCount(supportCount);
                                    btn_zan.setImageResource(R.mipmap.icon_zan_white);
                                } else if (status == 2) {
                                    supportCount--;
                                    btn_zan.setImageResource(R.mipmap.icon_zan_white_kongxin);
                                    cookBook.setProduceSupportCount(supportCount);
                                }
                                cookBook.setSupportStatus(status);

                                // The updated item goes out as a "cook_detail_zan" MessageEvent
                                // carrying the whole cookBook as fastjson text for any subscriber.
                                com.yalantis.ucrop.MessageEvent event = new com.yalantis.ucrop.MessageEvent("cook_detail_zan");
                                String cookBookStr = com.alibaba.fastjson.JSONObject.toJSONString(cookBook);
                                event.setMessage(cookBookStr);
                                EventBus.getDefault().post(event);

                                zan_count.setText("" + supportCount);
                            } else {
                                Toast toast = Toast.makeText(getBaseContext(), json.getString("msg"), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * directoryType picks the target: 1 opens content detail with "directoryNumber", 2 opens video
     * detail with the same value under "chiefNumber", 3 opens article detail with
     * "directoryNumber"; other types, or no cookBook, start nothing.
     */
    private void openDetail() {
        if (cookBook != null) {
            int type = cookBook.getDirectoryType();
            String chiefNumber = cookBook.getDirectoryNumber();
            Intent topIntent = null;
            if (type == 1) {
                topIntent = new Intent();
                topIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                topIntent.setClass(getBaseContext(), ContentDetailActivity.class);
                topIntent.putExtra("directoryNumber", chiefNumber);
            } else if (type == 2) {
                topIntent = new Intent();
                topIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                topIntent.setClass(getBaseContext(), VideoDetailActivity.class);
                topIntent.putExtra("chiefNumber", chiefNumber);
            } else if (type == 3) {
                topIntent = new Intent();
                topIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                topIntent.setClass(getBaseContext(), ArticalDetailActivity.class);
                topIntent.putExtra("directoryNumber", chiefNumber);
            }
            if (topIntent != null) {
                startActivity(topIntent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubs(com.yalantis.ucrop.MessageEvent msg) {

    }

    /**
     * Pairs with the registration in onCreate.
     */
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes the image at currentPosition and posts an "img_up_del_img" event. When the last
     * image goes, the event carries no URLs and the screen closes; otherwise it carries the
     * remaining icon URLs in order and the counter and pager are refreshed.
     */
    private void deleteCurrentImage() {
        if (imageUrls != null) {
            if (imageUrls.size() > 0) {
                imageUrls.remove(currentPosition);
                if (imageUrls.size() == 0) {
                    com.yalantis.ucrop.MessageEvent event = new com.yalantis.ucrop.MessageEvent("img_up_del_img");
                    EventBus.getDefault().post(event);
                    finish();
                } else {
                    // With 3 images and page 0 deleted, two URLs are posted and the counter reads
                    // "1/2".
                    List<String> urlList = new ArrayList<>();
                    for (int i = 0; i < imageUrls.size(); i++) {
                        urlList.add(imageUrls.get(i).getIcon());
                    }

                    com.yalantis.ucrop.MessageEvent event = new com.yalantis.ucrop.MessageEvent("img_up_del_img");
                    event.setUrls(urlList);
                    EventBus.getDefault().post(event);

                    text_name.setText(currentPosition + 1 + "/" + imageUrls.size());
                    imagePagerAdapter.setItems(imageUrls);
                }
            }
        }
    }

    /**
     * The commentId parameter receives commentPosition from onDeleteClick.
     */
    private void deleteComment(final int commentId) {
        CommonUtils.getRetrofit().create(HomeApi.class).deleteComment(commentId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onNext(final ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            public void handleResponse(ResponseBody response) {
                try {
                    String responseStr = response.string();
                    if (!TextUtils.isEmpty(responseStr)) {
                        try {
                            JSONObject json = new JSONObject(responseStr);
                            int code = json.getInt("code");
                            if (code == 0) {
                                // Removes the stored comment object from the adapter list;
                                // commentTotal, the badge and the title stay unchanged.
                                commentAdapter.getComments().remove(selectedComment);
                                commentAdapter.notifyDataSetChanged();
                            } else if (code == -1000) {
                                Intent loginIntent = new Intent(getBaseContext(), LoginActivity.class);
                                loginIntent.putExtra("login", "finish");
                                startActivity(loginIntent);
                            } else {
                                String msg = json.getString("msg");
                                if (!CommonUtils.isNull(msg)) {
                                    showCustomToast(msg);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        } finally {
                            dismissOptions();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    /**
     * On success raises commentTotal by one, returns to comment mode, clears and hides the input
     * and puts the new comment at the top, scrolling there after 500 ms; a failed request shows
     * the network string resource.
     */
    private void postComment(String produceNumber, String content) {
        CommonUtils.getRetrofit().create(HomeApi.class).saveComment(produceNumber, content, 4)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onNext(final ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showCustomToast(getResources().getString(R.string.meiwang));
            }

            public void handleResponse(ResponseBody response) {
                try {
                    String responseStr = response.string();
                    if (!TextUtils.isEmpty(responseStr)) {
                        try {
                            Gson gson = new Gson();
                            DetailCommenListBean bean = gson.fromJson(responseStr, DetailCommenListBean.class);
                            if (bean != null && bean.getCode() == 0) {
                                // A total of 12 becomes 13 in both the panel title and the badge.
                                commentTotal = commentTotal + 1;
                                titleView.setText("全部" + commentTotal + "条留言");
                                message_count.setText(commentTotal + "");

                                inputMode = 1;
                                keyboardLayout.clearInputContent();
                                keyboardLayout.hideLayout();

                                // Without a comment in the response the total still rises, but no
                                // row is added.
                                if (bean.getData().getComment() != null) {
                                    commentAdapter.getComments().add(0, bean.getData().getComment());
                                    commentAdapter.notifyDataSetChanged();

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            commentRecycler.scrollToPosition(0);
                                        }
                                    }, 500);
                                }
                            } else if (bean != null && bean.getCode() == -1000) {
                                Intent loginIntent = new Intent(getBaseContext(), LoginActivity.class);
                                loginIntent.putExtra("login", "finish");
                                startActivity(loginIntent);
                            } else {
                                showCustomToast(bean.getMsg());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the reply for the comment at commentPosition; success also schedules
     * adjustPanelLayout.
     */
    private void postReply(int commentId, String content) {
        CommonUtils.getRetrofit().create(HomeApi.class).replyComment(commentId, content).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onNext(final ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showCustomToast(getResources().getString(R.string.meiwang));
            }

            public void handleResponse(ResponseBody response) {
                try {
                    String responseStr = response.string();
                    Gson gson = new Gson();
                    DetailCommenListBean bean = gson.fromJson(responseStr, DetailCommenListBean.class);
                    // Gson returns null for an empty body, and then nothing happens.
                    if (bean != null) {
                        if (bean.getCode() == 0) {
                            keyboardLayout.clearInputContent();
                            keyboardLayout.hideLayout();

                            adjustPanelLayout();

                            inputMode = 1;

                            if (bean.getData().getComment() != null) {
                                // When skipAppendComment is set the reply is not added, but the
                                // scroll to the top still runs.
                                if (!skipAppendComment) {
                                    commentAdapter.getComments().add(0, bean.getData().getComment());
                                    commentAdapter.notifyDataSetChanged();
                                }

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        commentRecycler.scrollToPosition(0);
                                    }
                                }, 500);
                            }
                        } else if (bean.getCode() == -1000) {
                            Intent loginIntent = new Intent(getBaseContext(), LoginActivity.class);
                            loginIntent.putExtra("login", "finish");
                            startActivity(loginIntent);
                        } else {
                            String msg = bean.getMsg();
                            if (!CommonUtils.isNull(msg)) {
                                showCustomToast(msg);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    // 延迟恢复评论面板和动画容器的尺寸
    private void adjustPanelLayout() {
        // Runs 700 ms later, after hideLayout has already been called.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast needs cardContainer's parent to give it RelativeLayout params, and it
                // sits outside the try below.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardContainer.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = panelHeight;
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                cardContainer.setLayoutParams(layoutParams);
                try {
                    // The container goes back to the full screenHeight that the expanded panel
                    // uses.
                    ViewGroup.LayoutParams animationParams = rl_con_animation.getLayoutParams();
                    animationParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    animationParams.height = screenHeight;
                    rl_con_animation.setLayoutParams(animationParams);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 700);
    }

    /**
     * Serves both the preset reasons from the report dialog and a typed reason sent in mode 3.
     */
    private void reportComment(int commentId, String reason) {
        CommonUtils.getRetrofit().create(HomeApi.class).reportComment(commentId, reason).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onNext(final ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            public void handleResponse(ResponseBody response) {
                try {
                    String responseStr = response.string();
                    JSONObject json = new JSONObject(responseStr);
                    int code = json.getInt("code");
                    // msg is read before the code is checked, so a response without msg throws
                    // into the catch and skips both the toasts and the mode 3 reset.
                    String msg = json.getString("msg");
                    if (code == 0) {
                        showCustomToast("感谢您的举报");
                    } else if (code == -1000) {
                        Intent loginIntent = new Intent(getBaseContext(), LoginActivity.class);
                        loginIntent.putExtra("login", "finish");
                        startActivity(loginIntent);
                    } else if (code == -2201) {
                        if (!CommonUtils.isNull(msg)) {
                            showCustomToast(msg);
                        }
                    } else {
                        if (!CommonUtils.isNull(msg)) {
                            showCustomToast(msg);
                        }
                    }
                    // Only after a typed report: hides the keyboard and send button, restores the
                    // start layout, clears the text and returns to comment mode.
                    if (inputMode == 3) {
                        keyboardLayout.hideKeyboard();
                        keyboardLayout.sendButton.setVisibility(View.GONE);

                        keyboardLayout.setStartLayout();
                        keyboardLayout.clearInputContent();
                        inputMode = 1;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    //监听物理返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes a popped keyboard or an expanded panel with an instant close and
            // reset, and consumes the key so the screen stays.
            if (keyboardLayout.isKeyboardPopped() || !isPanelCollapsed) {
                inputMode = 1;
                keyboardLayout.hideKeyboard();

                animatePanel(0, panelHeight, 0, true);

                return true;
            } else {
                // Otherwise the screen finishes and the key still passes to the base handling.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
