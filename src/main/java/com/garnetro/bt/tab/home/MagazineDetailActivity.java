/*
 * Shows one magazine's details, fetched by the number passed in the launching Intent, together
 * with a grid of related magazines and buttons to read, try or buy it. On every resume,
 * loadJournal requests the details and hands a successful result to bindJournal, which fills the
 * header views and chooses which action buttons show; loadOrders then follows to fill the related
 * grid. Buying goes through showBuyDialog, which fetches prices, shows a dialog and opens a paper
 * or electronic order screen. Requests run on the io scheduler and deliver on the main thread, and
 * a code of -1000 from the detail or price request opens LoginActivity.
 */
package com.garnetro.bt.tab.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.MagazineDetailPriceBean;
import com.garnetro.bt.tab.home.bean.MagazineOrderBean;
import com.garnetro.bt.tab.home.eBusiness.EbusinessOrderConfirmActivity;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.origin.MagazineOriginalBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.DialogManager;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MagazineDetailActivity extends BaseActivity {

    @BindView(R.id.head_img) ImageView head_img;
    @BindView(R.id.magaName) TextView magaName;
    @BindView(R.id.isNew) TextView isNew;
    @BindView(R.id.peroidNum) TextView peroidText;
    @BindView(R.id.magaPri) TextView magaPri;
    @BindView(R.id.intro_detail) TextView intro_detail;
    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.zhankai) TextView zhankai;
    @BindView(R.id.try_read_now) TextView try_read_now;
    @BindView(R.id.buy_now) TextView buy_now;
    @BindView(R.id.icon_back) ImageView icon_back;
    @BindView(R.id.read_now) TextView read_now;

    /**
     * number is read from the Intent in initView and keys every request and reader URL; coverUrl
     * is set only once a detail response carries a cover, and is passed on as the share icon.
     */
    private String number , coverUrl;
    MagazineOrderAdapter adapter;
    /**
     * Set from the detail response and passed to the paper-order screen; it stays null until a
     * code 0 detail response has been parsed.
     */
    private String productNumber;
    private MagazineOriginalBean.Journal journal;
    /**
     * Starts empty so the expand toggle has text to set before details arrive; bindJournal
     * overwrites it with whatever the journal returns.
     */
    String intro="";
    /**
     * Static and so shared by all instances; whichever instance resumes while it is 1 resets it to
     * 0 and dismisses the DialogManager dialog.
     */
    public static int dialogDismissFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_detail);

        // initView has to run before onResume calls loadJournal, because it reads number and
        // creates the adapter that loadOrders fills.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not only the first, so coming back from login, a reader or an order
        // screen reloads the details and picks the buttons again.
        loadJournal();
        if (dialogDismissFlag==1){
            dialogDismissFlag = 0;
            DialogManager.dialogDiss();
        }
    }

    private void initData() {

    }

    /**
     * The orders request is chained in finally, so it runs after any parsed response, success or
     * not. It also runs when the detail request itself fails in onError.
     */
    private void loadJournal() {
        // subscribeOn puts the request on the io scheduler and observeOn delivers the callbacks on
        // the main thread, which is why parseJournal can touch views directly.
        CommonUtils.getRetrofit().create(HomeApi.class).getJournalDetail(number)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("sss");
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        showCustomToast("加载失败，请稍后重试");
                        loadOrders();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        parseJournal(responseBody);
                    }

                    public void parseJournal(ResponseBody responseBody){
                        try {
                            // string() reads the whole body; any exception from here through
                            // bindJournal is caught and only printed, and the finally block still
                            // starts loadOrders.
                            String jsonStr = responseBody.string();
                            if(!CommonUtils.isNull(jsonStr)){
                                MagazineOriginalBean orinalJournals = new Gson().fromJson(jsonStr, MagazineOriginalBean.class);
                                if(orinalJournals!=null){
                                    // Code 0 is success, -1000 opens LoginActivity with
                                    // login=finish, and any other code toasts the server message
                                    // when there is one.
                                    if(orinalJournals.getCode()==0){
                                        // A null data object or journal throws into the catch
                                        // below, so bindJournal is skipped for that response.
                                        journal = orinalJournals.getData().getJournal();
                                        productNumber = journal.getProductNumber();
                                        bindJournal(journal);
                                    }else if(orinalJournals.getCode()==-1000){
                                        Intent intent=new Intent(mActivity, LoginActivity.class);
                                        intent.putExtra("login","finish");
                                        startActivity(intent);
                                    }else {
                                        if(!CommonUtils.isNull(orinalJournals.getMsg())){
                                            showCustomToast(orinalJournals.getMsg());
                                        }
                                        System.out.print("sss");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }finally {
                            loadOrders();
                        }
                    }
                });
    }

    public void loadOrders() {
        CommonUtils.getRetrofit().create(HomeApi.class).getJournalRecommend(number)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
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
                        parseOrders(responseBody);
                    }

                    public void parseOrders(ResponseBody responseBody){
                        try {
                            String jsonStr = responseBody.string();
                            if(!CommonUtils.isNull(jsonStr)){
                                MagazineOrderBean orderBean = new Gson().fromJson(jsonStr, MagazineOrderBean.class);
                                if(orderBean!=null){
                                    if(orderBean.getCode()==0){
                                        // Reading size() means a null data object or list throws
                                        // here and is caught below, leaving the adapter's current
                                        // orders in place.
                                        if(!CommonUtils.isNull(orderBean.getData().getList().size()+"")){
                                            adapter.setOrders(orderBean.getData().getList());
                                        }
                                    }else {
                                        if(!CommonUtils.isNull(orderBean.getMsg())){
                                            showCustomToast(orderBean.getMsg());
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
     * zhankai toggles the intro and buy_now opens the price dialog; try_read_now lands in the
     * default case here, and setReadClick may replace its listener with one of its own.
     */
    @OnClick({R.id.zhankai,R.id.buy_now,R.id.try_read_now})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.zhankai:
                // The label itself holds the state: 展开 (expand) lifts the line cap to 100, 收起
                // (collapse) brings it back to 3, and any other label leaves everything unchanged;
                // the intro text is set again after each change.
                if(zhankai.getText().equals("展开")){
                    zhankai.setText("收起");
                    intro_detail.setMaxLines(100);
                    intro_detail.setText(intro);
                }else if(zhankai.getText().equals("收起")){
                    zhankai.setText("展开");
                    intro_detail.setMaxLines(3);
                    intro_detail.setText(intro);
                }
                break;
            case R.id.buy_now:
                showBuyDialog();
                break;
            default:
                break;
        }
    }

    private void showBuyDialog(){
        // Same scheduler setup as loadJournal; onError does nothing, so a failed price request
        // simply shows no dialog.
        CommonUtils.getRetrofit().create(HomeApi.class).getJournalPriceList("")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        parseJournal(responseBody);
                    }

                    public void parseJournal(ResponseBody responseBody){
                        try {
                            String jsonStr = responseBody.string();
                            if(!CommonUtils.isNull(jsonStr)){
                                MagazineDetailPriceBean orinalJournals = new Gson().fromJson(jsonStr, MagazineDetailPriceBean.class);
                                if(orinalJournals!=null){
                                    if(orinalJournals.getCode()==0){
                                        // The dialog receives the price list and the journal last
                                        // stored by loadJournal; when the user picks, it hands
                                        // back the chosen price and whether it is the paper
                                        // edition.
                                        DialogManager.magazineBuyingDialog(MagazineDetailActivity.this, orinalJournals, journal, new DialogManager.onClickerListener() {
                                            @Override
                                            public void onClick(MagazineDetailPriceBean.MagazinePrice price, boolean isPapel) {
                                                int id = price.getId();
                                                // An empty number or id blocks ordering with a
                                                // parameter-error toast, which is both shown and
                                                // reported to VdsAgent.
                                                if(TextUtils.isEmpty(MagazineDetailActivity.this.number) || TextUtils.isEmpty(""+id)){
                                                    Toast toast = Toast.makeText(getBaseContext(), "请求参数错误", Toast.LENGTH_SHORT);
                                                    toast.show();
                                                    VdsAgent.showToast(toast);
                                                } else {
                                                    // Paper orders go by productNumber through the
                                                    // e-commerce confirmation; electronic orders go by
                                                    // number plus the chosen price id as a string, so id
                                                    // 7 is sent as "7".
                                                    if(isPapel){// 为纸质杂志，从E商城的订单确认入手
                                                        Intent intent = new Intent(getBaseContext(), EbusinessOrderConfirmActivity.class);
                                                        intent.putExtra("proNumber", productNumber);
                                                        intent.putExtra("forWhich", "MagazinePaperDetailActivity");
                                                        startActivity(intent);
                                                    }else{// 电子杂志，跳电子杂志订单确认
                                                        Intent intent = new Intent(getBaseContext(), EbookMagazineOrderConfirmActivity.class);
                                                        intent.putExtra("orderNumber", MagazineDetailActivity.this.number);
                                                        intent.putExtra("fromWhere","fromMagazine");
                                                        intent.putExtra("journalPriceId", id+"");
                                                        startActivity(intent);
                                                    }
                                                }
                                            }
                                        });
                                    }else if(orinalJournals.getCode()==-1000){
                                        Intent intent=new Intent(mActivity, LoginActivity.class);
                                        intent.putExtra("login","finish");
                                        startActivity(intent);
                                    }else {
                                        // On a non-zero, non-login code the server message is what
                                        // gets toasted.
                                        if(!CommonUtils.isNull(orinalJournals.getMsg())){
                                            showCustomToast(orinalJournals.getMsg());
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

    private void bindJournal(MagazineOriginalBean.Journal journal) {
        try {
            // Each value updates its view only when non-empty, so a missing value leaves that view
            // as it was.
            String converUrl = journal.getConverUrl();
            if (!CommonUtils.isNull(converUrl)){
                coverUrl = converUrl;
                CommonUtils.GlideRoundCorner(mActivity,converUrl,5,head_img);
            }
            String name = journal.getName();
            if (!CommonUtils.isNull(name)) magaName.setText(name);
            String periodNumber = journal.getPeriodNumber();
            if (!CommonUtils.isNull(periodNumber)) peroidText.setText(periodNumber);
            String price = journal.getPrice();
            // For a price of "12" the label reads "￥ 12 /期".
            if (!CommonUtils.isNull(price)) magaPri.setText("￥ "+price +" /期");
            intro = journal.getIntro();
            if (!CommonUtils.isNull(intro)) {
                intro_detail.setText(intro);
                // The line count is only known after layout, so a one-shot global layout listener
                // checks it: a 5-line intro shows zhankai and is cut to 3 lines, while a 2-line
                // intro hides zhankai. The listener removes itself, so later layouts, such as the
                // one after expanding, do not clamp the text again.
                ViewTreeObserver vto = intro_detail.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int lineCount = intro_detail.getLineCount();
                        if(lineCount>3) {
                            zhankai.setVisibility(View.VISIBLE);
                            intro_detail.setMaxLines(3);
                        }else{
                            zhankai.setVisibility(View.GONE);
                        }
                        intro_detail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

            }
            // Values other than 1 and 2 leave isNew as it was.
            int newest = journal.getNewest();// 1-最新 2-往期
            if (newest==1) isNew.setVisibility(View.VISIBLE);
            else if (newest==2) isNew.setVisibility(View.GONE);
            int payType = journal.getPayType();// 是否需要订阅：    1-不需要付费，    2-可控试读，   3-控量
            int suvscribeStatus = journal.getSuvscribeStatus();// 1-未订阅 2-订阅
            // Buttons follow subscription status and pay type. When not subscribed, type 1 shows
            // read_now for the trial URL, type 2 shows try and buy, and type 3 shows only buy.
            // When subscribed, buy is hidden, try_read_now is relabelled, and the trial and free
            // URLs open with pay false. Unknown values change no visibility.
            if(suvscribeStatus==1){// 未订阅
                if(payType==1){
                    read_now.setVisibility(View.VISIBLE);
                    setReadClick(read_now,journal.getTrialUrl(),true);
                } else if(payType==2){// 可控试读，带 立即试读 和 立即订阅 两个按钮
                    try_read_now.setVisibility(View.VISIBLE);
                    buy_now.setVisibility(View.VISIBLE);
                    read_now.setVisibility(View.GONE);
                    setReadClick(try_read_now,journal.getTrialUrl(),true);
                }else if(payType==3){ // 控量
                    try_read_now.setVisibility(View.GONE);
                    read_now.setVisibility(View.GONE);
                    buy_now.setVisibility(View.VISIBLE);
                }
            }else if(suvscribeStatus==2){// 已订阅
                buy_now.setVisibility(View.GONE);
                try_read_now.setVisibility(View.VISIBLE);
                try_read_now.setText(getResources().getString(R.string.hongpeibaodian));
                read_now.setVisibility(View.VISIBLE);
                setReadClick(read_now,journal.getTrialUrl(),false);
                setReadClick(try_read_now,journal.getFreeUrl(),false);
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    private void setReadClick(TextView view, final String url, final boolean pay){
        // The non-short-circuit | evaluates both checks; if either the URL or number is empty no
        // listener is set, and the view keeps whatever listener it already had.
        boolean b = CommonUtils.isNull(url) | CommonUtils.isNull(number);
        if(b) return;
        // Setting a listener replaces the previous one, including the bound onClick on
        // try_read_now.
        view.setOnClickListener(new MagazineDetailClickListener(this,url,pay));
    }

    /**
     * 打开阅读器
     */
    final void openReader(String url,boolean show,View view){
        Intent intent=new Intent(mActivity, MagazineReadActivity.class);
        // For a url U, number N and token T, the reader receives U?number=N&token=T.
        intent.putExtra("readUrl",url+"?number="+number+"&token="+getToken());
        intent.putExtra("show",show);
        intent.putExtra("num",number);
        // coverUrl is still null if no cover has been loaded.
        intent.putExtra("shareIcon",coverUrl);
        startActivity(intent);
    }

    /**
     * 返回
     */
    final void onBackClicked(View v){finish();}

    private void initView() {
        number = getIntent().getStringExtra("number");
        // Related magazines are laid out three per row; nested scrolling is turned off so the grid
        // moves with the surrounding scroll instead of scrolling on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        // The adapter is created in onCreate, before any request can finish, so loadOrders always
        // has an adapter to fill.
        adapter = new MagazineOrderAdapter(this);
        recycler.setAdapter(adapter);
        icon_back.setOnClickListener(new MagazineDetailBackClickListener(this));
        // The lambda's number is the tapped item's and shadows the field; each tap starts a new
        // instance of this activity on top of the current one.
        adapter.setOnItemClickListener(number -> {
            Intent intent = new Intent(getBaseContext(), MagazineDetailActivity.class);
            intent.putExtra("number", number);
            startActivity(intent);

        });
    }
}
