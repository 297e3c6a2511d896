/*
 * Runs a community screen: a horizontal strip of recommended topics loaded once at start, two
 * tabbed CommunityFragment pages, and a comment panel that is built the first time a comment list
 * arrives and then slides up and down over the page. Item callbacks open topic or detail pages,
 * share, like an item or ask for its comments; loadComments passes each page to showComments,
 * which opens the panel and fills the adapter. Sends from the ChatKeyboardLayout input are routed
 * by inputMode to a new comment, a reply or a report. The fields panelCollapsed, page,
 * replyingToProduce and firstLoad are read and written by animatePanel, showComments and the
 * network callbacks alike, so a change to one must respect the others. Every request runs on the
 * RxJava io scheduler and is handled on the main thread.
 */
package com.garnetro.bt.tab.home.topic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.home.bean.DetailCommenListBean;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.mine.ImgUpToServiceActivity;
import com.garnetro.bt.utils.AppBarStateChangeListener;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.MyShadowLayout;
import com.garnetro.bt.utils.ShareUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import com.alibaba.fastjson.JSON;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Implements View.OnClickListener for the header buttons and the report reasons,
 * ChatKeyboardLayout.OnChatKeyBoardListener for the input bar, and
 * TodaySupportAdapter.CookBookClickListener for item actions, so all three kinds of event come
 * back to this one activity and share its fields.
 */
public class MyCommunityActivity extends BaseActivity implements View.OnClickListener, ChatKeyboardLayout.OnChatKeyBoardListener, TodaySupportAdapter.CookBookClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.btn_topic_detail)
    ImageView btn_topic_detail;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rl_con_animation)
    RelativeLayout rl_con_animation;
    @BindView(R.id.kv_bar)
    ChatKeyboardLayout keyboardLayout;
    @BindView(R.id.btn_create_cook)
    RelativeLayout btn_create_cook;
    @BindView(R.id.ll_hori_con)
    LinearLayout ll_hori_con;
    @BindView(R.id.text_hot)
    TextView text_hot;
    /**
     * Pixel width from CommonUtils; it sets each topic card's width in createCookItemView and the
     * panel's width when an animation ends.
     */
    private int screenWidth;
    /**
     * Pixel height given to the panel container once it has finished opening, and again by
     * resetPanelLayout.
     */
    private int screenHeight;
    /**
     * Set from the adapter's comment callbacks; replyToComment, reportComment and deleteComment
     * all send it as the comment id.
     */
    private int position;//具体哪条评论
    /**
     * The exact object that deleteComment removes from the adapter's list after the server
     * confirms the delete.
     */
    private DetailCommenListBean.Comment selectedComment;
    /**
     * While false, a successful reply inserts the returned comment at the top of the list;
     * initViews and onCommentEdit both set it to false.
     */
    private boolean isReply;
    /**
     * Holds the userId handed over by the comment callbacks; showCommentMenu compares it with the
     * logged-in user's id to choose between the delete option and the report option.
     */
    private int commentPosition;
    /**
     * Page of comments to request next, starting at 1; LoadMoreListener raises it, a failed load
     * lowers it again, and showCookComments and animatePanel reset it.
     */
    private int page;
    /**
     * Kept in a field so dismissCommentMenu can close the menu from the delete response or the
     * report path.
     */
    private Dialog commentMenuDialog;
    private Dialog reportDialog;
    /**
     * The count view of the item whose comments are open; posts and deletes write the new
     * totalComments into it so the feed count stays in step with the panel title.
     */
    private TextView replyCountView;
    /**
     * True while the panel is off-screen; animatePanel flips it as an animation starts, and
     * onKeyDown, showComments and onCommentEdit read it.
     */
    private boolean panelCollapsed;
    /**
     * Three quarters of the display height, used for the panel card's height and as the slide
     * distance of every panel animation.
     */
    private int panelHeight;
    private LinearLayout cardContainer;
    /**
     * Stays null until the first showComments call builds the panel, which is why showComments and
     * animatePanel check it before use.
     */
    private TodaySupportAdapter adapter;
    /**
     * Produce number of the item whose comments are open; new comments and load-more requests both
     * target it.
     */
    private String currentProduceNumber;
    private RecyclerView recyclerView;
    /**
     * After each successful load this points at the adapter's own list, not at a copy of the page
     * that arrived.
     */
    private List<DetailCommenListBean.Comment> comments;
    /**
     * Taken from the panel view in showComments, so it is null until then; showCookComments checks
     * it before re-enabling load-more.
     */
    private com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    /**
     * Set when the user asks for an item's comments; tells showComments to open the panel and
     * replace the old list instead of appending. It is cleared once a response has used it, or by
     * any animatePanel call made with clearComments.
     */
    private boolean replyingToProduce = false;
    /**
     * True until showComments builds the panel on its first call; the panel is never built twice.
     */
    private boolean firstLoad;
    /**
     * Server total from the last loaded page, then adjusted locally: +1 after a post, -1 after a
     * delete. Shown in the panel title and in replyCountView.
     */
    private int totalComments = 0;
    /**
     * onSendButtonClicked dispatches on this; a successful reply or post, and the back key, put it
     * back to 1.
     */
    private int inputMode = 1;//1.写评论 2.回复某人 3.举报
    /**
     * Pixels per dp; if it is 3.0, a card's corner radius becomes 5 * 3 = 15 px and its right
     * margin 10 * 3 = 30 px.
     */
    private float dpUnit;
    private int dp18Pixels;
    /**
     * Fetched again from App each time the comment menu opens, so a login or logout in between is
     * picked up.
     */
    private User currentUser;
    /**
     * The inflated panel; it is added to rl_con_animation once and reused for every later item.
     */
    private View dialogView;
    /**
     * Panel title; its text is rebuilt from totalComments after loads, posts and deletes.
     */
    private TextView commentTitle;

    /**
     * Filled in initViews, which onCreate calls before setupTabs hands the titles to the tab
     * layout.
     */
    String[] tabTitles;
    /**
     * The title view currently shown bold at 18sp; the page listener returns it to plain 14sp when
     * another page is selected.
     */
    private TextView lastTab;

    /**
     * The order matters: views must be bound before initViews uses them, and initViews fills
     * tabTitles, the screen sizes and the initial flags that setupTabs and the topic cards rely
     * on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_community);
        ButterKnife.bind(this);
        initViews();
        setupTabs();
        loadHotTopics();
    }

    /**
     * While the panel is open, or while keyboardLayout.isKeyboardPopped() holds, back resets the input to comment
     * mode and hides the panel at once, and the key is consumed. Only a back press with everything
     * closed finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardLayout.isKeyboardPopped() || !panelCollapsed) {
                inputMode = 1;
                keyboardLayout.hideKeyboard();
                // Zero duration with clearComments true: besides hiding the panel at once, this
                // resets page to 1 and empties the comment list.
                animatePanel(0, panelHeight, 0, true);
                return true;
            }
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by ButterKnife for the two header buttons and by the report dialog, which registers
     * this activity on its six reason views in showReportDialog.
     */
    @Override
    @OnClick({R.id.btn_topic_detail, R.id.icon_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_topic_detail:
                Intent toTopicAll = new Intent(getBaseContext(),TopicListActivity.class);
                toTopicAll.putExtra("TopicAll","TopicAll");
                startActivity(toTopicAll);
                break;
            case R.id.icon_back:
                finish();
                break;
            case R.id.eyi:
            case R.id.zhengzhi:
            case R.id.yinhui:
            case R.id.yingxiao:
            case R.id.duanzi:
                // Every reason view is a TextView, so the cast holds; its visible text is sent as
                // the report reason for the comment id held in position.
                TextView juBaoview = (TextView) v;
                reportComment(position, juBaoview.getText().toString());
                dismissReportDialog();
                break;
            // The qita option only closes the dialog and sends nothing.
            case R.id.qita:
                dismissReportDialog();
                break;
        }
    }
    /**
     * Requests recommended topics from the SNS client with an empty argument, parses the body with
     * fastjson and, on code 0, adds one card per CookBook to ll_hori_con in list order. Cards are
     * appended without clearing the row, and onCreate is the only caller. Errors are only printed.
     */
    private void loadHotTopics(){
        CommonUtils.getSnsRetrofit().create(HomeApi.class).getTopicRecommendList("")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    if (!TextUtils.isEmpty(string)) {
                        ContentDetailBean bean = JSON.parseObject(string, ContentDetailBean.class);
                            if (bean.getCode() == 0) {
                                // A null data or list object throws here and is swallowed by the
                                // catch below, so the row stays empty.
                                List<ContentDetailBean.CookBook> cookBooks = bean.getData().getList();
                                for (int i = 0; i < cookBooks.size(); i++) {
                                    // An exception while building any one card, such as a
                                    // background string that Color.parseColor rejects, ends the
                                    // loop, so the cards after it are not added.
                                    View view = MyCommunityActivity.this.createCookItemView(cookBooks.get(i));
                                    ll_hori_con.addView(view);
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
     * Builds one topic card: its name, an icon loaded through CommonUtils.GlideNormal, an optional
     * rounded background color, a width of 18/45 of the screen and a right margin on the shadow
     * wrapper.
     */
    private View createCookItemView(ContentDetailBean.CookBook book) {
        View convertView = LayoutInflater.from(this).inflate(R.layout.layout_item_leftimg_righttext, null);
        String topicName = book.getTopicName();
        TextView textview = (TextView) convertView.findViewById(R.id.textview);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
        RelativeLayout final_item_rl = (RelativeLayout) convertView.findViewById(R.id.rl_con_item);
        MyShadowLayout shadow = (MyShadowLayout) convertView.findViewById(R.id.shadow);
        // An empty name or icon leaves the inflated layout's defaults in place.
        if (!TextUtils.isEmpty(topicName)) {
            textview.setText(topicName);
        }
        String topicIcon = book.getTopicIcon();
        if (!TextUtils.isEmpty(topicIcon)) {
            CommonUtils.GlideNormal(getBaseContext(),topicIcon,imageView);
        }
        String topicBackground = book.getTopicBackground();
        if (!TextUtils.isEmpty(topicBackground)) {
            // A rectangle with 5dp corners filled with the server color string; without that
            // string the layout's own background stays.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(dpUnit * 5);
            drawable.setColor(Color.parseColor(topicBackground));
            final_item_rl.setBackground(drawable);
        }
        ViewGroup.LayoutParams layoutParams = final_item_rl.getLayoutParams();
        // Integer division runs first: for a width of 1080, 1080 / 45 = 24 and 24 * 18 = 432 px;
        // 1100 also gives 24 * 18 = 432, so the card is always a whole multiple of 18 px.
        layoutParams.width = screenWidth / 45 * 18;
        final_item_rl.setLayoutParams(layoutParams);
        // The cast requires the shadow's parent layout to give it margin parameters.
        ViewGroup.MarginLayoutParams rllayoutParams = (ViewGroup.MarginLayoutParams) shadow.getLayoutParams();
        rllayoutParams.rightMargin = (int) (dpUnit * 10);
        shadow.setLayoutParams(rllayoutParams);
        // Each card gets its own listener bound to its own CookBook.
        final_item_rl.setOnClickListener(new MyCommunityCookClickListener(this, book));
        return convertView;
    }

    /**
     * Binds one CookBook to a view so that a click passes it to openTopicDetail.
     */
    class CookClickListener implements View.OnClickListener {
        ContentDetailBean.CookBook cookBook = null;

        public CookClickListener(ContentDetailBean.CookBook cookBook) {
            this.cookBook = cookBook;
        }

        @Override
        public void onClick(View v) {
            openTopicDetail(cookBook, v);
        }
    }

    /**
     * 跳转到话题详情页
     *
     * @param cookBook
     * @param view
     */
    void openTopicDetail(ContentDetailBean.CookBook cookBook, View view) {
        String topicNumber = cookBook.getTopicNumber();
        // An empty topic number means nothing opens.
        if (!TextUtils.isEmpty(topicNumber)) {
            Intent intent = new Intent(getBaseContext(), TopicDetailActivity.class);
            intent.putExtra("topicNumber", topicNumber);
            intent.putExtra("topicName", cookBook.getTopicName());
            startActivity(intent);
        }
    }

    /**
     * Builds two CommunityFragment pages that differ only in their "forWhich" argument, "support"
     * and "attention", binds them to the pager with tabTitles, and styles the first title as
     * selected, since no page-selected event fires for the starting page.
     */
    private void setupTabs() {
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        Fragment recommentFragment = new CommunityFragment();
        Bundle recommentBundle = new Bundle();
        recommentBundle.putString("forWhich", "support");
        recommentFragment.setArguments(recommentBundle);
        fragmentArrayList.add(recommentFragment);
        Fragment careFragment = new CommunityFragment();
        Bundle careBundle = new Bundle();
        careBundle.putString("forWhich", "attention");
        careFragment.setArguments(careBundle);
        fragmentArrayList.add(careFragment);
        tablayout.setViewPager(viewpager, tabTitles, this, fragmentArrayList);
        TextView tabAt = tablayout.getTitleView(0);
        TextPaint tp = tabAt.getPaint();
        tp.setFakeBoldText(true);
        tabAt.setTextSize(18);
        lastTab = tabAt;
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The newly selected title becomes bold 18sp before the previous one returns to
                // plain 14sp; lastTab then moves on, so one title is emphasized at a time.
                TextView tabAt = tablayout.getTitleView(position);
                tabAt.getPaint().setFakeBoldText(true);
                tabAt.setTextSize(18);
                if(lastTab != null){
                    lastTab.getPaint().setFakeBoldText(false);
                    lastTab.setTextSize(14);
                }
                lastTab = tabAt;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Runs the text through checkInput and refuses to send when CommonUtils.isNull reports the
     * result as empty. Otherwise it dispatches on inputMode: 1 posts to currentProduceNumber, and
     * 2 (set by onCommentEdit) replies to the comment id in position. Mode 3 passes the original
     * text s, not the checked input, as the report reason.
     */
    @Override
    public void onSendButtonClicked(String s) {
        String input = checkInput(s);
        if (CommonUtils.isNull(input)) {
            showCustomToast("输入不能为空");
        } else {
            if (inputMode == 1) {//写点评
                postCookComment(currentProduceNumber, input);
            } else if (inputMode == 2) {//回复
                replyToComment(position, input);
            } else if (inputMode == 3) {//举报
                reportComment(position, s);
            }
        }
    }

    /**
     * 举报评论
     *
     * @param commentId
     * @param reason
     */
    private void reportComment(int commentId, String reason) {
        // Sends the comment id and reason. Code 0 thanks the user, -1000 opens LoginActivity, and
        // any other code shows the server msg when it is present. After any of these, input in
        // mode 3 is hidden and reset. If msg is missing, getString throws before the branches run,
        // and the catch skips both the toast and the reset.
        CommonUtils.getRetrofit().create(HomeApi.class).reportComment(commentId, reason)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    String msg;
                    int code;
                    String string = responseBody.string();
                    JSONObject jsonObject = new JSONObject(string);
                    code = jsonObject.getInt("code");
                    msg = jsonObject.getString("msg");
                    if (code == 0) {
                        showCustomToast("感谢您的举报");
                    } else if (code == -1000) {
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.putExtra("login", "finish");
                        startActivity(intent);
                    } else if (code == -2201) {
                        if (!CommonUtils.isNull(msg)) {
                            showCustomToast(msg);
                        }
                    } else {
                        if (!CommonUtils.isNull(msg)) {
                            showCustomToast(msg);
                        }
                    }
                    if (inputMode == 3) {
                        keyboardLayout.hideKeyboard();
                        keyboardLayout.sendButton.setVisibility(View.GONE);
                        keyboardLayout.setStartLayout();
                        keyboardLayout.clearInputContent();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 回复评论人
     *
     * @param commentId
     * @param content
     */
    private void replyToComment(int commentId, String content) {
        // Sends the reply text for one comment id. On code 0 the input is cleared and hidden,
        // resetPanelLayout is scheduled and the mode returns to 1. The comment the server returns
        // goes to the top of the list only while isReply is false. The list is then scrolled to
        // the top.
        CommonUtils.getRetrofit().create(HomeApi.class).replyComment(commentId, content)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showCustomToast(getResources().getString(R.string.meiwang));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    DetailCommenListBean commenListBean = new Gson().fromJson(string, DetailCommenListBean.class);
                    if (commenListBean != null && commenListBean.getCode() == 0) {
                        keyboardLayout.clearInputContent();
                        keyboardLayout.hideLayout();
                        resetPanelLayout();
                        inputMode = 1;
                        if (commenListBean.getData().getComment() != null) {
                            if (!isReply) {
                                adapter.getComments().add(0, commenListBean.getData().getComment());
                                adapter.notifyDataSetChanged();

                            }
                            // The scroll runs 500 ms later on a fresh main-thread Handler, after
                            // notifyDataSetChanged has had a chance to lay out the inserted row.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    recyclerView.scrollToPosition(0);
                                }
                            }, 500);
                        }
                    } else if (commenListBean != null && commenListBean.getCode() == -1000) {
                        // Code -1000 sends the user to LoginActivity with "login" set to "finish",
                        // as in every write request here.
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.putExtra("login", "finish");
                        startActivity(intent);
                    } else {
                        String msg = commenListBean.getMsg();
                        if (!CommonUtils.isNull(msg)) {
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
     * 对话题添加评论
     *
     * @param produceNumber
     * @param comment
     */
    private void postCookComment(String produceNumber, String comment) {
        // Posts a comment on the item with type 4, the same constant loadComments sends with
        // getCommentList. On code 0 it raises totalComments (for example from 7 to 8), writes it
        // into the panel title and the feed count view, resets the input and prepends the returned
        // comment.
        CommonUtils.getRetrofit().create(HomeApi.class).saveComment(produceNumber, comment, 4)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                showCustomToast(getResources().getString(R.string.meiwang));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    // An empty body does nothing: no toast, and the input keeps its text.
                    if (!TextUtils.isEmpty(string)) {
                        try {
                            DetailCommenListBean cookBean = new Gson().fromJson(string, DetailCommenListBean.class);
                            if (cookBean != null && cookBean.getCode() == 0) {
                                totalComments++;
                                commentTitle.setText("全部" + totalComments + "条留言");
                                if (replyCountView != null) {
                                    replyCountView.setText(totalComments + "");
                                }
                                inputMode = 1;
                                keyboardLayout.clearInputContent();
                                keyboardLayout.hideLayout();
                                if (cookBean.getData().getComment() != null) {
                                    List<DetailCommenListBean.Comment> comments = new ArrayList<>();
                                    comments.add(cookBean.getData().getComment());
                                    // prependItems puts the new comment first, and the delayed
                                    // scroll below brings it into view.
                                    adapter.prependItems(comments);
                                    adapter.notifyDataSetChanged();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            recyclerView.scrollToPosition(0);
                                        }
                                    }, 500);
                                }
                            } else if (cookBean != null && cookBean.getCode() == -1000) {
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                intent.putExtra("login", "finish");
                                startActivity(intent);
                            } else {
                                // Any other code shows the server message as it is.
                                showCustomToast(cookBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This and the next two keyboard callbacks are required by the listener interface and do
     * nothing here.
     */
    @Override
    public void onKeyboardHeightChanged(int mode) {

    }

    @Override
    public void onInputTextChanged(String s) {

    }

    @Override
    public void onUserDefEmoticonClicked(String s, String newtext) {

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Registers this activity so send presses reach onSendButtonClicked.
        keyboardLayout.setOnChatKeyBoardListener(this);
        tabTitles = new String[]{"推荐", "关注"};
        screenHeight = CommonUtils.getScreenHeight(this);
        dpUnit = CommonUtils.dpToPixel(1, this);
        dp18Pixels = (int) CommonUtils.dpToPixel(18, this);
        // Starting state: panel collapsed, page 1, comment mode, and firstLoad set so that the
        // first showComments call builds the panel.
        isReply = false;
        page = 1;
        inputMode = 1;
        firstLoad = true;
        panelCollapsed = true;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Integer division again: a 1920 px display gives 1920 / 4 = 480 and 480 * 3 = 1440; 1921
        // also gives 1440.
        panelHeight = metrics.heightPixels / 4 * 3;
        this.screenWidth = CommonUtils.getScreenWidth(this);
        // The create button's clicks go to a MyCommunityClickForwarder1 that holds this activity.
        btn_create_cook.setOnClickListener(new MyCommunityClickForwarder1(this));
        // Posted so it runs on the UI thread once the keyboard layout is attached; the input bar
        // stays hidden until animatePanel shows it when the panel opens.
        keyboardLayout.post(new Runnable() {
            @Override
            public void run() {
                keyboardLayout.inputBar.setVisibility(View.GONE);
                keyboardLayout.hideKeyboard();
            }
        });
        title.getPaint().setFakeBoldText(true);
        text_hot.getPaint().setFakeBoldText(true);
        // Only the fully expanded and fully collapsed states change the bar colors; any state in
        // between keeps the last colors set.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    appBarLayout.setBackgroundColor(Color.parseColor("#F6F6f6"));
                    toolbar.setBackgroundColor(Color.parseColor("#F6F6f6"));
                } else if (state == State.COLLAPSED) {
                    appBarLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
        });

    }

    /**
     * 点击创建作品的按钮
     *
     * @param view
     */
    void onMoreClick(View view) {
        // The picked image comes back through onActivityResult.
        openPictureSelector();

    }

    /**
     * Opens the gallery for one image, with the camera allowed, no crop and compression on. The
     * result returns with request code 188, which onActivityResult handles.
     */
    private void openPictureSelector() {
        PictureSelector.create(this)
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
     * Codes 188 and 2 are handled the same way, and only when the result is RESULT_OK. The first
     * selected entry is used, with its compressed path preferred over the original, and passed to
     * ImgUpToServiceActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                case 2:
                    final List<LocalMedia> select = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = select.get(0);
                    String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
                    Intent intent = new Intent(getBaseContext(), ImgUpToServiceActivity.class);
                    intent.putExtra("forWhich", "MyCommunityActivity");
                    intent.putExtra("imgUrl", path);
                    startActivity(intent);
                    // No enter animation; this screen leaves with dialog_top_out.
                    overridePendingTransition(0, R.anim.dialog_top_out);
                    break;
            }
        }
    }

    /**
     * 点击话题跳转到话题详情页
     *
     * @param selectedBean
     * @param position
     */
    @Override
    public void onCookBookClick(View view, ContentDetailBean.CookBook selectedBean, int position) {
        String topicNumber = selectedBean.getTopicNumber();
        // Items without a topic number are ignored.
        if (!TextUtils.isEmpty(topicNumber)) {
            Intent intent = new Intent(getBaseContext(), TopicDetailActivity.class);
            intent.putExtra("topicNumber", topicNumber);
            intent.putExtra("topicName", selectedBean.getTopicName());
            startActivity(intent);
        }
    }

    /**
     * 分享作品
     *
     * @param selectedBean
     */
    @Override
    public void shareCook(ContentDetailBean.CookBook selectedBean) {
        // A tap that isFastClick flags is dropped, so a quick double tap opens one share sheet.
        if (!isFastClick()) {
            ShareUtils.cteate(this, 19, selectedBean.getProduceNumber());
        }
    }

    /**
     * 查看评论
     *
     * @param selectedBean
     * @param view
     */
    @Override
    public void showCookComments(ContentDetailBean.CookBook selectedBean, View view) {
        // Only a TextView starts a load; it is kept as replyCountView so that later posts and
        // deletes update the count it shows. page is reset to 1 and replyingToProduce is set so
        // that showComments replaces the list and opens the panel.
        if (view instanceof TextView) {
            replyCountView = (TextView) view;
            page = 1;
            replyingToProduce = true;
            if (refreshLayout != null) {
                // Load-more is turned off when a later page comes back empty, so it is turned on
                // again for each new item.
                refreshLayout.setEnableLoadMore(true);
            }
            currentProduceNumber = selectedBean.getProduceNumber();
            loadComments(page, currentProduceNumber);
        }
    }

    /**
     * 点赞
     *
     * @param iconView
     * @param selectedBean
     * @param countView
     */
    @Override
    public void onCookSupportClick(ContentDetailBean.CookBook selectedBean, View iconView, View countView) {
        // Both view types are checked before casting; any other pair is ignored.
        if (countView instanceof TextView && iconView instanceof ImageView) {
            TextView praiseCountView = (TextView) countView;
            supportCook(selectedBean, (ImageView) iconView, praiseCountView);
        }
    }

    /**
     * 点击话题名称跳转到话题详情页
     *
     * @param selectedBean
     * @param view
     */
    @Override
    public void onTopicClick(ContentDetailBean.CookBook selectedBean, View view) {
        // The topic number is passed as it is, with no empty check.
        Intent intent = new Intent(getBaseContext(), TopicDetailActivity.class);
        intent.putExtra("topicNumber", selectedBean.getTopicNumber());
        intent.putExtra("topicName", selectedBean.getTopicName());
        startActivity(intent);
    }

    /**
     * 点击作品跳转到菜的详情页
     *
     * @param selectedBean
     */
    @Override
    public void openMakeCookDetail(ContentDetailBean.CookBook selectedBean) {
        Intent intent = new Intent(getBaseContext(), MyMakeCookDetailActivity.class);
        intent.putExtra("produceNumber", selectedBean.getProduceNumber());
        startActivity(intent);
    }

    /**
     * 加载评论
     *
     * @param page
     * @param produceNumber
     */
    private void loadComments(int page, String produceNumber) {
        // Fetches one page for the item with type 4. On code 0 with a non-null list it stores the
        // server total, hands the page to showComments, points comments at the adapter's list and
        // clears replyingToProduce. A failed parse or a non-zero code is ignored.
        CommonUtils.getRetrofit().create(HomeApi.class).getCommentList(page, produceNumber, 4)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
                // The page argument is captured when the request is made. If page 3 fails while
                // the field still reads 3, the field drops to 2 and the next load-more asks for 3
                // again; if another load has already moved the field on, it is left alone.
                if (page > 1 && MyCommunityActivity.this.page == page) {
                    MyCommunityActivity.this.page--;
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    if (!TextUtils.isEmpty(string)) {
                        DetailCommenListBean commenListBean = new Gson().fromJson(string, DetailCommenListBean.class);
                        if (commenListBean.getCode() == 0) {
                            try {
                                List<DetailCommenListBean.Comment> commentList = commenListBean.getData().getList();
                                if (commentList != null) {
                                    // Set before showComments so the panel title built there shows
                                    // the new total.
                                    totalComments = commenListBean.getData().getTotal();
                                    showComments(commentList);
                                    comments = adapter.getComments();
                                    List<DetailCommenListBean.Comment> first_comment = new ArrayList<>();
                                    if (commentList != null && commentList.size() > 0) {
                                        first_comment.add(commentList.get(0));
                                    }
                                    if (!replyingToProduce) {
                                    }
                                    // Cleared only after showComments has read it, so this
                                    // response is treated as a new item's first page and later
                                    // pages append.
                                    replyingToProduce = false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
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
     * page is advanced before the request is sent; a failed request steps it back, so the next
     * load-more asks for that page again.
     */
    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
            page++;
            loadComments(page, currentProduceNumber);
            // The footer is closed as soon as the request is sent, not when the page arrives.
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 展示评论
     *
     * @param comments
     */
    private void showComments(List<DetailCommenListBean.Comment> comments) {
        // First call only: inflates the panel at full width and panelHeight at the bottom of
        // rl_con_animation, gives the card to keyboardLayout, and moves it off-screen. It then
        // sets up the close button, load-more (pull-to-refresh off), the title style, the list and
        // the adapter with its comment callbacks.
        if (firstLoad) {
            firstLoad = false;
            page = 1;
            dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_title_subtitle, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, panelHeight);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dialogView.setLayoutParams(layoutParams);
            cardContainer = (LinearLayout) dialogView.findViewById(R.id.dialog_);
            keyboardLayout.setCardCon(cardContainer, panelCollapsed, panelHeight, "tag");
            ViewGroup.LayoutParams layoutParams1 = cardContainer.getLayoutParams();
            layoutParams1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams1.height = panelHeight;
            cardContainer.setLayoutParams(layoutParams1);
            rl_con_animation.setVisibility(View.VISIBLE);
            rl_con_animation.addView(dialogView);
            // Zero duration and clearComments false: the panel drops out of sight at once while
            // page and the flags stay as they are.
            animatePanel(0, panelHeight, 0, false);

            ImageView iv_close = (ImageView) dialogView.findViewById(R.id.icon_close);
            iv_close.setOnClickListener(new MyCommunityClickForwarder2(this));
            refreshLayout = (com.scwang.smartrefresh.layout.api.RefreshLayout) dialogView.findViewById(R.id.refreshLayout);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setOnLoadMoreListener(new LoadMoreListener());
            dialogView.findViewById(R.id.text).setVisibility(View.GONE);
            dialogView.findViewById(R.id.linear_con).setVisibility(View.VISIBLE);
            commentTitle = (TextView) dialogView.findViewById(R.id.title);
            commentTitle.setGravity(Gravity.LEFT);
            commentTitle.setTextSize(18);
            commentTitle.setPadding(0, 0, 0, 0);
            commentTitle.setTextColor(Color.parseColor("#FF272B2C"));
            commentTitle.getPaint().setFakeBoldText(true);
            recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new TodaySupportAdapter(getBaseContext(), null, 21);
            // Comment callbacks: an edit switches to reply mode with an "@name" hint, a like goes
            // to supportComment, and an action stores the comment and opens the menu.
            adapter.setCommentListener(new TodaySupportAdapter.CommentListener() {
                @Override
                public void onCommentEdit(int commentIdToComment, int userId, String user_name) {
                    position = commentIdToComment;
                    commentPosition = userId;
                    inputMode = 2;
                    isReply = false;
                    keyboardLayout.getInputEditText().setHint("@" + user_name);
                    // showLayout is skipped only when the panel is collapsed and the input layout
                    // is already visible.
                    if (!panelCollapsed || !keyboardLayout.isLayoutVisible()) {
                        keyboardLayout.showLayout();
                    }
                }

                @Override
                public void onCommentLikeClick(int commentLikeClickId, TextView likeCountView, ImageView likeIconView, DetailCommenListBean.Comment selectedComment) {
                    supportComment(selectedComment, likeCountView, likeIconView);

                }

                @Override
                public void onCommentAction(int commentActionId, int userId, DetailCommenListBean.Comment selectedComment) {
                    MyCommunityActivity.this.selectedComment = selectedComment;
                    position = commentActionId;
                    commentPosition = userId;
                    showCommentMenu();
                }
            });
            recyclerView.setAdapter(adapter);
        }
        // Three cases follow: a non-empty page, an empty first page for a newly chosen item, and
        // an empty later page.
        if (adapter != null) {
            if (comments != null && comments.size() > 0) {
                // A new item's comments with the panel hidden: slide it up over 500 ms.
                // clearComments resets page and the flag and empties the list as the slide starts.
                if (!firstLoad && panelCollapsed && replyingToProduce) {
                    animatePanel(panelHeight, 0, 500, true);
                    commentTitle.setText("全部" + totalComments + "条留言");
                }
                // With the panel open, a new item's page first empties the old list; a load-more
                // page (flag already false) is appended, for example page 2 after page 1.
                if (!firstLoad && !panelCollapsed) {
                    if (replyingToProduce) {
                        replyingToProduce = false;
                        adapter.getComments().clear();
                    }
                    adapter.appendItems(comments);
                    adapter.notifyDataSetChanged();
                }
            } else if (page == 1 && comments != null && comments.size() == 0 && replyingToProduce) {
                List<DetailCommenListBean.Comment> itemsData = adapter.getComments();
                if (itemsData != null) {
                    itemsData.clear();
                    adapter.replaceItems(itemsData);
                }
                commentTitle.setText("全部" + totalComments + "条留言");
                animatePanel(panelHeight, 0, 500, true);
                keyboardLayout.setStartLayout();
                keyboardLayout.showLayout();
                keyboardLayout.getInputEditText().setHint("写下你想说的吧~");
            } else if (page != 1 && comments.size() == 0) {
                Toast toast = Toast.makeText(getBaseContext(), "没有更多数据啦~", Toast.LENGTH_SHORT);
                toast.show();
                refreshLayout.setEnableLoadMore(false);
            }
        }

    }


    /**
     * 收起
     *
     * @param view
     */
    void onExpandClick(View view) {
        // Slides the panel down by panelHeight over 500 ms; clearComments resets page to 1 and
        // empties the list as the slide starts.
        animatePanel(0, panelHeight, 500, true);
    }

    /**
     * 点赞作品
     *
     * @param selectedBean
     * @param supportIconView
     * @param supportCountView
     */
    private void supportCook(ContentDetailBean.CookBook selectedBean, ImageView supportIconView, TextView supportCountView) {
        final ImageView imageView = supportIconView;
        // Toggles a like through the SNS client. The server's supportStatus decides the change: 1
        // adds one and turns the icon red, 2 subtracts one and turns it gray. For example 5
        // becomes 6, or 5 becomes 4. Any other status rewrites the text with the count unchanged.
        // The count is stored back on the bean so a rebound row shows it.
        CommonUtils.getSnsRetrofit().create(HomeApi.class).supportProduce(selectedBean.getProduceNumber())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    int code;
                    String string = responseBody.string();
                    JSONObject jsonObject = new JSONObject(string);
                    code = jsonObject.getInt("code");
                    if (code == 0) {
                        int productSupportCount = selectedBean.getProduceSupportCount();
                        JSONObject data = jsonObject.getJSONObject("data");
                        int supportStatus = data.getInt("supportStatus");
                        // With no count view, neither the view nor the bean is updated.
                        if (supportCountView != null) {
                            if (supportStatus == 1) {
                                productSupportCount++;
                                supportCountView.setTextColor(Color.parseColor("#FF77274F"));
                                imageView.setImageResource(R.mipmap.icon_zan_red);
                            } else if (supportStatus == 2) {
                                productSupportCount--;
                                imageView.setImageResource(R.mipmap.icon_zan_gray);
                                supportCountView.setTextColor(Color.parseColor("#FF8D8D8D"));
                            }
                            supportCountView.setText(productSupportCount + "");
                            selectedBean.setProduceSupportCount(productSupportCount);
                        }
                    } else if (code == -1000) {
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.putExtra("login", "finish");
                        startActivity(intent);
                    } else {
                        String msg = jsonObject.getString("msg");
                        if (!CommonUtils.isNull(msg)) {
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
     * 点赞评论
     *
     * @param selectedComment
     * @param likeCountView
     * @param likeIconView
     */
    private void supportComment(DetailCommenListBean.Comment selectedComment, TextView likeCountView, ImageView likeIconView) {
        // Toggles a like on one comment; the server's "support" value works like supportStatus in
        // supportCook.
        CommonUtils.getRetrofit().create(HomeApi.class).supportComment(selectedComment.getId())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    int code;
                    String string = responseBody.string();
                    JSONObject jsonObject = new JSONObject(string);
                    code = jsonObject.getInt("code");
                    if (code == 0) {
                        int supportCount = selectedComment.getProduceSupportCount();
                        JSONObject data = jsonObject.getJSONObject("data");
                        int support;
                        support = data.getInt("support");
                        if (likeCountView != null) {
                            if (support == 1) {
                                supportCount++;
                                likeCountView.setText(supportCount + "");
                                likeCountView.setTextColor(Color.parseColor("#AC2B3D"));
                                likeIconView.setImageResource(R.mipmap.icon_zan_red);
                            } else if (support == 2) {
                                // Unliking at a count of 0 leaves the views untouched and keeps 0,
                                // so the stored count never goes negative.
                                if (supportCount > 0) {
                                    supportCount--;
                                    likeCountView.setText(supportCount + "");
                                    likeCountView.setTextColor(Color.parseColor("#FFD4D4D4"));
                                    likeIconView.setImageResource(R.mipmap.icon_zan_gray);
                                }
                            }
                            // Stored back on the comment object that the adapter row came from.
                            selectedComment.setProduceSupportCount(supportCount);
                        }
                    } else if (code == -1000) {
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.putExtra("login", "finish");
                        startActivity(intent);
                    } else {
                        String msg = jsonObject.getString("msg");
                        if (!CommonUtils.isNull(msg)) {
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
     * Builds a new bottom sheet on each call. With nobody logged in it opens LoginActivity and the
     * sheet is never shown. On the user's own comment the first option is relabeled and handed to
     * MyCommunityClickForwarder3, and the report option is hidden; on anyone else's comment the
     * first option is hidden and report goes to MyCommunityClickForwarder4.
     */
    public void showCommentMenu() {
        commentMenuDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.content_detail_talk_dialog, null);
        TextView huifu = ((TextView) contentView.findViewById(R.id.huifu));
        TextView jubao = ((TextView) contentView.findViewById(R.id.jubao));
        currentUser = App.getInstance().getCurrentUser();
        if (currentUser == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("login", "finish");
            startActivity(intent);
        } else {
            // commentPosition holds the comment author's userId, set in onCommentAction.
            if (currentUser.getData().getUser().getId() == commentPosition) {
                huifu.setText("删除");
                huifu.setOnClickListener(new MyCommunityClickForwarder3(this));
                jubao.setVisibility(View.GONE);
            } else {
                huifu.setVisibility(View.GONE);
                jubao.setOnClickListener(new MyCommunityClickForwarder4(this));
            }
            ((TextView) contentView.findViewById(R.id.cancle)).setOnClickListener(new MyCommunityClickForwarder5(this));
            commentMenuDialog.setContentView(contentView);
            // Read after setContentView, which has given the inflated view its layout params; the
            // width is then stretched to the full display width.
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            commentMenuDialog.setCancelable(true);
            commentMenuDialog.setCanceledOnTouchOutside(true);
            commentMenuDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            commentMenuDialog.getWindow().setGravity(Gravity.BOTTOM);
            commentMenuDialog.show();
        }
    }

    /**
     * 删除
     *
     * @param view
     */
    void onDeleteClick(View view) {
        // The menu is closed when the delete response arrives, not here.
        deleteComment(position);
    }

    /**
     * 举报
     *
     * @param view
     */
    void onReportClick(View view) {
        // The report dialog is opened before the menu closes, so something stays on screen
        // throughout.
        showReportDialog();
        dismissCommentMenu();

    }

    /**
     * 取消
     *
     * @param view
     */
    void onCancelClick(View view) {
        dismissCommentMenu();
    }

    /**
     * 删除评论
     *
     * @param commentId
     */
    private void deleteComment(int commentId) {
        // Deletes the comment whose id is in position. On code 0 it removes the stored
        // selectedComment object and lowers totalComments, for example from 8 to 7, in both the
        // title and the feed count view. The menu is closed in finally whenever the body is
        // non-empty; an empty body leaves it open.
        CommonUtils.getRetrofit().create(HomeApi.class).deleteComment(commentId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    if (!TextUtils.isEmpty(string)) {
                        int code;
                        try {
                            JSONObject root = new JSONObject(string);
                            code = root.getInt("code");
                            if (code == 0) {
                                adapter.getComments().remove(selectedComment);
                                adapter.notifyDataSetChanged();
                                totalComments--;
                                commentTitle.setText("全部" + totalComments + "条留言");
                                if (replyCountView != null) {
                                    replyCountView.setText(totalComments + "");
                                }
                            } else if (code == -1000) {
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                intent.putExtra("login", "finish");
                                startActivity(intent);
                            } else {
                                String msg = root.getString("msg");
                                if (!CommonUtils.isNull(msg)) {
                                    showCustomToast(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            dismissCommentMenu();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The direction follows from the two offsets: 0 to panelHeight slides the panel down
     * (collapse), panelHeight to 0 slides it up (open), and equal values change neither state. The
     * state flags, clickability and input setup change as the animation starts, and the
     * container's size and background change as it ends. With clearComments, page and
     * replyingToProduce are reset and the list is emptied at the start.
     */
    private void animatePanel(int fromYDelta, int toYDelta, int duration, final boolean clearComments) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rl_con_animation, "translationY", fromYDelta, toYDelta);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        //设置动画执行的时间
        objectAnimator.setDuration(duration);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Collapse: the flag is set at once, touches pass through again, the soft keyboard
                // is closed, and the container shrinks to its content with a transparent
                // background.
                if (fromYDelta < toYDelta) {//当收起时 设置属性
                    panelCollapsed = true;
                    rl_con_animation.setClickable(false);
                    if(keyboardLayout !=null){
                        if(keyboardLayout.isKeyboardPopped()){
                            keyboardLayout.hideKeyboard();
                        }
                    }
                    //当布局的高度也发生变化时
                    ViewGroup.LayoutParams layoutParams1 = rl_con_animation.getLayoutParams();
                    layoutParams1.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    rl_con_animation.setBackgroundColor(getResources().getColor(R.color.transparent));
                    rl_con_animation.setLayoutParams(layoutParams1);
                } else if (fromYDelta > toYDelta) {//当打开时 设置属性
                    rl_con_animation.setClickable(true);
                    btn_create_cook.setVisibility(View.GONE);
                    panelCollapsed = false;
                    keyboardLayout.setStartLayout();
                    keyboardLayout.getInputEditText().setHint("写下你想说的吧~");
                    // The input bar and layout appear 300 ms after the open begins, on a
                    // main-thread Handler.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            keyboardLayout.inputBar.setVisibility(View.VISIBLE);
                            keyboardLayout.showLayout();
                        }
                    }, 300);
                }

                // Runs for both directions, so opening with clearComments also empties the list
                // that showComments refills right after.
                if (clearComments) {
                    page = 1;
                    replyingToProduce = false;
                    if (adapter != null && adapter.getComments() != null) {
                        adapter.getComments().clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewGroup.LayoutParams layoutParams = rl_con_animation.getLayoutParams();
                layoutParams.width = screenWidth;
                if (panelCollapsed) {//需要收起时
                    btn_create_cook.setVisibility(View.VISIBLE);
                } else {//需要展开时
                    layoutParams.height = screenHeight;
                    rl_con_animation.setBackgroundColor(Color.parseColor("#A6000000"));
                }
                rl_con_animation.setLayoutParams(layoutParams);
            }
        });
        objectAnimator.start();
    }

    /**
     * 重置card_container和rl_con_animation的位置
     */
    private void resetPanelLayout() {

        // After 700 ms the card is reset to full width and panelHeight at the bottom, and the
        // container to full screen height. The card's cast assumes its parent is a RelativeLayout
        // and sits outside the try.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) cardContainer.getLayoutParams();
                layoutParams1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams1.height = panelHeight;
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                cardContainer.setLayoutParams(layoutParams1);
                try {
                    ViewGroup.LayoutParams layoutParams = rl_con_animation.getLayoutParams();
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = screenHeight;
                    rl_con_animation.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 700);
    }

    /**
     * Builds a new bottom sheet with six reason views, each wired to this activity's onClick; five
     * send a report and qita only closes the sheet.
     */
    public void showReportDialog() {
        reportDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.content_detail_talk_jubao, null);
        ((TextView) contentView.findViewById(R.id.duanzi)).setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.eyi)).setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.yingxiao)).setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.yinhui)).setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.zhengzhi)).setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.qita)).setOnClickListener(this);
        reportDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        reportDialog.setCancelable(true);
        reportDialog.setCanceledOnTouchOutside(true);
        reportDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        reportDialog.getWindow().setGravity(Gravity.BOTTOM);
        reportDialog.show();
    }

    /**
     * Does what onClick does for a reason view: the view's text is reported against position and
     * the dialog closes.
     */
    public void showJuBaoClick(View v) {
        TextView tv = (TextView) v;
        reportComment(position, tv.getText().toString());
        dismissReportDialog();
    }

    /**
     * Safe to call before any menu exists or after it has closed; it dismisses only a dialog that
     * is showing.
     */
    public void dismissCommentMenu() {
        if (commentMenuDialog != null && commentMenuDialog.isShowing()) {
            commentMenuDialog.dismiss();
        }
    }

    /**
     * Same guard as dismissCommentMenu, for the report dialog.
     */
    public void dismissReportDialog() {
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
    }

}
