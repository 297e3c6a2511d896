/*
 * Shows an e-book list one page at a time. onCreateView binds the recycler and refresh layout,
 * installs an empty TodaySupportAdapter and a load-more listener, and then requests page 1. Each
 * later load-more raises the page field and requests the next page. Successful responses append
 * their items to the same adapter, and an empty later page turns load-more off. Every request goes
 * into one CompositeSubscription, which onDestroyView clears.
 */
package com.garnetro.bt.tab.ebook;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEBookBean;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

@Instrumented
public class HomeEbookFragment extends Fragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RefreshLayout refreshLayout;


    private View rootView;
    private TodaySupportAdapter adapter;
    /**
     * Number of the last page requested. onCreateView resets it to 1, onLoadMore raises it and
     * onError can lower it.
     */
    private int page;
    /**
     * clear() unsubscribes every pending request but leaves the composite usable, so a recreated
     * view can add new ones.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ebook_list, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        page = 1;
        loadPage(1);
        return rootView;
    }

    /**
     * The parameter shadows the field. Inside the subscriber, page means the page this request
     * asked for, and HomeEbookFragment.this.page means the shared counter.
     */
    private void loadPage(final int page) {
        subscriptions.add(CommonUtils.getRetrofit().create(HomeApi.class)
                .getBookList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // Ends the load-more animation after a finished request. onError does the
                        // same, because onCompleted is not called after an error.
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        // The field steps back only if no later load-more has moved it on. For
                        // example, if the field is 3 and request 3 fails, the field becomes 2 and
                        // the next load-more asks for 3 again. If the field had already reached 4,
                        // it stays at 4.
                        if (HomeEbookFragment.this.page == page) {
                            HomeEbookFragment.this.page = page - 1;
                        }
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(Object o) {
                        parseBody((ResponseBody) o);
                    }

                    public void parseBody(ResponseBody result) {
                        try {
                            String json = result.string();
                            Gson gson = new Gson();
                            HomeEBookBean resultEntity = gson.fromJson(json, HomeEBookBean.class);
                            if (resultEntity != null) {
                                int code = resultEntity.getCode();
                                if (code == 0) {
                                    List<HomeEBookBean.EBookItem> list = resultEntity.getData().getList();
                                    // A non-empty page is appended to the items already shown. An
                                    // empty first page does nothing, because the page != 1 check
                                    // keeps the toast and the disabling for later pages.
                                    if (list != null && list.size() > 0) {
                                        adapter.appendItems(list);
                                    } else if (page != 1 && list.size() == 0) {
                                        // No further pages: stop loading more
                                        refreshLayout.setEnableLoadMore(false);
                                        Toast toast = Toast.makeText(getActivity(), "没有更多数据啦~", Toast.LENGTH_SHORT);
                                        toast.show();
                                        VdsAgent.showToast(toast);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }));
    }


    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        // Starts with null data, so items arrive only through appendItems.
        adapter = new TodaySupportAdapter<HomeEBookBean.EBookItem>(getActivity(), null, 13);
        recycler.setAdapter(adapter);
        // Load-more gestures on the refresh layout call onLoadMore, which drives paging.
        LoadMoreListener loadMoreListener = new LoadMoreListener();
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    @Override
    public void onDestroyView() {
        // Stops pending requests so that their callbacks no longer reach the refresh layout or the
        // adapter.
        subscriptions.clear();
        super.onDestroyView();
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
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * As an inner class, the listener changes the enclosing fragment's page field directly.
     */
    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Incremented before the request, so the next load-more asks for the following page.
            // A failed request steps it back so that page is asked for again.
            page++;
            loadPage(page);
        }
    }
}
