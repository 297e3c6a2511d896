/*
 * Shows the recipes saved in one collection menu, chosen by the menuId intent extra, with paging,
 * swipe-to-delete and tap-to-open. initViews reads the extras and builds the list. onResume then
 * clears collectList and reloads page 1, so the list is rebuilt each time the screen returns, for
 * example from the edit screen that onClick opens. Loaded pages are appended to collectList, which
 * goes whole to the adapter, and deleteCollect removes entries from that same list. Network calls
 * run on the io scheduler and deliver their ResponseBody on the main thread.
 */
package com.garnetro.bt.tab.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.ContentDetailActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import com.alibaba.fastjson.JSON;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class MyCookCollectListActivity extends AppCompatActivity {
    private String menuId;
    private String menuIntro,menuName;

    /**
     * Holds every loaded page in order. It is created in initViews, during onCreate, so it already
     * exists when onResume clears it.
     */
    private List<MainSearchBaforeBaen.SearchBeaore> collectList;
    /**
     * Next page to request. LoadMoreListener raises it, onResume resets it to 1, and a failed load
     * lowers it back.
     */
    private int page = 1;
    private SearchResultAdapter adapter;

    @BindView(R.id.text_name) TextView text_name;
    @BindView(R.id.text_intro) TextView text_intro;
    @BindView(R.id.refreshLayout) com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    @BindView(R.id.recycler) SwipeMenuRecyclerView menuRecyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cook_collect_list);
        ButterKnife.bind(this);
        initViews();
        ActivityCollector.addActivity(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        collectList.clear();
        // The list is cleared before page 1 is requested, so pages stacked during an earlier visit
        // are dropped before the new ones arrive.
        page = 1;
        loadCollect(page);

    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Updates the title and intro from a new intent delivered to this instance. menuId is not
        // read again here, so the list keeps loading the menu from the first intent.
        menuName = intent.getStringExtra("menuName");
        if (!TextUtils.isEmpty(menuName)) {
            text_name.setText(menuName);
        }
        menuIntro = intent.getStringExtra("menuIntro");
        if (!TextUtils.isEmpty(menuIntro)) {
            text_intro.setText(menuIntro);
            text_intro.setVisibility(View.VISIBLE);
        } else {
            text_intro.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.icon_back, R.id.icon_edit})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.icon_edit:
                // Passes the current id, name and intro to the edit screen; when the user comes
                // back, onResume reloads the list.
                Intent intent = new Intent(getBaseContext(), MyCookCollectMenuEditActivity.class);
                intent.putExtra("menuId", menuId);
                intent.putExtra("menuName", menuName);
                intent.putExtra("menuIntro", menuIntro);
                startActivity(intent);
                break;
        }

    }



    /**
     * Requests one page of the menu's collections. Inside the Subscriber, page is this parameter,
     * so onError writes the field explicitly.
     */
    private void loadCollect(int page) {
        CommonUtils.getRetrofit().create(MineApiService.class)
                .loadDirectoryMenuCollections(menuId,page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                        // Reverts the rise made by LoadMoreListener. For example, a failed page 3
                        // sets the field back to 2, so the next pull asks for 3 again.
                        if (page > 1) {
                            MyCookCollectListActivity.this.page = page - 1;
                        }
                        showToast("加载失败");
                    }

                    // fastjson parses the body, and an empty body is ignored. With code 0, a
                    // non-empty list is appended and the whole list goes to the adapter; an empty
                    // list shows a no-more toast only after page 1. A non-zero code shows the
                    // server msg, which showToast drops if it is empty.
                    public void handleResponse(ResponseBody response){
                        try {
                            String jsonResult = response.string();

                            if(!TextUtils.isEmpty(jsonResult)){
                                MainSearchBaforeBaen result = JSON.parseObject(jsonResult,MainSearchBaforeBaen.class);
                                if(result.getCode() == 0){
                                    List<MainSearchBaforeBaen.SearchBeaore> beaores = result.getData().getList();
                                    if (beaores != null && beaores.size() > 0) {
                                        collectList.addAll(beaores);
                                        adapter.setItems(collectList);
                                    }else {
                                        if(page != 1){
                                            showToast("没有更多数据啦~");
                                        }

                                    }

                                }else {
                                    showToast(result.getMsg());
                                }

                            }

                        }catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initViews() {
        menuId = getIntent().getStringExtra("menuId");
        menuName = getIntent().getStringExtra("menuName");
        if (!TextUtils.isEmpty(menuName)) {
            text_name.setText(menuName);
        }
        menuIntro = getIntent().getStringExtra("menuIntro");
        if (!TextUtils.isEmpty(menuIntro)) {
            text_intro.setText(menuIntro);
            text_intro.setVisibility(View.VISIBLE);
        } else {
            text_intro.setVisibility(View.GONE);
        }

        collectList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);

        menuRecyclerView.setHasFixedSize(true);
        menuRecyclerView.setNestedScrollingEnabled(false);
        menuRecyclerView.setLayoutManager(linearLayoutManager);
        menuRecyclerView.setSwipeMenuCreator(menuCreator);
        menuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);

        // Pull-down refresh is off; only pulling up to load the next page is allowed.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);

        LoadMoreListener loadMoreListener = new LoadMoreListener();
        refreshLayout.setOnLoadMoreListener(loadMoreListener);

        adapter = new SearchResultAdapter(getBaseContext());
        menuRecyclerView.setAdapter(adapter);

        // The item type picks the screen. 1 opens ContentDetailActivity with the number as
        // directoryNumber, and 2 opens VideoDetailActivity with it as chiefNumber; any other type
        // does nothing.
        adapter.setDetailClickListener(new SearchResultAdapter.SearchItemClickListener() {
            @Override
            public void onItemClick(int position, MainSearchBaforeBaen.SearchBeaore item) {
                int type = item.getType();
                if (type == 1) {
                    Intent detailInent = new Intent(getBaseContext(), ContentDetailActivity.class);
                    detailInent.putExtra("directoryNumber", item.getNumber());
                    startActivity(detailInent);
                } else if (type == 2) {
                    Intent detailInent = new Intent(getBaseContext(), VideoDetailActivity.class);
                    detailInent.putExtra("chiefNumber", item.getNumber());
                    startActivity(detailInent);
                }
            }
        });
    }

    /**
     * The page rises before the request, and refreshLayout.finishLoadMore() is called right away,
     * not when the response arrives.
     */
    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener{
        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
            page++;
            loadCollect(page);
            refreshLayout.finishLoadMore();
        }
    }

    private com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator menuCreator= new com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The delete item is a quarter of the screen wide, by integer division; a 1080-pixel
            // screen gives 270, and 1082 also gives 270.
            int width = CommonUtils.getScreenWidth(getBaseContext()) /4;
            com.yanzhenjie.recyclerview.swipe.SwipeMenuItem deleteItem = new com.yanzhenjie.recyclerview.swipe.SwipeMenuItem(getBaseContext())
                    .setBackgroundDrawable(R.color.red_f05454)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    private com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener menuItemClickListener = new com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(com.yanzhenjie.recyclerview.swipe.Closeable menuBridge, int position,int viewType, int direction) {
            // The row's number is read by position first; the delete request is sent only when the
            // tapped menu is on the right side.
            String collectionNumber = adapter.getNumberAt(position);
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                deleteCollect(collectionNumber, menuId);
            }

        }

    };

    /**
     * Sends the collection number and this menu's id to collectDirectoryMenu. On code 0 it shows a
     * toast, removes the entries whose number matches from collectList and hands the list back to
     * the adapter. On any other code it shows the server msg. Any exception, including a JSON
     * error, is only printed.
     */
    private void deleteCollect(String collectNumber, String menuKey) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .collectDirectoryMenu(collectNumber,"" + menuKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    @Override
                    public void onCompleted() {
                        // Closes the open swipe menu once the call has finished normally; this
                        // runs after onNext has handled the reply.
                        menuRecyclerView.smoothCloseMenu();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    public void handleResponse(ResponseBody response){

                        try {
                            String jsonResult = response.string();

                            if(!TextUtils.isEmpty(jsonResult)){
                                JSONObject jsonObject = new JSONObject(jsonResult);
                                if(jsonObject.getInt("code") == 0){
                                    showToast("删除成功");
                                    for (int i = 0; i < collectList.size(); i++) {
                                        if ((collectNumber).equals(collectList.get(i).getNumber())) {
                                            collectList.remove(i);
                                            if (collectList.size() == 0) {
                                                adapter.setItems(collectList);                                            } else {
                                                adapter.setItems(collectList);
                                            }
                                        }
                                    }

                                }else {
                                    showToast(jsonObject.getString("msg"));
                                }

                            }

                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows a short toast with the base context, skipping null or empty text, so a blank server
     * msg shows nothing. VdsAgent.showToast receives the same toast after show().
     */
    public void showToast(String str){
        if (!TextUtils.isEmpty(str)) {
           Toast toast = Toast.makeText(getBaseContext(), str, Toast.LENGTH_SHORT);
           toast.show();
           VdsAgent.showToast(toast);
        }
    }

}
