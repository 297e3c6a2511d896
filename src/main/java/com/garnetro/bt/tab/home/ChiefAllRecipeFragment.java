/*
 * Shows one chef's recipes as a paged vertical list. onCreateView binds the views, and initView
 * sets up the list, its adapter and the load-more listener, then reads the chef id from the
 * arguments and requests page 1. Each load-more advances page and requests it. Responses are
 * parsed with Gson on the main thread. They are either appended through adapter.appendItems, used
 * to show the empty layout, or used to turn off load-more with a no-more-data toast.
 */
package com.garnetro.bt.tab.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.utils.CommonUtils;

import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChiefAllRecipeFragment extends BaseSupportFragment {
    private static final String ARG_CHIEF_ID = "mChiefId";
    private TodaySupportAdapter adapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    @BindView(R.id.ll_empty_con)
    LinearLayout ll_empty_con;
    @BindView(R.id.rl_data_con)
    RelativeLayout rl_data_con;

    /**
     * Last page requested; it only ever increases, since failures do not roll it back.
     */
    private int page = 1;

    private String chiefId = "";
    private boolean isLoading = false;

    public ChiefAllRecipeFragment() {
    }

    public static ChiefAllRecipeFragment newInstance(String chiefId) {
        ChiefAllRecipeFragment fragment = new ChiefAllRecipeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CHIEF_ID, chiefId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chief_all_recipe, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            // A failed request leaves page advanced, so the next load-more asks for the page after
            // it.
            page++;
            loadPage(page);
            // Called right away, so the loading indicator closes before the response arrives.
            refreshlayout.finishLoadMore();
        }
    }

    private void loadPage(final int pageNo) {
            // Uses CommonUtils.getRetrofit(). The callbacks run on the main thread because they
            // change views, and the request runs on the io scheduler.
            CommonUtils.getRetrofit().create(HomeApi.class).getChefRecipeList(chiefId, pageNo).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only printed; there is no toast and no change to page.
                    System.out.println("sss");
                }

                @Override
                public void onNext(Object o) {
                    handleResponse((ResponseBody) o);
                }

                public void handleResponse(ResponseBody body) {
                    String jsonString = null;
                    try {
                        jsonString = body.string();
                        // Gson returns null for an empty body, which the null check below turns
                        // into a no-op.
                        ContentDetailBean bean = new com.google.gson.Gson().fromJson(jsonString, ContentDetailBean.class);
                        if (bean != null && bean.getCode() == 0) {
                            List<ContentDetailBean.CookBook> contentAction = bean.getData().getList();
                            // Example: a page with items always shows the list; page 2 with zero
                            // items disables load-more and shows the toast; page 1 with zero items
                            // shows the empty layout instead of the list.
                            if (contentAction != null && contentAction.size() > 0) {
                                ll_empty_con.setVisibility(View.GONE);
                                rl_data_con.setVisibility(View.VISIBLE);
                                adapter.appendItems(contentAction);
                            } else if (pageNo != 1 && contentAction.size() == 0) {
                                refreshLayout.setEnableLoadMore(false);
                                showCustomToast("没有更多数据啦~");
                            } else if (pageNo == 1 && contentAction.size() == 0) {
                                ll_empty_con.setVisibility(View.VISIBLE);
                                rl_data_con.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors and a missing data object end up here and are only printed.
                        e.printStackTrace();
                    }
                }
            });
        }
    private void initView() {
        this.page = 1;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);

        adapter = new TodaySupportAdapter<>(getActivity(), null, 30);
        recycler.setAdapter(adapter);

        LoadMoreListener listener = new LoadMoreListener();
        refreshLayout.setOnLoadMoreListener(listener);

        // Requires arguments, as newInstance sets them; without them getArguments() is null and
        // this line throws.
        this.chiefId = getArguments().getString(ARG_CHIEF_ID);
        this.isLoading = false;
        loadPage(page);
    }
}
