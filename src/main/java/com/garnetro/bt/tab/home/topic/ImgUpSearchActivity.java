/*
 * Lets the user pick a single recipe from a paged list of recipes, optionally narrowed by a
 * keyword search, and hands that pick back to ImgUpToServiceActivity when the screen was opened
 * with the "upImgForCook" extra. onCreate binds the views, sets up the hot and history tag panels,
 * reads the intent extras, and fetches an unfiltered first page through loadPage. A keyword search
 * can come from a hot tag, a history tag, or the keyboard's send or enter key. Each one moves the
 * word to the front of a history list saved under "main_search_history", resets the shared page
 * counter to 1 and calls searchTopic. Load-more requests continue whichever path ran last. Row
 * checkboxes, the "no selection" box and selectedName/selectedNumber together hold the current
 * choice.
 */
package com.garnetro.bt.tab.home.topic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.garnetro.bt.tab.home.bean.MainSearchHotCiBean;
import com.garnetro.bt.tab.mine.ImgUpToServiceActivity;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ListDataSave;
import com.garnetro.bt.utils.flowlayout.FlowTagLayout;
import com.garnetro.bt.utils.flowlayout.OnTagClickListener;
import com.garnetro.bt.utils.flowlayout.TagAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the adapter's ObjectClickListener so that taps on result rows arrive in
 * onGenericItemClick together with the row's data object.
 */
public class ImgUpSearchActivity extends BaseActivity implements TodaySupportAdapter.ObjectClickListener {
    /**
     * Set from the "number" extra, but every search path sets it to null before searching, so
     * searchTopic and load-more after a search send no category filter.
     */
    private String categoryNumber;
    @BindView(R.id.ll_page_imgup_cookselect)
    LinearLayout ll_page_imgup_cookselect;
    @BindView(R.id.toolbar_main)
    LinearLayout toolbar_main;
    @BindView(R.id.searchpager)
    ScrollView scrollView;
    @BindView(R.id.checkbox_no)
    CheckBox checkbox_no;
    @BindView(R.id.history_flow_layout)
    FlowTagLayout hisTagLayout;
    @BindView(R.id.hot_flow_layout)
    FlowTagLayout hotTagLayout;
    @BindView(R.id.flow_qingkong)
    TextView flow_qingkong;
    @BindView(R.id.search)
    EditText seatchEdit;
    @BindView(R.id.search_title)
    RelativeLayout search_title;
    @BindView(R.id.search_quxiao)
    TextView search_quxiao;
    @BindView(R.id.search_detail)
    LinearLayout search_detail;

    //相应的adapter
    TagAdapter<String> historyTagAdapter;
    /**
     * Recent keywords, newest first. showHistory replaces this list with whatever is read back
     * from storage.
     */
    List<String> historyList;
    TagAdapter<String> hotTagAdapter;
    private String fromPage;  //如果 有值 表示,从 选择菜谱过来的.
    /**
     * The current pick that is sent back on return. It is null until something is chosen or
     * cleared, and "" after a clear.
     */
    private String selectedName;
    private String selectedNumber;
    @BindView(R.id.recycler)
    RecyclerView mMyScrollView;

    @BindView(R.id.refreshLayout)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    /**
     * Page counter shared by loadPage, searchTopic and load-more. A new search resets it to 1, and
     * a failed request steps it back.
     */
    private int page = 1;
    /**
     * Set only by searchTopic when the keyword is non-empty, and never cleared here. Once set,
     * every load-more goes to searchTopic instead of loadPage.
     */
    private String searchKeyWord;
    private TodaySupportAdapter resultAdapter;

    @BindView(R.id.instead_edit_two)
    TextView instead_edit_two;
    /**
     * Shared with the adapter through setCheckBoxes. The code here keeps at most one entry, the
     * currently ticked row box.
     */
    List<CheckBox> checkedBoxes;
    /**
     * Starts as the "selectNum" extra and is handed to the adapter as its section title.
     * onGenericItemClick later overwrites it with the chosen number.
     */
    private String selectNum;
    @BindView(R.id.dddd)
    TextView dddd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_up_search);
        // Binding must come before the init methods, which all touch the bound views.
        ButterKnife.bind(this);
        initTagViews();
        initViews();
    }

    private void initTagViews() {
        historyTagAdapter = new TagAdapter<>(this);
        hisTagLayout.setAdapter(historyTagAdapter);
        // Nothing has been loaded yet at this point. showHistory fills the list later from
        // storage.
        if (historyList == null) {
            historyList = new ArrayList<>();
        }

        hotTagAdapter = new TagAdapter<>(this);
        hotTagLayout.setAdapter(hotTagAdapter);
        hotTagLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(final FlowTagLayout parent, View view, int position) {
                // Concatenating with "" turns the tag item into a String. A null item would become
                // "null".
                String str = "" + parent.getAdapter().getItem(position);
                if (str != "") {
                    seatchEdit.setText(str);
                    seatchEdit.setSelection(str.length());
                    // 改排序
                    if (historyList != null && historyList.size() > 0) {
                        // Removes any earlier copy of the keyword so that it appears only once
                        // after it is re-inserted at index 0.
                        for (int i = 0; i < historyList.size(); i++) {
                            if (str.equals(historyList.get(i))) {
                                historyList.remove(i);
                            }
                        }
                    }
                    historyList.add(0, str);
                    int size=historyList.size();
                    // Caps the history. For example, with 20 entries and a new word, the size
                    // becomes 21 and the last (oldest) entry is dropped, leaving 20.
                    if (size>=21){
                        historyList.remove(size-1);
                    }

                    // 保存到本地 list  到本地
                    ListDataSave dataSave = new ListDataSave(getApplicationContext(), "main_search_history");
                    // The list is saved first so that showHistory, which reads from storage, sees
                    // the new order.
                    dataSave.setListToSpf("main_search_history", historyList);

                    // 再读取，判断无历史隐藏  有历史要显示
                    showHistory(dataSave);
                    // 再显示新得数据
                    categoryNumber=null;
                    // A new search always starts again from page 1.
                    page=1;
                    searchTopic(str, page,categoryNumber);
                }
            }
        });

        hisTagLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(final FlowTagLayout parent, View view, final int position) {
                // Same flow as the hot-tag listener: front-insert, cap at 20, save, refresh the
                // history view, then search from page 1.
                String str = "" + parent.getAdapter().getItem(position);
                if (str != "") {
                    seatchEdit.setText(str);
                    seatchEdit.setSelection(str.length());
                    if (historyList != null && historyList.size() > 0) {
                        for (int i = 0; i < historyList.size(); i++) {
                            if (str.equals(historyList.get(i))) {
                                historyList.remove(i);
                            }
                        }
                    }
                    // 改排序
                    historyList.add(0, str);
                    int size=historyList.size();
                    if (size>=21){
                        historyList.remove(size-1);
                    }
                    // 保存到本地 list  到本地
                    ListDataSave dataSave = new ListDataSave(getApplicationContext(), "main_search_history");
                    dataSave.setListToSpf("main_search_history", historyList);

                    // 再读取，判断无历史隐藏  有历史要显示
                    showHistory(dataSave);

                    // 再显示新得数据
                    categoryNumber=null;
                    page=1;
                    searchTopic(str,page,categoryNumber);
                }
            }
        });
    }

    // 搜索请求
    private void searchTopic(String keyWord, final  int loadPage, String num) {
        // Closes the search panel and shows the result list while the request runs.
        search_detail.setVisibility(View.GONE);
        ll_page_imgup_cookselect.setVisibility(View.VISIBLE);
        // 开始请求
        Map<String, String> mMap = new HashMap<>();
        // With a blank keyword no keyWord parameter is sent, and searchKeyWord keeps its previous
        // value.
        if (!TextUtils.isEmpty(keyWord)) {
            mMap.put("keyWord", keyWord);
            instead_edit_two.setText(keyWord);
            searchKeyWord = keyWord;
        }
        // The sort order and page are always sent. categoryNumber is sent only when non-empty.
        mMap.put("sort", "score");
        mMap.put("page", loadPage + "");
        if (!TextUtils.isEmpty(num)) {
            mMap.put("categoryNumber", num);
        }
        // The raw ResponseBody is parsed by hand in onNext.
        CommonUtils.getSearchRetrofit().create(HomeApi.class).getCookBookList(mMap)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
                // Steps the counter back only if it still equals the failed page. If a newer
                // search has already reset it to 1, a failed page 3 leaves it unchanged. A failed
                // page 3 with page still at 3 rolls it back to 2.
                if (loadPage > 1 && page == loadPage) {
                    page--;
                }
            }

            @Override
            public void onNext(Object mainSearchBaforeBaen) {
                handleSearchBody((ResponseBody) mainSearchBaforeBaen);
            }

            private void handleSearchBody(ResponseBody mainSearchBaforeBaen) {
                try {
                    // 开始解析
                    String str = mainSearchBaforeBaen.string();
                    MainSearchBaforeBaen user = new com.google.gson.Gson().fromJson(str, MainSearchBaforeBaen.class);
                    // A code of 0 is treated as success. Any other code shows the server's
                    // message, if there is one.
                    if (user != null && user.getCode() == 0) {
                        List<MainSearchBaforeBaen.SearchBeaore> searchBeaores = user.getData().getList();
                        if (searchBeaores != null) {
                            try {
                                // dddd is hidden whenever the server returns a list, including an
                                // empty one.
                                dddd.setVisibility(View.GONE);
                                if (searchBeaores.size() > 0 && searchBeaores != null) {
                                    // Page 1 of a search replaces the list, while later pages append to it.
                                    if (loadPage == 1) {
                                        resultAdapter.replaceItems(searchBeaores);
                                    } else {
                                        resultAdapter.appendItems(searchBeaores);
                                    }
                                } else if (searchBeaores.size()==0&&loadPage==1){
                                    mMyScrollView.setVisibility(View.GONE);

                                }else if (searchBeaores.size()==0&&loadPage!=1){
                                    showCustomToast("已无更多数据");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The load-more indicator is finished here only on a success code.
                        refreshLayout.finishLoadMore();
                    }else {
                        String message=user.getMsg();
                        if (!CommonUtils.isNull(message)) {
                            showCustomToast(message);
                        }
                    }

                    System.out.print("ss");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally{
                    // Runs on every handled response, even one that failed to parse, so the
                    // keyboard is hidden after each search reply.
                    CommonUtils.hideKeyboardAll(mActivity,seatchEdit);
                }
            }
        });
    }

    /**
     * Reads three extras: "number" (category), "upImgForCook" (fromPage) and "selectNum"
     * (preselected number). The no-selection box is marked checked only when no number was passed
     * in.
     */
    private void initViews() {
        checkedBoxes=new ArrayList<>();
        page=1;
        ll_page_imgup_cookselect.setVisibility(View.VISIBLE);
        categoryNumber= getIntent().getStringExtra("number");
        fromPage = getIntent().getStringExtra("upImgForCook");
        selectNum=getIntent().getStringExtra("selectNum");
        if (!TextUtils.isEmpty(selectNum)){
            checkbox_no.setChecked(false);
        }else {
            checkbox_no.setChecked(true);

        }
        LoadMoreListener loadMoreListener = new LoadMoreListener();
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        mMyScrollView.setLayoutManager(getLinearLayoutManager(1));
        try {
            // The adapter starts with no items. loadPage appends to it, and searchTopic replaces
            // or appends.
            resultAdapter = new TodaySupportAdapter<MainSearchBaforeBaen.SearchBeaore>(this, null, 25);
            resultAdapter.setCheckBoxes(checkedBoxes);
            resultAdapter.setSectionTitle(selectNum);
            resultAdapter.setObjectListener(this);
            mMyScrollView.setAdapter(resultAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        checkbox_no.setOnClickListener(new ImgUpSearchCheckAllClickListener(this));
        // The initial listing has no keyword and no category, even when a "number" extra was
        // passed in.
        loadPage(1);

        // 弹出
        instead_edit_two.setOnClickListener(new ImgUpSearchPanelClickListener(this));

        seatchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //键盘弹出后点击发送或回车进行搜索
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || ((null != event)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    // Reads the trimmed text as cleaned by checkInput. The result is used both for
                    // the history and as the search keyword.
                    String str = CommonUtils.checkInput(seatchEdit.getText().toString().trim());//输入的字符串
                    if (CommonUtils.isNull(str) && TextUtils.isEmpty(str)) {
                        showCustomToast("输入不能为空");
                    }else{
                        // 改排序
                        if (historyList != null && historyList.size() > 0) {
                            for (int i = 0; i < historyList.size(); i++) {
                                if (str.equals(historyList.get(i))) {
                                    historyList.remove(i);
                                }
                            }
                        }
                        historyList.add(0, str);

                        // 保存到本地 list  到本地
                        ListDataSave dataSave = new ListDataSave(getApplicationContext(), "main_search_history");
                        dataSave.setListToSpf("main_search_history", historyList);

                        // 再读取，判断无历史隐藏  有历史要显示
                        ListDataSave dataSave2 = new ListDataSave(ImgUpSearchActivity.this, "main_search_history");
                        showHistory(dataSave2);
                        // 再显示新得数据
                        categoryNumber=null;
                        page=1;
                        searchTopic(str,page,categoryNumber);
                        CommonUtils.hideKeyboard(mActivity);
                    }
                }
                // Returning false lets the editor's default action handling run as well.
                return false;
            }
        });
    }

    //加载更多事件处理
    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            // The page counter is shared with the search paths, which start it again at 1; pages
            // after a search continue that search. A failed request steps it back.
            page++;
            if (!TextUtils.isEmpty(searchKeyWord)) {
                searchTopic(searchKeyWord, page, categoryNumber);
            } else {
                loadPage(page);
            }
            // The indicator is finished at once, without waiting for the request to complete.
            refreshlayout.finishLoadMore();
        }
    }

    /**
     * Called after a click has already toggled checkbox_no, so isChecked() gives the new state.
     * When it is now checked, the first tracked row box is unticked and the selection is cleared.
     * When it is now unchecked, nothing changes.
     */
    final void onCheckAllClick(View addButton) {
        if(checkbox_no.isChecked()){
            if (checkedBoxes.size()>0){
               CheckBox c= checkedBoxes.get(0);
                if (c!=null){
                    c.setChecked(false);
                }
            }
            selectedNumber = "";
            selectedName = "";
        }
    }
    // 设置可以弹出的Tag
    final void showSearchPanel(View mFlowTag) {
        search_detail.setVisibility(View.VISIBLE);
        ll_page_imgup_cookselect.setVisibility(View.GONE);
        loadHotWords();
        ListDataSave dataSave = new ListDataSave(this, "main_search_history");
        showHistory(dataSave); // 显示历史
    }

    private void showHistory(ListDataSave dataSave) {
        // 有历史，就显示历史
        historyList = dataSave.getListFromSpf("main_search_history");
        if (historyList != null && historyList.size() > 0) {
            // 在显示删除按钮
            if (search_detail.getVisibility()==View.VISIBLE){
                hisTagLayout.setVisibility(View.VISIBLE);
                search_title.setVisibility(View.VISIBLE);
            }
            historyTagAdapter.onlyAddAll(historyList);
        }
    }

    @Override
    public void onGenericItemClick(View view, Object data, int position) {

        if (view instanceof CheckBox && data instanceof MainSearchBaforeBaen.SearchBeaore) {
            CheckBox checkBox = (CheckBox) view;
            MainSearchBaforeBaen.SearchBeaore searchBeaore= (MainSearchBaforeBaen.SearchBeaore) data;
            if (checkBox.isChecked()){
                checkBox.setChecked(false);
                checkedBoxes.clear();
                selectedNumber = "";
                selectedName = "";
            }else{
                if (checkbox_no.isChecked()){
                    checkbox_no.setChecked(false);
                }
                // 点击第二个的时候，取消第一个
                if (checkedBoxes.size()!=0){
                 // Unticks the previously chosen row so that only one stays ticked.
                 checkedBoxes.get(0).setChecked(false);
                }
                checkBox.setChecked(true);
                selectedName = searchBeaore.getName();
                selectedNumber = searchBeaore.getNumber();
                // Only the field is updated. The adapter's section title, set once in initViews,
                // is not set again here.
                selectNum=selectedNumber;
               if (!checkedBoxes.contains(checkBox)){
                  checkedBoxes.clear();
                   checkedBoxes.add(checkBox);
               }
            }
        }
    }


    /**
     * 加载热搜词
     */
    private void loadHotWords() {

        CommonUtils.getRetrofit().create(HomeApi.class).getHotSearchList()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            @Override
            public void onNext(Object o) {

                handleHotWords((MainSearchHotCiBean) o);
            }

            private void handleHotWords(MainSearchHotCiBean o) {
                List<MainSearchHotCiBean.HotCiList> hotList = o.getData().getList();
                List<String> hotDate = new ArrayList<>();
                if (hotList == null || hotList.size() == 0)
                    return;
                for (int i = 0; i < hotList.size(); i++) {
                    String hotStr = hotList.get(i).getName();

                    hotDate.add(hotStr);
                }
                hotTagAdapter.onlyAddAll(hotDate);//显示热词
            }
        });
    }
    /**
     * Fetches one page of the unfiltered recipe list using only the page parameter. Results are
     * always appended, because page 1 arrives into an adapter that starts empty.
     */
    private void loadPage(final int loadPage) {
        // 开始请求

        Map<String, String> params = new HashMap<>();
        params.put("page", loadPage + "");
        CommonUtils.getRetrofit().create(HomeApi.class).getCookBookList(params)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
                if (loadPage > 1 && page == loadPage) {
                    page--;
                }
            }

            @Override
            public void onNext(Object mainSearchBaforeBaen) {
                handleLoadPageBody((ResponseBody) mainSearchBaforeBaen);
            }

            private void handleLoadPageBody(ResponseBody mainSearchBaforeBaen) {
                try {
                    // 开始解析
                    String str = mainSearchBaforeBaen.string();
                    MainSearchBaforeBaen user = new com.google.gson.Gson().fromJson(str, MainSearchBaforeBaen.class);
                    if (user.getCode() == 0) {
                        List<MainSearchBaforeBaen.SearchBeaore> searchBeaores = user.getData().getList();
                        if (searchBeaores != null && searchBeaores.size() > 0) {
                            resultAdapter.appendItems(searchBeaores);
                        } else if (loadPage!=1&&searchBeaores!=null&&searchBeaores.size()==0) {
                            showCustomToast(getResources().getString(R.string.meiyougengduoshuju));
                        }
                    }
                    System.out.print("ss");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Bound through the view binding for the two back icons, the cancel text and the ll_check row.
     * VdsAgent.onClick is called first with the clicked view.
     */
    @OnClick({R.id.icon_back, R.id.icon_back_two,R.id.search_quxiao,R.id.ll_check})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.icon_back:
            case R.id.icon_back_two:
                // The selection is handed back only when the screen was opened with
                // "upImgForCook". Otherwise the back icons do nothing here.
                if (!TextUtils.isEmpty(fromPage) && fromPage.equals("upImgForCook")) {
                    Intent intent = new Intent(getBaseContext(), ImgUpToServiceActivity.class);
                    intent.putExtra("whichWhich", "cookbook");
                    // The values may be null if nothing was chosen or cleared, or "" after a
                    // clear.
                    intent.putExtra("cookName", selectedName);
                    intent.putExtra("cookNumber", selectedNumber);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.ll_check:
                // The row toggles checkbox_no. Ticking it unticks every tracked row box and clears
                // the selection. Unticking it leaves the row boxes and the selection unchanged.
                if(!checkbox_no.isChecked()){
                    checkbox_no.setChecked(true);
                    if(checkedBoxes.size()!=0){
                        for (int i = 0; i < checkedBoxes.size(); i++) {
                            checkedBoxes.get(i).setChecked(false);
                        }
                    }

                    checkedBoxes.clear();
                    selectedNumber = "";
                    selectedName = "";
                }else{
                    checkbox_no.setChecked(false);
                }
                break;
            case R.id.search_quxiao:
                // 手动做隐藏，返回
                search_detail.setVisibility(View.GONE);
                ll_page_imgup_cookselect.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In the upImgForCook case the back key is consumed and hands the selection back, as
        // with the back icons. Otherwise default back handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(fromPage) && fromPage.equals("upImgForCook")) {
                Intent intent = new Intent(getBaseContext(), ImgUpToServiceActivity.class);
                intent.putExtra("whichWhich", "cookbook");
                intent.putExtra("cookName", selectedName);
                intent.putExtra("cookNumber", selectedNumber);
                startActivity(intent);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
