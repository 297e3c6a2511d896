/*
 * Shows the page reached at the end of an e-book preview inside EBookReadActivity, reading all
 * book data from host fields copied in onAttach. onCreateView picks one of two panels from
 * notPurchased. One is the buy panel, filled with price, cover, time-discount and score-deduction
 * text. The other is the feedback-and-recommendations panel, which also starts a background
 * request for recommended books. The buy button reaches onClick through the ButterKnife binding
 * and opens the cash desk. The fragment registers with the default EventBus in onCreateView and
 * unregisters in onDetach, and the hidden, pause, resume and visibility-hint callbacks are
 * forwarded to VdsAgent.
 */
package com.garnetro.bt.tab.home.ebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.ProductCashDeskActivity;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEBookBean;
import com.garnetro.bt.tab.mine.SuggestFeedbackActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Instrumented
public class EBookTryEndFragment extends Fragment implements EBookItemBinder {
    private View rootView;
    @BindView(R.id.btn_buy)
    LinearLayout btn_buy;
    @BindView(R.id.img_con)
    CardView img_con;
    @BindView(R.id.now_price)
    TextView now_price;
    @BindView(R.id.before_price)
    TextView before_price;
    @BindView(R.id.conver_image)
    ImageView conver_image;
    @BindView(R.id.zhekou_text)
    TextView zhekou_text;
    @BindView(R.id.zhekou_con)
    LinearLayout zhekou_con;
    @BindView(R.id.dikou_text)
    TextView dikou_text;
    /**
     * Bound to R.id.pay_con; it is the row hidden when no score deduction is set.
     */
    @BindView(R.id.pay_con)
    LinearLayout dikou_con;
    @BindView(R.id.zhekou_pay_con)
    LinearLayout zhekou_pay_con;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.have_buy_con)
    LinearLayout have_buy_con;
    @BindView(R.id.free_con)
    LinearLayout free_con;
    @BindView(R.id.btn_click)
    TextView btn_click;
    @BindView(R.id.ll_con)
    LinearLayout ll_con;
    /**
     * Host activity captured in onAttach; onCreateView reads every price, cover and discount value
     * from its fields, so the fragment only works inside EBookReadActivity.
     */
    private EBookReadActivity activity;
    private String ebookNumber;
    /**
     * Copied from activity.isFree in onAttach; true selects the buy panel, false the feedback and
     * recommendation panel.
     */
    private boolean notPurchased;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ebook_try_end, container, false);
        ButterKnife.bind(this, rootView);
        com.gyf.barlibrary.ImmersionBar.with(this).init();
        // The guard matters because onCreateView can run again for the same instance when its view
        // is recreated, while unregistering only happens in onDetach, and EventBus throws on a
        // second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs in every case, unlike the panel setup below, which is skipped when no host activity
        // was captured.
        adjustCoverSize();
        // activity is null only if onAttach did not run; then both panels keep their layout
        // defaults.
        if (activity != null) {
            if(notPurchased){
                free_con.setVisibility(View.VISIBLE);
                have_buy_con.setVisibility(View.GONE);
                String now_price_text = activity.currentPrice;
                if(!TextUtils.isEmpty(now_price_text)){
                    // The price gets a yen sign and a space as prefix; an empty value keeps the
                    // layout's default text.
                    now_price.setText("¥"+" "+now_price_text);
                }
                String before_price_text = activity.beforePrice;
                if(!TextUtils.isEmpty(before_price_text)){
                    before_price.setText(before_price_text);
                    // setFlags replaces the whole flag set, so ANTI_ALIAS_FLAG is passed with the
                    // strikethrough to keep text smoothing.
                    before_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }else{
                    before_price.setVisibility(View.GONE);
                }
                String conver_url = activity.coverUrl;
                if(!TextUtils.isEmpty(conver_url)){
                    Glide.with(this).load(conver_url).into(conver_image);
                }
                String zhekou = activity.timeDiscount;
                if(!TextUtils.isEmpty(zhekou)){
                    // timeDiscount is wrapped in fixed wording; with no value the whole discount
                    // row is hidden instead.
                    zhekou_text.setText("将于"+zhekou+"钟后结束");
                }else{
                    zhekou_con.setVisibility(View.GONE);
                }
                String dikou = activity.scoreDiscount;
                if(!TextUtils.isEmpty(dikou)){
                    // scoreDiscount is wrapped in fixed wording the same way; with no value its
                    // row is hidden.
                    dikou_text.setText("最多可用贝壳抵扣"+dikou+"元");
                }else{
                    dikou_con.setVisibility(View.GONE);
                }
                // The shared container is hidden only when both rows are gone; if either row
                // shows, it stays visible.
                if(zhekou_con.getVisibility() == View.GONE&&dikou_con.getVisibility() == View.GONE){
                    zhekou_pay_con.setVisibility(View.GONE);
                }
            }else{
                // Opens SuggestFeedbackActivity with whichActivity set to true and the book number
                // under ebooknum, started through the host activity.
                btn_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent(getContext(), SuggestFeedbackActivity.class);
                        intent.putExtra("whichActivity", true);
                        intent.putExtra("ebooknum", ebookNumber);
                        activity.startActivity(intent);
                    }
                });
                free_con.setVisibility(View.GONE);
                have_buy_con.setVisibility(View.VISIBLE);
                // The list appears later, and only if the response parses with code 0 and a
                // non-empty list.
                loadRecommendations();
            }
        }
        return rootView;
    }
    /**
     * Reached through the debouncing listener set in EBookTryEndFragment_ViewBinding; btn_buy is
     * the only id routed here.
     */
    @OnClick({R.id.btn_buy})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_buy:
                // Opens the cash desk with the book number as orderNumber and fromMagazine set to
                // fromEBook; unlike the welcome page, this path has no empty check on ebookNumber.
                Intent intent = new Intent(getContext(), ProductCashDeskActivity.class);
                intent.putExtra("orderNumber",ebookNumber);
                intent.putExtra("fromMagazine","fromEBook");
                startActivity(intent);
                break;
        }
    }
    /**
     * Lays the recycler out horizontally, then requests recommendations with an empty argument;
     * the request runs on the io scheduler and results arrive on the main thread, where the
     * adapter can be attached.
     */
    private void loadRecommendations(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(layoutManager);
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getFinishBookRecommend("")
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
                        handleResponse(responseBody);
                    }
                    // Reads the body as a string once, parses it with Gson into HomeEBookBean, and
                    // attaches an expanded TodaySupportAdapter only when code is 0 and the list
                    // has items; otherwise the recycler stays without an adapter. A read failure
                    // is caught and only printed.
                    public void handleResponse(ResponseBody response){
                        try {
                            String result = response.string();
                            Gson gson = new Gson();
                            HomeEBookBean homeEbookBean = gson.fromJson(result, HomeEBookBean.class);
                            if (homeEbookBean != null && homeEbookBean.getCode() == 0) {
                                List<HomeEBookBean.EBookItem> list = homeEbookBean.getData().getList();
                                if (list != null && list.size() > 0){
                                    TodaySupportAdapter todaySupportAdapter = new TodaySupportAdapter(getContext(),list, 12);
                                    todaySupportAdapter.setExpanded(true);
                                    recycler.setAdapter(todaySupportAdapter);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Runs before onCreateView and copies isFree and bookNumber from the host; the cast throws
     * ClassCastException if the host is not an EBookReadActivity.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        activity = (EBookReadActivity) context;
        notPurchased = activity.isFree;
        ebookNumber = activity.bookNumber;
    }
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void getMessage(String event_type) {

    }
    /**
     * Width is the screen width minus twice the pixel size of 78dp. Example: a 1080px screen at
     * density 3 gives 1080 - 234*2 = 612, and height 612/3*4 = 816. Because the division happens
     * first, the remainder of w/3 is dropped, so 613 also yields 816.
     */
    private void adjustCoverSize() {
        int w = (int) (CommonUtils.getScreenWidth(getContext()) - CommonUtils.dpToPixel(39 * 2f, getContext()) * 2);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) img_con.getLayoutParams();
        lp.width = w;
        // cover keeps a 3:4 width-to-height ratio
        lp.height = w / 3 * 4;
        img_con.setLayoutParams(lp);
        // The ll_con click behavior comes from the shared EBookTryEndClickListener.INSTANCE.
        ll_con.setOnClickListener(EBookTryEndClickListener.INSTANCE);
    }

    /**
     * Posts the plain string ebookReadAnimation on the default bus; every registered subscriber
     * taking a String receives it, including getMessage here. The view argument is not used.
     */
    static final void sendReadAnimationEvent(android.view.View view) {
        EventBus.getDefault().post("ebookReadAnimation");
    }

    /**
     * Unregisters from EventBus and tears down ImmersionBar, pairing with their setup in
     * onCreateView.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        com.gyf.barlibrary.ImmersionBar.with(this).destroy();
    }

    @Override
    public void bind(HomeEBookBean.EBookItem object, int position) {

    }

    /**
     * These four overrides call super and then report the state change to VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
