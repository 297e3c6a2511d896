/*
 * Shows one topic: a header filled from the topic detail request, a list of produce cards for the
 * topic, and a comment panel that slides up over the screen when a card's comment count is tapped.
 * onCreate binds views, then initViews reads topicNumber and topicName from the intent and builds
 * the card adapter before both requests run. Card taps come back through onItemAction, and the
 * keyboard's send button goes through onSendButtonClicked, where inputMode picks comment, reply or
 * report. Fields such as pageIndex, isCountClicked, isPanelCollapsed and commentTotal carry panel
 * state between network callbacks, adapter callbacks and animatePanel.
 */
package com.garnetro.bt.tab.home.topic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.CookBookAdapter3;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.home.bean.DetailCommenListBean;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.mine.ImgUpToServiceActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ShareUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the click listener for the create button and the report options, as the chat keyboard's
 * listener for the send button, and as the card adapter's item-action listener, so each of those
 * routes into methods of this activity.
 */
public class TopicDetailActivity extends BaseActivity implements View.OnClickListener,
        ChatKeyboardLayout.OnChatKeyBoardListener, CookBookAdapter3.ItemActionListener {

    @BindView(R.id.empty_con)
    LinearLayout empty_con;
    @BindView(R.id.refresh)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    @BindView(R.id.kv_bar)
    ChatKeyboardLayout keyboardLayout;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.btn_create_cook)
    RelativeLayout btn_create_cook;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.text_topic_name)
    TextView text_topic_name;
    @BindView(R.id.text_topic_intro)
    TextView text_topic_intro;
    @BindView(R.id.text_attention)
    TextView text_attention;
    @BindView(R.id.text_cook)
    TextView text_cook;
    @BindView(R.id.btn_topublic_cook)
    TextView btn_topublic_cook;
    @BindView(R.id.toolbar_con)
    RelativeLayout toolbar_con;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.img_head_con)
    RelativeLayout img_head_con;
    /**
     * Comment total for the produce whose panel is open. loadComments sets it from the server
     * total, a successful post adds one and a successful delete takes one off. Each change is
     * written to the panel title and to lastCountView.
     */
    private int commentTotal = 0;

    /**
     * Id of the comment chosen for a reply, a report or a delete; set by the adapter's
     * onCommentEdit and onCommentAction callbacks and read when the request is sent.
     */
    private int targetCommentId;
    CookBookAdapter3 cookAdapter;
    /**
     * Count view of the card whose comment count was tapped last, so a post or a delete can write
     * the new commentTotal back onto that card. Stays null until a count is tapped.
     */
    private TextView lastCountView;
    private Dialog moreDialog;
    private Dialog reportDialog;
    /**
     * isPanelCollapsed is true while the panel sits off-screen, and animatePanel sets it when an
     * animation starts. isCountClicked marks that the pending comment load came from tapping a
     * card count, which lets showComments open the panel and replace the old list.
     */
    private boolean isPanelCollapsed, isCountClicked;
    private int commentUserId;
    private User currentUser;

    @BindView(R.id.rl_con_animation)
    RelativeLayout rl_con_animation;
    /**
     * Full screen height, given to the overlay whenever the panel is open so its dim background
     * covers the whole screen.
     */
    private int screenHeight;

    private float pixelUnit;
    private int screenWidth;
    /**
     * True until showComments has built the panel view, which happens once, on the first comment
     * load.
     */
    private boolean isFirstLoad;
    /**
     * Produce whose comments are shown; new comments and load-more pages are sent for this number.
     */
    private String currentProduceNumber;
    private com.scwang.smartrefresh.layout.api.RefreshLayout commentRefreshLayout;
    private RecyclerView commentRecycler;
    private TextView commentCountTitle;
    private TodaySupportAdapter commentAdapter;
    /**
     * Inflated panel layout, added to rl_con_animation once and reused afterwards.
     */
    private View headerView;
    private DetailCommenListBean.Comment selectedComment;
    private List<DetailCommenListBean.Comment> comments;
    private LinearLayout cardContainer;
    /**
     * Height of the comment card and the distance it moves when hidden. initViews sets it to a
     * quarter of the display height times three: a 1920 px display gives 480 × 3 = 1440 px.
     */
    private int panelHeight;
    private String topicNumber, topicName;
    /**
     * postReply puts a new reply at the top of the list only while this is false; onCommentEdit
     * sets it false before each reply.
     */
    private boolean isReplyMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_topic_detail);
        // Binding must come before initViews, which uses the bound views straight away.
        ButterKnife.bind(this);
        initViews();
        // Both requests start here; initViews has already read topicNumber and created
        // cookAdapter, which loadTopicProduces fills.
        loadTopicInfo();
        loadTopicProduces();
    }

    /**
     * Fetches the topic's produces in a single request with no paging, runs it on the io scheduler
     * and handles the body on the main thread. A non-empty list is appended to cookAdapter, and a
     * null or empty list shows empty_con in place of the recycler. A non-zero code shows the
     * server message, and a failure while reading or parsing is printed and leaves the views
     * unchanged.
     */
    private void loadTopicProduces() {
        CommonUtils.getSnsRetrofit().create(HomeApi.class).getProduceTopicList(topicNumber).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }


            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
                // A network failure also swaps the list for the empty placeholder.
                empty_con.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            public void handleBody(ResponseBody body) {

                try {

                    // The body can be read only once, so the text is kept in a local for parsing.
                    String string = body.string();
                    if (!TextUtils.isEmpty(string)) {
                        ContentDetailBean detailBean = com.alibaba.fastjson.JSON.parseObject(string, ContentDetailBean.class);
                        if (detailBean != null && detailBean.getCode() == 0) {
                            List<ContentDetailBean.CookBook> data = detailBean.getData().getList();
                            if (data != null && data.size() > 0) {
                                empty_con.setVisibility(View.GONE);
                                recycler.setVisibility(View.VISIBLE);
                                cookAdapter.addDataList(data);

                            } else if (data == null || data.size() == 0) {
                                // Reached only for null or empty lists, since the first branch
                                // takes every non-empty one.
                                empty_con.setVisibility(View.VISIBLE);
                                recycler.setVisibility(View.GONE);
                            }
                        } else {
                            TopicDetailActivity.this.showCustomToast(detailBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the header from the topic detail and overwrites topicName and topicNumber with the
     * server's values, which onActivityResult later passes on. loadTopicProduces has already built
     * its request with the intent's number by then, because this response is handled on the main
     * thread only after onCreate returns.
     */
    private void loadTopicInfo() {
        CommonUtils.getSnsRetrofit().create(HomeApi.class).getTopicDetail(topicNumber).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }


            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            public void handleBody(ResponseBody body) {

                try {

                    String string = body.string();
                    if (!TextUtils.isEmpty(string)) {
                        ContentDetailBean detailBean = com.alibaba.fastjson.JSON.parseObject(string, ContentDetailBean.class);
                        if (detailBean != null && detailBean.getCode() == 0) {
                            ContentDetailBean.CookBook topic = detailBean.getData().getTopic();
                            topicName = topic.getTopicName();
                            topicNumber = topic.getTopicNumber();
                            // An empty name leaves both the header and the toolbar title as the
                            // layout set them.
                            if (!TextUtils.isEmpty(topicName)) {
                                text_topic_name.setText(topicName);
                                text_title.setText(topicName);
                            }
                            String topicIntro = topic.getTopicIntro();
                            if (!TextUtils.isEmpty(topicIntro)) {
                                text_topic_intro.setText(topicIntro);
                                // 设置字距
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    text_topic_intro.setLetterSpacing(0.1f);
                                }
                                // 设置行距
                                text_topic_intro.setLineSpacing(1.0f, 1.2f);
                            }
                            int topicUserCount = topic.getTopicUserCount();
                            // Counts are shown even when zero; a count of 0 still gets its suffix.
                            text_attention.setText(topicUserCount + "人参与");
                            int topicProduceCount = topic.getTopicProduceCount();
                            text_cook.setText(topicProduceCount + "个作品");

                            String topicConverUrl = topic.getTopicConverUrl();
                            if (!TextUtils.isEmpty(topicConverUrl)) {
                                // The cover is loaded only for a non-empty URL; otherwise img_head
                                // keeps what the layout gives it.
                                CommonUtils.GlideNormal(getBaseContext(), topicConverUrl, img_head);
                            }

                        } else {
                            TopicDetailActivity.this.showCustomToast(detailBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the intent extras, wires the card list, the keyboard and the click listeners, sets the
     * starting panel state and sizes, and installs the toolbar fade. It must run before the two
     * requests in onCreate.
     */
    private void initViews() {

        keyboardLayout.setOnChatKeyBoardListener(this);
        // topicNumber from the intent is the key for both requests in onCreate; a missing extra
        // leaves it null.
        topicNumber = getIntent().getStringExtra("topicNumber");
        topicName = getIntent().getStringExtra("topicName");

        recycler.setLayoutManager(getLinearLayoutManager(1));
        // 填充数据
        cookAdapter = new CookBookAdapter3(this, 6);
        // The adapter is told its source activity and reports card taps back through onItemAction.
        cookAdapter.setSourceActivity("TopicDetailActivity");
        cookAdapter.setListener(this);
        recycler.setAdapter(cookAdapter);

        // Load-more has nothing to fetch here, since loadTopicProduces asks for the whole list at
        // once.
        refreshLayout.setEnableLoadMore(false);


        // The header box is the full screen width and half as tall: 1080 px wide gives 540 px
        // tall, a 2:1 area for the cover.
        int width = CommonUtils.getScreenWidth(this);
        ViewGroup.LayoutParams layoutParams = img_head_con.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width / 2;
        img_head_con.setLayoutParams(layoutParams);

        // Starting state: send posts a comment, comments start at page 1, and the panel is not
        // built yet but counts as collapsed.
        isReplyMode = false;
        pageIndex = 1;
        inputMode = 1;
        isFirstLoad = true;
        isPanelCollapsed = true;

        screenHeight = CommonUtils.getScreenHeight(this);
        // Integer division comes first, so a 1922 px display gives 1922 / 4 = 480 and then 1440,
        // the same as 1920.
        panelHeight = (getResources().getDisplayMetrics().heightPixels / 4) * 3;
        screenWidth = CommonUtils.getScreenWidth(this);
        // One dp in pixels, used to scale the 170 dp scroll distance below.
        pixelUnit = CommonUtils.dpToPixel(1.0f, this);

        // Posted to the view's queue so it runs after the current layout pass. The page then opens
        // with no input bar and no soft keyboard until animatePanel brings them back, and the
        // overlay is made clickable so it takes the taps that reach it.
        keyboardLayout.post(new Runnable() {
            @Override
            public void run() {
                keyboardLayout.inputBar.setVisibility(View.GONE);
                keyboardLayout.hideKeyboard();
                rl_con_animation.setClickable(true);
            }
        });


        btn_create_cook.setOnClickListener(this);
        btn_topublic_cook.setOnClickListener(new TopicDetailClickForwarder1(this));
        icon_back.setOnClickListener(new TopicDetailClickForwarder2(this));

        // Fades the toolbar in over the first 170 dp of scroll. With pixelUnit 3.0 the range is
        // 510 px: scrollY 255 gives alpha 0.5 with a white title, and scrollY 612 gives 1.2,
        // clamped to 1, with a black title and the icon_back_black image. A value of exactly 170
        // dp stays in the middle branch, so the switch comes only past it.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float percent = scrollY / (float) (pixelUnit * 170);
                float alpha = percent;
                if (alpha > 1) {
                    icon_back.setImageResource(R.mipmap.icon_back_black);
                    text_title.setTextColor(Color.parseColor("#FF000000"));
                    alpha = 1;
                } else if (alpha < 0) {
                    text_title.setTextColor(Color.WHITE);
                    icon_back.setImageResource(R.mipmap.icon_back);
                    alpha = 0;
                } else {
                    text_title.setTextColor(Color.WHITE);
                    icon_back.setImageResource(R.mipmap.icon_back);
                }
                toolbar_con.setAlpha(alpha);
            }
        });

        // Fake bold is drawn by the paint, so it works whatever typeface the views use.
        text_title.getPaint().setFakeBoldText(true);
        text_topic_name.getPaint().setFakeBoldText(true);

    }


    /**
     * Same path as the create button in onClick: it opens the picker, and the chosen image reaches
     * onActivityResult.
     */
    final void onPublishClick(View view) {
        openImagePicker();
    }

    /**
     * Closes this screen without touching the panel state.
     */
    final void onBackClick(View view) {
        finish();
    }

    /**
     * Chooses what the send button does: 1 posts a comment on currentProduceNumber, 2 replies to
     * targetCommentId, and 3 reports targetCommentId with the typed text. A successful post, a
     * successful reply and the back key all set it back to 1.
     */
    private int inputMode = 1;

    /**
     * Runs the text through checkInput and refuses a result that CommonUtils.isNull flags, showing
     * a toast and sending nothing. Otherwise inputMode picks the request, and a mode outside 1 to
     * 3 sends nothing.
     */
    @Override
    public void onSendButtonClicked(String msg) {

        String trim = checkInput(msg);
        if (CommonUtils.isNull(trim)) {
            showCustomToast("输入不能为空");
        } else {
            if (inputMode == 1) {
                postComment(currentProduceNumber, trim);
            } else if (inputMode == 2) {
                postReply(targetCommentId, trim);
            } else if (inputMode == 3) {
                reportComment(targetCommentId, msg);
            }
        }
    }


    /**
     * Posts a top-level comment on the open produce. On code 0 it raises commentTotal, writes it
     * to the title and the tapped card, returns to comment mode, clears and hides the input, and
     * puts the returned comment first in the list. Code -1000 opens LoginActivity with the login
     * extra set to finish, any other code shows the server message, and an empty body does
     * nothing.
     */
    private void postComment(String produceNumber, String content) {
        CommonUtils.getRetrofit().create(HomeApi.class).saveComment(produceNumber, content, 4).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }


            @Override
            public void onError(Throwable e) {
                showCustomToast(getResources().getString(R.string.meiwang));
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            public void handleBody(ResponseBody body) {

                try {

                    String string = body.string();
                    if (!TextUtils.isEmpty(string)) {
                        try {
                            DetailCommenListBean bean = new Gson().fromJson(string, DetailCommenListBean.class);
                            if (bean != null && bean.getCode() == 0) {
                                // For example, 12 comments become 13 in both the panel title and
                                // the card's count.
                                commentTotal++;
                                commentCountTitle.setText("全部" + commentTotal + "条留言");

                                if (lastCountView != null) {
                                    lastCountView.setText("" + commentTotal);
                                }

                                inputMode = 1;
                                keyboardLayout.clearInputContent();
                                keyboardLayout.hideLayout();

                                // Without a returned comment the count still rises, but the list
                                // is left as it was.
                                if (bean.getData().getComment() != null) {
                                    List<DetailCommenListBean.Comment> comments = new ArrayList<DetailCommenListBean.Comment>();
                                    comments.add(bean.getData().getComment());
                                    commentAdapter.prependItems(comments);
                                    commentAdapter.notifyDataSetChanged();
                                    // The scroll to the top waits 500 ms so it runs after the list
                                    // change has been laid out, with the new comment at position
                                    // 0.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            commentRecycler.scrollToPosition(0);
                                        }
                                    }, 500);
                                }
                            } else if (bean != null && bean.getCode() == -1000) {
                                // Code -1000 leads to LoginActivity here and in every other
                                // handler of this class.
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                intent.putExtra("login", "finish");
                                startActivity(intent);
                            } else {
                                TopicDetailActivity.this.showCustomToast(bean.getMsg());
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
     * Sends a reply to the chosen comment. On code 0 it clears and hides the input, has
     * resetPanelLayout restore the panel 700 ms later, and goes back to comment mode. The returned
     * reply is put first only while isReplyMode is false, and neither commentTotal nor the card
     * count changes for a reply. Code -1000 opens the login screen; any other code shows a
     * non-empty server message.
     */
    private void postReply(int targetId, String content) {

        CommonUtils.getRetrofit().create(HomeApi.class).replyComment(targetId, content).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }


            @Override
            public void onError(Throwable e) {
                showCustomToast(getResources().getString(R.string.meiwang));
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            public void handleBody(ResponseBody body) {

                try {

                    String string = body.string();
                    DetailCommenListBean bean = new Gson().fromJson(string, DetailCommenListBean.class);
                    if (bean != null && bean.getCode() == 0) {

                        keyboardLayout.clearInputContent();
                        keyboardLayout.hideLayout();
                        resetPanelLayout();
                        inputMode = 1;
                        if (bean.getData().getComment() != null) {
                            if (!isReplyMode) {
                                // The reply goes straight into the adapter's list at index 0, and
                                // the whole list is redrawn.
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
                    } else if (bean != null && bean.getCode() == -1000) {
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.putExtra("login", "finish");
                        startActivity(intent);
                    } else {
                        String msg = bean.getMsg();
                        if (!CommonUtils.isNull(msg)) {
                            TopicDetailActivity.this.showCustomToast(msg);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }


    /**
     * After 700 ms, puts the comment card back to full width and panelHeight at the bottom of its
     * parent, and stretches the overlay to the full screen height. It reads cardContainer, which
     * showComments creates. Its only caller, postReply, runs only in mode 2, which is set from the
     * panel adapter's callback, so the card already exists.
     */
    private void resetPanelLayout() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params0 = (RelativeLayout.LayoutParams) cardContainer.getLayoutParams();
                params0.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params0.height = panelHeight;
                params0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                cardContainer.setLayoutParams(params0);


                // A failure here is printed and does not undo the card change above.
                try {
                    ViewGroup.LayoutParams layoutParams = rl_con_animation.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = screenHeight;
                    rl_con_animation.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 700);


    }


    /**
     * Reports a comment, with type carrying either the label text from the report dialog or, in
     * mode 3, the typed text. Code 0 shows a fixed confirmation toast, -1000 opens the login
     * screen, and any other code, -2201 included, shows a non-empty server message. A missing code
     * or msg key makes org.json throw, which is printed and skips every step after it.
     */
    private void reportComment(int commentId, String type) {

        CommonUtils.getRetrofit().create(HomeApi.class)
                .reportComment(commentId, type).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }


            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            public void handleBody(ResponseBody body) {

                try {

                    String string = body.string();
                    JSONObject json = new JSONObject(string);
                    int code = json.getInt("code");
                    String msg = json.getString("msg");
                    if (code == 0) {
                        TopicDetailActivity.this.showCustomToast("感谢您的举报");
                    } else if (code == -1000) {
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.putExtra("login", "finish");
                        startActivity(intent);
                    } else if (code == -2201) {
                        if (!CommonUtils.isNull(msg)) {
                            TopicDetailActivity.this.showCustomToast(msg);
                        }
                    } else {
                        if (!CommonUtils.isNull(msg)) {
                            TopicDetailActivity.this.showCustomToast(msg);
                        }
                    }
                    // The keyboard reset runs for any response code, but only in mode 3: the
                    // keyboard is hidden, the send button goes away and the input returns to its
                    // start layout, empty.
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
     * These keyboard callbacks are required by the listener interface; text changes, custom
     * emoticons and height changes need no handling here.
     */
    @Override
    public void onInputTextChanged(String inputText) {
    }

    @Override
    public void onUserDefEmoticonClicked(String lastInput, String newInput) {
    }

    @Override
    public void onKeyboardHeightChanged(int state) {

    }

    /**
     * Routes a card tap by the id of the tapped view: rl_top_click opens the produce detail,
     * text_huati opens that card's topic, zan_count toggles support, message_count loads the
     * comments, and rl_icon_share shares. Other ids are ignored.
     */
    @Override
    public void onItemAction(ContentDetailBean.CookBook data, View view, View target, int position) {
        switch (target.getId()) {
            case R.id.rl_top_click:
                openProduceDetail(data);
                break;
            case R.id.text_huati:
                openTopic(data, target);
                break;
            case R.id.zan_count:
                onLikeClick(data, view, target);
                break;
            case R.id.message_count:
                onCommentCountClick(data, target);
                break;

            case R.id.rl_icon_share:
                shareProduce(data);
                break;

        }
    }


    /**
     * Shares the produce unless isFastClick reports a rapid repeat tap.
     */
    public void shareProduce(ContentDetailBean.CookBook book) {

        if (!isFastClick()) {
            ShareUtils.cteate(this, 19, book.getProduceNumber());
        }

    }

    /**
     * Starts a fresh comment load for the tapped card. It resets to page 1, sets isCountClicked so
     * showComments opens the panel, and switches load-more back on in case an earlier produce ran
     * out of pages. Targets that are not a TextView are ignored, so lastCountView only ever holds
     * a count view.
     */
    public void onCommentCountClick(ContentDetailBean.CookBook book, View textCommentCount) {
        if (textCommentCount instanceof TextView) {
            lastCountView = (TextView) textCommentCount;
            pageIndex = 1;
            isCountClicked = true;
            if (commentRefreshLayout != null) {
                commentRefreshLayout.setEnableLoadMore(true);
            }
            currentProduceNumber = book.getProduceNumber();
            loadComments(1, currentProduceNumber);

        }
    }


    /**
     * Needs the heart image as view and the count text as target; any other pair is ignored.
     */
    public void onLikeClick(ContentDetailBean.CookBook book, View view, View textZanCount) {
        if (textZanCount instanceof TextView && view instanceof ImageView) {
            TextView textCommentCount = (TextView) textZanCount;
            toggleProduceSupport(book, (ImageView) view, textCommentCount);
        }
    }

    /**
     * Opens a new instance of this activity for the card's topic, on top of the current one.
     */
    public void openTopic(ContentDetailBean.CookBook book, View textHuati) {

        Intent intent = new Intent(getBaseContext(), TopicDetailActivity.class);
        intent.putExtra("topicNumber", book.getTopicNumber());
        intent.putExtra("topicName", book.getTopicName());
        startActivity(intent);

    }

    /**
     * Opens the produce detail screen, keyed by the card's produce number.
     */
    public void openProduceDetail(ContentDetailBean.CookBook book) {

        Intent intent = new Intent(getBaseContext(), MyMakeCookDetailActivity.class);
        intent.putExtra("produceNumber", book.getProduceNumber());
        startActivity(intent);

    }

    /**
     * Last comment page asked for. LoadMoreListener moves it forward, while a new count tap, the
     * first panel build or a clearing animation sets it back to 1.
     */
    private int pageIndex;

    /**
     * Requests one page of comments for the given produce and hands the list to showComments. When
     * a page-1 load completes, the soft keyboard is hidden 300 ms later. Code -1000 opens the
     * login screen and other codes show the server message.
     */
    private void loadComments(int page, String currentNumber) {


        CommonUtils.getRetrofit().create(HomeApi.class).getCommentList(page, currentNumber, 4)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                if (pageIndex == 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            keyboardLayout.hideKeyboard();

                        }
                    }, 300);
                }
            }


            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
                // Only a later page that is still the current one is stepped back. If a count tap
                // has reset pageIndex to 1 while page 3 was loading, the failure leaves it at 1.
                if (page > 1 && pageIndex == page) {
                    pageIndex--;
                }
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            public void handleBody(ResponseBody body) {

                try {

                    String string = body.string();
                    if (!TextUtils.isEmpty(string)) {
                        DetailCommenListBean bean = new Gson().fromJson(string, DetailCommenListBean.class);
                        if (bean.getCode() == 0) {
                            try {
                                List<DetailCommenListBean.Comment> comments = bean.getData().getList();
                                if (comments != null) {
                                    // The total is replaced with the server's figure on every
                                    // page, so counts changed by posts and deletes are overwritten
                                    // by the next load.
                                    commentTotal = bean.getData().getTotal();
                                    showComments(comments);
                                    TopicDetailActivity.this.comments = commentAdapter.getComments();
                                    List<DetailCommenListBean.Comment> temp = new ArrayList<DetailCommenListBean.Comment>();
                                    if (comments != null && comments.size() > 0) {
                                        temp.add(comments.get(0));
                                    }
                                    if (!isCountClicked) {
                                    }
                                    // Cleared after showComments has used it, so later load-more
                                    // pages are appended instead of replacing the list.
                                    isCountClicked = false;
                                }
                                // The keyboard is hidden on page 1 here and again 300 ms later in
                                // onCompleted.
                                if (pageIndex == 1) {
                                    keyboardLayout.hideKeyboard();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (bean.getCode() == -1000) {
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            intent.putExtra("login", "finish");
                            startActivity(intent);
                        } else {
                            TopicDetailActivity.this.showCustomToast(bean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Builds the panel on the first call, then places data according to state. When there are
     * rows, a collapsed panel after a count tap slides up with its title set, and an open panel
     * gets the rows appended, after the old ones are cleared if a count tap started this load. An
     * empty first page after a count tap clears the list and opens the panel ready for typing. An
     * empty later page shows a last-page toast and turns load-more off. loadComments never passes
     * null.
     */
    private void showComments(List<DetailCommenListBean.Comment> data) {
        if (isFirstLoad) {
            isFirstLoad = false;
            pageIndex = 1;
            // Inflated without a parent, so its layout params are set by hand: full width,
            // panelHeight tall, held at the bottom of the overlay.
            headerView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_title_subtitle, null);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, panelHeight);
            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            headerView.setLayoutParams(params1);
            cardContainer = (LinearLayout) headerView.findViewById(R.id.dialog_);
            keyboardLayout.setCardCon(cardContainer, isPanelCollapsed, panelHeight, "tag");
            ViewGroup.LayoutParams params0 = cardContainer.getLayoutParams();
            params0.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params0.height = panelHeight;

            cardContainer.setLayoutParams(params0);
            rl_con_animation.setVisibility(View.VISIBLE);
            // The overlay becomes visible here and holds the panel from now on.
            rl_con_animation.addView(headerView);

            // Duration 0 moves the panel down by panelHeight at once and marks it collapsed, so it
            // starts out of view.
            animatePanel(0, panelHeight, 0, false);
            ((ImageView) headerView.findViewById(R.id.icon_close)).setOnClickListener(new TopicDetailClickForwarder3(this));
            commentRefreshLayout = (com.scwang.smartrefresh.layout.api.RefreshLayout) headerView.findViewById(R.id.refreshLayout);
            // The panel uses only load-more; pull-to-refresh is off.
            commentRefreshLayout.setEnableRefresh(false);
            commentRefreshLayout.setOnLoadMoreListener(new LoadMoreListener());
            headerView.findViewById(R.id.text).setVisibility(View.GONE);
            headerView.findViewById(R.id.linear_con).setVisibility(View.VISIBLE);
            commentCountTitle = (TextView) headerView.findViewById(R.id.title);
            commentCountTitle.setGravity(Gravity.LEFT);
            commentCountTitle.setTextSize(18);
            commentCountTitle.setPadding(0, 0, 0, 0);
            commentCountTitle.setTextColor(Color.parseColor("#FF272B2C"));
            commentCountTitle.getPaint().setFakeBoldText(true);
            commentRecycler = (RecyclerView) headerView.findViewById(R.id.recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            commentRecycler.setLayoutManager(layoutManager);
            // Created with no list; rows arrive later through appendItems, prependItems and
            // replaceItems.
            commentAdapter = new TodaySupportAdapter(getBaseContext(), null, 21);
            commentAdapter.setCommentListener(new TodaySupportAdapter.CommentListener() {
                // Switches send to reply mode for the chosen comment, with the author's name as
                // the hint. The input layout is shown unless the panel is collapsed and the layout
                // is already visible.
                @Override
                public void onCommentEdit(int target, int commentUserId, String replyName) {

                    targetCommentId = target;
                    TopicDetailActivity.this.commentUserId = commentUserId;
                    inputMode = 2;
                    isReplyMode = false;
                    keyboardLayout.getInputEditText().setHint("@" + replyName);
                    if (isPanelCollapsed && keyboardLayout.isLayoutVisible()) {

                    } else {
                        keyboardLayout.showLayout();
                    }

                }

                @Override
                public void onCommentLikeClick(int index, TextView textCommentSupport, ImageView imgCommentSupport, DetailCommenListBean.Comment comment) {
                    toggleCommentSupport(comment, textCommentSupport, imgCommentSupport);
                }

                // Keeps the comment object for deleteComment, which removes by object, and the
                // author's id, which showCommentDialog compares with the signed-in user.
                @Override
                public void onCommentAction(int index, int commentUserId, DetailCommenListBean.Comment comment) {
                    selectedComment = comment;
                    targetCommentId = index;
                    TopicDetailActivity.this.commentUserId = commentUserId;
                    showCommentDialog();
                }
            });

            commentRecycler.setAdapter(commentAdapter);
        }

        if (commentAdapter != null) {
            if (data != null && data.size() > 0) {


                // isFirstLoad is false here even on the first call, since the block above has just
                // cleared it.
                if (!isFirstLoad && isPanelCollapsed && isCountClicked) {
                    // Slides the panel up from panelHeight to 0 over 300 ms; the clearing flag
                    // resets paging and empties the list when the animation starts.
                    animatePanel(panelHeight, 0, 300, true);
                    commentCountTitle.setText("全部" + commentTotal + "条留言");

                }

                if (!isFirstLoad && !isPanelCollapsed) {
                    if (isCountClicked) {
                        isCountClicked = false;
                        commentAdapter.getComments().clear();
                    }

                    commentAdapter.appendItems(data);
                    commentAdapter.notifyDataSetChanged();
                }



            } else if (pageIndex == 1 && data != null && data.size() == 0 && isCountClicked) {
                // An empty first page after a count tap still opens the panel, with an empty list
                // and the input ready, so the first comment can be written.
                List<DetailCommenListBean.Comment> comments = commentAdapter.getComments();
                if (comments != null) {
                    comments.clear();
                    commentAdapter.replaceItems(comments);
                }

                commentCountTitle.setText("全部" + commentTotal + "条留言");
                animatePanel(panelHeight, 0, 300, true);
                keyboardLayout.setStartLayout();
                keyboardLayout.showLayout();

                keyboardLayout.getInputEditText().setHint("写下你想说的吧~");


            } else if (pageIndex != 1 && data.size() == 0) {
                // An empty later page means the list is complete: a toast says so, and load-more
                // stays off until the next count tap.
                Toast toast = Toast.makeText(getBaseContext(), "没有更多数据啦~", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                commentRefreshLayout.setEnableLoadMore(false);
            }
        }


    }

    /**
     * Slides the panel down out of view over 300 ms, and the clearing flag resets paging and
     * empties the list.
     */
    final void onShowPanelClick(View view) {
        animatePanel(0, panelHeight, 300, true);
    }

    /**
     * Load-more handler for the comment list. pageIndex is advanced before the request; a failed
     * request steps it back, so the next pull asks for that page again.
     */
    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        /**
         * The spinner stops right away, before the page arrives; the rows show up later through
         * loadComments.
         */
        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            pageIndex = pageIndex + 1;
            loadComments(pageIndex, currentProduceNumber);
            refreshlayout.finishLoadMore();
        }
    }

    /**
     * Handles the create button and the report dialog. qita only closes the dialog; the other five
     * options send their own label text as the report type for targetCommentId and then close it.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_create_cook:
                openImagePicker();
                break;
            case R.id.qita:
                dismissReportDialog();
                break;
            case R.id.zhengzhi:
            case R.id.duanzi:
            case R.id.eyi:
            case R.id.yingxiao:
            case R.id.yinhui:

                // The view is the tapped option, so its text becomes the report type that is sent.
                TextView textView = (TextView) v;
                reportComment(targetCommentId, textView.getText().toString());
                dismissReportDialog();

                break;
        }
    }


    /**
     * Opens the gallery for one image, with the camera offered, no crop, and compression on.
     * Request code 188 is matched in onActivityResult.
     */
    private void openImagePicker() {
        com.luck.picture.lib.PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .previewImage(false)
                .isCamera(true).isZoomAnim(true).enableCrop(false).synOrAsy(true).freeStyleCropEnabled(true).compress(true)
                .minimumCompressSize(2 * 1024)
                .forResult(188);

    }


    /**
     * When the result is OK, handles request codes 2 and 188 alike: it takes the first picked
     * item, prefers its compressed path, and opens the upload screen with the topic's name and
     * number. Cancelled results and other codes do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {

            List<LocalMedia> selectList;
            switch (requestCode) {
                case 2:
                case 188:

                    selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = selectList.get(0);
                    String path;
                    if (media.isCompressed()) {
                        path = media.getCompressPath();
                    } else {
                        path = media.getPath();
                    }
                    Intent intent1 = new Intent(getBaseContext(), ImgUpToServiceActivity.class);
                    intent1.putExtra("forWhich", "MyCommunityActivity");
                    intent1.putExtra("topicName", topicName);
                    intent1.putExtra("topicNumber", topicNumber);
                    intent1.putExtra("imgUrl", path);
                    startActivity(intent1);
                    // No enter animation is used, and R.anim.dialog_top_out plays on the way out.
                    overridePendingTransition(0, R.anim.dialog_top_out);



                    break;

            }
        }

    }

    /**
     * Toggles support on a produce, and the server's support value says which way it went. A value
     * of 1 adds one to the card's cached count and switches to icon_zan_red; 2 takes one off and
     * switches to icon_zan_gray. For example, 7 becomes 8 after support 1 and goes back to 7 after
     * support 2. Code -1000 opens the login screen; other codes show a non-empty message.
     */
    private void toggleProduceSupport(ContentDetailBean.CookBook book, ImageView heartIcon, TextView textCommentCount) {

        CommonUtils.getRetrofit().create(HomeApi.class).supportProduce(book.getProduceNumber()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }


            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            public void handleBody(ResponseBody body) {

                try {

                    String string = body.string();
                    JSONObject json = new JSONObject(string);
                    int code = json.getInt("code");
                    if (code == 0) {
                        int produceSupportCount = book.getProduceSupportCount();
                        JSONObject data = json.getJSONObject("data");
                        int support = data.getInt("support");
                        // With no count view, nothing is changed, the cached count included.
                        if (textCommentCount != null) {
                            if (support == 1) { // 点赞
                                produceSupportCount++;
                                textCommentCount.setText("" + produceSupportCount);
                                textCommentCount.setTextColor(Color.parseColor("#FF77274F"));
                                heartIcon.setImageResource(R.mipmap.icon_zan_red);
                            } else if (support == 2) { // 取消点赞
                                produceSupportCount--;
                                textCommentCount.setText("" + produceSupportCount);
                                heartIcon.setImageResource(R.mipmap.icon_zan_gray);
                                textCommentCount.setTextColor(Color.parseColor("#FF8D8D8D"));
                            }
                            // The count is saved on the card data so a redraw keeps it. Any other
                            // support value leaves the count as it was but still writes it back.
                            book.setProduceSupportCount(produceSupportCount);
                            textCommentCount.setText("" + produceSupportCount);
                        }
                    } else if (code == -1000) {
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.putExtra("login", "finish");
                        startActivity(intent);
                    } else {
                        String msg = json.getString("msg");
                        if (!CommonUtils.isNull(msg)) {
                            TopicDetailActivity.this.showCustomToast(msg);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Same flow for a comment, with two differences: a count already at 0 is never lowered, and a
     * count of 0 is shown as empty text. For example, 1 with support 2 becomes 0 and the view is
     * blanked, while 0 with support 2 stays 0 and the image is left as it was.
     */
    private void toggleCommentSupport(DetailCommenListBean.Comment comment, TextView textSupport, ImageView img_support) {


        CommonUtils.getRetrofit().create(HomeApi.class).supportComment(comment.getId()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }


            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            public void handleBody(ResponseBody body) {

                try {

                    String string = body.string();
                    JSONObject json = new JSONObject(string);
                    int code = json.getInt("code");
                    if (code == 0) {
                        int produceSupportCount = comment.getProduceSupportCount();
                        JSONObject data = json.getJSONObject("data");
                        int support = data.getInt("support");
                        if (textSupport != null) {
                            if (support == 1) { // 点赞
                                produceSupportCount++;
                                textSupport.setText("" + produceSupportCount);
                                textSupport.setTextColor(Color.parseColor("#AC2B3D"));
                                img_support.setImageResource(R.mipmap.icon_zan_red);
                            } else if (support == 2) { // 取消点赞
                                if (produceSupportCount > 0) {
                                    produceSupportCount--;
                                    // At zero the text colour is left alone; the view is blanked
                                    // further down anyway.
                                    if (produceSupportCount == 0) {
                                        textSupport.setText("" + produceSupportCount);
                                    } else {
                                        textSupport.setText("" + produceSupportCount);
                                        textSupport.setTextColor(Color.parseColor("#FFD4D4D4"));

                                    }
                                    img_support.setImageResource(R.mipmap.icon_zan_gray);

                                }
                            }
                            comment.setProduceSupportCount(produceSupportCount);
                            if (produceSupportCount == 0) {
                                textSupport.setText("");
                            }

                        }
                    } else if (code == -1000) {
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.putExtra("login", "finish");
                        startActivity(intent);
                    } else {
                        String msg = json.getString("msg");
                        if (!CommonUtils.isNull(msg)) {
                            TopicDetailActivity.this.showCustomToast(msg);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }


    /**
     * Builds the bottom sheet for a comment. Without a signed-in user it opens the login screen
     * and shows nothing. On the user's own comment, huifu gets a new label and its own click
     * handler and jubao is hidden; on anyone else's, huifu is hidden and jubao gets the handler.
     * In both cases cancle gets a handler too.
     */
    public void showCommentDialog() {

        moreDialog = new Dialog(this, R.style.BottomDialog);

        View inflate = LayoutInflater.from(this).inflate(R.layout.content_detail_talk_dialog, null);
        TextView huifu = (TextView) inflate.findViewById(R.id.huifu);
        TextView jubao = (TextView) inflate.findViewById(R.id.jubao);
        currentUser = App.getInstance().getCurrentUser();
        if (currentUser == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("login", "finish");
            startActivity(intent);
        } else {
            // commentUserId comes from onCommentAction, so this compares the comment's author with
            // the signed-in user.
            if (currentUser.getData().getUser().getId() == commentUserId) {
                huifu.setText("删除");
                huifu.setOnClickListener(new com.garnetro.bt.tab.home.topic.TopicDetailClickForwarder4(this));
                jubao.setVisibility(View.GONE);
            } else {
                huifu.setVisibility(View.GONE);
                jubao.setOnClickListener(new com.garnetro.bt.tab.home.topic.TopicDetailClickForwarder5(this));
            }

            TextView cancle = (TextView) inflate.findViewById(R.id.cancle);
            cancle.setOnClickListener(new com.garnetro.bt.tab.home.topic.TopicDetailClickForwarder6(this));
            moreDialog.setContentView(inflate);
            // The params are read only after setContentView, then widened to the full display
            // width so the sheet spans the screen.
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            inflate.setLayoutParams(layoutParams);
            moreDialog.setCancelable(true);
            moreDialog.setCanceledOnTouchOutside(true);
            moreDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            moreDialog.getWindow().setGravity(Gravity.BOTTOM);
            moreDialog.show();
            VdsAgent.showDialog(moreDialog);
        }
    }

    /**
     * Deletes the comment picked in onCommentAction.
     */
    final void onDeleteCommentClick(View view) {
        deleteComment(targetCommentId);
    }

    /**
     * The report sheet opens before the comment sheet closes; the two are separate dialogs.
     */
    final void onReportClick(View view) {
        showReportDialog();
        dismissCommentDialog();
    }

    final void onCancelClick(View view) {
        dismissCommentDialog();
    }

    /**
     * Builds the report sheet. All six options use this activity's onClick, which reads the tapped
     * view's id and text.
     */
    public void showReportDialog() {

        reportDialog = new Dialog(this, R.style.BottomDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.content_detail_talk_jubao, null);
        TextView duanzi = inflate.findViewById(R.id.duanzi);
        TextView eyi = inflate.findViewById(R.id.eyi);
        TextView yingxiao = inflate.findViewById(R.id.yingxiao);
        TextView yinhui = inflate.findViewById(R.id.yinhui);
        TextView zhengzhi = inflate.findViewById(R.id.zhengzhi);
        TextView qita = inflate.findViewById(R.id.qita);
        duanzi.setOnClickListener(this);
        eyi.setOnClickListener(this);
        yingxiao.setOnClickListener(this);
        yinhui.setOnClickListener(this);
        zhengzhi.setOnClickListener(this);
        qita.setOnClickListener(this);
        reportDialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        reportDialog.setCancelable(true);
        reportDialog.setCanceledOnTouchOutside(true);
        reportDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        reportDialog.getWindow().setGravity(Gravity.BOTTOM);
        reportDialog.show();
        VdsAgent.showDialog(reportDialog);
    }


    /**
     * Deletes a comment by id. On code 0 the stored selectedComment object leaves the list,
     * commentTotal drops by one, and the title and tapped card show the new count. The comment
     * sheet is closed in finally, after any code or parse error, but only when the body is
     * non-empty.
     */
    private void deleteComment(int selectedCommentId) {
        CommonUtils.getRetrofit().create(HomeApi.class).deleteComment(selectedCommentId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }


            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            public void handleBody(ResponseBody body) {

                try {

                    String string = body.string();
                    if (!TextUtils.isEmpty(string)) {
                        try {
                            JSONObject json = new JSONObject(string);
                            int code = json.getInt("code");
                            if (code == 0) {
                                // Removal matches the object kept by onCommentAction, not the id
                                // passed in.
                                commentAdapter.getComments().remove(selectedComment);
                                commentAdapter.notifyDataSetChanged();
                                commentTotal--;
                                commentCountTitle.setText("全部" + commentTotal + "条留言");
                                if (lastCountView != null) {
                                    lastCountView.setText("" + commentTotal);
                                }
                            } else if (code == -1000) {
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                intent.putExtra("login", "finish");
                                startActivity(intent);
                            } else {
                                String msg = json.getString("msg");
                                if (!CommonUtils.isNull(msg)) {
                                    TopicDetailActivity.this.showCustomToast(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            dismissCommentDialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Does nothing before the first sheet exists or once it is closed.
     */
    public void dismissCommentDialog() {
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
        }
    }

    /**
     * Does nothing before the first report sheet exists or once it is closed.
     */
    public void dismissReportDialog() {
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
    }

    /**
     * Moves the overlay by translationY from fromY to toY over duration ms. The listener's start
     * handler sets the panel state from the direction, and the end handler sizes the overlay to
     * match. Equal values change neither the collapsed flag nor the keyboard.
     */
    private void animatePanel(int fromY, int toY, int duration, boolean isClear) {
        ObjectAnimator inAnim = ObjectAnimator.ofFloat(rl_con_animation, "translationY", fromY, toY);
        inAnim.setRepeatMode(ValueAnimator.RESTART);
        inAnim.setDuration(duration);
        inAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // A downward move (fromY < toY) marks the panel collapsed, makes the overlay
                // unclickable and hides a popped keyboard.
                if (fromY < toY) {
                    rl_con_animation.setClickable(false);
                    isPanelCollapsed = true;
                    if (keyboardLayout != null) {
                        if (keyboardLayout.isKeyboardPopped()) {
                            keyboardLayout.hideKeyboard();
                        }
                    }
                    // WRAP_CONTENT and a transparent background drop the full-screen dim while the
                    // panel slides away.
                    ViewGroup.LayoutParams layoutParams = rl_con_animation.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rl_con_animation.setBackgroundColor(getResources().getColor(R.color.transparent));
                    rl_con_animation.setLayoutParams(layoutParams);

                } else if (fromY > toY) {
                    // An upward move marks the panel open and resets the input to its start layout
                    // with the default hint.
                    rl_con_animation.setClickable(true);
                    commentCountTitle.setText("全部" + commentTotal + "条留言");
                    isPanelCollapsed = false;

                    keyboardLayout.setStartLayout();
                    keyboardLayout.getInputEditText().setHint("写下你想说的吧~");
                    // The input bar reappears and the keyboard pops 300 ms later, the length of
                    // the slides that open the panel.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            keyboardLayout.inputBar.setVisibility(View.VISIBLE);
                            keyboardLayout.popKeyboard();
                        }
                    }, 300);
                }
                // Clearing runs at the start of the slide, in either direction, and also drops
                // isCountClicked.
                if (isClear) {
                    pageIndex = 1;
                    isCountClicked = false;
                    if (commentAdapter != null && commentAdapter.getComments() != null) {
                        commentAdapter.getComments().clear();
                        commentAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At the end the overlay gets the screen width. An open panel also gets the full
                // screen height and a translucent black background, while a collapsed one keeps
                // the wrap height set at the start.
                ViewGroup.LayoutParams layoutParams = rl_con_animation.getLayoutParams();
                layoutParams.width = screenWidth;

                if (!isPanelCollapsed) {
                    layoutParams.height = screenHeight;
                    rl_con_animation.setBackgroundColor(Color.parseColor("#A6000000"));
                }
                rl_con_animation.setLayoutParams(layoutParams);
            }
        });

        inAnim.start();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the panel is open, back hides it at once and resets to comment
        // mode instead of leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed while the keyboard is up or the panel is open.
            if (keyboardLayout.isKeyboardPopped() || !isPanelCollapsed) {
                inputMode = 1;
                keyboardLayout.hideKeyboard();
                // isClear also empties the list and resets paging, so the next count tap starts on
                // page 1.
                animatePanel(0, panelHeight, 0, true);
                return true;
            }
            // With nothing to close, the screen finishes.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
