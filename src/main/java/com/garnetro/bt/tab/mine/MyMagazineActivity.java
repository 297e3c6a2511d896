/*
 * Lists the signed-in user's subscribed magazines in a two-column grid and downloads one magazine
 * for offline reading when its download button is pressed. A download fetches the magazine
 * directory, then walks it one section and one column at a time: each column's selection and
 * content rows go into the local database, and their image URLs go into the imageUrls queue. The
 * images are fetched one after another through DownloadTask, and each finished image leads to the
 * next image or the next column. The walk relies on the shared index fields, the queue,
 * canDownload and the number+userId key in App.loadingList. A one-second main-thread watchdog
 * abandons an image that makes no progress for about six seconds and moves on.
 */
package com.garnetro.bt.tab.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.base.DataBean;
import com.garnetro.bt.greendao.gen.MagazineModelDao;
import com.garnetro.bt.tab.home.MagazineDetailActivity;
import com.garnetro.bt.tab.home.MagazineListAdapter;
import com.garnetro.bt.tab.home.bean.MagazineModel;
import com.garnetro.bt.tab.home.bean.MagazineOrderBean;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.tab.origin.MagazineOriginDetailActivity;
import com.garnetro.bt.tab.origin.MagazineOriginalBean;
import com.garnetro.bt.tab.origin.TabMagazineApi;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.WebText.JsoupUtils;
import com.garnetro.bt.utils.imgDownload.DownloadTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * 我的杂志
 */
public class MyMagazineActivity extends BaseActivity implements DownloadTask.OnNextListener {
    /**
     * 加载图片
     */
    private GifImageView loadingImage;
    /**
     * 正在下载的杂志实体
     */
    private MagazineOrderBean.MagazineOrder currentOrder;

    @BindView(R.id.icon_back)
    ImageView icon_back;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Every magazine loaded so far across pages; a refresh clears it and a load-more appends to
     * it, and the adapter receives the whole list each time.
     */
    List<MagazineOrderBean.MagazineOrder> orderList;
    /**
     * Grid adapter that raises both the open-magazine clicks and the download requests handled in
     * initView.
     */
    MagazineListAdapter magazineAdapter;
    /**
     * 页号
     */
    private int pageNo = 1;
    /**
     * 是否刷新状态
     */
    private boolean refreshing = false;
    /**
     * 是否加载状态
     */
    private boolean loadingMore = false;

    /**
     * 限制用户多次点击下载
     */
    public boolean canDownload = true;


    /**
     * 根文件夹
     */
    private String basePath = "";


    /**
     * Task for the image now being downloaded; each image gets a new one, and the watchdog acts on
     * whichever is current.
     */
    private DownloadTask downloadTask;
    /**
     * Top-level sections of the directory response; sectionIndex points into it, and it is cleared
     * when a download finishes.
     */
    private List<MagazineOriginalBean.Journal> sectionList;
    /**
     * Columns of the section at sectionIndex, refreshed by nextColumn before each column is
     * loaded.
     */
    private List<MagazineOriginalBean.MagazineTwo> columnList;

    /**
     * Running page number stamped on each saved row and incremented after every insert; for
     * example a selection row gets page 0, its two articles 1 and 2, and the next column continues
     * at 3.
     */
    private int pageIndex = 0;
    /**
     * Number of the magazine being downloaded, set by the download listener; it is still empty
     * when initView runs its database query.
     */
    private String number = "";
    /**
     * Section, column and content positions of the walk; they are written into each saved row and
     * reset to 0 when a download ends.
     */
    private int sectionIndex = 0;
    private int columnIndex = 0;
    private int contentIndex = 0;
    /**
     * Content id from the directory entry that matches the content item being saved.
     */
    private int currentContentId;
    /**
     * Directory entries of the current column, matched by index against the content list returned
     * for that column's selection.
     */
    private List<MagazineOriginalBean.ContentDirectoryVoList> contentDirectoryList;
    /**
     * Thread count handed to every DownloadTask.
     */
    private int downloadThreadCount = 10;
    /**
     * FIFO queue of image URLs waiting to be fetched; several save and parse methods append to it,
     * and downloadFirstImage takes from the head.
     */
    private List<String> imageUrls;
    /**
     * Raw JSON of the directory response, kept so the end marker row can store it.
     */
    private String detailContent = "";
    /**
     * DAO for the offline magazine rows written during a download.
     */
    private MagazineModelDao magazineDao;
    private List<MagazineModel> magazineModels;
    /**
     * Pool of 10 threads that fetch and save cover bitmaps; it is set to null in onDestroy so
     * later cover loads are skipped.
     */
    private Executor executor;
    private String currentDirHash;
    /**
     * Watchdog ticks since the last image finished; it is reset to 0 when a download starts and
     * after every image.
     */
    private int timeoutCounter = 0;

    /**
     * Views must be bound before initView reads them, and the first page is requested only after
     * the adapter exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_magazine);

        // EventBus throws if an object registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
        initView();
        loadMagazineList(true);
    }

    private void loadMagazineList(boolean isRefresh) {
        // The request passes an empty string and no page number, and the result is delivered on
        // the main thread, so the view and list updates below need no extra posting.
        CommonUtils.getRetrofit().create(MineApiService.class)
                .subscribeJournal("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object body) {
                        handleBody((ResponseBody) body);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            String result = body.string();
                            if (!CommonUtils.isNull(result)) {
                                // A code of 0 means success; the two other paths handle -1000 and
                                // any other code.
                                MagazineOrderBean orderBean = new Gson().fromJson(result, MagazineOrderBean.class);
                                if (orderBean != null && orderBean.getCode() == 0) {
                                    List<MagazineOrderBean.MagazineOrder> orders = filterMagazines(orderBean.getData().getList());
                                    if (orders != null) {
                                        if (orders.size() > 0) {
                                            // A refresh replaces the list; a load-more keeps the
                                            // earlier pages and appends.
                                            if (isRefresh) {
                                                orderList.clear();
                                            }
                                            orderList.addAll(orders);
                                            magazineAdapter.setOrders(orderList);
                                        } else {
                                            // An empty page after the first one means the end of
                                            // the list, so the load-more gesture is switched off.
                                            if (orders.size() == 0 && pageNo != 1) {
                                                refreshLayout.setEnableLoadmore(false);
                                                Toast.makeText(getBaseContext(), "没有更多数据啦~", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                } else {
                                    // Code -1000 sends the user to the login screen with the extra
                                    // "login"="finish" and closes this screen.
                                    if (orderBean != null && orderBean.getCode() == -1000) {
                                        //登录过期
                                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                        intent.putExtra("login", "finish");
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        //错误
                                        String error = orderBean.getMsg();
                                        if (!CommonUtils.isNull(error)) {
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs whether parsing succeeds or throws, so the refresh or load-more
                            // spinner always stops.
                            finishRefreshing();
                        }
                    }


                });
    }

    /**
     * 收集杂志
     *
     * @param list
     * @return
     */
    private List<MagazineOrderBean.MagazineOrder> filterMagazines(List<MagazineOrderBean.MagazineOrder> list) {
        // Keeps only orders whose showType is 0, in their original order; a null or empty input
        // gives an empty list, never null.
        List<MagazineOrderBean.MagazineOrder> orderList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            MagazineOrderBean.MagazineOrder order;
            for (int i = 0; i < list.size(); i++) {
                order = list.get(i);
                if (order.getShowType() == 0) {
                    orderList.add(order);
                }
            }
        }
        return orderList;
    }

    /**
     * 关闭刷新
     */
    private void finishRefreshing() {
        // Each flag is cleared only with its matching spinner, so a spinner that was never started
        // is not finished.
        if (refreshing) {
            refreshing = false;
            refreshLayout.finishRefreshing();
        }
        if (loadingMore) {
            loadingMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Each of the 10 threads blocks on one Glide fetch, so up to 10 covers load at once.
        executor = Executors.newFixedThreadPool(10);
        imageUrls = new ArrayList<>();
        // The query that follows filters by userId and the number field, which is still empty at
        // this point.
        magazineDao = App.getInstance().getMagazineModelDao();

        //查询已经表里有没有下载好的杂志
        magazineModels = magazineDao.queryBuilder().where(
                MagazineModelDao.Properties.tag.eq(userId), MagazineModelDao.Properties.number.eq(number)).build().list();
        //返回
        icon_back.setOnClickListener(new MyMagazineClickListener(this));

        orderList = new ArrayList<>();

        SinaRefreshView refreshView = new SinaRefreshView(this);
        refreshView.setArrowResource(R.mipmap.ic_pulltorefresh_arrow);
        refreshView.setTextColor(0xff745D5C);
        // Both pull gestures start disabled; the refresh and load-more callbacks run only if the
        // layout fires them.
        refreshLayout.setEnableLoadmore(false);//初始化
        refreshLayout.setEnableRefresh(false);//初始化
        refreshLayout.setHeaderView(refreshView);
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(refreshListener);

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        magazineAdapter = new MagazineListAdapter(this);
        // The adapter gets the current download permission so it can reflect whether a new
        // download may start.
        magazineAdapter.setDownloadEnabled(canDownload);
        magazineAdapter.setLoadKey(userId);
        recyclerView.setAdapter(magazineAdapter);
        // Type 1 opens the regular magazine detail and type 2 the original edition; any other type
        // does nothing.
        magazineAdapter.setOnDownloadClickListener((number, type, isForString) -> {
            if (type == 1) {
                Intent intent = new Intent(getBaseContext(), MagazineDetailActivity.class);
                intent.putExtra("number", number);
                startActivity(intent);
            } else if (type == 2) {
                //原著
                Intent intent = new Intent(getBaseContext(), MagazineOriginDetailActivity.class);
                intent.putExtra("number", number);
                startActivity(intent);
            }
        });
        magazineAdapter.setOnOrderDownloadListener(new MagazineListAdapter.OnOrderDownloadListener() {
            @Override
            public void onOrderDownload(MagazineOrderBean.MagazineOrder order, String number, GifImageView loadingImage_) {
                //判断权限
                if (hasPermission(Permission.STORAGE) && canDownload) {//权限已开启
                    //下载状态
                    MyMagazineActivity.this.number = number;
                    // Order, number and spinner view are kept in fields because the download
                    // finishes through callbacks long after this call returns.
                    currentOrder = order;
                    loadingImage = loadingImage_;

                    // The number+userId key marks this magazine as in progress in the app-wide
                    // list; it is removed on directory failure or on completion.
                    App.loadingList.add(number + userId);
                    // Blocks a second download until the current one ends or fails.
                    canDownload = false;
                    magazineAdapter.setDownloadEnabled(canDownload);
                    startDownload(number, loadingImage);
                    if (timeoutHandler != null) {
                        //主线程延迟任务
                        timeoutCounter = 0;
                        timeoutHandler.removeMessages(1);
                        // Clearing every pending message leaves a single tick chain, which starts
                        // one second from now with the counter at 0.
                        timeoutHandler.removeCallbacksAndMessages(null);
                        timeoutHandler.sendEmptyMessageDelayed(1,
                                1 * 1000);
                    }
                }
            }
        });


    }

    /**
     * 返回按钮点击
     *
     * @param view
     */
    final void onBackClick(View view) {
        // Closes the screen; the listener set in initView receives this activity.
        finish();
    }

    /**
     * 开始下载杂志
     *
     * @param number
     */
    private void startDownload(String number, GifImageView loadingImage) {
        //生成文件夹路径
        currentDirHash = CommonUtils.md5(number);
        // Each magazine gets its own folder, named by the MD5 of its number, under the app's
        // external files dir at garnetro/origin/, ending with a slash.
        basePath = getExternalFilesDir(null).getPath() + "/garnetro/origin/" + currentDirHash + "/";
        //显示加载图
        try {
            // If the animated spinner cannot be loaded, the error is only printed and the download
            // still starts.
            GifDrawable gifFromResource = new GifDrawable(getResources(), R.mipmap.icon_mymagezine_downloading);
            loadingImage.setImageDrawable(gifFromResource);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //开始创建文件夹
        prepareDirectory(number);
    }


    /**
     * 创建目录
     */
    private void prepareDirectory(String number) {
        // A plain file at the folder path is deleted first so mkdirs can create the directory
        // there; the result of mkdirs is not checked.
        File fileDir = new File(basePath);
        if (!fileDir.isDirectory()) {
            fileDir.delete();
        }
        if (!fileDir.exists()) {
            //创建文件夹
            fileDir.mkdirs();
        }
        // The directory request starts only after the folder exists, since image saving writes
        // into basePath.
        loadOriginDetail(number);

    }

    /**
     * 开始加载目录信息
     *
     * @param number
     */
    private void loadOriginDetail(String number) {
        // Requests the magazine's full directory of sections and columns.
        CommonUtils.getRetrofit().create(TabMagazineApi.class)
                .getMagazineDetail(number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object body) {
                        handleBody((ResponseBody) body);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        // Undoes what the download listener set up: stops the watchdog, drops
                        // every copy of the key and re-enables downloads.
                        if (timeoutHandler != null) {
                            timeoutHandler.removeCallbacksAndMessages(null);
                        }
                        // The adapter and this screen each added the key, so both are removed.
                        App.loadingList.removeAll(Collections.singleton(number + userId));
                        canDownload = true;
                        magazineAdapter.setDownloadEnabled(canDownload);
                        magazineAdapter.notifyDataSetChanged();
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            // The raw body is kept before parsing, because the end marker row
                            // stores this exact text.
                            detailContent = body.string();
                            if (!TextUtils.isEmpty(detailContent)) {
                                MagazineOriginalBean originBean = new Gson().fromJson(detailContent, MagazineOriginalBean.class);
                                // Only code 0 starts the walk; any other code shows its message,
                                // if it has one, and nothing more happens.
                                if (originBean.getCode() == 0) {
                                    //成功
                                    handleOriginBean(originBean);
                                } else {
                                    //异常
                                    String errorMsg = originBean.getMsg();
                                    if (!TextUtils.isEmpty(errorMsg)) {
                                        Toast.makeText(getBaseContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 处理目录
     *
     * @param originBean
     */
    private void handleOriginBean(MagazineOriginalBean originBean) {
        // The journal cover is queued first, so it is the first image fetched; the walk starts
        // only when the section list is non-empty.
        if (originBean.getData() != null) {
            MagazineOriginalBean.Journal mm = originBean.getData().getJournal();
            if (mm != null) {
                String converUrl = mm.getConverUrl();
                if (!TextUtils.isEmpty(converUrl)) {
                    imageUrls.add(converUrl);
                }
            }
            sectionList = originBean.getData().getSectionList();
            if (sectionList != null && sectionList.size() > 0) {
                // The indexes are 0 here for a fresh download, because the previous download reset
                // them when it ended.
                loadSection(true);
            }
        }
    }


    /**
     * 加载section层级信息
     */
    private void loadSection(boolean isSectionFirst) {
        // Works on the section and column chosen by sectionIndex and columnIndex; both small icons
        // are saved straight to disk through the executor rather than through the image queue.
        MagazineOriginalBean.Journal currentJournal = sectionList.get(sectionIndex);
        //选中状态的小封面
        loadCoverImage(currentJournal.getIconSelected());
        loadCoverImage(currentJournal.getIconNone());
        List<MagazineOriginalBean.MagazineTwo> columnLists = currentJournal.getColumnList();
        //次级section
        MagazineOriginalBean.MagazineTwo childSection = columnLists.get(columnIndex);
        //大封面
        String coverImage = childSection.getConverUrl();
        // The column's large cover is queued behind any images already waiting.
        if (!TextUtils.isEmpty(coverImage)) {
            imageUrls.add(coverImage);
        }
        String selectionNumber = childSection.getSelectionNumber();
        //每个column的二级目录
        contentDirectoryList = columnLists.get(columnIndex).getContentDirectoryVoList();
        // Only the first column requests its selection here; loadColumn passes false and makes
        // that request itself right after.
        if (isSectionFirst) {
            loadSelection(selectionNumber);
        }


    }

    /**
     * 加载封面图片
     *
     * @param converUrl
     */
    private void loadCoverImage(String converUrl) {
        // Glide's get() blocks, so the fetch runs on the executor instead of the main thread.
        Runnable loadTask = new Runnable() {
            @Override
            public void run() {
                try {
                    // Integer.MIN_VALUE is Glide's value for keeping the image at its original
                    // size.
                    Bitmap bitmap = Glide.with(MyMagazineActivity.this).asBitmap().load(converUrl).into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

                    // The file name is the MD5 of the URL, so the same icon always maps to the
                    // same file, and saveBitmap skips files that already exist.
                    String key = CommonUtils.md5(converUrl);
                    saveBitmap(key, bitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        };
        // After onDestroy the executor is null and the cover is simply not loaded.
        if (executor != null) {
            executor.execute(loadTask);
        }
    }

    /**
     * 加载选中内容列表
     *
     * @param selectionNumber
     */
    private void loadSelection(String selectionNumber) {
        // Requests one column's selection and contents, using the magazine number together with
        // that column's selection number.
        CommonUtils.getRetrofit().create(TabMagazineApi.class)
                .getSelectObjList(number, selectionNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object body) {
                        handleBody((ResponseBody) body);
                    }

                    // onNext has already saved this column's rows with the current columnIndex, so
                    // the increment below comes after them; starting the image queue here begins
                    // the chain that leads on to the next column.
                    @Override
                    public void onCompleted() {
                        //如果还有图片执行下载逻辑
                        if (imageUrls.size() > 0) {
                            downloadFirstImage(imageUrls);
                        }
                        // Moves the walk forward, so nextColumn picks the following column after
                        // the images finish.
                        columnIndex++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            String result = body.string();
                            if (!TextUtils.isEmpty(result)) {
                                MagazineOriginalBean selectBean = new Gson().fromJson(result, MagazineOriginalBean.class);
                                if (selectBean != null) {

                                    if (selectBean.getCode() == 0) {
                                        //保存数据 杂志选编
                                        saveSelection(selectBean.getData().getJournalSelection(), selectionNumber);
                                        //列表
                                        List<MagazineOriginalBean.ContentList> contentList = selectBean.getData().getContentList();
                                        for (int jj = 0; jj < contentList.size(); jj++) {
                                            MagazineOriginalBean.ContentList content = contentList.get(jj);
                                            // The jj-th content item takes its id from the jj-th
                                            // directory entry, so both lists must have the same
                                            // order and at least the same length.
                                            currentContentId = contentDirectoryList.get(jj).getContentId();
                                            contentIndex = jj;
                                            int type = contentList.get(jj).getType();
                                            // Type 1 is stored as a cookbook and type 3 as an
                                            // article; type 2 and any other type are neither saved
                                            // nor given a page number.
                                            if (type == 1) {
                                                saveCookBook(content, selectionNumber);
                                            } else if (type == 2) {

                                            } else if (type == 3) {
                                                //内容
                                                saveArticle(content, selectionNumber);
                                            }
                                        }
                                    } else {
                                        String errorMsg = selectBean.getMsg();
                                        // Any non-zero code shows the server's message and saves
                                        // nothing for this column.
                                        Toast.makeText(getBaseContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Writes only when external storage is mounted, and never overwrites an existing file; PNG is
     * lossless, so the quality value of 100 has no effect.
     */
    private void saveBitmap(String key, Bitmap bitmap) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File fileDir = new File(basePath);
                if (!fileDir.isDirectory()) {
                    fileDir.delete();
                }
                if (!fileDir.exists()) {
                    //创建文件夹
                    fileDir.mkdirs();
                }
                String path = fileDir.getAbsolutePath() + "/" + key + ".png";//图片路径
                File file = new File(path);
                if (!file.exists()) {
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存杂志选编一级内容
     *
     * @param journalSelection
     */
    private void saveSelection(MagazineOriginalBean.JournalSelection journalSelection, String selectionNumber) {
        //封面
        String coverImg = journalSelection.getConverUrl();
        // The selection cover joins the queue; an empty URL is skipped.
        if (!TextUtils.isEmpty(coverImg)) {
            imageUrls.add(coverImg);
        }

        //添加到数据库
        String contentDetail = new Gson().toJson(journalSelection);
        // Type 4 marks a selection row; its position is recorded through the page, section and
        // column fields.
        MagazineModel magazineModel = new MagazineModel();
        magazineModel.setType(4);
        magazineModel.setContentDetail(contentDetail);
        magazineModel.setPage(pageIndex);
        magazineModel.setNumber(number);
        magazineModel.setSelectionNumber(selectionNumber);
        magazineModel.setmFrom(sectionIndex);
        magazineModel.setmChildFrom(columnIndex);
        magazineModel.setLoad(true);
        magazineModel.setTag(new Long(userId));
        magazineDao.insert(magazineModel);

        // Each insert uses one page number.
        pageIndex++;
    }


    /**
     * 保存文章detail
     *
     * @param article
     */
    private void saveArticle(MagazineOriginalBean.ContentList article, String selectionNumber) {
        // Images embedded in the article HTML are queued before its detail image.
        String articleHtml = article.getArticleContent();
        if (!TextUtils.isEmpty(articleHtml)) {
            parseHtmlContent(articleHtml);
        }
        String detailUrl = article.getDetailUrl();
        if (!TextUtils.isEmpty(detailUrl)) {
            imageUrls.add(detailUrl);
        }
        //添加到数据库
        String contentDetail = new Gson().toJson(article);
        MagazineModel magazineModel = new MagazineModel();
        // Type 3 marks an article row; unlike a selection row, it also records the content id and
        // contentIndex.
        magazineModel.setType(3);
        magazineModel.setContentDetail(contentDetail);
        magazineModel.setPage(pageIndex);
        magazineModel.setNumber(number);
        magazineModel.setContentId(currentContentId);
        magazineModel.setSelectionNumber(selectionNumber);
        magazineModel.setmFrom(sectionIndex);
        magazineModel.setmChildFrom(columnIndex);
        magazineModel.setmChildChildFrom(contentIndex);
        magazineModel.setLoad(true);
        magazineModel.setTag(new Long(userId));
        magazineDao.insert(magazineModel);

        // Each insert uses one page number.
        pageIndex++;
    }

    /**
     * 收集内容中的图片
     *
     * @param html
     */
    private void parseHtmlContent(String html) {
        // Each newline becomes a div boundary, so text after a line break ends up inside its own
        // div, which collectImages then searches.
        html = html.replace("\n", "</div><div>");
        Document doc = Jsoup.parse(html);
        Element body = doc.body();
        Elements elements = body.children();
        collectImages(elements);

    }

    /**
     * 收集所有图片
     *
     * @param elements
     */
    private void collectImages(Elements elements) {
        // Searches depth-first for images; elements matched by the blockquote, header, iframe,
        // paragraph or B checks are skipped without looking inside them, so an image nested in one
        // of those is not collected.
        Element divChild;
        for (int i = 0; i < elements.size(); i++) {
            divChild = elements.get(i);

            if (JsoupUtils.isBlockquote(divChild)) {

            } else if (JsoupUtils.isHeader(divChild)) {

            } else if (JsoupUtils.isIFrame(divChild)) {

            } else if (JsoupUtils.isParagraph(divChild)) {
            } else if (JsoupUtils.isImage(divChild)) {
                // The src value is queued as written; Jsoup returns an empty string when the
                // attribute is missing, and that is queued as well.
                String imgUrl = divChild.attr("src");
                imageUrls.add(imgUrl);
                System.out.print("sss");
            } else if (JsoupUtils.isDiv(divChild)) {
                //需要继续递归遍历
                int length = divChild.children().size();
                // Only divs are searched into; a div with no child elements has its text read but
                // adds nothing to the queue.
                if (divChild.children().size() > 0) {
                    Elements coo = divChild.children();
                    collectImages(coo);
                } else {
                    if (!divChild.text().isEmpty()) {

                        divChild.text();

                        System.out.print("sss");
                    }

                }
            } else if (JsoupUtils.isB(divChild)) {

            } else {

            }

        }
    }

    /**
     * 保存
     *
     * @param cookBookInfo
     */
    private void saveCookBook(MagazineOriginalBean.ContentList cookBookInfo, String selectionNumber) {
        // A cookbook's detail image is queued first, then each recipe image that is not empty, in
        // list order.
        String detailImg = cookBookInfo.getDetailUrl();
        if (!TextUtils.isEmpty(detailImg)) {
            imageUrls.add(detailImg);
        }
        if (cookBookInfo.getCookBookList() != null && cookBookInfo.getCookBookList().size() > 0) {
            for (int kk = 0; kk < cookBookInfo.getCookBookList().size(); kk++) {
                // The element type of the recipe list is not fixed here, so each entry is cast.
                MagazineOriginalBean.CookBookList cookInfo = (MagazineOriginalBean.CookBookList) cookBookInfo.getCookBookList().get(kk);
                String imgUrl = cookInfo.getImg();
                if (!TextUtils.isEmpty(imgUrl)) {
                    imageUrls.add(imgUrl);
                }
            }
        }
        //添加到数据库
        String contentDetail = new Gson().toJson(cookBookInfo);
        MagazineModel magazineModel = new MagazineModel();
        // Type 1 marks a cookbook row, filled like an article row but with its own type.
        magazineModel.setType(1);
        magazineModel.setContentDetail(contentDetail);
        magazineModel.setPage(pageIndex);
        magazineModel.setNumber(number);
        magazineModel.setContentId(currentContentId);
        magazineModel.setSelectionNumber(selectionNumber);
        magazineModel.setmFrom(sectionIndex);
        magazineModel.setmChildFrom(columnIndex);
        magazineModel.setmChildChildFrom(contentIndex);
        magazineModel.setLoad(true);
        magazineModel.setTag(new Long(userId));
        magazineDao.insert(magazineModel);

        // Each insert uses one page number.
        pageIndex++;
    }


    /**
     * The head URL is removed before the task starts, so the queue holds only images not yet
     * begun; for example, a URL whose MD5 is h is saved as basePath + "/" + h + ".jpeg".
     */
    private void downloadFirstImage(List<String> images) {
        String fileName = CommonUtils.md5(images.get(0));
        String path = basePath + "/" + fileName + ".jpeg";
        // A new listener is attached to each task, and the watchdog later removes it from a task
        // it abandons.
        downloadTask = new DownloadTask(images.get(0), downloadThreadCount, path);
        downloadTask.setOnNextListener(this);
        images.remove(0);
        downloadTask.start();
    }

    @Override
    public void onNextListener() {
        processNextImage();
    }

    private void processNextImage() {
        // Resetting the counter gives the next image the full watchdog window.
        timeoutCounter = 0;
        Log.e("loge", "--- onNextListener ---");
        if (imageUrls.size() > 0) {
            Log.e("loge", "--- imgList " + imageUrls.size() + " ---");
            downloadFirstImage(imageUrls);
        } else {
            //加载下一个section
            advanceDownload();
        }
    }

    /**
     * While sectionIndex is still inside the list, the walk continues; once it reaches the list
     * size, the download is complete.
     */
    private void advanceDownload() {
        if (sectionIndex < sectionList.size()) {
            Log.e("loge", "--- repeatAllLoad secList ---");
            nextColumn();
        } else {
            // The end marker is written before pageIndex is reset, so it takes the page number
            // after the last content row.
            saveEndMarker();
            sectionIndex = 0;
            columnIndex = 0;
            contentIndex = 0;
            pageIndex = 0;
            // The section and column lists are cleared and the indexes reset, so the next download
            // starts from section 0, column 0.
            sectionList.clear();
            columnList.clear();
            contentDirectoryList.clear();
            timeoutCounter = 0;
            if (timeoutHandler != null) {
                timeoutHandler.removeMessages(1);
                timeoutHandler.removeCallbacksAndMessages(null);
            }
            // Tells the server the magazine is downloaded; its reply is ignored.
            reportLoadFinish(number);
            // Marks the order as no longer downloading, which the adapter can show once the grid
            // is redrawn.
            currentOrder.setDownLoading(false);
            canDownload = true;
            magazineAdapter.setDownloadEnabled(canDownload);
            //去掉下载标示
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCustomToast("下载完成");
                    // remove(Object) drops only one copy of the key; another removal also runs
                    // after this block.
                    if (App.loadingList.contains(number + userId)) {
                        App.loadingList.remove(number + userId);
                    }
                    try {
                        if (loadingImage != null) {
                            loadingImage.setImageResource(R.mipmap.load_finish_read);
                        }
                        magazineAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            //移除
            if (App.loadingList != null && App.loadingList.size() >= 0) {
                if (App.loadingList.contains(number + userId)) {
                    App.loadingList.remove(number + userId);
                }
            }
        }
    }


    /**
     * 保存结束标记
     */
    private void saveEndMarker() {
        //添加结束标记
        MagazineModel magazineModel = new MagazineModel();
        // Type 5 rows carry the raw directory JSON and are flagged isUpDate.
        magazineModel.setPage(pageIndex);
        // mFrom holds the index of the last section; for 3 sections it is 2.
        magazineModel.setmFrom((sectionList.size() - 1));
        magazineModel.setType(5);
        magazineModel.setContentDetail(detailContent);//目录
        magazineModel.setIsUpDate(true);
        magazineModel.setNumber(number);
        magazineModel.setTag(new Long(userId));
        magazineDao.insert(magazineModel);
    }

    /**
     * 下一个内容列表
     */
    private void nextColumn() {
        // Example with two sections of 2 and 1 columns: (0,0) runs from handleOriginBean, then
        // (0,1); columnIndex 2 moves to (1,0); columnIndex 1 then pushes sectionIndex to 2, and
        // the download finishes.
        columnList = sectionList.get(sectionIndex).getColumnList();
        if (columnIndex < columnList.size()) {
            contentIndex = 0;
            loadColumn();

        } else {
            //所有选编刷新完毕
            columnIndex = 0;
            contentIndex = 0;
            //开始下载下一个Section
            sectionIndex++;
            // Recursion moves to the next section, or to completion if none are left.
            advanceDownload();
        }
    }

    /**
     * 加载下一个column
     */
    private void loadColumn() {
        //请求选中内容
        Log.e("loge", "--- repeatColumLoad ---");
        //次级section
        MagazineOriginalBean.MagazineTwo childSection = columnList.get(columnIndex);
        // Loading the section again re-saves its icons and queues this column's cover, then the
        // column's selection is requested.
        String selectionNumber = childSection.getSelectionNumber();
        //每个column的二级目录
        contentDirectoryList = columnList.get(columnIndex).getContentDirectoryVoList();
        //加载本章节的section小封面
        loadSection(false);
        //加载选择内容
        loadSelection(selectionNumber);
    }

    /**
     * 上报杂志下载完成
     */
    private void reportLoadFinish(String number) {
        // The reply is read and discarded; a failure is only printed.
        CommonUtils.getRetrofit().create(TabMagazineApi.class)
                .originLoadFinish(number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object body) {
                        handleBody((ResponseBody) body);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("ss");
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            String result = body.string();
                            TextUtils.isEmpty(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Every key is passed to the default handling unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pull-to-refresh reloads the list from page 1; load-more raises pageNo and appends.
     */
    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            //下拉 刷新回调
            super.onRefresh(refreshLayout);
            pageNo = 1;
            loadMagazineList(true);
            // Setting the flag after the call still works, because the result is delivered later
            // through the main thread's message queue.
            refreshing = true;
        }


        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            //加载更多
            super.onLoadMore(refreshLayout);

            // The flag tells finishRefreshing to stop the load-more spinner once the page arrives.
            loadingMore = true;
            ++pageNo;
            loadMagazineList(false);
        }
    };

    /**
     * A "maga_load_finish" event redraws the grid so download states update; any other event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DataBean event) {
        if (event != null) {
            if (!TextUtils.isEmpty(event.getName())) {
                if (event.getName().equals("maga_load_finish")) {
                    magazineAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The watchdog is cleared and set to null, and the executor is shut down and set to null, so
     * later cover loads and re-arms skip their work.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(1);
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
        executor = null;
    }

    /**
     * Created during field setup on the main thread, so its ticks run on the main looper.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            timeoutCounter++;
            Log.e("loge", "--- ++ ---");
            // Re-armed on every tick, including the one that skips an image, so the watchdog
            // also covers the next download; re-arming first lets the completion path remove it.
            timeoutHandler.sendEmptyMessageDelayed(1, 1 * 1000);
            // Trips on the sixth tick, about six seconds after the last reset, and resets the
            // counter for the next image.
            if (timeoutCounter > 5) {
                timeoutCounter = 0;
                Log.e("loge", "--- 5 ---");
                if (downloadTask != null) {
                    downloadTask.ddd();
                    //移除监听器
                    downloadTask.setOnNextListener(null);
                    // Moves on as if the image had finished: the next queued image, or the next
                    // column once the queue is empty.
                    processNextImage();
                }
            }
        }

    };
}
