/*
 * Shows a paged list of the user's recipes of one kind, chosen by the int argument "cookCreate",
 * with an empty-state panel when the first page has no items. onCreateView binds the views and
 * initViews builds the list, the adapter and the load-more listener; these must exist before
 * onResume, which reloads page 1 on every resume. loadData fetches a page over Retrofit and
 * RxJava, parses it with Gson into ContentDetailBean, and either replaces or appends the adapter
 * data. The VdsAgent calls forward lifecycle events to that SDK.
 */
package com.garnetro.bt.tab.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Instrumented
public class CookCreateFragment extends Fragment {
    /**
     * Kind of recipe list requested; re-read from the arguments on each load and passed to both
     * the adapter and the request as a string, so 1 becomes "1".
     */
    private int cookType;
    private CookBookAdapter adapter;
    /**
     * Everything shown so far, kept in step with the adapter: replaced on a refresh and appended
     * to on later pages.
     */
    private List<ContentDetailBean.CookBook> cookBookList;
    /**
     * Page to request next; set to 1 on each resume and raised by one on each load-more, so two
     * load-mores after a resume ask for pages 2 then 3.
     */
    private int page = 1;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    @BindView(R.id.recycler_con)
    LinearLayout recycler_con;
    @BindView(R.id.empty_con)
    LinearLayout empty_con;
    @BindView(R.id.textgone)
    TextView textgone;
    @BindView(R.id.text)
    TextView text;
    /**
     * loadData falls back to 0 when args lack "cookCreate".
     */
    public static CookCreateFragment newInstance(Bundle args) {
        CookCreateFragment fragmet = new CookCreateFragment();
        fragmet.setArguments(args);
        return fragmet;
    }
    private View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cook_create, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        page = 1;
        loadData(page, true);
    }

    private void loadData(final int pageNum, final boolean isRefresh) {
        Bundle bundle = getArguments();
        cookType = bundle.getInt("cookCreate", 0);
        //1草稿
        if (cookType == 1) {
            // The text view is hidden here, and nothing in this method makes it visible again for
            // other types.
            text.setVisibility(View.GONE);
        }
        adapter.setType(cookType + "");
        // subscribeOn runs the request on the io scheduler while observeOn delivers results on the
        // main thread, which handleResponse needs because it changes views directly.
        CommonUtils.getSnsRetrofit().create(MineApiService.class).loadUserRecipes(cookType + "", pageNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only prints; the list, the empty state and page stay as
                        // they were, so after a failed load-more the next one asks for the page
                        // after it.
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody body) {
                        try {
                            // string() reads the whole body; an empty body, or a response whose
                            // code is not 0, leaves the screen unchanged.
                            String json = body.string();
                            if (!TextUtils.isEmpty(json)) {
                                Gson gson = new Gson();
                                ContentDetailBean data = gson.fromJson(json, ContentDetailBean.class);
                                if (data.getCode() == 0) {
                                    final List<ContentDetailBean.CookBook> list = data.getData().getList();
                                    // Only an empty first page shows the empty panel; any
                                    // non-empty page, or an empty later page, shows the list.
                                    if (pageNum == 1 && list.size() == 0) {
                                        if (cookType == 1) {
                                            textgone.setText("没有草稿");
                                        }
                                        recycler_con.setVisibility(View.GONE);
                                        empty_con.setVisibility(View.VISIBLE);
                                    } else {
                                        recycler_con.setVisibility(View.VISIBLE);
                                        empty_con.setVisibility(View.GONE);
                                    }
                                    // An empty later page, e.g. page 3 after pages 1 and 2 held
                                    // items, shows a toast and turns off load-more instead of
                                    // touching the data.
                                    if (pageNum != 1 && list.size() == 0) {
                                        Toast toast= Toast.makeText(getContext(), "没有更多数据啦~", Toast.LENGTH_SHORT);toast.show();
                                        VdsAgent.showToast(toast);

                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        // Example: page 1 with 10 items replaces the list with
                                        // those 10; page 2 with 5 items appends them, giving 15 in
                                        // cookBookList while the adapter receives only the new 5
                                        // through addDataList.
                                        if (isRefresh) {
                                            cookBookList.clear();
                                            cookBookList.addAll(list);

                                            adapter.refreshDataList(cookBookList);
                                        } else {                    //这里将数据加入队列
                                            cookBookList.addAll(list);

                                            adapter.addDataList(list);
                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while reading or parsing, including a missing data or
                            // list object, is caught here and only printed.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initViews() {
        cookBookList = new ArrayList<>();
        // Pull-to-refresh is off, so new data arrives only from onResume and from load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        LinearLayoutManager linear = new LinearLayoutManager(getActivity());
        linear.setOrientation(LinearLayoutManager.VERTICAL);
        linear.setSmoothScrollbarEnabled(true);
        linear.setAutoMeasureEnabled(true);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(linear);
        CookCreateFragment.LoadMoreListener loadMoreListener = new CookCreateFragment.LoadMoreListener();
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        adapter = new CookBookAdapter(getActivity());
        adapter.setSource("my_recipe_list");
        recycler.setAdapter(adapter);
    }

    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            page++;
            loadData(page, false);
            // finishLoadMore runs right after the request starts, not when its response arrives,
            // so the loading indicator ends before the new page is shown.
            refreshlayout.finishLoadMore();
        }
    }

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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
