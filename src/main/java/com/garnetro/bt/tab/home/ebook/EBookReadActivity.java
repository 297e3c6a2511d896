/*
 * Shows an e-book page by page in a ViewPager, filling pages from one of three network endpoints
 * or from per-page JSON files in a per-user cache folder. onCreate reads the book details from the
 * Intent, checks the cache and picks the first load. Every response or cache read goes through
 * applyBookData, which fills items (index = page number - 1), records filled pages in loadedPages,
 * builds the adapter once, and then prefetches neighbouring pages as the user swipes. The
 * directory screen returns a chosen page through onActivityResult, and a String event on EventBus
 * toggles the toolbar and status bar.
 */
package com.garnetro.bt.tab.home.ebook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEBookBean;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import rx.Subscriber;

public class EBookReadActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;//页面滚动控件
    @BindView(R.id.toolbai_con)
    LinearLayout toolbai_con;//工具容器
    @BindView(R.id.icon_menu)
    ImageView icon_menu;//目录
    @BindView(R.id.icon_back)
    ImageView icon_back;//返回
    @BindView(R.id.title)
    TextView title;

    /**
     * Flipped only by getMessage; each event toggles rather than sets the toolbar, so this must
     * match what is on screen.
     */
    private boolean toolbarVisible = true;//工具条是否显示

    public String titleName = "";//电子书名

    public String currentPrice;//当前价格
    public String beforePrice;//之前价格
    public String scoreDiscount;//积分抵扣
    public String timeDiscount;//时间折扣

    /**
     * Adapter position to jump to after the next applyBookData, and the page asked for by loadPage
     * on the directory path; -1, the Intent default, means no jump.
     */
    private int startPosition;//电子书阅读的起始页
    /**
     * When true, the next applyBookData reads a list of pages and then jumps to startPosition,
     * which clears it; while set, swipe prefetching looks two pages ahead instead of one.
     */
    public boolean needJumpToPosition;//是否需要跳转到指定的位置
    /**
     * Last selected adapter position, compared with the new one in onPageSelected to tell a swipe
     * right from a swipe left.
     */
    private int currentPosition;//当前位置

    private HomeEBookBean bookData;//电子书阅读数据

    /**
     * Page contents indexed by page number minus one; pages not yet loaded hold empty EBookItem
     * placeholders, and the adapter is handed this same list.
     */
    private List<HomeEBookBean.EBookItem> items;
    private EBookPagerAdapter pagerAdapter;
    /**
     * Page numbers already placed in items, so a page is neither requested again by prefetching
     * nor overwritten.
     */
    private List<Integer> loadedPages;
    public boolean isFree;//是否免费的电子书阅读
    private String whichFrom;
    public boolean hasLocalCache;//是否存在本地缓存
    /**
     * The token run through CommonUtils.md5; it is a folder in the cache path, so each login has
     * its own cache.
     */
    private String tokenMd5;

    public String bookNumber;//电子书序列号
    public String coverUrl;
    /**
     * Page count from the Intent; with a cache it is replaced by the number of cached files plus
     * two.
     */
    private int totalPage;
    /**
     * Set only by checkLocalCache when storage permission is held and external storage is mounted;
     * readCachedJson and countCachedPages build file paths from it.
     */
    private String cacheDir;
    private File cacheFolder;
    /**
     * Page count shown after the slash in the title; taken from the Intent extra "total", or from
     * the cached file count.
     */
    private int bookPageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_read);
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(R.id.top_view_dds).init();

        // EventBus throws if the same subscriber registers twice, so the check guards against a
        // repeat register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        items = new ArrayList<>();
        tokenMd5 = CommonUtils.md5(App.getInstance().getToken());//获取用户token并加密
        bookNumber = getIntent().getStringExtra("number");//获取电子书标号
        isFree = getIntent().getBooleanExtra("isFree", false);//是否是免费的电子书
        coverUrl = getIntent().getStringExtra("converUrl");//获取电子书封面图片地址
        beforePrice = getIntent().getStringExtra("beforePrice");//获取电子书单价
        currentPrice = getIntent().getStringExtra("currentPirce");//获取电子书当前单价
        scoreDiscount = getIntent().getStringExtra("scoreDiscount");//获取电子书积分抵扣信息
        timeDiscount = getIntent().getStringExtra("timeDiscount");//获取电子书时间折扣限制
        totalPage = getIntent().getIntExtra("totalPage", 0);//电子书总页数
        startPosition = getIntent().getIntExtra("position", -1);//获取电子书阅读的起始页
        whichFrom = getIntent().getStringExtra("whichFrom");//获取来源页
        bookPageCount = getIntent().getIntExtra("total", 0);

        // Must run before any load, because it creates loadedPages, which applyBookData uses.
        initViews();

        // Must come before the branch below, which depends on the result and on cacheDir having
        // been set.
        hasLocalCache = checkLocalCache();//判断是否存在电子书本地缓存

        // Coming from the directory without a cache, only the chosen page's list is fetched;
        // applyBookData then jumps to startPosition.
        if (whichFrom != null && whichFrom.equals("fromeEBookDirectory") && !hasLocalCache) {
            needJumpToPosition = true;
            loadPage(startPosition);
        } else if (whichFrom != null && whichFrom.equals("fromeEBookDirectory") && hasLocalCache) {
            // The cache path reads every page from disk and does not read bean, then jumps to the
            // chosen page.
            needJumpToPosition = true;
            applyBookData(bookData, true);
        } else if (isFree) {//第一次进入电子书且为免费电子书
            // A free book always starts from the network at page 1, even when cached files exist.
            loadFreePage(1);
        } else {//第一次进入电子书且为收费电子书
            if (hasLocalCache) {
                try {
                    applyBookData(bookData, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                loadPaidPage(1);
            }
        }
    }

    /**
     * Toggles the toolbar on each "ebookReadAnimation" message; onPageScrolled below posts it
     * while the toolbar is visible, so scrolling away from the first position hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(String msg) {
        if (!TextUtils.isEmpty(msg) && msg.equals("ebookReadAnimation")) {
            if (toolbarVisible) {
                toolbarVisible = false;
                hideToolbar();
            } else {
                toolbarVisible = true;
                showToolbar();
            }
        }
    }

    /**
     * 显示toolbar
     */
    private void showToolbar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init();
        Animation anima = AnimationUtils.loadAnimation(this, R.anim.dialog_top_in);
        // Keeps the animation's end state after it finishes, so the toolbar stays where the
        // animation left it.
        anima.setFillAfter(true);
        toolbai_con.startAnimation(anima);
    }

    /**
     * 隐藏toolbar
     */
    private void hideToolbar() {
        try {
            // Only the status bar is hidden; a failure here is logged so the toolbar animation
            // below still runs.
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            System.out.print("sss");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Animation anima = AnimationUtils.loadAnimation(this, R.anim.dialog_top_out);
        anima.setFillAfter(true);
        toolbai_con.startAnimation(anima);
    }

    /**
     * 请求电子书某页数据
     */
    private void loadPage(final int page) {
        // Fetches a list of pages through getPreloadBookPageList and passes it to applyBookData,
        // which reads getData().getList() because needJumpToPosition is set; unlike
        // handleResponse, any nonzero code only shows the server message.
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getPreloadBookPageList(bookNumber, page)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody msg) {
                        try {
                            String s = msg.string();
                            if (!TextUtils.isEmpty(s)) {
                                HomeEBookBean bean = new Gson().fromJson(s, HomeEBookBean.class);
                                if (bean.getCode() == 0) {//请求成功

                                    applyBookData(bean, false);
                                } else {//请求失败
                                    showCustomToast(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 请求免费电子书文本内容
     */
    private void loadFreePage(final int page) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getFreeBookPageList(bookNumber, page)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody msg) {
                        handleResponse(msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when the menu icon opens EBookDirectoryActivity; result
        // code 2 carries the chosen position.
        if (requestCode == 1 && resultCode == 2) {
            int position = data.getIntExtra("position", -1);//目录页返回的页码位置
            needJumpToPosition = true;
            startPosition = position;
            // With a cache every page is already in the adapter, so the pager moves at once;
            // otherwise the page is fetched and applyBookData jumps to startPosition, set above,
            // once it arrives.
            if (position != -1 && hasLocalCache) {
                viewPager.setCurrentItem(position);
            } else if (position != -1 && !hasLocalCache) {
                loadPage(position);
            }
        }
    }

    /**
     * 读取电子书json数据
     */
    private String readCachedJson(int position) {
        // Cache files are named bookNumber-page.json inside cacheDir, pages counted from 1; book
        // number 12, page 3 gives 12-3.json.
        String path = cacheDir + "/" + bookNumber + "-" + (position) + ".json";
        File file = new File(path);
        if (file.exists()) {
            String content = readFileText(file);
            if (!TextUtils.isEmpty(content)) {
                return content;
            }
        }
        // An empty string means missing or empty; callers test with TextUtils.isEmpty, which also
        // covers the null that readFileText can return.
        return "";
    }

    //读取文本
    private String readFileText(File file) {
        StringBuffer sb = null;
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;
            sb = new StringBuffer();
            // readLine drops line breaks and none are added back, so the result is the whole file
            // on one line.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            return sb.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after a read error.
        return null;
    }


    /**
     * 判断电子书本地缓存是否存在
     */
    private boolean checkLocalCache() {
        boolean isLocalCache = false;
        // Without storage permission or mounted external storage the book counts as uncached and
        // cacheDir stays null.
        if (AndPermission.hasPermission(this, Permission.STORAGE)) {//拥有读写权限
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // The path is app external files, then exampleapp/Ebook (where downloads are
                // unzipped), then the token hash,
                // then the book number.
                cacheDir = getExternalFilesDir(null)
                        .getPath()
                        + "/exampleapp"
                        + "/Ebook"
                        + "/" + tokenMd5 + "/" + bookNumber;
                cacheFolder = new File(cacheDir);
                if (cacheFolder.exists() && cacheFolder.isDirectory()) {
                    String[] list = cacheFolder.list();
                    // Any entry at all counts as a cache; countCachedPages later decides how many
                    // pages are usable.
                    if (list.length > 0) {
                        isLocalCache = true;
                    }
                }
            }
        }
        return isLocalCache;
    }

    private void initViews() {
        titleName = getIntent().getStringExtra("titleName");//接受传过来的titleName
        title.setText(titleName + "");
        loadedPages = new ArrayList<>();


        // Opens the page directory with request code 1, which onActivityResult matches.
        icon_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(getBaseContext(), EBookDirectoryActivity.class);
                intent.putExtra("number", bookNumber);
                intent.putExtra("timeDiscount", timeDiscount);
                intent.putExtra("scoreDiscount", scoreDiscount);
                startActivityForResult(intent, 1);
            }
        });
        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });

    }

    /**
     * 请求收费电子书文本内容
     */
    private void loadPaidPage(final int page) {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getBookPageList(bookNumber, page)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                    }

                    @Override
                    public void onNext(ResponseBody msg) {
                        handleResponse(msg);
                    }
                });
    }

    /**
     * Shared by free and paid loads: code 0 applies the page, -1000 opens LoginActivity with
     * "login" set to "finish", any other code shows the server message; an empty body or null bean
     * is ignored and parse errors are only logged.
     */
    private void handleResponse(ResponseBody msg) {
        try {
            String s = msg.string();
            if (!TextUtils.isEmpty(s)) {
                HomeEBookBean bean = new Gson().fromJson(s, HomeEBookBean.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {//请求成功
                        applyBookData(bean, false);
                    } else if (bean.getCode() == -1000) {//没有登陆
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.putExtra("login", "finish");
                        startActivity(intent);
                    } else {
                        showCustomToast(bean.getMsg());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges a response or the cache into items and keeps the ViewPager in step. fromCache is
     * captured by the page listener made on the first call, so a book first opened from disk never
     * prefetches from the network. The branch taken depends on whether the adapter exists yet and
     * on needJumpToPosition: a jump reads getData().getList(), a swipe prefetch reads
     * getData().getBookPage().
     */
    private void applyBookData(HomeEBookBean bean, final boolean fromCache) {
        int count = 0;
        if (pagerAdapter == null) {
            // Adapter size is the page count plus two positions: position 0 is not a page, and the
            // last one, bookPageCount + 1, sets the title back to the book name; totalPage 10
            // gives count 12, with positions 1 to 10 for pages.
            count = totalPage + 1 + 1;   //第一个不显示
        }

        if (fromCache && pagerAdapter == null) {
            totalPage = 0;
            // Trusts the files on disk over the Intent: pages run from 1 up to the first missing
            // file.
            totalPage = countCachedPages(true);
            for (int i = 0; i < totalPage; i++) {
                HomeEBookBean.EBookItem eBookItem = new HomeEBookBean.EBookItem();
                String json = readCachedJson(i + 1);
                if (!TextUtils.isEmpty(json)) {
                    parseItemJson(eBookItem, json);
                    items.add(eBookItem);
                    loadedPages.add(i + 1);//电子书某页数据请求成功后，该页标号加入集合
                }
            }
            // Example: files 1 to 3 on disk give totalPage 3, then 5 adapter positions and a title
            // reading n/3.
            totalPage += 2;
            count = totalPage;
            bookPageCount = totalPage - 2;

        } else if (needJumpToPosition && !fromCache && pagerAdapter == null) {
            // First network jump: placeholders for every page are made so any page number can be
            // set at index page - 1.
            for (int i = 0; i < totalPage; i++) {
                HomeEBookBean.EBookItem eBookItem = new HomeEBookBean.EBookItem();
                items.add(eBookItem);
            }

            List<HomeEBookBean.EBookItem> list = bean.getData().getList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    HomeEBookBean.EBookItem eBookItem = list.get(i);
                    int pageNum = eBookItem.getPage();

                    // Pages already in loadedPages keep their current content.
                    if (!loadedPages.contains(pageNum) && i < items.size()) {
                        items.set(pageNum - 1, eBookItem);
                        loadedPages.add(pageNum);//电子书某页数据请求成功后，该页标号加入集合
                    }
                }
            }

        } else if (needJumpToPosition && !fromCache) {
            List<HomeEBookBean.EBookItem> list = bean.getData().getList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    HomeEBookBean.EBookItem eBookItem = list.get(i);
                    int pageNum = eBookItem.getPage();

                    if (!loadedPages.contains(pageNum) && i < items.size()) {
                        items.set(pageNum - 1, eBookItem);
                        loadedPages.add(pageNum);//电子书某页数据请求成功后，该页标号加入集合
                    }
                }

            }

        } else {
            // Placeholders are made only on the first fill, so the list length stays totalPage.
            if (items.size() == 0) {
                for (int i = 0; i < totalPage; i++) {
                    HomeEBookBean.EBookItem eBookItem = new HomeEBookBean.EBookItem();
                    items.add(eBookItem);
                }
            }

            // A missing single page ends the call before any adapter work or jump.
            HomeEBookBean.EBookItem eBookItem = bean.getData().getBookPage();
            if (eBookItem == null) {
                return;
            }
            int page = eBookItem.getPage();
            if (!loadedPages.contains(page)) {
                items.set(page - 1, eBookItem);
                loadedPages.add(page);//电子书某页数据请求成功后，该页标号加入集合
            }


        }

        // The adapter and page listener are created once; later calls only refresh its items.
        if (pagerAdapter == null) {
            pagerAdapter = new EBookPagerAdapter(getSupportFragmentManager(), this);
            pagerAdapter.setCount(count);
            // Keeps one page on each side of the current one alive.
            viewPager.setOffscreenPageLimit(1);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                    // Any scroll away from position 0 while the toolbar is shown posts the toggle
                    // event, which hides it.
                    if (toolbarVisible && i != 0) {
                        EventBus.getDefault().post("ebookReadAnimation");
                    }
                }

                @Override
                public void onPageSelected(int i) {

                    //修改标题
                    if (i == 0 && !TextUtils.isEmpty(titleName) || i == bookPageCount + 1) {
                        title.setText(titleName);
                    } else {
                        if (i != 0) {
                            title.setText(i + "" + "/" + bookPageCount);
                        }
                    }


                    // A book read from cache already has every page, so the title is updated but
                    // nothing is prefetched.
                    if (fromCache) {
                        return;
                    }
                    try {
                        int page;
                        // Prefetch target: moving from 3 to 4 requests page 5, or 6 while a jump
                        // is pending; moving left from 4 requests 3, or 2.
                        if (needJumpToPosition) {
                            if (currentPosition < i) { //向右滑动
                                page = i + 2;
                            } else {//向左滑动
                                page = i - 2;
                            }
                        } else {
                            if (currentPosition < i) { //向右滑动
                                page = i + 1;
                            } else {//向左滑动
                                page = i - 1;
                            }
                        }

                        // Pages already loaded and targets of 0 or below are never requested.
                        if (!loadedPages.contains(page) && page > 0) {
                            if (isFree) {
                                loadFreePage(page);
                            } else {
                                loadPaidPage(page);
                            }

                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    // Recorded after the request so the next selection compares against this one.
                    currentPosition = i;
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            pagerAdapter.setItems(items);
            pagerAdapter.setCount(count);
            viewPager.setAdapter(pagerAdapter);
        } else {
            List<HomeEBookBean.EBookItem> list = bean.getData().getList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    HomeEBookBean.EBookItem eBookItem = list.get(i);
                    int pageNum = eBookItem.getPage();
                    if (!loadedPages.contains(pageNum)) {
                        loadedPages.add(pageNum);//电子书某页数据请求成功后，该页标号加入集合
                        items.set(pageNum - 1, eBookItem);
                    }
                }
                pagerAdapter.setItems(items);
            }


        }
        // The flag is cleared before moving, so selection events after the jump use the one-page
        // lookahead.
        if (needJumpToPosition) {//需要跳转到某一页
            needJumpToPosition = false;
            if (startPosition != -1) {
                viewPager.setCurrentItem(startPosition);//跳转到指定页
            }
        }
    }

    /**
     * 获取正在使用的缓存相应的电子书页数
     */
    private int countCachedPages(boolean isBack) {
        int position = 0;
        // isBack only drives the loop; passing false skips it and returns -1.
        while (isBack) {
            position++;
            String path = cacheDir + "/" + bookNumber + "-" + (position) + ".json";
            File file = new File(path);
            // Stops at the first page number whose file is missing or is a folder; with files 1 to
            // 3 present, position reaches 4 and 3 is returned.
            if (!file.exists() || file.isDirectory()) {
                isBack = false;
            }
        }
        Log.e("totalCount", "--totalCount--" + (position - 1) + "---");
        return (position - 1);
    }

    /**
     * 解析json数据
     */
    private void parseItemJson(HomeEBookBean.EBookItem eBookItem, String jsonContent) {
        // Each field is read with getString, getLong or getInt, which throw on a missing key; the
        // first failure stops the rest, leaving later fields unset, and is only logged.
        try {
            JSONObject jsonObject = new JSONObject(jsonContent);
            eBookItem.setDetailUrl(jsonObject.getString("detailUrl"));
            eBookItem.setTitle(jsonObject.getString("title"));
            eBookItem.setPreamble(jsonObject.getString("preamble"));
            eBookItem.setAuthor(jsonObject.getString("author"));
            eBookItem.setDegree(jsonObject.getString("degree"));
            eBookItem.setMakeTime(jsonObject.getLong("makeTime"));
            eBookItem.setTaste(jsonObject.getString("taste"));
            eBookItem.setIntro(jsonObject.getString("intro"));
            eBookItem.setFoodJson(jsonObject.getString("foodJson"));
            eBookItem.setTipsJson(jsonObject.getString("tipsJson"));
            eBookItem.setArticleContent(jsonObject.getString("articleContent"));
            eBookItem.setCookBookList(jsonObject.getString("cookBookList"));
            eBookItem.setType(jsonObject.getInt("type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        for (int i = 0; i < items.size(); i++) {
            HomeEBookBean.EBookItem item = items.get(i);
        }
        items.clear();
        items = null;
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
        ImmersionBar.with(this).destroy();
    }
}
