/*
 * Shows all reviews of one product, with a tab for all reviews and one for reviews with pictures,
 * pull-to-refresh and paged loading. loadComments fetches one page for the current product number,
 * tab and page, then on a successful response updates the tab counts and rating stars, fills the
 * shared comment list and appends each review picture to imageItems and freightList with a running
 * imgIndex. Switching tabs or refreshing resets pageNum, imgIndex and imageItems before requesting
 * page 1 again with refresh set, while loading more advances pageNum. A thumbnail tap opens the
 * picture pager with imageItems, and the adapter's freight callback builds a picture grid for one
 * review.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ForEach;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean.Freight;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean.HomeEBusList;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.imageWatcher.Data;
import com.garnetro.bt.utils.imageWatcher.MessageAdapter;
import com.garnetro.bt.utils.imageWatcher.MessagePicturesLayout;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Receives adapter callbacks for a review's picture list (onFreightClick) and for thumbnail taps
 * inside that list (onThumbPictureClick).
 */
public class EbusinessAllCommentActivity extends BaseActivity implements MyEbusinessSearchAdapter.FreightClickListener, MessagePicturesLayout.Callback, MessagePicturesLayout.onCommmentImageClick {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    @BindView(R.id.btn_all)
    TextView btnAll;
    @BindView(R.id.btn_image)
    TextView btnImage;
    @BindView(R.id.haoping)
    TextView haoping;
    @BindView(R.id.star_con)
    LinearLayout star_con;

    /**
     * Id of the first review on the most recent page 1; passed to the picture pager as commentId.
     */
    private String lastCommentId = "";

    /**
     * Page being shown; starts at 1, reset to 1 on refresh and tab switch, and lowered again when
     * its own load-more request fails.
     */
    private int pageNum = 1;
    private MyEbusinessSearchAdapter adapter;
    /**
     * The adapter is always handed this same list, so clearing and appending to it is what changes
     * the shown reviews.
     */
    private List<HomeEBusList> commentList;
    private MessageAdapter messageAdapter;
    /**
     * One entry per review picture across all loaded pages, in load order; sent whole to the
     * picture pager.
     */
    private List<ForEach> imageItems;
    /**
     * Taken from each successful response; while it is 0, thumbnail taps open nothing.
     */
    private int commentImgCount = 0;
    private String proNumber="";
    private int starSize;
    private int starMargin;
    /**
     * Running position of the next picture across pages; written into both imageItems and
     * freightList entries so a picture can be matched between them.
     */
    private int imgIndex=0;
    private List<Freight> freightList;

    /**
     * Binding must come before initView because initView configures the bound RecyclerView and
     * refresh layout; the first load uses tabType's default 0 and page 1 without clearing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebusiness_all_comment);
        ButterKnife.bind(this);
        initView();
        loadComments(proNumber,tabType,pageNum,false);
    }


    private void initView() {
        imageItems=new ArrayList<>();
        freightList = new ArrayList<>();
        // Product number comes from the launching intent's "proNumber" extra and is reused for
        // every later request.
        proNumber=getIntent().getStringExtra("proNumber");
        commentList = new ArrayList<>();
        // Star icon size and gap are converted from 14dp and 3dp once here and reused by every
        // addStar call.
        starSize = (int) CommonUtils.dpToPixel(14, this);
        starMargin = (int) CommonUtils.dpToPixel(3, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        //刷新加载数据
        refreshLayout.setOnRefreshListener(new RefreshListener());
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener());
        // The "ebus_origin_comment" item type selects how the shared adapter renders each review,
        // and this activity receives its picture callbacks.
        adapter = new MyEbusinessSearchAdapter(getBaseContext());
        adapter.setItemType("ebus_origin_comment");
        adapter.setFreightListener(this);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void iconDeleteImage(String url, List<String> urls, int position) {

    }

    @Override
    public void addImageToView(List<String> elements, int index, String value) {

    }

    /**
     * Requests one page; page is the page asked for and b_refresh says whether the existing list
     * is replaced (true) or extended (false).
     */
    private void loadComments(String proNumber,int tabType,final int page, final boolean b_refresh) {
        // The network call runs on the io scheduler and the callbacks come back on the main
        // thread, so the handlers below may touch views directly.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getProductCommentList(proNumber,tabType, page).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only the page that is still current is rolled back: if load-more raised
                        // pageNum to 3 and page 3 fails, pageNum returns to 2; if a tab switch has
                        // since set pageNum to 1, a failed page 3 changes nothing, and a failed
                        // page 1 is never lowered.
                        if (page > 1 && page == pageNum) {
                            pageNum--;
                        }
                        Toast.makeText(getBaseContext(), "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            // body.string() reads the whole response once; an empty body leaves
                            // the list and counts untouched.
                            String val = body.string();
                            if (!TextUtils.isEmpty(val)) {
                                HomeEbusinessBean homeEbusinessBean = new Gson().fromJson(val, HomeEbusinessBean.class);
                                if (homeEbusinessBean != null) {
                                    // Only code 0 is handled; any other code changes nothing on
                                    // screen and shows no message.
                                    if (homeEbusinessBean.getCode() == 0) {
                                        setCounts(homeEbusinessBean);
                                        List<HomeEBusList>list= homeEbusinessBean.getData().getList();
                                        // On refresh the old reviews are removed only after a
                                        // successful response, so a failed refresh leaves the
                                        // previous list showing.
                                        if (b_refresh)
                                            commentList.clear();
                                        if (list != null)
                                            commentList.addAll(list);
                                        adapter.setItems(commentList);
                                        if (list!=null&&list.size() > 0) {
                                            // Only page 1 sets lastCommentId, so later pages keep
                                            // the first review of page 1.
                                            if (page==1){
                                                lastCommentId=list.get(0).getProductCommentId();
                                            }
                                            collectImages(list,page);
                                        } else if (page != 1 && (list == null || list.size() == 0)) {
                                            Toast toast1 = Toast.makeText(getBaseContext(), "没有更多数据啦~", Toast.LENGTH_SHORT);
                                            toast1.show();
                                            refreshLayout.finishLoadMore();
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

    }
    /**
     * Walks reviews, then each review's pictures, giving every picture a global imgIndex plus its
     * 1-based position and count within that review; a review with 3 pictures, starting at
     * imgIndex 4, yields entries 4, 5, 6 with pageIndex "1", "2", "3" and pageTotal "3".
     */
    private void collectImages(List<HomeEBusList>list,int page){
        for (int i=0;i<list.size();i++){
            HomeEBusList homeEBusList=list.get(i);
            if (homeEBusList!=null){
                List<Freight>dataList=homeEBusList.getProductCommentImgList();
                if (dataList!=null&&dataList.size()>0){
                    for (int j=0;j<dataList.size();j++){
                        ForEach forEach=new ForEach();
                        forEach.setPage(page);
                        forEach.setIcon(dataList.get(j).getImgUrl());
                        forEach.setImgIndex(imgIndex);
                        forEach.setPageIndex(""+(j+1));
                        forEach.setPageTotal(""+dataList.size());
                        forEach.setContent(homeEBusList.getProductCommentContent());
                        forEach.setUserNickName(homeEBusList.getUserNickName());
                        forEach.setProductCommentId(homeEBusList.getProductCommentId());
                        imageItems.add(forEach);

                        // The Freight objects from the response are tagged in place with the same
                        // imgIndex and page as their ForEach entry.
                        Freight freight=dataList.get(j);
                        freight.setImgIndex(imgIndex);
                        freight.setPage(page);
                        imgIndex++;
                        freightList.add(freight);

                    }

                }
            }
        }
    }
    private int tabType;//0：全部，1：有图
    /**
     * Fills the tab labels, the approval text and the star row from one response.
     */
    private void setCounts(HomeEbusinessBean homeEbusinessBean){
        commentImgCount=homeEbusinessBean.getData().getCommentImgCount();
        for (int i=0;i<commentImgCount;i++){
        }
        int allCount=homeEbusinessBean.getData().getProductDataCommentCount();
        // Counts above 99 get a trailing plus, so 150 shows "全部150+"; a count of 0 leaves the
        // label as it was.
        if (allCount!=0){
            if (allCount<=99){
                btnAll.setText("全部"+allCount);
            }else {
                btnAll.setText("全部"+allCount+"+");
            }
        }
        int imgCount=homeEbusinessBean.getData().getProductCommentImgCount();
        if (imgCount!=0){
            if (imgCount<=99){
                btnImage.setText("有图"+imgCount);
            }else {
                btnImage.setText("有图"+imgCount+"+");
            }
        }
        // The approval rate is a percentage from 0 to 100 and is shown as given, for example
        // "85.0% 好评".
        double percent=homeEbusinessBean.getData().getParise();
        if (!TextUtils.isEmpty(""+percent)){
            haoping.setText(percent+"% 好评");
        }
        // Maps the rate to yellow stars in 20-point bands: 85 gives 5, 45 gives 3, 19.9 gives 1;
        // exactly 0 or anything above 100 matches no band and shows five gray stars.
        int starNum=0;
        for (int i=1;i<6;i++){
            if (0.00<percent&&percent<20.00){
                starNum=1;
            }
            if (20.00<=percent&&percent<40.00){
                starNum=2;
            }
            if (40.00<=percent&&percent<60.00){
                starNum=3;
            }
            if (60.00<=percent&&percent<80.00){
                starNum=4;
            }
            if (80.00<=percent&&percent<=100.00){
                starNum=5;
            }
            showStars(starNum,star_con);
        }

    }
    /**
     * Rebuilds the row from empty each call, num yellow stars followed by gray ones, always five
     * in total when num is between 0 and 5.
     */
    private void showStars(int num, LinearLayout layout) {
        layout.removeAllViews();
        for (int j = 0; j < num; j++) {
            addStar(R.mipmap.icon_star_yellow, layout);
        }
        for (int j = 0; j < 5 - num; j++) {
            addStar(R.mipmap.icon_star_gray, layout);
        }
    }

    /**
     * Each star is a new ImageView of starSize square with starMargin on its right.
     */
    private void addStar(int id, LinearLayout layout) {
        ImageView star = new ImageView(getBaseContext());
        star.setImageResource(id);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(starSize, starSize);
        marginLayoutParams.rightMargin = starMargin;
        star.setLayoutParams(marginLayoutParams);
        layout.addView(star);
    }


    /**
     * Back closes the screen; either tab sets tabType, swaps the highlighted style and reloads
     * page 1 with refresh.
     */
    @OnClick({R.id.icon_back, R.id.btn_all, R.id.btn_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.btn_all:
                tabType=0;
                btnImage.setBackground(getResources().getDrawable(R.drawable.shape_blackstoke_db8c76_transsolid_radios3));
                btnAll.setBackground(getResources().getDrawable(R.drawable.shape_redstoke_transsolid_radios3));
                btnAll.setTextColor(Color.parseColor("#DB8C76"));
                btnImage.setTextColor(Color.parseColor("#64686A"));
                // Picture numbering restarts at 0 for the new tab so imageItems and imgIndex
                // describe only the tab's reviews.
                imageItems.clear();
                imgIndex = 0;
                pageNum = 1;
                loadComments(proNumber,tabType,1,true);
                // Load-more is re-enabled because reaching the end of the previous tab may have
                // turned it off.
                refreshLayout.setEnableLoadMore(true);
                break;

            case R.id.btn_image:
                tabType=1;
                btnImage.setBackground(getResources().getDrawable(R.drawable.shape_redstoke_transsolid_radios3));
                btnAll.setBackground(getResources().getDrawable(R.drawable.shape_blackstoke_db8c76_transsolid_radios3));
                btnAll.setTextColor(Color.parseColor("#64686A"));
                btnImage.setTextColor(Color.parseColor("#DB8C76"));
                imageItems.clear();
                imgIndex = 0;
                pageNum = 1;
                loadComments(proNumber,tabType,1,true);
                refreshLayout.setEnableLoadMore(true);
                break;
        }
    }

    /**
     * Opens the picture pager with every collected picture, the tapped view's id as "imgpos" and
     * the page-1 review id; nothing happens while the response reported no comment pictures.
     */
    @Override
    public void onThumbPictureClick(ImageView imageView, List<ImageView> thumbList, List<String> picList, String tag) {
        if (commentImgCount!=0){
            Intent intent=new Intent(getBaseContext(), EbusinessCommentImgPagerActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("list", (Serializable) imageItems);
            bundle.putInt("imgpos",imageView.getId());
            bundle.putString("commentId",lastCommentId);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }


    /**
     * Called by the adapter for one review's picture area; gives that RecyclerView its own
     * vertical layout and a new MessageAdapter holding a single Data item built from the review's
     * pictures.
     */
    @Override
    public void onFreightClick(RecyclerView recyclerView, List<Freight> freightList, HomeEBusList homeEBusList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

        messageAdapter = new MessageAdapter(getBaseContext()).setPictureClickCallback(this, this);
        recyclerView.setAdapter(messageAdapter);

        List<Data> list = buildData(freightList);
        messageAdapter.set(list);

    }
    /**
     * Packs all of one review's pictures into one Data: full URLs, thumbnail URLs and global
     * indexes stay in the same order, so position i refers to the same picture in each list.
     */
    private List<Data> buildData(List<Freight> freightList) {
        List<Data> list = new ArrayList<>();
        Data data = new Data();
        data.setPictureList(buildPicList(freightList));
        data.setPictureThumbList(buildThumbList(freightList));
        data.setImgIndexList(buildImgIndexList(freightList));
        // The page is read from the first picture, so the list must not be empty; get(0) throws on
        // an empty list.
        data.setPage(freightList.get(0).getPage());
        list.add(data);
        return list;
    }
    private List<Integer> buildImgIndexList(List<Freight> freightList) {
        List<Integer> elements = new ArrayList<>();
        for (int i = 0; i < freightList.size(); i++) {
            elements.add(freightList.get(i).getImgIndex());
        }
        return elements;
    }

    /**
     * 构建图片集
     */
    private List<String> buildPicList(List<Freight> freightList) {
        List<String> elements = new ArrayList<>();
        for (int i = 0; i < freightList.size(); i++) {
            elements.add(freightList.get(i).getImgUrl());
        }
        return elements;
    }
    /**
     * 构建缩略图集合
     */
    private List<String> buildThumbList(List<Freight> freightList) {
        List<String> elements = new ArrayList<>();
        for (int i = 0; i < freightList.size(); i++) {
            elements.add(freightList.get(i).getThumbnailImgUrl());
        }
        return elements;
    }
    //下拉刷新
    public class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

        @Override
        public void onRefresh(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {

            // Resetting before the request makes the reply replace the list and restart picture
            // numbering from 0.
            pageNum = 1;
            imageItems.clear();
            imgIndex = 0;
            loadComments(proNumber,tabType,pageNum,true);
            // The spinner is closed right after the request is sent, so it does not wait for the
            // response, and automatic load-more is turned on again.
            refreshLayout.finishRefresh();
            refreshLayout.setEnableAutoLoadMore(true);

        }
    }

    /**
     * 上拉加载
     */
    public class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
        @Override
        public void onLoadMore(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
            // pageNum moves forward when the request is sent and moves back if the request fails.
            pageNum++;
            loadComments(proNumber,tabType,pageNum,false);
            // Like refresh, the loading footer is closed as soon as the request is sent; an empty
            // reply later turns load-more off.
            refreshLayout.finishLoadMore();

        }
    }

}
