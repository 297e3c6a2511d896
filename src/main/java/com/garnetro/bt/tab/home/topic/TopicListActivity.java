/*
 * Shows a paged list of topics and, unless opened in view-all mode, lets the user pick one and
 * carry it back to ImgUpToServiceActivity. onCreate binds the views, initViews reads the Intent
 * extras and sets up the adapter and listeners, and loadTopics fetches page 1; each load-more
 * raises page and fetches the next page, appending results to the adapter. The chosen topic lives
 * in topicName and topicNumber, set by onCookBookClick and emptied by onCheckAllClick and
 * clearSelection. Leaving through onBackClick or the back key sends it back; in view-all mode
 * leaving just finishes.
 */
package com.garnetro.bt.tab.home.topic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.tab.mine.ImgUpToServiceActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicListActivity extends AppCompatActivity implements TodaySupportAdapter.CookBookClickListener {

    @BindView(R.id.icon_back)
    ImageView icon_back;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.checkbox_all)
    CheckBox checkbox_all;

    @BindView(R.id.refresh)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;

    @BindView(R.id.rl_con)
    RelativeLayout rl_con;

    @BindView(R.id.rl_empty_con)
    RelativeLayout rl_empty_con;

    @BindView(R.id.ll_check)
    LinearLayout ll_check;

    @BindView(R.id.title)
    TextView title;

    /**
     * 1-based number of the last requested page; initViews sets it to 1, load-more raises it and a
     * failed later page lowers it again.
     */
    private int page;

    /**
     * Name of the chosen topic; it is overwritten by the topicName extra in initViews, so it can
     * be null until a selection or a clear replaces it.
     */
    private String topicName = "";


    /**
     * Number of the chosen topic, always changed together with topicName.
     */
    private String topicNumber;

    /**
     * Only the exact value "TopicAll" turns on view-all mode; null or any other value means
     * selection mode.
     */
    private String topicAllFlag;

    /**
     * Shared with the adapter through setCheckBoxes in selection mode; the clearing code unchecks
     * every box in it and then empties it.
     */
    private List<CheckBox> checkBoxes;

    private int itemPadding;

    TodaySupportAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);
        //绑定ButterKnife生成的类
        ButterKnife.bind(this);

        // initViews must run before loadTopics, because it resets page to 1 and creates the
        // adapter that the response handler appends to.
        initViews();

        loadTopics(page);
    }

    /*
     * 加载话题列表数据
     */
    private void loadTopics(final int page){
        // The request runs on an IO thread and results arrive on the main thread, so the handlers
        // below may update views directly.
        CommonUtils.getSnsRetrofit().create(HomeApi.class).getTopicList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                //结果判断
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Step back so the next load-more asks for the failed page again.
                        if (page > 1 && TopicListActivity.this.page == page) {
                            // Example: load-more asks for page 3 and it fails, so the field drops
                            // to 2 and the next load-more asks for 3 again; a failed page 1 leaves
                            // the field at 1, and a failure for an older page is ignored once the
                            // field has moved on.
                            TopicListActivity.this.page--;
                        }
                        // A toast is shown on every error, first page included; the list and
                        // empty-state views are left as they were.
                        showToast("\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                    }
                    // Inside this anonymous class, page means the final parameter of loadTopics
                    // rather than the activity field, so each response is judged against the page
                    // it requested.
                    public void handleBody(ResponseBody body){
                        try {
                            // string() reads the whole body; an empty body changes nothing on
                            // screen, and every exception below is caught and only printed.
                            String json = body.string();
                            if(!TextUtils.isEmpty(json)){
                                //FastJson解析，得到Entity
                                ContentDetailBean detailBean = JSON.parseObject(json, ContentDetailBean.class);
                                // Only code 0 is handled; any other code or a null parse result
                                // leaves the screen unchanged, and a null getData() throws into
                                // the catch.
                                if(detailBean != null && detailBean.getCode() == 0){
                                    List<ContentDetailBean.CookBook> books = detailBean.getData().getList();
                                    if(books != null && books.size() > 0){
                                        rl_con.setVisibility(View.VISIBLE);
                                        rl_empty_con.setVisibility(View.GONE);
                                        // Items are appended and never replace earlier pages, so
                                        // the list grows page by page.
                                        adapter.appendItems(books);
                                    }else if(page != 1 && (books == null || books.size() == 0)){//没有更多话题了
                                        // An empty later page turns load-more off for the rest of
                                        // this activity, since only initViews ever enables it.
                                        refreshLayout.setEnableLoadMore(false);
                                        showToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u5566~");
                                    }else if(page == 1 && (books == null || books.size() == 0)){//未查到数据
                                        // An empty first page swaps the list container for the
                                        // empty-state container.
                                        rl_con.setVisibility(View.GONE);
                                        rl_empty_con.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 弹出toast提示
     */
    private void showToast(String msg){
        // Empty or null messages are ignored; a shown toast is also passed to VdsAgent.showToast.
        if (!TextUtils.isEmpty(msg)) {
            Toast toast = Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    private void initViews(){
        page = 1;
        checkBoxes = new ArrayList<>();
        itemPadding = (int) CommonUtils.dpToPixel(1.0F, this);
        topicAllFlag = getIntent().getStringExtra("TopicAll");
        topicNumber = getIntent().getStringExtra("topicNumber");
        topicName = getIntent().getStringExtra("topicName");
        // In selection mode clicks on ll_check go to TopicListClickForwarder1; in view-all mode
        // the row is hidden.
        if(TextUtils.isEmpty(topicAllFlag) || !topicAllFlag.equals("TopicAll")){
            ll_check.setOnClickListener(new TopicListClickForwarder1(this));
        }else{
            ll_check.setVisibility(View.GONE);
        }

        icon_back.setOnClickListener(new TopicListClickForwarder2(this));


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);

        adapter = new TodaySupportAdapter<ContentDetailBean.CookBook>(this, null, 24);
        adapter.setCookBookListener(this);
        // View-all mode gives the adapter the "no_check" section title, replaces the toolbar title
        // and removes the list padding; selection mode hands the adapter the shared checkBoxes
        // list instead.
        if(!TextUtils.isEmpty(topicAllFlag) && topicAllFlag.equals("TopicAll")){//查看所有话题时不需要选中话题之后加到文本框中，只需查看就可以了
            ll_check.setVisibility(View.GONE);
            adapter.setSectionTitle("no_check");
            title.setText("\u5168\u90e8\u8bdd\u9898");
            recycler.setPadding(0,0,0,0);
        }else{
            adapter.setSectionTitle("check_box_keyuan");
            adapter.setCheckBoxes(checkBoxes);
        }
        adapter.setEmptyHint(topicNumber);
        recycler.setAdapter(adapter);

        refreshLayout.setEnableLoadMore(true);
        // Load-more starts enabled and is turned off only by an empty later page.
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener());

        checkbox_all.setOnClickListener(new TopicListClickForwarder3(this));

        //标题字体加粗
        title.getPaint().setFakeBoldText(true);
    }

    /**
     * Flips checkbox_all by hand: from unchecked it unchecks every collected item box, empties the
     * list and the chosen topic, then checks itself; from checked it only unchecks itself.
     */
    final void onCheckAllClick(View v) {
        if (!checkbox_all.isChecked()) {
            for (int i = 0; i < checkBoxes.size(); i++) {
                checkBoxes.get(i).setChecked(false);
            }
            checkBoxes.clear();
            topicNumber = "";
            topicName = "";
            checkbox_all.setChecked(true);
        }else{
            checkbox_all.setChecked(false);
        }
    }

    /**
     * View-all mode only closes; selection mode opens ImgUpToServiceActivity with whichWhich set
     * to hotTopic plus the current topicName and topicNumber, which are empty after a clear and
     * can be null if no extra was passed and nothing was picked.
     */
    final void onBackClick(View v) {
        if(!TextUtils.isEmpty(topicAllFlag) && topicAllFlag.equals("TopicAll")){
            finish();
        }else{
            Intent intent = new Intent(getBaseContext(), ImgUpToServiceActivity.class);
            intent.putExtra("whichWhich", "hotTopic");
            intent.putExtra("topicName", topicName);
            intent.putExtra("topicNumber", topicNumber);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Does nothing unless checkbox_all is checked; then it drops the selection the same way
     * onCheckAllClick does, without changing checkbox_all.
     */
    final void clearSelection(View v) {
        if(checkbox_all.isChecked()){
            //清除已经选定的checkbox
            for (int i = 0; i < checkBoxes.size(); i++) {
                checkBoxes.get(i).setChecked(false);
            }
            checkBoxes.clear();
            topicNumber = "";
            topicName = "";
        }
    }



    @Override
    public void onCookBookClick(View view, ContentDetailBean.CookBook cookBook, int positon) {
        // Only clicks on a CheckBox count as a selection; each one unchecks checkbox_all, and a
        // null cookBook clears the topic instead of choosing one.
        if (view instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) view;
            checkbox_all.setChecked(false);
            if (cookBook == null){
                topicName = "";
                topicNumber = "";
            }else{
                topicNumber = cookBook.getTopicNumber();
                topicName = cookBook.getTopicName();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key triggers the same navigation as onBackClick, and the event is then still
        // passed to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(!TextUtils.isEmpty(topicAllFlag) && topicAllFlag.equals("TopicAll")){
                finish();
            }else{
                Intent intent = new Intent(getBaseContext(), ImgUpToServiceActivity.class);
                intent.putExtra("whichWhich", "hotTopic");
                intent.putExtra("topicName", topicName);
                intent.putExtra("topicNumber", topicNumber);
                startActivity(intent);
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }
    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            page++;
            loadTopics(page);
            // finishLoadMore runs right away, before the request returns, so the loading indicator
            // does not wait for the response.
            refreshlayout.finishLoadMore();
        }
    }


}
