/*
 * Runs a product search screen with two panels: a search panel of saved history and hot-word tags,
 * and a paged result list whose items can be added to a cart. A term from the edit box, a tag or
 * the default hint goes through performSearch, which switches the panels, resets paging, picks the
 * employee or the normal listing request by isEmployee, saves the term to history and swaps the
 * edit box for a read-only label. Both listing callbacks append into the shared results list, and
 * the refresh and load-more listeners drive them through the page and refreshing fields. Adding to
 * the normal cart plays a fly animation toward a cart position that captureCartLocation records on
 * the next draw, and each network reply is handled on the main thread.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.bean.MainSearchHotCiBean;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ListDataSave;
import com.garnetro.bt.utils.flowlayout.FlowTagLayout;
import com.garnetro.bt.utils.flowlayout.OnTagClickListener;
import com.garnetro.bt.utils.flowlayout.TagAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import android.support.v7.app.AlertDialog;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商品搜索页面
 */
public class EbusinessSearchActivity extends BaseActivity implements MyEbusinessSearchAdapter.ShopCarClickListener{
    @BindView(R.id.instead_edit)
    TextView instead_edit;
    @BindView(R.id.input_search)
    EditText seatchEdit;
    @BindView(R.id.search_inout_icon_delete)
    ImageView icon_delete;
    @BindView(R.id.refresh)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    @BindView(R.id.search_title)//历史记录标题栏
    RelativeLayout search_title;
    @BindView(R.id.flow_qingkong)
    TextView btn_qingkong;
    @BindView(R.id.search_pager)//整体搜索页面
    ScrollView search_pager;
    @BindView(R.id.history_flow_layout)//历史记录flow布局
    FlowTagLayout hisTagLayout;
    @BindView(R.id.hot_flow_layout)//热词FlowTagLayout
    FlowTagLayout hotTagLayout;
    @BindView(R.id.detail_con)//搜索结果
    LinearLayout detail_con;
    @BindView(R.id.shopcar_con)//购物车
    RelativeLayout shopcar_con;
    @BindView(R.id.red_point)
    TextView red_point;//购物车数字
    @BindView(R.id.ddd)
    RelativeLayout animContainer;//添加购物车动画容器
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.nullPa)
    TextView nullPa;
    /**
     * Read from the intent extra whose key is the same marker string; the employee path runs only
     * when it equals that string and employeeFlag is 1.
     */
    private String houseSource;//页面来源  判断是否走员工拦截

    private TagAdapter hotAdapter;//热词Adapter
    private TagAdapter historyAdapter;//搜索历史记录 Adapter
    private List<String> historyList;//搜索历史
    /**
     * Shared by both listing callbacks and the paging listeners: cleared before a new search,
     * extended with each returned page, and handed whole to adapter.setItems.
     */
    private List<HomeEbusinessBean.HomeEBusList> results;//搜索结果
    private MyEbusinessSearchAdapter adapter;

    /**
     * The term that is actually requested and reused by paging; it is set by the default-keyword
     * reply, the "name" intent extra, a tag click, or keyword when keyword is not empty.
     */
    private String query;//要搜索的关键词
    /**
     * Mirrors the edit box text on every change; when it is empty a submitted search falls back to
     * query, for example the default hint term.
     */
    private String keyword;//关键词

    /**
     * One-based page number: load more increments it before requesting, and pull-to-refresh and
     * performSearch reset it to 1.
     */
    private int page = 1;
    /**
     * Set true only by pull-to-refresh, so its callback clears results before adding page 1; load
     * more sets it false so pages accumulate.
     */
    private boolean refreshing = false;

    private int cartIconSize;//飞入动画图片大小
    /**
     * Stays null until the pre-draw listener registered by captureCartLocation fires; it then
     * holds window coordinates of the cart container, with x moved to its center minus 10dp.
     */
    private int[] cartLocation;//购物车X、Y坐标
    private int iconHalfSize;//飞行路径偏移量

    /**
     * Fixed once in initViews and used by the search paths; onResume, onShopCarClick and the cart
     * click test houseSource and employeeFlag directly instead.
     */
    private boolean isEmployee = false;//拦截逻辑  true员工搜索逻辑  false正常搜索逻辑
    private int employeeFlag;//用户是否是员工  1为员工

    /**
     * Used both as the ListDataSave constructor argument and as the key for reading, writing and
     * removing the list.
     */
    private String historyKey = "ebusiness_search_history";//保存搜索记录的Key

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebusiness_search);
        ButterKnife.bind(this);

        // initViews has to run before initSearchHistory, because initTagLayouts inside it creates
        // historyAdapter, which loadSearchHistory fills.
        initViews();
        initSearchHistory();//已保存的搜索历史
        // Arrives asynchronously and can replace query, so a search submitted with an empty box
        // uses this term.
        loadDefaultKeyword();//查询默认搜索词
        loadHotWords();//热词
    }

    /**
     * 查询默认搜索关键词
     */
    private void loadDefaultKeyword() {
        // On code 0 the reply's data.defaults.name, when not empty, becomes both query and the
        // edit box hint; missing keys or bad JSON throw inside the try and are only printed, and a
        // failed request only prints in onError.
        CommonUtils.getRetrofit().create(HomeApi.class).getProductDefaultSearch("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        handleResponse((ResponseBody) responseBody);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String res=responseBody.string();
                            if (!TextUtils.isEmpty(res)){
                                JSONObject jb=new JSONObject(res);
                                int code=jb.getInt("code");
                                if (code==0){
                                    String name=jb.getJSONObject("data").getJSONObject("defaults").getString("name");
                                    if (!TextUtils.isEmpty(name)){
                                        query=name;
                                        seatchEdit.setHint(query);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        //刷新购物车标签数字
        employeeFlag=App.getInstance().getCurrentUser().getData().getUser().getEmployee();
        if (!CommonUtils.isNull(houseSource)&&houseSource.equals("AnQiHouse")&&employeeFlag==1){//来源为员工拦截且用户是员工
            loadEmployeeCartCount();//加载员工购物车数量
        }else {
            refreshCartCount();
        }
    }

    /**
     * 加载员工购物车数量
     */
    private void loadEmployeeCartCount() {
        // Fills the badge from data.employeeCartProductCount: 0 hides it, 1 to 99 shows the number
        // at 12sp, and above 99 shows "99+" at 9sp, so 150 appears as "99+". A non-zero code shows
        // the reply's msg as a toast.
        CommonUtils.getRetrofit().create(HomeApi.class).getEmployeeCartCount("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        handleResponse((ResponseBody) responseBody);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String res=responseBody.string();
                            if (!CommonUtils.isNull(res)){
                                JSONObject jb=new JSONObject(res);
                                int code=jb.getInt("code");
                                if (code==0){
                                    int count=jb.getJSONObject("data").getInt("employeeCartProductCount");
                                    if (count==0){
                                        red_point.setVisibility(View.GONE);
                                    }else {
                                        red_point.setVisibility(View.VISIBLE);
                                        if(count>99){
                                            red_point.setText("99+");
                                            red_point.setTextSize(9);
                                        }else {
                                            String shuliang= count+"";
                                            red_point.setText(shuliang);
                                            red_point.setTextSize(12);
                                        }
                                    }
                                }else {
                                    String msg = jb.getString("msg");
                                    if (!CommonUtils.isNull(msg)) {
                                        Toast toast=Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT);
                                        toast.show();
                                        // Passes the toast that was just shown to the VdsAgent
                                        // analytics hook; the same pairing follows each
                                        // Toast.show() here.
                                        VdsAgent.showToast(toast);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onShopCarClick(String productNumner,String url, ImageView imageView) {
        // Only registers a listener, and only when no location is stored yet and the cart
        // container is visible; cartLocation is filled on the next draw, not by this call.
        captureCartLocation();
        if (!CommonUtils.isNull(houseSource)&&houseSource.equals("AnQiHouse")&&employeeFlag==1){ //来源为员工拦截且用户是员工
            addProductToCart(productNumner);
        }else {
            addCartItemAnimated(productNumner,url, imageView);
        }
    }

    /**
     * 员工购物车增加商品
     */
    private void addProductToCart(String productNumner){
        // Posts the product number to the employee cart; on code 0 it shows a success toast and
        // reloads the employee badge, plays no animation, and on any other code it shows the
        // reply's msg.
        CommonUtils.getRetrofit().create(HomeApi.class).saveEmployeeCart(productNumner)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        handleResponse((ResponseBody) responseBody);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String res=responseBody.string();
                            if (!TextUtils.isEmpty(res)){
                                JSONObject jb=new JSONObject(res);
                                int code=jb.getInt("code");
                                if (code==0){
                                    int employeeCartProductCount=jb.getJSONObject("data").getInt("employeeCartProductCount");
                                    showCustomToast("添加购物车成功");
                                    loadEmployeeCartCount();
                                }else {
                                    showCustomToast(jb.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void addCartItemAnimated(String productNo,String url, ImageView iv_item) {
        // Code 0 starts the fly animation, code -1000 opens LoginActivity with extra "login" set
        // to "finish", and any other code shows msg. The finally block reloads the normal badge
        // whatever the reply code, even when parsing throws, but it does not run when the request
        // itself fails.
        CommonUtils.getRetrofit().create(HomeApi.class).saveCart(productNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        handleResponse((ResponseBody) responseBody);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String res = responseBody.string();
                            if (!CommonUtils.isNull(res)) {
                                JSONObject obj = new JSONObject(res);
                                int code = obj.getInt("code");
                                if (code ==0) {
                                    startFlyAnimation(iv_item, url);
                                }else if (code==-1000){
                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    intent.putExtra("login", "finish");
                                    startActivity(intent);
                                } else {
                                    String msg = obj.getString("msg");
                                    if (!CommonUtils.isNull(msg)) {
                                        Toast toast=Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT);
                                        toast.show();
                                        VdsAgent.showToast(toast);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }finally {
                            refreshCartCount();
                        }
                    }
                });

    }
    private void startFlyAnimation(ImageView iv_item, String url) {
        // Builds a free-standing square image view sized cartIconSize (100dp) that carries a
        // snapshot of the tapped item's image.
        ImageView ball = new ImageView(getBaseContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cartIconSize, cartIconSize);
        ball.setLayoutParams(params);
        // The drawing cache is switched on only for as long as it takes to build a Bitmap from it,
        // and then switched off again.
        iv_item.setDrawingCacheEnabled(true);
        Bitmap drawingCache = Bitmap.createBitmap(iv_item.getDrawingCache());
        iv_item.setDrawingCacheEnabled(false);
        ball.setImageBitmap(drawingCache);
        animateToCart(ball,iv_item, cartLocation, this, animContainer);
    }

    /**
     * 刷新购物车标签数量
     */
    public void refreshCartCount() {
        // On code 0 it reads data.count: a negative value leaves the badge as it is, 0 hides it, 1
        // to 99 shows the number at 12sp, and above 99 shows "99+" at 10sp, so 100 appears as
        // "99+". Any other code shows msg.
        CommonUtils.getRetrofit().create(HomeApi.class).getCartCount("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        handleResponse((ResponseBody) responseBody);
                    }

                    public void handleResponse(ResponseBody responseBody) {

                        try {
                            String res = responseBody.string();
                            if (!CommonUtils.isNull(res)) {
                                JSONObject obj = new JSONObject(res);
                                int code = obj.getInt("code");
                                if (code ==0) {
                                    int count = obj.getJSONObject("data").getInt("count");
                                    if (count >= 0) {
                                        if (count == 0) {
                                            red_point.setVisibility(View.GONE);
                                        } else {
                                            red_point.setVisibility(View.VISIBLE);
                                            if (count > 99) {
                                                red_point.setText("99+");
                                                red_point.setTextSize(10);
                                            } else {
                                                String shuliang = count + "";
                                                red_point.setText(shuliang);
                                                red_point.setTextSize(12);
                                            }
                                        }
                                    }
                                } else {
                                    String msg = obj.getString("msg");
                                    if (!CommonUtils.isNull(msg)) {
                                        Toast toast=Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT);
                                        toast.show();
                                        VdsAgent.showToast(toast);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

   public void animateToCart(final ImageView ball, View iv_item, final int[] cartLocation, final Context mContext, RelativeLayout anim_mask_layout) {
        // The start point is the item's window position pushed 25dp right, then moved up and left
        // by iconHalfSize (28dp). At 3x density an item at (100, 800) px starts at (100 + 75 - 84,
        // 800 - 84) = (91, 716).
        int[] parentLocation = new int[2];
        iv_item.getLocationInWindow(parentLocation);
        parentLocation[0] += CommonUtils.dpToPixel(25, getBaseContext());

        Path path = new Path();
        path.moveTo(parentLocation[0] - iconHalfSize, parentLocation[1] - iconHalfSize);
       // Quadratic curve whose control point sits at the cart x and 200px above the item, ending
       // at the cart location minus iconHalfSize, so the ball arcs up before dropping onto the
       // cart.
       path.quadTo(cartLocation[0], parentLocation[1] - 200, cartLocation[0] - iconHalfSize, cartLocation[1] - iconHalfSize);
       anim_mask_layout.addView(ball);

       // Shrinks the ball from full size to 0.2, spins it 360 degrees, and moves it along the path
       // for 400 ms with acceleration; onStop removes it, so repeated taps do not leave views in
       // the container.
       com.github.florent37.viewanimator.ViewAnimator.animate(new View[]{ball})
               .scale(1.0f, 0.2f)
               .rotation(360.0f)
               .path(path)
               .accelerate()
               .duration(400L)
               .onStop(new com.github.florent37.viewanimator.AnimationListener.Stop() {
                   @Override
                   public void onStop() {
                       anim_mask_layout.removeView(ball);
                   }
               })
               .start();

    }
    private void initSearchHistory() {
        // Loads the persisted list into historyList and the history tags when the screen opens.
        ListDataSave ds=new ListDataSave(getApplicationContext(),historyKey);
        loadSearchHistory(ds);
    }

    private void initViews() {
        // isEmployee is decided once here from the intent extra and the user's employee flag;
        // later changes to the flag do not change the search endpoint for this screen.
        employeeFlag=App.getInstance().getCurrentUser().getData().getUser().getEmployee();
        houseSource=getIntent().getStringExtra("AnQiHouse");
        if (!CommonUtils.isNull(houseSource)&&houseSource.equals("AnQiHouse")&&employeeFlag==1){//来源为员工拦截且用户是员工
            isEmployee=true;
        }else {
            isEmployee=false;
        }

        initTagLayouts();
        results = new ArrayList<>();

        // Both sizes are converted from dp to pixels once: 100dp for the flying image and 28dp as
        // the offset applied to both ends of its path.
        cartIconSize = (int) CommonUtils.dpToPixel(100, this);
        iconHalfSize = (int) CommonUtils.dpToPixel(28, this);
        /*******************recycler************************/
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(manager);
        adapter = new MyEbusinessSearchAdapter(this);
        adapter.setShopCarListener(this);
        // Only the employee path passes the source marker on to the adapter.
        if (!CommonUtils.isNull(houseSource)&&houseSource.equals("AnQiHouse")&&employeeFlag==1){//来源为员工拦截且用户是员工
            adapter.setSource("AnQiHouse");
        }
        recycler.setAdapter(adapter);

        // Pull-to-refresh and load-more are wired to the inner listener classes, which reuse query
        // and choose the endpoint by isEmployee.
        EbusinessSearchActivity.RefreshListener refreshListener = new EbusinessSearchActivity.RefreshListener();
        refreshLayout.setOnRefreshListener(refreshListener);

        EbusinessSearchActivity.LoadMoreListener loadMoreListener = new EbusinessSearchActivity.LoadMoreListener();
        refreshLayout.setOnLoadMoreListener(loadMoreListener);

        // A "name" extra only stores the term and hides the cart container; no search is requested
        // here.
        query= getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(query)){
            shopcar_con.setVisibility(View.GONE);
            loadHotWords();
        }
        seatchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps keyword in step with the box and shows the delete icon only while the text
                // is not empty.
                keyword = s.toString();
                if (s.length() > 0) {
                    icon_delete.setVisibility(View.VISIBLE);
                } else {
                    icon_delete.setVisibility(View.GONE);
                }
            }
        });

        seatchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed: it clears results and searches
                // keyword, or the current query when the box is empty; any other action returns
                // false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    results.clear();
                    if (!TextUtils.isEmpty(keyword)){
                        query=keyword;
                    }
                    performSearch(query,true,isEmployee);

                    handled = true;
                }
                return handled;
            }
        });

    }

    private void showSearchInput() {
        if (seatchEdit.getVisibility()==View.GONE)
            seatchEdit.setVisibility(View.VISIBLE);
        // After 500 ms it focuses the box, fills it with query, moves the cursor to the end and
        // opens the keyboard; the tag handlers call performSearch right after this, so the delayed
        // block runs after the search has started.
        seatchEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                seatchEdit.setFocusable(true);
                seatchEdit.requestFocus();
                seatchEdit.setText(query + "");
                seatchEdit.setSelection(query.length());
                CommonUtils.ShowKeyboard(seatchEdit);
            }
        }, 500);
    }

    private void initTagLayouts() {
        historyAdapter = new TagAdapter(this);
        historyAdapter.setSelectedView(1);
        hisTagLayout.setTagCheckedMode(0);
        hisTagLayout.setAdapter(historyAdapter);
        if (historyList==null){
            historyList=new ArrayList<String>();
        }
        hotAdapter = new TagAdapter(this);
        hotAdapter.setSelectedView(1);
        hotTagLayout.setTagCheckedMode(0);
        hotTagLayout.setAdapter(hotAdapter);
        // A tapped hot-word tag turns its item into a string, makes it query, and starts a fresh
        // page-1 search; the history tag handler below does the same.
        hotTagLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                String item=""+parent.getAdapter().getItem(position);
                if (item!=""){
                    query=item;
                    showSearchInput();
                    performSearch(query,true,isEmployee);
                }
            }
        });
        hisTagLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                String item=""+parent.getAdapter().getItem(position);
                if (item!=""){
                    query=item;
                    showSearchInput();
                    performSearch(query,true,isEmployee);
                }
            }
        });

    }


    private void saveSearchHistory(String query){
        // An empty term is not recorded. Earlier equal entries are removed, the term goes to index
        // 0, and when the list reaches 12 entries the last one is dropped, so 11 stored terms plus
        // a new one end as 11.
        if (!TextUtils.isEmpty(query)){

            if(historyList!=null && historyList.size()>0){
                for (int i=0;i<historyList.size();i++){//先删掉原来相同的数据
                    if (query.equals(historyList.get(i))){
                        historyList.remove(i);
                    }
                }
            }

            historyList.add(0,query);
            if (historyList.size()>=12){
                this.historyList.remove(historyList.size()-1);//最多保存11条数据
            }

            //保存搜索历史
            ListDataSave ds=new ListDataSave(getApplicationContext(),historyKey);
            // The list is written under historyKey and then read back through loadSearchHistory,
            // which replaces historyList and refreshes the tags.
            ds.setListToSpf(historyKey,historyList);
            loadSearchHistory(ds);
        }
    }


    private void loadSearchHistory(ListDataSave ds) {

        // Replaces the in-memory list with the stored one; the history title and tag layout are
        // shown only when that list has entries.
        historyList=ds.getListFromSpf(historyKey);
        if (historyList!=null && historyList.size()>0){

            if (search_title.getVisibility()==View.GONE){
                search_title.setVisibility(View.VISIBLE);
                hisTagLayout.setVisibility(View.VISIBLE);
            }
            historyAdapter.onlyAddAll(historyList);
        }
    }

    private void loadHotWords() {
        // Parses the reply with Gson and collects each hot word's name into a string list; a null
        // or empty list from the reply leaves that string list empty before it goes to hotAdapter.
        CommonUtils.getRetrofit().create(HomeApi.class).getProductHotSearchList("").observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            @Override
            public void onNext(Object responseBody) {
                handleResponse((ResponseBody) responseBody);
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    String res=responseBody.string();
                    if (!TextUtils.isEmpty(res)){
                        com.google.gson.Gson gson=new com.google.gson.Gson();
                        MainSearchHotCiBean bean=gson.fromJson(res,MainSearchHotCiBean.class);
                        List<MainSearchHotCiBean.HotCiList> hotCiLists=bean.getData().getList();
                        List<String> list=new ArrayList<String>();
                        if (hotCiLists!=null  &&  hotCiLists.size()!=0){
                            for (int i=0;i<hotCiLists.size();i++){
                                String s=hotCiLists.get(i).getName();
                                list.add(s);
                            }
                        }
                        hotAdapter.onlyAddAll(list);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Uses the search Retrofit instance; in the callback, page means the requested page passed in
     * here, not the field.
     */
    private void loadSearchResults(String query_1, String categoryNumber, int page) {

        CommonUtils.getSearchRetrofit().create(HomeApi.class).getProductList(query_1,categoryNumber,page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows a retry toast and hides the keyboard; results and
                        // panels are left as they were.
                        System.out.println("sss");
                        showCustomToast("网络请求失败，请稍后重试");
                        if (seatchEdit != null) {
                            CommonUtils.hideKeyboardAll(EbusinessSearchActivity.this, seatchEdit);
                        }
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        handleResponse((ResponseBody) responseBody);
                    }

                    public void handleResponse(ResponseBody responseBody) {

                        try {
                            String res=responseBody.string();
                            if (!TextUtils.isEmpty(res)){
                                com.google.gson.Gson gson=new com.google.gson.Gson();
                                HomeEbusinessBean bean=gson.fromJson(res,HomeEbusinessBean.class);
                                if(bean!=null && bean.getCode()==0){
                                    List<HomeEbusinessBean.HomeEBusList> list=bean.getData().getList();
                                    if (list != null) {
                                        if (list.size() > 0) {
                                            // On code 0 with items, a pull-to-refresh clears the
                                            // old rows first, then the page is appended and the
                                            // whole list goes to the adapter.
                                            if (refreshing) {
                                                results.clear();
                                            }
                                            results.addAll(list);
                                            if (results!=null&&results.size()>0){
                                                adapter.setItems(results);
                                            }

                                        }else if(list.size()==0){
                                            // An empty page after page 1 turns load-more off and
                                            // says there is no more data; an empty first page
                                            // hides both panels and shows the nullPa empty view.
                                            if (page!=1) {
                                                refreshLayout.setEnableLoadMore(false);
                                                Toast toast= Toast.makeText(getBaseContext(),"没有更多数据啦~",Toast.LENGTH_SHORT);
                                                toast.show();
                                                VdsAgent.showToast(toast);
                                            }else {
                                                search_pager.setVisibility(View.GONE);
                                                detail_con.setVisibility(View.GONE);
                                                nullPa.setVisibility(View.VISIBLE);
                                            }

                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }finally{
                            // Runs after every parsed or failed reply: the cart container follows
                            // the result panel's visibility, and the keyboard is hidden 300 ms
                            // later if the screen still has its edit box.
                            if (detail_con.getVisibility()==View.VISIBLE) {
                                shopcar_con.setVisibility(View.VISIBLE);
                            } else {
                                shopcar_con.setVisibility(View.GONE);
                            }
                            try {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (seatchEdit != null) {
                                            CommonUtils.hideKeyboardAll(EbusinessSearchActivity.this, seatchEdit);
                                        }
                                    }
                                }, 300);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    private void captureCartLocation() {
        // The location is captured once per screen and only while the cart container is visible,
        // because the pre-draw listener needs a laid-out view to read its position and width.
        if (cartLocation == null) {
            if (shopcar_con.getVisibility()==View.VISIBLE) {
                ViewTreeObserver viewTreeObserver = shopcar_con.getViewTreeObserver();
                viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        cartLocation = new int[2];
                        shopcar_con.getLocationInWindow(cartLocation);
                        // The x value moves to the container's center minus 10dp: a left edge of
                        // 900px and width 120px at 3x density give 900 + 60 - 30 = 930.
                        cartLocation[0] += (shopcar_con.getWidth() / 2)-CommonUtils.dpToPixel(10,getBaseContext());
                        // The listener removes itself so the position is stored once, and returns
                        // true so the frame it intercepted still draws.
                        shopcar_con.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            }
        }
    }

    private void performSearch(String query_1,boolean start,boolean isEmployee) {
        // start true shows the result panel and cart, hides the search panel and empty view,
        // clears results and requests page 1 from the endpoint picked by isEmployee; start false
        // returns to the search panel and reloads hot words.
        if (start) {
            search_pager.setVisibility(View.GONE);
            detail_con.setVisibility(View.VISIBLE);
            shopcar_con.setVisibility(View.VISIBLE);
            nullPa.setVisibility(View.GONE);
            results.clear();
            page = 1;
            if (isEmployee){//员工搜索
                loadSearchResultsAlt(query_1, "", 1);
            }else {
                loadSearchResults(query_1, "", 1);
            }

        } else {
            search_pager.setVisibility(View.VISIBLE);
            detail_con.setVisibility(View.GONE);
            loadHotWords();
            shopcar_con.setVisibility(View.GONE);
        }
        // Both branches record the term (an empty one is skipped) and then swap the edit box and
        // label based on the panel visibility just set.
        saveSearchHistory(query_1);
        updateSearchViewState();
    }

    /**
     * Handles replies exactly as loadSearchResults does, but requests the employee product listing
     * and sends an empty category.
     */
    private void loadSearchResultsAlt(String query, String categoryNumber, int page) {

        CommonUtils.getSearchRetrofit().create(HomeApi.class).getEmployeeProductList(query,"",page)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            System.out.println("sss");
                            showCustomToast("网络请求失败，请稍后重试");
                            if (seatchEdit != null) {
                                CommonUtils.hideKeyboardAll(EbusinessSearchActivity.this, seatchEdit);
                            }
                        }

                        @Override
                        public void onNext(Object responseBody) {
                            handleResponse((ResponseBody) responseBody);
                        }

                        public void handleResponse(ResponseBody responseBody) {

                            try {
                                String res=responseBody.string();
                                if (!TextUtils.isEmpty(res)){
                                    com.google.gson.Gson gson=new com.google.gson.Gson();
                                    HomeEbusinessBean bean=gson.fromJson(res,HomeEbusinessBean.class);
                                    if(bean!=null && bean.getCode()==0){
                                        List<HomeEbusinessBean.HomeEBusList> list=bean.getData().getList();
                                        if (list != null) {
                                            if (list.size() > 0) {
                                                if (refreshing) {
                                                    results.clear();
                                                }
                                                results.addAll(list);
                                                if (results!=null&&results.size()>0){
                                                    adapter.setItems(results);
                                                }

                                            }else if(list.size()==0){
                                                if (page!=1) {
                                                    refreshLayout.setEnableLoadMore(false);
                                                    Toast toast= Toast.makeText(getBaseContext(),"没有更多数据啦~",Toast.LENGTH_SHORT);
                                                    toast.show();
                                                    VdsAgent.showToast(toast);
                                                }else {
                                                    search_pager.setVisibility(View.GONE);
                                                    detail_con.setVisibility(View.GONE);
                                                    nullPa.setVisibility(View.VISIBLE);
                                                }

                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }finally{
                                if (detail_con.getVisibility()==View.VISIBLE) {
                                    shopcar_con.setVisibility(View.VISIBLE);
                                } else {
                                    shopcar_con.setVisibility(View.GONE);
                                }
                                try {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (seatchEdit != null) {
                                                CommonUtils.hideKeyboardAll(EbusinessSearchActivity.this, seatchEdit);
                                            }
                                        }
                                    }, 300);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

    }
    private void updateSearchViewState() {
        // While results are showing, the edit box and delete icon are hidden and the label shows
        // query; tapping the label calls performSearch with start false, which brings the edit box
        // back filled with query, or with "" when query is null, and the cursor at the end.
        if (search_pager.getVisibility() == View.GONE) {
            seatchEdit.setVisibility(View.GONE);
            icon_delete.setVisibility(View.GONE);

            instead_edit.setVisibility(View.VISIBLE);
            instead_edit.setText(query);
        } else {
            instead_edit.setVisibility(View.GONE);

            seatchEdit.setVisibility(View.VISIBLE);
            seatchEdit.requestFocus();
            seatchEdit.setText(query == null ? "" : query);
            seatchEdit.setSelection(seatchEdit.getText().length());
        }
    }

    @OnClick({R.id.shopcar_con, R.id.search_inout_icon_delete, R.id.flow_qingkong, R.id.btn_search, R.id.instead_edit, R.id.icon_back})
    @Instrumented
    public void onClick(View v) {
        // The click is reported to VdsAgent before it is dispatched.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.icon_back:
                // Back finishes the screen from the search panel; from results it returns to the
                // search panel, and because the passed term is "" nothing is saved and the query
                // field stays unchanged for the edit box.
                if (search_pager.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    performSearch("",false,isEmployee);
                }

                break;
            case R.id.shopcar_con:
                //跳购物车页面
                Intent intent=new Intent(getBaseContext(),ShopCarListActivity.class);
                // The employee path forwards the same extra key and marker value this screen
                // reads, so the cart list receives the same source marker.
                if (!CommonUtils.isNull(houseSource)&&houseSource.equals("AnQiHouse")&&employeeFlag==1){//来源为员工拦截且用户是员工
                    intent.putExtra("AnQiHouse","AnQiHouse");
                }
                startActivity(intent);
                break;
            case R.id.instead_edit:
                performSearch(query,false,isEmployee);
                break;
            case R.id.btn_search:
                // Same flow as the keyboard search action: the typed text wins, otherwise the
                // current query is searched.
                if (!TextUtils.isEmpty(keyword)){
                    query=keyword;
                }
                results.clear();
                performSearch(query,true,isEmployee);
                break;

            case R.id.flow_qingkong://弹框确定删除
                confirmClearHistory();
                break;
            case R.id.search_inout_icon_delete:
                // Clearing the box sets keyword to "" through the text watcher and returns to the
                // search panel, but query keeps its value.
                instead_edit.setVisibility(View.GONE);
                icon_delete.setVisibility(View.GONE);
                seatchEdit.setVisibility(View.VISIBLE);
                seatchEdit.setText("");

                search_pager.setVisibility(View.VISIBLE);
                detail_con.setVisibility(View.GONE);
                loadHotWords();
                shopcar_con.setVisibility(View.GONE);
                break;
        }
    }

    private void confirmClearHistory() {
        // OK removes the stored list, empties the in-memory list and hides the history title and
        // tags; Cancel only reports the click.
        showDialog("确定清空搜索历史吗？", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                //移除历史
                ListDataSave ds=new ListDataSave(EbusinessSearchActivity.this,historyKey);
                ds.removeListFromSpf(historyKey);
                if (historyList!=null){
                    historyList.clear();
                }
                search_title.setVisibility(View.GONE);
                hisTagLayout.setVisibility(View.GONE);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
            }
        });
    }

    @Override
    public void showDialog(String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener calcelListener) {
        // The buttons exist only once the dialog has been shown, so their colors are set after
        // show().
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(message)
                .setPositiveButton("确定", okListener).setNegativeButton("取消", calcelListener).show();
        //修改dialog按钮文字颜色
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    //加载更多
    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        @Override
        public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            // Moves to the next page and clears refreshing so the callback appends rather than
            // replaces; finishLoadMore is called right away, before the request returns.
            page++;
            refreshing = false;

            if (isEmployee) {
                loadSearchResultsAlt(query, "", page);
            } else {
                loadSearchResults(query, "", page);
            }
            refreshlayout.finishLoadMore();
        }
    }

    //下拉刷新
    public class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
        @Override
        public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            // Restarts at page 1 with refreshing set, so the callback clears results before adding
            // the new page; finishRefresh also runs before the reply arrives.
            page = 1;
            refreshing = true;

            if (isEmployee) {
                loadSearchResultsAlt(query, "", page);
            } else {
                loadSearchResults(query, "", page);
            }
            refreshlayout.finishRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping focus and then nulling the field makes the null checks in the search callbacks
        // and the delayed keyboard-hiding runnables skip their work after the screen is destroyed.
        if (seatchEdit != null) {
          seatchEdit.clearFocus();
          seatchEdit.setFocusable(false);
        }

        seatchEdit = null;
    }
}
