/*
 * Builds the detail page for one magazine issue, identified by the "number" intent extra, and
 * routes the user from there to reading, buying, login and coupon screens. The page content comes
 * from the network or, when the server reports an already-loaded issue or the device is offline,
 * from JSON cached in the MagazineModel table. Both sources go through the same steps: parse into
 * journal and sectionList, then initHead builds the cover, buttons and editor's note, and
 * AddContents appends one container per section. The fields columnIndex, mCurrentStyle, originList
 * and pagerIndex carry state across the section-building calls, so those calls must run in
 * sequence. onResume refreshes loginType and the coupon strip, and a scroll listener fades a white
 * overlay over the cover image.
 */
package com.garnetro.bt.tab.origin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.base.BaseViewHolder;
import com.garnetro.bt.base.DataBean;
import com.garnetro.bt.greendao.gen.MagazineModelDao;
import com.garnetro.bt.greendao.gen.UserInfoDao;
import com.garnetro.bt.tab.home.EbookMagazineOrderConfirmActivity;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.bean.MagazineDetailPriceBean;
import com.garnetro.bt.tab.home.bean.MagazineModel;
import com.garnetro.bt.tab.home.eBusiness.EbusinessOrderConfirmActivity;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.DialogManager;
import com.garnetro.bt.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("ALL")
public class MagazineOriginDetailActivity extends BaseActivity implements MyOriginDialogAdapter.onItemClick {

    /**
     * Header data of the last parsed detail. It stays null until initDetail or initLoadedDetail
     * succeeds, and the scroll listener and every reader intent read it.
     */
    private MagazineOriginalBean.Journal journal;
    /**
     * Sections of the displayed detail. They are passed whole to the reader for subscribed reading
     * and item clicks.
     */
    private List<MagazineOriginalBean.Journal> sectionList;
    private int columnIndex = 0;
    /**
     * Style (1 or 2) of the run of columns being gathered. It starts at 0 and is not reset between
     * sections, so a new section relies on its local recyclerView being null to start a fresh
     * group.
     */
    private int mCurrentStyle = 0;
    /**
     * Columns of the current same-style run, which go to the adapter when the run ends. A new list
     * is assigned for each run rather than clearing this one, so a list already handed to an
     * adapter is not modified here.
     */
    private List<MagazineOriginalBean.MagazineTwo> originList;

    @BindView(R.id.detail_con)
    LinearLayout detail_con;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.mengceng)
    View mengceng;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.icon_menu)
    ImageView icon_menu;
    @BindView(R.id.head_img)
    ImageView head_img;
    @BindView(R.id.action_bar_to)
    LinearLayout action_bar_to;
    @BindView(R.id.white_tool_status)
    View white_tool_status;
    @BindView(R.id.tit_name)
    TextView tit_name;
    @BindView(R.id.btn_read)
    TextView btn_read;
    @BindView(R.id.btn_paper_magazine)
    TextView btn_paper_magazine;
    @BindView(R.id.get_cheap_car_con)
    LinearLayout get_cheap_car_con;
    @BindView(R.id.cheap_name)
    TextView cheap_name;

    /**
     * Visible while the cover is showing and hidden once the scroll passes the overlay threshold.
     */
    @BindView(R.id.sss)
    View sss;

    private Activity mActivity;
    private ImmersionBar mImmersionBar;
    private Dialog cheapCardDialog;
    MagazineOriginalAdapter adapter = null;
    private String productNumber;//实体杂志产品id
    /**
     * Issue number from the "number" extra. It keys the cache query, every request and the
     * md5-named image folder.
     */
    private String originNum;
    /**
     * Refreshed in onResume. Every click path treats the value 1 as needing a login first.
     */
    private int loginType;
    private UserInfoDao userInfoDao;
    /**
     * Forwarded to the reader only when not empty.
     */
    private String mMagaPrice;
    public static final String READ_DETAIL = "READ_DETAIL";
    private MagazineModelDao magazineModelDao;
    /**
     * Raw detail JSON, taken from the cache or the network. initHead parses it a second time to
     * build the free-read lists, so it must be set before initHead runs.
     */
    private String originJson;
    /**
     * Running count of free columns across all sections of the page. Each free column gets the
     * current value as its realPosition, so free columns are numbered 0, 1, 2… in page order.
     */
    private int pagerIndex = 0;
    //杂志MD5
    private String ORIGIN_NUM_ND5 = "";
    /**
     * Per-issue folder under the app's external files dir. imgLoaded looks for saved images there.
     */
    private String MAGAZINE_ORIGIN_PATH = "";
    private MagazineOriginalBean bean;
    /**
     * Sections cut down to free columns only, set by initTryRead. The trial-read button and
     * onFreeItemClick launch the reader with this list.
     */
    private List<MagazineOriginalBean.Journal> columListItem;
    /**
     * Set only when the subscribe status is 1, so it stays 0 for subscribed issues. The menu icon
     * and the menu dialog clicks show a "subscribe first" toast when it is 1.
     */
    private int originSubscrib;
    /**
     * Cover URL handed to the free reader. It stays empty if the journal has no cover URL.
     */
    private String headImageUrl = "";
    private int THREAD_COUNT = 10;
    private List<String> imgList;
    /**
     * Placeholder models built by getFreeList, each tagged with the index of the free column it
     * belongs to.
     */
    private List<MagazineModel> modelList;
    /**
     * Cached rows for this user and issue. getCurrentDetailJson reads only the last one.
     */
    private List<MagazineModel> cacheModelList;
    /**
     * One entry per free column, giving the offset where that column starts within modelList.
     */
    private List<MagazineModel> freeTabList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, otherwise the bound views are null.
        // The EventBus registration is guarded because EventBus throws if the same subscriber
        // registers twice.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_origin_detail);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
        mActivity = this;
        // initNew uses the bound views and may start loading right away. The sizing calls that
        // follow only touch layout params.
        initNew();
        initScrollView();
        initHeadAndMengCengHeight();
    }

    private void initNew() {
        // Pads the top_view_dd bar so it sits below the translucent status bar.
        ImmersionBar.with(this).titleBar(R.id.top_view_dd).init();
        originNum = getIntent().getStringExtra("number");
        // The md5 of the number names the cache folder, so the image path stays the same for each
        // issue.
        ORIGIN_NUM_ND5 = CommonUtils.md5(originNum);
        // Files for this journal live under <external files dir>/garnetro/origin/<md5 of the
        // number>/, where imgLoaded looks for saved images.
        MAGAZINE_ORIGIN_PATH = getExternalFilesDir(null).getPath() + "/garnetro/origin/" + ORIGIN_NUM_ND5 + "/";
        originList = new ArrayList<>();
        modelList = new ArrayList<>();
        imgList = new ArrayList<>();
        // The back icon simply closes this screen.
        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        magazineModelDao = App.getInstance().getMagazineModelDao();
        // Loads cached details for the current userId and this issue number. If no rows match,
        // getCurrentDetailJson falls back to whatever originJson already holds.
        cacheModelList = magazineModelDao.queryBuilder().where(MagazineModelDao.Properties.tag.eq(userId), MagazineModelDao.Properties.number.eq(originNum)).build().list();
        // When online, the server decides between cache and download (see initIfLood). When
        // offline, only a fully loaded cache can be shown.
        if (CommonUtils.isNetworkConnected(this)) {
            initIfLood(originNum);
        } else {
            // Offline with no cached JSON, or with the load-finished check false, nothing is
            // rendered and the page stays empty.
            String currentDetailJson = getCurrentDetailJson();
            //离线状态下  判断是否已加载详情页
            if (!TextUtils.isEmpty(currentDetailJson) && MAGAZINE_ORIGIN_LOAD_FINISH(userId, originNum)) {
                originJson = currentDetailJson;
                if (!TextUtils.isEmpty(originJson)) {
                    initLoadedDetail(originJson);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // If reading the current user throws, the catch also skips getCheapCardList, so the
            // coupon strip is not refreshed.
            loginType = App.getInstance().getCurrentUser().getData().getLoginType();
            getCheapCardList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHeadAndMengCengHeight() {
        // The cover is as wide as the screen with a 5:4 height. Integer division happens first: a
        // width of 1080 gives 1080/4 = 270, then 270*5 = 1350. A width of 1081 gives the same
        // 1350.
        int headHeight = (CommonUtils.getScreenWidth(this) / 4 * 5);
        RelativeLayout.LayoutParams head_layout = (RelativeLayout.LayoutParams) head_img.getLayoutParams();
        head_layout.width = (CommonUtils.getScreenWidth(this));
        head_layout.height = (headHeight);
        head_img.setLayoutParams(head_layout);
        // The overlay gets exactly the cover's size so that fading it in hides the whole image.
        LinearLayout.LayoutParams mLayout = (LinearLayout.LayoutParams) mengceng.getLayoutParams();
        mLayout.width = (CommonUtils.getScreenWidth(this));
        mLayout.height = (headHeight);
        mengceng.setLayoutParams(mLayout);
    }

    int mengCengHeight = 0;
    private int actionBar_and_statusBar = 0;
    private void initScrollView() {
        try {
            // The overlay starts as fully transparent white. The scroll listener raises its alpha.
            mengceng.setBackgroundColor(Color.parseColor("#ffffff"));
            mengceng.setAlpha(0f);
            // The measured height is only known after layout, so this one-shot listener records it
            // and then removes itself to avoid running on every layout pass.
            mengceng.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mengCengHeight = mengceng.getMeasuredHeight();
                    mengceng.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            int actionBarHeight = 0;
            TypedValue tv = new TypedValue();
            // If the theme has no actionBarSize attribute, the bar height stays 0 and only the
            // status bar height is used.
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
            // The white strip behind the back and menu icons covers the status bar plus the action
            // bar.
            actionBar_and_statusBar = actionBarHeight + StatusBarUtils.getStatusBarHeight(this);
            RelativeLayout.LayoutParams toolStatusParams = (RelativeLayout.LayoutParams) white_tool_status.getLayoutParams();
            toolStatusParams.height = actionBar_and_statusBar;
            white_tool_status.setLayoutParams(toolStatusParams);
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Alpha follows the scroll distance over the overlay height. With a 1350 px
                    // overlay, a scroll of 675 gives 0.5, and anything at or past 1350 is clamped
                    // to 1.
                    float alpha = (float) scrollY / mengCengHeight;
                    alpha = alpha > 1f ? 1f : alpha;
                    alpha = alpha <= 0f ? 0f : alpha;
                    mengceng.setAlpha(alpha);
                    // The bar switches to the solid, dark-icon look when the overlay's bottom
                    // reaches the bar's bottom. For example, with 1350 − (168 + 72), that happens
                    // at 1110 px of scroll.
                    if (scrollY >= mengCengHeight - actionBar_and_statusBar) {
                        icon_back.setImageResource(R.mipmap.icon_back_black);
                        icon_menu.setImageResource(R.mipmap.menu_dark);
                        white_tool_status.setBackgroundColor(Color.parseColor("#ffffff"));
                        sss.setVisibility(View.GONE);
                        // journal is null until a detail has been parsed. The catch stops a scroll
                        // before that point from ending the listener callback with an exception.
                        try {
                            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                                ImmersionBar.with(MagazineOriginDetailActivity.this).statusBarDarkFont(true).init();
                            }
                            if (!TextUtils.isEmpty(journal.getName())) {
                                tit_name.setText(journal.getName());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        icon_back.setImageResource(R.mipmap.icon_back);
                        icon_menu.setImageResource(R.mipmap.menu_light);
                        white_tool_status.setBackgroundColor(Color.parseColor("#00000000"));
                        sss.setVisibility(View.VISIBLE);
                        // Scrolling back above the threshold restores the light icons, transparent
                        // bar, light status text and empty title.
                        ImmersionBar.with(MagazineOriginDetailActivity.this).statusBarDarkFont(false).init();
                        tit_name.setText("");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders a detail from a JSON string already held in memory, such as the cache. It follows
     * the same steps as the network path in initDetail. A non-zero code shows the server message,
     * and parse errors are caught and only printed.
     */
    private void initLoadedDetail(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                bean = gson.fromJson(json, MagazineOriginalBean.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        // journal and sectionList must be set before initHead and AddContents,
                        // because both build views and click handlers from these fields.
                        journal = bean.getData().getJournal();
                        sectionList = bean.getData().getSectionList();
                        initHead(bean.getData().getJournal());
                        AddContents(sectionList);
                    } else {
                        String msg = bean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether this issue counts as already loaded, then either renders the cached
     * JSON or downloads a fresh detail.
     */
    private void initIfLood(final String number) {
        TabMagazineApi api = CommonUtils.getRetrofit().create(TabMagazineApi.class);
        // Work runs on the io scheduler and results arrive on the main thread, so onNext can
        // update views directly. The other requests in this class use the same pairing.
        api.checkIfLood(number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only prints. The page stays empty and no retry is made.
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            if (!TextUtils.isEmpty(string)) {
                                JSONObject jsonObject = new JSONObject(string);
                                if (jsonObject.getInt("code") == 0) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    int status = data.getInt("status");
                                    String localJson = getCurrentDetailJson();
                                    // Status 1 uses the cache only when it has JSON and is marked
                                    // load-finished. Every other case, including status 1 without
                                    // a usable cache, downloads the detail again.
                                    if (status == 1) {
                                        if (!TextUtils.isEmpty(localJson) && MAGAZINE_ORIGIN_LOAD_FINISH(userId, number)) {
                                            originJson = localJson;
                                            if (!TextUtils.isEmpty(originJson)) {
                                                initLoadedDetail(originJson);
                                            }
                                        } else {
                                            initDetail(number);
                                        }
                                    } else {
                                        initDetail(number);
                                    }
                                } else {
                                    String msg = jsonObject.optString("msg");
                                    if (!TextUtils.isEmpty(msg)) {
                                        Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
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
     * Returns the content of the last cached row and also stores it in originJson. With no cached
     * rows it returns the current originJson unchanged, which may be null.
     */
    private String getCurrentDetailJson() {
        if (cacheModelList != null && cacheModelList.size() > 0) {
            originJson = cacheModelList.get(cacheModelList.size()-1).getContentDetail();
        }
        return originJson;
    }

    /**
     * Subscribed mode: "Read now" opens the reader at the first column of the first section, with
     * the full section list and no free-only limits.
     */
    private void initHaveBuyAndReadNow() {
        btn_read.setText("立即阅读");
        btn_read.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login type 1 is sent to the login screen. The "finish" extra is passed the same
                // way on every login redirect in this class.
                if (loginType == 1) {
                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                    intent.putExtra("login", "finish");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getBaseContext(), MagazineOriginReadActivity.class);
                    intent.putExtra("number", originNum);
                    intent.putExtra("selectionNumber", sectionList.get(0).getColumnList().get(0).getSelectionNumber());
                    intent.putExtra("sectionList", (Serializable) sectionList);
                    intent.putExtra("journal", journal);
                    intent.putExtra("whichFloor", 0);
                    intent.putExtra("whichFloorChild", 0);
                    intent.putExtra("childPos", 0);
                    if (!TextUtils.isEmpty(mMagaPrice)) {
                        intent.putExtra("mMagaPrice", mMagaPrice);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fetches purchase options and shows the buying dialog. The dialog callback reports the chosen
     * price and whether the paper edition was picked.
     */
    private void toGetMagazinePrice() {
        TabMagazineApi api = CommonUtils.getRetrofit().create(TabMagazineApi.class);
        api.getMagazinePrice("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            if (!TextUtils.isEmpty(string)) {
                                MagazineDetailPriceBean bean = new Gson().fromJson(string, MagazineDetailPriceBean.class);
                                if (bean != null) {
                                    if (bean.getCode() == 0) {
                                        DialogManager.magazineBuyingDialog(MagazineOriginDetailActivity.this, bean, journal, new DialogManager.onClickerListener() {
                                            @Override
                                            public void onClick(MagazineDetailPriceBean.MagazinePrice magazinePrice, boolean paper) {
                                                int journalPriceId = magazinePrice.getId();
                                                StringBuilder journalPriceId_ = new StringBuilder().append("");
                                                if (TextUtils.isEmpty(journalPriceId_.append(originNum).toString()) || TextUtils.isEmpty(journalPriceId_.append(journalPriceId).toString())) {
                                                    Toast.makeText(getBaseContext(), "请求参数错误", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                // For the paper edition, the flow goes to the
                                                // e-commerce order screen with the product number.
                                                // Otherwise it goes to the e-book order screen with
                                                // the issue number and the chosen price id as a
                                                // string.
                                                if (paper) {
                                                    Intent intent = new Intent(getBaseContext(), EbusinessOrderConfirmActivity.class);
                                                    intent.putExtra("proNumber", productNumber);
                                                    intent.putExtra("forWhich", "MagazinePaperDetailActivity");
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(getBaseContext(), EbookMagazineOrderConfirmActivity.class);
                                                    intent.putExtra("orderNumber", originNum);
                                                    intent.putExtra("fromWhere", "fromMagazine");
                                                    intent.putExtra("journalPriceId", journalPriceId + "");
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                    } else if (bean.getCode() == -1000) {
                                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                        intent.putExtra("login", "finish");
                                        startActivity(intent);
                                    } else {
                                        if (!CommonUtils.isNull(string)) {
                                            Toast.makeText(getBaseContext(), string, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Downloads the full detail for the number. The raw body is kept in originJson before parsing
     * because initHead parses that string again for the free-read lists.
     */
    private void initDetail(String number) {
        TabMagazineApi api = CommonUtils.getRetrofit().create(TabMagazineApi.class);
        api.getMagazineDetail(number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            originJson = responseBody.string();
                            if (!TextUtils.isEmpty(originJson)) {
                                bean = new Gson().fromJson(originJson, MagazineOriginalBean.class);
                                if (bean != null) {
                                    if (bean.getCode() == 0) {
                                        journal = bean.getData().getJournal();
                                        sectionList = bean.getData().getSectionList();
                                        initHead(journal);
                                        AddContents(sectionList);
                                    } else {
                                        String msg = bean.getMsg();
                                        if (!TextUtils.isEmpty(msg)) {
                                            Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Trial mode: the read button is wired only if at least one section keeps a free column.
     * Otherwise it keeps no click handler from this method.
     */
    private void initTryRead(MagazineOriginalBean bean) {
        // The bean passed in is a separate parse of originJson. getFreeList removes columns from
        // it in place, and a separate copy keeps those removals out of the displayed sectionList.
        columListItem = getFreeList(bean);
        if (columListItem != null && columListItem.size() > 0) {
            btn_read.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (loginType == 1) {
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.putExtra("login", "finish");
                        startActivity(intent);
                    } else {
                        if (columListItem != null && columListItem.size() > 0) {
                            if (loginType == 1) {
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                intent.putExtra("login", "finish");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getBaseContext(), MagazineOriginReadActivity.class);
                                intent.putExtra("number", originNum);
                                intent.putExtra("selectionNumber", columListItem.get(0).getColumnList().get(0).getSelectionNumber());
                                // The reader receives only the free sections, plus the modelList
                                // and freeTabList built alongside them, with forFree set so it
                                // stays within them.
                                intent.putExtra("sectionList", (Serializable) columListItem);
                                intent.putExtra("journal", journal);
                                intent.putExtra("whichFloor", 0);
                                intent.putExtra("whichFloorChild", 0);
                                intent.putExtra("forFree", true);
                                intent.putExtra("modelList", (Serializable) modelList);
                                intent.putExtra("freeTabList", (Serializable) freeTabList);
                                intent.putExtra("headImageUrl", headImageUrl);
                                if (!TextUtils.isEmpty(mMagaPrice)) {
                                    intent.putExtra("mMagaPrice", mMagaPrice);
                                }
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Running index of free columns. It is a field that is not reset here, so a second call
     * continues numbering from where the last one stopped.
     */
    private int freeP = 0;
    /**
     * Filters the sections in place down to free columns and builds the placeholder lists.
     * Removing an item shifts later items left, so j-- (and i-- for sections) makes the loop look
     * at the same index again.
     */
    private List<MagazineOriginalBean.Journal> getFreeList(MagazineOriginalBean bean) {
        modelList = new ArrayList<>();
        freeTabList = new ArrayList<>();
        List<MagazineOriginalBean.Journal> sectionList = bean.getData().getSectionList();
        int mChildFrom = 0;
        for (int i = 0; i < sectionList.size(); i++) {
            List<MagazineOriginalBean.MagazineTwo> columList = sectionList.get(i).getColumList();
            for (int j = 0; j < columList.size(); j++) {
                String selectionTitle = columList.get(j).getSelectionTitle();
                String selectionNumber = columList.get(j).getSelectionNumber();
                MagazineOriginalBean.MagazineTwo magazineTwo = columList.get(j);
                String selectionTitle1 = magazineTwo.getSelectionTitle();
                int free = magazineTwo.getFree();
                // Example for columns [free with 2 directory entries, paid, free with 1]. At j=0,
                // 0+2+1 = 3 models get mFrom 0 and the tab gets mChildFrom 0. The paid column is
                // removed. At j=1, 1+1+1 = 3 models get mFrom 1 and the tab gets mChildFrom 3.
                if (magazineTwo.getFree() != 1) {
                    columList.remove(j);
                    j--;
                } else {
                    int desLeng = magazineTwo.getContentDirectoryVoList().size();
                    int size = j + desLeng + 1;
                    for (int k = 0; k < size; k++) {
                        MagazineModel magazineModel = new MagazineModel();
                        magazineModel.setmFrom(freeP);
                        modelList.add(magazineModel);
                    }
                    MagazineModel childMagazineModel = new MagazineModel();
                    childMagazineModel.setmChildFrom(mChildFrom);
                    freeTabList.add(childMagazineModel);
                    // Each free column takes its directory length plus one slot in the child
                    // numbering, so the next tab starts after them.
                    mChildFrom = mChildFrom + desLeng + 1;
                    freeP++;
                }
            }
            // A section left with no free columns is dropped, so the reader never gets an empty
            // section.
            if (columList.size() == 0) {
                sectionList.remove(i);
                i--;
            }
        }
        //补1
        MagazineModel magazineModel = new MagazineModel();
        magazineModel.setmFrom(freeP);
        modelList.add(magazineModel);
        return sectionList;
    }

    /**
     * Fills the cover and the bottom buttons according to the subscribe status, wires the menu
     * icon, and appends the editor's note. That note lands in detail_con before AddContents adds
     * the sections, so it appears above them.
     */
    private void initHead(MagazineOriginalBean.Journal journal) {
        if (!TextUtils.isEmpty(journal.getConverUrl())) {
            headImageUrl = journal.getConverUrl();
        }
        productNumber = journal.getProductNumber();
        imgLoaded(getBaseContext(), head_img, (journal.getConverUrl()));
        // Status 1 means not subscribed. The page shows "try reading" and "buy now", and buying
        // goes through the price dialog.
        if (journal.getSuvscribeStatus() == 1) {
            //杂志没被订阅显示  试读
            originSubscrib = journal.getSuvscribeStatus();
            Gson gson = new Gson();
            MagazineOriginalBean originalBean = gson.fromJson(originJson, MagazineOriginalBean.class);
            initTryRead(originalBean);
            btn_read.setText("试读");
            btn_paper_magazine.setText("立即购买");
            btn_paper_magazine.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toGetMagazinePrice();
                }
            });
        } else {
            //杂志被订阅显示  立即阅读
            initHaveBuyAndReadNow();
            // The menu icon is made visible only in the subscribed branch.
            icon_menu.setVisibility(View.VISIBLE);
            //纸质杂志有库存 显示 购买
            if (journal.getProductStock() > 0) {
                btn_paper_magazine.setText("¥" + journal.getProductPrice() + "购买纸质版");
                btn_paper_magazine.setBackground(getResources().getDrawable(R.drawable.shape_redsolidf66052_yuanjiao));
                btn_paper_magazine.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getBaseContext(), EbusinessOrderConfirmActivity.class);
                        intent.putExtra("proNumber", productNumber);
                        intent.putExtra("forWhich", "MagazinePaperDetailActivity");
                        startActivity(intent);
                    }
                });
            } else {
                btn_paper_magazine.setText("纸质版售罄");
                btn_paper_magazine.setBackground(getResources().getDrawable(R.drawable.shape_redsolid_66f66052_yuanjiao));
            }
        }
        // The menu click checks originSubscrib and loginType at click time, so a login made after
        // this point is taken into account once onResume refreshes loginType.
        icon_menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (originSubscrib == 1) {
                    Toast.makeText(getBaseContext(), "订阅后可阅读所有内容", Toast.LENGTH_SHORT).show();
                } else {
                    if (loginType == 1) {
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.putExtra("login", "finish");
                        startActivity(intent);
                    } else {
                        shoMenuData();
                    }
                }
            }
        });
        addEditorSay(detail_con, journal);
    }

    /**
     * Uses a saved copy of the image if one exists at <issue folder>/<md5 of url>.jpeg, and
     * otherwise loads the URL with Glide. The issue's md5 is passed to file2Uri alongside the
     * file.
     */
    private void imgLoaded(Context context, ImageView view, String url) {
        String finalUrl = CommonUtils.md5(url);
        String md5 = CommonUtils.md5(originNum);
        File imageFile = new File(MAGAZINE_ORIGIN_PATH + finalUrl + ".jpeg");
        if (imageFile.exists()) {
            Uri uri = CommonUtils.file2Uri(context, md5, imageFile);
            if (uri != null) {
                view.setImageURI(uri);
            }
        } else {
            CommonUtils.GlideNormal(context, url, view);
        }
    }

    /**
     * Fetches the issue's category catalogue. A non-empty list opens the menu dialog, and code
     * -1000 sends the user to log in.
     */
    private void  shoMenuData() {
        TabMagazineApi api = CommonUtils.getRetrofit().create(TabMagazineApi.class);
        api.getCurrentCookBook(originNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            if (!TextUtils.isEmpty(string)) {
                                Gson gson = new Gson();
                                MagazineOriginalBean bean = gson.fromJson(string, MagazineOriginalBean.class);
                                if (bean != null && bean.getCode() == 0) {
                                    List<MagazineOriginalBean.Journal> list = bean.getData().getList();
                                    if (list != null && list.size() > 0) {
                                        // The dialog is built inside its own try so that a failure
                                        // while inflating items only prints.
                                        try {
                                            showMenuDialog(list);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (bean.getCode() == -1000) {
                                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                    intent.putExtra("login", "finish");
                                    startActivity(intent);
                                } else {
                                    if (!TextUtils.isEmpty(bean.getMsg())) {
                                        Toast.makeText(getBaseContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private Dialog mDialog;
    /**
     * Builds a full-screen dialog that drops in from the top, with one row per catalogue entry.
     * The dialog is kept in mDialog so onItemClick and onDestroy can close it.
     */
    private void showMenuDialog(List<MagazineOriginalBean.Journal> list) {
        mDialog = new Dialog(this, R.style.BottomDialog);
        ImmersionBar.with(this, mDialog, "Top")
                .fitsSystemWindows(false)
                .init();
        // Switches the status bar text to dark when supported, so it stays readable over the
        // dialog.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_food_menu, null);
        mDialog.setContentView(view);
        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(mDialog);
            }
        });
        LinearLayout list_item = view.findViewById(R.id.list_item);
        // A row is added only when its entry has categories. Entries without categories are
        // inflated and then discarded.
        for (int i = 0; i < list.size(); i++) {
            View itemView = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_food_menu_item, null);
            MagazineOriginalBean.Journal journal = list.get(i);
            ImageView back_img = itemView.findViewById(R.id.back_img);
            TextView text_top = itemView.findViewById(R.id.text_top);
            TextView text_bottom = itemView.findViewById(R.id.text_bottom);
            RecyclerView grid_recy = itemView.findViewById(R.id.grid_recy);
            if (!TextUtils.isEmpty(journal.getIcon())) {
                CommonUtils.GlideNormal(getBaseContext(), journal.getIcon(), back_img);
            }
            if (!TextUtils.isEmpty(journal.getName())) {
                text_top.setText(journal.getName());
            }
            if (!TextUtils.isEmpty(journal.getIntro())) {
                text_bottom.setText(journal.getIntro());
            }
            List<MagazineOriginalBean.MagazineTwo> contenCategorytList = journal.getContenCategorytList();
            if (contenCategorytList != null && contenCategorytList.size() > 0) {
                // Each category grid has 3 columns and scrolling is turned off, so the dialog's
                // own layout handles scrolling. Clicks come back to this activity's onItemClick.
                GridLayoutManager linearLayoutManager = new GridLayoutManager(getBaseContext(), 3);
                linearLayoutManager.setSmoothScrollbarEnabled(true);
                linearLayoutManager.setAutoMeasureEnabled(true);
                grid_recy.setLayoutManager(linearLayoutManager);
                grid_recy.setHasFixedSize(true);
                grid_recy.setNestedScrollingEnabled(false);
                MyOriginDialogAdapter adapter = new MyOriginDialogAdapter(this);
                grid_recy.setAdapter(adapter);
                adapter.addDataList(contenCategorytList);
                adapter.setOnMagazineDialogClick(this);
                list_item.addView(itemView);
            }
        }
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Match-parent width and height together with TOP gravity make the dialog cover the
        // screen. The attributes must be set on the window before show.
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.topToBottom);
        window.setGravity(Gravity.TOP);
        window.setAttributes(params);
        mDialog.show();
    }

    /**
     * Accepts null and dismisses only a showing dialog, so it can be called from onDestroy whether
     * or not the menu was ever opened.
     */
    private void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void AddContents(List<MagazineOriginalBean.Journal> list) {
        for (int i = 0; i < list.size(); i++) {
            columnIndex = 0;
            AddEveryItemContainer(list.get(i), i, detail_con);
        }
    }

    /**
     * Inflates one section container and groups its consecutive columns by style, one RecyclerView
     * per run: style 1 becomes a 2-column grid and style 2 a single list. Each column is stamped
     * with its section index. The container is added to parent only when the section has columns.
     */
    private void AddEveryItemContainer(MagazineOriginalBean.Journal journal, final int floorPos, LinearLayout parent) {
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.magazine_origin_con, null, false);
        TextView title = view.findViewById(R.id.title);
        title.setTextSize(24);
        if (!TextUtils.isEmpty(journal.getTitleColor())) {
            title.setTextColor(Color.parseColor(journal.getTitleColor()));
        }
        String sectionTitle = journal.getSectionTitle();
        if (!TextUtils.isEmpty(sectionTitle)) {
            title.setText(sectionTitle);
        }
        LinearLayout linear = view.findViewById(R.id.linear);
        linear.setVisibility(View.VISIBLE);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setVisibility(View.GONE);
        try {
            // Null at the start of each section, which forces a new group even when the previous
            // section ended with the same style.
            RecyclerView recyclerView = null;
            List<MagazineOriginalBean.MagazineTwo> columList = journal.getColumList();
            if (columList != null && columList.size() > 0) {
                for (int j = 0; j < columList.size(); j++) {
                    MagazineOriginalBean.MagazineTwo magazineTwo = columList.get(j);
                    magazineTwo.setWhichFloor(floorPos);
                    int style = magazineTwo.getStyle();
                    // Style 1 starts a new grid when the style changes or none exists yet. The
                    // first group has no top margin and later ones get 20 dp. Styles other than 1
                    // or 2 are skipped.
                    if (style == 1) {
                        if (magazineTwo.getStyle() != mCurrentStyle) {
                            //回收之前集合
                            originList = new ArrayList<>();
                            recyclerView = new RecyclerView(getBaseContext());
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setNestedScrollingEnabled(false);
                            if (j == 0) {
                                recyclerView.setLayoutParams(setMarginParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0));
                            } else {
                                recyclerView.setLayoutParams(setMarginParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, (int) CommonUtils.dpToPixel(20, getBaseContext()), 0, 0));
                            }
                        }
                        if (recyclerView == null) {
                            //回收之前集合
                            originList = new ArrayList<>();
                            recyclerView = new RecyclerView(getBaseContext());
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setNestedScrollingEnabled(false);
                            if (j == 0) {
                                recyclerView.setLayoutParams(setMarginParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0));
                            } else {
                                recyclerView.setLayoutParams(setMarginParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, (int) CommonUtils.dpToPixel(20, getBaseContext()), 0, 0));
                            }
                        }
                        mCurrentStyle = 1;
                        //标记真实位置
                        if (magazineTwo.getFree() == 1) {
                            magazineTwo.setRealPosition(pagerIndex);
                            pagerIndex++;
                        }
                        originList.add(magazineTwo);
                        // Example for styles [1,1,2]. j=0 opens grid A. j=1 joins A, and the
                        // look-ahead sees style 2, so A is finished with [c0,c1]. j=2 opens list
                        // B, and the end of the list finishes B with [c2].
                        checkStyle(columList, 1, recyclerView, linear);
                    } else if (style == 2) {
                        // Style 2 starts a new list under the same change-or-none rule, but
                        // without custom margins.
                        if (magazineTwo.getStyle() != mCurrentStyle || recyclerView == null) {
                            //回收之前集合
                            originList = new ArrayList<>();
                            recyclerView = new RecyclerView(getBaseContext());
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setNestedScrollingEnabled(false);
                        }
                        mCurrentStyle = 2;
                        if (magazineTwo.getFree() == 1) {
                            magazineTwo.setRealPosition(pagerIndex);
                            pagerIndex++;
                        }
                        originList.add(magazineTwo);
                        checkStyle(columList, 2, recyclerView, linear);
                    }
                }
                if (parent != null) {
                    parent.addView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances the cursor to the column after the current one. The group is closed and attached
     * when that column has a different style or when the section has no more columns.
     */
    private void checkStyle(List<MagazineOriginalBean.MagazineTwo> columList, int style, RecyclerView recyclerView, LinearLayout linear) {
        columnIndex++;
        if (columnIndex < columList.size()) {
            MagazineOriginalBean.MagazineTwo next = columList.get(columnIndex);
            if (next != null && next.getStyle() != style) {
                //标记真实位置
                next.setRealPosition(columnIndex);
                checkStyleType(recyclerView, style, linear);
            }
        } else {
            checkStyleType(recyclerView, style, linear);
        }
    }

    /**
     * Creates the adapter and layout manager for a finished group and adds the RecyclerView to the
     * section. Style 1 uses a 2-column grid with 474×624 image scale, and style 2 a vertical list
     * with 972×550.
     */
    private void checkStyleType(RecyclerView recyclerView, int style, LinearLayout linear) {
        if (style == 1) {
            adapter = new MagazineOriginalAdapter(this, originNum);
            adapter.setImageScale(474, 624);
            GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (style == 2) {
            adapter = new MagazineOriginalAdapter(this, originNum);
            adapter.setImageScale(972, 550);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        recyclerView.setAdapter(adapter);
        // The adapter also gets the whole section list and the subscribe status, so it can decide
        // per item how to show and handle it.
        adapter.setTabInfo(sectionList);
        adapter.addDataList(originList);
        //添加是否被订阅
        adapter.addSubScrib(journal.getSuvscribeStatus());
        adapter.setGridItemClick(new MagazineOriginalAdapter.onItemItemItemClick() {
            @Override
            public void ssssss(BaseViewHolder holder, String data, final MagazineOriginalBean.MagazineTwo magazineTwo, final int position) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (loginType == 1) {
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            intent.putExtra("login", "finish");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getBaseContext(), MagazineOriginReadActivity.class);
                            intent.putExtra("number", originNum);
                            intent.putExtra("selectionNumber", magazineTwo.getSelectionNumber());
                            intent.putExtra("sectionList", (Serializable) sectionList);
                            intent.putExtra("journal", journal);
                            intent.putExtra("whichFloor", magazineTwo.getWhichFloor());
                            intent.putExtra("whichFloorChild", magazineTwo.getRealPosition());
                            intent.putExtra("childPos", position);
                            intent.putExtra("itemClick", true);
                            if (!TextUtils.isEmpty(mMagaPrice)) {
                                intent.putExtra("mMagaPrice", mMagaPrice);
                            }
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void onFreeItemClick(int position, List<MagazineModel> freeredins) {
                if (loginType == 1) {
                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                    intent.putExtra("login", "finish");
                    startActivity(intent);
                } else {
                    try {
                        Intent intent = new Intent(getBaseContext(), MagazineOriginReadActivity.class);
                        intent.putExtra("number", originNum);
                        intent.putExtra("selectionNumber", columListItem.get(0).getColumnList().get(0).getSelectionNumber());
                        intent.putExtra("sectionList", (Serializable) columListItem);
                        intent.putExtra("journal", journal);
                        intent.putExtra("whichFloor", 0);
                        intent.putExtra("whichFloorChild", 0);
                        intent.putExtra("forFree", true);
                        intent.putExtra("freeTabPos", position);
                        intent.putExtra("modelList", (Serializable) freeredins);
                        intent.putExtra("freeTabList", (Serializable) freeTabList);
                        intent.putExtra("headImageUrl", headImageUrl);
                        if (!TextUtils.isEmpty(mMagaPrice)) {
                            intent.putExtra("mMagaPrice", mMagaPrice);
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        linear.addView(recyclerView);
    }

    /**
     * Appends the editor's-note block: a label that is always added, then a bold title and a body
     * text, each added only when present. All three use an 18 dp side margin.
     */
    private void addEditorSay(LinearLayout parent, MagazineOriginalBean.Journal journal) {
        TextView zhuzhi = new TextView(getBaseContext());
        int dpToPixel = (int) CommonUtils.dpToPixel(18, this);
        String top = "主编说";
        String topColor = "#FFB5B8BB";
        int fontSize = 13;
        int marginLeft = dpToPixel;
        // This top margin is 5 raw pixels, not converted from dp like the other margins.
        int marginTop = 5;
        int marginRight = 0;
        int marginBottom = 0;
        setTextStyle(parent, zhuzhi, top, topColor, fontSize, marginLeft, marginTop, marginRight, marginBottom);
        TextView preambleTitle = new TextView(getBaseContext());
        preambleTitle.getPaint().setFakeBoldText(true);
        if (!TextUtils.isEmpty(journal.getPreambleTitle())) {
            String text = journal.getPreambleTitle();
            String color = "#FF272B2C";
            int size = 21;
            int marginLeft1 = dpToPixel;
            int marginTop1 = (int) CommonUtils.dpToPixel(10, this);
            int marginRight1 = dpToPixel;
            int marginBottom1 = 0;
            setTextStyle(parent, preambleTitle, text, color, size, marginLeft1, marginTop1, marginRight1, marginBottom1);
        }
        TextView preamble = new TextView(getBaseContext());
        // Adds 5 px of extra line spacing, and letter spacing where API 21 or later supports it.
        // These settings persist because setTextStyle later changes only text, size, color and
        // layout params.
        preamble.setLineSpacing(5, 1);
        preamble.setTextSize(14);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            preamble.setLetterSpacing(0.2f);
        }
        if (!TextUtils.isEmpty(journal.getPreamble())) {
            String text = journal.getPreamble();
            String color = "#FF656969";
            int size = 14;
            int marginLeft1 = dpToPixel;
            int marginTop1 = (int) CommonUtils.dpToPixel(10, this);;
            int marginRight1 = dpToPixel;
            int marginBottom1 = (int) CommonUtils.dpToPixel(30, this);
            setTextStyle(parent, preamble, text, color, size, marginLeft1, marginTop1, marginRight1, marginBottom1);
        }
    }

    /**
     * Applies text, size in sp (setTextSize's default unit), color and pixel margins, then appends
     * the view to parent. parseColor accepts the #AARRGGBB strings used by the callers.
     */
    private void setTextStyle(LinearLayout parent,TextView textView, String top, String topColor, int fontSize,int marginLeft, int marginTop,int marginRight, int marginBottom) {
        textView.setText(top);
        textView.setTextSize(fontSize);
        textView.setTextColor(Color.parseColor(topColor));
        textView.setLayoutParams(setMarginParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, marginLeft, marginTop, marginRight, marginBottom));
        parent.addView(textView);
    }

    /**
     * Builds LinearLayout params with margins in pixels, so callers convert dp values before
     * passing them.
     */
    private LinearLayout.LayoutParams setMarginParams(int width, int height, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        return layoutParams;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The menu dialog is dismissed here so its window is not left attached to a destroyed
        // activity.
        closeDialog(mDialog);
        mDialog = null;
        ImmersionBar.with(this).destroy();
        // Unregisters the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the menu dialog's category grids. It opens the reader at the start of the issue
     * with the chosen category as "menu", then closes the dialog.
     */
    @Override
    public void onItemClick(int position) {
        if (originSubscrib == 1) {
            Toast.makeText(getBaseContext(), "订阅后可阅读所有内容", Toast.LENGTH_SHORT).show();
        } else {
            if (loginType == 1) {
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                intent.putExtra("login", "finish");
                startActivity(intent);
            } else {
                Intent intent = new Intent(getBaseContext(), MagazineOriginReadActivity.class);
                intent.putExtra("number", originNum);
                intent.putExtra("selectionNumber", sectionList.get(0).getColumnList().get(0).getSelectionNumber());
                intent.putExtra("sectionList", (Serializable) sectionList);
                intent.putExtra("journal", journal);
                intent.putExtra("whichFloor", 0);
                intent.putExtra("whichFloorChild", 0);
                intent.putExtra("menu", position);
                if (!TextUtils.isEmpty(mMagaPrice)) {
                    intent.putExtra("mMagaPrice", mMagaPrice);
                }
                startActivity(intent);
                closeDialog(mDialog);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DataBean dataBean) {
        if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.getName())) {
                String name = dataBean.getName();
                if (name.equals("maga_load_finish")) {
                }
            }
        }
    }

    /**
     * Fetches coupon templates for this issue (type argument 3). A non-empty list shows the coupon
     * strip, which opens the claim dialog. An empty list hides the strip.
     */
    private void getCheapCardList() {
        HomeApi api = CommonUtils.getRetrofit().create(HomeApi.class);
        api.getCouponTemplateList(3, originNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody s) {
                        try {
                            String string = s.string();
                            if (!TextUtils.isEmpty(string)) {
                                HomeEbusinessBean bean = JSON.parseObject(string, HomeEbusinessBean.class);
                                if (bean != null) {
                                    if (bean.getCode() == 0) {
                                        final List<HomeEbusinessBean.HomeEBusList> list = bean.getData().getList();
                                        if (list != null && list.size() > 0) {
                                            get_cheap_car_con.setVisibility(View.VISIBLE);
                                            String cname = "";
                                            try {
                                                // Joins the names with a trailing space after each
                                                // one, so ["A","B"] becomes "A B ".
                                                for (int i = 0; i < list.size(); i++) {
                                                    String coupon_name = list.get(i).getCouponTemplateName();
                                                    cname = cname + coupon_name;
                                                    cname = cname + " ";
                                                }
                                                cheap_name.setText(cname);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            get_cheap_car_con.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    showGetCheapCardDialog(list);
                                                }
                                            });
                                        } else {
                                            get_cheap_car_con.setVisibility(View.GONE);
                                            get_cheap_car_con.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    showCustomToast("暂无优惠券");
                                                }
                                            });
                                        }
                                    } else {
                                        String msg = bean.getMsg();
                                        showCustomToast(msg);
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
     * Shows the coupon-claim sheet from the bottom, reusing a shared title/subtitle layout with
     * its unrelated parts hidden.
     */
    private void showGetCheapCardDialog(List<HomeEbusinessBean.HomeEBusList> list) {
        // Any earlier coupon dialog is dismissed first, so repeated taps leave only one on screen.
        hideOneBugDialog();
        // The Activity (mActivity) is used as the context because a Dialog needs one that has a
        // window token.
        cheapCardDialog = new Dialog(mActivity, R.style.BottomDialog);
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_dialog_title_subtitle, null);
        cheapCardDialog.setContentView(view);
        LinearLayout dialog = view.findViewById(R.id.dialog_);
        view.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        view.findViewById(R.id.btn_text_2_con).setVisibility(View.GONE);
        view.findViewById(R.id.linear_con).setVisibility(View.VISIBLE);
        ImageView icon_close = view.findViewById(R.id.icon_close);
        icon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cheapCardDialog != null && cheapCardDialog.isShowing()) {
                    cheapCardDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.text).setVisibility(View.GONE);
        view.findViewById(R.id.scrollView).setVisibility(View.GONE);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("领券");
        RefreshLayout refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // Refresh and load-more are both disabled because the list shows the already-fetched
        // templates and is never reloaded here.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        TodaySupportAdapter<HomeEbusinessBean.HomeEBusList> todaySupportAdapter = new TodaySupportAdapter<HomeEbusinessBean.HomeEBusList>(this, list, 22);
        todaySupportAdapter.setSectionTitle("youhuiquan_lingqu");
        todaySupportAdapter.setItemClickListener(new TodaySupportAdapter.ItemClickListener() {
            @Override
            public void onItemViewClick(View v, int pos, HomeEbusinessBean.HomeEBusList mData) {
                getCheapCard(v, mData);
            }
        });
        recycler.setAdapter(todaySupportAdapter);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = CommonUtils.getScreenWidth(getBaseContext());
        // The sheet takes five sixths of the screen height, with integer division first: 1920 / 6
        // = 320, times 5 = 1600 px.
        params.height = getResources().getDisplayMetrics().heightPixels / 6 * 5;
        view.setLayoutParams(params);
        ViewGroup.LayoutParams params1 = dialog.getLayoutParams();
        params1.width = CommonUtils.getScreenWidth(getBaseContext());
        params1.height = getResources().getDisplayMetrics().heightPixels / 6 * 5;
        dialog.setLayoutParams(params1);
        cheapCardDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        cheapCardDialog.getWindow().setGravity(Gravity.BOTTOM);
        cheapCardDialog.show();

    }

    /**
     * Claims one coupon for the tapped template. On success, when the tapped view is a TextView,
     * it updates the button or the remaining count.
     */
    private void getCheapCard(final View v, final HomeEbusinessBean.HomeEBusList mData) {
        HomeApi api = CommonUtils.getRetrofit().create(HomeApi.class);
        api.gainCoupon(mData.getCouponTemplateNumber())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody s) {
                        try {
                            String string = s.string();
                            if (!TextUtils.isEmpty(string)) {
                                JSONObject jsonObject = new JSONObject(string);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    showCustomToast("领取成功");
                                    if (v instanceof TextView) {
                                        int couponTemplateSurplus = mData.getCouponTemplateSurplus();
                                        // A surplus of 1 marks the button claimed and removes its
                                        // click handler. A larger surplus is decremented, so 3
                                        // becomes 2 and the button stays active. A surplus of 0 or
                                        // less is left unchanged.
                                        if (couponTemplateSurplus == 1) {
                                            v.setOnClickListener(null);
                                            v.setBackground(null);
                                            ((TextView) v).setText("已领取");
                                            ((TextView) v).setTextColor(Color.parseColor("#E97D26"));
                                        } else {
                                            if (couponTemplateSurplus > 0) {
                                                mData.setCouponTemplateSurplus(couponTemplateSurplus -1);
                                            }
                                        }
                                    }
                                } else {
                                    // On failure the server's msg is shown. If the response has no
                                    // msg, the exception is caught and only printed.
                                    showCustomToast(jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 关闭领券对话框
     */
    private void hideOneBugDialog() {
        // Safe to call when no coupon dialog has been created yet.
        if (cheapCardDialog != null) {
            if (cheapCardDialog.isShowing()) {
                cheapCardDialog.dismiss();
            }
        }
    }
}
