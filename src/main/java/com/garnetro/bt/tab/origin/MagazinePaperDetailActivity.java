/*
 * Shows the detail page for one product whose number arrives in the "magaNumber" intent extra. The
 * page has a square image pager with a page counter, the name, intro, sold count and price, and a
 * vertical list of detail images. onCreate binds the views, initView reads the number and sizes
 * the layout, then initData fires two independent requests with that number: one for the header
 * images and product fields, one for the detail image list. The buy button forwards the same
 * number to the order confirmation screen.
 */
package com.garnetro.bt.tab.origin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ForEach;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.ImagePagerAdapter;
import com.garnetro.bt.tab.home.eBusiness.EbusinessOrderConfirmActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class MagazinePaperDetailActivity extends BaseActivity {
    @BindView(R.id.rl_pager_con)
    RelativeLayout rl_pager_con;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.page_count)
    TextView page_count;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.text_intro)
    TextView text_intro;
    @BindView(R.id.text_sale)
    TextView text_sale;
    @BindView(R.id.text_trans)
    TextView text_trans;
    @BindView(R.id.btn_buy)
    TextView btn_buy;
    private String magaNumber;

    /**
     * Order matters here: views must be bound after setContentView, and initView must run before
     * initData because it stores magaNumber, which both requests send.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_paper_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Handles both the back icon and the buy button, since the binding class routes clicks on both
     * here. The buy intent carries the product number as "proNumber" and this class's name under
     * "forWhich".
     */
    @OnClick({R.id.icon_back, R.id.btn_buy})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.btn_buy:
                Intent intent = new Intent(getBaseContext(), EbusinessOrderConfirmActivity.class);
                intent.putExtra("proNumber",magaNumber);
                intent.putExtra("forWhich","MagazinePaperDetailActivity");
                startActivity(intent);
                break;
        }
    }

    /**
     * Starts two requests in parallel and neither waits for the other, so the header and the
     * detail list can arrive in any order, and one can fail while the other succeeds. Network work
     * runs on the IO scheduler and results are delivered on the main thread, which lets the
     * callbacks touch views directly.
     */
    private void initData() {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getProductDetail(magaNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast toast = Toast.makeText(getBaseContext(), "加载失败，请检查网络", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(final ResponseBody result) {
                        try {
                            String string = result.string();
                            if (!TextUtils.isEmpty(string)) {
                                HomeEbusinessBean h = new Gson().fromJson(string, HomeEbusinessBean.class);
                                if (h != null && h.getCode() == 0) {
                                    //获取商品 头图轮播列表
                                    List<HomeEbusinessBean.HomeEBusList> headImgList = h.getData().getHeadImgList();
                                    // The pager is only built when there is at least one header
                                    // image, so an empty list leaves it without an adapter.
                                    if (headImgList != null && headImgList.size() > 0) {
                                        initHeadImageList(headImgList);
                                    }
                                    HomeEbusinessBean.Product product = h.getData().getProduct();
                                    if (product != null) {
                                        initProduct(product);
                                    }
                                } else {
                                    Toast toast = Toast.makeText(getBaseContext(), h.getMsg(), Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        //获取商品 商品详情图列表
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getProductDetailImgList(magaNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast toast = Toast.makeText(getBaseContext(), "加载失败，请检查网络", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(final ResponseBody result) {
                        try {
                            String string = result.string();
                            if (!TextUtils.isEmpty(string)) {
                                HomeEbusinessBean h = new Gson().fromJson(string, HomeEbusinessBean.class);
                                if (h != null && h.getCode() == 0) {
                                    // Each successful response installs a fresh adapter built from
                                    // the returned list.
                                    List list = h.getData().getList();
                                    TodaySupportAdapter adapter=new TodaySupportAdapter<>(getBaseContext(), list,17);
                                    recycler.setAdapter(adapter);
                                } else {
                                    Toast toast = Toast.makeText(getBaseContext(), h.getMsg(), Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Name and intro are only overwritten when non-empty, so the layout's text stays otherwise.
     * The sold count is always written, and the buy button gets the price prefixed with ¥ only
     * when a price is present; for example, price "29.9" gives "¥29.9 立即购买".
     */
    private void initProduct(HomeEbusinessBean.Product product) {
        if (!TextUtils.isEmpty(product.getProductName())) {
            text_name.setText(product.getProductName());
        }
        if (!TextUtils.isEmpty(product.getProductIntro())) {
            text_intro.setText(product.getProductIntro());
        }
        text_sale.setText("已售"+product.getProductSellCount());
        String productPrice = product.getProductPrice();
        if (!TextUtils.isEmpty(productPrice)) {
            btn_buy.setText("¥"+productPrice+" 立即购买");
        }
    }

    /**
     * Wraps each image URL in a ForEach so ImagePagerAdapter can show it, starts the counter at
     * "1/n", and turns looping on only when there are two or more images.
     */
    private void initHeadImageList(List<HomeEbusinessBean.HomeEBusList> list) {
        page_count.setText("1/" + list.size());
        final List<ForEach> forEachList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ForEach forEach = new ForEach();
            forEach.setIcon(list.get(i).getImgUrl());
            forEachList.add(forEach);
        }
        final ImagePagerAdapter adapter = new ImagePagerAdapter(forEachList,
                getBaseContext());
        if (list.size() == 1) {
            //只有一张轮播图时，停止轮播
            adapter.setInfinite(false);
        } else {
            adapter.setInfinite(true);
        }
        adapter.setClickable(false);
        adapter.setStyle("yaunjiao");
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The modulo maps any adapter position back to an image index, keeping the counter
                // in range even for positions beyond the list size; with 3 images, position 4
                // gives 4 % 3 + 1 = 2, shown as "2/3".
                page_count.setText(i % forEachList.size() + 1 + "/" + forEachList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Reads the product number first because the rest of the screen keys off it; a missing extra
     * leaves it null. The pager container is forced square at mScreenWid, a width supplied by the
     * base class, so the header images span the screen width at a 1:1 ratio.
     */
    private void initView() {
        magaNumber = getIntent().getStringExtra("magaNumber");

        ViewGroup.LayoutParams layoutParams = rl_pager_con.getLayoutParams();
        layoutParams.width=mScreenWid;
        layoutParams.height=mScreenWid;
        rl_pager_con.setLayoutParams(layoutParams);
        recycler.setLayoutManager(getLinearLayoutManager(LinearLayoutManager.VERTICAL));
    }
}
