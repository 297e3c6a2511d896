/*
 * Shows the user's collected menus in a list and opens MyCookCollectListActivity for a tapped
 * menu. Views are bound and configured in onCreateView, while data is reloaded on every onResume,
 * so returning to the screen refreshes it. loadData fetches the menus through Retrofit on the io
 * scheduler and parses them with fastjson on the main thread. It then replaces or appends the
 * adapter's items depending on isRefreshing, or switches between the content and empty containers.
 */
package com.garnetro.bt.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.CommonUtils;

import java.util.List;

import okhttp3.ResponseBody;
import com.alibaba.fastjson.JSON;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectVegatableFragment extends BaseSupportFragment {
    @BindView(R.id.refresh)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_con)
    LinearLayout ll_con;
    private CookCollectAdapter adapter;
    private int page = 1;
    private boolean isRefreshing = false;
    /**
     * Set from the host in onCreateView; a host that is not a MyCollectActivity makes that cast
     * throw ClassCastException.
     */
    private MyCollectActivity activity;

    private View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collect_vegatable, container, false);
        activity = (MyCollectActivity) getActivity();
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        // Resetting page and setting isRefreshing before loading makes the next non-empty result
        // replace the adapter's items instead of being appended to them.
        super.onResume();
        page = 1;
        isRefreshing = true;
        loadData(page);
    }

    private void loadData(final int page) {
        MineApiService request = CommonUtils.getRetrofit().create(MineApiService.class);

        // The request takes an empty-string argument; the page parameter is read only in the
        // empty-result branch below.
        request.loadUserDirectoryMenus("").observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request only shows a toast; the visible container and isRefreshing are
                // left as they were.
                System.out.println("sss");
                showCustomToast("加载失败，请稍后重试");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String reponseJsonStr = responseBody.string();
                    // An empty body is ignored, with no toast and no view change.
                    if(!TextUtils.isEmpty(reponseJsonStr)){
                        ContentDetailBean cookBookBean = JSON.parseObject(reponseJsonStr, ContentDetailBean.class);
                        if (cookBookBean.getCode() == 0) {
                            List<ContentDetailBean.CookBook> cookBooks = cookBookBean.getData().getList();
                            if(cookBooks!=null&&cookBooks.size()>0){
                                ll_con.setVisibility(View.VISIBLE);
                                ll_empty.setVisibility(View.GONE);
                                // isRefreshing is cleared only here, so after an empty or failed
                                // result it stays true and the next non-empty list still replaces
                                // the adapter data; for example, onResume followed by a result of
                                // 8 items leaves the adapter with exactly those 8.
                                if (isRefreshing) {
                                    isRefreshing = false;
                                    adapter.refreshDataList(cookBooks);
                                } else {
                                    adapter.addDataList(cookBooks);
                                }
                            }else{
                                // An empty list on page 1 shows the empty view. On later pages it
                                // shows a toast and calls finishLoadMore() on the refresh layout.
                                if (page == 1) {
                                    ll_con.setVisibility(View.GONE);
                                    ll_empty.setVisibility(View.VISIBLE);
                                } else {
                                    showCustomToast("没有更多数据啦~");
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            // Any nonzero code shows the server's message as a toast.
                            showCustomToast(cookBookBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    // Read or parse failures, including a missing data object, end here with a
                    // toast and leave the views unchanged.
                    e.printStackTrace();
                    showCustomToast("加载失败，请稍后重试");
                }
            }
        });
    }

    private void initViews() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(mLayoutManager);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        adapter = new CookCollectAdapter(getActivity());
        adapter.setMode(2);
        // A tap forwards the menu's id as a string, along with its name and intro, to
        // MyCookCollectListActivity as extras.
        adapter.setListener(new CookCollectAdapter.CollectClickListener() {
            @Override
            public void onCollectClick(ContentDetailBean.CookBook cookBook, ImageView imageView) {
                Intent intent = new Intent(getActivity(), MyCookCollectListActivity.class);
                String guanliId = cookBook.getMenuId() + "";
                if (!TextUtils.isEmpty(guanliId)) {
                    intent.putExtra("menuId", cookBook.getMenuId() + "");
                    intent.putExtra("menuName",cookBook.getMenuName());
                    intent.putExtra("menuIntro",cookBook.getMenuIntro());
                    startActivity(intent);
                }
            }
        });
        recycler.setAdapter(adapter);
        // These calls run after the earlier setEnableRefresh/setEnableLoadMore pair, so their values stay in effect, with setEnableLoadMore now
        // false.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }
}
