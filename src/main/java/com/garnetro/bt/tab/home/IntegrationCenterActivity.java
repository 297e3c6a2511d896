/*
 * Shows a points centre screen: a seven-day sign-in strip, the user's score, up to four magazine
 * offers bought with money and score, and an invitation banner. onCreate binds the views, collects
 * the strip's views into parallel lists, then starts four network requests that run at the same
 * time; each response arrives on the main thread and updates its own part of the screen. Sign-in
 * info, score and the sign-in action all share handleResponse, which routes by one of three type
 * constants. Tapping the sign button posts a sign-in and, on success, reloads sign info and score.
 * "See more" scrolls past the header and the two magazine rows.
 */
package com.garnetro.bt.tab.home;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.base.ServerUrl;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.modelapi.TabHomeApi;
import com.garnetro.bt.tab.home.bean.IntegrationBean;
import com.garnetro.bt.tab.home.bean.MagazineOrderBean;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntegrationCenterActivity extends BaseActivity {
    @BindView(R.id.header_con)
    RelativeLayout header_con;

    /**
     * Type codes passed to handleResponse to pick which view update runs for a parsed
     * IntegrationBean; they must stay distinct, since the routing compares them in an if-chain.
     */
    public final int typeSignInfo = 1;
    public final int typeScore = 2;
    public final int typeSignIn = 3;
    /**
     * Last sign-in day count reported by the server, stored by showSignInfo.
     */
    private int currentSignDay = 0;
    @BindView(R.id.btn_tosign)
    Button btn_tosign;
    @BindView(R.id.my_score)
    TextView my_score;

    @BindView(R.id.qikan_h1)
    TextView qikan_h1;
    @BindView(R.id.qikan_h2)
    TextView qikan_h2;

    @BindView(R.id.qikan__er_h1)
    TextView qikan__er_h1;
    @BindView(R.id.qikan_er_h2)
    TextView qikan_er_h2;

    @BindView(R.id.img_h1)
    ImageView img_h1;
    @BindView(R.id.img_h2)
    ImageView img_h2;

    @BindView(R.id.img_er_h1)
    ImageView img_er_h1;
    @BindView(R.id.img_er_h2)
    ImageView img_er_h2;

    @BindView(R.id.maga_one_con)
    LinearLayout maga_one_con;
    @BindView(R.id.maga_two_con)
    LinearLayout maga_two_con;

    @BindView(R.id.maga_pri_h1)
    TextView maga_pri_h1;
    @BindView(R.id.maga_old_pri_h1)
    TextView maga_old_pri_h1;
    @BindView(R.id.maga_pri_h2)
    TextView maga_pri_h2;
    @BindView(R.id.maga_old_pri_h2)
    TextView maga_old_pri_h2;

    @BindView(R.id.maga_pri_er_h1)
    TextView maga_pri_er_h1;
    @BindView(R.id.maga_old_pri_er_h1)
    TextView maga_old_pri_er_h1;
    @BindView(R.id.maga_pri_er_h2)
    TextView maga_pri_er_h2;
    @BindView(R.id.maga_old_pri_er_h2)
    TextView maga_old_pri_er_h2;

    @BindView(R.id.seemore)
    TextView seeMore;

    @BindView(R.id.img_invitation)
    ImageView img_invitation;

    TextView title1;
    TextView title2;
    TextView title3;
    TextView title4;
    TextView title5;
    TextView title6;
    TextView title7;
    TextView subtitle1;
    TextView subtitle2;
    TextView subtitle3;
    TextView subtitle4;
    TextView subtitle5;
    TextView subtitle6;
    TextView subtitle7;
    ImageView signIcon1;
    ImageView signIcon2;
    ImageView signIcon3;
    ImageView signIcon4;
    ImageView signIcon5;
    ImageView signIcon6;
    ImageView signIcon7;
    /**
     * The title, subtitle, sign-icon and day-icon lists each hold seven entries in day order,
     * filled by initViews, so index i is the same day in all of them.
     */
    List<TextView> titles;
    List<TextView> subtitles;
    List<ImageView> signIcons;

    View divider1;
    View divider2;
    View divider3;
    View divider4;
    View divider5;
    View divider6;
    /**
     * Six connectors between the seven day slots; dividers.get(i - 1) is the line leading into day
     * i.
     */
    List<View> dividers;
    ImageView dayIcon1;
    ImageView dayIcon2;
    ImageView dayIcon3;
    ImageView dayIcon4;
    ImageView dayIcon5;
    ImageView dayIcon6;
    ImageView dayIcon7;
    List<ImageView> dayIcons;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Top offset of the invitation image, refreshed on every layout pass by the listener set in
     * initViews.
     */
    int invitationTop = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integration_center);
        // Binding has to run before initViews, which uses the bound img_invitation and seeMore
        // fields.
        ButterKnife.bind(this);
        initViews();
        // The four requests are not chained, so their responses can arrive and update the screen
        // in any order.
        loadHomeContent();
        loadSignInfo();
        loadScore();
    }

    private void loadScore() {
        HomeApi homeApi = CommonUtils.getRetrofit().create(HomeApi.class);
        String phone = "";

        // subscribeOn(Schedulers.io()) runs the request off the main thread, and
        // observeOn(mainThread) delivers onNext there so the handler can touch views.
        homeApi.getAccountScore(phone)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                onResponse(responseBody);
            }

            // Plain helper inside the anonymous subscriber, not an override; it hands the raw body
            // to the shared handler tagged as a score response.
            public void onResponse(ResponseBody result) {
                handleResponse(result, typeScore);

            }
        });
    }
    private void loadSignInfo() {
        HomeApi homeApi = CommonUtils.getRetrofit().create(HomeApi.class);

        String phone = "";
        homeApi.getSignToday(phone)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                onResponse(responseBody);
            }

            // Tags the body as sign-in info, so a success leads to showSignInfo.
            public void onResponse(ResponseBody result) {
                handleResponse(result, typeSignInfo);

            }
        });
    }

    /**
     * Scroll offset for "see more": the sum of the measured heights of the header and both
     * magazine rows, set in onWindowFocusChanged.
     */
    private int contentHeight = 0;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measured heights are read once the window has focus, by which point the first layout has
        // run. The sum is reset first so that repeated focus gains do not add up; for example,
        // heights of 200, 300 and 300 give 800.
        if (hasFocus) {
            contentHeight = 0;
            contentHeight += header_con.getMeasuredHeight();
            contentHeight += maga_one_con.getMeasuredHeight();
            contentHeight += maga_two_con.getMeasuredHeight();

        }
    }

    @OnClick({R.id.btn_tosign, R.id.icon_back, R.id.seemore})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_tosign:
                HomeApi homeApi = CommonUtils.getRetrofit().create(HomeApi.class);
                String phone = "";

                // The sign-in request goes through the same handler as the other two
                // IntegrationBean calls; only typeSignIn leads to onSignInSuccess.
                homeApi.saveSign(phone)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        onResponse(responseBody);
                    }

                    public void onResponse(ResponseBody result) {
                        handleResponse(result, typeSignIn);
                    }
                });
                break;
            case R.id.icon_back:
                finish();
                break;
            case R.id.seemore:
                // Scrolls so the content below the header and the two magazine rows comes to the
                // top, using the value from the last focus gain.
                scrollView.smoothScrollTo(0, contentHeight);
                break;
        }
    }

    private void loadHomeContent() {
        String phone = "";
        HomeApi homeApi = CommonUtils.getRetrofit().create(HomeApi.class);
        homeApi.getProductSignPageList(phone)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                onResponse(responseBody);
            }

            public void onResponse(ResponseBody result) {
                try {
                    String body = result.string();
                    // A body that parses but has a non-zero code, or an empty list, leaves the
                    // magazine rows untouched. A null data object throws, and the catch below
                    // absorbs it.
                    MagazineOrderBean bean = new Gson().fromJson(body, MagazineOrderBean.class);
                    if (bean != null && bean.getCode() == 0) {
                        List<MagazineOrderBean.MagazineOrder> orderList = bean.getData().getList();
                        if (orderList != null && orderList.size() > 0) {
                            showMagazines(orderList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // The banner comes from a second Retrofit client and a different API interface than the
        // other calls.
        TabHomeApi homeApiTwo = CommonUtils.getRetrofitTwo().create(TabHomeApi.class);
        homeApiTwo.getBanner(1)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                onResponse(responseBody);
            }

            public void onResponse(ResponseBody result) {
                try {
                    String body = result.string();
                    if (!CommonUtils.isNull(body)) {
                        JSONObject jsonObject = new JSONObject(body);
                        // data and banner are read before code is checked, so a body without them
                        // throws JSONException and the catch skips the banner.
                        int code = jsonObject.getInt("code");
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        JSONObject bannerObj = dataObj.getJSONObject("banner");
                        if (code == 0) {
                            Glide.with(getBaseContext())
                                    .load(bannerObj.getString("icon"))
                                    .into(img_invitation);
                            // The click listener is attached only after a successful banner
                            // response, so the image does nothing when tapped until then.
                            bindInvitationClick();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void bindInvitationClick() {

        img_invitation.setOnClickListener(new IntegrationCenterClickListener(this));

    }

    /**
     * Opens WebViewClientActivity on the invitation page. The URL comes from ServerUrl.of and is
     * passed under the "userId" extra, together with "share" set to "2". Any exception while
     * building or starting the intent is printed and ignored.
     */
    final void openInvitation(View view) {
        try {
            Intent intent = new Intent(getBaseContext(), WebViewClientActivity.class);
            intent.putExtra("userId", ServerUrl.of("http://page.example/H5InApp/invitation.html"));
            intent.putExtra("share", "2");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps list positions 0 to 3 onto the two rows of two slots: 0 and 1 fill the first row, 2 and
     * 3 the second. Entries past four are ignored, and with fewer entries the remaining slots keep
     * their layout defaults.
     */
    private void showMagazines(List<MagazineOrderBean.MagazineOrder> orderList) {

        for (int i = 0; i < orderList.size(); i++) {
            if (i == 0) {
                bindMagazine(orderList.get(0), img_h1, qikan_h1, maga_pri_h1, maga_old_pri_h1);
            } else if (i == 1) {
                bindMagazine(orderList.get(1), img_h2, qikan_h2, maga_pri_h2, maga_old_pri_h2);
            } else if (i == 2) {
                bindMagazine(orderList.get(2), img_er_h1, qikan__er_h1, maga_pri_er_h1, maga_old_pri_er_h1);
            } else if (i == 3) {
                bindMagazine(orderList.get(3), img_er_h2, qikan_er_h2, maga_pri_er_h2, maga_old_pri_er_h2);
            }
        }

    }

    /**
     * Fills one offer slot. Each field is optional, but an exception part-way leaves the later
     * fields unset and the tap listener unbound, because the whole body shares one catch.
     */
    private void bindMagazine(MagazineOrderBean.MagazineOrder magazineOrder, ImageView imageView, TextView magazine_title, TextView magazine_price, TextView magazine_oldPrice) {
        try {
            if (!CommonUtils.isNull(magazineOrder.getIcon())) {
                CommonUtils.GlideNormal(this, magazineOrder.getIcon(), imageView);
            }
            if (!CommonUtils.isNull(magazineOrder.getName())) {
                magazine_title.setText(magazineOrder.getName());
            }
            String price = "";
            // The cash part and its trailing "+" are added only for a non-zero pay amount. For
            // example, amount 12.5 and score 100 give "¥12.5+100" followed by the score suffix;
            // amount 0 and score 100 give just "100" plus the suffix.
            if (!CommonUtils.isNull(magazineOrder.getPayAmount() + "") && magazineOrder.getPayAmount() != 0.00) {
                price += "¥" + magazineOrder.getPayAmount() + "+";
            }

            if (!CommonUtils.isNull(magazineOrder.getPayScore() + "")) {
                price += magazineOrder.getPayScore() + "贝壳";
            }
            magazine_price.setText(price);
            if (!CommonUtils.isNull(magazineOrder.getAmount() + "")) {
                magazine_oldPrice.setText("¥" + magazineOrder.getAmount());
                // setFlags replaces the paint's whole flag set with the strike-through flag rather
                // than adding to it.
                magazine_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            imageView.setOnClickListener(new MagazineOrderClickListener(this, magazineOrder));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens MagazineDetailActivity only when the offer has a number, passed under the "number"
     * extra. Without one, the tap does nothing.
     */
    final void openMagazine(MagazineOrderBean.MagazineOrder magazineOrder, View view) {
        if (!CommonUtils.isNull(magazineOrder.getNumber())) {
            Intent intent = new Intent(getBaseContext(), MagazineDetailActivity.class);
            intent.putExtra("number", magazineOrder.getNumber());
            startActivity(intent);
        }

    }

    /**
     * Shared parser for the sign-info, score and sign-in responses. Code 0 dispatches on type;
     * code -1000 opens LoginActivity with "login" set to "finish"; any other code shows the
     * server's msg as a toast when it is present. An empty body or a null parse result does
     * nothing. Exceptions from the show methods, including showSignInfo, which has no catch of its
     * own, land in this catch.
     */
    private void handleResponse(ResponseBody result, int type) {
        try {
            String body = result.string();
            if (!CommonUtils.isNull(body)) {
                IntegrationBean bean = new Gson().fromJson(body, IntegrationBean.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        if (type == typeSignInfo) {
                            showSignInfo(bean);
                        } else if (type == typeScore) {
                            showScore(bean);
                        } else if (type == typeSignIn) {
                            onSignInSuccess(bean);
                        }
                    } else if (bean.getCode() == -1000) {
                        //login
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("login", "finish");
                        startActivity(intent);
                    } else {
                        String msg = bean.getMsg();
                        if (!CommonUtils.isNull(msg)) {
                            showCustomToast(msg);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the button into the same "already signed" state that showSignInfo uses for status 1,
     * and reloads sign info and score so the strip and the total reflect the new sign-in.
     */
    private void onSignInSuccess(IntegrationBean bean) {
        showCustomToast(getResources().getString(R.string.jinriyiqiandao));
        loadSignInfo();
        loadScore();
        btn_tosign.setText(getResources().getString(R.string.jinriyiqiandao));
        btn_tosign.setBackground(getResources().getDrawable(R.drawable.shape_graysolid_yuanjiao));
        btn_tosign.setClickable(false);
    }

    private void showScore(IntegrationBean bean) {
        try {
            // A usable score of zero leaves the score text and icon as they were in the layout.
            int score = bean.getData().getScore().getUsable();
            if (score != 0) {
                my_score.setText("我的贝壳 " + score);
                Drawable drawable = getResources().getDrawable(R.mipmap.sign_yellow);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; without that, the icon would have empty bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                my_score.setCompoundDrawables(null, null, drawable, null);
                my_score.setCompoundDrawablePadding(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 1 highlights all signDay days and disables the button. Status 2 highlights one fewer
     * day, so signDay 3 lights days one and two. Status 2 with signDay 0, and any other status,
     * changes nothing.
     */
    private void showSignInfo(IntegrationBean bean) {
        int signDay = bean.getData().getSign().getSignDay();
        int status = bean.getData().getSign().getStatus();
        currentSignDay = signDay;
        if (status == 1) {//已签到
            btn_tosign.setText(getResources().getString(R.string.jinriyiqiandao));
            btn_tosign.setBackground(getResources().getDrawable(R.drawable.shape_graysolid_yuanjiao));
            btn_tosign.setClickable(false);
            highlightSignDays(signDay);
        } else if (status == 2 && signDay > 0) {//未签到
            signDay = signDay - 1;
            highlightSignDays(signDay);
        }
    }

    /**
     * Colours the first signDay slots; signDay must be between 0 and 7, the number of slots in the
     * lists. For signDay 3, days at indexes 0 to 2 get the accent colour and the filled oval, and
     * dividers 0 and 1, which join them, are coloured. Day 0 has no incoming divider, hence the i
     * != 0 check.
     */
    private void highlightSignDays(int signDay) {

        for (int i = 0; i < signDay; i++) {
            titles.get(i).setTextColor(getResources().getColor(R.color.colorAccent));
            subtitles.get(i).setTextColor(getResources().getColor(R.color.colorAccent));
            signIcons.get(i).setVisibility(View.VISIBLE);
            if (i != 0) {
                dividers.get(i - 1).setBackgroundColor(getResources().getColor(R.color.colorAccent));
            }
            dayIcons.get(i).setImageResource(R.drawable.shape_orangesolid_oval);
        }
    }

    private void initViews() {
        // The listener is never removed, so invitationTop is updated after every layout pass, not
        // only the first.
        img_invitation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                invitationTop = img_invitation.getTop();
            }
        });
        // The lists are filled from findViewById in day order t1 to t7, d1 to d7, ti1 to ti7 and
        // i1 to i7; changing the add order would shift which day each index highlights.
        titles = new ArrayList<>();
        title1 = (TextView) findViewById(R.id.t1);
        title2 = (TextView) findViewById(R.id.t2);
        title3 = (TextView) findViewById(R.id.t3);
        title4 = (TextView) findViewById(R.id.t4);
        title5 = (TextView) findViewById(R.id.t5);
        title6 = (TextView) findViewById(R.id.t6);
        title7 = (TextView) findViewById(R.id.t7);
        subtitles = new ArrayList<>();
        subtitle1 = (TextView) findViewById(R.id.d1);
        subtitle2 = (TextView) findViewById(R.id.d2);
        subtitle3 = (TextView) findViewById(R.id.d3);
        subtitle4 = (TextView) findViewById(R.id.d4);
        subtitle5 = (TextView) findViewById(R.id.d5);
        subtitle6 = (TextView) findViewById(R.id.d6);
        subtitle7 = (TextView) findViewById(R.id.d7);
        subtitles.add(subtitle1);
        subtitles.add(subtitle2);
        subtitles.add(subtitle3);
        subtitles.add(subtitle4);
        subtitles.add(subtitle5);
        subtitles.add(subtitle6);
        subtitles.add(subtitle7);
        signIcons = new ArrayList<>();
        signIcon1 = (ImageView) findViewById(R.id.ti1);
        signIcon2 = (ImageView) findViewById(R.id.ti2);
        signIcon3 = (ImageView) findViewById(R.id.ti3);
        signIcon4 = (ImageView) findViewById(R.id.ti4);
        signIcon5 = (ImageView) findViewById(R.id.ti5);
        signIcon6 = (ImageView) findViewById(R.id.ti6);
        signIcon7 = (ImageView) findViewById(R.id.ti7);
        signIcons.add(signIcon1);
        signIcons.add(signIcon2);
        signIcons.add(signIcon3);
        signIcons.add(signIcon4);
        signIcons.add(signIcon5);
        signIcons.add(signIcon6);
        signIcons.add(signIcon7);
        titles.add(title1);
        titles.add(title2);
        titles.add(title3);
        titles.add(title4);
        titles.add(title5);
        titles.add(title6);
        titles.add(title7);
        // The six divider ids start at l2, matching the connector that leads into the second day.
        divider1 = findViewById(R.id.l2);
        divider2 = findViewById(R.id.l3);
        divider3 = findViewById(R.id.l4);
        divider4 = findViewById(R.id.l5);
        divider5 = findViewById(R.id.l6);
        divider6 = findViewById(R.id.l7);
        dividers = new ArrayList<>();
        dividers.add(divider1);
        dividers.add(divider2);
        dividers.add(divider3);
        dividers.add(divider4);
        dividers.add(divider5);
        dividers.add(divider6);
        for (int i = 0; i < dividers.size(); i++) {
            dividers.get(i).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        dayIcon1 = (ImageView) findViewById(R.id.i1);
        dayIcon2 = (ImageView) findViewById(R.id.i2);
        dayIcon3 = (ImageView) findViewById(R.id.i3);
        dayIcon4 = (ImageView) findViewById(R.id.i4);
        dayIcon5 = (ImageView) findViewById(R.id.i5);
        dayIcon6 = (ImageView) findViewById(R.id.i6);
        dayIcon7 = (ImageView) findViewById(R.id.i7);
        dayIcons = new ArrayList<>();
        dayIcons.add(dayIcon1);
        dayIcons.add(dayIcon2);
        dayIcons.add(dayIcon3);
        dayIcons.add(dayIcon4);
        dayIcons.add(dayIcon5);
        dayIcons.add(dayIcon6);
        dayIcons.add(dayIcon7);

        // setFlags resets the paint to the underline flag alone, so anti-aliasing is turned back
        // on afterwards; swapping these two lines would leave the text without anti-aliasing.
        seeMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        seeMore.getPaint().setAntiAlias(true);

    }
}
