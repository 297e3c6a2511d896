/*
 * Shows one of two voucher lists in a tab page, chosen by the "tabNum" argument: "0" requests
 * getCouponCertificateList, "1" requests getCouponListV2, and any other value requests nothing.
 * onCreateView binds the views, prepares two stacked RecyclerViews and starts the request. On the
 * main thread, the response becomes a current list for recycler_top and a past list for
 * recycler_bottom, or else an empty-state message. In tab "0" a click on a current item opens a
 * page chosen by the item's useScope. In tab "1" a click in either list sends a claim request,
 * which updates the tapped view on success.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.tab.home.EbusinessAllProductActicity;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.ebook.EBookMoreActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCheapCarFragment extends BaseSupportFragment {
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are null until it runs.
     */
    @BindView(R.id.nullPage)
    TextView nullPage;
    @BindView(R.id.ddd)
    TextView ddd;
    @BindView(R.id.ns_con)
    NestedScrollView ns_con;
    @BindView(R.id.recycler_top)
    RecyclerView recycler_top;
    @BindView(R.id.recycler_bottom)
    RecyclerView recycler_bottom;

    private View rootView;
    /**
     * Read from the arguments on each onCreateView; it decides which request loadCoupons makes.
     */
    private String tabNum;

    /**
     * Callers must pass a bundle containing the string "tabNum", because onCreateView reads it
     * from getArguments() with no check.
     */
    public static MyCheapCarFragment newInstance(Bundle bundle) {
        MyCheapCarFragment navigationFragment = new MyCheapCarFragment();
        navigationFragment.setArguments(bundle);
        return navigationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_cheap_car, container, false);
        // Binding must come before setupRecyclerViews and loadCoupons, which both use the bound
        // views; the request runs on every onCreateView, so a recreated view loads its list again.
        ButterKnife.bind(this, rootView);
        tabNum = getArguments().getString("tabNum");
        setupRecyclerViews();
        loadCoupons();

        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 廉价列表初始化
     */
    private void setupRecyclerViews() {
        // Nested scrolling is off on both lists so neither scrolls by itself and the enclosing
        // ns_con scrolls them together as one page.
        recycler_top.setLayoutManager(getLinearLayoutManager(LinearLayoutManager.VERTICAL));
        recycler_top.setNestedScrollingEnabled(false);
        recycler_bottom.setLayoutManager(getLinearLayoutManager(LinearLayoutManager.VERTICAL));
        recycler_bottom.setNestedScrollingEnabled(false);
    }

    /**
     * 获取优惠券或者兑换券数据
     */
    private void loadCoupons() {
        HomeApi api = CommonUtils.getRetrofit().create(HomeApi.class);
        // Only "0" or "1" makes a request; for a null, empty or other tabNum the method returns
        // and the views keep their inflated state.
        if (!TextUtils.isEmpty(tabNum) && tabNum.equals("0")) {
            ddd.setText("已过期或已使用兑换券");
            // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread)
            // delivers onNext on the main thread, where handleResponse changes views.
            api.getCouponCertificateList("")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A request error is only printed; the page keeps whatever it showed
                            // before.
                            System.out.print("sss");
                        }

                        @Override
                        public void onNext(Object responseBody) {
                            // The raw Subscriber receives Object, so the value is cast to
                            // ResponseBody before parsing.
                            handleResponse((ResponseBody) responseBody);
                        }

                        public void handleResponse(ResponseBody responseBody) {
                            try {
                                // string() reads the whole body; an exception here, from Gson, or
                                // from a null getData() is caught below and leaves the page
                                // unchanged.
                                String resultStr = responseBody.string();
                                HomeEbusinessBean bean = new Gson().fromJson(resultStr, HomeEbusinessBean.class);
                                // A null bean or any code other than 0 changes nothing on screen.
                                if (bean != null && bean.getCode() == 0) {
                                    List<HomeEbusinessBean.HomeEBusList> currentList = bean.getData().getList();
                                    // Only a non-empty current list shows ns_con; otherwise the
                                    // empty message takes its place and the past list is not shown
                                    // even when present.
                                    if (currentList != null && currentList.size() > 0) {
                                        ns_con.setVisibility(View.VISIBLE);
                                        nullPage.setVisibility(View.GONE);
                                        //开始设置数据
                                        TodaySupportAdapter<HomeEbusinessBean.HomeEBusList> todaySupportAdapter = new TodaySupportAdapter<HomeEbusinessBean.HomeEBusList>(getActivity(), currentList, 22);
                                        // The top list's items in this tab go to openItemDetail
                                        // when clicked.
                                        todaySupportAdapter.setSectionTitle("duihuanquan_keyong");
                                        // The response data's time value is handed to the adapter
                                        // through setProductId.
                                        todaySupportAdapter.setProductId(bean.getData().getTime());
                                        todaySupportAdapter.setItemClickListener(new TodaySupportAdapter.ItemClickListener() {
                                            @Override
                                            public void onItemViewClick(View view, int position, HomeEbusinessBean.HomeEBusList item) {
                                                openItemDetail(item);
                                            }
                                        });
                                        recycler_top.setAdapter(todaySupportAdapter);
                                        List<HomeEbusinessBean.HomeEBusList> bottomList = bean.getData().getPastList();
                                        // With no past items the ddd label is hidden, but the
                                        // bottom adapter is still created with that null or empty
                                        // list.
                                        if (bottomList == null || bottomList.size() == 0) {
                                            ddd.setVisibility(View.GONE);
                                        }
                                        // No item click listener is set on the bottom adapter in
                                        // this tab.
                                        TodaySupportAdapter<HomeEbusinessBean.HomeEBusList> bottomSupportAdapter = new TodaySupportAdapter<HomeEbusinessBean.HomeEBusList>(getActivity(), bottomList, 22);
                                        bottomSupportAdapter.setSectionTitle("duihuanquan_nouse");
                                        bottomSupportAdapter.setEmptyHint("MyCheapCarFragment");
                                        recycler_bottom.setAdapter(bottomSupportAdapter);

                                    } else {
                                        ns_con.setVisibility(View.GONE);
                                        nullPage.setVisibility(View.VISIBLE);
                                        nullPage.setText("暂时没有兑换券");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else if (!TextUtils.isEmpty(tabNum) && tabNum.equals("1")) {
            api.getCouponListV2("")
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
                            handleResponse((ResponseBody) responseBody);
                        }

                        public void handleResponse(ResponseBody responseBody) {
                            try {
                                String resultStr = responseBody.string();
                                HomeEbusinessBean bean = new Gson().fromJson(resultStr, HomeEbusinessBean.class);
                                if (bean != null && bean.getCode() == 0) {
                                    List<HomeEbusinessBean.HomeEBusList> currentList = bean.getData().getList();
                                    if (currentList != null && currentList.size() > 0) {
                                        ns_con.setVisibility(View.VISIBLE);
                                        nullPage.setVisibility(View.GONE);
                                        //开始设置数据
                                        TodaySupportAdapter<HomeEbusinessBean.HomeEBusList> todaySupportAdapter = new TodaySupportAdapter<HomeEbusinessBean.HomeEBusList>(getActivity(), currentList, 22);
                                        // In this tab both lists pass the tapped view to
                                        // receiveCoupon, so a successful claim can change that
                                        // exact view.
                                        todaySupportAdapter.setSectionTitle("youhuiquan_keyong");
                                        todaySupportAdapter.setEmptyHint("MyCheapCarFragment");
                                        todaySupportAdapter.setItemClickListener(new TodaySupportAdapter.ItemClickListener() {
                                            @Override
                                            public void onItemViewClick(View view, int position, HomeEbusinessBean.HomeEBusList item) {
                                                receiveCoupon(view, item);
                                            }
                                        });
                                        recycler_top.setAdapter(todaySupportAdapter);
                                        List<HomeEbusinessBean.HomeEBusList> bottomList = bean.getData().getPastList();
                                        if (bottomList == null || bottomList.size() == 0) {
                                            // Same rule as the other tab: no past coupons hides
                                            // ddd, while recycler_bottom still gets an adapter.
                                            ddd.setVisibility(View.GONE);
                                        }

                                        TodaySupportAdapter<HomeEbusinessBean.HomeEBusList> bottomSupportAdapter = new TodaySupportAdapter<HomeEbusinessBean.HomeEBusList>(getActivity(), bottomList, 22);
                                        bottomSupportAdapter.setSectionTitle("youhuiquan_buneng");
                                        bottomSupportAdapter.setEmptyHint("MyCheapCarFragment");
                                        bottomSupportAdapter.setItemClickListener(new TodaySupportAdapter.ItemClickListener() {
                                            @Override
                                            public void onItemViewClick(View view, int position, HomeEbusinessBean.HomeEBusList item) {
                                                receiveCoupon(view, item);
                                            }
                                        });
                                        recycler_bottom.setAdapter(bottomSupportAdapter);

                                    } else {
                                        ns_con.setVisibility(View.GONE);
                                        nullPage.setVisibility(View.VISIBLE);
                                        // Empty-state text for this tab when the current coupon
                                        // list is null or empty.
                                        nullPage.setText("暂时没有优惠券");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    /**
     * 根据类型跳转页面
     */
    private void openItemDetail(HomeEbusinessBean.HomeEBusList item) {
        // Dispatches on useScope: 1 opens EbusinessAllProductActicity, 2 opens
        // EBusinessOriginDetailActivity with "proNumber", 3 opens EbusinessCategoryActivity with
        // "number", 4 opens MainActivity with "type" 1, and 5 opens EBookMoreActivity; any other
        // value opens nothing. For example, useScope 2 with productNumber "A12" starts the detail
        // page with proNumber = "A12".
        Intent what = null;
        String productNumber = item.getProductNumber();
        int useScope = item.getUseScope();
        if (useScope == 1) {
            //跳转到全部商品
            what = new Intent(getActivity(), EbusinessAllProductActicity.class);
            startActivity(what);
        } else if (useScope == 2) {
            //跳转到单独商品
            what = new Intent(getActivity(), EBusinessOriginDetailActivity.class);
            what.putExtra("proNumber", productNumber);
            startActivity(what);
        } else if (useScope == 3) {
            //跳转到分类
            what = new Intent(getActivity(), EbusinessCategoryActivity.class);
            what.putExtra("number", productNumber);
            startActivity(what);
        } else if (useScope == 4) {
            what = new Intent(getActivity(), MainActivity.class);
            what.putExtra("type", 1);
            startActivity(what);
        } else if (useScope == 5) {
            //电子书
            what = new Intent(getActivity(), EBookMoreActivity.class);
            startActivity(what);
        }
    }

    /**
     * 领取优惠券
     */
    private void receiveCoupon(final View view, final HomeEbusinessBean.HomeEBusList item) {
        // Claims the coupon by the item's template number; view is the tapped view in the list,
        // and item is the adapter's object, whose surplus count is changed in place.
        HomeApi api = CommonUtils.getRetrofit().create(HomeApi.class);
        api.gainCoupon(item.getCouponTemplateNumber())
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
                        handleResponse((ResponseBody) responseBody);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String resultStr = responseBody.string();
                            // An empty body is ignored; a body without an integer "code" makes
                            // getInt throw JSONException, which is caught and printed.
                            if (!TextUtils.isEmpty(resultStr)) {
                                JSONObject jsonObject = new JSONObject(resultStr);
                                if (jsonObject.getInt("code") == 0) {
                                    // A successful claim changes state only when the tapped view
                                    // is a TextView.
                                    if (view instanceof TextView) {
                                        // Surplus is the number of claims left: at 1 this claim
                                        // used the last one, so the view loses its click listener
                                        // and background and becomes a label; above 1 the count
                                        // drops by one. With surplus 3, two successes bring it to
                                        // 1 and the third disables the view; at 0 or below nothing
                                        // changes.
                                        int total = item.getCouponTemplateSurplus();
                                        if (total == 1) {
                                            view.setOnClickListener(null);
                                            view.setBackground(null);
                                            ((TextView) view).setText("已领取");
                                            ((TextView) view).setTextColor(Color.parseColor("#E97D26"));
                                        } else if (total > 0) {
                                            total--;
                                            item.setCouponTemplateSurplus(total);
                                        }
                                    }
                                } else {
                                    // A non-zero code shows the response's "msg" text; if "msg" is
                                    // missing, getString throws and the catch below prints it.
                                    showCustomToast(jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
