/*
 * Shows a paged list of cook works and a slide-up comment panel for any one of them. The forWhich
 * intent extra picks the source: "DetailActivity" and "StudyPlane" load lists keyed by the cookNum
 * extra, and no extra loads getProduceUserList; every source shares one load-more listener and the
 * pageIndex counter. Row taps come back through onItemAction, which opens detail screens, shares,
 * likes, deletes or opens comments. The comment panel is built on its first load, moved by
 * animatePanel and fed by loadComments. The shared flags keyboardShown, isRefreshingComments,
 * commentPage and inputMode decide whether rows replace or extend the list and what the send
 * button does.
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
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.CookBookAdapter3;
import com.garnetro.bt.tab.home.ContentDetailActivity;
import com.garnetro.bt.tab.home.DaRenDetailActivity;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.home.bean.DetailCommenListBean;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.tab.home.topic.MyMakeCookDetailActivity;
import com.garnetro.bt.tab.home.topic.TopicDetailActivity;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ShareUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCookListActivity extends BaseActivity implements ChatKeyboardLayout.OnChatKeyBoardListener, CookBookAdapter3.ItemActionListener {
    /**
     * Page of the work list last requested. It starts at 1, load-more increments it before calling
     * a loader, and a failed request rolls it back.
     */
    private int pageIndex = 1;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.text_tag)
    TextView text_tag;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.btn_up_cook)
    TextView btn_up_cook;
    private int dividerPx;

    /**
     * Value of the forWhich extra. Null or empty selects the own-works list, and "DetailActivity"
     * or "StudyPlane" select the cookNum-based lists. initView creates the adapter only in these
     * three cases.
     */
    private String sourceTag = "";
    /**
     * Mode passed to CookBookAdapter3: 4 for both cookNum-based lists and 2 for the own-works
     * list.
     */
    private int listType = 0;
    /**
     * cookNum extra. It is the list key for the two cookNum-based requests and is forwarded as
     * productNum to the upload screen after an image is picked.
     */
    private String cookNumber = "";

    private CookBookAdapter3 adapter;
    /**
     * Page of the comment list. showComments and the cleanup step of animatePanel reset it to 1,
     * LoadMoreListener increments it, and a failed request for a later page rolls it back.
     */
    private int commentPage;
    private List<DetailCommenListBean.Comment> comments;
    private LinearLayout cardLayout;
    /**
     * Height in pixels of the comment card and the distance the panel slides. initView sets it to
     * three quarters of the screen height.
     */
    private int cardHeight;
    /**
     * When true, a successful reply is not inserted at the top of the comment list. initView and
     * onCommentEdit set it to false.
     */
    private boolean isCommentPending;
    /**
     * True until the comment panel has been inflated. renderComments builds the panel only while
     * it is true and clears it at once.
     */
    private boolean firstLoad;
    /**
     * True while the comment panel is slid down out of view. It turns false when an upward slide
     * starts, as set in the start callback of animatePanel. renderComments uses it to tell a first
     * page, which opens the panel, from a later page, which is appended.
     */
    private boolean keyboardShown;

    /**
     * Comment-count label of the row whose comments are open. postComment writes the new total
     * into it.
     */
    private TextView talkCountView;
    private RecyclerView commentRecycler;
    private Dialog reportDialog;
    /**
     * First value passed by the comment adapter's callbacks. It is sent as the comment id for
     * reply, delete and report requests.
     */
    private int commentGroupPosition;
    /**
     * Second value passed by the comment adapter's callbacks. showCommentMenu compares it with the
     * signed-in user's id to decide between offering delete and offering report.
     */
    private int commentItemPosition;
    private Dialog replyDialog;
    private com.scwang.smartrefresh.layout.api.RefreshLayout commentRefreshLayout;
    /**
     * Set by showComments and cleared after a page is rendered. While it is set, renderComments
     * opens the panel and replaces rows instead of appending them.
     */
    private boolean isRefreshingComments = false;
    private TodaySupportAdapter commentAdapter;
    /**
     * Comment chosen from the action menu. deleteComment removes this exact object from the
     * adapter list on success.
     */
    private DetailCommenListBean.Comment selectedComment;
    private TextView commentCountView;
    /**
     * Produce number of the work whose comments are open. It is used for posting and for later
     * comment pages.
     */
    private String productNumber;
    /**
     * Total taken from the last comment page. Each successful post raises it by one locally.
     */
    private int commentTotal = 0;
    private User currentUser;

    /**
     * Load-more handler for the work list. It picks the loader with the same forWhich test as
     * initView, so paging stays on the list that was first loaded. finishLoadMore is called as
     * soon as the request starts, not when it returns.
     */
    public class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        @Override
        public void onLoadMore(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            if (!TextUtils.isEmpty(sourceTag)) {
                if (sourceTag.equals("DetailActivity")) {
                    // pageIndex moves forward before the request, and a failed request moves it
                    // back so the same page is asked for again.
                    pageIndex++;
                    loadDetailCooks(pageIndex);
                    refreshlayout.finishLoadMore();
                } else if (sourceTag.equals("StudyPlane")) {
                    pageIndex++;
                    loadStudyPlanCooks(pageIndex);
                    refreshlayout.finishLoadMore();
                }
            } else {
                pageIndex++;
                loadMyCooks(pageIndex);
                refreshlayout.finishLoadMore();
            }

        }
    }

    /**
     * Screen size in pixels from CommonUtils. Used to size the overlay while the comment panel is
     * open.
     */
    private int screenHeight, screenWidth;

    /**
     * Requests one page of the own-works list. Results arrive on the main thread because of
     * observeOn, so handleBody can touch views. An empty first page swaps the list area for the
     * empty-state view, an empty later page shows a toast and turns load-more off, and anything
     * else is appended. A non-zero code or a parse failure leaves the list as it was.
     */
    private void loadMyCooks(final int page) {
        CommonUtils.getSnsRetrofit()
                .create(HomeApi.class)
                .getProduceUserList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        // Rolls back only if no newer page was requested in the meantime. For
                        // example, page 3 fails while pageIndex is still 3, so pageIndex becomes 2
                        // and the next load-more asks for 3 again. If pageIndex had already moved
                        // to 4, it is left alone.
                        if (pageIndex == page) {
                            pageIndex = page - 1;
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            // body.string() reads the whole response. An I/O error or malformed
                            // JSON lands in the catch below and changes nothing on screen.
                            String content = body.string();

                            if (!TextUtils.isEmpty(content)) {
                                ContentDetailBean contentBean = com.alibaba.fastjson.JSON.parseObject(content, ContentDetailBean.class);
                                int code = contentBean.getCode();
                                if (code == 0) {
                                    List<ContentDetailBean.CookBook> list = contentBean.getData().getList();

                                    if (page == 1 && (list == null || list.size() == 0)) {
                                        nullPage.setVisibility(View.VISIBLE);
                                        rl_con.setVisibility(View.GONE);

                                    } else {
                                        if (page != 1 && (list == null || list.size() == 0)) {
                                            Toast toast = Toast.makeText(getBaseContext(), "没有更多数据啦~", Toast.LENGTH_SHORT);
                                            toast.show();
                                            VdsAgent.showToast(toast);

                                            refreshLayout.setEnableLoadMore(false);
                                        } else {
                                            if (list != null && list.size() > 0) {
                                                adapter.addDataList(list);
                                            }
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

    @BindView(R.id.kv_bar)
    ChatKeyboardLayout keyboardLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refresh)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    @BindView(R.id.top_con)
    RelativeLayout top_con;
    /**
     * Empty-state view that replaces rl_con when the first own-works page is empty.
     */
    @BindView(R.id.nullPage)
    LinearLayout nullPage;
    @BindView(R.id.rl_con)
    RelativeLayout rl_con;
    /**
     * Overlay that hosts the comment panel. animatePanel moves it and resizes it.
     */
    @BindView(R.id.rl_con_animation)
    RelativeLayout rl_con_animation;
    /**
     * Comment panel inflated once by renderComments and added to rl_con_animation.
     */
    private View commentPanel;
    // 1: comment on a work, 2: reply to a comment, 3: report a comment
    private int inputMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cook_list);
        ButterKnife.bind(this);

        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first. onSub receives the like updates.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {

            org.greenrobot.eventbus.EventBus.getDefault().register(this);

        }

        initView();
    }

    /**
     * Reads the screen metrics, hides the chat input bar, then picks the list source from the
     * intent extras, builds the adapter and starts loading the first page. The item listener and
     * the load-more listener are attached after the branch, so they apply to whichever list was
     * chosen.
     */
    private void initView() {
        screenHeight = CommonUtils.getScreenHeight(this);
        dividerPx = (int) CommonUtils.dpToPixel(1, this);
        isCommentPending = false;
        commentPage = 1;
        inputMode = 1;
        firstLoad = true;
        keyboardShown = true;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Integer division runs first. A 1920-pixel screen gives 1920 / 4 * 3 = 1440, and a
        // 1922-pixel screen gives 480 * 3 = 1440 as well.
        cardHeight = metrics.heightPixels / 4 * 3;
        screenWidth = CommonUtils.getScreenWidth(this);


        // Posted so it runs after the keyboard layout has been laid out. The input bar stays
        // hidden until the comment panel slides up.
        keyboardLayout.post(new Runnable() {
            @Override
            public void run() {
                keyboardLayout.inputBar.setVisibility(View.GONE);
                keyboardLayout.hideKeyboard();
            }
        });


        pageIndex = 1;
        dividerPx = (int) CommonUtils.dpToPixel(1, this);
        sourceTag = getIntent().getStringExtra("forWhich");
        cookNumber = getIntent().getStringExtra("cookNum");
        keyboardLayout.setOnChatKeyBoardListener(this);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(lm);
        text_tag.getPaint().setFakeBoldText(true);
        // Only the DetailActivity case leaves btn_up_cook visible, so only that list offers an
        // image upload.
        if (!TextUtils.isEmpty(sourceTag)) {
            if (sourceTag.equals("DetailActivity")) {
                text_tag.setText("全部作品");
                listType = 4;
                adapter = new CookBookAdapter3(this, listType);

                recycler.setAdapter(adapter);
                loadDetailCooks(pageIndex);

            } else if (sourceTag.equals("StudyPlane")) {

                text_tag.setText("全部作品");
                btn_up_cook.setVisibility(View.GONE);
                listType = 4;
                adapter = new CookBookAdapter3(this, listType);

                recycler.setAdapter(adapter);
                loadStudyPlanCooks(pageIndex);


            }
        } else {
            listType = 2;

            text_tag.setText("我的作品");
            adapter = new CookBookAdapter3(this, listType);
            adapter.setSourceActivity("MyCookListActivity");


            recycler.setAdapter(adapter);
            loadMyCooks(pageIndex);
            btn_up_cook.setVisibility(View.GONE);
        }


        adapter.setListener(this);
        MyCookListActivity.RefreshListener refreshListener = new MyCookListActivity.RefreshListener();
        refreshLayout.setOnLoadMoreListener(refreshListener);
        // Nested scrolling starts off, so drags move the outer NestedScrollView. The listener
        // below turns it on once the tag header has scrolled past and off again when the page
        // scrolls back.
        recycler.setNestedScrollingEnabled(false);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is the measured height of text_tag. Above it the header gets the
                // page title and a white background; below it the title is cleared and the header
                // turns transparent.
                if (scrollY > text_tag.getMeasuredHeight()) {
                    if (!recycler.isNestedScrollingEnabled()) {
                        recycler.setNestedScrollingEnabled(true);

                    }

                    updateTitle();
                    top_con.setBackgroundColor(Color.WHITE);
                } else {
                    if (recycler.isNestedScrollingEnabled()) {
                        recycler.setNestedScrollingEnabled(false);

                    }
                    text_title.setText("");
                    top_con.setBackgroundColor(Color.TRANSPARENT);

                }
            }
        });
    }

    /**
     * Asks for confirmation through showDialog. Only the positive button calls deleteCook; the
     * negative one only reports the click to VdsAgent.
     */
    private void confirmDelete(final String produceNumber, final ContentDetailBean.CookBook dtl) {
        showDialog("确定删除吗", "确定", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                deleteCook(produceNumber, dtl);
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
            }
        });
    }

    /**
     * Same paging flow as loadMyCooks, but for the study-plan list keyed by cookNumber. An empty
     * first page shows nothing, rather than the empty-state view.
     */
    private void loadStudyPlanCooks(final int page) {
        CommonUtils.getSnsRetrofit()
                .create(HomeApi.class)
                .getProduceStudyPlanList(cookNumber, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        if (pageIndex == page) {
                            pageIndex = page - 1;
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            String content = body.string();

                            if (!TextUtils.isEmpty(content)) {
                                ContentDetailBean contentBean = com.alibaba.fastjson.JSON.parseObject(content, ContentDetailBean.class);
                                int code = contentBean.getCode();
                                if (code == 0) {
                                    contentBean.getData().getProduceCount();
                                    List<ContentDetailBean.CookBook> list = contentBean.getData().getList();
                                    if (page != 1 && (list == null || list.size() == 0)) {

                                        showCustomToast("没有更多数据啦~");
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        if (list != null && list.size() > 0) {
                                            adapter.addDataList(list);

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

    /**
     * Sets the collapsed header title from sourceTag using the same three cases as initView. Both
     * cookNum-based sources show the same text.
     */
    private void updateTitle() {
        if (!TextUtils.isEmpty(sourceTag)) {
            if (sourceTag.equals("DetailActivity")) {
                text_title.setText("全部作品");
            } else if (sourceTag.equals("StudyPlane")) {
                text_title.setText("全部作品");
            }
        } else {
            text_title.setText("我的作品");
        }
    }


    /**
     * Deletes a work on the server. On code 0 the adapter drops the given row object; otherwise
     * the server's msg is shown as a toast. A network error only prints to stdout, so the row
     * stays.
     */
    private void deleteCook(final String produceNumber, final ContentDetailBean.CookBook dtl) {
        CommonUtils.getSnsRetrofit()
                .create(HomeApi.class)
                .deleteProduce(produceNumber)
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
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            String content = body.string();

                            if (!TextUtils.isEmpty(content)) {
                                JSONObject jsonObject = new JSONObject(content);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    adapter.deletItem(dtl);
                                } else {
                                    showCustomToast(jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                });

    }


    @Override
    public void setDrawableRight(TextView mTextView, int width, int drawable) {
        Drawable drawableRight = getResources().getDrawable(drawable);
        drawableRight.setBounds(0, 0, width, width);
        mTextView.setCompoundDrawables(null, null, drawableRight, null);
    }

    /**
     * Maps a directory type to a detail screen. Type 1 opens ContentDetailActivity and type 3
     * opens ArticalDetailActivity, both keyed by directoryNumber. Type 2 opens VideoDetailActivity
     * with the same number under chiefNumber. Any other type leaves intent null, so nothing
     * starts.
     */
    private void openDetail(int directoryType, String directoryNumber) {
        Intent intent = null;
        if (directoryType == 1) {
            intent = new Intent();
            intent.setClass(getBaseContext(), ContentDetailActivity.class);
            intent.putExtra("directoryNumber", directoryNumber);
        } else if (directoryType == 2) {
            intent = new Intent();
            intent.setClass(getBaseContext(), VideoDetailActivity.class);
            intent.putExtra("chiefNumber", directoryNumber);
        } else if (directoryType == 3) {
            intent = new Intent();
            intent.setClass(getBaseContext(), ArticalDetailActivity.class);
            intent.putExtra("directoryNumber", directoryNumber);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Same paging flow as loadStudyPlanCooks, but for getProduceDirectoryList with cookNumber. An
     * empty later page turns load-more off, and an empty first page changes nothing.
     */
    private void loadDetailCooks(final int page) {
        CommonUtils.getSnsRetrofit()
                .create(HomeApi.class)
                .getProduceDirectoryList(cookNumber, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        if (pageIndex == page) {
                            pageIndex = page - 1;
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            String content = body.string();

                            if (!TextUtils.isEmpty(content)) {
                                ContentDetailBean contentBean = com.alibaba.fastjson.JSON.parseObject(content, ContentDetailBean.class);
                                int code = contentBean.getCode();
                                if (code == 0) {
                                    contentBean.getData().getProduceCount();
                                    List<ContentDetailBean.CookBook> list = contentBean.getData().getList();
                                    if (page != 1 && (list == null || list.size() == 0)) {

                                        showCustomToast("没有更多数据啦~");
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        if (list != null && list.size() > 0) {
                                            adapter.addDataList(list);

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

    /**
     * Keyboard callbacks that this screen leaves empty. Of the ChatKeyboardLayout callbacks, only
     * onSendButtonClicked does any work.
     */
    @Override
    public void onInputTextChanged(String text) {

    }

    @Override
    public void onUserDefEmoticonClicked(String text, String endStr) {

    }

    @Override
    public void onKeyboardHeightChanged(int maxLen) {
    }

    /**
     * ButterKnife binds both ids here. The back icon finishes the activity directly, without the
     * panel handling in onKeyDown, and the upload button opens the image picker.
     */
    @OnClick({R.id.icon_back, R.id.btn_up_cook})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.icon_back:
                MyCookListActivity.this.finish();
                break;

            case R.id.btn_up_cook:
                openPicker();
                break;
        }
    }

    /**
     * Acts only on RESULT_OK with request code 2 or 188; openPicker uses 188. The first selected
     * item is taken, using its compressed path when the picker compressed it, and is passed with
     * cookNumber to ImgUpToServiceActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == this.RESULT_OK) {
            switch (requestCode) {
                case 2:
                case 188:
                    List<LocalMedia> selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = selectList.get(0);
                    String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
                    Intent brandIntent = new Intent(this.getBaseContext(), ImgUpToServiceActivity.class);
                    brandIntent.putExtra("productNum", cookNumber);
                    brandIntent.putExtra("imgUrl", path);
                    this.startActivity(brandIntent);

                    break;
            }
        }
    }

    /**
     * Opens the gallery for a single image with the camera offered, no crop and compression on.
     * The result comes back to onActivityResult under request code 188.
     */
    private void openPicker() {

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
     * Delivered on the main thread, so the adapter can be notified directly.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSub(com.yalantis.ucrop.MessageEvent msg) {

        // Only events whose getTag() equals "cook_detail_zan" are handled. Their getMessage() payload is parsed
        // as a CookBook.
        if (msg != null
                && !TextUtils.isEmpty(msg.getTag())
                && msg.getTag().equals("cook_detail_zan")) {
            ContentDetailBean.CookBook cookBook = com.alibaba.fastjson.JSONObject.parseObject(msg.getMessage(), ContentDetailBean.CookBook.class);
            List<ContentDetailBean.CookBook> dataList = adapter.getDataList();
            // Every row whose produce number matches gets the event's like status and count, and
            // the adapter is refreshed once for each match. The event's produce number must not be
            // null, because equals is called on it.
            for (int i = 0; i < dataList.size(); i++) {
                String produceNumber = dataList.get(i).getProduceNumber();
                if (cookBook.getProduceNumber().equals(produceNumber)) {
                    dataList.get(i).setSupportStatus(cookBook.getSupportStatus());
                    dataList.get(i).setProduceSupportCount(cookBook.getProduceSupportCount());

                    adapter.notifyDataSetChanged();

                }

            }
            System.out.println("sss");
        }

    }

    /**
     * Dispatches row clicks from CookBookAdapter3 by the id of the clicked view, action. The
     * second view, view, must be the heart ImageView for the like-count case. Ids not listed here
     * are ignored.
     */
    @Override
    public void onItemAction(ContentDetailBean.CookBook item, View view, View action, int position) {
        int directoryType = item.getDirectoryType();
        String directoryNumber = item.getDirectoryNumber();
        String produceNumber = item.getProduceNumber();
        switch (action.getId()) {
            // Both the recycler id and the row's top area open the work's detail screen.
            case R.id.recycler:
            case R.id.rl_top_click:
                openMakeCookDetail(item);
                break;
            case R.id.rl_icon_share:
                shareCook(item);
                break;
            case R.id.message_count:
                showComments(item, action);
                break;
            case R.id.btn_to_detail:
                openDetail(directoryType, directoryNumber);
                break;
            case R.id.zan_count:
                onZanClick(item, (ImageView) view, action);
                break;
            case R.id.btn_delete:
                confirmDelete(produceNumber, item);
                break;
            // The topic label opens the topic screen with the topic's number and name.
            case R.id.text_huati:
                openTopicDetail(item, action);
                break;
            // The author title and avatar open the author screen. The user id is turned into a
            // string for the chefNumber extra.
            case R.id.detail_talk_tit:
            case R.id.detail_talk_img:

                Intent cookListIntent = new Intent(this.getBaseContext(), DaRenDetailActivity.class);
                cookListIntent.putExtra("chefNumber", item.getUserId() + "");
                this.startActivity(cookListIntent);


                break;
        }
    }

    public void openMakeCookDetail(final ContentDetailBean.CookBook dt) {
        Intent intent = new Intent(this.getBaseContext(), MyMakeCookDetailActivity.class);
        intent.putExtra("produceNumber", dt.getProduceNumber());
        startActivity(intent);
    }

    public void openTopicDetail(final ContentDetailBean.CookBook contentBean, View action) {
        Intent intent = new Intent(this.getBaseContext(), TopicDetailActivity.class);
        intent.putExtra("topicNumber", contentBean.getTopicNumber());
        intent.putExtra("topicName", contentBean.getTopicName());
        startActivity(intent);
    }

    /**
     * Toggles the like only when action is a TextView. toggleSupport then rewrites that label with
     * the new count.
     */
    public void onZanClick(ContentDetailBean.CookBook cookBook, ImageView iconZan, View action) {
        if (action instanceof TextView) {
            TextView zanCount = (TextView) action;

            toggleSupport(cookBook, iconZan, zanCount);
        }
    }

    /**
     * Starts a fresh comment load for one row. commentPage goes back to 1 and isRefreshingComments
     * is set, so renderComments opens the panel and replaces the old rows. Views that are not
     * TextViews are ignored. talkCountView is kept so postComment can update the row.
     */
    private void showComments(ContentDetailBean.CookBook cookBook, View action) {
        if (action instanceof TextView) {
            talkCountView = (TextView) action;
            commentPage = 1;
            isRefreshingComments = true;
            productNumber = cookBook.getProduceNumber();
            loadComments(1, productNumber);
        }
    }

    /**
     * Shares only when isFastClick returns false. ShareUtils receives the produce number.
     */
    private void shareCook(ContentDetailBean.CookBook cookBook) {
        if (!isFastClick()) {
            ShareUtils.cteate(this, 19, cookBook.getProduceNumber());
        }


    }

    /**
     * Routes the send button by inputMode. Mode 1 posts a comment on productNumber, mode 2 replies
     * to the comment id in commentGroupPosition, and mode 3 reports that comment. Modes 1 and 2
     * send the value returned by checkInput; mode 3 sends the raw text. Input that
     * CommonUtils.isNull rejects only shows a toast.
     */
    @Override
    public void onSendButtonClicked(String text) {
        String inputVal = checkInput(text);
        if (CommonUtils.isNull(inputVal)) {
            showCustomToast("输入不能为空");
        } else {
            if (inputMode == 1) {
                postComment(productNumber, inputVal);
            } else if (inputMode == 2) {
                replyToComment(commentGroupPosition, inputVal);
            } else if (inputMode == 3) {
                reportComment(commentGroupPosition, text);
            }
        }
    }

    /**
     * Posts a reply to comment tempCommentId. On code 0 it closes the input, schedules
     * resizePanelDelayed, returns to comment mode and puts the returned comment at the top unless
     * isCommentPending is set. Code -1000 opens login with the finish flag, and other codes show
     * the server's msg.
     */
    private void replyToComment(int tempCommentId, String content) {

        CommonUtils.getRetrofit().create(HomeApi.class)
                .replyComment(tempCommentId, content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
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
                            String content = body.string();
                            DetailCommenListBean responsec = new com.google.gson.Gson().fromJson(content, DetailCommenListBean.class);
                            if (responsec != null && responsec.getCode() == 0) {
                                keyboardLayout.clearInputContent();
                                keyboardLayout.hideLayout();
                                resizePanelDelayed();
                                inputMode = 1;
                                if (responsec.getData().getComment() != null) {
                                    if (!isCommentPending) {
                                        commentAdapter.getComments().add(0, responsec.getData().getComment());
                                        commentAdapter.notifyDataSetChanged();
                                    }
                                    // The jump to the first row runs 500 ms later on the main
                                    // thread, after the adapter change above.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            commentRecycler.scrollToPosition(0);
                                        }
                                    }, 500);
                                }
                            } else if (responsec != null && responsec.getCode() == -1000) {
                                Intent intent = new Intent(MyCookListActivity.this.getBaseContext(), LoginActivity.class);
                                intent.putExtra("login", "finish");
                                startActivity(intent);
                            } else {
                                String msg = responsec.getMsg();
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
     * Saves a new comment on the work cook. On code 0, commentTotal goes up by one and both the
     * panel header and the row's label show it; a total of 7 becomes 8 in both places. The
     * returned comment is prepended, and the list jumps to it after 500 ms. Code -1000 opens
     * login.
     */
    private void postComment(String cook, String inputVal) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .saveComment(cook, inputVal, 4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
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
                            String content = body.string();

                            if (!TextUtils.isEmpty(content)) {
                                try {
                                    DetailCommenListBean contentBean = new com.google.gson.Gson().fromJson(content, DetailCommenListBean.class);
                                    if (contentBean != null && contentBean.getCode() == 0) {
                                        ++commentTotal;
                                        commentCountView.setText("全部" + commentTotal + "条留言");
                                        if (talkCountView != null) {
                                            talkCountView.setText("" + commentTotal);
                                        }
                                        inputMode = 1;
                                        keyboardLayout.clearInputContent();
                                        keyboardLayout.hideLayout();


                                        if (contentBean.getData().getComment() != null) {
                                            List<DetailCommenListBean.Comment> comments = new ArrayList<>();
                                            comments.add(contentBean.getData().getComment());
                                            commentAdapter.prependItems(comments);
                                            commentAdapter.notifyDataSetChanged();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    commentRecycler.scrollToPosition(0);
                                                }
                                            }, 500);
                                        }
                                    } else if (contentBean != null && contentBean.getCode() == -1000) {
                                        Intent intent = new Intent(MyCookListActivity.this.getBaseContext(), LoginActivity.class);
                                        intent.putExtra("login", "finish");
                                        startActivity(intent);
                                    } else {
                                        showCustomToast(contentBean.getMsg());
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
     * Toggles the like on a work and updates the row from the server's supportStatus. Status 1
     * adds one to the count and uses the red color and icon; status 2 subtracts one and uses gray.
     * For example, a count of 5 becomes 6 after status 1. The new count is written back into the
     * CookBook so a rebind shows it. Nothing changes when zanCount is null.
     */
    private void toggleSupport(ContentDetailBean.CookBook cook, ImageView iconZan, TextView zanCount) {
        CommonUtils.getSnsRetrofit()
                .create(HomeApi.class)
                .supportProduce(cook.getProduceNumber())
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
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            String content = body.string();
                            // The whole body is parsed with org.json. A missing code or data key
                            // throws into the catch, and the row is left as it was.
                            JSONObject jsonObject = new JSONObject(content);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                int oldCount = cook.getProduceSupportCount();
                                JSONObject data = jsonObject.getJSONObject("data");
                                int status = data.getInt("supportStatus");
                                if (zanCount != null) {
                                    if (status == 1) {
                                        ++oldCount;
                                        zanCount.setTextColor(Color.parseColor("#AC2B3D"));
                                        iconZan.setImageResource(R.mipmap.icon_zan_red);
                                    } else if (status == 2) {
                                        --oldCount;
                                        zanCount.setTextColor(Color.parseColor("#FF8D8D8D"));
                                        iconZan.setImageResource(R.mipmap.icon_zan_gray);
                                    }
                                    zanCount.setText("" + oldCount);
                                    cook.setProduceSupportCount(oldCount);
                                }
                            } else if (code == -1000) {
                                Intent intent = new Intent(MyCookListActivity.this.getBaseContext(), LoginActivity.class);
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
     * Fetches one page of comments for productNumber. It stores the server's total in commentTotal
     * and passes the list to renderComments. A null list is skipped. After rendering,
     * isRefreshingComments is cleared whatever renderComments did with it.
     */
    private void loadComments(int page, String productNumber) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getCommentList(page, productNumber, 4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        // Only later pages roll back, so a failed first page keeps commentPage at
                        // 1. The equality check skips the rollback if another page has been
                        // requested since.
                        if (page > 1 && commentPage == page) {
                            commentPage = page - 1;
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            String content = body.string();

                            if (!TextUtils.isEmpty(content)) {
                                DetailCommenListBean contentBean = new com.google.gson.Gson().fromJson(content, DetailCommenListBean.class);
                                int code = contentBean.getCode();
                                if (code == 0) {
                                    try {
                                        List<DetailCommenListBean.Comment> comments = contentBean.getData().getList();

                                        if (comments != null) {
                                            commentTotal = contentBean.getData().getTotal();
                                            renderComments(comments);
                                            // Points the comments field at the adapter's current
                                            // list after rendering.
                                            MyCookListActivity.this.comments = commentAdapter.getComments();
                                            List<DetailCommenListBean.Comment> comments2 = new ArrayList<>();
                                            if (comments != null && comments.size() > 0) {
                                                comments2.add(comments.get(0));
                                            }
                                            if (!isRefreshingComments) {
                                            }
                                            isRefreshingComments = false;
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
     * Called with each successful page. On the first call it inflates the panel into
     * rl_con_animation, wires the close button, the load-more listener and the
     * TodaySupportAdapter, and drops the panel out of view with a zero-length slide. After that, a
     * non-empty page opens the panel with fresh rows when a refresh is marked and the panel is
     * down, or is appended when the panel is up. An empty first page opens an empty panel with the
     * keyboard, and an empty later page ends load-more.
     */
    private void renderComments(List<DetailCommenListBean.Comment> comments) {
        if (firstLoad) {
            // build the comment panel once, on the first load
            firstLoad = false;

            commentPage = 1;
            commentPanel = LayoutInflater.from(MyCookListActivity.this).inflate(R.layout.layout_dialog_title_subtitle, null);

            // The panel is bottom-aligned and exactly cardHeight tall. The same height is passed
            // to keyboardLayout.setCardCon and forced on the inner card.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            commentPanel.setLayoutParams(params);

            cardLayout = commentPanel.findViewById(R.id.dialog_);
            keyboardLayout.setCardCon(cardLayout, keyboardShown, cardHeight, "tag");
            ViewGroup.LayoutParams conParams = cardLayout.getLayoutParams();
            conParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            conParams.height = cardHeight;
            cardLayout.setLayoutParams(conParams);

            rl_con_animation.setVisibility(View.VISIBLE);
            rl_con_animation.addView(commentPanel);

            // Zero-length slide from 0 to cardHeight. The panel jumps below its resting place,
            // keyboardShown becomes true, and the start callback makes the overlay transparent
            // with wrap-content height.
            animatePanel(0, cardHeight, 0, false);
            ImageView btnClose = commentPanel.findViewById(R.id.icon_close);
            btnClose.setOnClickListener(this::onPanelCloseClick);
            commentRefreshLayout = commentPanel.findViewById(R.id.refreshLayout);
            commentRefreshLayout.setEnableRefresh(false);
            commentRefreshLayout.setOnLoadMoreListener(new MyCookListActivity.LoadMoreListener());
            commentPanel.findViewById(R.id.text).setVisibility(View.GONE);
            commentPanel.findViewById(R.id.linear_con).setVisibility(View.VISIBLE);
            commentCountView = commentPanel.findViewById(R.id.title);
            commentCountView.setGravity(Gravity.LEFT);
            commentCountView.setTextSize(18);
            commentCountView.setPadding(0, 0, 0, 0);
            commentCountView.setTextColor(Color.parseColor("#FF272B2C"));
            commentCountView.getPaint().setFakeBoldText(true);
            commentRecycler = commentPanel.findViewById(R.id.recycler);
            LinearLayoutManager commentListlm = new LinearLayoutManager(this);
            commentListlm.setOrientation(LinearLayoutManager.VERTICAL);
            commentRecycler.setLayoutManager(commentListlm);
            // The adapter is created with null data and the value 21. Rows are added later through
            // appendItems, prependItems and replaceItems.
            commentAdapter = new TodaySupportAdapter(getBaseContext(), null, 21);
            commentAdapter.setCommentListener(new TodaySupportAdapter.CommentListener() {
                // Switches the send button to reply mode for comment groupId and shows @userName
                // as the hint. It opens the input layout when the panel is down or the layout is
                // hidden.
                @Override
                public void onCommentEdit(int groupId, int itemId, String userName) {
                    commentGroupPosition = groupId;
                    commentItemPosition = itemId;
                    inputMode = 2;
                    isCommentPending = false;
                    keyboardLayout.getInputEditText().setHint("@" + userName);

                    if (!keyboardShown || !keyboardLayout.isLayoutVisible()) {
                        keyboardLayout.showLayout();
                    }
                }

                @Override
                public void onCommentLikeClick(int position, TextView textView, ImageView icon, DetailCommenListBean.Comment comment) {
                    toggleCommentSupport(comment, textView, icon);
                }

                // Records the tapped comment and both ids before showCommentMenu chooses between
                // delete and report.
                @Override
                public void onCommentAction(int position, int id, DetailCommenListBean.Comment comment) {
                    selectedComment = comment;
                    commentGroupPosition = position;
                    commentItemPosition = id;
                    showCommentMenu();
                }
            });
            commentRecycler.setAdapter(commentAdapter);
        }
        if (commentAdapter != null) {


            if (comments != null && comments.size() > 0) {
                if (!firstLoad) {
                    // isRefreshingComments is set only for the page requested by showComments.
                    // With the panel down, this slides it up over 300 ms. The slide's start
                    // callback clears the old rows, resets isRefreshingComments and sets
                    // keyboardShown to false, which lets the append step below run for this page.
                    if (keyboardShown && isRefreshingComments) {
                        animatePanel(cardHeight, 0, 300, true);
                        commentCountView.setText("全部" + commentTotal + "条留言");
                    }
                }
                // Append step. If a refresh is still marked, the list is cleared first.
                if (!firstLoad && !keyboardShown) {
                    // load more
                    if (isRefreshingComments) {
                        isRefreshingComments = false;
                        commentAdapter.getComments().clear();
                    }
                    commentAdapter.appendItems(comments);
                    commentAdapter.notifyDataSetChanged();
                }
            } else {
                // Empty first page of a fresh load. The old rows are cleared, the header shows the
                // total, the panel slides up, and the input opens with the default hint so a first
                // comment can be written.
                if (commentPage == 1 && comments != null && comments.size() == 0 && isRefreshingComments) {
                    List<DetailCommenListBean.Comment> comments1 = commentAdapter.getComments();
                    if (comments1 != null) {
                        comments1.clear();
                        commentAdapter.replaceItems(comments1);
                    }
                    commentCountView.setText("全部" + commentTotal + "条留言");
                    animatePanel(cardHeight, 0, 300, true);
                    keyboardLayout.setStartLayout();
                    keyboardLayout.showLayout();
                    keyboardLayout.getInputEditText().setHint("写下你想说的吧~");

                } else {
                    // Empty later page: a toast is shown and load-more stops on the comment panel.
                    if (commentPage != 1 && (comments == null || comments.size() == 0)) {

                        Toast toast = Toast.makeText(getBaseContext(), "没有更多数据啦~", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        commentRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        }
    }

    /**
     * The close icon slides the panel down over 300 ms. Through cleanData, this also empties the
     * rows and resets comment paging.
     */
    final void onPanelCloseClick(View c) {
        animatePanel(0, cardHeight, 300, true);
    }

    /**
     * Builds a bottom sheet for the selected comment. With no signed-in user it opens login
     * instead, and the sheet is not shown. If the signed-in user's id equals commentItemPosition,
     * the first button is relabelled as delete and report is hidden. Otherwise the first button is
     * hidden and report is active. The sheet is stretched to the full screen width.
     */
    public void showCommentMenu() {
        replyDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.content_detail_talk_dialog, null);
        TextView tv_huifu = contentView.findViewById(R.id.huifu);
        TextView tv_jubao = contentView.findViewById(R.id.jubao);

        currentUser = App.getInstance().getCurrentUser();
        if (currentUser == null) {
            Intent intent = new Intent(MyCookListActivity.this, LoginActivity.class);
            intent.putExtra("login", "finish");
            startActivity(intent);
        } else {
            if (currentUser.getData().getUser().getId() == commentItemPosition) {
                tv_huifu.setText("删除");
                tv_huifu.setOnClickListener(this::onDeleteClick);
                tv_jubao.setVisibility(View.GONE);
            } else {
                tv_huifu.setVisibility(View.GONE);
                tv_jubao.setOnClickListener(this::onReportClick);
            }


            TextView tv_cancle = contentView.findViewById(R.id.cancle);
            tv_cancle.setOnClickListener(this::onCancelClick);

            replyDialog.setContentView(contentView);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            replyDialog.setCancelable(true);
            replyDialog.setCanceledOnTouchOutside(true);
            replyDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            replyDialog.getWindow().setGravity(Gravity.BOTTOM);
            Dialog dialog = replyDialog;
            dialog.show();
            VdsAgent.showDialog(dialog);
        }
    }


    /**
     * Deletes the comment id held in commentGroupPosition. The sheet closes once the response has
     * been handled.
     */
    final void onDeleteClick(View c) {
        deleteComment(commentGroupPosition);
    }

    /**
     * Opens the report-reasons sheet before closing the action sheet.
     */
    final void onReportClick(View c) {
        showReportDialog();
        dismissReplyDialog();
    }

    final void onCancelClick(View c) {
        dismissReplyDialog();
    }

    /**
     * Deletes comment id. On code 0 the selected comment object is removed from the adapter list
     * by equals, -1000 opens login, and other codes show msg. The finally block closes the action
     * sheet whenever a non-empty body was read, whether parsing worked or not. A network error
     * leaves the sheet open.
     */
    private void deleteComment(int id) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .deleteComment(id)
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
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            String content = body.string();

                            if (!TextUtils.isEmpty(content)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(content);
                                    int code = jsonObject.getInt("code");
                                    if (code == 0) {
                                        commentAdapter.getComments().remove(selectedComment);
                                        commentAdapter.notifyDataSetChanged();
                                    } else if (code == -1000) {
                                        Intent intent = new Intent(MyCookListActivity.this.getBaseContext(), LoginActivity.class);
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
                                } finally {
                                    dismissReplyDialog();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                });

    }

    /**
     * Slides rl_con_animation vertically by translationY from fromy to toy over duration ms.
     * Moving down (fromy < toy) hides the panel: keyboardShown becomes true, the soft keyboard
     * closes, and the overlay turns transparent with wrap-content height. Moving up shows the
     * panel: keyboardShown becomes false, and the input bar and keyboard appear 300 ms later.
     * Equal values change neither. When cleanData is set, comment paging is reset and the rows are
     * emptied at the start.
     */
    private void animatePanel(int fromy, int toy, int duration, final boolean cleanData) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(rl_con_animation,
                "translationY", fromy, toy);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                if (fromy < toy) {
                    keyboardShown = true;
                    if (keyboardLayout != null && keyboardLayout.isKeyboardPopped()) {
                        keyboardLayout.hideKeyboard();
                    }
                    ViewGroup.LayoutParams params = rl_con_animation.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rl_con_animation.setBackgroundColor(getResources().getColor(R.color.transparent));
                    rl_con_animation.setLayoutParams(params);
                } else if (fromy > toy) {

                    keyboardShown = false;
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
                if (cleanData) {
                    commentPage = 1;
                    isRefreshingComments = false;
                    if (commentAdapter != null && commentAdapter.getComments() != null) {
                        commentAdapter.getComments().clear();
                        commentAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewGroup.LayoutParams params = rl_con_animation.getLayoutParams();
                params.width = screenWidth;
                // Only an open panel gets the full-screen dimmed overlay. A closed panel keeps the
                // transparent wrap-content state set at the start. Width is reset to screenWidth
                // in both cases.
                if (!keyboardShown) {
                    params.height = screenHeight;
                    rl_con_animation.setBackgroundColor(Color.parseColor("#A6000000"));
                }

                rl_con_animation.setLayoutParams(params);
            }
        });
        animator.start();
    }
    /**
     * After 700 ms, restores the card to full width, cardHeight tall and bottom-aligned, and the
     * overlay to full width and screen height. It runs after a successful reply, once the input
     * layout has been hidden. The card's layout params are cast to the RelativeLayout type, so its
     * parent must be a RelativeLayout.
     */
    private void resizePanelDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.height = cardHeight;
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                cardLayout.setLayoutParams(params);

                try {
                    ViewGroup.LayoutParams params1 = rl_con_animation.getLayoutParams();
                    params1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    params1.height = screenHeight;
                    rl_con_animation.setLayoutParams(params1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 700);
    }

    /**
     * Same bottom-sheet setup as showCommentMenu, using the report layout: full screen width,
     * bottom gravity, and closable by back or by touching outside.
     */
    public void showReportDialog() {
        reportDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.content_detail_talk_jubao, null);
        reportDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        reportDialog.setCancelable(true);
        reportDialog.setCanceledOnTouchOutside(true);
        reportDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        reportDialog.getWindow().setGravity(Gravity.BOTTOM);
        Dialog dialog = reportDialog;
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * Sends the clicked view's text as the report reason for commentGroupPosition, then closes the
     * report sheet. v must be a TextView.
     */
    public void showJuBaoClick(View v) {
        TextView textView = (TextView) v;
        reportComment(commentGroupPosition, textView.getText().toString());
        dismissReportDialog();
    }

    /**
     * Reports comment tempCommentId with the given reason text. Code 0 thanks the user, -1000
     * opens login, and any other code, -2201 included, shows msg when it is present.
     */
    private void reportComment(int tempCommentId, String report) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .reportComment(tempCommentId, report)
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
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            String content = body.string();

                            JSONObject jsonObject = new JSONObject(content);
                            int code = jsonObject.getInt("code");
                            // msg is read before the code is checked. A response without "msg"
                            // gives an empty string here.
                            String msg = jsonObject.optString("msg");
                            if (code == 0) {
                                showCustomToast("感谢您的举报");
                            } else if (code == -1000) {
                                Intent intent = new Intent(MyCookListActivity.this.getBaseContext(), LoginActivity.class);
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
                            // When inputMode is 3, the keyboard is hidden, the send button is
                            // removed and the input is reset, whatever code came back.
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
     * The null and isShowing checks let these dismiss helpers run at any time, even before a sheet
     * has been built.
     */
    public void dismissReplyDialog() {
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.dismiss();
        }
    }

    public void dismissReportDialog() {
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
    }

    /**
     * Load-more for the comment panel. It advances commentPage and requests that page for the open
     * work; loadComments rolls the page back if the request fails.
     */
    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            commentPage++;
            loadComments(commentPage, productNumber);
            refreshlayout.finishLoadMore();


        }
    }

    /**
     * Toggles a like on a comment using the server's support value. Status 1 adds one and shows
     * the count in red with the red icon. Status 2 subtracts one, only when the count is above
     * zero, and shows the gray icon. A count that ends at 0 is written back and shown as empty
     * text; for example, 1 becomes 0 under status 2 and the label is blanked.
     */
    private void toggleCommentSupport(DetailCommenListBean.Comment comment, TextView textView, ImageView zanImg) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .supportComment(comment.getId())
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
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            String content = body.string();
                            JSONObject jsonObject = new JSONObject(content);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                int oldCount = comment.getProduceSupportCount();
                                JSONObject data = jsonObject.getJSONObject("data");
                                // Comments report their like state under "support", while works
                                // use "supportStatus".
                                int status = data.getInt("support");
                                if (textView != null) {
                                    if (status == 1) {
                                        ++oldCount;
                                        textView.setText("" + oldCount);
                                        textView.setTextColor(Color.parseColor("#AC2B3D"));

                                        zanImg.setImageResource(R.mipmap.icon_zan_red);
                                    } else if (status == 2) {
                                        if (oldCount > 0) {
                                            --oldCount;
                                            if (oldCount == 0) {
                                                textView.setText("" + oldCount);

                                            } else {
                                                textView.setText("" + oldCount);
                                                // A nonzero count after an unlike is shown in light
                                                // gray. Reaching zero keeps the old color, because
                                                // the label is blanked below.
                                                textView.setTextColor(Color.parseColor("#FFD4D4D4"));
                                            }

                                            zanImg.setImageResource(R.mipmap.icon_zan_gray);
                                        }
                                    }
                                    comment.setProduceSupportCount(oldCount);
                                    if (oldCount == 0) {
                                        textView.setText("");
                                    }
                                }
                            } else if (code == -1000) {
                                Intent intent = new Intent(MyCookListActivity.this.getBaseContext(), LoginActivity.class);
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
     * Keys other than back go straight to the default handling. After finish(), the back key is
     * also passed on to super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the comment panel instantly and clears its rows, and the key is
            // consumed. The activity finishes only when the panel is already hidden and
            // isKeyboardPopped() is false.
            if (keyboardLayout.isKeyboardPopped() || !keyboardShown) {
                inputMode = 1;
                keyboardLayout.hideKeyboard();
                animatePanel(0, cardHeight, 0, true);
                return result;
            }
            finish();
        }
        result = super.onKeyDown(keyCode, event);

        return result;
    }
}
