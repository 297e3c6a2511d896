/*
 * Shows the user's own recipes in two tabs, each backed by a CookCreateFragment page in a
 * ViewPager under a SlidingTabLayout. onCreate sizes the pager to the space left below title_con
 * and requests the counts once to build the tabs, whose titles show only non-zero counts. Each
 * onResume requests the totals again and rewrites both tab titles. Both requests run on the IO
 * scheduler, deliver to the main thread and are held as Subscriptions, cancelled in onPause and
 * onDestroy respectively.
 */
package com.garnetro.bt.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.CommonUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的菜谱管理
 */

public class MyCreateCookListActivity extends BaseActivity {

    @BindView(R.id.slideTab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.title_con)
    LinearLayout title_con;

    /**
     * Pixels in 1dp, set in adjustPagerHeight.
     */
    private int dpOffset = 0;

    /**
     * Two entries, index 0 for the uploaded tab and index 1 for drafts, in the same order as
     * fragments.
     */
    private String tabTitles[];

    private ArrayList<Fragment> fragments;

    /**
     * Replaced on each onResume and cancelled in onPause, so only the latest refresh can relabel
     * the tabs.
     */
    private Subscription tabCountsSubscription;

    /**
     * Created once in onCreate and cancelled only in onDestroy, so the tabs can still be built
     * after a pause.
     */
    private Subscription tabsSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_create_cook_list);

        ButterKnife.bind(this);

        // Only registers a pre-draw listener, so the height is applied just before the first draw,
        // once title_con has been measured.
        adjustPagerHeight();

        loadTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one right after onCreate, so it can start
        // before loadTabs has built the tabs its reply relabels.
        loadTabCounts();
    }

    @Override
    protected void onPause() {
        // Cancelling a refresh still in flight keeps its reply from touching the tabs while
        // paused, and onResume starts a new one.
        if (tabCountsSubscription != null) {
            tabCountsSubscription.unsubscribe();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (tabsSubscription != null) {
            tabsSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Writes the counts into the titles of the tabs that loadTabs built. Unlike loadTabs it shows
     * zeros: uploadCount "5" and createCount "0" give "已上传 5" and "草稿箱 0".
     */
    private void loadTabCounts() {
        tabCountsSubscription = CommonUtils.getSnsRetrofit()
                .create(MineApiService.class)
                .loadRecipeTotal("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseBody body = (ResponseBody) o;
                        handleResponse(body);
                    }

                    public void handleResponse(ResponseBody body) {
                        try {
                            final String content = body.string();
                            if(!TextUtils.isEmpty(content)) {
                                JSONObject json = new JSONObject(content);
                                int code = json.getInt("code");
                                if(code == 0) {
                                    JSONObject data = json.getJSONObject("data");
                                    String createCount = data.getString("createCount");
                                    String uploadCount = data.getString("uploadCount");

                                    slidingTab.getTitleView(0).setText("已上传 "+uploadCount);
                                    slidingTab.getTitleView(1).setText("草稿箱 "+createCount);

                                }else if(code == -1000) {
                                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                    intent.putExtra("login", "finish");
                                    startActivity(intent);
                                }else {
                                    // Any other code shows msg. An absent msg throws
                                    // JSONException, which is caught below and only printed.
                                    showCustomToast(json.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds the tabs once from loadRecipeCount. It reads both counts as ints, blanks a zero and
     * attaches two fragments in a fixed order, uploaded first and drafts second. An empty body or
     * any code other than 0 leaves the pager without tabs and shows no toast.
     */
    private void loadTabs() {
        tabsSubscription = CommonUtils.getSnsRetrofit()
                .create(MineApiService.class)
                .loadRecipeCount("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("sss");
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseBody body = (ResponseBody) o;
                        handleResponse(body);
                    }

                    public void handleResponse(ResponseBody body) {
                        try {
                            final String content = body.string();
                            if(!TextUtils.isEmpty(content)) {
                                JSONObject json = new JSONObject(content);
                                int code = json.getInt("code");
                                if(code == 0) {
                                    JSONObject data = json.getJSONObject("data");
                                    // getInt throws for a value JSON cannot read as an int, and
                                    // the catch below then leaves the tabs unbuilt.
                                    String uploadCount="" + data.getInt("uploadCount");
                                    String createCount = ""+data.getInt("createCount");

                                    // After conversion the text is never empty, so only "0" is
                                    // blanked: counts 0 and 7 give the titles "已上传 " and "草稿箱 7".
                                    if(TextUtils.isEmpty(uploadCount) || uploadCount.equals("0")) {
                                        uploadCount = "";
                                    }

                                    if(TextUtils.isEmpty(createCount) || createCount.equals("0")) {
                                        createCount = "";
                                    }

                                    tabTitles = new String[2];
                                    tabTitles[0]="已上传 "+uploadCount;
                                    tabTitles[1]="草稿箱 "+createCount;

                                    fragments= new ArrayList<>();

                                    Bundle bundleUploaded = new Bundle();
                                    // The first page gets cookCreate 2 and the second gets 1,
                                    // matching tabTitles[0] and tabTitles[1].
                                    bundleUploaded.putInt("cookCreate", 2);
                                    fragments.add(CookCreateFragment.newInstance(bundleUploaded));

                                    Bundle bundleDraft = new Bundle();
                                    bundleDraft.putInt("cookCreate", 1);
                                    fragments.add(CookCreateFragment.newInstance(bundleDraft));

                                    // A limit of 3 is above the two pages, so both fragments stay
                                    // alive while the user switches tabs.
                                    viewPager.setOffscreenPageLimit(3);
                                    // This overload takes the activity and the fragment list along
                                    // with the titles, and pairs titles with fragments by index.
                                    slidingTab.setViewPager(viewPager, tabTitles
                                            , MyCreateCookListActivity.this, fragments);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sizes the pager once, just before the first draw, when title_con has its measured height.
     * The height is the screen height minus title_con and 80dp in pixels.
     */
    private void adjustPagerHeight() {
        //1dp 对应的像素值
        dpOffset = (int) CommonUtils.dpToPixel(1,this);

        title_con.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int screenHeight = CommonUtils.getScreenHeight(getBaseContext());

                // For example, a 1920 px screen, a 200 px title_con and density 3 give 1920 - 200
                // - 240 = 1480 px.
                int topHeight = screenHeight - title_con.getHeight()
                        - (int) CommonUtils.dpToPixel(80, MyCreateCookListActivity.this);

                //调整vp的height
                ViewGroup.LayoutParams lp= viewPager.getLayoutParams();
                lp.height = topHeight;
                viewPager.setLayoutParams(lp);

                // Removing the listener makes this run once. Left in place, it would run before
                // every draw and set the layout params again each time.
                title_con.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning true lets the current draw go ahead instead of cancelling it.
                return true;
            }
        });
    }

    /**
     * icon_back closes the screen and btn_save opens CookBookCreateActivity on top of it. The tab
     * counts refresh when this screen resumes.
     */
    @OnClick({R.id.icon_back, R.id.btn_save})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.btn_save:
                startActivity(new Intent(getBaseContext(), CookBookCreateActivity.class));
                break;
        }
    }
}
