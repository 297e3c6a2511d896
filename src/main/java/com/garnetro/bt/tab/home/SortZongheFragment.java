/*
 * Shows the score-sorted search results for the host MainSearchActivity and fills up to four chef
 * cards that live in the activity's own layout. onAttach collects the activity's card views into
 * four parallel lists indexed 0 to 3. lazyLoad binds this fragment's views, sets up the list and
 * runs the first search. search() builds the query map, requests it on an IO thread and, back on
 * the main thread, hands the rows to showResults and the chef data to showChefList. Load-more
 * raises page and calls search again with the remembered keyword and category, and follow taps go
 * through requestFollow.
 */
package com.garnetro.bt.tab.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseLazyFragment;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;
import com.google.gson.Gson;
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

/*
* 综合排序列表
 */
public class SortZongheFragment extends BaseLazyFragment {
    /**
     * Host activity, set in onAttach; it supplies the keyword for the first search and is the
     * context for intents, resources and image loading.
     */
    MainSearchActivity activity;
    /**
     * Next page for load-more. search() sets it to the requested page, and showResults reads it
     * to tell the first page from later ones.
     */
    private int page = 1;
    /**
     * Created in initRecycler; showResults passes each non-empty page to it through
     * addSearchResults.
     */
    SearchResultAdapter adapter;
    List<MainSearchBaforeBaen.SearchBeaore> searchList;
    OnPositionSelectedListener listener;
    //四个关注人
    RelativeLayout layoutOne,layoutTwo,layoutThree,layoutFour;
    ImageView oneHead,twoHead,threeHead,fourHead;
    TextView oneName,twoName,threeName,fourName;
    TextView oneAttention,twoAttention,threeAttention,fourAttention;
    LinearLayout daRenLayout,moreButton;
    EditText searchEdit;
    /**
     * Parallel lists filled in onAttach in card order one to four; showChefList uses the same
     * index i into each, so chef i drives the layout, avatar, name and follow button of card i.
     */
    List<RelativeLayout> layoutList = new ArrayList<>();
    List<ImageView>headList = new ArrayList<>();
    List<TextView>nameList = new ArrayList<>();
    List<TextView>attentionList = new ArrayList<>();
    /**
     * Reused for every request: search() clears it first so keys from an earlier query, such as a
     * categoryNumber that is now empty, are not sent again.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * keyWord and categoryNumber hold the last query so onLoadMore can ask for the next page of
     * the same search.
     */
    private String keyWord;
    private String categoryNumber;
    TextView insteadEdit;

    /**
    * 最外层界面
     */
    @Override
    protected void lazyLoad(View view) {
        // Bind first: initRecycler and the search callbacks read refreshLayout, recyclerView and
        // nullPage, which are null until ButterKnife fills them.
        ButterKnife.bind(this,view);
        initRecycler();//数据列表的设置
        // First page with isClear false; categoryNumber is whatever the field holds at this point,
        // which is null unless search was already called.
        search(activity.keyword,1,false,categoryNumber);
        CommonUtils.hideKeyboard(activity);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_sort_zonghe;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a MainSearchActivity, otherwise ClassCastException is
        // thrown here; the chef card views are the activity's fields, not views of this fragment.
        this.activity = (MainSearchActivity) activity;
        layoutOne = ((MainSearchActivity) activity).ll_one;
        layoutTwo = ((MainSearchActivity) activity).ll_two;
        layoutThree = ((MainSearchActivity) activity).ll_three;
        layoutFour = ((MainSearchActivity) activity).ll_four;
        //四个关注人
        oneHead = ((MainSearchActivity) activity).one_item_head;
        oneName = ((MainSearchActivity) activity).one_item_name;
        oneAttention = ((MainSearchActivity) activity).one_item_attention;
        twoHead = ((MainSearchActivity) activity).two_item_head;
        twoName = ((MainSearchActivity) activity).two_item_name;
        twoAttention = ((MainSearchActivity) activity).two_item_attention;
        threeHead = ((MainSearchActivity) activity).three_item_head;
        threeName = ((MainSearchActivity) activity).three_item_name;
        threeAttention = ((MainSearchActivity) activity).three_item_attention;
        fourHead = ((MainSearchActivity) activity).four_item_head;
        fourName = ((MainSearchActivity) activity).four_item_name;
        fourAttention = ((MainSearchActivity) activity).four_item_attention;
        //关注布局
        daRenLayout = ((MainSearchActivity) activity).recy_daren;
        //搜索栏
        searchEdit = ((MainSearchActivity) activity).seatchEdit;
        insteadEdit = ((MainSearchActivity) activity).instead_edit;
        moreButton = ((MainSearchActivity)activity).btnMore;
        layoutList.add(layoutOne);
        layoutList.add(layoutTwo);
        layoutList.add(layoutThree);
        layoutList.add(layoutFour);
        headList.add(oneHead);
        headList.add(twoHead);
        headList.add(threeHead);
        headList.add(fourHead);
        nameList.add(oneName);
        nameList.add(twoName);
        nameList.add(threeName);
        nameList.add(fourName);
        attentionList.add(oneAttention);
        attentionList.add(twoAttention);
        attentionList.add(threeAttention);
        attentionList.add(fourAttention);

    }

    /*
    * 关注老师
    * */
    private void requestFollow(View view,String id, int type){
        // The same attentionChef call serves follow and unfollow; the status in the reply tells
        // which one happened, and the tapped view, cast to TextView, is restyled to match.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .attentionChef(id+"")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        System.out.print("ss");;
                    }
                    @Override
                    public void onNext(Object response) {
                        parseFollowResult((ResponseBody) response);
                    }
                    public void parseFollowResult(ResponseBody body){
                        try {
                            String result = body.string();
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("code");
                            String msg = json.getString("msg");
                            // code 0 is success: status 1 means now followed (filled orange
                            // button, "已关注"), 2 means unfollowed (outlined button, "关注"); any
                            // other status leaves the button as it was.
                            if (code == 0) {
                                JSONObject param = json.getJSONObject("data");
                                int status = param.getInt("status");//状态:1已关注,2已取消关注
                                TextView tv = (TextView)view;
                                if (status == 1) {
                                    showToast("关注成功");
                                    tv.setText("已关注");
                                    tv.setTextColor(getResources().getColor(R.color.white_ffffff));
                                    tv.setBackground(getResources().getDrawable(R.drawable.shape_orangesolid_radios5));

                                }else if(status == 2){
                                    showToast("取消成功");
                                    tv.setText("关注");
                                    tv.setTextColor(getResources().getColor(R.color.black_373431));
                                    tv.setBackground(getResources().getDrawable(R.drawable.shape_blackstoke_radios3));
                                }
                            }else if (code == -1000){
                                if (!CommonUtils.isNull(msg))
                                    showToast(msg);
                                Intent intent = new Intent(activity,LoginActivity.class);
                                intent.putExtra("login","finish");
                                startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_bottom_in, 0);
                            }
                            else{
                                if (!CommonUtils.isNull(msg))
                                    showToast(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

/**
 * Runs one page of the score-sorted search. It stores tag, category and page in the fields,
 * rebuilds params with keyWord (only when non-empty), sort=score, page and categoryNumber (only
 * when non-empty), mirrors a non-empty tag into the activity's instead_edit view, then requests
 * getCookBookList. isClear is passed unchanged to the adapter for this page's rows.
 */
public void search(String tag,int page,boolean isClear,String categoryNumber) {
        keyWord = tag;
        this.categoryNumber = categoryNumber;
        this.page = page;
        params.clear();
        if (!CommonUtils.isNull(tag)) {
            params.put("keyWord", tag);
        }
        params.put("sort", "score");
        params.put("page",page+"");
        if (!CommonUtils.isNull(categoryNumber)){
            params.put("categoryNumber",categoryNumber);
        }
        if (CommonUtils.isNull(tag)==false && insteadEdit != null){
            insteadEdit.setText(tag);
        }

        CommonUtils.getSearchRetrofit().create(HomeApi.class).getCookBookList(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.print("sss");
                // page here is the method parameter, not the field. A failed load-more rolls the
                // field back: a failure fetching page 3 sets it to 2, so the next onLoadMore asks
                // for 3 again. A failed first page leaves it at 1.
                if (page > 1) {
                    SortZongheFragment.this.page = page - 1;
                }
                // Stops the footer spinner; on a successful reply this is done at the end of
                // showResults instead.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                }
            }
            @Override
            public void onNext(Object response) {
                parseSearchResult((ResponseBody) response);
            }

            public void parseSearchResult(ResponseBody body) {
                String result = "";
                try {
                    result = body.string();
                    Gson gson = new Gson();
                    MainSearchBaforeBaen mainSearchBaforeBaen = gson.fromJson(result, MainSearchBaforeBaen.class);
                    // Only code 0 updates the list and the chef cards; otherwise the server
                    // message is toasted and the screen stays as it was.
                    if (mainSearchBaforeBaen != null && mainSearchBaforeBaen.getCode() == 0) {
                            List<MainSearchBaforeBaen.SearchBeaore> list = mainSearchBaforeBaen.getData().getList();
                            showResults(list, isClear);//显示结果
                            showChefList(mainSearchBaforeBaen);//显示厨师
                    } else {
                        String msg = mainSearchBaforeBaen.getMsg();//信息状况
                        if (!CommonUtils.isNull(msg))
                            showToast(msg);
                    }
                    System.out.print("ss");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    CommonUtils.hideKeyboardAll(activity, searchEdit);
                }
            }
        });
    }

    /**
    * 显示主厨列表
    *
    */
    private void showChefList(MainSearchBaforeBaen mainSearchBaforeBaen) {
        // A non-empty chefList sets the chef area's height to 11/25 of the screen width and fills
        // card i from chef i; a null or empty list collapses it through tryLazyLoad. Cards past
        // the list size keep their earlier visibility and content. Example: a 1080 px wide screen
        // gives 1080/25 = 43 with integer division, then 43*11 = 473 px.
        try {
            List<MainSearchBaforeBaen.ChefList> chefList = mainSearchBaforeBaen.getData().getChefList();
            if (chefList != null) {
                if (chefList.size() > 0) {
                    if (daRenLayout != null) {
                        ViewGroup.LayoutParams lp = daRenLayout.getLayoutParams();
                        lp.height = ScreenUtil.getScreenWidth(activity)/25*11;
                        daRenLayout.setLayoutParams(lp);
                    }
                    for (int i=0;i<chefList.size();i++){
                        layoutList.get(i).setVisibility(View.VISIBLE);//老师布局显示
                        // Held in a final local so each listener keeps the id of its own chef;
                        // appending an empty string turns the id into text.
                        final String chefUserId = chefList.get(i).getChefUserId() + "";
                        layoutList.get(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onChefClick(chefUserId,v);
                            }
                        });
                        // The follow button has its own listener, so a tap on it runs
                        // requestFollow for this chef.
                        attentionList.get(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onFollowClick(chefUserId,view);
                            }
                        });
                        MainSearchBaforeBaen.ChefList beaan = chefList.get(i);
                        if (beaan!=null) {
                            CommonUtils.GlideCircle(activity, beaan.getHeading(), headList.get(i));
                        }
                        if (CommonUtils.isNull(beaan.getName())==false){
                            nameList.get(i).setText(beaan.getName());
                        }
                        // userAttention uses the same codes as the follow reply, 1 already
                        // followed and 2 not followed; any other value leaves the button's current
                        // look.
                        int userAttention = beaan.getUserAttention();
                        if (CommonUtils.isNull(userAttention+"")==false){
                            if (userAttention == 1){
                                attentionList.get(i).setTextColor(getResources().getColor(R.color.white_ffffff));
                                attentionList.get(i).setBackground(getResources().getDrawable(R.drawable.shape_orangesolid_radios5));
                                attentionList.get(i).setText("已关注");
                            }else if (userAttention == 2){
                                attentionList.get(i).setBackground(activity.getResources().getDrawable(R.drawable.shape_blackstoke_radios3));
                                attentionList.get(i).setTextColor(activity.getResources().getColor(R.color.black_373431));
                                attentionList.get(i).setText("关注");
                            }
                        }
                            // This replaces the click listener set above on the same card, so a
                            // card tap runs onAvatarClick; both handlers open DaRenDetailActivity
                            // with the chef id as chefNumber.
                            layoutList.get(i).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onAvatarClick(chefUserId,v);
                                }
                        });
                // Checked once per chef inside the loop; an isShow flag of 1 makes the activity's
                // more button visible, and nothing in this class hides it again.
                if (mainSearchBaforeBaen!=null){
                    if (mainSearchBaforeBaen.getData().getIsShow()==1){
                        moreButton.setVisibility(View.VISIBLE);
                    }
                }
                    }
                }else{
                    tryLazyLoad();
                }
            }else{
                tryLazyLoad();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    *
    * 主厨点击详情
    */
    final void onChefClick(String chefNumber,View view){
        // An empty id opens nothing; otherwise DaRenDetailActivity gets it as chefNumber.
        if (CommonUtils.isNull(chefNumber)==false){
            Intent intent = new Intent(activity,DaRenDetailActivity.class);
            intent.putExtra("chefNumber",chefNumber);
            startActivity(intent);
        }
    }
    //主厨关注
    final void onFollowClick(String chefUserId,View view){
        requestFollow(view,chefUserId,0);
    }
    //主厨头像
    final void onAvatarClick(String chefUserId,View view){
        if (CommonUtils.isNull(chefUserId)==false){
            Intent intent = new Intent(activity,DaRenDetailActivity.class);
            intent.putExtra("chefNumber",chefUserId);
            startActivity(intent);
        }
    }
    /*
    *
    * 关闭大厨布局
    */
    private void tryLazyLoad() {
        // Collapses the chef area rather than hiding it: full screen width and a height of 1 px.
        // showChefList restores the height on the next search that returns chefs.
        if (daRenLayout != null) {
            ViewGroup.LayoutParams lp = daRenLayout.getLayoutParams();
            lp.width = ScreenUtil.getScreenWidth(activity);
            lp.height = 1;
            daRenLayout.setLayoutParams(lp);
        }
    }
    /*
    * 刷新加载类；
    */
    private void initRecycler() {
        // The searchList field is handed to the adapter at creation; rows arrive later through
        // addSearchResults.
        adapter = new SearchResultAdapter(activity, searchList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is switched off; only the bottom load-more with a LoadingView footer is
        // used, and its callback is refreshListener.
        refreshLayout.setEnableRefresh(false);
        LoadingView loadingView = new LoadingView(activity);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(refreshListener);
    }
    /*
    *初始化回调方法
     */
    public void setCallback(OnPositionSelectedListener l) {
        listener = l;
    }

    /*
    * 加载刷新的核心方法
     */
    com.lcodecore.tkrefreshlayout.RefreshListenerAdapter refreshListener = new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {//上拉时，也就是加载时的请求
            super.onLoadMore(refreshLayout);
            // The page is increased before the request; search() rolls it back if the request
            // fails, so the next load-more retries the same page.
            page++;
            search(keyWord,page,false,categoryNumber);
        }
    };
    /**
     * A non-empty page goes to the adapter with isClear and the list is shown. An empty page shows
     * the empty state when page is 1 and a "no more data" toast otherwise, and a null list shows
     * the empty state. Example: page 3 returns an empty list, so only the toast appears and the
     * rows already loaded stay.
     */
    public void showResults(List<MainSearchBaforeBaen.SearchBeaore> searchList, boolean isClear) {
        try {
            if (searchList != null) {
                if (searchList.size() > 0) {
                    nullPage.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    adapter.addSearchResults(searchList,isClear);
                } else if (searchList.size() == 0 && this.page == 1) {
                    nullPage.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else if (searchList.size() == 0 && this.page != 1) {
                    showToast("已无更多数据");
                }

            } else {
                nullPage.setVisibility(View.VISIBLE);//显示空白界面；
                refreshLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after every outcome, including a caught exception, so the load-more footer does not
        // stay spinning after a reply.
        refreshLayout.finishLoadmore();
    }

    /**
     * The three bound views are null until lazyLoad calls ButterKnife.bind.
     */
    @BindView(R.id.refresh_)
    TwinklingRefreshLayout refreshLayout;//刷新

    @BindView(R.id.recycler)
    RecyclerView recyclerView;//列表

    @BindView(R.id.nullPa)
    TextView nullPage;//空白界面

}
