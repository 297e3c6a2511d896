/*
 * Shows the coupons that can and cannot be applied to an order total and lets the user pick one or
 * choose no coupon, then sends the choice back to the order confirmation screen. readIntent reads
 * the price, type and earlier coupon number, and getCardList fetches the list, builds one row per
 * coupon through getCardView and marks a default or restored selection. Usable rows are recorded
 * in three parallel lists (checkBoxIcons, cardNums, cardNames) that the selection logic indexes
 * together. cheapCardNum and cheapCardName hold the current choice: row building, row clicks and
 * the no-coupon checkbox write them, and they are read when returning. intentCount goes to the
 * order screen and comes back, so a reopen can be told apart from the first open.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.DateUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Subscriber;

public class EbusinessCheapCardLsitActivity extends BaseActivity {


    @BindView(R.id.can_card_con)
    LinearLayout can_card_con;

    @BindView(R.id.not_card_con)
    LinearLayout not_card_con;

    @BindView(R.id.icon_back)
    ImageView icon_back;

    @BindView(R.id.content_con)
    NestedScrollView content_con;

    @BindView(R.id.nullPage)
    TextView nullPage;

    @BindView(R.id.checkbox_all)
    CheckBox checkbox;

    @BindView(R.id.cheap_car_text)
    TextView cheap_car_text;
    private String productPrice = "";//总金额
    /**
     * Current coupon number. It starts from the intent, and each usable row built, each row click
     * and the no-coupon checkbox overwrite it ("0" for no coupon, "" when that box is unticked);
     * this value is sent back to the order screen.
     */
    private String cheapCardNum;//优惠券号
    private String cheapCardName;//优惠券名称
    private String status = "";
    private String tag;
    /**
     * 0 means the screen is open for the first time; readIntent raises it to 1 after the first
     * load, and the value is passed back to the order screen with the result.
     */
    private int intentCount = 0;
    /**
     * Set on a reopen whose earlier coupon number was empty or "0", meaning no coupon had been
     * chosen; getCardList uses it once and then resets it.
     */
    private boolean hasCheckAll = false;
    /**
     * Becomes true once a coupon with getCouponCanUse() == 1 is shown; only then is the no-coupon
     * checkbox ticked by default.
     */
    private boolean hasUsableCard = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebusiness_cheap_card_lsit);

        ButterKnife.bind(this);

        readIntent();


    }

    /**
     * Index among the usable coupons (the order of checkBoxIcons) of the one whose number equals
     * cheapCardNum. It stays -1 when no usable coupon matches.
     */
    private int selectedPos = -1;

    /**
     * Requests the coupons for status and productPrice on an IO thread and handles the reply on
     * the main thread. isdbCount is true on a reopen and allows the coupon named by cheapCardNum
     * to be restored. Rows are appended to the two containers without clearing them, so each call
     * adds to what earlier calls built.
     */
    private void getCardList(boolean isdbCount) {
        HomeApi homeapi = CommonUtils.getRetrofit().create(HomeApi.class);
        Observable<ResponseBody> server = homeapi.getCouponList(status, productPrice + "");
        server.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
                // A failed request hides the list and shows the empty page, the same as an empty
                // reply.
                content_con.setVisibility(View.GONE);
                nullPage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String responeses = "";
                try {
                    responeses = responseBody.string();

                    Gson gson = new Gson();
                    HomeEbusinessBean result = gson.fromJson(responeses, HomeEbusinessBean.class);
                    // A reply whose code is not 0 changes nothing on screen; parse errors and
                    // other exceptions go to the catch below and are only printed.
                    if (result != null && result.getCode() == 0) {

                        List<HomeEbusinessBean.HomeEBusList> mlist = result.getData().getList();
                        if (mlist != null && mlist.size() > 0) {
                            long time = result.getData().getTime();
                            //找出之前选中的优惠券位置
                            int usableCount = 0;
                            // usableCount counts the usable coupons seen so far, so selectedPos is
                            // a position among usable coupons only, in the same order getCardView
                            // appends to checkBoxIcons. Example: canUse values 1, 2, 1 with
                            // cheapCardNum equal to the third coupon's number give selectedPos 1,
                            // which is the third coupon's icon.
                            for (int j = 0; j < mlist.size(); j++) {
                                // A null cheapCardNum (the first open, or a reopen with no coupon)
                                // is never dereferenced. If several coupons match, the last one
                                // wins.
                                if (mlist.get(j).getCouponCanUse() == 1 && isdbCount && cheapCardNum != null && cheapCardNum.equals(mlist.get(j).getCouponNumber())) {
                                    selectedPos = usableCount;
                                }
                                usableCount += mlist.get(j).getCouponCanUse() == 1 ? 1 : 0;

                            }

                            //设置优惠券的数据
                            for (int i = 0; i < mlist.size(); i++) {
                                // Usable coupons (1) go to can_card_con and make the no-coupon
                                // checkbox clickable; unusable ones (2) go to not_card_con and
                                // reveal the section heading; any other value produces no row.
                                HomeEbusinessBean.HomeEBusList cardList = mlist.get(i);
                                //这里为1，是通过
                                if (cardList.getCouponCanUse() == 1) {
                                    checkbox.setClickable(true);
                                    hasUsableCard = true;
                                    View canCardView = getCardView(cardList, true, time);
                                    can_card_con.addView(canCardView);
                                } else if (cardList.getCouponCanUse() == 2) {

                                    if (cheap_car_text.getVisibility() == View.GONE) {
                                        cheap_car_text.setVisibility(View.VISIBLE);
                                    }
                                    View notcar = getCardView(cardList, false, time);
                                    not_card_con.addView(notcar);
                                    //不可用的优惠券，不选中

                                }
                            }


                            // On a reopen after choosing no coupon, the number is cleared and the
                            // no-coupon box is ticked, but only if there is a usable coupon to opt
                            // out of.
                            if (hasCheckAll) {
                                hasCheckAll = false;
                                cheapCardNum = "";
                                //默认选中不使用优惠券
                                if (hasUsableCard) {
                                    checkbox.setChecked(true);
                                }
                            } else {
                                // On a reopen, the restored coupon is marked and its name and
                                // number are taken back. On the first open, or when the earlier
                                // coupon is no longer usable, the last usable coupon is marked;
                                // getCardView already left its number and name in the fields.
                                if (checkBoxIcons != null && checkBoxIcons.size() > 0) {
                                    if (isdbCount && selectedPos >= 0) {
                                        checkBoxIcons.get(selectedPos).setImageResource(R.mipmap.icon_select_nor);
                                        cheapCardName = cardNames.get(selectedPos);
                                        cheapCardNum = cardNums.get(selectedPos);

                                    } else {
                                        checkBoxIcons.get(checkBoxIcons.size() - 1).setImageResource(R.mipmap.icon_select_nor);
                                    }
                                }

                            }

                            // Reached whenever the list is non-empty, even if every coupon is
                            // unusable.
                            content_con.setVisibility(View.VISIBLE);
                            nullPage.setVisibility(View.GONE);


                        } else {
                            // An empty or null list is shown as the empty page.
                            content_con.setVisibility(View.GONE);
                            nullPage.setVisibility(View.VISIBLE);
                        }


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * checkBoxIcons, cardNums and cardNames are parallel: entry k of each belongs to the k-th
     * usable coupon in reply order, so one index reads all three.
     */
    List<ImageView> checkBoxIcons = new ArrayList<>();

    List<String> cardNums = new ArrayList<>();

    List<String> cardNames = new ArrayList<>();


    /**
     * Inflates one coupon row, fills price, rule text, validity dates and the near-expiry badge,
     * and wires the row's selection area. isEnabled is true for usable coupons; only those are
     * added to the parallel lists and also overwrite cheapCardNum and cheapCardName, so after a
     * full build the fields hold the last usable coupon. time is the server time from the reply,
     * compared in milliseconds with the coupon's start and end.
     */
    private View getCardView(final HomeEbusinessBean.HomeEBusList cardList, boolean isEnabled, long time) {

        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_item_cheap_card, null);
        LinearLayout llCon = rootView.findViewById(R.id.ll_con);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llCon.getLayoutParams();
        layoutParams.weight = 7;
        llCon.setLayoutParams(layoutParams);

        //价格
        TextView card_price = rootView.findViewById(R.id.card_price);
        String card_price_text = cardList.getCouponAmount() + "";
        if (!TextUtils.isEmpty(card_price_text)) {
            card_price.setText(((int) cardList.getCouponAmount()) + "");
        }
        //优惠券满减
        TextView manjian = rootView.findViewById(R.id.manjian);
        // Amounts are truncated to int for display: a confine of 100.5 and an amount of 10.0 give
        // "满100减10"; this same text is stored as the coupon name.
        String card_content_text = "满" + (int)cardList.getCouponConfine() + "减" + (int)cardList.getCouponAmount();
        if (!TextUtils.isEmpty(card_content_text)) {
            manjian.setText(card_content_text);
        }
        //优惠券的开始时间结束时间
        long couponStartTime = cardList.getCouponStartTime();
        long couponEndTime = cardList.getCouponEndTime();


        TextView start_end_time = rootView.findViewById(R.id.start_end_time);
        if (!TextUtils.isEmpty(couponStartTime + "") && !TextUtils.isEmpty(couponEndTime + "")) {
            // Both dates use the yyyy.MM.dd pattern, joined by a hyphen.
            start_end_time.setText(
                    DateUtil.getDateToString(couponStartTime, "yyyy.MM.dd")
                            + "-"
                            + DateUtil.getDateToString(couponEndTime, "yyyy.MM.dd")
            );
        }

        View btn_getCard = rootView.findViewById(R.id.btn_getCard);
        btn_getCard.setVisibility(View.GONE);


        RelativeLayout checkbox_con = rootView.findViewById(R.id.checkbox_con);
        checkbox_con.setVisibility(View.VISIBLE);

        final ImageView checkbox = rootView.findViewById(R.id.checkbox);
        if (isEnabled) {

            cheapCardName = card_content_text;
            cheapCardNum = cardList.getCouponNumber();

            //优惠券名字
            cardNames.add(card_content_text);
            //优惠券号码
            cardNums.add(cardList.getCouponNumber());
            checkBoxIcons.add(checkbox);
        }

        // Every row, usable or not, gets a click listener on its selection area, built with this
        // activity, the row icon, the coupon and its rule text.
        checkbox_con.setOnClickListener(new CheapCardClickListener(this, checkbox, cardList, card_content_text));


        TextView reason = (TextView) rootView.findViewById(R.id.reason);

        //这里为2，是没有通过
        if (cardList.getCouponCanUse() == 2) {
            reason.setVisibility(View.VISIBLE);
            reason.setText(cardList.getCouponRemark() + "");
            // Unusable rows show the server's remark, hide the icon and get a grey translucent
            // overlay.
            checkbox.setVisibility(View.GONE);
            LinearLayout mengceng_con=rootView.findViewById(R.id.mengceng_con);
            mengceng_con.setBackgroundColor(Color.parseColor("#E7E7E7"));
            mengceng_con.setAlpha((float) 0.76);

        } else {
            reason.setVisibility(View.GONE);
            checkbox.setVisibility(View.VISIBLE);
        }

        TextView jjgq = rootView.findViewById(R.id.jjgq);

        // The expiry badge shows only when time is strictly after the start and strictly before
        // the end, and fewer than 72 whole hours remain. Example: 71.9 hours left truncates to 71,
        // so the badge shows; exactly 72 hours hides it.
        if (time > couponStartTime) {
            if (time < couponEndTime) {
                if (toHours(couponEndTime- time) < 72) {
                    jjgq.setVisibility(View.VISIBLE);
                } else {
                    jjgq.setVisibility(View.GONE);
                }
            } else {
                jjgq.setVisibility(View.GONE);
            }
        } else {
            jjgq.setVisibility(View.GONE);
        }


        return rootView;
    }

    /**
     * Icon of the row most recently clicked; null until a row is clicked. onCheckAllClick changes
     * this icon when the no-coupon box toggles.
     */
    private ImageView selectedIcon;

    /**
     * Handles a coupon row click: unticks the no-coupon box, records the coupon as the current
     * choice, then calls selectOnlyIcon, which resets every usable icon so that only the clicked
     * one ends with icon_select_nor. That final call replaces the icon_select_sel set just before.
     */
    final void onCardClick(ImageView checkbox, HomeEbusinessBean.HomeEBusList cardList, String card_content_text, View v) {
        this.checkbox.setChecked(false);
        selectedIcon = checkbox;
        selectedIcon.setImageResource(R.mipmap.icon_select_sel);
        cheapCardNum = cardList.getCouponNumber();
        cheapCardName = card_content_text;

        selectOnlyIcon(checkbox, checkBoxIcons);
    }


    /**
     * Integer division truncates toward zero: 259,199,999 ms gives 71 hours. Callers pass a
     * positive span, because they check time < couponEndTime first.
     */
    private long toHours(long millis) {
        return millis / 1000 / 3600;
    }

    /**
     * Resets every icon in the list to icon_checkbox_nor first and marks the given one last, so
     * the given icon ends up marked even if it is not in the list.
     */
    private void selectOnlyIcon(ImageView checkbox, List<ImageView> checkBoxIcons) {

        for (int i = 0; i < checkBoxIcons.size(); i++) {

            checkBoxIcons.get(i).setImageResource(R.mipmap.icon_checkbox_nor);

        }

        checkbox.setImageResource(R.mipmap.icon_select_nor);

    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound views. The network reply is
     * delivered on the main thread, so it cannot arrive before this method returns; the
     * setClickable(false) at the end therefore always comes before any setClickable(true) from
     * getCardList.
     */
    private void readIntent() {

        Intent intent = getIntent();
        productPrice = getIntent().getStringExtra("productPrice");//总金额
        cheapCardNum = getIntent().getStringExtra("cheapCardNum");//优惠券号
        status = getIntent().getStringExtra("status");//类型
        tag = getIntent().getStringExtra("tag");//类型
        intentCount = intent.getIntExtra("intentCount", 0);


        //分辨上一个页面
        if (intentCount == 0) {
            getCardList(false);
            // Raised after the first load so that the count sent back marks the next open as a
            // reopen.
            intentCount++;

        } else {
            // On a reopen, an empty or "0" number means no coupon was chosen before; "0" is the
            // value onCheckAllClick stores for that choice.
            if (TextUtils.isEmpty(cheapCardNum)||(cheapCardNum!=null&&cheapCardNum.equals("0"))) {
                hasCheckAll = true;
            }
            getCardList(true);

        }


        icon_back.setOnClickListener(new CheapCardPrimaryClickListener(this));

        checkbox.setOnClickListener(new CheapCardSecondaryClickListener(this));

        //初始默认不可点击，只有当优惠券是可用优惠券的时候，才可点击
        checkbox.setClickable(false);
    }

    //返回订单提交页面
    final void returnToOrderConfirm(View v) {

        //返回，传回优惠券的数据
        if (!TextUtils.isEmpty(tag)) {
            // Only when the screen was opened from the order confirmation screen is a new one
            // started with the coupon number, name, the intentTag "cheap_card" and intentCount;
            // this screen finishes in every case.
            if (tag.equals("EbusinessOrderConfirmActivity")) {//订单提交界面

                Intent orderConfirmIntent = new Intent(getBaseContext(), EbusinessOrderConfirmActivity.class);
                orderConfirmIntent.putExtra("cheapCardNum", cheapCardNum);
                orderConfirmIntent.putExtra("cheapCardName", cheapCardName);
                orderConfirmIntent.putExtra("intentTag", "cheap_card");
                orderConfirmIntent.putExtra("intentCount", intentCount);
                startActivity(orderConfirmIntent);

            }
        }
        finish();
    }


    //不使用优惠券
    final void onCheckAllClick(View v) {
        // isChecked() gives the state after the click, because CompoundButton toggles before its
        // click listener runs. Unticking clears the number to "" without picking a coupon.
        boolean isSel = ((CheckBox) v).isChecked();
        if (!isSel) {
            if (selectedIcon != null) {
                selectedIcon.setImageResource(R.mipmap.icon_checkbox_nor);
            }
            cheapCardNum = "";

        } else {
            if (selectedIcon != null) {
                selectedIcon.setImageResource(R.mipmap.icon_select_sel);
            }
            for (int i = 0; i < checkBoxIcons.size(); i++) {

                checkBoxIcons.get(i).setImageResource(R.mipmap.icon_checkbox_nor);

            }
            // "0" with an empty name means no coupon; readIntent treats "0" as that choice on a
            // reopen.
            cheapCardNum = "0";
            cheapCardName = "";

        }
    }

    /**
     * Runs for any key, not only back, and returns true, so no key reaches default handling. Only
     * when the screen was opened from the order screen does it send the choice back, as
     * returnToOrderConfirm does, and finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals("EbusinessOrderConfirmActivity")) {//订单提交界面

                Intent orderConfirmIntent = new Intent(getBaseContext(), EbusinessOrderConfirmActivity.class);
                orderConfirmIntent.putExtra("cheapCardNum", cheapCardNum);
                orderConfirmIntent.putExtra("cheapCardName", cheapCardName);
                orderConfirmIntent.putExtra("intentTag", "cheap_card");
                orderConfirmIntent.putExtra("intentCount", intentCount);
                startActivity(orderConfirmIntent);
                this.finish();
            }
        }

        return true;
    }
}
