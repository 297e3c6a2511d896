package com.garnetro.bt.tab.origin;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.greendao.gen.MagazineModelDao;
import com.garnetro.bt.greendao.gen.UserInfoDao;
import com.garnetro.bt.tab.home.bean.MagazineModel;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Reader for one magazine issue. A ViewPager holds every page of the issue, and a TabLayout holds
 * one icon tab per section plus one dot tab per column. Page changes and tab clicks keep the two
 * in step using the index maths in getDesPoint and initTabsel.
 */
public class MagazineOriginReadActivity extends BaseActivity implements MyOriginDialogAdapter.onItemClick {
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.icon_menu)
    ImageView icon_menu;
    @BindView(R.id.pager_con)
    RelativeLayout pager_con;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    private List<MagazineOriginalBean.Journal> sectionList;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private List<Integer> childChildTab;
    private int[] childTab;
    private int mainTabCount, childPos, menu;
    private List<Fragment> fragmentList;
    private List<String> selectionNumberList;
    public String number, headImageUrl, mMagaPrice;
    private String selectionNumber;
    private int whichFloor;
    private int whichFloorChild;
    public boolean forFree = false;
    private int maintab = 0;
    private String contentDetail;
    private boolean loadFinish = false;
    private List<MagazineModel> cacheModelList;
    private UserInfoDao userInfoDao;
    private MagazineModelDao magazineModelDao;
    private List<MagazineModel> modelList;
    private List<MagazineModel> freeTabList;
    private int freeTabPos;
    private List<TabLayout.Tab> tabList;
    private MagazineOriginalBean.Journal journal;
    private boolean itemClick = false;
    private MagazineOriginalBean bean;
    private List<ImageView> mainCusViewTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_origin_read);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(R.id.top_view_dd)
                .init();
        // Registered before initView, which schedules model posts. It is unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Read once before the first draw, when the toolbar's bottom is known; the listener
        // removes itself so later layouts do not overwrite getTop.
        toolbar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getTop = toolbar.getBottom();
                toolbar.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        pager_con.setOnClickListener(view -> {
            onTopClick();
        });
        mainCusViewTab = new ArrayList<>();
        icon_back.setOnClickListener(view -> finish());
        icon_menu.setOnClickListener(view -> {
            shoMenuData();
        });
        headImageUrl = getIntent().getStringExtra("headImageUrl");
        mMagaPrice = getIntent().getStringExtra("mMagaPrice");
        freeTabPos = getIntent().getIntExtra("freeTabPos", -1);
        menu = getIntent().getIntExtra("menu", -1);
        childPos = getIntent().getIntExtra("childPos", -1);
        number = getIntent().getStringExtra("number");
        selectionNumber = getIntent().getStringExtra("selectionNumber");
        sectionList = (List<MagazineOriginalBean.Journal>) getIntent().getSerializableExtra("sectionList");
        whichFloor = getIntent().getIntExtra("whichFloor", -1);
        whichFloorChild = getIntent().getIntExtra("whichFloorChild", -1);
        forFree = getIntent().getBooleanExtra("forFree", false);
        itemClick = getIntent().getBooleanExtra("itemClick", false);
        journal = (MagazineOriginalBean.Journal) getIntent().getSerializableExtra("journal");
        userInfoDao = App.getInstance().getUserInfoDao();
        magazineModelDao = App.getInstance().getMagazineModelDao();
        // Cached pages are keyed by the current userId and the issue number. A non-empty
        // contentDetail on the last cached row means the issue can be rebuilt without the network.
        cacheModelList = magazineModelDao.queryBuilder()
                .where(MagazineModelDao.Properties.tag.eq(userId),
                        MagazineModelDao.Properties.number.eq(number))
                .build().list();
        if (cacheModelList != null && cacheModelList.size() > 0) {
            contentDetail = cacheModelList.get(cacheModelList.size() - 1).getContentDetail();
            if (!TextUtils.isEmpty(contentDetail) && cacheModelList != null && cacheModelList.size() > 0) {
                loadFinish = true;
            }
        }
        try {
            if (loadFinish) {
                if (!TextUtils.isEmpty(contentDetail)) {
                    // The cached detail is a whole MagazineOriginalBean, so its section list
                    // replaces the one passed in the intent.
                    MagazineOriginalBean bean = new Gson().fromJson(contentDetail, MagazineOriginalBean.class);
                    if (bean != null)
                        if (bean.getCode() == 0) {
                            sectionList = bean.getData().getSectionList();
                        }
                }
                modelList = cacheModelList;
                initTabCount();
                // The cache path passes false, so getFragmentList is not run and the cached models
                // are used as the page list.
                initViewpager(false);
                if (modelList != null && modelList.size() > 0) {
                    // menu carries a content id. Every model with that id moves the pager, so the
                    // last match wins. The return also skips the free-mode handling at the end of
                    // this method.
                    if (menu != -1) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < modelList.size(); i++) {
                                    MagazineModel magazineModel = modelList.get(i);
                                    int contentId = magazineModel.getContentId();
                                    if (menu == contentId) {
                                        int page = magazineModel.getPage();
                                        viewpager.setCurrentItem(page);
                                    }
                                }
                            }
                        }, 500);
                        return;
                    } else {
                        // Default extras make this negative: whichFloor -1 and a column sum of -2
                        // give getDesPoint(-1, -2) = -2. Hence the clamp to 0.
                        int point = getDesPoint(whichFloor, whichFloorChild + childPos);
                        if (point < 0) {
                            point = 0;
                        }
                        MagazineModel magazineModel = modelList.get(point);
                        // The target model is re-posted after 1000 ms, except when the reader was
                        // opened by an item click.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!itemClick) {
                                    EventBus.getDefault().post(magazineModel);
                                }
                            }
                        }, 1000);
                        // When an item click lands on page 0, the first model is posted after 500
                        // ms instead.
                        if (itemClick && point == 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MagazineModel magazineModel = modelList.get(0);
                                    EventBus.getDefault().post(magazineModel);
                                }
                            }, 500);
                        }
                        initTabsel(magazineModel.getmFrom(), magazineModel.getmChildFrom());
                        viewpager.setCurrentItem(point);
                    }
                }
            } else {
                initTabCount();
                initViewpager(true);
                if (menu != -1) {
                    for (int i = 0; i < modelList.size(); i++) {
                        MagazineModel magazineModel = modelList.get(i);
                        int contentId = magazineModel.getContentId();
                        if (menu == contentId) {
                            int page = magazineModel.getPage();
                            viewpager.setCurrentItem(page);
                        }
                    }
                    return;
                } else {
                    int point = getDesPoint(whichFloor, whichFloorChild + childPos);
                    // getDesPoint(0, -1) takes the section-0 branch with no loop passes and
                    // returns -1. This case is forced back to the first page.
                    if (whichFloor == 0 && whichFloorChild == 0 && childPos == -1) {
                        point = 0;
                    }
                    viewpager.setCurrentItem(point);
                    MagazineModel magazineModel = modelList.get(point);
                    initTabsel(magazineModel.getmFrom(), magazineModel.getmChildFrom());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Free mode replaces modelList after the pager is built. onPageSelected reads the field,
        // so page changes use the list from the intent.
        if (forFree) {
            modelList = (List<MagazineModel>) getIntent().getSerializableExtra("modelList");
            freeTabList = (List<MagazineModel>) getIntent().getSerializableExtra("freeTabList");
        }
        // The free tab strip has no icon tabs, so freeTabPos indexes dots directly. The pager
        // jumps to the mChildFrom stored on that free-tab model.
        if (forFree && freeTabPos != -1) {
            tabLayout.getTabAt(freeTabPos).select();
            int childPointIndex = freeTabList.get(freeTabPos).getmChildFrom();
            viewpager.setCurrentItem(childPointIndex);
        }
    }

    /**
     * Fetches the catalogue. Code 0 with a non-empty list opens the menu. Code -1000 opens
     * LoginActivity with login = finish. Any other code shows the server message if there is one.
     */
    private void shoMenuData() {
        CommonUtils.getRetrofit().create(TabMagazineApi.class)
                .getCurrentCookBook(number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(getBaseContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();

                            if (!TextUtils.isEmpty(json)) {
                                MagazineOriginalBean magazineOriginalBean = new Gson().fromJson(json, MagazineOriginalBean.class);
                                if (magazineOriginalBean != null && magazineOriginalBean.getCode() == 0) {
                                    List<MagazineOriginalBean.Journal> list = magazineOriginalBean.getData().getList();
                                    if (list != null && list.size() > 0) {
                                        showMenuDialog(list);
                                    }
                                } else if (magazineOriginalBean.getCode() == -1000) {
                                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                    intent.putExtra("login", "finish");
                                    startActivity(intent);
                                } else {
                                    String msg = magazineOriginalBean.getMsg();
                                    if (!TextUtils.isEmpty(msg)) {
                                        Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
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
     * The toolbar's bottom edge from its first layout. Non-zero means the toolbar is shown; zero
     * means it has been slid up out of view.
     */
    private int getTop = 0;

    /**
     * Toggles the toolbar. When shown, it slides up by its own bottom and getTop becomes 0. When
     * hidden, it slides back down from -bottom to 0 and getTop keeps the negative offset. One of
     * the two branches always runs, so odd is set before use.
     */
    public void onTopClick() {
        ObjectAnimator odd = null;
        if (getTop != 0) {
            if (getTop > 0) {
                getTop = -getTop;
            }
            odd = ObjectAnimator.ofFloat(toolbar, "translationY", 0f, getTop);
            getTop = 0;
        } else if (getTop == 0) {
            getTop = -toolbar.getBottom();
            odd = ObjectAnimator.ofFloat(toolbar, "translationY", getTop, 0f);
            odd.setRepeatMode(ValueAnimator.RESTART);
        }
        odd.setDuration(500);
        odd.start();
    }

    private Dialog mDialog;

    /**
     * The dialog is built only on the first call. Later calls only show it again, so a newer list
     * passed here is not applied.
     */
    private void showMenuDialog(List<MagazineOriginalBean.Journal> list) {
        try {
            if (mDialog == null) {
                mDialog = new Dialog(this, R.style.BottomDialog);
                View dialogView = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_food_menu, null);
                mDialog.setContentView(dialogView);
                ImageView dialog_close = (ImageView) dialogView.findViewById(R.id.close);
                dialog_close.setOnClickListener(v -> {
                    closeDialog(mDialog);
                });
                LinearLayout list_item = (LinearLayout) dialogView.findViewById(R.id.list_item);
                for (int i = 0; i < list.size(); i++) {
                    View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_food_menu_item, null);
                    MagazineOriginalBean.Journal journal = list.get(i);
                    ImageView back_img = (ImageView) view.findViewById(R.id.back_img);
                    TextView text_top = (TextView) view.findViewById(R.id.text_top);
                    TextView text_bottom = (TextView) view.findViewById(R.id.text_bottom);
                    RecyclerView grid_recy = (RecyclerView) view.findViewById(R.id.grid_recy);
                    if (!TextUtils.isEmpty(journal.getIcon())) {
                        CommonUtils.GlideNormal(getBaseContext(), journal.getIcon(), back_img);
                    }

                    if (!TextUtils.isEmpty(journal.getName())) {
                        text_top.setText(journal.getName());
                    }

                    if (!TextUtils.isEmpty(journal.getIntro())) {
                        text_bottom.setText(journal.getIntro());
                    }

                    List<MagazineOriginalBean.MagazineTwo> colum = journal.getContenCategorytList();
                    if (colum != null && colum.size() > 0) {
                        // Three items per row. Each grid cell click comes back through
                        // onItemClick.
                        GridLayoutManager mLayoutManager = new GridLayoutManager(getBaseContext(), 3);
                        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                        mLayoutManager.setSmoothScrollbarEnabled(true);
                        mLayoutManager.setAutoMeasureEnabled(true);
                        grid_recy.setLayoutManager(mLayoutManager);
                        grid_recy.setHasFixedSize(true);
                        grid_recy.setNestedScrollingEnabled(false);
                        MyOriginDialogAdapter dialogAdapter = new MyOriginDialogAdapter(this);
                        grid_recy.setAdapter(dialogAdapter);
                        dialogAdapter.setOnMagazineDialogClick(this);
                        dialogAdapter.addDataList(colum);
                    }
                    list_item.addView(view);
                }
                // Full-screen window anchored to the top with its own animation.
                Window window = mDialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setWindowAnimations(R.style.topToBottom);
                window.setGravity(Gravity.TOP);
                window.setAttributes(lp);
            }
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeDialog(Dialog mDialog) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Stores the fetched content on the model by its type before posting it. Types 1 and 3 take
     * the content list, type 4 takes the journal selection, and type 2 stores nothing. upDate is
     * set to true in every case.
     */
    private void initData(String number, String selectionNumber, MagazineModel magazineModel) {
        CommonUtils.getRetrofit().create(TabMagazineApi.class)
                .getSelectObjList(number, selectionNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();

                            if (!TextUtils.isEmpty(json)) {
                                bean = new Gson().fromJson(json, MagazineOriginalBean.class);
                                if (bean != null)
                                    if (bean.getCode() == 0) {
                                        int type = magazineModel.getType();
                                        if (type == 1) {
                                            magazineModel.setContentDetail(new Gson().toJson(bean.getData().getContentList()));
                                        } else if (type == 2) {
                                        } else if (type == 3) {
                                            magazineModel.setContentDetail(new Gson().toJson(bean.getData().getContentList()));
                                        } else if (type == 4) {
                                            magazineModel.setContentDetail(new Gson().toJson(bean.getData().getJournalSelection()));
                                        }

                                        magazineModel.setUpDate(true);
                                        EventBus.getDefault().post(magazineModel);
                                    } else {
                                        String msg = bean.getMsg();
                                        Toast.makeText(MagazineOriginReadActivity.this.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                                    }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * childTab[i] is the number of columns in section i. childChildTab is the entry count of every
     * column, flattened section by section, which is the order getDesPoint indexes. Example:
     * sections with 2 and 3 columns give five childChildTab values. A section with a null column
     * or entry list throws, and the catch below leaves whatever was filled so far.
     */
    private void initTabCount() {
        try {
            childChildTab = new ArrayList<>();
            if (sectionList != null && sectionList.size() > 0) {
                mainTabCount = sectionList.size();
                childTab = new int[mainTabCount];
                for (int i = 0; i < mainTabCount; i++) {
                    int tabListSize = sectionList.get(i).getColumList().size();
                    childTab[i] = tabListSize;
                }

                for (int i = 0; i < sectionList.size(); i++) {
                    List<MagazineOriginalBean.MagazineTwo> colum = sectionList.get(i).getColumList();
                    for (int j = 0; j < colum.size(); j++) {
                        List<MagazineOriginalBean.ContentDirectoryVoList> contentDirectoryVoList = colum.get(j).getContentDirectoryVoList();
                        childChildTab.add(contentDirectoryVoList.size());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing true rebuilds the models and fragments from sectionList; false uses the lists
     * already set. The tabs are rebuilt after the adapter, because initTab reads childTab and
     * sectionList.
     */
    private void initViewpager(boolean add) {
        try {
            if (add) {
                getFragmentList(add);
            }
            MyOriginFragmentAdapter myFragmentAdapter = new MyOriginFragmentAdapter(getSupportFragmentManager(), fragmentList, modelList);
            myFragmentAdapter.setJournalBean(journal);
            viewpager.setAdapter(myFragmentAdapter);
            // Keeps one page on each side of the current one alive.
            viewpager.setOffscreenPageLimit(1);
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                // Keeps the tab strip on the page's origin. Free mode selects the tab at mFrom;
                // otherwise the dot is found through initTabsel.
                @Override
                public void onPageSelected(int position) {
                    try {
                        if (forFree) {
                            MagazineModel magazineModel = modelList.get(position);
                            int mFrom = magazineModel.getmFrom();
                            tabLayout.getTabAt(mFrom).select();
                        } else {
                            initSinglepage(position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            initTab();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSinglepage(int position) {
        MagazineModel magazineModel = modelList.get(position);
        int mf = magazineModel.getmFrom();
        int mc = magazineModel.getmChildFrom();
        initTabsel(mf, mc);
    }

    /**
     * Selects the dot tab for section mf, column mc. When not free, each section contributes one
     * icon tab plus childTab[i] dots. The dot's index is the dots of earlier sections plus their
     * mf icon tabs, plus this section's icon, plus mc. Example: childTab = {2, 3} with (1, 2)
     * gives 2 + 1 + 1 + 2 = 6. The tabs run icon, dot, dot, icon, dot, dot, dot.
     */
    private void initTabsel(int mf, int mc) {
        try {
            if (mf != 0) {
                if (!forFree) {
                    for (int i = 0; i < mainCusViewTab.size(); i++) {
                        mainCusViewTab.get(i).setSelected(false);
                    }
                }
                int mcTemp = 0;
                for (int i = 0; i < mf; i++) {
                    mcTemp += childTab[i];
                    System.out.print("sss");
                }
                tabList.get(mc + mcTemp + (forFree ? 0 : mf + 1)).select();
                if (!forFree) {
                    mainCusViewTab.get(mf).setSelected(true);
                }
            } else if (mf == 0) {
                // In section 0 the leading icon tab shifts dots by one unless free mode, where no
                // icon tabs are created.
                if (mf == 0 && mc == 0) {
                    if (forFree) {
                        tabList.get(0).select();
                    } else {
                        tabList.get(1).select();
                    }
                }
                if (mf == 0 && mc != 0) {
                    if (forFree) {
                        tabList.get(mc).select();
                    } else {
                        tabList.get(mc + 1).select();
                    }
                }
                if (!forFree) {
                    mainCusViewTab.get(0).setSelected(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.print("sss");
    }

    /**
     * Builds modelList in pager order. Each column gets one type 4 header, then type 1 or type 3
     * models for its directory entries, then one closing page. fragmentPos is a field that is
     * never reset here, so a second call keeps counting from where the first stopped.
     */
    private void getFragmentList(boolean add) {
        modelList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        selectionNumberList = new ArrayList<>();
        for (int i = 0; i < sectionList.size(); i++) {
            List<MagazineOriginalBean.MagazineTwo> colum = sectionList.get(i).getColumList();
            for (int j = 0; j < colum.size(); j++) {
                // Holds the last assigned column count, which is that of the last section, and is
                // read below for the closing page's mChildFrom.
                size = colum.size();
                MagazineOriginalBean.MagazineTwo magazineTwo = colum.get(j);
                String selectionNumber = magazineTwo.getSelectionNumber();
                selectionNumberList.add(selectionNumber);
                String selectionTitle = magazineTwo.getSelectionTitle();
                List<MagazineOriginalBean.ContentDirectoryVoList> contentDirectoryVoList = magazineTwo.getContentDirectoryVoList();

                MagazineModel magazineModel = new MagazineModel();
                magazineModel.setType(4);
                magazineModel.setPage(fragmentPos);
                magazineModel.setNumber(number);
                magazineModel.setUpDate(false);
                magazineModel.setSelectionTitle(selectionTitle);
                magazineModel.setSelectionNumber(selectionNumber);
                magazineModel.setmFrom(i);
                magazineModel.setmChildFrom(j);
                magazineModel.setTryAndNotLoad(add);
                if (contentDirectoryVoList != null && contentDirectoryVoList.size() > 0) {
                    magazineModel.setContentId(contentDirectoryVoList.get(0).getContentId());
                }
                modelList.add(magazineModel);

                fragmentPos++;
                if (contentDirectoryVoList != null && contentDirectoryVoList.size() > 0) {
                    for (int k = 0; k < contentDirectoryVoList.size(); k++) {
                        MagazineOriginalBean.ContentDirectoryVoList contentDirectoryVo = contentDirectoryVoList.get(k);
                        // Entries of content type 2 add no model but still advance fragmentPos at
                        // the end of this loop.
                        int contentType = contentDirectoryVo.getContentType();
                        if (contentType == 1) {
                            MagazineModel child_magazineModel = new MagazineModel();
                            child_magazineModel.setType(1);
                            child_magazineModel.setPage(fragmentPos);
                            child_magazineModel.setNumber(number);
                            child_magazineModel.setUpDate(false);
                            child_magazineModel.setContentId(contentDirectoryVo.getContentId());
                            child_magazineModel.setSelectionNumber(selectionNumber);
                            child_magazineModel.setmFrom(i);
                            child_magazineModel.setmChildFrom(j);
                            child_magazineModel.setmChildChildFrom(k);
                            child_magazineModel.setTryAndNotLoad(add);
                            modelList.add(child_magazineModel);
                        } else if (contentType == 2) {
                        } else if (contentType == 3) {
                            MagazineModel child_magazineModel = new MagazineModel();
                            child_magazineModel.setType(3);
                            child_magazineModel.setPage(fragmentPos);
                            child_magazineModel.setNumber(number);
                            child_magazineModel.setUpDate(false);
                            child_magazineModel.setContentId(contentDirectoryVo.getContentId());
                            child_magazineModel.setSelectionNumber(selectionNumber);
                            child_magazineModel.setmFrom(i);
                            child_magazineModel.setmChildFrom(j);
                            child_magazineModel.setmChildChildFrom(k);
                            child_magazineModel.setTryAndNotLoad(add);
                            modelList.add(child_magazineModel);
                        }
                        fragmentPos++;
                    }
                }
            }
        }
        // The closing page is type 5 with the last section and column as its origin for
        // subscribers, and type 6 with no origin in free mode.
        if (!forFree) {
            MagazineModel last_magazineModel = new MagazineModel();
            last_magazineModel.setPage(fragmentPos);
            last_magazineModel.setType(5);
            last_magazineModel.setmFrom(sectionList.size() - 1);
            last_magazineModel.setmChildFrom(size - 1);
            modelList.add(last_magazineModel);
        } else {
            MagazineModel last_magazineModel = new MagazineModel();
            last_magazineModel.setPage(fragmentPos);
            last_magazineModel.setType(6);
            modelList.add(last_magazineModel);
        }
        System.out.print("sss");
    }

    private int fragmentPos = 0;

    private int size = 0;
    /**
     * Tab order is section icon, then that section's dots, repeated per section. Free mode adds
     * dots only. initTabsel, onPageSelected and the click handler below all depend on this order.
     */
    private void initTab() {
        try {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.removeAllTabs();
            tabList = new ArrayList<>();
            for (int i = 0; i < sectionList.size(); i++) {
                ImageView cus_tab = new ImageView(getBaseContext());
                if (!forFree) {
                    mainCusViewTab.add(cus_tab);
                    getIcon(i, cus_tab);
                    // The icon's image is loaded asynchronously and appears after the tab is
                    // added.
                    TabLayout.Tab tmpTab = tabLayout.newTab().setCustomView(cus_tab);
                    tabLayout.addTab(tmpTab);
                    tabList.add(tmpTab);
                }

                for (int j = 0; j < childTab[i]; j++) {
                    TabLayout.Tab tabPoint = getTabPoint(i, j);
                    tabLayout.addTab(tabPoint);
                    tabList.add(tabPoint);
                    final int fi = i;
                    final int fj = j;
                    cus_tab.setOnClickListener(v -> {
                        if (lastClickView != null)
                            lastClickView.setSelected(false);
                        v.setSelected(true);
                        lastClickView = (ImageView) v;
                        tabPoint.select();
                        int des = getDesPoint(fi, fj);
                        Log.e("des", "--------" + des + "------");
                        viewpager.setCurrentItem(des);
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                break;
            }
            try {
                View tabView = tab.getCustomView();
                if (tabView == null) {
                    return;
                }
                if (mainCusViewTab.contains(tabView)) {
                    continue;
                }
                tabView.setTag(i);
                // The tag is the tab's index in the strip. children_l walks the same
                // icon-then-dots order while counting, so only a dot tab can match pos. An icon
                // tab's own index is always one below the next counted position.
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        maintab = 0;
                        int children_l = 0;
                        int pos = (int) v.getTag();
                        for (int i = 0; i < sectionList.size(); i++) {
                            //设置所有的主版Tab不选中
                            if (!forFree) {
                                // Clearing all icons, then marking section i on each pass, leaves
                                // the matched section's icon selected when the loop returns.
                                for (int j = 0; j < mainCusViewTab.size(); j++) {
                                    mainCusViewTab.get(j).setSelected(false);
                                }
                            }

                            //点击的选择主版Tab选中
                            if (!forFree) {
                                mainCusViewTab.get(i).setSelected(true);
                            }
                            if (!forFree) {
                                children_l += 1;
                            }

                            //设置所选中的主版child1Tab选中
                            if (!forFree) {
                                for (int j = 0; j < childTab[i]; j++) {
                                    if (pos == children_l) {
                                        int childMaintab = 0;
                                        // pos - i - 1 removes the i + 1 icon tabs before this dot,
                                        // leaving the flat column index. The target page is that
                                        // many header pages plus the entries of those columns, the
                                        // same value getDesPoint returns.
                                        for (int z = 0; z < pos - i - 1; z++) {
                                            if (!forFree) {
                                                maintab++;
                                            }

                                            childMaintab += childChildTab.get(z);
                                        }

                                        if (i == 0 && j == 0) {
                                            //首页
                                            viewpager.setCurrentItem(maintab + childMaintab - maintab);
                                            return;
                                        }
                                        viewpager.setCurrentItem(maintab + childMaintab);
                                        return;
                                    }
                                    children_l++;
                                }
                            } else {
                                try {
                                    MagazineModel magazineModel = freeTabList.get(pos);
                                    int childPointIndex = magazineModel.getmChildFrom();
                                    viewpager.setCurrentItem(childPointIndex);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads both icon states off the main thread and sets them on the tab once done.
     */
    private void getIcon(int i, ImageView cus_tab) {
        new AsyncTask<Void, Void, Drawable>() {
            @Override
            protected Drawable doInBackground(Void... voids) {
                String iconSelected = sectionList.get(i).getIconSelected();
                String iconNone = sectionList.get(i).getIconNone();
                StateListDrawable drawable = new StateListDrawable();
                Drawable sel = loadImageFromNetwork(iconSelected);
                Drawable non = loadImageFromNetwork(iconNone);
                // The selected state is added first because a StateListDrawable uses the first
                // matching state, and the empty state set matches every view.
                drawable.addState(new int[]{android.R.attr.state_selected}, sel);
                drawable.addState(new int[]{}, non);
                return drawable;
            }

            @Override
            protected void onPostExecute(Drawable drawable) {
                super.onPostExecute(drawable);
                cus_tab.setImageDrawable(drawable);
            }
        }.execute();
    }

    /**
     * Runs on the background thread from getIcon. Returns null when the download fails.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        String num_dir = CommonUtils.md5(number);
        String file = CommonUtils.md5(imageUrl);
        // The local copy lives under a folder named by the md5 of the issue number, in a file
        // named by the md5 of the image URL. A downloaded image is not written there by this
        // method.
        File file_img = new File(Environment.getExternalStorageDirectory() + "/garnetro/origin/" + num_dir + "/" + file + ".png");
        if (file_img.exists()) {
            Bitmap bitmap = getBitmapFromUri(CommonUtils.file2Uri(getBaseContext(), "", file_img));
            drawable = new BitmapDrawable(bitmap);
        } else {
            InputStream in = null;
            try {
                in = new URL(imageUrl).openStream();
                drawable = Drawable.createFromStream(in, "image.jpg");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return drawable;
    }

    private Bitmap getBitmapFromUri(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * An 8 dp dot whose selector shows the selected state. The view id is set to the column index.
     */
    private TabLayout.Tab getTabPoint(int section, int column) {
        ImageView iconImg = new ImageView(getBaseContext());
        int px = (int) CommonUtils.dpToPixel(8, getBaseContext());
        iconImg.setLayoutParams(new FrameLayout.LayoutParams(px, px));
        iconImg.setImageResource(R.drawable.selector_magazine_original_point);
        TabLayout.Tab tab = tabLayout.newTab().setCustomView(iconImg);
        tab.getCustomView().setId(column);
        return tab;
    }

    /**
     * Maps a section i and column j to the pager index of that column's header page. Each earlier
     * column takes one header page plus one page per directory entry. Example: childTab = {2, 3}
     * and childChildTab = {4, 1, 2, 0, 5}. For (1, 1), li = 2, child_l = 3 and lj = 4 + 1 + 2 = 7,
     * so des = 10. For (0, 1), des = 4 + 1 = 5. Negative inputs drop through to the last branch,
     * so (-1, -2) yields -2.
     */
    private int getDesPoint(int i, int j) {
        int des = 0;
        if (i == 0 && j == 0) {
            des = 0;//首页
        } else if (i == 0 && j != 0) {
            int lj = 0;
            for (int k = 0; k < j; k++) {
                lj += childChildTab.get(k);
            }
            des = lj + j;
        } else {
            int li = 0;
            for (int k = 0; k <= i - 1; k++) {
                li += childTab[k];
            }
            int child_l = li + j;
            int lj = 0;
            for (int k = 0; k < child_l; k++) {
                lj += childChildTab.get(k);
            }
            des = lj + child_l;
        }
        return des;
    }

    /**
     * The icon last clicked through its own listener, so its selection can be cleared on the next
     * click.
     */
    ImageView lastClickView = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MagazineModel magazineModel) {
    }

    /**
     * Unregisters from EventBus and dismisses the menu so neither outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().unregister(this);
        closeDialog(mDialog);
        mDialog = null;
    }

    /**
     * Called from the menu grid. In free mode it only shows a subscription prompt. Otherwise it
     * moves to the page of the model with that content id, where the last match wins, then closes
     * the menu.
     */
    @Override
    public void onItemClick(int contentId) {
        try {
            if (forFree) {
                Toast.makeText(getBaseContext(), "订阅后可阅读所有内容", Toast.LENGTH_SHORT).show();
            } else {
                for (int i = 0; i < modelList.size(); i++) {
                    MagazineModel magazineModel = modelList.get(i);
                    int contId = magazineModel.getContentId();
                    if (contentId == contId) {
                        int page = magazineModel.getPage();
                        viewpager.setCurrentItem(page);
                    }
                }
                closeDialog(mDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
