/*
 * Shows an order's coupons in two lists, with selectable coupons on top and unusable ones below,
 * and hands the user's choice back to an order-confirm screen. The "fromWhere" extra picks one of
 * four loaders. Each loader fetches from HomeApi on the IO scheduler, handles the result on the
 * main thread, and splits the coupons by couponCanUse through filterCoupons. The "none" checkbox,
 * item taps and the adapters share selectedCouponNumber, selectedCoupon, selectedCheckBox and the
 * checkBoxes list. Discount choices are sent at once through useCoupon and exchange choices
 * through updateCouponSelection, while magazine and e-book choices wait for goBack, which starts
 * the matching confirm screen with the coupon number and name and then finishes.
 */
package com.garnetro.bt.tab.home.ebook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.EbookMagazineOrderConfirmActivity;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.eBusiness.EbusinessOrderConfirmActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements ItemClickListener so that the adapter built in showCoupons can report item taps to
 * onItemViewClick.
 */
public class CheapCardListActivity extends AppCompatActivity implements TodaySupportAdapter.ItemClickListener {
    @BindView(R.id.recycler_top)
    RecyclerView recycler_top;
    @BindView(R.id.recycler_bottom)
    RecyclerView recycler_bottom;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.text_intro)
    TextView text_intro;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.text_empty)
    TextView text_empty;
    @BindView(R.id.checkbox_null)
    CheckBox checkbox_null;
    @BindView(R.id.re_text_con)
    RelativeLayout re_text_con;
    @BindView(R.id.text_no_use)
    TextView text_no_use;
    /**
     * Order id from the intent, sent with every list request and every selection update.
     */
    private String orderNumber;
    /**
     * Caller tag. setupViews overwrites the "" default with the intent extra, which is null when
     * the extra is absent, so every branch checks it with TextUtils.isEmpty first.
     */
    private String fromWhere = "";
    /**
     * Compared against fromWhere. The prefix joined with "fromMagazine" or "fromEBook" gives the
     * other two accepted tags.
     */
    private String exchangeSource = "dingdanqueren_duihuanquanliebiao";
    private String discountSource = "dingdanqueren_youhuiquanliebiao";
    private String orderConfirmPrefix = "orderConfirm_";
    /**
     * Sent only by the magazine list request.
     */
    private String journalPriceId = "";
    /**
     * Current choice, returned as "coupNumber". Choosing "none" sets it to null on the discount
     * and exchange paths and to "0" on the magazine and e-book paths.
     */
    private String selectedCouponNumber;
    /**
     * Set only in onItemViewClick, so the exchange path returns the default "".
     */
    private String couponName = "";
    /**
     * Passed to exchangeAdapter through setSelectedList and cleared when "none" is checked on the
     * exchange path.
     */
    private List<HomeEbusinessBean.HomeEBusList> selectedCoupons;
    private TodaySupportAdapter exchangeAdapter;
    /**
     * The same list object is passed to each adapter through setCheckBoxList, and the "none"
     * handler walks and clears it.
     */
    private List<CheckBox> checkBoxes;
    /**
     * The last tapped item and its checkbox. updateCouponSelection flips or restores them from the
     * server's answer.
     */
    private HomeEbusinessBean.HomeEBusList selectedCoupon;
    private CheckBox selectedCheckBox;
    /**
     * Coupon preselected by the caller. A null or "0" value starts the screen with "none" checked.
     */
    private String initialCouponNumber = "";
    private TodaySupportAdapter couponAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheap_card_list);
        // Must run before setupViews, which reads the bound views.
        ButterKnife.bind(this);
        setupViews();
    }

    @OnClick({R.id.icon_back})
    @Instrumented
    public void onClick(View view) {
        // The click is reported to VdsAgent before it is handled.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.icon_back:
                goBack();
                break;
        }
    }

    /**
     * Back is reported as handled and runs goBack. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        // With no caller tag, nothing is sent back and the screen just closes.
        if (!TextUtils.isEmpty(fromWhere)) {
            // The default target serves the magazine and e-book tags, and the exchange and
            // discount tags replace it. For example, fromWhere "orderConfirm_fromEBook" gives
            // froWhich "fromEBook". Any other tag still opens this default screen with no froWhich
            // extra.
            Intent intent = new Intent(getBaseContext(), EbookMagazineOrderConfirmActivity.class);
            if (fromWhere.equals(orderConfirmPrefix + "fromMagazine")) {
                intent.putExtra("froWhich", "fromMagazine");
            } else if (fromWhere.equals(orderConfirmPrefix + "fromEBook")) {
                intent.putExtra("froWhich", "fromEBook");
            } else if (fromWhere.equals(exchangeSource)) {
                intent = new Intent(getBaseContext(), EbusinessOrderConfirmActivity.class);
                intent.putExtra("intentTag", "fromEbusiness_duihuanCard");
            } else if (fromWhere.equals(discountSource)) {
                intent = new Intent(getBaseContext(), EbusinessOrderConfirmActivity.class);
                intent.putExtra("intentTag", "fromEbusiness_cheapCard");
            }
            // Carries the choice made here back to the confirm screen, which is started fresh
            // before this activity finishes.
            intent.putExtra("coupNumber", selectedCouponNumber);
            intent.putExtra("coupName", couponName);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    private void setupViews() {
        // Created before any loader runs, because the adapters receive these lists.
        selectedCoupons = new ArrayList<>();
        checkBoxes = new ArrayList<>();
        fromWhere = getIntent().getStringExtra("fromWhere");
        orderNumber = getIntent().getStringExtra("orderNumber");
        journalPriceId = getIntent().getStringExtra("journalPriceId");
        initialCouponNumber = getIntent().getStringExtra("couponNumber");
        recycler_top.setLayoutManager(createLayoutManager(LinearLayoutManager.VERTICAL));
        // Nested scrolling is turned off on both lists so that only the enclosing NestedScrollView
        // scrolls.
        recycler_top.setNestedScrollingEnabled(false);
        recycler_bottom.setLayoutManager(createLayoutManager(LinearLayoutManager.VERTICAL));
        recycler_bottom.setNestedScrollingEnabled(false);
        // Posted to the UI thread so that it runs after the lists are set up, bringing the scroll
        // view back to the top.
        recycler_bottom.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
        // Only the four known tags start a load. Any other tag leaves both lists without an
        // adapter.
        if (!TextUtils.isEmpty(fromWhere)) {
            if (fromWhere.equals(exchangeSource)) {
                loadExchangeCoupons();
            } else if (fromWhere.equals(discountSource)) {
                loadCardCoupons(discountSource);
            } else if (fromWhere.equals(orderConfirmPrefix + "fromMagazine")) {
                loadMagazineCoupons(orderConfirmPrefix + "fromMagazine");
            } else if (fromWhere.equals(orderConfirmPrefix + "fromEBook")) {
                loadEbookCoupons(orderConfirmPrefix + "fromEBook");
            }
        }
        // For example, a missing extra (null) or "0" checks "none", and any other number leaves it
        // unchecked. This runs before the listener below is attached, so this initial check sends
        // no request.
        if (null == initialCouponNumber || (!TextUtils.isEmpty(initialCouponNumber) && initialCouponNumber.equals("0"))) {
            checkbox_null.setChecked(true);
        }
        // Only the change to checked acts. Unchecking "none", as item taps do, changes nothing
        // here.
        checkbox_null.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                if (isChecked) {
                    if (!TextUtils.isEmpty(fromWhere)) {
                        // Discount path: unchecks the last tapped box, sends null to useCoupon so
                        // the order drops its cash coupon, unchecks every tracked box, then
                        // empties the shared list.
                        if (fromWhere.equals(discountSource)) {
                            if (selectedCheckBox != null) {
                                selectedCheckBox.setChecked(false);
                            }
                            selectedCouponNumber = null;
                            useCoupon(selectedCouponNumber);
                            if (null != couponAdapter && checkBoxes != null) {
                                for (int i = 0; i < checkBoxes.size(); i++) {
                                    checkBoxes.get(i).setChecked(false);
                                }
                            }
                            checkBoxes.clear();
                        } else if (fromWhere.equals(exchangeSource)) {
                            // Exchange path: flag false makes the update callback leave item and
                            // checkbox state alone.
                            selectedCouponNumber = null;
                            updateCouponSelection(selectedCouponNumber, false);
                            final List<HomeEbusinessBean.HomeEBusList> lists = exchangeAdapter != null ? exchangeAdapter.getDataList() : null;
                            // Listeners are removed before the rebind, so resetting the boxes does
                            // not fire item clicks.
                            for (int i = 0; i < checkBoxes.size(); i++) {
                                checkBoxes.get(i).setOnCheckedChangeListener(null);
                            }
                            if (lists != null) {
                                for (int i = 0; i < lists.size(); i++) {
                                    // 2 is the chose value that updateCouponSelection pairs with
                                    // an unchecked box.
                                    lists.get(i).setChose(2);
                                }
                            }
                            selectedCoupons.clear();
                            if (exchangeAdapter != null) {
                                exchangeAdapter.notifyDataSetChanged();
                            }
                        } else if (fromWhere.equals(orderConfirmPrefix + "fromMagazine") || fromWhere.equals(orderConfirmPrefix + "fromEBook")) {
                            // Magazine and e-book path: no request is sent, and "0" is only
                            // recorded for goBack.
                            selectedCouponNumber = "0";
                            if (null != couponAdapter && checkBoxes != null) {
                                for (int i = 0; i < checkBoxes.size(); i++) {
                                    checkBoxes.get(i).setChecked(false);
                                }
                            }
                            checkBoxes.clear();
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a LinearLayoutManager from the base context with the given orientation constant.
     */
    public LinearLayoutManager createLayoutManager(int direction) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        layoutManager.setOrientation(direction);
        return layoutManager;
    }

    /**
     * E-book coupon list for the order. onNext reads the body and passes non-empty text to
     * showCoupons with the caller tag. Errors are only printed.
     */
    private void loadEbookCoupons(final String coupTag) {
        text_title.setText("优惠券");
        // subscribeOn runs the request on the IO scheduler, and observeOn delivers it on the main
        // thread, where showCoupons may touch views.
        CommonUtils.getRetrofit().create(HomeApi.class).getSubscribeBookCouponList(orderNumber)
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
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    protected void handleResponse(ResponseBody response) {
                        try {
                            // string() reads the whole body. A failure in reading or parsing is
                            // caught below and leaves the screen unchanged.
                            String content = response.string();
                            if (!TextUtils.isEmpty(content)) {
                                showCoupons(content, coupTag);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shared result handler for the discount, magazine and e-book paths. It parses with fastjson,
     * where code 0 means success and any other code shows the server's msg as a toast.
     */
    private void showCoupons(String content, String coupTag) {
        HomeEbusinessBean ebusinessBean = com.alibaba.fastjson.JSON.parseObject(content, HomeEbusinessBean.class);
        if (ebusinessBean.getCode() == 0) {
            // couponList is preferred, and list is used only when couponList is null. An empty
            // couponList is not replaced.
            List<HomeEbusinessBean.HomeEBusList> lists = ebusinessBean.getData().getCouponList();
            if (lists == null) {
                lists = ebusinessBean.getData().getList();
            }
            // A missing or empty list shows the empty view instead of both sections.
            if (lists != null && lists.size() > 0) {
                ll_data.setVisibility(View.VISIBLE);
                text_empty.setVisibility(View.GONE);
                //可使用优惠券
                List<HomeEbusinessBean.HomeEBusList> usableCoupons = filterCoupons(lists, true);
                // Hides the usable-section header when nothing is usable. The adapter is still
                // built, with an empty list.
                if (usableCoupons == null || usableCoupons.size() == 0) {
                    re_text_con.setVisibility(View.GONE);
                }
                couponAdapter = new TodaySupportAdapter<HomeEbusinessBean.HomeEBusList>(CheapCardListActivity.this, usableCoupons, 22);
                couponAdapter.setAdapterType("youhuiquan_keyong");
                couponAdapter.setFromWhere(coupTag);
                // The adapter gets the preselected number, the current tapped box (null on first
                // load), the shared box list and the "none" box, and reports taps back to
                // onItemViewClick.
                couponAdapter.setCouponNumber(initialCouponNumber);
                couponAdapter.setSelectedCheckBox(selectedCheckBox);
                couponAdapter.setCheckBoxList(checkBoxes);
                Long time = ebusinessBean.getData().getTime();
                // A server time of 0 is not passed to the adapter.
                if (time != 0l) {
                    couponAdapter.setTime(time);
                }
                if (null != checkbox_null) {
                    couponAdapter.setNoneCheckBox(checkbox_null);
                }
                couponAdapter.setOnItemViewClickListener(CheapCardListActivity.this);
                recycler_top.setAdapter(couponAdapter);
                //不可用优惠券
                List<HomeEbusinessBean.HomeEBusList> unusableCoupons = filterCoupons(lists, false);
                if (unusableCoupons == null || unusableCoupons.size() == 0) {
                    text_no_use.setVisibility(View.GONE);
                }
                TodaySupportAdapter adapter = new TodaySupportAdapter<HomeEbusinessBean.HomeEBusList>(CheapCardListActivity.this, unusableCoupons, 22);
                adapter.setAdapterType("youhuiquan_buneng");
                recycler_bottom.setAdapter(adapter);
            } else {
                ll_data.setVisibility(View.GONE);
                text_empty.setVisibility(View.VISIBLE);
            }
        } else {
            showToast(ebusinessBean.getMsg());
        }
    }

    /**
     * Shows nothing when msg is null or empty.
     */
    private void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast toast = Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    /**
     * Same flow as loadEbookCoupons, except that the request also carries journalPriceId.
     */
    private void loadMagazineCoupons(final String coupTag) {
        text_title.setText("优惠券");
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getSubscribeJournalCouponList(orderNumber, journalPriceId)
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
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    protected void handleResponse(ResponseBody response) {
                        try {
                            String content = response.string();
                            if (!TextUtils.isEmpty(content)) {
                                showCoupons(content, coupTag);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Cash coupon list for the discount path. Unlike the magazine and e-book loaders, it hides the
     * intro text.
     */
    private void loadCardCoupons(final String coupTag) {
        text_title.setText("优惠券");
        text_intro.setVisibility(View.GONE);
        CommonUtils.getRetrofit().create(HomeApi.class).getCashCouponList(orderNumber)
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
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    protected void handleResponse(ResponseBody response) {
                        try {
                            String content = response.string();
                            if (!TextUtils.isEmpty(content)) {
                                showCoupons(content, coupTag);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Exchange path. It reads only data.list, with no couponList fallback, and gives its adapter
     * an inline listener instead of onItemViewClick.
     */
    private void loadExchangeCoupons() {
        text_title.setText("兑换券");
        text.setText("不使用兑换券");
        text_intro.setVisibility(View.GONE);
        CommonUtils.getRetrofit().create(HomeApi.class).getCertificateCouponList(orderNumber)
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
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    protected void handleResponse(ResponseBody response) {
                        try {
                            String content = response.string();
                            if (!TextUtils.isEmpty(content)) {
                                HomeEbusinessBean homeBean = com.alibaba.fastjson.JSON.parseObject(content, HomeEbusinessBean.class);
                                if (homeBean.getCode() == 0) {
                                    List<HomeEbusinessBean.HomeEBusList> lists = homeBean.getData().getList();
                                    if (lists == null || lists.size() <= 0) {
                                        ll_data.setVisibility(View.GONE);
                                        text_empty.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_data.setVisibility(View.VISIBLE);
                                        text_empty.setVisibility(View.GONE);
                                        //可使用优惠券
                                        List<HomeEbusinessBean.HomeEBusList> usableCoupons = filterCoupons(lists, true);
                                        if (usableCoupons == null || usableCoupons.size() == 0) {
                                            re_text_con.setVisibility(View.GONE);
                                        }
                                        exchangeAdapter = new TodaySupportAdapter<HomeEbusinessBean.HomeEBusList>(CheapCardListActivity.this, usableCoupons, 22);
                                        exchangeAdapter.setAdapterType("duihuanquan_keyong");
                                        // The adapter gets the fixed tag "from_order_confirm", not
                                        // the activity's fromWhere.
                                        exchangeAdapter.setFromWhere("from_order_confirm");
                                        exchangeAdapter.setCheckBoxList(checkBoxes);
                                        exchangeAdapter.setCouponNumber(initialCouponNumber);
                                        exchangeAdapter.setSelectedList(selectedCoupons);
                                        exchangeAdapter.setOnItemViewClickListener(new TodaySupportAdapter.ItemClickListener() {
                                            @Override
                                            public void onItemViewClick(View view, int postion, HomeEbusinessBean.HomeEBusList bean) {
                                                // Tapping a box records it and its item and unchecks
                                                // "none" if the box is now checked, which sends
                                                // nothing because only checking "none" acts. It then
                                                // asks the server with flag true, and the server's
                                                // answer decides the final box state.
                                                if (view instanceof CheckBox) {
                                                    selectedCheckBox = (CheckBox) view;
                                                    if (selectedCheckBox.isChecked()) {
                                                        checkbox_null.setChecked(false);
                                                    }
                                                    selectedCouponNumber = bean.getCouponNumber();
                                                    selectedCoupon = bean;
                                                    updateCouponSelection(selectedCouponNumber,true);
                                                }
                                            }
                                        });
                                        recycler_top.setAdapter(exchangeAdapter);
                                        //不可用优惠券
                                        List<HomeEbusinessBean.HomeEBusList> unusableCoupons = filterCoupons(lists, false);
                                        if (unusableCoupons == null || unusableCoupons.size() == 0) {
                                            text_no_use.setVisibility(View.GONE);
                                        }
                                        TodaySupportAdapter adapter = new TodaySupportAdapter<HomeEbusinessBean.HomeEBusList>(CheapCardListActivity.this, unusableCoupons, 22);
                                        adapter.setAdapterType("duihuanquan_nouse");
                                        recycler_bottom.setAdapter(adapter);
                                    }
                                } else {
                                    showToast(homeBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * usable true keeps items with couponCanUse == 1, false keeps those with 2. Order is preserved.
     * The result is never null; an empty input gives an empty list.
     */
    private List<HomeEbusinessBean.HomeEBusList> filterCoupons(List<HomeEbusinessBean.HomeEBusList> lists, boolean usable) {
        List<HomeEbusinessBean.HomeEBusList> coupons = new ArrayList<>();
        // lists must not be null. Values other than 1 and 2 land in neither list. For example,
        // couponCanUse [1,2,3,1] gives usable items 0 and 3 and unusable item 1.
        for (int i = 0; i < lists.size(); i++) {
            if (usable && lists.get(i).getCouponCanUse() == 1) {
                coupons.add(lists.get(i));
            } else if (!usable && lists.get(i).getCouponCanUse() == 2) {
                coupons.add(lists.get(i));
            }
        }
        return coupons;
    }

    @Override
    public void onItemViewClick(View view, int postion, HomeEbusinessBean.HomeEBusList bean) {
        if (view instanceof CheckBox) {
            selectedCheckBox = (CheckBox) view;
        }
        selectedCouponNumber = bean.getCouponNumber();
        couponName = bean.getCouponName();
        this.selectedCoupon = bean;
        if (!TextUtils.isEmpty(fromWhere)) {
            if (fromWhere.equals(discountSource)) {
                useCoupon(selectedCouponNumber);
            }
        }
    }

    /**
     * Sends the exchange choice to updateCertificateCoupon. With flag true, code 0 toggles the
     * item: chose 2 becomes 1 with its box checked, and chose 1 becomes 2 with its box unchecked.
     * A nonzero code or a network error sets the box back to match the unchanged chose value. For
     * example, a tapped item with chose 2 and a code 1 reply ends unchecked, with a toast. With
     * flag false, the local state is left as it is.
     */
    private void updateCouponSelection(final String selectedCouponNumber, final boolean flag) {
        Log.e("ddd", " --- coupNumber " + selectedCouponNumber + " --- ");
        CommonUtils.getRetrofit().create(HomeApi.class).updateCertificateCoupon(orderNumber, selectedCouponNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        if (flag && null != selectedCoupon && null != selectedCheckBox) {
                            if (selectedCoupon.getChose() == 1) {
                                selectedCheckBox.setChecked(true);
                            } else if (selectedCoupon.getChose() == 2) {
                                selectedCheckBox.setChecked(false);
                            }
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    protected void handleResponse(ResponseBody response) {
                        try {
                            String body = response.string();
                            // Parsed with org.json. A missing "code" or "msg" throws
                            // JSONException, which the catch below prints.
                            JSONObject jsonObject = new JSONObject(body);
                            if (jsonObject.getInt("code") == 0) {
                                if (flag && null != selectedCoupon) {
                                    if (selectedCoupon.getChose() == 1) {
                                        selectedCoupon.setChose(2);
                                        selectedCheckBox.setChecked(false);
                                    } else if (selectedCoupon.getChose() == 2) {
                                        selectedCoupon.setChose(1);
                                        selectedCheckBox.setChecked(true);
                                    }
                                }
                            } else {
                                if (flag && null != selectedCoupon) {
                                    if (selectedCoupon.getChose() == 1) {
                                        selectedCheckBox.setChecked(true);
                                    } else if (selectedCoupon.getChose() == 2) {
                                        selectedCheckBox.setChecked(false);
                                    }
                                }
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the cash coupon choice, which is null when "none" is checked, to updateCashCoupon.
     * Success changes nothing locally, and a nonzero code shows the server's msg as a toast.
     */
    private void useCoupon(String coupNumber) {
        CommonUtils.getRetrofit().create(HomeApi.class).updateCashCoupon(orderNumber, coupNumber)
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
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    protected void handleResponse(ResponseBody response) {
                        try {
                            String content = response.string();
                            if (!TextUtils.isEmpty(content)) {
                                JSONObject jsonObject = new JSONObject(content);
                                if (jsonObject.getInt("code") != 0) {
                                    showToast(jsonObject.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
