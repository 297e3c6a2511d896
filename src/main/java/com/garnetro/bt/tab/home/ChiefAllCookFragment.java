/*
 * Shows one chef's produced items as a paged vertical list and lets the user like, share or open
 * each item. newInstance stores the chef id in the arguments. onCreateView binds the views, then
 * initView sets up the list, its adapter and the load-more listener, and requests page 1 when
 * arguments exist. Each page response is parsed on the main thread and either passed to the
 * adapter or used to switch to the empty layout or turn off load-more. The page field is shared
 * between LoadMoreListener, which advances it, and loadPage's error handler, which can roll it
 * back.
 */
package com.garnetro.bt.tab.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.home.topic.MyCommunityActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ShareUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import com.alibaba.fastjson.JSON;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChiefAllCookFragment extends BaseSupportFragment {
    private static final String ARG_CHIEF_ID = "mChiefId";
    private CookBookAdapter3 adapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    @BindView(R.id.ll_empty_con)
    LinearLayout ll_empty_con;
    @BindView(R.id.rl_data_con)
    RelativeLayout rl_data_con;
    @BindView(R.id.btn_to_community)
    TextView btn_to_community;
    /**
     * Number of the last page requested; set to 1 in initView.
     */
    private int page;
    /**
     * Scale factor used to size the like icon; it stays 1 until initView replaces it.
     */
    private float drawablePadding = 1;

    /**
     * Stays empty when the fragment has no arguments, and in that case no page is ever loaded.
     */
    private String chiefId = "";

    public ChiefAllCookFragment() {
    }

    /**
     * Puts the chef id into the arguments Bundle, which is where initView reads it back under
     * ARG_CHIEF_ID.
     */
    public static ChiefAllCookFragment newInstance(String chiefId) {
        ChiefAllCookFragment fragment = new ChiefAllCookFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CHIEF_ID, chiefId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chief_all_cook, container, false);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        page = 1;
        // Pixels per 1dp. At density 3 this is 3, so drawablePadding * 18 in
        // toggleLike gives 54 px, which is 18dp.
        this.drawablePadding = CommonUtils.dpToPixel(1.0F, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);

        btn_to_community.setOnClickListener(this::onCommunityClick);

        ChiefAllCookFragment.LoadMoreListener listener = new ChiefAllCookFragment.LoadMoreListener();
        refreshLayout.setOnLoadMoreListener(listener);

        adapter = new CookBookAdapter3(getActivity(), 4);
        adapter.setSourceType(100);
        recycler.setAdapter(adapter);
        // Dispatches on the id of the view actually tapped inside the row; taps on any other id do
        // nothing.
        adapter.setListener(new CookBookAdapter3.ItemActionListener() {
            @Override
            public void onItemAction(ContentDetailBean.CookBook data, View itemView, View hitView, int position) {
                final int type = data.getDirectoryType();
                final String directoryNumber = data.getDirectoryNumber();
                // The share call receives the produce number, not the directory number.
                final String chiefNumber = data.getProduceNumber();
                int id = hitView.getId();
                switch (id) {
                    case R.id.btn_to_detail:
                        openDetail(type, directoryNumber);
                        break;
                    case R.id.btn_zan:
                        toggleLike(data, (TextView)hitView);
                        break;
                    case R.id.rl_icon_share:
                        // A share tap is dropped when isFastClick() returns true.
                        if (isFastClick()) break;
                        ShareUtils.cteate(mActivity, 19, chiefNumber);
                        break;
                }
            }
        });

        // Without arguments, chiefId stays empty and the list is left unloaded.
        if (this.getArguments() != null) {
            chiefId = getArguments().getString(ARG_CHIEF_ID);
            loadPage(page);
        }
    }

    /**
     * Load-more handler. page is advanced before the request and rolled back if it fails, so the
     * first load-more asks for page 2 and a failed page is requested again on the next load-more.
     */
    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            page++;
            loadPage(page);
            // Called right after the request is started, so the loading indicator closes before
            // the response arrives.
            refreshlayout.finishLoadMore();
        }
    }

    final void onCommunityClick(View view) {
        // 跳转到 我的社区
        Intent intent = new Intent(getActivity(), MyCommunityActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Sends a support request for the item's produce number, and the server's supportStatus
     * decides the new state. The new count is computed from the bean's stored count, not from the
     * view text, and is written back to the bean so the next toggle starts from it. Example: a
     * count of 5 with status 1 gives 6 in red; with status 2 it gives 4 in gray; a count of 0 with
     * status 2 stays 0 and only turns gray.
     */
    private void toggleLike(ContentDetailBean.CookBook data, final TextView likeView) {
        final ContentDetailBean.CookBook bookData = data;

        CommonUtils.getSnsRetrofit().create(HomeApi.class)
                .supportProduce(data.getProduceNumber())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only printed; the like view and the count stay as
                        // they were.
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber hands over an Object, which is cast to ResponseBody
                        // before parsing.
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody body) {
                        String jsonString = null;
                        try {
                            jsonString = body.string();
                            if (!TextUtils.isEmpty(jsonString)) {
                                JSONObject bean = new JSONObject(jsonString);
                                int code = bean.getInt("code");
                                // Any nonzero code leaves the view untouched and shows the
                                // server's msg text as a toast.
                                if (code == 0) {
                                    JSONObject item = bean.getJSONObject("data");

                                    int cnt = bookData.getProduceSupportCount();
                                    int supportStatus = item.getInt("supportStatus"); // 1,点赞; 2,取消点赞
                                    if (supportStatus == 1) {
                                        cnt += 1;
                                        likeView.setText(cnt + "");
                                        bookData.setProduceSupportCount(cnt);
                                        likeView.setTextColor(Color.parseColor("#FF77274F"));
                                        setDrawableRight(likeView, (int) (drawablePadding * 18), R.mipmap.icon_zan_red);
                                    } else if (supportStatus == 2) {
                                        // The count never goes below 0, so an unlike at 0 changes
                                        // only the color and the icon.
                                        if (cnt > 0) {
                                            cnt -= 1;
                                            likeView.setText(cnt + "");
                                            bookData.setProduceSupportCount(cnt);
                                        }
                                        likeView.setTextColor(Color.parseColor("#FF8D8D8D"));
                                        setDrawableRight(likeView, (int) (drawablePadding * 18), R.mipmap.icon_zan_gray);
                                    }
                                } else {
                                    Toast toast = Toast.makeText(getActivity(), bean.getString("msg"), Toast.LENGTH_SHORT);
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
     * Picks the detail screen by directory type: 1 opens ContentDetailActivity, 2 opens
     * VideoDetailActivity with the number under the extra key chiefNumber, and 3 opens
     * ArticalDetailActivity. Any other type starts nothing.
     */
    private void openDetail(int type, String directoryNumber) {
        Intent intent = null;
        if (type == 1) {
            intent = new Intent();
            intent.setClass(getActivity(), ContentDetailActivity.class);
            intent.putExtra("directoryNumber", directoryNumber);
        } else if (type == 2) {
            intent = new Intent();
            intent.setClass(getActivity(), VideoDetailActivity.class);
            intent.putExtra("chiefNumber", directoryNumber);
        } else if (type == 3) {
            intent = new Intent();
            intent.setClass(getActivity(), ArticalDetailActivity.class);
            intent.putExtra("directoryNumber", directoryNumber);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Requests one page of the chef's items. pageNo is captured so the callbacks know which page
     * they answer even if page has moved on.
     */
    private void loadPage(final int pageNo) {
        CommonUtils.getSnsRetrofit().create(HomeApi.class)
                .getChefProduceList(chiefId, pageNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        // Rolls page back only when the failed page is still the latest one
                        // requested. Example: page is 3 and page 3 fails, so page becomes 2 and
                        // the next load-more asks for 3 again. If another load-more had already
                        // moved page to 4, it stays 4. Page 1 is never rolled back.
                        if (pageNo > 1 && page == pageNo) {
                            page--;
                        }
                        showCustomToast("加载失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody body) {
                        String jsonString = null;
                        try {
                            jsonString = body.string();
                            if (!TextUtils.isEmpty(jsonString)) {
                                ContentDetailBean bean = JSON.parseObject(jsonString, ContentDetailBean.class);
                                // A nonzero code is ignored without any message.
                                if (bean.getCode() == 0) {
                                    List<ContentDetailBean.CookBook> contentAction = bean.getData().getList();
                                    if (contentAction.size() > 0) {
                                        ll_empty_con.setVisibility(View.GONE);
                                        rl_data_con.setVisibility(View.VISIBLE);
                                        adapter.addDataList(contentAction);
                                    } else {
                                        // An empty first page means the chef has no items, so the
                                        // empty layout replaces the list. An empty later page only
                                        // calls refreshLayout.setEnableLoadMore(false).
                                        if (pageNo == 1) {
                                            ll_empty_con.setVisibility(View.VISIBLE);
                                            rl_data_con.setVisibility(View.GONE);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Also catches a response without data or list, since getData() and
                            // getList() are used without null checks.
                            e.printStackTrace();
                        }
                    }
                });
    }

}
