/*
 * Drives the home screen's RecyclerView as a fixed list of sections: position n has view type n
 * for n from 0 to 12, and onBindViewHolder picks a bind method by the holder's class. Each public
 * setter stores one section's bean, mostly raises itemCount by one and calls notifyDataSetChanged,
 * so rows appear in position order as data arrives. Most bind methods read the bean's index
 * config, showing the section for status 1 and hiding it for status 2. onCreateViewHolder must run
 * before binding, because it fills the shared context and inflater, and the banner holder
 * publishes its pager to the viewPager field that the auto-scroll handler moves.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.App;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.DataBean;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.category.FragmentTabAdapter;
import com.garnetro.bt.tab.home.bean.Banner;
import com.garnetro.bt.tab.home.bean.BeautifulFoodPeople;
import com.garnetro.bt.tab.home.bean.ForEach;
import com.garnetro.bt.tab.home.bean.HomeEBookBean;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.bean.MagazineOrderBean;
import com.garnetro.bt.tab.home.bean.MainhotMovieBean;
import com.garnetro.bt.tab.home.bean.OneDayFoodBean;
import com.garnetro.bt.tab.home.bean.TabHomeTipsBean;
import com.garnetro.bt.tab.home.bean.TodaySupportBean;
import com.garnetro.bt.tab.home.bean.XinXiLiuBean;
import com.garnetro.bt.tab.home.eBusiness.EbusinessAllDetailActivity;
import com.garnetro.bt.tab.home.ebook.EBookDetailActivity;
import com.garnetro.bt.tab.home.ebook.EBookMoreActivity;
import com.garnetro.bt.tab.home.topic.MyCommunityActivity;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.tab.origin.MagazineOriginDetailActivity;
import com.garnetro.bt.tab.video.TabActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.MyViewPager;
import com.garnetro.bt.utils.SPUtils;
import com.bumptech.glide.Glide;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.google.gson.Gson;
import com.growingio.android.sdk.collection.GrowingIO;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Section data lives in plain fields, not in a list. Position alone decides what a row is, and
 * itemCount only decides how many leading positions exist. With only setTopBanner called,
 * itemCount is 2, so rows 0 and 1 (the banner and the tips row) are laid out.
 */
public class TabHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host activity, used to start screens, load images and read resources. It is fixed at
     * construction, unlike context, which comes from the RecyclerView parent.
     */
    MainActivity activity;
    /**
     * Pixel size of one dp. Every size in this class is computed as (int)(n * dpUnit), so at 3.0 a
     * 24 dp margin is 72 px.
     */
    private float dpUnit;
    private int screenWidth;
    /**
     * Number of rows exposed to the RecyclerView. It starts at 1 so the banner slot exists before
     * any data, each counting setter adds one, and resetCount sets it back to 1. With one call to
     * each counting setter it reaches 13, covering positions 0 to 12. Further calls push it
     * higher, and those extra positions get the base class type 0, which is the banner type.
     */
    int itemCount = 1;
    /**
     * Type ids equal their positions, so getItemViewType maps position n to type n and
     * onCreateViewHolder switches on the same numbers.
     */
    int typeBanner = 0;
    int typeSuperFooler = 1;
    int typeStudyPlane = 2;
    int typeOneDayFood = 3;
    int typeSubjectOne = 4;
    int typeFlow1 = 5;
    int typeFlow2 = 6;
    int typeFlow3 = 7;
    int typeFlow4 = 8;
    int typeFlow5 = 9;
    int typeFlow6 = 10;
    int typeWebview = 11;
    int typeBottomText = 12;
    /**
     * Indicator dots of the top banner. buildPointViews refills the list and the pager listener
     * from setupBannerPager recolors it. The list is shared, so it reflects whichever banner was
     * bound most recently.
     */
    private List<View> pointViews;
    /**
     * Raw JSON for the tips row. setSuperFoolerJson parses it once to decide whether to count the
     * row, and bindSuperFooler parses it again on every bind to fill the row. An empty value
     * leaves the row unbound.
     */
    String superFoolerJson = "";
    int bannerCount = 0;
    /**
     * Reset to 0 by setOneDayFood. The meal pager's listener updates it only while the food config
     * style is 1.
     */
    int selectedPosition = 0;


    //首页 banner
    Banner topBanner;
    //首页 第二轮播
    Banner secondBanner;
    //首页 主题一
    TodaySupportBean subjectOneBean;
    //首页 主题二
    TodaySupportBean subjectTwoBean;
    //首页 宝宝可以吃
    OneDayFoodBean babyCanBean;
    //首页 话题入口
    TodaySupportBean todaySupport;
    //首页 左侧图片入口
    TodaySupportBean todaySupport2;
    //首页 今日三餐
    OneDayFoodBean oneDayFood;
    //首页 每日一练
    OneDayFoodBean practiceBean;
    //首页 居家好食
    OneDayFoodBean homeFoodBean;
    /**
     * Meal list and config last used by setupFoodPager. Its page listener reads them later, and
     * they may come from the saved copy rather than from the bound bean.
     */
    List<OneDayFoodBean.OneFoodList> oneFoodList;
    OneDayFoodBean.IndexConfig foodIndexConfig;
    //首页 电子书
    HomeEBookBean ebookBean;
    //首页 电商
    HomeEbusinessBean ebusinessBean;
    //首页 热门大片
    MainhotMovieBean hotMovieBean;
    //首页 达人
    BeautifulFoodPeople chiefBean;
    //首页 杂志
    MagazineOrderBean magazineBean;
    //首页 动态配置楼层
    TodaySupportBean.Content floor5Content;
    /**
     * This field, floor5Content above and the four below feed bindFloor, which picks floorNContent
     * for position N from 5 to 10. Each is set by the matching setFloorNContent.
     */
    TodaySupportBean.Content floor6Content;
    TodaySupportBean.Content floor7Content;
    TodaySupportBean.Content floor8Content;
    TodaySupportBean.Content floor9Content;
    TodaySupportBean.Content floor10Content;
    //首页 信息流
    XinXiLiuBean webBean;

    /**
     * Built once by bindOneDayFood and kept while non-null, so later binds reuse the existing
     * fragments. setOneDayFood sets it back to null to force a new pager.
     */
    FragmentTabAdapter foodPagerAdapter;
    /**
     * Handler driving the top banner's auto-advance. Null means no chain is running, which is how
     * startAutoScroll decides whether to start one.
     */
    Handler autoScrollHandler;
    /**
     * Pager of the most recently created banner holder, assigned in that holder's constructor.
     * bindBanner and the auto-scroll handler both act on this field rather than on the holder
     * being bound.
     */
    ViewPager viewPager;
    /**
     * One-shot callback. bindWebview clears the field before posting the callback, so it runs at
     * most once per setClickListener call.
     */
    ItemClickListener clickListener;
    AdapterListener adapterListener;
    /**
     * inflater, context and parentView are reassigned by every onCreateViewHolder call and stay
     * null before the first one. Bind methods and click handlers that use context therefore need a
     * holder to have been created first.
     */
    LayoutInflater inflater;
    Context context;
    ViewGroup parentView;

    /**
     * Opens TabActivity through the parent's context. It serves as the see-all click of the hot
     * film row.
     */
    void onTabClick(View view) {
        Intent intent = new Intent(context, TabActivity.class);
        context.startActivity(intent);
    }

    void onDaRenClick(View view) {

        startActivityOf(MoreDaRenActivity.class);
    }

    /**
     * Static so it can serve as an OnClickListener method reference without an instance. It only
     * posts a DataBean tagged magazine_all on the default EventBus, and whichever subscriber is
     * registered handles the navigation.
     */
    static void onMagazineAllClick(View view) {
        EventBus.getDefault().post(new DataBean("magazine_all"));
    }

    void onEbusinessMoreClick(View view) {

        startActivityOf(EbusinessAllDetailActivity.class);
    }

    void onCommunityClick(View view) {
        startActivityOf(MyCommunityActivity.class);
    }

    void onEBookMoreClick(View view) {
        // The intent is built with the activity but started through the context taken from the
        // RecyclerView parent.
        Intent intent = new Intent(activity, EBookMoreActivity.class);
        context.startActivity(intent);
    }

    void onTvClick(View view) {
        startActivityOf(BeiTaiTvActivity.class);
    }

    /**
     * Screen width and the 1dp pixel size are read once. Sizes are truncated after multiplying,
     * so if dpToPixel returns 2.75, 14 * dpUnit is 38 px.
     */
    public TabHomeAdapter(MainActivity activity) {
        this.activity = activity;
        this.screenWidth = CommonUtils.getScreenWidth(activity);
        this.dpUnit = CommonUtils.dpToPixel(1, activity);
        this.pointViews = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is cached on every call, so inflate2 always inflates against the current
        // RecyclerView and gets its layout params. The chain covers all thirteen types that
        // getItemViewType returns. The six flow types share one holder class and layout, and
        // bindFloor tells them apart by position.
        this.inflater = LayoutInflater.from(parent.getContext());
        this.context = parent.getContext();
        this.parentView = parent;
        if (viewType == typeBanner) return new onCreateBannerHolder(inflate2(R.layout.layout_item_viewpager));
        else if (viewType == typeSuperFooler)
            return new onCreateSuperFoolerHolder(inflate2(R.layout.tab_home_superfooler));
        else if (viewType == typeStudyPlane)
            return new onCreateStudyPlaneBannerHolder(inflate2(R.layout.layout_item_studyplane_topic));
        else if (viewType == typeOneDayFood)
            return new onCreateOneDayFood(inflate2(R.layout.main_home_dianshang));
        else if (viewType == typeSubjectOne)
            return new onCreateSubjectOneHolder(inflate2(R.layout.layout_item_textview_recycler));
        else if (viewType == typeFlow1 || viewType == typeFlow2 || viewType == typeFlow3
                || viewType == typeFlow4 || viewType == typeFlow5 || viewType == typeFlow6)
            return new onCreateFlowHolder(inflate2(R.layout.layout_item_textview_recycler));
        else if (viewType == typeBottomText)
            return new BottomTextHolder(inflate2(R.layout.layout_home_bottom_text));
        else if (viewType == typeWebview) {
            return new webviewHolder(inflate2(R.layout.layout_item_imageview_two));
        }
        return null;
    }

    /**
     * Inflates against parentView without attaching, so the root gets layout params generated by
     * the RecyclerView, which adds the view itself later.
     */
    private View inflate2(int resource) {
        return inflater.inflate(resource, parentView, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the view type. One catch wraps every
        // branch, so an exception in a bind is printed and that row keeps what it showed before,
        // without stopping later binds.
        try {
            if (holder instanceof onCreateBannerHolder) {
                bindBanner((onCreateBannerHolder) holder, topBanner);
            } else if (holder instanceof onCreateSuperFoolerHolder) {
                onCreateSuperFoolerHolder s = (onCreateSuperFoolerHolder) holder;
                bindSuperFooler(superFoolerJson, s);
            } else if (holder instanceof onCreateStudyPlaneBannerHolder) {
                onCreateStudyPlaneBannerHolder s = (onCreateStudyPlaneBannerHolder) holder;
                // The three parts of this row are bound independently, each with its own catch. A
                // missing topic bean therefore does not stop the pager or the left image from
                // binding.
                bindStudyPlaneTopic(s, todaySupport);
                bindStudyPlaneBanner(s, secondBanner);
                bindStudyPlaneLeft(s, todaySupport2);
            } else if (holder instanceof onCreateOneDayFood) {
                bindOneDayFood((onCreateOneDayFood) holder, oneDayFood);
            } else if (holder instanceof onCreateSubjectOneHolder) {
                bindSubjectOne((onCreateSubjectOneHolder) holder, subjectOneBean);
            } else if (holder instanceof onCreateBaoBaoCanHolder) {
                bindBabyCan((onCreateBaoBaoCanHolder) holder);
            } else if (holder instanceof onCreateHomeFoodHolder) {
                bindHomeFood((onCreateHomeFoodHolder) holder);
            } else if (holder instanceof onCreateSubjectTwoHolder) {
                bindSubjectTwo((onCreateSubjectTwoHolder) holder, subjectTwoBean);
            } else if (holder instanceof onCreatePricticeHolder) {
                bindPractice((onCreatePricticeHolder) holder);
            } else if (holder instanceof onCreateBookHolder) {
                bindEBook((onCreateBookHolder) holder, ebookBean, position);
            } else if (holder instanceof onCreateEBusinessHolder) {
                bindEBusiness((onCreateEBusinessHolder) holder, ebusinessBean);
            } else if (holder instanceof onCreateHotFilmHolder) {
                bindHotFilm((onCreateHotFilmHolder) holder, hotMovieBean);
            } else if (holder instanceof onCreateChiefHolder) {
                bindChief((onCreateChiefHolder) holder, chiefBean);
            } else if (holder instanceof onCreateMagazineHolder) {
                bindMagazine((onCreateMagazineHolder) holder, magazineBean);
            } else if (holder instanceof webviewHolder) {
                bindWebview((webviewHolder) holder, webBean);
            } else if (holder instanceof onCreateFlowHolder) {
                // The position is passed in because all six flow types share one holder class.
                bindFloor((onCreateFlowHolder) holder, position);
            } else if (holder instanceof BottomTextHolder) {
                BottomTextHolder b = (BottomTextHolder) holder;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindWebview(webviewHolder holder, XinXiLiuBean oneBean) {
        // The feed's own ad waits in clickListener; it fills the web row only when the row comes
        // up without one.
        if (oneBean == null && clickListener != null) {
            ItemClickListener news = clickListener;
            clickListener = null;
            // post defers the callback until after the current bind and layout pass. Clearing the
            // field first means a second bind with no bean does not fire it again.
            holder.itemView.post(news::onItemClick);
        }
        // With a null bean the first getData call throws, and the catch hides the container, so
        // the empty row takes no space.
        try {
            String icon = "";
            String url = "";
            // Only status 1 together with a non-empty icon shows the row. Any other status hides
            // it.
            if (oneBean.getData().getIndexConfig().getStatus() == 1) {

                url = oneBean.getData().getIndexConfig().getSiteUrl();
                holder.ll_web_con.setVisibility(View.VISIBLE);
                icon = oneBean.getData().getIndexConfig().getIcon();
                if (!TextUtils.isEmpty(icon)) {
                    Glide.with(activity).load(icon).into(holder.imageView);
                    if (!TextUtils.isEmpty(url)) {
                        // Identity parameters are appended only when the URL has no query yet. For
                        // example, a/b becomes a/b?token=T&phoneKey=D, with T the app's token and
                        // D its device value, while a/b?x=1 is opened unchanged.
                        if (!url.contains("?")) {
                            url = url + "?token=" + App.getInstance().getToken() + "&phoneKey=" + App.getInstance().getDeivced();
                        }
                        // The URL is copied into an effectively final local so the click lambda
                        // can capture it. An empty URL leaves the image visible but with no click
                        // handler.
                        String finalUrl = url;
                        holder.imageView.setOnClickListener(v -> openWebView(finalUrl, v));
                    }
                } else {
                    holder.ll_web_con.setVisibility(View.GONE);
                }
            } else {
                holder.ll_web_con.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.ll_web_con.setVisibility(View.GONE);
        }
    }

    void openWebView(String url, View view) {
        // The URL is passed under the extra key userId, the same key bindSubjectOne uses for its
        // web link.
        Intent intent = new Intent(activity, WebViewClientActivity.class);
        intent.putExtra("userId", url);
        activity.startActivity(intent);
    }

    private void bindFloor(onCreateFlowHolder holder, int position) {
        // Positions 5 to 10 each read their own field, and any other position leaves dataBean
        // null, which hides the row. Status 1 shows the row and status 2 hides it. Any other
        // status keeps the visibility the recycled holder already had.
        TodaySupportBean.Content dataBean = null;
        if (position == 5) dataBean = floor5Content;
        if (position == 6) dataBean = floor6Content;
        if (position == 7) dataBean = floor7Content;
        if (position == 8) dataBean = floor8Content;
        if (position == 9) dataBean = floor9Content;
        if (position == 10) dataBean = floor10Content;
        if (dataBean != null) {
            if (dataBean.getFloorStatus() == 1) {
                holder.ll_item_con.setVisibility(View.VISIBLE);
                // An empty floor name keeps the previous title text on a recycled holder.
                if (!TextUtils.isEmpty(dataBean.getFloorName())) {
                    holder.textView.setText("" + dataBean.getFloorName());
                    holder.textView.getPaint().setFakeBoldText(true);
                }

                List dataList = dataBean.getIndexRecipeList();
                // A new horizontal layout manager and adapter are built on each bind. With an
                // empty list, the recycler keeps its previous adapter.
                if (dataList != null && dataList.size() > 0) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.recycler.setLayoutManager(linearLayoutManager);
                    TodaySupportAdapter adapter = new TodaySupportAdapter(activity, dataList, 28);
                    holder.recycler.setAdapter(adapter);
                    adapter.setObjectListener(new TodaySupportAdapter.ObjectClickListener() {
                        @Override
                        public void onGenericItemClick(View view, Object object, int position) {
                            // The item type picks the target. Type 1 opens ContentDetailActivity
                            // and type 3 opens ArticalDetailActivity, both with the number as
                            // directoryNumber. Type 2 opens VideoDetailActivity with the number as
                            // chiefNumber. Any other type, or an item that is not a Content, does
                            // nothing.
                            if (object instanceof TodaySupportBean.Content) {
                                TodaySupportBean.Content temp = (TodaySupportBean.Content) object;
                                int type = temp.getType();
                                if (type == 1) {
                                    Intent intent = new Intent(context, ContentDetailActivity.class);
                                    intent.putExtra("directoryNumber", temp.getNumber());
                                    context.startActivity(intent);
                                } else if (type == 2) {
                                    Intent intent = new Intent(context, VideoDetailActivity.class);
                                    intent.putExtra("chiefNumber", temp.getNumber());
                                    context.startActivity(intent);
                                } else if (type == 3) {
                                    Intent intent = new Intent(context, ArticalDetailActivity.class);
                                    intent.putExtra("directoryNumber", temp.getNumber());
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });

                }

                // The 24 dp top margin is applied on every bind that shows the row, so at dpUnit
                // 2.75 it is 66 px.
                ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) holder.ll_item_con.getLayoutParams();
                param.topMargin = (int) (dpUnit * 24);
                holder.ll_item_con.setLayoutParams(param);
            } else if (dataBean.getFloorStatus() == 2) {
                holder.ll_item_con.setVisibility(View.GONE);
            }
        } else {
            holder.ll_item_con.setVisibility(View.GONE);
        }

    }

    private void bindEBusiness(onCreateEBusinessHolder holder, HomeEbusinessBean homeBean) {
        // Status 1 shows a titled row with a see-all link to EbusinessAllDetailActivity and a
        // horizontal list built with adapter style 3. A null bean or missing config throws inside
        // the try and leaves the row as it was.
        try {
            HomeEbusinessBean.IndexConfig config = homeBean.getData().getIndexConfig();
            int status = config.getStatus();
            if (status == 1) {
                holder.today_main.setVisibility(View.VISIBLE);
                String tit = config.getName();
                holder.main_tit.setText("" + tit);
                holder.quanbu.setVisibility(View.VISIBLE);
                holder.quanbu.setOnClickListener(this::onEbusinessMoreClick);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.recyclerView.setLayoutManager(linearLayoutManager);
                // A GravitySnapHelper with START makes flings settle with an item aligned to the
                // leading edge of the list.
                GravitySnapHelper snapHelperStart = new GravitySnapHelper(Gravity.START);
                snapHelperStart.attachToRecyclerView(holder.recyclerView);

                TodaySupportAdapter adapter = new TodaySupportAdapter(activity, homeBean.getData().getList(), 3);
                holder.recyclerView.setAdapter(adapter);
            } else if (status == 2) {
                holder.today_main.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindEBook(onCreateBookHolder holder, HomeEBookBean hotFilm, int position) {
        // The horizontal strip is rebuilt by hand: the container is emptied, then one inflated
        // card view is added per book in list order. Any status other than 1 hides the whole
        // section.
        try {
            HomeEBookBean.IndexConfig config = hotFilm.getData().getIndexConfig();
            int status = config.getStatus();
            if (status == 1) {
                holder.ll_con_all.setVisibility(View.VISIBLE);
                holder.btn_more.setVisibility(View.VISIBLE);
                holder.btn_more.setOnClickListener(this::onEBookMoreClick);
                if (!TextUtils.isEmpty(config.getName()))
                    holder.text_name.setText(config.getName());
                List<HomeEBookBean.EBookItem> list = hotFilm.getData().getList();
                if (list != null && list.size() > 0) {
                    holder.rl_con.setVisibility(View.VISIBLE);
                    // Clearing first stops a rebind from stacking new cards after the old ones.
                    holder.ll_con.removeAllViews();
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        // Inflated without a parent, so the item root gets no layout params from
                        // XML. The inner cardCon still has params from its own parent, and those
                        // are resized below.
                        View view = LayoutInflater.from(context).inflate(R.layout.layout_ebook_item_people, null);
                        TextView tv_intro = view.findViewById(R.id.intro);
                        CardView cardCon = view.findViewById(R.id.cardCon);
                        ImageView img_url = view.findViewById(R.id.image);
                        TextView dikou = view.findViewById(R.id.dikou_text);
                        TextView zhekou = view.findViewById(R.id.zhekou_text);
                        LinearLayout llCon = view.findViewById(R.id.con);
                        RelativeLayout rl_con = view.findViewById(R.id.rl_con);

                        try {
                            HomeEBookBean.EBookItem child = list.get(index);
                            if (!TextUtils.isEmpty(child.getTitle())) {
                                tv_intro.setText(child.getTitle());
                            }
                            // Three cards share the width left after 45 dp of margins, and each
                            // card's height is four thirds of its width, with the division done
                            // first. At screenWidth 1080 and dpUnit 3, a card is (1080 - 135) / 3
                            // = 315 px wide and 315 / 3 * 4 = 420 px tall.
                            int width = (screenWidth - (int) (dpUnit * 45)) / 3;
                            ViewGroup.MarginLayoutParams l = null;
                            // Only the first card gets the 14 dp leading margin, which lines the
                            // strip up with the section edge. Every card gets 4 dp after it.
                            if (index == 0) {
                                l = (ViewGroup.MarginLayoutParams) cardCon.getLayoutParams();
                                l.leftMargin = (int) (14 * dpUnit);
                                l.rightMargin = (int) (4 * dpUnit);
                            } else {
                                l = (ViewGroup.MarginLayoutParams) cardCon.getLayoutParams();
                                l.rightMargin = (int) (4 * dpUnit);
                            }
                            l.width = width;
                            l.height = width / 3 * 4;
                            cardCon.setLayoutParams(l);

                            if (!TextUtils.isEmpty(child.getConverUrl())) {
                                Glide.with(context).load(child.getConverUrl()).into(img_url);
                            }

                            // Discount labels depend on which discounts are set. With only the
                            // score discount, dikou is hidden and zhekou gets new text, a color
                            // and an outlined background. With only the time discount, dikou is
                            // hidden. With neither, the whole label block is removed. With both,
                            // both labels stay as inflated.
                            if (child.getTimeDiscount() == 0 && child.getScoreDiscount() != 0) {
                                dikou.setVisibility(View.INVISIBLE);
                                zhekou.setText("贝壳抵扣");
                                zhekou.setTextColor(Color.parseColor("#EB8E3E"));
                                zhekou.setBackground(activity.getResources().getDrawable(R.drawable.shape_orangestoke_transsolid_radios2));
                            } else if (child.getTimeDiscount() != 0 && child.getScoreDiscount() == 0) {
                                dikou.setVisibility(View.INVISIBLE);
                            } else if (child.getTimeDiscount() == 0 && child.getScoreDiscount() == 0) {
                                llCon.setVisibility(View.GONE);
                            }

                            rl_con.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A book with an empty number still has a listener, but it
                                    // opens nothing, so the card responds to taps without
                                    // navigating.
                                    if (!TextUtils.isEmpty(child.getNumber())) {
                                        Intent intent = new Intent(activity, EBookDetailActivity.class);
                                        intent.putExtra("number", child.getNumber());
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        activity.startActivity(intent);
                                    }
                                }
                            });

                            // View.setElevation exists from API 21, so the check keeps older
                            // devices from calling it. Setting it to 0 flattens the card's shadow.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                cardCon.setElevation(0f);
                            }
                        } catch (Exception e) {
                            // A failure while filling one card is printed, and the card is still
                            // added below. The strip therefore keeps one slot per list entry even
                            // when some entries are bad.
                            e.printStackTrace();
                        }
                        holder.ll_con.addView(view);
                    }
                }
            } else {
                holder.ll_con_all.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindHomeFood(onCreateHomeFoodHolder holder) {
        // Fills the home-food strip the same way bindPractice does. It clears the container,
        // inflates one item per entry, sizes the image from the x140 and x180 dimensions, sets
        // margins and text, and wires the click through setItemClick. A null bean skips binding,
        // and status 2 hides the section.
        try {
            if (homeFoodBean != null) {
                OneDayFoodBean.IndexConfig config = homeFoodBean.getData().getIndexConfig();
                int status = config.getStatus();
                if (status == 1) {
                    holder.ll_con_all.setVisibility(View.VISIBLE);
                    holder.btn_more.setVisibility(View.VISIBLE);
                    holder.btn_more.setVisibility(View.GONE);
                    String text_name = config.getName();
                    if (!CommonUtils.isNull(text_name)) holder.text_name.setText(text_name);
                    List<OneDayFoodBean.OneFoodList> list = homeFoodBean.getData().getList();
                    if (list != null && list.size() > 0) {
                        holder.rl_con.setVisibility(View.VISIBLE);
                        holder.ll_con.removeAllViews();
                        for (int index = 0; index < list.size(); index++) {
                            View view = LayoutInflater.from(context).inflate(R.layout.type_today_support, null);
                            TextView today_support_text = view.findViewById(R.id.today_support_text);
                            TextView today_support_intro = view.findViewById(R.id.today_support_intro);
                            ImageView today_support_img = view.findViewById(R.id.today_support_img);
                            LinearLayout ll_con = view.findViewById(R.id.ll_con);

                            try {
                                today_support_intro.setVisibility(View.VISIBLE);
                                ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) today_support_img.getLayoutParams();
                                // Resource dimensions are already in pixels, so getDimension needs
                                // no dpUnit scaling. The cast truncates any fraction.
                                param.width = (int) activity.getResources().getDimension(R.dimen.x140);
                                param.height = (int) activity.getResources().getDimension(R.dimen.x180);
                                today_support_img.setLayoutParams(param);

                                OneDayFoodBean.OneFoodList dataBean = list.get(index);
                                if (dataBean != null) {

                                    ViewGroup.MarginLayoutParams l = null;
                                    l = (ViewGroup.MarginLayoutParams) ll_con.getLayoutParams();
                                    // The first item gets 18 dp leading and 10 dp trailing margin,
                                    // and later items only 10 dp trailing. At dpUnit 3 that is 54
                                    // px and 30 px.
                                    if (index == 0) {
                                        l.leftMargin = (int) (18 * dpUnit);
                                        l.rightMargin = (int) (10 * dpUnit);
                                    } else {
                                        l.rightMargin = (int) (10 * dpUnit);
                                    }
                                    ll_con.setLayoutParams(l);

                                    String name = dataBean.getName();
                                    if (!CommonUtils.isNull(name)) today_support_text.setText(name);
                                    String intro = dataBean.getIntro();
                                    if (!CommonUtils.isNull(intro))
                                        today_support_intro.setText(intro);
                                    String icon = dataBean.getIcon();
                                    if (!CommonUtils.isNull(icon))
                                        CommonUtils.GlideRoundCorner(activity, icon, 5, today_support_img);
                                    // Number and type are captured now. The click calls
                                    // openFoodDetail, which filters out type 0 and an empty
                                    // number.
                                    setItemClick(dataBean.getNumber(), dataBean.getType(), ll_con);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            holder.ll_con.addView(view);
                        }

                    }
                } else if (status == 2) {
                    holder.ll_con_all.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bindPractice(onCreatePricticeHolder holder) {
        // Runs the same steps as bindHomeFood over practiceBean, so the two rows share item
        // layout, sizes and margins and differ only in data.
        try {
            if (practiceBean != null) {
                OneDayFoodBean.IndexConfig config = practiceBean.getData().getIndexConfig();
                int status = config.getStatus();
                if (status == 1) {
                    holder.ll_con_all.setVisibility(View.VISIBLE);
                    holder.btn_more.setVisibility(View.VISIBLE);
                    holder.btn_more.setVisibility(View.GONE);
                    String text_name = config.getName();
                    if (!CommonUtils.isNull(text_name)) holder.text_name.setText(text_name);
                    List<OneDayFoodBean.OneFoodList> list = practiceBean.getData().getList();
                    if (list != null && list.size() > 0) {
                        holder.rl_con.setVisibility(View.VISIBLE);
                        holder.ll_con.removeAllViews();
                        for (int index = 0; index < list.size(); index++) {
                            View view = LayoutInflater.from(context).inflate(R.layout.type_today_support, null);
                            TextView today_support_text = view.findViewById(R.id.today_support_text);
                            TextView today_support_intro = view.findViewById(R.id.today_support_intro);
                            ImageView today_support_img = view.findViewById(R.id.today_support_img);
                            LinearLayout ll_con = view.findViewById(R.id.ll_con);

                            try {
                                today_support_intro.setVisibility(View.VISIBLE);
                                ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) today_support_img.getLayoutParams();
                                param.width = (int) activity.getResources().getDimension(R.dimen.x140);
                                param.height = (int) activity.getResources().getDimension(R.dimen.x180);
                                today_support_img.setLayoutParams(param);

                                OneDayFoodBean.OneFoodList dataBean = list.get(index);
                                if (dataBean != null) {

                                    ViewGroup.MarginLayoutParams l = null;
                                    l = (ViewGroup.MarginLayoutParams) ll_con.getLayoutParams();
                                    if (index == 0) {
                                        l.leftMargin = (int) (18 * dpUnit);
                                        l.rightMargin = (int) (10 * dpUnit);
                                    } else {
                                        l.rightMargin = (int) (10 * dpUnit);
                                    }
                                    ll_con.setLayoutParams(l);

                                    String name = dataBean.getName();
                                    if (!CommonUtils.isNull(name)) today_support_text.setText(name);
                                    String intro = dataBean.getIntro();
                                    if (!CommonUtils.isNull(intro))
                                        today_support_intro.setText(intro);
                                    String icon = dataBean.getIcon();
                                    if (!CommonUtils.isNull(icon))
                                        CommonUtils.GlideRoundCorner(activity, icon, 5, today_support_img);
                                    setItemClick(dataBean.getNumber(), dataBean.getType(), ll_con);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            holder.ll_con.addView(view);
                        }

                    }
                } else if (status == 2) {
                    holder.ll_con_all.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setItemClick(String number, int type, View view) {
        // Wraps openFoodDetail in a click listener, with number and type captured from the bound
        // item.
        view.setOnClickListener(v -> openFoodDetail(number, type, v));
    }

    void openFoodDetail(String number, int type, View view) {
        // The single | evaluates both checks, and either a type of 0 or an empty number stops
        // here. Type 1 opens ContentDetailActivity with directoryNumber, type 2 opens
        // VideoDetailActivity with chiefNumber, and any other type does nothing.
        if (type == 0 | CommonUtils.isNull(number)) return;
        if (type == 1) {
            Intent intent = new Intent(activity, ContentDetailActivity.class);
            intent.putExtra("directoryNumber", "" + number);
            activity.startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(activity, VideoDetailActivity.class);
            intent.putExtra("chiefNumber", "" + number);
            activity.startActivity(intent);
        }
    }


    private void bindBabyCan(onCreateBaoBaoCanHolder holder) {
        // Status 1 shows the recycler, hides the dot strip and the see-all link, and builds a
        // horizontal list with adapter style 7. The config style reaches the adapter by being set
        // on the first item before the adapter is built.
        try {
            if (babyCanBean != null) {
                OneDayFoodBean.IndexConfig config = babyCanBean.getData().getIndexConfig();
                int status = config.getStatus();
                if (status == 1) {
                    holder.today_main.setVisibility(View.VISIBLE);
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    holder.pager_point.setVisibility(View.GONE);
                    holder.quanbu.setVisibility(View.GONE);
                    String title = config.getName();
                    if (!CommonUtils.isNull(title)) holder.main_tit.setText(title);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.recyclerView.setLayoutManager(linearLayoutManager);


                    // An empty list makes get(0) throw here. The inner catch leaves the section
                    // visible with whatever adapter it had before.
                    try {
                        List<OneDayFoodBean.OneFoodList> oneFoodLists = babyCanBean.getData().getList();
                        oneFoodLists.get(0).setStyle(config.getStyle());
                        TodaySupportAdapter<OneDayFoodBean.OneFoodList> adapter = new TodaySupportAdapter<>(activity, oneFoodLists, 7);
                        holder.recyclerView.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (status == 2) {
                    holder.today_main.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindStudyPlaneTopic(onCreateStudyPlaneBannerHolder holder, TodaySupportBean topicBean) {
        // Status 1 shows the topic entry, loads its icon and links it to MyCommunityActivity, and
        // status 2 hides it. Any other value leaves it as it was.
        try {
            TodaySupportBean.IndexConfig config = topicBean.getData().getIndexConfig();
            int status = config.getStatus();
            if (status == 1) {
                holder.rl_topic.setVisibility(View.VISIBLE);
                holder.rl_topic.setOnClickListener(this::onCommunityClick);
                String icon = config.getIcon();
                CommonUtils.GlideNormal(activity, icon, holder.imageView);
            } else if (status == 2) {
                holder.rl_topic.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindStudyPlaneLeft(onCreateStudyPlaneBannerHolder holder, TodaySupportBean topicBean) {
        // Applies the same status rule to the left image, which links to BeiTaiTvActivity. Its
        // square size is set once in the holder's constructor.
        try {
            TodaySupportBean.IndexConfig config = topicBean.getData().getIndexConfig();
            int status = config.getStatus();
            if (status == 1) {
                holder.left_img.setVisibility(View.VISIBLE);
                holder.left_img.setOnClickListener(this::onTvClick);
                String icon = config.getIcon();
                CommonUtils.GlideNormal(activity, icon, holder.left_img);
            } else if (status == 2) {
                holder.left_img.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindStudyPlaneBanner(onCreateStudyPlaneBannerHolder holder, Banner banner) {
        // A single image turns infinite paging off, while any other size, including zero, turns it
        // on. A new ImagePagerAdapter is built on every bind, and the page listener added here has
        // empty callbacks.
        try {
            int status = banner.getData().getIndexConfig().getStatus();
            if (status == 1) {
                holder.rl_pager.setVisibility(View.VISIBLE);
                List<ForEach> list = banner.getData().getList();
                if (list != null) {
                    holder.viewpager.setOffscreenPageLimit(3);
                    ImagePagerAdapter adapter = new ImagePagerAdapter(list, context);
                    adapter.setStyle("yaunjiao");
                    if (list.size() == 1) {
                        adapter.setInfinite(false);
                    } else {
                        adapter.setInfinite(true);
                    }
                    holder.viewpager.setAdapter(adapter);
                    holder.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            } else if (status == 2) {
                holder.rl_pager.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The value of lm.findFirstVisibleItemPosition() is stored in the bean's tag whenever scrolling settles. scrollToTag
     * reads it back on the next bind, so the position survives rebinding as long as the same bean
     * is kept.
     */
    private void bindChief(onCreateChiefHolder holder, BeautifulFoodPeople hotFilm) {
        try {
            BeautifulFoodPeople.IndexConfig config = hotFilm.getData().getIndexConfig();
            int status = config.getStatus();
            if (status == 1) {
                holder.today_main.setVisibility(View.VISIBLE);
                String tit = config.getName();
                holder.main_tit.setText("" + tit);
                holder.quanbu.setVisibility(View.VISIBLE);
                holder.quanbu.setOnClickListener(this::onDaRenClick);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recyclerView.setLayoutManager(linearLayoutManager);

                TodaySupportAdapter adapter = new TodaySupportAdapter(activity, hotFilm.getData().getList(), 2);
                holder.recyclerView.setAdapter(adapter);

                // The saved position is restored before the scroll listener is added, so the
                // listener only sees scrolls that happen after this point.
                scrollToTag(linearLayoutManager, holder.recyclerView, hotFilm.getTag());
                holder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            int position = lm.findFirstVisibleItemPosition();
                            hotFilm.setTag(position);
                        }
                    }
                });
            } else if (status == 2) {
                holder.today_main.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores a saved index with one of three moves. At or before the value of findFirstVisibleItemPosition() it uses
     * scrollToPosition. Up to the value of findLastVisibleItemPosition() it uses scrollBy with the top of the child at tag
     * minus findFirstVisibleItemPosition(), since getChildAt counts from the first attached child. Beyond that it uses
     * scrollToPosition again. Any exception, such as getChildAt returning null, is printed and the
     * list stays put.
     */
    private void scrollToTag(LinearLayoutManager linearLayoutManager, RecyclerView recyclerView, int tag) {

        try {
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastItem = linearLayoutManager.findLastVisibleItemPosition();

            // Just after setAdapter no children are laid out, so both find calls return
            // RecyclerView.NO_POSITION (-1). A saved tag of 4 then fails both earlier tests and
            // reaches scrollToPosition(4), and a tag of 0 does the same.
            if (tag <= firstItem) {
                recyclerView.scrollToPosition(tag);
            } else if (tag <= lastItem) {
                int top = recyclerView.getChildAt(tag - firstItem).getTop();
                recyclerView.scrollBy(0, top);
            } else {
                recyclerView.scrollToPosition(tag);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void bindMagazine(onCreateMagazineHolder holder, MagazineOrderBean hotFilm) {
        // Only the first magazine in the list is shown. An empty list makes get(0) throw.
        // Color.parseColor throws IllegalArgumentException on an unparseable value, and the catch
        // then leaves the remaining fields and the click unset.
        try {
            MagazineOrderBean.IndexConfig config = hotFilm.getData().getIndexConfig();
            int status = config.getStatus();
            if (status == 1) {
                holder.maga_main.setVisibility(View.VISIBLE);
                String tit = config.getName();
                holder.main_tit.setText("" + tit);
                // The static onMagazineAllClick fits OnClickListener as a method reference, so
                // see-all posts an event instead of starting a screen here.
                holder.seeAll.setOnClickListener(TabHomeAdapter::onMagazineAllClick);
                MagazineOrderBean.MagazineOrder dataBean = (MagazineOrderBean.MagazineOrder) hotFilm.getData().getList().get(0);
                if (dataBean != null) {
                    if (!CommonUtils.isNull(dataBean.getConverUrl()))
                        CommonUtils.GlideRoundCorner(context, dataBean.getConverUrl(), 5, holder.maga_corvent);
                    if (!CommonUtils.isNull(dataBean.getPeriodNumber()))
                        holder.maga_month.setText(dataBean.getPeriodNumber());
                    if (!CommonUtils.isNull(dataBean.getName()))
                        holder.maga_name.setText(dataBean.getName());
                    if (!CommonUtils.isNull(dataBean.getIntro()))
                        holder.maga_intro.setText(dataBean.getIntro());
                    // One intro color is applied to all three texts, and the background takes its
                    // own color value.
                    String fontColor = dataBean.getIntroColor();
                    if (!CommonUtils.isNull(fontColor)) {
                        holder.maga_month.setTextColor(Color.parseColor(fontColor));
                        holder.maga_name.setTextColor(Color.parseColor(fontColor));
                        holder.maga_intro.setTextColor(Color.parseColor(fontColor));
                    }
                    if (!CommonUtils.isNull(dataBean.getColor()))
                        holder.maga_back.setBackgroundColor(Color.parseColor(dataBean.getColor()));
                    if (!CommonUtils.isNull(dataBean.getNumber()))
                        holder.maga_card.setOnClickListener(v -> openMagazine(dataBean, v));
                }
            } else if (status == 2) {
                holder.maga_main.setVisibility(View.GONE);
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }

    void openMagazine(MagazineOrderBean.MagazineOrder dataBean, View view) {
        // Type 1 opens MagazineDetailActivity and type 2 opens MagazineOriginDetailActivity, both
        // with the number. Other types do nothing.
        if (dataBean.getType() == 1) {
            Intent intent = new Intent(context, MagazineDetailActivity.class);
            intent.putExtra("number", dataBean.getNumber());
            context.startActivity(intent);
        } else if (dataBean.getType() == 2) {
            Intent intent = new Intent(context, MagazineOriginDetailActivity.class);
            intent.putExtra("number", dataBean.getNumber());
            context.startActivity(intent);
        }

    }

    private void bindHotFilm(onCreateHotFilmHolder holder, MainhotMovieBean hotFilm) {
        // Mirrors bindChief with adapter style 1 and a see-all link to TabActivity. It also keeps
        // the saved scroll position in the bean's tag.
        try {
            MainhotMovieBean.IndexConfig config = hotFilm.getData().getIndexConfig();
            int status = config.getStatus();
            if (status == 1) {
                holder.today_main.setVisibility(View.VISIBLE);
                String tit = config.getName();
                holder.main_tit.setText("" + tit);
                holder.quanbu.setVisibility(View.VISIBLE);
                holder.quanbu.setOnClickListener(this::onTabClick);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recyclerView.setLayoutManager(linearLayoutManager);

                TodaySupportAdapter adapter = new TodaySupportAdapter(activity, hotFilm.getData().getList(), 1);
                holder.recyclerView.setAdapter(adapter);
                scrollToTag(linearLayoutManager, holder.recyclerView, hotFilm.getTag());
                holder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            int position = lm.findFirstVisibleItemPosition();
                            hotFilm.setTag(position);
                        }
                    }
                });
            } else if (status == 2) {
                holder.today_main.setVisibility(View.GONE);
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }

    private void bindBanner(onCreateBannerHolder holder, Banner banner) {

        try {
            // Works on the shared viewPager field, which is this holder's pager only when this was
            // the last banner holder created. Titles, one per item from getContent, are passed to
            // GrowingIO together with the pager for banner tracking.
            ViewPager pager = viewPager;
            int status = banner.getData().getIndexConfig().getStatus();
            if (status == 1) {
                holder.pager_main.setVisibility(View.VISIBLE);
                List<ForEach> list = banner.getData().getList();
                List<String> titles = new ArrayList<>();

                if (list != null) {
                    // The local count shadows the field, and both get the list size.
                    int bannerCount = list.size();
                    this.bannerCount = bannerCount;
                    for (int i = 0; i < list.size(); i++) {
                        titles.add(list.get(i).getContent());
                    }
                    GrowingIO.getInstance().trackBanner(pager, titles);
                    // An empty list skips the pager setup, but the dots are still rebuilt with a
                    // count of 0, which empties the dot row.
                    if (list != null && list.size() > 0) setupBannerPager(pager, list, banner);

                    buildPointViews(bannerCount, holder.ll_point_con);
                }
            } else if (status == 2) {
                holder.pager_main.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void buildPointViews(int count, LinearLayout pointContainer) {
        // Each dot is a 7 dp square inside a wrapper padded 8 dp on its left, so dots sit 8 dp
        // apart. The first starts fully opaque and the rest at 40 percent. Clearing the list and
        // the container first keeps a rebind from doubling the dots, so three images give exactly
        // three dots.
        pointViews.clear();
        pointContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            View point = new View(activity);
            point.setLayoutParams(new ViewGroup.LayoutParams((int) (7 * dpUnit), (int) (7 * dpUnit)));
            RelativeLayout pointParent = new RelativeLayout(activity);
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pointParent.setPadding((int) (8 * dpUnit), 0, 0, 0);
            pointParent.setLayoutParams(param);
            pointParent.addView(point);
            if (i == 0) {
                point.setBackground(activity.getDrawable(R.drawable.white_point));
                point.setAlpha(1f);
            } else {
                point.setBackground(activity.getDrawable(R.drawable.white_point));
                point.setAlpha(0.4f);
            }
            pointContainer.addView(pointParent);
            pointViews.add(point);
        }
    }

    /**
     * Starts the 5000 ms advance chain only while no handler exists, so repeated setTopBanner
     * calls do not double the message rate. Each message moves the shared viewPager one page
     * forward and stores the new index in topBanner's tag, which setupBannerPager reads back. A
     * null viewPager or a finishing activity ends the chain because nothing is reposted. Handler(Callback) binds to the
     * calling thread's Looper, so this must run on a Looper thread.
     */
    private void startAutoScroll() {
        if (autoScrollHandler == null) {
            autoScrollHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Only message 1 is handled, and it is also the one that removeMessages(1) in
                    // setTopBanner cancels. Returning true marks every message as handled.
                    if (msg.what == 1) {
                        if (viewPager != null && !activity.isFinishing()) {
                            // current grows by one per tick without wrapping, and the same value
                            // goes into topBanner's tag. After 7 ticks from page 0, the tag is 7.
                            int current = viewPager.getCurrentItem() + 1;
                            viewPager.setCurrentItem(current);
                            topBanner.setTag(current);
                            autoScrollHandler.sendEmptyMessageDelayed(1, 5000);
                        }
                    }
                    return true;
                }
            });
            autoScrollHandler.sendEmptyMessageDelayed(1, 5000);
        }

    }

    private void setupBannerPager(ViewPager pager, List<ForEach> data, Banner banner) {
        // A fresh adapter is built on each bind, and the pager jumps to the saved tag modulo the
        // image count, so a tag of 7 with 3 images selects page 1. Pages get an 18 dp gap, and
        // three are kept offscreen on each side.
        pager.setOffscreenPageLimit(3);
        pager.setPageMargin((int) (18 * dpUnit));
        ImagePagerAdapter adapter = new ImagePagerAdapter(data, context);
        adapter.setStyle("yaunjiao");
        pager.setAdapter(adapter);
        pager.setCurrentItem(banner.getTag() % data.size());
        // setOnPageChangeListener replaces any previous single listener, so rebinding does not
        // pile up dot updaters.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected page maps to a dot by position % count, so position 5 with 3 dots
                // lights dot 2. With no dots the loop body never runs, so the modulo by zero is
                // never evaluated.
                int count = pointViews.size();
                for (int i = 0; i < pointViews.size(); i++) {
                    View p = pointViews.get(i);
                    if (i == position % count) {
                        p.setBackground(activity.getDrawable(R.drawable.shape_whitesolid_radio4));
                        p.setAlpha(1f);
                    } else {
                        p.setBackground(activity.getDrawable(R.drawable.shape_whitesolid_radio4));
                        p.setAlpha(0.4f);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void resetCount() {
        // Drops the row count to 1 without notifying the RecyclerView and without clearing any
        // stored bean. The counting setters then add rows again from there.
        itemCount = 1;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    private void bindSubjectOne(onCreateSubjectOneHolder holder, TodaySupportBean dataBean) {
        // The row is shown only for status 1 with a non-empty list, and status 1 with an empty
        // list leaves visibility as it was. Every item opens the web page at the config's single
        // URL, passing the item's own number as an extra.
        try {
            TodaySupportBean.IndexConfig config = dataBean.getData().getIndexConfig();
            int status = config.getStatus();
            if (status == 1) {
                List list = dataBean.getData().getList();
                if (list != null && list.size() > 0) {
                    holder.ll_item_con.setVisibility(View.VISIBLE);
                    String tit = config.getName();
                    if (!CommonUtils.isNull(tit)) {
                        holder.textView.setText(tit);
                        holder.textView.getPaint().setFakeBoldText(true);
                    }

                    TodaySupportAdapter adapter = new TodaySupportAdapter(activity, list, 28);
                    adapter.setSectionTitle("subject");
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.recycler.setLayoutManager(linearLayoutManager);
                    holder.recycler.setAdapter(adapter);
                    adapter.setObjectListener(new TodaySupportAdapter.ObjectClickListener() {
                        @Override
                        public void onGenericItemClick(View view, Object object, int position) {
                            if (object instanceof TodaySupportBean.Content) {
                                TodaySupportBean.Content temp = (TodaySupportBean.Content) object;
                                Intent intent = new Intent(context, WebViewClientActivity.class);
                                intent.putExtra("userId", config.getUrl());
                                intent.putExtra("number", temp.getNumber());
                                context.startActivity(intent);
                            }
                        }
                    });

                    ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) holder.ll_item_con.getLayoutParams();
                    // The top margin is 40 dp here against 24 dp for the flow rows, which is 120
                    // px at dpUnit 3.
                    param.topMargin = (int) (dpUnit * 40);
                    holder.ll_item_con.setLayoutParams(param);
                }
            } else if (status == 2) {
                holder.ll_item_con.setVisibility(View.GONE);
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    private void bindSubjectTwo(onCreateSubjectTwoHolder holder, TodaySupportBean dataBean) {
        // Status 1 shows a paged banner whose position label is fixed at 1 and whose total is a
        // slash plus the list size, so 4 items read 1 and /4. The adapter also receives the config
        // URL.
        try {
            TodaySupportBean.IndexConfig config = dataBean.getData().getIndexConfig();
            int status = config.getStatus();
            if (status == 1) {
                holder.pager_main.setVisibility(View.VISIBLE);
                holder.tit_right_posp.setText("1");
                List list = dataBean.getData().getList();
                if (list != null && list.size() > 0) {
                    String tit = config.getName();
                    if (!CommonUtils.isNull(tit)) {
                        holder.tit_left.setText(tit);
                    }

                    holder.tit_right_total.setText("/" + list.size());
                    holder.pager_main.setVisibility(View.VISIBLE);
                    holder.snap_banner.setOffscreenPageLimit(3);
                    holder.snap_banner.setPageMargin((int) (18 * dpUnit));
                    TodaySupportBannerAdapter adapter = new TodaySupportBannerAdapter(list, context, config.getUrl());
                    holder.snap_banner.setAdapter(adapter);
                }
            } else if (status == 2) {
                holder.pager_main.setVisibility(View.GONE);
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    private void bindSuperFooler(String superFoolerJson, onCreateSuperFoolerHolder holder) {
        // The stored JSON is parsed on every bind. A code of 0 with tips shows a grid whose span
        // count is the list size, so all tips sit in one row, and 4 tips give 4 columns. Any other
        // code or an empty list hides the row, and an empty JSON string leaves the holder
        // untouched.
        if (!CommonUtils.isNull(superFoolerJson)) {
            try {
                Gson gson = new Gson();
                TabHomeTipsBean tipsBean = gson.fromJson(superFoolerJson, TabHomeTipsBean.class);
                if (tipsBean.getCode() == 0) {
                    List<TabHomeTipsBean.tips> list = tipsBean.getData().getList();
                    if (list != null && list.size() > 0) {
                        holder.superfloor_recy.setVisibility(View.VISIBLE);
                        GridLayoutManager manager = new GridLayoutManager(context, list.size());
                        holder.superfloor_recy.setLayoutManager(manager);
                        TipsAdapter adapter = new TipsAdapter(context);
                        holder.superfloor_recy.setAdapter(adapter);
                        adapter.addDataList(list);

                    } else {
                        holder.superfloor_recy.setVisibility(View.GONE);
                    }
                } else {
                    holder.superfloor_recy.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    private void bindOneDayFood(onCreateOneDayFood holder, OneDayFoodBean dataBean) {

        List list = null;

        try {
            // Status 1 switches the row to pager mode: the plain recycler and the see-all link are
            // hidden, and the dot strip is shown. Three pages are created no matter how many meals
            // the bean has, but an empty or null meal list returns before any pager work.
            OneDayFoodBean.IndexConfig config = dataBean.getData().getIndexConfig();
            int status = config.getStatus();
            if (status == 1) {
                holder.today_main.setVisibility(View.VISIBLE);
                holder.quanbu.setVisibility(View.GONE);
                holder.recyclerView.setVisibility(View.GONE);
                holder.pager_point.setVisibility(View.VISIBLE);


                holder.myViewpager.setOffscreenPageLimit(3);
                List<OneDayFoodBean.OneFoodList> oneFoodLists = dataBean.getData().getList();
                list = new ArrayList<>();
                // Returning here skips the pager and margin setup but leaves the row visible.
                if (oneFoodLists == null || oneFoodLists.size() == 0) return;
                else {
                    int size = 3;
                    for (int i = 0; i < size; i++) {
                        TabHomeOneDayFoodFragemtn f = new TabHomeOneDayFoodFragemtn(i);
                        list.add(f);
                    }

                    // The pager, counter and page listener are set up only while no adapter
                    // exists. setOneDayFood clears foodPagerAdapter so that new data rebuilds
                    // them, while an ordinary rebind leaves them alone.
                    if (foodPagerAdapter == null) {
                        // The fragments are managed by the activity's support FragmentManager.
                        foodPagerAdapter = new FragmentTabAdapter(activity.getSupportFragmentManager(), list);

                        holder.myViewpager.setAdapter(foodPagerAdapter);
                        holder.right_pos.setVisibility(View.VISIBLE);
                        holder.tit_right_total.setText("/" + list.size());
                        holder.tit_right_posp.setText("" + 1);
                        setupFoodPager(holder.myViewpager, holder.tit_right_posp, dataBean, holder.main_tit, config);
                        // every meal marked "1" moves the pager, so the last marked one stays selected
                        for (int i = 0; i < 3; i++) {
                            try {
                                if (oneFoodLists.get(i).getDaysMealsConfigStatus().equals("1")) {
                                    holder.myViewpager.setCurrentItem(i);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                break;
                            }
                        }

                    }

                    // Margins are reapplied on every bind with a non-empty list: 12 dp above the
                    // pager and 36 dp above hexida, with both bottom margins cleared.
                    ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) holder.myViewpager.getLayoutParams();
                    param.topMargin = (int) (12 * dpUnit);
                    param.bottomMargin = 0;
                    holder.myViewpager.setLayoutParams(param);
                    param = (ViewGroup.MarginLayoutParams) holder.hexida.getLayoutParams();
                    param.topMargin = (int) (36 * dpUnit);
                    param.bottomMargin = 0;
                    holder.hexida.setLayoutParams(param);
                }


            } else if (status == 2) {
                holder.today_main.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure hides the whole row rather than leaving it half bound.
            holder.today_main.setVisibility(View.GONE);
        }

    }

    private void setupFoodPager(MyViewPager pager, TextView textView, OneDayFoodBean dataBean, TextView tit, OneDayFoodBean.IndexConfig config) {

        try {
            String json = SPUtils.getString("oneDayHome");
            Gson gson = new Gson();
            OneDayFoodBean fBean = gson.fromJson(json, OneDayFoodBean.class);
            if (fBean != null) dataBean = fBean;
            foodIndexConfig = dataBean.getData().getIndexConfig();
            oneFoodList = dataBean.getData().getList();
            // A null meal list returns from the whole method, so no title is set and no page
            // listener is added.
            if (oneFoodList == null) return;
            OneDayFoodBean.OneFoodList dBean = oneFoodList.get(0);
            if (dBean != null && !CommonUtils.isNull(foodIndexConfig.getName()) && !CommonUtils.isNull(dBean.getDaysMealsConfigName())) {
                tit.setText(foodIndexConfig.getName() + "·" + dBean.getDaysMealsConfigName());
                tit.getPaint().setFakeBoldText(true);
                tit.setTextColor(Color.parseColor("#FF272B2C"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (foodIndexConfig != null && foodIndexConfig.getStyle() == 1)
                    selectedPosition = position;
                try {
                    // The meal for the selected page comes from oneFoodList. If that list is
                    // shorter than the page count, get throws before the counter update, so the
                    // counter keeps its old value. Otherwise page index 2 shows 3.
                    OneDayFoodBean.OneFoodList dataBean = oneFoodList.get(position);
                    if (dataBean != null && !CommonUtils.isNull(foodIndexConfig.getName()) && !CommonUtils.isNull(dataBean.getDaysMealsConfigName())) {
                        tit.setText(foodIndexConfig.getName() + "·" + dataBean.getDaysMealsConfigName());
                    }
                    textView.setText("" + (position + 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public int getItemViewType(int position) {
        // Position n maps to type n for 0 to 12. Any later position falls through to the base
        // class, which returns 0, so that row is built and bound as a banner.
        if (position == 0) return typeBanner;
        else if (position == 1) return typeSuperFooler;
        else if (position == 2) return typeStudyPlane;
        else if (position == 3) return typeOneDayFood;
        else if (position == 4) return typeSubjectOne;
        else if (position == 5) return typeFlow1;
        else if (position == 6) return typeFlow2;
        else if (position == 7) return typeFlow3;
        else if (position == 8) return typeFlow4;
        else if (position == 9) return typeFlow5;
        else if (position == 10) return typeFlow6;
        else if (position == 11) return typeWebview;
        else if (position == 12) return typeBottomText;
        else return super.getItemViewType(position);
    }

    public void setClickListener(ItemClickListener listener) {
        // The listener is stored until a web row binds with no webBean, at which point bindWebview
        // clears the field and runs it.
        this.clickListener = listener;
    }

    public void setTopBanner(Banner topBanner) {
        // Counts the banner row, then decides the auto-scroll. Status 1 with more than one image
        // starts the chain if none is running. Any other case, including a null banner, cancels
        // pending ticks and drops the handler, so a later call can start afresh.
        try {
            itemCount++;
            this.topBanner = topBanner;
            try {
                if (topBanner != null && topBanner.getData().getIndexConfig().getStatus() == 1) {
                    if (topBanner.getData().getList().size() > 1) {
                        startAutoScroll();
                    } else {
                        if (autoScrollHandler != null) autoScrollHandler.removeMessages(1);
                        autoScrollHandler = null;
                    }
                } else {
                    if (autoScrollHandler != null) autoScrollHandler.removeMessages(1);
                    autoScrollHandler = null;
                }
            } catch (Exception e) {
                // A failure while reading the banner only skips the scroll decision. The count and
                // the data refresh still go through.
                e.printStackTrace();
            }
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSecondBanner(Banner secondBanner) {
        // Adds one row, even though the second banner is shown inside the study-plane row at
        // position 2 rather than in a row of its own.
        try {
            this.secondBanner = secondBanner;
            itemCount++;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTodaySupport(TodaySupportBean supportBean) {
        // Leaves itemCount unchanged and only stores the bean and refreshes. setTodaySupport2
        // below works the same way.
        try {
            todaySupport = supportBean;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTodaySupport2(TodaySupportBean supportBean) {
        try {
            todaySupport2 = supportBean;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSubjectOneBean(TodaySupportBean dataBean) {
        try {
            itemCount++;
            subjectOneBean = dataBean;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOneDayFood(OneDayFoodBean oneDayFood) {
        // Clears foodPagerAdapter so the next bind builds a new pager from this bean, and resets
        // selectedPosition to the first page.
        try {
            itemCount++;
            selectedPosition = 0;
            this.foodPagerAdapter = null;
            this.oneDayFood = oneDayFood;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFloor5Content(List<TodaySupportBean.Content> content, int position) {
        // Takes one entry from a shared list by index. The count is raised before get, so an
        // out-of-range index or a null list still adds a row, while the field and the refresh are
        // skipped. setFloor6Content to setFloor10Content follow the same order.
        try {
            itemCount++;
            floor5Content = content.get(position);
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFloor6Content(List<TodaySupportBean.Content> content, int position) {
        try {
            itemCount++;
            floor6Content = content.get(position);
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFloor7Content(List<TodaySupportBean.Content> content, int position) {
        try {
            itemCount++;
            floor7Content = content.get(position);
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFloor8Content(List<TodaySupportBean.Content> content, int position) {
        try {
            itemCount++;
            floor8Content = content.get(position);
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFloor9Content(List<TodaySupportBean.Content> content, int position) {
        try {
            itemCount++;
            floor9Content = content.get(position);
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFloor10Content(List<TodaySupportBean.Content> content, int position) {
        try {
            itemCount++;
            floor10Content = content.get(position);
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setWebBean(XinXiLiuBean webBean) {
        // Counts the web row and refreshes. A null bean is accepted here, and bindWebview then
        // hides the row and runs the pending click listener.
        try {
            itemCount++;
            this.webBean = webBean;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSuperFoolerJson(String session) {
        // Stores the JSON even when it is empty, but only non-empty input leads to a refresh. The
        // row is counted only when parsing gives code 0. A parse failure still triggers the
        // refresh, without counting the row.
        this.superFoolerJson = session;
        if (!CommonUtils.isNull(session)) {
            try {
                Gson gson = new Gson();
                TabHomeTipsBean homeTipsBean = gson.fromJson(session, TabHomeTipsBean.class);
                if (homeTipsBean.getCode() == 0) {
                    itemCount++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.notifyDataSetChanged();
        }
    }

    public void setAdapterListener(AdapterListener listener) {
        this.adapterListener = listener;
    }

    public interface AdapterListener {

    }

    /**
     * Callback with no arguments, which bindWebview posts to the web row's view.
     */
    public interface ItemClickListener {
        void onItemClick();
    }

    /**
     * Creating this holder makes its pager the adapter-wide viewPager, so a newer banner holder
     * takes over binding and auto-scroll from an older one.
     */
    public class onCreateBannerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewpager)
        ViewPager viewpager;
        @BindView(R.id.ll_point_con)
        LinearLayout ll_point_con;
        @BindView(R.id.pager_main)
        RelativeLayout pager_main;

        public onCreateBannerHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            viewpager.setCurrentItem(0);
            viewPager = viewpager;
            viewpager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Runs before the first draw, once the width is known, and removes itself so
                    // the height is set only once. A 1000 px wide pager gets 1000 / 5 * 2 = 400
                    // px.
                    int height = viewpager.getWidth() / 5 * 2;
                    ViewGroup.LayoutParams layoutParams = viewpager.getLayoutParams();
                    layoutParams.height = height;
                    viewpager.setLayoutParams(layoutParams);
                    viewpager.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }
    }

    public class onCreateStudyPlaneBannerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewpager)
        ViewPager viewpager;
        @BindView(R.id.ll_point_con)
        LinearLayout ll_point_con;
        @BindView(R.id.rl_pager)
        RelativeLayout rl_pager;
        @BindView(R.id.rl_topic)
        RelativeLayout rl_topic;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.left_img)
        ImageView left_img;

        public onCreateStudyPlaneBannerHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            left_img.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) left_img.getLayoutParams();
                    // Makes the left image square at screenWidth / 20 * 7, with the division done
                    // first, so 1080 gives 54 * 7 = 378 px.
                    param.width = param.height = screenWidth / 20 * 7;
                    left_img.setLayoutParams(param);
                    left_img.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });

        }
    }

    public class onCreateSuperFoolerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.superfloor_recy)
        RecyclerView superfloor_recy;

        public onCreateSuperFoolerHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public class onCreateOneDayFood extends RecyclerView.ViewHolder {
        @BindView(R.id.tab_main_dianshang_enter)
        RecyclerView recyclerView;
        @BindView(R.id.pager_point)
        LinearLayout pager_point;
        @BindView(R.id.point_con)
        LinearLayout point_con;
        @BindView(R.id.main_tit)
        TextView main_tit;
        @BindView(R.id.seeAll)
        TextView quanbu;
        @BindView(R.id.today_main)
        LinearLayout today_main;
        @BindView(R.id.myViewpager)
        MyViewPager myViewpager;
        @BindView(R.id.tit_right_posp)
        TextView tit_right_posp;
        @BindView(R.id.tit_right_total)
        TextView tit_right_total;
        @BindView(R.id.right_pos)
        LinearLayout right_pos;
        @BindView(R.id.hexida)
        RelativeLayout hexida;

        public onCreateOneDayFood(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public class onCreateSubjectOneHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler)
        RecyclerView recycler;
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.ll_item_con)
        LinearLayout ll_item_con;
        @BindView(R.id.btn_more)
        TextView btn_more;

        public onCreateSubjectOneHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            this.btn_more.setVisibility(View.VISIBLE);
            // The more button is wired here rather than at bind time, so it opens
            // RecyclerListActivity with forWhich set even when the row has no data.
            btn_more.setOnClickListener(this::onMoreClick);
        }

        void onMoreClick(View v) {
            Intent intent = new Intent(activity, RecyclerListActivity.class);
            intent.putExtra("forWhich", "jingxuanmeishiList");
            activity.startActivity(intent);
        }
    }

    public class BottomTextHolder extends RecyclerView.ViewHolder {

        public BottomTextHolder(View v) {
            // Holds the bottom text layout, to which onBindViewHolder binds nothing.
            super(v);
        }
    }

    public class onCreateFlowHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler)
        RecyclerView recycler;
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.ll_item_con)
        LinearLayout ll_item_con;

        public onCreateFlowHolder(View v) {
            // One holder class serves all six flow types, and bindFloor tells them apart by
            // adapter position.
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public class onCreateBaoBaoCanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tab_main_dianshang_enter)
        RecyclerView recyclerView;
        @BindView(R.id.pager_point)
        LinearLayout pager_point;
        @BindView(R.id.point_con)
        LinearLayout point_con;
        @BindView(R.id.main_tit)
        TextView main_tit;
        @BindView(R.id.seeAll)
        TextView quanbu;
        @BindView(R.id.today_main)
        LinearLayout today_main;
        @BindView(R.id.myViewpager)
        MyViewPager myViewpager;

        protected onCreateBaoBaoCanHolder() {
            super(null);
        }
    }

    public class onCreatePricticeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_name)
        TextView text_name;
        @BindView(R.id.btn_more)
        TextView btn_more;
        @BindView(R.id.ll_horizontal_continer)
        LinearLayout ll_con;
        @BindView(R.id.ll_con_all)
        LinearLayout ll_con_all;
        @BindView(R.id.rl_con)
        RelativeLayout rl_con;

        protected onCreatePricticeHolder() {
            super(null);
        }
    }

    public class onCreateHomeFoodHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_name)
        TextView text_name;
        @BindView(R.id.btn_more)
        TextView btn_more;
        @BindView(R.id.ll_horizontal_continer)
        LinearLayout ll_con;
        @BindView(R.id.ll_con_all)
        LinearLayout ll_con_all;
        @BindView(R.id.rl_con)
        RelativeLayout rl_con;

        protected onCreateHomeFoodHolder() {
            super(null);
        }

    }

    public class onCreateSubjectTwoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.snap_banner)
        ViewPager snap_banner;
        @BindView(R.id.pager_main)
        LinearLayout pager_main;
        @BindView(R.id.tit_left)
        TextView tit_left;
        @BindView(R.id.tit_right_total)
        TextView tit_right_total;
        @BindView(R.id.tit_right_posp)
        TextView tit_right_posp;

        protected onCreateSubjectTwoHolder() {
            super(null);
        }
    }

    public class onCreateTodaySupportHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.today_main)
        LinearLayout today_main;
        @BindView(R.id.main_tit)
        TextView main_tit;
        @BindView(R.id.seeAll)
        TextView quanbu;
        @BindView(R.id.tab_main_dianshang_enter)
        RecyclerView recyclerView;

        protected onCreateTodaySupportHolder() {
            super(null);
        }
    }

    public class onCreateBookHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_name)
        TextView text_name;
        @BindView(R.id.btn_more)
        TextView btn_more;
        @BindView(R.id.ll_horizontal_continer)
        LinearLayout ll_con;
        @BindView(R.id.ll_con_all)
        LinearLayout ll_con_all;
        @BindView(R.id.rl_con)
        RelativeLayout rl_con;

        protected onCreateBookHolder() {
            super(null);
        }
    }

    public class onCreateEBusinessHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.today_main)
        LinearLayout today_main;
        @BindView(R.id.main_tit)
        TextView main_tit;
        @BindView(R.id.seeAll)
        TextView quanbu;
        @BindView(R.id.tab_main_dianshang_enter)
        RecyclerView recyclerView;

        protected onCreateEBusinessHolder() {
            super(null);
        }
    }

    public class onCreateHotFilmHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.today_main)
        LinearLayout today_main;
        @BindView(R.id.main_tit)
        TextView main_tit;
        @BindView(R.id.seeAll)
        TextView quanbu;
        @BindView(R.id.tab_main_dianshang_enter)
        RecyclerView recyclerView;

        protected onCreateHotFilmHolder() {
            super(null);
        }
    }

    public class onCreateChiefHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.today_main)
        LinearLayout today_main;
        @BindView(R.id.main_tit)
        TextView main_tit;
        @BindView(R.id.seeAll)
        TextView quanbu;
        @BindView(R.id.tab_main_dianshang_enter)
        RecyclerView recyclerView;

        protected onCreateChiefHolder() {
            super(null);
        }
    }

    public class onCreateMagazineHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.maga_main)
        LinearLayout maga_main;
        @BindView(R.id.main_tit)
        TextView main_tit;
        @BindView(R.id.seeAll)
        TextView seeAll;
        @BindView(R.id.rl_con)
        RelativeLayout rl_con;
        @BindView(R.id.maga_corvent)
        ImageView maga_corvent;
        @BindView(R.id.maga_name)
        TextView maga_name;
        @BindView(R.id.maga_intro)
        TextView maga_intro;
        @BindView(R.id.maga_month)
        TextView maga_month;
        @BindView(R.id.maga_back)
        LinearLayout maga_back;
        @BindView(R.id.maga_card)
        CardView maga_card;


        protected onCreateMagazineHolder() {
            super(null);
        }
    }

    public class webviewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_web_con)
        LinearLayout ll_web_con;
        @BindView(R.id.imageView)
        ImageView imageView;

        public webviewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            ll_web_con.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Reads the measured width before the margins change it, then sets the height
                    // to width / 8 * 3, with the division done first. A 1000 px width gives 125 *
                    // 3 = 375 px, and the container gets 18 dp margins on both sides.
                    int width = ll_web_con.getMeasuredWidth();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_web_con.getLayoutParams();
                    layoutParams.height = width / 8 * 3;
                    layoutParams.leftMargin = (int) (18 * dpUnit);
                    layoutParams.rightMargin = (int) (18 * dpUnit);
                    ll_web_con.setLayoutParams(layoutParams);
                    ll_web_con.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }

    }

    private void startActivityOf(Class cls) {
        // Starts the screen through the activity with a plain intent and no extras. The click
        // handlers that need no extras go through here.
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
    }
}
