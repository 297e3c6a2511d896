/*
 * Drives the mine tab: a scrolling list whose header holds the avatar, name, coupon count, staff
 * balance and a set of shortcuts, and whose rows are pages fetched by loadRecommendUsers.
 * onCreateView binds views, wires the header and requests page 1. onResume reads the current user
 * from App, and loadUserInfo then checks the login; when that passes, it chains bindUserInfo,
 * loadCouponCount and, for staff, loadEmployeeFunds. Each network call runs on an io thread and
 * delivers its ResponseBody on the main thread, where parse failures are caught and printed.
 * Pull-to-refresh and load-more share the page and isRefresh fields with loadPage, and a broadcast
 * receiver keeps the message icon in step with a count stored per token.
 */
package com.garnetro.bt.tab.mine;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.App;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.base.ServerUrl;
import com.garnetro.bt.tab.home.MainMessageListActivity;
import com.garnetro.bt.tab.home.MyProductOrderListActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.tab.home.eBusiness.MyCheapCardAllActivity;
import com.garnetro.bt.tab.home.ebook.MyEbookActivity;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.garnetro.bt.utils.headerscrollview.MyScrollView;
import com.garnetro.bt.utils.headerscrollview.TransparentScrollViewToolBar;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Serves as the click listener for the staff balance text and for every header shortcut registered
 * in initViews.
 */
public class TabMineFragment extends BaseSupportFragment implements View.OnClickListener, TransparentScrollViewToolBar.OnScrollStateListener {

    /**
     * Toolbar title: it stays empty until the list has scrolled past the header, then shows
     * nickName.
     */
    @BindView(R.id.mine_tit)
    TextView mine_tit;
    /**
     * These header views come from the inflated tab_mine_head layout in initViews, not from
     * ButterKnife, so they are null until onCreateView has run.
     */
    View redPoint;
    ImageView headImage;
    TextView userName;
    TextView cheapCardCount;
    TextView changeInfo;
    ImageView messageIcon;
    LinearLayout mainHead;
    TextView employeeMoney;
    TabMineAdapter listAdapter;
    /**
     * Backing list for the adapter: loadPage appends each page to it, and a refresh clears it
     * first.
     */
    List<MainSearchBaforeBaen.SearchBeaore> searchList;
    /**
     * Filled by bindUserInfo and shown as the title once the list is scrolled past the header.
     */
    String nickName = "";
    //头部控件的高度
    private int headerHeight = 0;
    float fraction = 0;
    /**
     * Last page requested: load-more increments it before sending, and refresh sets it back to 1.
     */
    private int page = 1;
    private boolean isRefresh = false;
    /**
     * Opened on the tab_home preferences file in initViews; onResume reads the red-dot flag from
     * it.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    User user;
    /**
     * Read from the current user in onResume; both keep their old values if that read throws.
     */
    private int loginType, employeeFlag;
    /**
     * 25 dp converted to pixels, used as the size of the staff icon beside the name.
     */
    private int iconSize;
    /**
     * Registered on the host activity in onCreateView and unregistered in onDestroy.
     */
    private MyBroad receiver;
    private View rootView;
    @BindView(R.id.listview)
    MyScrollView mMyScrollView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab_mine, container, false);
        // Binding must come before initViews, which uses refreshLayout and mMyScrollView.
        ButterKnife.bind(this, rootView);
        initViews();

        // Runs after initViews so that searchList and listAdapter exist when the first page
        // arrives; false means existing rows are kept.
        loadPage(1, false);
        registerReceiver();
        return rootView;
    }

    /**
     * Listens on the host activity for the action named broadcast; MyBroad then updates the
     * message icon.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast");
        receiver = new MyBroad();
        mActivity.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each read may throw if no user is stored or its data is missing. The catch only prints,
        // so loginType and employeeFlag keep their previous values and user may be null.
        try {
            user = App.getInstance().getCurrentUser();
            loginType = App.getInstance().getCurrentUser().getData().getLoginType();
            employeeFlag = user.getData().getUser().getEmployee();
            user = App.getInstance().getCurrentUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The red dot is only touched when MainActivity.isShow is 1: a stored true for
        // tab_mine_red hides it, and a missing or false flag shows it.
        if (MainActivity.isShow == 1) {
            //我的小点
            boolean is_userpic_show = prefs.getBoolean("tab_mine_red", false);
            if (is_userpic_show) {
                redPoint.setVisibility(View.GONE);
            } else {
                redPoint.setVisibility(View.VISIBLE);

            }
        }
        // Called on every resume, so the header is checked against the server again each time the
        // tab is shown.
        loadUserInfo();
    }

    /**
     * Asks the server whether the session is valid and rebuilds the header from the answer; errors
     * and completion are ignored, so a failed request leaves the header as it was.
     */
    public void loadUserInfo() {
        CommonUtils.getRetrofit().create(HomeApi.class).checkLogin("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LoginCheckSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    final void onLoginClick(View v) {

                        openLogin();
                    }

                    final void onInfoClick(View v) {
                        openSelfInformation();
                    }

                    public void handleResponse(ResponseBody response) {
                        try {
                            String s = response.string();
                            JSONObject object = new JSONObject(s);
                            // Code 0 means logged in: the header is filled from the stored user,
                            // the coupon count is fetched, and header clicks go through
                            // TabMineFirstClickListener. Any other code resets the header to the
                            // logged-out look and routes header clicks through
                            // TabMineSecondClickListener.
                            if (object.getInt("code") == 0) {
                                bindUserInfo();
                                loadCouponCount();
                                mainHead.setOnClickListener(new TabMineFirstClickListener(this));

                            } else {
                                // Clears the staff icon beside the name and hides the balance and
                                // edit link, so nothing from an earlier login stays on screen.
                                userName.setCompoundDrawables(null, null, null, null);
                                employeeMoney.setVisibility(View.GONE);
                                changeInfo.setVisibility(View.GONE);
                                Glide.with(mActivity).load(R.mipmap.icon_userpic_nologin).into(headImage);
                                userName.setText("未登录");
                                mine_tit.setText("");
                                cheapCardCount.setText("");
                                mainHead.setOnClickListener(new TabMineSecondClickListener(this));

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /** The login check's subscriber, whose header clicks the tab's listeners call. */
    abstract class LoginCheckSubscriber extends Subscriber {
        abstract void onLoginClick(View v);

        abstract void onInfoClick(View v);
    }

    /** The coupon count's subscriber, whose coupon click TabMineThirdClickListener calls. */
    abstract class CouponSubscriber extends Subscriber {
        abstract void onCouponClick(View v);
    }

    /**
     * Fetches the coupon count and writes it under the header; it is only called after a
     * successful login check.
     */
    private void loadCouponCount() {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getCouponCount("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CouponSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    final void onCouponClick(View v) {

                        Intent intent = new Intent(getContext(), MyCheapCardAllActivity.class);
                        startActivity(intent);
                    }

                    public void handleResponse(ResponseBody response) {
                        try {
                            String s = response.string();
                            // An empty body or a non-zero code leaves the coupon text as it was.
                            if (!TextUtils.isEmpty(s)) {

                                JSONObject object = new JSONObject(s);
                                if (object.getInt("code") == 0) {
                                    JSONObject dataObj = object.getJSONObject("data");
                                    int couponCount = dataObj.getInt("couponCount");
                                    // For example, 3 gives "3张优惠券", while 0 or a negative number
                                    // gives "暂无优惠券".
                                    if (couponCount > 0) {
                                        cheapCardCount.setText(couponCount + "张优惠券");
                                    } else {
                                        cheapCardCount.setText("暂无优惠券");
                                    }
                                    // The listener is attached only after a count has been read,
                                    // and it opens the coupon list through onCouponClick.
                                    cheapCardCount.setOnClickListener(new TabMineThirdClickListener(this));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads one page of list rows. pageNumber and isRefresh are captured per request and shadow
     * the fields, so a later load-more or refresh does not change how this response is applied.
     */
    private void loadPage(final int pageNumber, final boolean isRefresh) {
        CommonUtils.getRetrofit().create(MineApiService.class)
                .loadRecommendUsers(pageNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        // Rolls page back only if no newer request has moved it. If page 3 fails
                        // while page is still 3, page becomes 2, so the next load-more asks for 3
                        // again; if a refresh has since set page to 1, it is left alone.
                        if (pageNumber > 1 && page == pageNumber) {
                            page = pageNumber - 1;
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody response) {
                        try {
                            String s = response.string();
                            MainSearchBaforeBaen resule = new Gson().fromJson(s, MainSearchBaforeBaen.class);
                            // A non-zero code changes nothing.
                            if (resule.getCode() == 0) {
                                List<MainSearchBaforeBaen.SearchBeaore> list = resule.getData().getList();
                                if (list != null && list.size() > 0) {
                                    // Clearing happens only once a non-empty refresh page has
                                    // arrived, so a failed or empty refresh keeps the old rows on
                                    // screen.
                                    if (isRefresh) {
                                        searchList.clear();
                                    }
                                    searchList.addAll(list);
                                    listAdapter.setList(searchList);
                                } else {
                                    // An empty page after the first shows the no-more-data toast
                                    // and stops further load-more; an empty first page or a null
                                    // list is ignored.
                                    if (pageNumber != 1 && list != null && list.size() == 0) {
                                        showCustomToast(getResources().getString(R.string.meiyougengduoshuju));
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            }

                            System.out.print("ss");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initViews() {
        // Everything a loadPage response touches (prefs, searchList and the adapter) is created
        // here, before any request is sent.
        prefs = getActivity().getSharedPreferences("tab_home", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        iconSize = (int) CommonUtils.dpToPixel(25.0F, mActivity);
        searchList = new ArrayList<>();
        refreshLayout.setEnableLoadMore(true);
        RefreshListener refreshListener = new RefreshListener();
        refreshLayout.setOnRefreshListener(refreshListener);
        LoadMoreListener loadMoreListener = new LoadMoreListener();
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        // The header layout becomes a list header, so it scrolls with the rows and is measured by
        // the same scroll tracking.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_mine_head, null);
        mMyScrollView.addHeaderView(headerView);
        listAdapter = new TabMineAdapter(getActivity());

        mMyScrollView.setAdapter(listAdapter);
        mMyScrollView.setDividerHeight(0);
        mainHead = (LinearLayout) headerView.findViewById(R.id.main_head);
        changeInfo = (TextView) headerView.findViewById(R.id.changeInfo);
        cheapCardCount = (TextView) headerView.findViewById(R.id.cheap_card_count);
        redPoint = headerView.findViewById(R.id.red_point);
        employeeMoney = (TextView) headerView.findViewById(R.id.emplyee_money);
        // The balance text and every shortcut below share this fragment's onClick, which switches
        // on the view id.
        employeeMoney.setOnClickListener(this);
        headImage = (ImageView) headerView.findViewById(R.id.head_img);
        Glide.with(mActivity).load(R.mipmap.icon_userpic_nologin).into(headImage);
        userName = (TextView) headerView.findViewById(R.id.user_name);
        messageIcon = (ImageView) headerView.findViewById(R.id.icon_message);
        messageIcon.setOnClickListener(this);
        ((RelativeLayout) headerView.findViewById(R.id.wodexiaoxi)).setOnClickListener(this);
        ((RelativeLayout) headerView.findViewById(R.id.wodeshipu)).setOnClickListener(this);
        ((RelativeLayout) headerView.findViewById(R.id.wodeshoucang)).setOnClickListener(this);
        ((RelativeLayout) headerView.findViewById(R.id.wodezazhi)).setOnClickListener(this);
        ((RelativeLayout) headerView.findViewById(R.id.wodeshujia)).setOnClickListener(this);
        ((RelativeLayout) headerView.findViewById(R.id.wodeguanzhu)).setOnClickListener(this);
        ((RelativeLayout) headerView.findViewById(R.id.wodedingdan)).setOnClickListener(this);
        ((RelativeLayout) headerView.findViewById(R.id.wodexuexijihua)).setOnClickListener(this);
        ((RelativeLayout) headerView.findViewById(R.id.wodezuopin)).setOnClickListener(this);
        ((RelativeLayout) headerView.findViewById(R.id.wodeyuyue)).setOnClickListener(this);
        ((RelativeLayout) headerView.findViewById(R.id.yaoqinghaoyou)).setOnClickListener(this);
        ((RelativeLayout) headerView.findViewById(R.id.zuijinliulancaipu)).setOnClickListener(this);
        ((RelativeLayout) headerView.findViewById(R.id.shezhi)).setOnClickListener(this);
        ((RelativeLayout) headerView.findViewById(R.id.yijianfankui)).setOnClickListener(this);


        //获取控件的高度
        mainHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {

                TypedValue tv = new TypedValue();
                int actionBarHeight = 0;
                if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                    actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getActivity().getResources().getDisplayMetrics());
                // This is the measured height of mainHead only, taken after layout; it sets the
                // scroll distance at which the title appears.
                headerHeight = mainHead.getMeasuredHeight();
                // Removing the listener right away makes this run once, on the first layout pass.
                mainHead.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });


        // Tracks how far the list has scrolled in pixels, because the list reports only the first
        // visible position and its child offset, and switches the title at headerHeight.
        mMyScrollView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Keyed by adapter position; holds the last seen height and top of each row that has
            // been first visible.
            private SparseArray itemInfos = new SparseArray(0);
            private int lastFirstVisible = 0;

            class ScrollItemInfo {
                int height = 0;
                int top = 0;
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
//计算距离顶部的距离
                lastFirstVisible = firstVisibleItem;
                // Child 0 is the first visible row; it is null while the list is empty or not yet
                // laid out.
                View itemView = absListView.getChildAt(0);

                if (itemView != null) {
                    ScrollItemInfo itemInfo = (ScrollItemInfo) itemInfos.get(firstVisibleItem);
                    if (itemInfo == null) {
                        itemInfo = new ScrollItemInfo();
                    }
                    itemInfo.height = itemView.getHeight();
                    itemInfo.top = itemView.getTop();
                    // The record is kept under its position, so rows skipped by a fast fling never
                    // get one and count as 0 in scrolledDistance.
                    itemInfos.append(firstVisibleItem, itemInfo);
                    //滑动距离不小于头部高度时显示标题
                    int scrolledY = scrolledDistance();
                    // For example, with headerHeight 400, a scroll distance of 420 shows nickName
                    // and 380 clears the title.
                    if (headerHeight != 0) {
                        if (scrolledY >= headerHeight) {
                            mine_tit.setText(nickName);
                        } else if (scrolledY < headerHeight) {

                            mine_tit.setText("");
                        }
                    }
                }
            }

            // Sums the recorded heights of all rows above the first visible one, then subtracts
            // that row's top, which is zero or negative once it is partly off screen. For example,
            // a first row of height 500 scrolled past and a second row at top -30 give 500 + 30 =
            // 530.
            private int scrolledDistance() {
                int ret = 0;
                for (int i = 0; i < lastFirstVisible; i++) {
                    ScrollItemInfo info = (ScrollItemInfo) itemInfos.get(i);
                    if (info != null) {
                        ret += info.height;
                    }
                }
                ScrollItemInfo firstVisibleItemInfo = (ScrollItemInfo) itemInfos.get(lastFirstVisible);
                // A missing record adds nothing for the first visible row.
                if (firstVisibleItemInfo == null) {
                    firstVisibleItemInfo = new ScrollItemInfo();
                }
                ret -= firstVisibleItemInfo.top;
                return ret;
            }

        });
    }

    @Override
    public void updateFraction(float fraction) {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent before it is handled.
        VdsAgent.onClick(this, v);
        // Settings and the balance text open their screens directly, and feedback checks
        // loginType. Every other shortcut opens the login screen when isLogin() returns true and
        // its own screen otherwise. Ids without a case fall to default and do nothing.
        switch (v.getId()) {
            case R.id.shezhi: {
                Intent intent = new Intent(mActivity, SettingActivity.class);
                startActivity(intent);
            }
            break;

            case R.id.yijianfankui: {
                // A loginType of 1 sends the user to login with the finish extra, started from the
                // fragment and without the new-task flag that openLogin adds.
                if (loginType == 1) {

                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("login", "finish");
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(mActivity, SuggestFeedbackActivity.class);
                    startActivity(intent1);

                }
            }
            break;
            case R.id.emplyee_money: {
                Intent intent = new Intent(mActivity, AnQiHouseActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.wodedingdan: {

                if (isLogin()) {
                    openLogin();
                } else {
                    Intent intent = new Intent(mActivity, MyProductOrderListActivity.class);
                    startActivity(intent);
                }
            }

            break;

            case R.id.wodeguanzhu: {
                if (isLogin()) {
                    openLogin();
                } else {
                    Intent intent = new Intent(mActivity, MyAttentionActivity.class);
                    startActivity(intent);
                }
            }
            break;
            case R.id.wodeshipu: {

                if (isLogin()) {
                    openLogin();
                } else {
                    Intent intent = new Intent(mActivity, MyCreateCookListActivity.class);
                    startActivity(intent);
                }
            }
            break;
            case R.id.wodeshoucang: {

                if (isLogin()) {
                    openLogin();
                } else {
                    Intent intent = new Intent(mActivity, MyCollectActivity.class);
                    startActivity(intent);
                }
            }
            break;
            case R.id.wodeshujia: {

                if (isLogin()) {
                    openLogin();
                } else {
                    Intent intent = new Intent(mActivity, MyEbookActivity.class);
                    startActivity(intent);
                }
            }
            break;

            case R.id.wodexiaoxi: {

                if (isLogin()) {
                    openLogin();
                } else {
                    // Resets the stored unread count to 0, and so shows the inactive icon, before
                    // the message list opens.
                    refreshMessageIcon(true);
                    Intent intent = new Intent(mActivity, MainMessageListActivity.class);
                    startActivity(intent);
                }
            }
            break;
            case R.id.wodexuexijihua: {

                if (isLogin()) {
                    openLogin();
                } else {
                    Intent intent = new Intent(mActivity, MyStudyPlanActivity.class);
                    startActivity(intent);
                }
            }
            break;
            case R.id.wodezuopin: {

                if (isLogin()) {
                    openLogin();
                } else {
                    Intent intent = new Intent(mActivity, MyCookListActivity.class);
                    startActivity(intent);
                }
            }
            break;

            case R.id.wodeyuyue: {

                if (isLogin()) {
                    openLogin();
                } else {
                    Intent intent = new Intent(mActivity, WebViewClientActivity.class);
                    // The page address, wrapped by ServerUrl.of, is passed under the extra key
                    // userId.
                    intent.putExtra("userId", ServerUrl.of("https://app.sample-company.example/courseOrderList"));
                    startActivity(intent);
                }
            }
            break;

            case R.id.wodezazhi: {

                if (isLogin()) {
                    openLogin();
                } else {
                    Intent intent = new Intent(mActivity, MyMagazineActivity.class);
                    startActivity(intent);
                }
            }
            break;

            case R.id.yaoqinghaoyou: {

                if (isLogin()) {
                    openLogin();
                } else {
                    Intent intent1 = new Intent(mActivity, WebViewClientActivity.class);
                    intent1.putExtra("userId", ServerUrl.of("http://page.sample-company.example/H5InApp/invitation.html"));
                    // The extra share, with value 2, goes along with the invitation page, and this
                    // screen is started from the host activity rather than the fragment.
                    intent1.putExtra("share", "2");
                    mActivity.startActivity(intent1);
                }
            }
            break;

            case R.id.zuijinliulancaipu: {
                if (isLogin()) {
                    openLogin();
                } else {
                    Intent intent = new Intent(mActivity, RecentliViewActivity.class);
                    startActivity(intent);
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * Reached through the login-check subscriber's onInfoClick.
     */
    private void openSelfInformation() {

        Intent intent = new Intent(mActivity, SelfInformationActivity.class);
        startActivity(intent);
    }

    /**
     * Opens LoginActivity with login set to finish and FLAG_ACTIVITY_NEW_TASK, started from the
     * host activity; the shortcuts and onLoginClick both use it.
     */
    private void openLogin() {

        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra("login", "finish");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    /**
     * The unread count lives in shared preferences under the current token followed by point, and
     * with isHave true it is first overwritten with 0. A stored 5 shows the active icon and 0 the
     * plain one, while a null or empty value leaves the icon unchanged. The stored text must be a
     * decimal integer, or parseInt throws.
     */
    private void refreshMessageIcon(boolean isHave) {
        if (isHave) {
            SharedPreferencesUtil.setStringPref(mActivity, getToken() + "point", "0");
        }
        String str = SharedPreferencesUtil.getStringPref(mActivity, getToken() + "point");
        if (str != null && !str.equals("")) {
            int msgCount = Integer.parseInt(str);
            if (msgCount != 0 && msgCount > 0) {
                messageIcon.setImageDrawable(getResources().getDrawable(R.mipmap.xiaoxi_active));
            } else {
                messageIcon.setImageDrawable(getResources().getDrawable(R.mipmap.xiaoxi));
            }
        }
    }

    /**
     * Uses the user field loaded in onResume, so it must run after that read; it is called from
     * the login-check response, which onResume starts afterwards.
     */
    public void bindUserInfo() {
        try {
            if (user != null) {
                changeInfo.setVisibility(View.VISIBLE);
                String headImgUrl = user.getData().getUser().getHeadUrl();
                // When CommonUtils.isNull reports the URL missing, the current image stays, which
                // after initViews is the logged-out picture.
                if (!CommonUtils.isNull(headImgUrl)) {
                    CommonUtils.GlideCircle(mActivity, headImgUrl, headImage);

                }
                // Stored before the check, so the title shown on scroll follows this value even
                // when the name text is left unchanged.
                nickName = user.getData().getUser().getNickName();
                if (!CommonUtils.isNull(nickName)) {
                    userName.setText(nickName);
                    // A staff flag of 1 adds the icon beside the name and fetches the balance; the
                    // whole staff branch is skipped when the name is missing.
                    if (employeeFlag == 1) {
                        setDrawableRight(userName, iconSize, R.mipmap.icon_anqi);
                        loadEmployeeFunds();
                    } else {
                        userName.setCompoundDrawables(null, null, null, null);
                        employeeMoney.setVisibility(View.GONE);
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the staff balance and shows it in employeeMoney, which stays hidden or unchanged if
     * the body is empty or an expected JSON key is missing.
     */
    private void loadEmployeeFunds() {
        CommonUtils.getRetrofit().create(MineApiService.class)
                .loadEmployeeFunds("")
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
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody responeBody) {
                        try {
                            String s = responeBody.string();
                            if (!TextUtils.isEmpty(s)) {
                                JSONObject resultObj = new JSONObject(s);
                                // There is no code check here: a body without data.employeeFunds
                                // throws, and the catch leaves the balance as it was.
                                JSONObject dataObj = resultObj.getJSONObject("data");
                                JSONObject employeeFunds = dataObj.getJSONObject("employeeFunds");

                                double balance = employeeFunds.getDouble("usable");
                                String count;

                                // A whole number drops its trailing .0: 120.0 becomes 120, while
                                // 12.5 stays 12.5.
                                count = balance + "";
                                if (count.endsWith(".0")) {
                                    count = count.substring(0, count.indexOf(".0"));
                                }

                                employeeMoney.setText(count);
                                employeeMoney.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreateView.
        mActivity.unregisterReceiver(receiver);
    }

    /**
     * Refreshes the message icon whenever a broadcast intent arrives, except one whose sss extra
     * equals loginFinish.
     */
    public class MyBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            Log.e("sss", "mine");
            if (action.equals("broadcast")) {
                if (intent.getStringExtra("sss") == null || !intent.getStringExtra("sss").equals("loginFinish")) {
                    // With false, refreshMessageIcon only reads the stored count and sets the
                    // icon; below, an empty count returns before parsing.
                    refreshMessageIcon(false);
                    Log.e("sss", "main");
                    String str = SharedPreferencesUtil.getStringPref(mActivity, getToken() + "point");
                    if (CommonUtils.isNull(str)) {
                        return;
                    }
                    int msgCount = Integer.parseInt(str);
                    if (msgCount != 0 && msgCount > 0) {
                        messageIcon.setImageDrawable(getResources().getDrawable(R.mipmap.xiaoxi_active));
                    } else {
                        messageIcon.setImageDrawable(getResources().getDrawable(R.mipmap.xiaoxi));
                    }
                }
            }
        }
    }

    //加载更多
    public class LoadMoreListener implements OnLoadMoreListener {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // The page is incremented and the request sent before any result arrives; a failed
            // load moves the counter back.
            page++;
            isRefresh = false;
            loadPage(page, isRefresh);

            // The load-more spinner closes at once, before the page arrives; the end of data is
            // signalled later from loadPage's response.
            refreshlayout.finishLoadMore();
        }
    }

    //刷新
    public class RefreshListener implements OnRefreshListener {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {

            // A refresh restarts at page 1 and marks the response to replace the rows rather than
            // append to them.
            page = 1;
            isRefresh = true;
            loadPage(page, isRefresh);

            // The refresh spinner closes at once; the list updates later, when the response
            // arrives.
            refreshlayout.finishRefresh();
        }
    }
}
