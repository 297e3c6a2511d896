/*
 * Shows comment images full screen in a ViewPager, with the title giving the current page as
 * position/total. With tag "imgUp" the images come as a serializable list in the extras and can be
 * deleted; otherwise they are fetched by commentId and flattened into one entry per image.
 * showView builds the adapter and keeps currentPosition in step with the visible page, which
 * ondeletClick reads to know which image to remove. Deletions are announced on EventBus, so the
 * activity registers in onCreate and unregisters in onDestroy.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.base.DataBean;
import com.garnetro.bt.tab.home.ImagePagerAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ForEach;
import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Subscriber;

public class EbusinessCommentImgPagerActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager pager;


    @BindView(R.id.icon_back)
    ImageView icon_back;

    @BindView(R.id.icon_delete)
    ImageView icon_delete;

    @BindView(R.id.title_text)
    TextView title;

    @BindView(R.id.text)
    TextView text;
    /**
     * comments is the single list that the adapter, the page listener and deletion all read;
     * buildComments or the extras replace it as a whole.
     */
    private ImagePagerAdapter adapter;
    private List<ForEach> comments;
    private int startPosition=0;
    private String commentId;
    private int totalCount;
    private  String tag;
    private int pageSize = 3;
    /**
     * Index of the visible page; the page listener updates it and a deletion clamps it.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebusiness_comment_img_pager);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
        setListeners();
        // Without extras nothing is loaded and the pager stays empty. startPosition defaults to 0
        // when imgpos is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            startPosition = bundle.getInt("imgpos");
            commentId = bundle.getString("commentId");
            tag = bundle.getString("tag");
            if (!TextUtils.isEmpty(tag) && tag.equals("imgUp")) {
                comments = (List<ForEach>) bundle.getSerializable("list");

                // An empty or missing list in this mode leaves the pager empty.
                if (comments != null && comments.size() != 0) {
                    icon_delete.setVisibility(View.VISIBLE);
                    text.setVisibility(View.GONE);
                    showView();
                }
            } else {
                loadData();
            }
        }
    }

    /**
     * Needs comments to be non-null, and in the fetched mode startPosition must be a valid index
     * into it. Example: startPosition 0 with five images gives the title "1/5".
     */
    private void showView() {

        adapter = new ImagePagerAdapter(comments, getBaseContext());
        adapter.setImageMode(1);
        adapter.setInfinite(false);
       //图片是否可点击
        adapter.setClickable(false);

        //预先加载一张图片
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(adapter);
        pager.setCurrentItem(startPosition);
        // 监听器尚未注册，起始页需要手动记录
        currentPosition = startPosition;
        //页面切换监听器
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Exceptions while updating the caption are printed and swallowed, which leaves
                // the earlier text on screen.
                try {
                    if (!TextUtils.isEmpty(tag)) {
                        if (tag.equals("imgUp")) {
                                title.setText((position + 1) + "/" + comments.size());

                        }
                    }
                    ForEach forEach = comments.get(position);
                    String productCommentContent = forEach.getContent();
                    String userNickName = forEach.getUserNickName();
                    text.setText(userNickName + "\n" + productCommentContent);

                    title.setText((position + 1) + "/" +  + comments.size());

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // In "imgUp" mode the caption text is hidden, so only the title is set; otherwise the
        // caption shows the starting image's nickname and comment on two lines.
        if (!TextUtils.isEmpty(tag)) {
            String toString = "" + comments.size();
        } else {
            int pageIndex = comments.get(startPosition).getPageIndex();
            int pageTotal = comments.get(startPosition).getPageTotal();

            ForEach forEach = comments.get(startPosition);

            String productCommentContent = forEach.getContent();
            String userNickName = forEach.getUserNickName();
            text.setText(userNickName + "\n" + productCommentContent);
        }
        title.setText((startPosition + 1) + "/" + comments.size());


    }

    /**
     * Fetches the image list for commentId on an IO thread and handles it on the main thread. An
     * empty body, a non-zero code or an empty list leave the screen unchanged, and a failed
     * request is only printed.
     */
    private void loadData() {

        HomeApi homeapi = CommonUtils.getRetrofit().create(HomeApi.class);
        Observable<ResponseBody> server = homeapi.getProductCommentImgList(commentId);
        server.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println("sss");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String responeses = "";
                try {
                    responeses = responseBody.string();
                    if (TextUtils.isEmpty(responeses)) {
                        return;
                    }
                    Gson gson = new Gson();
                    HomeEbusinessBean result = gson.fromJson(responeses, HomeEbusinessBean.class);
                    if (result != null && result.getCode() == 0) {

                        List<HomeEbusinessBean.HomeEBusList> homeEBusLists = result.getData().getList();
                        if (homeEBusLists != null && homeEBusLists.size() > 0) {
                            buildComments(homeEBusLists);
                            showView();

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Flattens comments into one entry per image, each carrying its comment's text and nickname.
     * Example: two comments with 2 and 3 images give 5 entries, the first 2 with the first
     * comment's text.
     */
    private void buildComments(List<HomeEbusinessBean.HomeEBusList> homeEBusLists) {
        comments=new ArrayList<>();
        for (int i=0;i<homeEBusLists.size();i++){
            HomeEbusinessBean.HomeEBusList ebusinessBean = homeEBusLists.get(i);

            //全部评论
            List<HomeEbusinessBean.Freight> homeImgList = ebusinessBean.getProductCommentImgList();
            for (int j=0;j<homeImgList.size();j++){
                HomeEbusinessBean.Freight homeImg = homeImgList.get(j);
                ForEach forEach=new ForEach();
                forEach.setIcon(homeImg.getImgUrl());
                forEach.setContent(ebusinessBean.getProductCommentContent());
                forEach.setUserNickName(ebusinessBean.getUserNickName());
                comments.add(forEach);

            }


        }

    }

    private void setListeners() {
        // totalCount is read here from the intent and defaults to 0.
        totalCount = getIntent().getIntExtra("totalCount", 0);

        icon_delete.setOnClickListener(new CommentImgPagerClickListener(this));

        icon_back.setOnClickListener(new CommentImgClickListener(this));
    }

    //删除图片
    final void ondeletClick(View v) {
        //发送图片id过去，删除图片操作
        DataBean dataBean = new DataBean("delete_img");
        // The id is read before removal, while currentPosition still points at the image being
        // deleted.
        dataBean.setTitle(comments.get(currentPosition).getImgId());
        EventBus.getDefault().post(dataBean);

        comments.remove(currentPosition);
        if (comments.size() > 0) {
            // A new adapter over the shortened list replaces the old one, and the page is set
            // again after it. Example: deleting index 2 of 3 leaves 2 images, clamps
            // currentPosition to 1 and sets the title to "2/2".
            ImagePagerAdapter adapter = new ImagePagerAdapter(comments, getBaseContext());
            adapter.setImageMode(1);
            adapter.setInfinite(false);
            adapter.setClickable(false);
            pager.setAdapter(adapter);
            // 删除的是最后一张时，退回到新的最后一张
            if (currentPosition >= comments.size()) {
                currentPosition = comments.size() - 1;
            }
            pager.setCurrentItem(currentPosition);
            title.setText((currentPosition + 1) + "/" + comments.size());
        } else {
            // When the last image is gone the pager is emptied and deletion is hidden; the title
            // keeps its old text.
            pager.setAdapter(null);
            icon_delete.setVisibility(View.GONE);
        }
    }

    //返回
    final void onBackClick(View v) {
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(DataBean netBean) {


    }
    @Override

    protected void onDestroy() {

        super.onDestroy();

        // Pairs with the registration in onCreate, so EventBus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);

    }

}
