/*
 * Shows an e-book listing screen with three parts, each fetched over Retrofit/RxJava and parsed
 * with Gson: a full-width banner pager with a caption and bar indicators, a horizontal list of
 * recommended books, and a vertical book list that loads more pages. onCreate binds the views,
 * configures them in initViews, then starts three independent requests whose responses are handled
 * on the main thread. The banner entries stored in items drive the indicator bars, the caption,
 * the detail button label and openItem, which picks a target screen from each entry's openWay.
 * Scrolling the outer NestedScrollView shifts the banner and caption at different speeds and
 * switches the toolbar between a transparent look and a white one.
 */
package com.garnetro.bt.tab.home.ebook;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.ContentDetailActivity;
import com.garnetro.bt.tab.home.ImagePagerAdapter;
import com.garnetro.bt.tab.home.TipsVideoActivity;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.VegatableArticalDetailActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.Banner;
import com.garnetro.bt.tab.home.bean.ForEach;
import com.garnetro.bt.tab.home.bean.HomeEBookBean;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class EBookMoreActivity extends AppCompatActivity {
    @BindView(R.id.recycler_renqi)
    RecyclerView recyclerChoice;//今日推荐
    @BindView(R.id.recycler_remen)
    RecyclerView recyclerHot;//热门电子书
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.nestScroll)
    NestedScrollView scrollView;
    @BindView(R.id.text_con)
    LinearLayout text_con;
    @BindView(R.id.text_intro)
    TextView text_intro;
    @BindView(R.id.btn_detail)
    TextView btn_detail;
    @BindView(R.id.line_con)
    LinearLayout line_con;
    @BindView(R.id.pager_con)
    RelativeLayout pager_con;
    @BindView(R.id.tool_bar_con)
    LinearLayout tool_bar_con;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.mengceng_top)
    View mengceng_top;
    @BindView(R.id.icon_back)
    ImageView icon_back;

    /**
     * Current page of the book list, starting at 1; LoadMoreListener increments it before each
     * request, and loadBooks' error path rolls it back by one when the failed page was above 1.
     */
    private int page = 1;
    /**
     * Banner entries from the last successful banner response; null until then, and indexed by
     * pager position in selectItem and onItemClick.
     */
    private List<ForEach> items;
    /**
     * One indicator bar per banner entry, in the same order as items, so index i of both lists
     * refers to the same page.
     */
    private List<TextView> dotViews;
    /**
     * Action bar height plus status bar height in pixels, computed once in initViews.
     */
    private int toolbarHeight = 0;
    /**
     * Scroll offset in pixels at which the toolbar turns opaque: the banner height (screen width)
     * minus toolbarHeight.
     */
    private int scrollRange = 0;

    /**
     * Adapter of the paged book list; created empty in initViews and grown by appendItems on each
     * successful page.
     */
    private TodaySupportAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_more);
        // Binding must come before initViews, which reads the bound views, and initViews must run
        // before the requests so the book adapter exists when loadBooks' response appends to it.
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(R.id.top_view_dd).init();
        initViews();
        loadRecommend();
        loadBooks(1);
        loadBanner();
    }

    /*加载banner数据**/
    private void loadBanner() {
        // The request runs on the IO scheduler and its callbacks arrive on the main thread, so
        // handleResponse may touch views directly; loadBooks and loadRecommend follow the same
        // pattern.
        CommonUtils.getRetrofitTwo().create(HomeApi.class).getPromoteBannerList(4).observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(ResponseBody body) {
                        handleResponse(body);
                    }

                    /*处理返回的结果，渲染页面*/
                    public void handleResponse(ResponseBody body) {
                        try {
                            String s = body.string();
                            Gson gson = new Gson();
                            Banner banner = gson.fromJson(s, Banner.class);
                            // Code 0 marks success; any other code leaves the banner, items and
                            // indicators unchanged, and any exception while reading or parsing is
                            // caught and printed.
                            if (banner != null && banner.getCode() == 0) {//banner请求成功
                                // Stored on the activity because selectItem, onItemClick and
                                // openFirstItem read it later from listener callbacks.
                                EBookMoreActivity.this.items = banner.getData().getList();
                                ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(EBookMoreActivity.this.items, getBaseContext());
                                pagerAdapter.setInfinite(false);
                                viewpager.setAdapter(pagerAdapter);
                                dotViews = new ArrayList<>();
                                for (int i = 0; i < items.size(); i++) {
                                    TextView textView = new TextView(getBaseContext());
                                    // Each indicator is a 45 dp wide bar filling line_con's
                                    // height; the first starts opaque white and the rest white at
                                    // 0x4D alpha, the same two colors selectItem uses.
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) CommonUtils.dpToPixel(45, getBaseContext()), ViewGroup.LayoutParams.MATCH_PARENT);
                                    textView.setLayoutParams(params);
                                    if (i == 0) {
                                        textView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                                    } else {
                                        textView.setBackgroundColor(Color.parseColor("#4DFFFFFF"));
                                    }
                                    dotViews.add(textView);
                                    line_con.addView(textView);
                                }

                                // Fills the caption and button label for page 0, since the page
                                // listener only reacts to later page changes.
                                selectItem(0);
                            }
                        } catch (Exception oEx) {
                            oEx.printStackTrace();
                        }
                    }
                });
    }

    //选择当前页
    private void selectItem(int index) {
        // items.get runs first, so an out-of-range index or a null items list throws before any
        // bar changes, and the exception is caught, leaving the views as they were.
        try {
            ForEach forEach = items.get(index);
            for (int i = 0; i < dotViews.size(); i++) {
                if (i == index) {
                    dotViews.get(i).setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                } else {
                    dotViews.get(i).setBackgroundColor(Color.parseColor("#4DFFFFFF"));
                }
            }

            String content = forEach.getContent();
            // An empty content keeps the caption from the previously selected page.
            if (!TextUtils.isEmpty(content)) {
                text_intro.setText(content);
            }

            // Only openWay 7 and 8 set a button label; any other value leaves the previous label
            // in place.
            int openWay = forEach.getOpenWay();
            if (openWay == 7) {
                btn_detail.setText("观看视频 >>");
            } else if (openWay == 8) {
                btn_detail.setText("查看详情 >>");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*加载热门电子书**/
    private void loadBooks(final int page) {
        // The parameter page shadows the field; it is the page being requested and is captured by
        // the subscriber for the error and empty-page checks.
        CommonUtils.getRetrofit().create(HomeApi.class).getBookList(page).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        // Undoes LoadMoreListener's increment so the next load-more asks for the
                        // same page again: after a failed page 3 the field becomes 2, and the next
                        // pull requests 3. Page 1 is never rolled back.
                        if (page > 1) {
                            EBookMoreActivity.this.page = page - 1;
                        }
                        Toast.makeText(getBaseContext(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        handleResponse(body);
                    }

                    /*处理返回的结果，渲染页面*/
                    public void handleResponse(ResponseBody body) {
                        try {
                            String s = body.string();
                            Gson gson = new Gson();
                            HomeEBookBean response = gson.fromJson(s, HomeEBookBean.class);
                            if (response != null && response.getCode() == 0) {
                                List<HomeEBookBean.EBookItem> eBookItems = response.getData().getList();
                                // An empty page after the first ends paging by disabling
                                // load-more; an empty first page is still passed to appendItems,
                                // and any other page is appended after the items already shown.
                                if (page != 1 && eBookItems.size() == 0) {
                                    Toast.makeText(getBaseContext(), "没有更多数据啦~", Toast.LENGTH_SHORT).show();
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    adapter.appendItems(eBookItems);
                                }
                            }
                        } catch (Exception oEx) {
                            oEx.printStackTrace();
                        }
                    }
                });
    }

    /*加载电子书今日推荐**/
    private void loadRecommend() {
        String md5 = "";
        CommonUtils.getRetrofit().create(HomeApi.class).getBookChoiceList(md5).observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(ResponseBody body) {
                        handleResponse(body);
                    }

                    /*处理返回的结果，渲染页面*/
                    public void handleResponse(ResponseBody body) {
                        try {
                            String s = body.string();
                            Gson gson = new Gson();
                            HomeEBookBean response = gson.fromJson(s, HomeEBookBean.class);
                            // Unlike the banner and book requests, a non-zero code here shows the
                            // server's message as a toast.
                            if (response != null) {
                                if (response.getCode() == 0) {
                                    List<HomeEBookBean.EBookItem> eBookItems = response.getData().getList();
                                    // A new adapter is built for each successful response and
                                    // replaces whatever recyclerChoice showed; its third argument
                                    // differs from the book list adapter's (12 vs 13).
                                    TodaySupportAdapter adapter = new TodaySupportAdapter(getBaseContext(), eBookItems, 12);
                                    recyclerChoice.setAdapter(adapter);
                                } else {
                                    Toast.makeText(getBaseContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (Exception oEx) {
                            oEx.printStackTrace();
                        }
                    }
                });
    }

    private void initViews() {
        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        int screenWidth = CommonUtils.getScreenWidth(this);

        TypedValue tv = new TypedValue();
        // If the theme does not resolve actionBarSize, toolbarHeight stays 0 and only the status
        // bar height counts.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            toolbarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        toolbarHeight = toolbarHeight + statusBarHeight;
        // Example: a 1080 px wide screen with a 168 px action bar and a 72 px status bar gives
        // toolbarHeight 240 and scrollRange 840.
        scrollRange = screenWidth - toolbarHeight;
        btn_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //计算bannar的高度
        ViewGroup.LayoutParams layoutParams = viewpager.getLayoutParams();
        // The banner is as tall as the screen is wide, which is the height scrollRange is measured
        // against.
        layoutParams.height = screenWidth;
        viewpager.setLayoutParams(layoutParams);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectItem(position);
                // Replaces the caption's click listener with one bound to the newly selected
                // position, superseding the listener set near the end of initViews.
                text_con.setOnClickListener(new EBookMoreItemClickListener(EBookMoreActivity.this, position));//添加点击事件
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The banner moves down by two thirds of the scroll and the caption by half;
                // scrollY / 2 is integer division, so a scroll of 421 moves the caption 210 px.
                viewpager.setTranslationY(scrollY / 1.5f);
                text_con.setTranslationY(scrollY / 2);
                // The fraction of scrollRange covered so far: scrollY 420 of 840 gives 0.5, and so
                // a banner alpha of 0.5.
                float percent = ((float) scrollY) / scrollRange;
                // Within the range the toolbar stays transparent with light status-bar icons; at
                // exactly 1 this block runs and then the next one overrides it, so the white
                // toolbar wins.
                if (percent >= 0 && percent <= 1) {
                    pager_con.setAlpha(1 - percent);
                    text_title.setVisibility(View.GONE);
                    icon_back.setImageResource(R.mipmap.icon_back);
                    tool_bar_con.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mengceng_top.setVisibility(View.VISIBLE);
                    ImmersionBar.with(EBookMoreActivity.this).titleBar(R.id.top_view_dd).statusBarDarkFont(false).init();
                }

                // Past the range the toolbar turns white, with the title, the dark back icon and
                // dark status-bar font; pager_con keeps the last alpha set by the block above.
                if (percent >= 1) {
                    text_title.setVisibility(View.VISIBLE);
                    icon_back.setImageResource(R.mipmap.icon_back_black);
                    tool_bar_con.setBackgroundColor(getResources().getColor(R.color.white_ffffff));
                    mengceng_top.setVisibility(View.GONE);
                    ImmersionBar.with(EBookMoreActivity.this).titleBar(R.id.top_view_dd).statusBarDarkFont(true).init();
                }

            }
        });
        // Initial caption listener, used until the first page change replaces it in
        // onPageSelected.
        text_con.setOnClickListener(new EBookMoreClickListener(this));
        //刷新监听
        LoadMoreListener loadMoreListener = new LoadMoreListener();
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        //配置recyclerView
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerChoice.setLayoutManager(linearLayoutManager1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        // Nested scrolling is turned off so the outer NestedScrollView scrolls the whole page,
        // this list included, as one.
        recyclerHot.setNestedScrollingEnabled(false);
        recyclerHot.setLayoutManager(linearLayoutManager);
        // Starts with a null list; loadBooks' responses fill it through appendItems.
        adapter = new TodaySupportAdapter(this, null, 13);
        recyclerHot.setAdapter(adapter);
    }


    final void onItemClick(int position, View view) {
        // Reads the banner entry at the given pager position; nothing opens when its url is null.
        // The method is package-private, so other classes in this package can call it.
        ForEach forEach = items.get(position);
        int openWay = forEach.getOpenWay();
        if (forEach.getUrl() != null) {
            openItem(openWay, forEach);
        }
    }

    /**
     * Does nothing until items has been filled by the banner response.
     */
    final void openFirstItem(View v) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Opens the first banner entry whatever page is showing, and only when its url is
        // non-null.
        ForEach forEach = items.get(0);
        int openWay = forEach.getOpenWay();
        if (forEach.getUrl() != null) {
            openItem(openWay, forEach);
        }
    }

    private void openItem(int openWay, ForEach forEach) {
        // Each openWay from 1 to 8 has one target, and the entry's url goes under a key that
        // differs by target (directoryNumber, promoteNumber, chiefNumber, userId, url or number);
        // any other value does nothing.
        switch (openWay) {
            case 1://总目录+内容
                Intent intent1111 = new Intent(getBaseContext(), ContentDetailActivity.class);
                intent1111.putExtra("directoryNumber", forEach.getUrl());
                startActivity(intent1111);
                break;
            case 2://单一文章
                Intent intent22222 = new Intent(getBaseContext(), ArticalDetailActivity.class);
                intent22222.putExtra("directoryNumber", forEach.getUrl());
                startActivity(intent22222);
                break;
            case 3://生鲜
                Intent intent3 = new Intent(getBaseContext(), VegatableArticalDetailActivity.class);
                intent3.putExtra("promoteNumber", forEach.getUrl());
                startActivity(intent3);
                break;
            case 4://视频播放
                Intent intent4 = new Intent(getBaseContext(), VideoDetailActivity.class);
                intent4.putExtra("chiefNumber", forEach.getUrl());
                startActivity(intent4);
                break;
            case 5://5-跳转webView页面

                Intent intent5 = new Intent(getBaseContext(), WebViewClientActivity.class);
                intent5.putExtra("userId", forEach.getUrl());
                // share is turned into a String by concatenation before it is passed as an extra.
                intent5.putExtra("share", forEach.getShare() + "");
                intent5.putExtra("image", forEach.getIcon());
                intent5.putExtra("title", forEach.getName());
                intent5.putExtra("subTitle", forEach.getSubTitle());
                intent5.putExtra("content", forEach.getContent());
                intent5.putExtra("shareUrl", forEach.getShareUrl());
                startActivity(intent5);
                break;
            case 6://6-跳转web网页
                // Opens the url in an outside app that the user picks from a system chooser.
                Intent intent6 = new Intent();
                intent6.setAction(Intent.ACTION_VIEW);
                intent6.setData(Uri.parse(forEach.getUrl()));
                startActivity(Intent.createChooser(intent6, "请选择浏览器"));
                break;
            case 7://7-跳转视频
                Intent oIntent = new Intent(getBaseContext(), TipsVideoActivity.class);
                oIntent.putExtra("url", forEach.getUrl());
                oIntent.putExtra("icon", forEach.getIcon());
                oIntent.putExtra("forWhich", "eBook");
                startActivity(oIntent);
                break;
            case 8://电子书子页
                Intent intent88 = new Intent(getBaseContext(), EBookDetailActivity.class);
                intent88.putExtra("number", forEach.getUrl());
                startActivity(intent88);
                break;
            default:
                break;
        }
    }


    /**
     * 分页监听
     */
    public class LoadMoreListener implements OnLoadMoreListener {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Advances the shared page field before requesting that page; finishLoadMore is called
            // at once, so the loading indicator ends without waiting for the response.
            page++;
            loadBooks(page);
            refreshLayout.finishLoadMore();
        }
    }
}
