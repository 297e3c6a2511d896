/*
 * Fragment showing cookbook categories as titled sections, each with a grid of sub categories.
 * When the device is online at creation it requests the category list through Retrofit and RxJava,
 * parses the JSON body with Gson and passes the sections to a CategoryGridAdapter in "out_adapter"
 * mode. When offline it shows the no-network page, whose reload button checks the network again.
 * The request's Subscription is kept so onDestroy can cancel it.
 */
package com.garnetro.bt.tab.category;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.tab.category.api.CategoryApi;
import com.garnetro.bt.tab.category.bean.CategoryVagetableBean;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import nucleus.factory.PresenterFactory;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

/**
 * 一级分类九宫格菜谱分类页面
 */
public class CategoryVegetablesFragment extends BaseSupportFragment implements View.OnClickListener {


    @BindView(R.id.con_main)
    RecyclerView con_main;
    @BindView(R.id.noNetPage)
    LinearLayout noNetPage;
    @BindView(R.id.reload)
    TextView reload;

    private View rootView;
    private CategoryGridAdapter gridAdapter;
    private Subscription subscription;
    int pageIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_vegetables, container, false);
        ButterKnife.bind(this, rootView);
        initRecyclerView();
        // The reload click listener is attached only in this offline branch.
        if (CommonUtils.isNetworkConnected(mActivity)) {
            noNetPage.setVisibility(View.GONE);
            con_main.setVisibility(View.VISIBLE);
            loadVegetableData();
        } else {
            noNetPage.setVisibility(View.VISIBLE);
            con_main.setVisibility(View.GONE);
            reload.setOnClickListener(this);
        }

        return rootView;
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        con_main.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        con_main.setHasFixedSize(true);
        con_main.setNestedScrollingEnabled(false);
        gridAdapter = new CategoryGridAdapter(getActivity());
        // The mode is set before the adapter is attached, so the first count and view creation
        // already use the section layout.
        gridAdapter.setMode("out_adapter");
        con_main.setAdapter(gridAdapter);
    }


    private void loadVegetableData() {
        // The request runs on an io thread and the result arrives on the main thread, so onNext
        // can update the adapter directly. Each call replaces the stored subscription.
        subscription = CommonUtils.getRetrofit().create(CategoryApi.class)
                .getCookBookCategories("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        parseResponse((ResponseBody) o);
                    }

                    public void parseResponse(ResponseBody body) {

                        try {
                            // body.string() reads the whole response body once; any failure here,
                            // in Gson parsing, or from a missing data object is caught and
                            // printed, so nothing changes on screen.
                            String json = body.string();
                            if (!CommonUtils.isNull(json)) {
                                CategoryVagetableBean bean = new Gson().fromJson(json, CategoryVagetableBean.class);
                                // Only a code of 0 counts as success; the section list and sub
                                // list both come from the data object.
                                if (bean != null && bean.getCode() == 0) {
                                    setCategoryData(bean.getData().getList(), bean.getData().getSubList());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }
                });
    }


    /**
     * Shows the titled sections, each with its grid of sub categories. An empty section list is
     * skipped, so earlier sections stay on screen.
     */
    public void setCategoryData(List<CategoryVagetableBean.VagetableListMain> mainList, List<CategoryVagetableBean.VagetableList> subList) {
        // subList is not read here; each section's inner grid uses that section's own sub list.
        if (mainList != null && mainList.size() > 0) {
            gridAdapter.setMainItems(mainList);
        }
    }

    /**
     * Builds the presenter through the wrapped factory (CategoryVegetablesPresenterFactory).
     */
    Object buildPresenter(PresenterFactory factory) {
        // Nothing is cached here, so each call asks the factory again.
        return factory.createPresenter();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.reload:  //重新加载
                // The network is checked again at the moment of the click; while still offline the
                // no-network page stays and the string resource meiwang is shown as a toast.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    con_main.setVisibility(View.VISIBLE);
                    noNetPage.setVisibility(View.GONE);
                    loadVegetableData();
                } else {
                    con_main.setVisibility(View.GONE);
                    noNetPage.setVisibility(View.VISIBLE);
                    showCustomToast(getResources().getString(R.string.meiwang));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending response from reaching the adapter after the fragment is
        // destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        pageIndex = 0;
    }
}
