/*
 * Shows the detail page of one study plan inside StudyPlanActivity. onCreateView binds the views,
 * reads the plan number from the arguments, then starts two independent requests on
 * Schedulers.io() whose results arrive on the main thread. The intro response fills the host
 * activity's header image and title, sizes and loads two intro images to the container width, and
 * builds a horizontal chef list with a progress bar that follows scrolling. The produce response
 * sets the works-count label, wires its two buttons and feeds up to five works into the horizontal
 * best list. Both responses are parsed with fastjson into ContentDetailBean, and a code of 0
 * counts as success.
 */
package com.garnetro.bt.tab.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseSupportFragment;
import com.garnetro.bt.tab.home.CookBookAdapter3;
import com.garnetro.bt.tab.home.TodaySupportAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.utils.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import okhttp3.ResponseBody;
import com.alibaba.fastjson.JSON;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudyPlaneDetailFragment extends BaseSupportFragment {

    @BindView(R.id.img_intro)
    ImageView img_intro;
    @BindView(R.id.img_chief)
    ImageView img_chief;
    @BindView(R.id.ddd)
    LinearLayout ddd;
    @BindView(R.id.recycler_chief)
    RecyclerView recycler_chief;
    @BindView(R.id.pbHor)
    ProgressBar pbHor;
    @BindView(R.id.text_teacher)
    TextView text_teacher;
    @BindView(R.id.detail_scroll)
    NestedScrollView detail_scroll;
    @BindView(R.id.btn_mycook_all)
    TextView btn_mycook_all;
    @BindView(R.id.recycler_best)
    RecyclerView recycler_best;
    @BindView(R.id.jingxuan_con)
    LinearLayout jingxuan_con;
    @BindView(R.id.btn_more)
    TextView btn_more;

    private ImageView headImg;
    private View rootView;
    /**
     * Plan number sent with both requests and put into the works-list intent; it is replaced from
     * the arguments in initViews before either request starts.
     */
    private String studyNum = "";
    private int dividerPx = 0;
    /**
     * Host activity, cast in initViews; loadStudyPlan writes its head_img and tit_name, so the
     * page depends on being hosted by StudyPlanActivity.
     */
    private StudyPlanActivity activity;
    /**
     * Width in pixels of ddd, captured once on its first pre-draw; it stays 0 until then, and
     * fitImageToWidth uses whatever value it holds when the intro response arrives.
     */
    private int containerWidth = 0;
    /**
     * Created in initViews before loadProduceCount runs, because the produce response hands its
     * works list to it.
     */
    private CookBookAdapter3 bestAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_study_plane_detail, container, false);
        // Binding must come before initViews, which touches bound views, and initViews must come
        // before both loads, since it sets studyNum and bestAdapter that they read.
        ButterKnife.bind(this, rootView);
        initViews();
        loadStudyPlan();
        loadProduceCount();
        return rootView;
    }

    /**
     * 加载成品数量
     */
    private void loadProduceCount() {
        // subscribeOn runs the request on an IO thread and observeOn delivers the callbacks on the
        // main thread, so onNext may change views directly.
        CommonUtils.getSnsRetrofit().create(HomeApi.class)
                .getStudyPlanProduceList(studyNum, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ProduceSubscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        // On failure only a marker is printed; the count label, buttons and best
                        // list keep their layout state.
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The subscriber is raw, so onNext receives Object; the cast relies on
                        // getStudyPlanProduceList emitting a ResponseBody.
                        parseProduceCount((ResponseBody) o);
                    }

                    public void parseProduceCount(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body; any exception here or further on,
                            // such as a null data object, jumps to the catch and stops the view
                            // updates at that point.
                            String result = responseBody.string();
                            if (!TextUtils.isEmpty(result)) {
                                ContentDetailBean bean = JSON.parseObject(result, ContentDetailBean
                                        .class);
                                // Any non-zero code shows the server message through
                                // showCustomToast and leaves the lists unchanged.
                                if (bean.getCode() == 0) {
                                    int produceCount = bean.getData().getProduceCount();
                                    btn_mycook_all.setText("全部" + produceCount + "个作品");
                                    // Here this is the anonymous ProduceSubscriber, not the
                                    // fragment, so both listeners receive the object that carries
                                    // goToMyCookList and goToMyCookListAll.
                                    btn_mycook_all.setOnClickListener(new PlaneDetailActionClickListener(this));
                                    btn_more.setOnClickListener(new PlaneDetailBackClickListener(this));

                                    List<ContentDetailBean.CookBook> list = bean.getData().getList();
                                    if (list != null && list.size() > 0) {
                                        jingxuan_con.setVisibility(View.VISIBLE);
                                        // The more button appears only with three or more works:
                                        // two works hide it, four show it.
                                        if (list.size() >= 3) {
                                            btn_more.setVisibility(View.VISIBLE);
                                        } else {
                                            btn_more.setVisibility(View.GONE);
                                        }

                                        // At most five works reach the adapter; subList gives a
                                        // view of the first five, so eight works pass items 0 to
                                        // 4.
                                        if (list.size() > 5) {
                                            list = list.subList(0, 5);
                                        }
                                        bestAdapter.addDataList(list);
                                    } else {
                                        jingxuan_con.setVisibility(View.GONE);
                                    }
                                } else {
                                    showCustomToast(bean.getMsg());
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Both navigation methods open MyCookListActivity with the same extras,
                    // forWhich set to StudyPlane and cookNum set to the current studyNum.
                    final void goToMyCookList(View v) {
                        Intent intent = new Intent(getActivity(), MyCookListActivity.class);
                        intent.putExtra("forWhich", "StudyPlane");
                        intent.putExtra("cookNum", studyNum);
                        startActivity(intent);
                    }

                    final void goToMyCookListAll(View v) {
                        Intent intent = new Intent(getActivity(), MyCookListActivity.class);
                        intent.putExtra("forWhich", "StudyPlane");
                        intent.putExtra("cookNum", studyNum);
                        startActivity(intent);
                    }
                });
    }

    /** The produce list's subscriber, whose works links the PlaneDetail listeners call. */
    abstract class ProduceSubscriber extends Subscriber {
        /**
         * As a non-static inner class, each instance also holds the fragment, which lets the
         * implementations call getActivity and startActivity and read studyNum.
         */
        abstract void goToMyCookList(View v);

        abstract void goToMyCookListAll(View v);
    }

    private void loadStudyPlan() {
        // Same threading as loadProduceCount; here a non-zero code is dropped without any message,
        // and onError only prints.
        CommonUtils.getSnsRetrofit().create(HomeApi.class)
                .getStudyPlanIntro(studyNum)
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
                    public void onNext(Object o) {

                        parseStudyPlan((ResponseBody) o);
                    }

                    public void parseStudyPlan(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if (!TextUtils.isEmpty(result)) {
                                ContentDetailBean bean = JSON.parseObject(result, ContentDetailBean
                                        .class);
                                if (bean.getCode() == 0) {

                                    // studyPlan is used without a null check; if it is missing the
                                    // call throws and the catch skips the rest of the page setup.
                                    ContentDetailBean.CookBook studyPlan = bean.getData().getStudyPlan();
                                    String studyPlanConverUrl = studyPlan.getStudyPlanConverUrl();

                                    if (!TextUtils.isEmpty(studyPlanConverUrl)) {
                                        // The cover goes into the host activity's header image,
                                        // and only when a cover URL is present.
                                        if (activity.head_img != null) {
                                            CommonUtils.GlideNormal(getActivity(), studyPlanConverUrl, activity
                                                    .head_img);
                                        }
                                    }

                                    String studyPlanName = studyPlan.getStudyPlanName();
                                    if (!TextUtils.isEmpty(studyPlanName)) {
                                        activity.tit_name.setText(studyPlanName);
                                    }

                                    String studyPlanIntroUrl = studyPlan.getStudyPlanIntroUrl();
                                    int studyPlanIntroUrlWidth = studyPlan.getStudyPlanIntroUrlWidth();
                                    int studyPlanIntroUrlHeight = studyPlan.getStudyPlanIntroUrlHeight();
                                    // The view is sized before the URL check, so even without a
                                    // URL it takes the server's aspect ratio at container width.
                                    fitImageToWidth(studyPlanIntroUrlWidth, studyPlanIntroUrlHeight, img_intro);
                                    if (!TextUtils.isEmpty(studyPlanIntroUrl)) {
                                        Glide.with(getActivity())
                                                .load(studyPlanIntroUrl)
                                                .into(img_intro);
                                    }

                                    String studyPlanChefIntroUrl = studyPlan.getStudyPlanChefIntroUrl();
                                    int studyPlanChefIntroUrlWidth = studyPlan.getStudyPlanChefIntroUrlWidth();
                                    int studyPlanChefIntroUrlHeight = studyPlan.getStudyPlanChefIntroUrlHeight();
                                    fitImageToWidth(studyPlanChefIntroUrlWidth, studyPlanChefIntroUrlHeight,
                                            img_chief);
                                    if (!TextUtils.isEmpty(studyPlanChefIntroUrl)) {
                                        Glide.with(getActivity())
                                                .load(studyPlanChefIntroUrl)
                                                .into(img_chief);
                                    }


                                    // The chef list is built only when it is non-empty, which also
                                    // keeps setupChiefList from dividing by zero.
                                    List<ContentDetailBean.CookBook> chefList = bean.getData().getChefList();
                                    if (chefList != null && chefList.size() > 0) {
                                        setupChiefList(chefList);
                                    }

                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 按容器宽度等比缩放图片
    private void fitImageToWidth(int itemWidth, int itemHeight, final ImageView imageView) {

        try {
            // If the response came before ddd's first draw, this is still 0 and the view gets
            // width and height 0.
            int maxWidth = containerWidth;
            // 1.0f makes the division float so fractions survive: container 1080 and image 540x300
            // give ratio 2.0 and a 1080x600 view; an itemWidth of 0 gives an infinite ratio rather
            // than an exception.
            float scaleRatio = 1.0f * maxWidth / itemWidth;

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = maxWidth;
            // The cast truncates, so a scaled height of 499.5 becomes 499.
            layoutParams.height = (int) (itemHeight * scaleRatio);

            // Setting the params again makes the view request a layout pass with the new size.
            imageView.setLayoutParams(layoutParams);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupChiefList(List<ContentDetailBean.CookBook> chiefList) {
        final LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_chief.setLayoutManager(lm);
        TodaySupportAdapter adapter = new TodaySupportAdapter(getActivity(), chiefList, 20);
        recycler_chief.setAdapter(adapter);

        // 进度条随滚动位置变化，滚到最后一项时为 100
        final int step = 100 / chiefList.size();
        int progress = lm.findLastVisibleItemPosition() * step;
        pbHor.setProgress(progress);

        // The deprecated setter holds a single listener, replacing any earlier one; chiefList is
        // captured here, so it must stay effectively final.
        recycler_chief.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = lm.findLastVisibleItemPosition();
                int progress = position * step;
                if (position == chiefList.size() - 1) {
                    progress = 100;
                }
                // The animated setProgress(int, boolean) exists only from API 24, so older devices
                // move the bar without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    pbHor.setProgress(progress, true);
                } else {
                    pbHor.setProgress(progress);
                }
            }
        });
    }

    private void initViews() {
        // The width is not known before layout, so a one-shot pre-draw listener reads it at the
        // first draw and removes itself; returning true lets that draw go ahead.
        ddd.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        containerWidth = ddd.getWidth();
                        ddd.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
        // Throws ClassCastException if the fragment is hosted by any other activity.
        activity = ((StudyPlanActivity) getActivity());
        headImg = activity.head_img;
        dividerPx = (int) CommonUtils.dpToPixel(1, getActivity());
        // Needs an arguments Bundle; getString returns null when study_num is absent.
        studyNum = getArguments().getString("study_num");
        // Fake bold draws a synthetic bold stroke over the current typeface.
        text_teacher.getPaint().setFakeBoldText(true);

        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_best.setLayoutManager(lm);

        bestAdapter = new CookBookAdapter3(getActivity(), 1);
        bestAdapter.setSourceType(1);
        bestAdapter.setSourceActivity(studyNum);
        recycler_best.setAdapter(bestAdapter);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
