/*
 * Lists chefs matching a search in a three-column grid and lets the user follow or unfollow each
 * one. keyWords and categoryNumber come from the launching intent in initViews. loadChefs sends
 * them with the page number to the search API, then replaces or extends chefList and hands it to
 * the adapter. Pull-down refresh is turned off here; each load-more advances page, and a failed
 * request steps it back. Follow clicks from the adapter go to followChef, which calls the server
 * and then updates both the matching list entries and the tapped button.
 */
package com.garnetro.bt.tab.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchMoreDaRenActivity extends BaseActivity {

    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    /**
     * All chefs loaded so far; the adapter is given this same list after each successful page.
     */
    List<MainSearchBaforeBaen.ChefList> chefList;
    SearchMoreDaRenAdapter chefAdapter;
    /**
     * 1-based; advanced before each load-more and decremented again if that request fails.
     */
    private int page = 1;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Both are overwritten from intent extras in initViews; categoryNumber is sent only when it is
     * non-empty.
     */
    private String keyWords = "";
    private String categoryNumber = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_more_da_ren);
        ButterKnife.bind(this);
        initViews();
        // Initial load of page 1 with refresh set, so the list starts empty.
        loadChefs(page, true);
    }

    private void loadChefs(int page, boolean refresh) {
        // The spinner is hidden again in onError or in the finally block of parseChefs.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("name", keyWords);
        // A null or empty categoryNumber leaves the key out, so the search is not narrowed by
        // category.
        if(!CommonUtils.isNull(categoryNumber)) {
            map.put("categoryNumber", categoryNumber);
        }
        // The page number is sent as a decimal string, for example "2".
        map.put("page", ""+page);
        CommonUtils.getSearchRetrofit().create(HomeApi.class)
                .getChefList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        // A failed load-more undoes its page++, so the next pull asks for the same
                        // page: if page 3 fails, page goes back to 2 and the next pull requests 3
                        // again.
                        if(!refresh) {
                            // Qualified because inside this method page names the parameter, which
                            // hides the field.
                            SearchMoreDaRenActivity.this.page--;
                        }
                        hideLoading();
                        stopRefreshing();
                    }

                    @Override
                    public void onNext(Object o) {
                        parseChefs((ResponseBody) o);
                    }
                    public void parseChefs(ResponseBody o) {
                        try {
                            String bean = o.string();
                            // Returning inside the try still runs the finally, so the spinner and
                            // the pull animation are stopped.
                            if(bean==null) {
                                return;
                            }
                            MainSearchBaforeBaen response = new Gson().fromJson(bean, MainSearchBaforeBaen.class);
                            if(response!=null&& response.getCode()==0) {
                                List<MainSearchBaforeBaen.ChefList> list = response.getData().getChefList();
                                if(list!=null) {
                                    if(list.size()>0) {
                                        // A refresh replaces the list; a load-more appends to it.
                                        if(refresh) {
                                            chefList.clear();
                                        }
                                        chefList.addAll(list);
                                        chefAdapter.setChefList(chefList);
                                    }else if(page==1| list.size()>0) {
                                        String msg = response.getMsg();
                                        if(!CommonUtils.isNull(msg)) {
                                            showCustomToast(msg);
                                        }
                                    }else {
                                        showCustomToast("没有更多数据啦~");
                                    }
                                }
                            }else {
                                String msg = response.getMsg();
                                if(!CommonUtils.isNull(msg)) {
                                    showCustomToast(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs whether parsing succeeded, threw or returned early.
                            hideLoading();
                            stopRefreshing();
                        }
                    }
                });
    }




    private void stopRefreshing() {
        if(isRefreshing) {
            isRefreshing = false;
            refreshLayout.finishRefreshing();
        }
        if(isLoadingMore) {
            isLoadingMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    private void initViews() {
        chefList = new ArrayList<>();
        keyWords = getIntent().getStringExtra("keyWords");
        categoryNumber = getIntent().getStringExtra("categoryNumber");
        icon_back.setOnClickListener(this::onBackClick);
        // Pull-down is off; only the load-more footer set below is active.
        refreshLayout.setEnableRefresh(false);
        LoadingView refreshFooter = new LoadingView(mActivity);
        refreshLayout.setBottomView(refreshFooter);
        refreshLayout.setOnRefreshListener(refreshListener);
        // Three chefs per row.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        recycler.setLayoutManager(manager);
        chefAdapter = new SearchMoreDaRenAdapter(mActivity);
        // The adapter passes the tapped view and the chef number, so the result handler can
        // restyle that exact button.
        chefAdapter.setOnAttentionListener((view, chefNumber) -> followChef(view, chefNumber, 0));
        recycler.setAdapter(chefAdapter);
    }

    final void onBackClick(View v) {
        finish();
    }




    /**
     * The server toggles the follow state. Status 1 means now followed and 2 means unfollowed, and
     * the chef's status in the list and the button text, color and background follow suit. Code
     * -1000 shows msg and then opens login sliding in from the bottom.
     */
    private void followChef(View view, String chefNumber, int position) {
        // Goes through the general client rather than the search client used for the list.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .attentionChef(""+chefNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        System.out.print("ss");
                        // Any transport failure shows a network-error toast and changes nothing
                        // else.
                        showCustomToast("操作失败，请检查网络");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleAttentionResult((ResponseBody) o);
                    }
                    public void handleAttentionResult(ResponseBody result) {
                        try {
                            String bean = result.string();
                            // getInt and getString throw on missing keys, and the catch below then
                            // drops the result with no change to the screen.
                            JSONObject json = new JSONObject(bean);
                            int code = json.getInt("code");
                            String msg = json.getString("msg");
                            if(code==0) {
                                JSONObject jor = json.getJSONObject("data");
                                int status = jor.getInt("status");
                                // Every entry with the same number is updated, which keeps the
                                // data in step with the button so rebinding shows the new state.
                                for (MainSearchBaforeBaen.ChefList chef : chefList) {
                                    if (TextUtils.equals(chefNumber, chef.getNumber())) {
                                        chef.setUserAttention(status);
                                    }
                                }
                                TextView attentionButton = (TextView)view;
                                // A status other than 1 or 2 updates the list entries but leaves
                                // the button as it was.
                                if(status==1) {
                                    showCustomToast("关注成功");
                                    attentionButton.setText("已关注");
                                    attentionButton.setTextColor(getResources().getColor(R.color.white_ffffff));
                                    attentionButton.setBackground(getResources().getDrawable(R.drawable.shape_orangesolid_radios5));
                                }else if(status==2) {
                                    showCustomToast("取消成功");
                                    attentionButton.setText("关注");
                                    attentionButton.setTextColor(getResources().getColor(R.color.black_373431));
                                    attentionButton.setBackground(getResources().getDrawable(R.drawable.shape_blackstoke_radios3));
                                }
                            }else if(code==-1000) {
                                if(!CommonUtils.isNull(msg)) {
                                    showCustomToast(msg);
                                }
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                intent.putExtra("login","finish");
                                startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.slide_bottom_in,0);
                            }else {
                                if(!CommonUtils.isNull(msg)) {
                                    showCustomToast(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 列表上拉下拉刷新回调
    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {

        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Resets to page 1 with refresh set, so the list is replaced.
            page = 1;
            isRefreshing = true;
            loadChefs(page, true);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Advanced before loading; the onError in loadChefs steps it back if the request
            // fails.
            page++;
            isLoadingMore = true;
            loadChefs(page, false);
        }
    };
}
