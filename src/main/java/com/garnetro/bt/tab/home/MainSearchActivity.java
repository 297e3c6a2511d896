/*
 * Runs a search screen with two modes. Search mode shows saved history tags and hot-word tags in a
 * scroll view. Result mode shows a three-page ViewPager of result fragments with a sliding
 * underline. A query comes from the editor's send/enter action or from a tapped tag; each path
 * moves the word to the front of the history, saves it under the "main_search_history" key, sets
 * keyWords and calls showResults, which asks the first fragment to search. A banner is fetched in
 * the background at creation and routed on click by its open way, and isHomeMode tells the back
 * icon whether to finish or return to search mode.
 */
package com.garnetro.bt.tab.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.category.FragmentTabAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.MainSearchHotCiBean;
import com.garnetro.bt.tab.home.bean.XinXiLiuBean;
import com.garnetro.bt.tab.home.presenter.MainSearchPresenter;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ListDataSave;
import com.garnetro.bt.utils.ScreenUtil;
import com.garnetro.bt.utils.flowlayout.FlowTagLayout;
import com.garnetro.bt.utils.flowlayout.OnTagClickListener;
import com.garnetro.bt.utils.flowlayout.TagAdapter;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus.factory.PresenterFactory;
import nucleus.factory.RequiresPresenter;
import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Nucleus builds a MainSearchPresenter for this screen; setupPresenterFactory wraps the default
 * factory so each presenter gets its dependencies injected before it is returned.
 */
@RequiresPresenter(MainSearchPresenter.class)
public class MainSearchActivity extends BaseActivity<MainSearchPresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener, OnPositionSelectedListener {
    /**
     * Set to true by every submitted search in this class and never reset here; being static, it
     * outlives this activity instance.
     */
    public static boolean searchSubmitted = false;
    @BindView(R.id.search_title)
    RelativeLayout search_title;
    private String token;
    @BindView(R.id.liulan)
    LinearLayout liulan;
    @BindView(R.id.shoucang)
    LinearLayout shoucang;
    @BindView(R.id.zonghe)
    LinearLayout zonghe;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.con)
    LinearLayout con;
    @BindView(R.id.detailpage)
    LinearLayout detailpage;
    @BindView(R.id.instead_edit)
    TextView instead_edit;
    @BindView(R.id.search_quxiao)
    TextView btn_quxiao;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.search_inout_icon_delete)
    ImageView btn_null;
    @BindView(R.id.search)
    public EditText seatchEdit;
    @BindView(R.id.search_pager)
    ViewPager search_pager; //页面
    /**
     * Page order in the pager is zonghe (0), collect (1), search (2); the tab clicks in onClick
     * use these same indexes.
     */
    FragmentTabAdapter pagerAdapter;
    SortZongheFragment zongheFragment;
    SortCollectFragment collectFragment;
    SortSearchFragment searchFragment;
    /**
     * Tab labels in pager order, so highlightTab can index them directly by page position.
     */
    List<TextView> resultTabs;
    @BindView(R.id.history_flow_layout)
    FlowTagLayout hisTagLayout;
    @BindView(R.id.hot_flow_layout)
    FlowTagLayout hotTagLayout;
    @BindView(R.id.flow_qingkong)
    TextView flow_qingkong;

    TagAdapter<String> historyAdapter;
    TagAdapter<String> hotAdapter;

    /**
     * Most recent word first, capped at 20 entries; loadHistory replaces this reference with
     * whatever ListDataSave returns.
     */
    List<String> historyList;
    @BindView(R.id.searchpager)
    ScrollView scrollView;
    /**
     * The query handed to the result fragments and to SearchMoreDaRenActivity, set only on submit;
     * keyword instead follows the live edit text.
     */
    String keyWords = "";
    /**
     * Width in pixels, used for the underline width (one sixth) and its slide distance (one third
     * per page).
     */
    int screenWidth = 0;
    int currentPage;
    /**
     * Hint word passed in by the caller; when set, an empty submit searches for it and the back
     * icon finishes the screen.
     */
    String fromMainTab;
    /**
     * Category from the "number" extra; every submitted search clears it, so only the first search
     * opened from the intent sends it.
     */
    String categoryNumber;
    /**
     * Defaults to -1; a value of 1 opens the screen straight into result mode.
     */
    int showWhich;
    //无网页面
    @BindView(R.id.noNetPage)
    LinearLayout noNetPage;
    @BindView(R.id.reload)
    TextView reload;

    ///////////添加广告条
    /**
     * 广告条
     */
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.adv_img)
    ImageView adv_img;  //广告条
    /**
     * Trimmed copy of the edit text, kept current by the TextWatcher and overwritten with the
     * final query on submit.
     */
    public String keyword;

    ///////////名厨/////////////////////////////////////////////////
    @BindView(R.id.btnMore)
    LinearLayout btnMore;  //搜索页的更多达人
    @BindView(R.id.recy_daren)
    LinearLayout recy_daren;  //达人推荐区域
    @BindView(R.id.rl_con)
    RelativeLayout rl_con;    //搜索结果页面的容器
    @BindView(R.id.ll_one)
    RelativeLayout ll_one;    //一个人信息区域，包括头像名字关注
    @BindView(R.id.one_item_head)
    ImageView one_item_head;
    @BindView(R.id.one_item_name)
    TextView one_item_name;
    @BindView(R.id.one_item_attention)
    TextView one_item_attention;
    @BindView(R.id.ll_two)
    RelativeLayout ll_two;
    @BindView(R.id.two_item_head)
    ImageView two_item_head;
    @BindView(R.id.two_item_name)
    TextView two_item_name;
    @BindView(R.id.two_item_attention)
    TextView two_item_attention;
    @BindView(R.id.ll_three)
    RelativeLayout ll_three;
    @BindView(R.id.three_item_head)
    ImageView three_item_head;
    @BindView(R.id.three_item_name)
    TextView three_item_name;
    @BindView(R.id.three_item_attention)
    TextView three_item_attention;
    @BindView(R.id.ll_four)
    RelativeLayout ll_four;
    @BindView(R.id.four_item_head)
    ImageView four_item_head;
    @BindView(R.id.four_item_name)
    TextView four_item_name;
    @BindView(R.id.four_item_attention)
    TextView four_item_attention;

    @BindView(R.id.seatch_result_one)
    TextView seatch_result_one;
    @BindView(R.id.seatch_result_two)
    TextView seatch_result_two;
    @BindView(R.id.seatch_result_three)
    TextView seatch_result_three;


    Map<String, String> searchParams = new HashMap<>();
    /**
     * Kept so onDestroy can cancel the banner request.
     */
    private Subscription bannerSubscription;
    /**
     * True while search mode is showing; showSearchMode sets it and every result action clears it.
     */
    boolean isHomeMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Order matters: initViews creates the fragments that readIntent may search with, and
        // setupTagLayouts creates historyAdapter before loadHistory fills it.
        initViews();
        setupTagLayouts();   //初始化两个流式布局
        ListDataSave listDataSave = new ListDataSave(this, "main_search_history");
        loadHistory(listDataSave);
        setupPresenterFactory();
        readIntent();
        loadBanner();
    }

    /**
     * 广告条
     */
    private void loadBanner() {
        // The response is delivered on the main thread, so onNext can touch views directly while
        // the request itself runs on the io scheduler.
        HomeApi homeApi = CommonUtils.getRetrofitTwo().create(HomeApi.class);
        bannerSubscription = homeApi.getAndroidAdList(7)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            if (!CommonUtils.isNull(string)) {
                                XinXiLiuBean bean = new Gson().fromJson(string, XinXiLiuBean.class);
                                // Only a response with code 0 changes the banner; when its banner
                                // is null the bar is hidden.
                                if (bean.getCode() == 0) {
                                    if (bean.getData().getBanner() != null) {
                                        rl.setVisibility(View.VISIBLE);
                                        CommonUtils.GlideNormal(mActivity, bean.getData().getBanner().getIcon(), adv_img);
                                        ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
                                        int screenWidth = CommonUtils.getScreenWidth(mActivity);
                                        // The bar is sized to a 5:1 ratio of the screen width,
                                        // e.g. 1080 px wide gives 216 px high.
                                        int screenHeight = screenWidth / 5;
                                        layoutParams.width = screenWidth;
                                        layoutParams.height = screenHeight;
                                        rl.setLayoutParams(layoutParams);
                                    } else {
                                        rl.setVisibility(View.GONE);
                                    }
                                    // Set for any code-0 response; when the banner is null the bar
                                    // is GONE and cannot be tapped.
                                    rl.setOnClickListener(new MainSearchHistoryClickListener(MainSearchActivity.this, bean));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 点击广告条后按打开方式跳转
     */
    final void onBannerClick(XinXiLiuBean bean, View v) {
        // Dispatches on the banner's open way; each case sends banner.getUrl() to a different
        // screen under a different extra key, and any other value does nothing.
        XinXiLiuBean.Banner banner = bean.getData().getBanner();
        switch (banner.getOpenWay()) {
            case 1:{
                Intent intent = new Intent(mActivity, ContentDetailActivity.class);
                intent.putExtra("directoryNumber", banner.getUrl());
                mActivity.startActivity(intent);
            }
            break;
            case 2: {
                Intent intent = new Intent(mActivity, ArticalDetailActivity.class);
                intent.putExtra("directoryNumber", banner.getUrl());
                mActivity.startActivity(intent);
            }
            break;
            case 3: {
                Intent intent = new Intent(mActivity, VegatableArticalDetailActivity.class);
                intent.putExtra("promoteNumber", banner.getUrl());
                mActivity.startActivity(intent);
            }
            break;
            case 4: {
                Intent intent = new Intent(mActivity, VideoDetailActivity.class);
                intent.putExtra("chiefNumber", banner.getUrl());
                mActivity.startActivity(intent);
            }
            break;
            case 5: {
                Intent intent = new Intent(mActivity, WebViewClientActivity.class);
                intent.putExtra("userId", banner.getUrl());
                // share is turned into a String by concatenation before being sent.
                intent.putExtra("share", banner.getShare() + "");
                intent.putExtra("image", banner.getIcon());
                intent.putExtra("title", banner.getName());
                intent.putExtra("subTitle", banner.getSubTitle());
                intent.putExtra("content", banner.getContent());
                intent.putExtra("shareUrl", banner.getShareUrl());
                mActivity.startActivity(intent);
            }
            break;
            case 6: {

                //请选择浏览器。不是这个app
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(banner.getUrl()));
                // createChooser shows a picker titled "请选择浏览器" instead of going straight to a
                // default handler.
                mActivity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
            }
            break;
            default:
                break;

        }
    }

    private void readIntent() {
        // With showWhich 1, results show at once for the intent's category while keyWords is still
        // "", e.g. search("", 1, true, number).
        CommonUtils.hideKeyboard(mActivity);
        categoryNumber = getIntent().getStringExtra("number");
        showWhich = getIntent().getIntExtra("showWhich", -1);
        if (showWhich == 1) {
            searchParams.clear();
            showResults();
            search_pager.setCurrentItem(0);
        }
    }

    /**
     * 创建presenter时为其注入依赖
     */
    private void setupPresenterFactory() {
        // Captures the base factory; every createPresenter call builds through it and then injects
        // through the App's api component, so the Application must be an App.
        final PresenterFactory<MainSearchPresenter> factory = super.getPresenterFactory();
        setPresenterFactory(new PresenterFactory<MainSearchPresenter>() {
            @Override
            public MainSearchPresenter createPresenter() {
                MainSearchPresenter presenter = factory.createPresenter();
                App app = (App) getApplication();
                app.getApiComponent().inject(presenter);
                return presenter;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hot words are reloaded on each resume, but only while the search-mode scroll view is
        // visible.
        if (scrollView.getVisibility() == View.VISIBLE) {
            getPresenter().loadHotWords();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the banner callback is dropped once the screen is
        // destroyed.
        if (bannerSubscription != null) {
            bannerSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    /**
     * 初始化搜索历史和热门搜索的标签及其点击事件
     */
    private void setupTagLayouts() {
        historyAdapter = new TagAdapter<>(this);
        hisTagLayout.setAdapter(historyAdapter);
        // On first creation historyList is still null here, so an empty list is made; loadHistory
        // later replaces it with the stored one.
        if (historyList == null)
            historyList = new ArrayList<>();

        hotAdapter = new TagAdapter<>(this);
        hotTagLayout.setAdapter(hotAdapter);

        hotTagLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {

                // For hot tags the item is the hot word's name. Concatenation also turns a null
                // item into the text "null".
                String item = parent.getAdapter().getItem(position) + "";

                if (item != "") {

                    seatchEdit.setText(item);
                    seatchEdit.setSelection(item.length());
                    //关键词特殊处理==============================================================================================
                    if (historyList != null && historyList.size() > 0) {

                        for (int i = 0; i < historyList.size(); i++) {
                            if (item.equals(historyList.get(i))) {
                                historyList.remove(i);
                            }
                        }
                    }


                    historyList.add(0, item);
                    // Caps the list at 20: 20 stored words plus the new one make 21, so the last
                    // entry is removed.
                    if (historyList.size() >= 21) {
                        historyList.remove(historyList.size() - 1);
                    }
                    // Saves the updated list, then reloads it from storage into the history tags.
                    ListDataSave listDataSave = new ListDataSave(getApplicationContext(), "main_search_history");
                    listDataSave.setListToSpf("main_search_history", historyList);
                    loadHistory(listDataSave);

                    keyWords = item;
                    // A tag search runs on the keyword alone, without the intent's category.
                    categoryNumber = null;
                    // Page 0 is selected first because showResults only asks the first fragment to
                    // search.
                    search_pager.setCurrentItem(0);
                    showResults();
                    searchSubmitted = true;
                    isHomeMode = false;
                }
            }
        });

        // Same flow as the hot-tag listener, applied to a tapped history word; the two must be
        // changed together.
        hisTagLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                String item = parent.getAdapter().getItem(position) + "";

                if (item != "") {

                    seatchEdit.setText(item);
                    seatchEdit.setSelection(item.length());
                    //关键词特殊处理==============================================================================================
                    if (historyList != null && historyList.size() > 0) {

                        for (int i = 0; i < historyList.size(); i++) {
                            if (item.equals(historyList.get(i))) {
                                historyList.remove(i);
                            }
                        }
                    }


                    historyList.add(0, item);
                    if (historyList.size() >= 21) {
                        historyList.remove(historyList.size() - 1);
                    }
                    ListDataSave listDataSave = new ListDataSave(getApplicationContext(), "main_search_history");
                    listDataSave.setListToSpf("main_search_history", historyList);
                    loadHistory(listDataSave);

                    keyWords = item;
                    categoryNumber = null;
                    search_pager.setCurrentItem(0);
                    showResults();
                    searchSubmitted = true;
                    isHomeMode = false;
                }
            }
        });
    }

    private void loadHistory(ListDataSave listDataSave) {
        // A null or empty stored list leaves the history header and tags exactly as they were.
        historyList = listDataSave.getListFromSpf("main_search_history");
        if (historyList != null && historyList.size() > 0) {

            // Reveals the header and tags only if they were hidden, for example after the history
            // was cleared.
            if (search_title.getVisibility() == View.GONE) {
                search_title.setVisibility(View.VISIBLE);
                hisTagLayout.setVisibility(View.VISIBLE);
            }
            historyAdapter.onlyAddAll(historyList);
        }
    }

    private void initViews() {
        resultTabs = new ArrayList<>();
        resultTabs.add(seatch_result_one);
        resultTabs.add(seatch_result_two);
        resultTabs.add(seatch_result_three);
        /**
         * ViewPager的高度设为屏幕高度减去con的高度
         */
        con.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int hitht = CommonUtils.getScreenHeight(getBaseContext()) - con.getHeight();
                ViewGroup.LayoutParams params = search_pager.getLayoutParams();
                params.height = hitht;
                search_pager.setLayoutParams(params);
                con.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        /**
         * 搜索页的更多达人
         */
        btnMore.setOnClickListener(new MainSearchFirstClickListener(this));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recy_daren.getLayoutParams();
        // Integer division happens first: a 1080 px screen gives 1080 / 25 = 43, then 43 × 11 =
        // 473 px.
        params.height = ScreenUtil.getScreenWidth(mActivity) / 25 * 11;
        recy_daren.setLayoutParams(params);
        collectFragment = new SortCollectFragment();
        searchFragment = new SortSearchFragment();
        zongheFragment = new SortZongheFragment();
        // Each fragment reports back through this activity's OnPositionSelectedListener.
        zongheFragment.setCallback(this);
        searchFragment.setListener(this);
        collectFragment.setListener(this);
        List<Fragment> pagers = new ArrayList<>();
        pagers.add(zongheFragment);
        pagers.add(collectFragment);
        pagers.add(searchFragment);
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), pagers);
        search_pager.setAdapter(pagerAdapter);
        search_pager.setOnPageChangeListener(this);
        search_pager.setCurrentItem(0, true);
        // With three pages, a limit of 3 keeps every page attached when switching tabs.
        search_pager.setOffscreenPageLimit(3);

        DisplayMetrics dpm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dpm);
        screenWidth = dpm.widthPixels;

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT); //创建LayoutParams对象
        // Underline is one sixth of the screen wide and 10 px high, with margins of 29 dp left, 3
        // dp right and 5 dp top and bottom, converted to pixels.
        linearParams.width = screenWidth / 6;
        linearParams.height = 10;
        int dp13 = ScreenUtil.dip2px(mActivity, 29);
        int dp6 = ScreenUtil.dip2px(mActivity, 3);
        int dp5 = ScreenUtil.dip2px(mActivity, 5);
        linearParams.setMargins(dp13, dp5, dp6, dp5); //通过自定义坐标来放置你的控件

        line.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        line.setBackground(getResources().getDrawable(R.drawable.search_result_underline));


        zonghe.setOnClickListener(this);
        shoucang.setOnClickListener(this);
        liulan.setOnClickListener(this);
        icon_back.setOnClickListener(this);
        btn_quxiao.setOnClickListener(this);
        btn_null.setOnClickListener(new MainSearchSecondClickListener(this));
        flow_qingkong.setOnClickListener(this);
        token = getToken();
        fromMainTab = getIntent().getStringExtra("fromMainTab");
        // When a hint word was passed in, it is shown in gray, becomes the current keyword and the
        // keyboard opens.
        if (!CommonUtils.isNull(fromMainTab)) {
            keyword = fromMainTab;
            seatchEdit.setHint(fromMainTab);
            int color = getResources().getColor(R.color.gray_ccc8c4);
            seatchEdit.setHintTextColor(color);
            CommonUtils.ShowKeyboard(seatchEdit);
        }

        instead_edit.setOnClickListener(new MainSearchThirdClickListener(this));
        seatchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is visible only while the trimmed text is non-empty.
                keyword = seatchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword))
                    btn_null.setVisibility(View.VISIBLE);
                else
                    btn_null.setVisibility(View.GONE);
            }
        });
        seatchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the IME send action or on a hardware Enter key; event can be null for
                // IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String keys = CommonUtils.checkInput(seatchEdit.getText().toString().trim());

                    // Empty input falls back to the fromMainTab hint; without a hint a toast is
                    // shown and nothing is searched.
                    if (CommonUtils.isNull(keys)) {
                        if (fromMainTab == null) {
                            showCustomToast("输入不能为空");
                            return false;
                        }

                        keyword = fromMainTab;
                    } else keyword = keys;
                    keyWords = keyword;
                    if (historyList != null && historyList.size() > 0) {
                        for (int i = 0; i < historyList.size(); i++) {
                            if (keyword.equals(historyList.get(i))) {
                                historyList.remove(i);
                            }

                        }
                    }
                    // Same history update as the tag listeners: move the word to the front, cap at
                    // 20, save and reload.
                    historyList.add(0, keyWords);
                    if (historyList.size() >= 21) {
                        historyList.remove(historyList.size() - 1);
                    }
                    searchSubmitted = true;
                    ListDataSave listDataSave = new ListDataSave(getApplicationContext(), "main_search_history");
                    listDataSave.setListToSpf("main_search_history", historyList);
                    loadHistory(new ListDataSave(MainSearchActivity.this, "main_search_history"));
                    isHomeMode = false;
                    // A typed search starts fresh: no category, page 0, then the results load.
                    searchParams.clear();
                    categoryNumber = null;
                    search_pager.setCurrentItem(0);
                    showResults();
                }
                // Returning false lets the system continue its default handling of the editor
                // action.
                return false;
            }
        });
    }

    final void onMoreClick(View v) {
        Intent intent = new Intent(mActivity, SearchMoreDaRenActivity.class);
        intent.putExtra("keyWords", keyWords);
        // The category is forwarded only when one is set.
        if (!CommonUtils.isNull(categoryNumber)) {
            intent.putExtra("categoryNumber", categoryNumber);
        }
        startActivity(intent);
    }

    /**
     * 清空输入框
     *
     * @param v
     */
    final void onClearClick(View v) {
        // The button is visible only when there is text; clearing the text fires the TextWatcher,
        // which hides it again.
        if (btn_null.getVisibility() == View.VISIBLE) {
            seatchEdit.setText("");
        }
    }

    /**
     * 切回搜索页面
     *
     * @param v
     */
    final void onInsteadEditClick(View v) {
        showSearchMode();
    }

    /**
     * Callers select page 0 first, since only the zonghe fragment is told to search here (page 1,
     * with the refresh flag true). Offline, the pager is replaced by the no-network page, whose
     * reload button routes back to onClick.
     */
    private void showResults() {
        showResultMode();
        CommonUtils.hideKeyboard(mActivity);
        if (CommonUtils.isNetworkConnected(this)) {
            zongheFragment.search(keyWords, 1, true, categoryNumber);
            search_pager.setVisibility(View.VISIBLE);
            noNetPage.setVisibility(View.GONE);
        } else {
            search_pager.setVisibility(View.GONE);
            noNetPage.setVisibility(View.VISIBLE);
            reload.setOnClickListener(this);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Analytics hook, called before the click is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.reload:
                // Retries the search, and shows a toast if the device is still offline.
                showResults();
                if (!CommonUtils.isNetworkConnected(mActivity)) {
                    showCustomToast(getResources().getString(R.string.meiwang));
                }
                break;
            case R.id.flow_qingkong:
                // Asks for confirmation first; confirming deletes the stored list, empties the
                // in-memory one and hides the history header and tags, while cancelling only
                // reaches the analytics hook.
                showDialog("确定清空搜索历史吗？", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);

                        ListDataSave listDataSave = new ListDataSave(MainSearchActivity.this, "main_search_history");
                        listDataSave.removeListFromSpf("main_search_history");
                        if (historyList != null)
                            historyList.clear();
                        search_title.setVisibility(View.GONE);
                        hisTagLayout.setVisibility(View.GONE);

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                    }
                });
                break;
            case R.id.icon_back:
                // Finishes the screen when in search mode, when it was opened straight into
                // results (showWhich 1) or when it came with a hint word; otherwise it returns to
                // search mode.
                if (isHomeMode | showWhich == 1 | fromMainTab != null) {
                    finish();
                } else {
                    showSearchMode();
                }

                break;
            case R.id.search_quxiao:
                finish();
                break;
            case R.id.zonghe:
                isHomeMode = false;
                search_pager.setCurrentItem(0);
                break;
            case R.id.shoucang:
                // The collect and browse tabs also request page 1 for the current keyword and
                // category, while the zonghe tab only switches page.
                isHomeMode = false;
                search_pager.setCurrentItem(1);
                collectFragment.loadCollectPage(keyWords, 1, true, categoryNumber);
                break;
            case R.id.liulan:
                isHomeMode = false;
                search_pager.setCurrentItem(2);
                searchFragment.loadSearchPage(keyWords, 1, true, categoryNumber);
                break;
        }
    }

    @Override
    public void onPositionSelected(int current) {
        // Reads currentPage, as set by onPageSelected; for pages 0 to 2 it records that result
        // mode is active.
        switch (currentPage) {
            case 0:
                isHomeMode = false;
                break;
            case 1:
                isHomeMode = false;
                break;
            case 2:
                isHomeMode = false;
                break;
        }
    }

    /**
     * Swaps the edit box for the static text view and shows the result pages; isHomeMode is left
     * to the callers.
     */
    private void showResultMode() {
        seatchEdit.setVisibility(View.GONE);
        instead_edit.setVisibility(View.VISIBLE);
        detailpage.setVisibility(View.VISIBLE);
        icon_back.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        btn_quxiao.setVisibility(View.GONE);
    }

    /**
     * Inverse of showResultMode, and also marks search mode in isHomeMode.
     */
    public void showSearchMode() {
        isHomeMode = true;
        seatchEdit.setVisibility(View.VISIBLE);
        instead_edit.setVisibility(View.GONE);
        detailpage.setVisibility(View.GONE);
        icon_back.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        btn_quxiao.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the hot-word tags; hot-tag clicks read items back from this adapter by position.
     */
    public void setHotWords(List<String> hotList) {
        hotAdapter.onlyAddAll(hotList);
    }

    /**
     * Shift = (position + offset) × screenWidth / 3, e.g. halfway from page 0 to page 1 on a 1080
     * px screen gives 180 px.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 下划线随页面滑动
        line.setTranslationX((position + positionOffset) * screenWidth / 3.0f);
    }

    @Override
    public void onPageSelected(int position) {
        // Stores the page for onPositionSelected and recolors the tab labels.
        currentPage = position;
        highlightTab(position);
    }

    private void highlightTab(int pos) {
        // Resets every label to the normal color, then marks the selected one; pos must be 0 to 2
        // to match resultTabs.
        for (int i = 0; i < resultTabs.size(); i++) {
            resultTabs.get(i).setTextColor(Color.parseColor("#FF272B2C"));
        }
        resultTabs.get(pos).setTextColor(Color.parseColor("#FFCF886D"));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
