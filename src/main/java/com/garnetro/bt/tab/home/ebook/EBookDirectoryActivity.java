package com.garnetro.bt.tab.home.ebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.tab.category.CategoryArticalAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEBookBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.zhouwei.blurlibrary.EasyBlur;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Implements OnEbookClickListener so that every chapter grid adapter built in addDirectoryItem
 * reports taps back here; onEbookClick then returns or starts the reader.
 */
public class EBookDirectoryActivity extends Activity implements CategoryArticalAdapter.OnEbookClickListener{

    /**
     * Views injected by ButterKnife.bind in onCreate; they are null before that call, and the
     * generated binding sets them back to null in unbind.
     */
    @BindView(R.id.ebook_dir_con)
    LinearLayout ebook_dir_con;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.img_magazine)
    ImageView img_magazine;

    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_card_con)
    CardView img_card_con;
    @BindView(R.id.magazine_intro)
    TextView magazine_intro;
    @BindView(R.id.magazine_author)
    TextView magazine_author;
    @BindView(R.id.maga_text_con)
    LinearLayout maga_text_con;
    @BindView(R.id.icon_back)
    ImageView icon_back;

    /**
     * Distance from CommonUtils.dpToPixel(120f) that the title starts below its resting place;
     * scrolling moves it up by scrollY until it reaches 0.
     */
    private int titleOffset;
    /**
     * Action bar height plus status bar height minus dpToPixel(17f); once the backdrop's remaining
     * height, backHeight - scrollY, is no longer above this value, the backdrop is pinned.
     */
    private int headerLimit;
    private int smallMargin;
    private int largeMargin;
    private int mediumMargin;
    /**
     * Backdrop height, 30% of the screen width, e.g. a 1080 px wide screen gives 324 px.
     */
    private int backHeight;
    /**
     * Furthest upward shift of the backdrop, applied once it is pinned: backHeight minus the
     * status bar and action bar heights.
     */
    private int backMaxOffset = 0;
    private ExecutorService executorService;
    /**
     * Book id from the intent; it selects both the local book folder and the HomeApi request.
     */
    private String number;
    /**
     * Caller marker from the intent; onEbookClick uses it to decide between returning a result and
     * starting the reader. getStringExtra can replace the empty default with null, which
     * TextUtils.isEmpty also treats as empty.
     */
    private String tag = "";
    /**
     * Local book folder ending in a slash; set only in hasLocalBook when permission and mounted
     * storage allow it, otherwise it stays null.
     */
    private String bookDir;

    private String tokenMd5;
    private String titleName;//标题名
    private String coverUrl;//封面图片

    private String copyrightDescription;
    private String isbn;
    /**
     * totalPage and total, like timeDiscount, scoreDiscount and isFree below, come from the intent
     * and are only passed on to EBookReadActivity.
     */
    private int totalPage;
    private int total;
    /**
     * Subscription state given to each chapter adapter through setMode; fixed at 2 when a local
     * copy exists, otherwise taken from the server's book data.
     */
    private int subscribeStatus;
    private String timeDiscount;
    private String scoreDiscount;
    private boolean isFree;


    /**
     * Views must be bound before initView touches them, and initView must run before hasLocalBook
     * because it sets number, from which the local path is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_directory);
        ButterKnife.bind(this);

        ImmersionBar.with(this).titleBar(R.id.top_view_dd).init();
        initView();
        boolean exist = hasLocalBook();
        if (exist) {
            //有文件
            subscribeStatus = 2;
            // The saved index.json holds book and list at its top level, unlike the server reply,
            // which nests them under data; that is why showDirectory is called with true here.
            String config = readLocalConfig();
            // A missing or unreadable index.json leaves the page without book data, and no network
            // request is made in that case.
            if (!TextUtils.isEmpty(config)) {

                HomeEBookBean ebookConfig = new Gson().fromJson(config, HomeEBookBean.class);
                coverUrl = ebookConfig.getBook().getConverUrl();
                showBookInfo(ebookConfig.getBook());
                showDirectory(ebookConfig, true);

            }

        } else {
            requestDirectory();

        }
    }

    /**
     * Returns the contents of index.json inside bookDir, or an empty string when the file does not
     * exist; readFile gives null if reading fails.
     */
    private String readLocalConfig() {
        String path = bookDir + "index.json";
        File file = new File(path);
        if (file.exists()) {
            String fileJson = readFile(file);
            return fileJson;
        }


        return "";
    }

    /**
     * Lines are joined without their line breaks, which does not change JSON content; a read error
     * is printed and null is returned.
     */
    private String readFile(File file) {
        try {
            //读取文件并转换为String类型
            BufferedReader bf = new BufferedReader(new FileReader(file));
            String line = "";
            StringBuffer sb = new StringBuffer();
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
            bf.close();
            String constant = sb.toString();
            return constant;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Needs storage permission and mounted external storage, then builds bookDir and returns true
     * only if that folder exists and holds at least one entry. Without permission or storage it
     * shows a short toast and returns false, leaving bookDir null.
     */
    private boolean hasLocalBook() {
        boolean per = AndPermission.hasPermission(this, Permission.STORAGE);
        if (per && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The folder is keyed by the md5 of the login token, so books saved under one token
            // are not found under another.
            tokenMd5 = CommonUtils.md5(App.getInstance().getToken());
            // Layout is <external files>/exampleapp/Ebook/<md5 of token>/<number>/, where downloads
            // are unzipped. For number "123" this ends in ".../123/". The trailing slash is needed
            // because readLocalConfig appends "index.json" directly.
            bookDir = getExternalFilesDir(null).getPath() + "/exampleapp/Ebook/" + tokenMd5 + "/" + number +
                    "/";
            File fileDir = new File(bookDir);
            // An existing but empty folder counts as no book, so the network path is taken.
            if (fileDir.exists() && fileDir.isDirectory() && fileDir.list().length > 0) {
                //有内容
                return true;
            }
        } else {
            Toast toast = Toast.makeText(this, "内存卡读取错误", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return false;
        }


        return false;
    }

    /**
     * Fetches the directory for number on the io scheduler and handles the reply on the main
     * thread, where the views can be changed.
     */
    private void requestDirectory() {
        CommonUtils.getRetrofit().create(HomeApi.class)
                .getBookPageIndexList(number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are printed and shown as a short message, and the page stays empty.
                        System.out.print("sss");
                        Toast toast = Toast.makeText(EBookDirectoryActivity.this, "目录加载失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        handleResponse(response);
                    }

                    // Parses the body as HomeEBookBean; only code 0 fills the page, and any other
                    // code or an empty body changes nothing. Parsing or field errors are passed to
                    // onError, which shows the failure toast.
                    public void handleResponse(ResponseBody body) {
                        try {
                            String results = body.string();
                            if (!TextUtils.isEmpty(results)) {
                                HomeEBookBean result = new Gson().fromJson(results, HomeEBookBean.class);
                                if (result != null && result.getCode() == 0) {
                                    HomeEBookBean.EBook book = result.getData().getBook();
                                    // Here the status comes from the server, while the local path
                                    // fixes it at 2.
                                    subscribeStatus = book.getSubscribeStatus();
                                    coverUrl = book.getConverUrl();
                                    showBookInfo(book);
                                    showDirectory(result, false);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });


    }

    private void showBookInfo(HomeEBookBean.EBook book) {
        String title = book.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleName = title;
            magazine_intro.setText(title);
            this.title.setText(title);
        }
        String converUrl = book.getConverUrl();
        if (!TextUtils.isEmpty(converUrl)) {
            CommonUtils.GlideNormal(getBaseContext(), converUrl, img_magazine);
            // Permission decides whether the blurred image may be cached on external storage.
            boolean permission = AndPermission.hasPermission(getBaseContext(), Permission.STORAGE);
            if (permission) {
                //有读写权限
                showBlurBackground(true, converUrl);
            } else {
                showBlurBackground(false, converUrl);
            }

        }

        String intro = book.getIntro();//简介
        String author = book.getAuthor();//作者
        if (!TextUtils.isEmpty(author)) {
            magazine_author.setText(author);
        }

        copyrightDescription = book.getCopyrightDescription();
        isbn = book.getIsbn();


    }



    /**
     * Fills image_back in one of four ways. Mounted storage with permission reuses a cached
     * blurred JPEG, or blurs the cover and saves it if none is cached. Mounted storage without
     * permission blurs but saves nothing. Without mounted storage the plain cover is shown
     * unblurred.
     */
    private void showBlurBackground(final boolean hasPermission, final String converUrl) {


        // Hashing the URL gives a stable file name, so the same cover URL always maps to the same
        // .jpeg in the cache.
        String newName = CommonUtils.md5(converUrl);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            if (hasPermission) {
                //有读写权限
                boolean have = hasBlurCache(newName);
                if (have) {
                    //存储卡中有
                    String fromDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/garnetro/Ebook";
                    File toDir = new File(fromDir, "ABlur");
                    // A plain file with the folder's name is deleted first so that mkdirs can
                    // create the directory.
                    if (!toDir.isDirectory()) {
                        toDir.delete();
                    }
                    if (!toDir.exists()) {
                        toDir.mkdirs();
                    }

                    File file = new File(toDir, newName + ".jpeg");
                    if (file.exists()) {
                        //文件存在则读取并展示
                        Uri imageUri = CommonUtils.file2Uri(getBaseContext(), "", file);
                        Glide.with(this).load(imageUri).into(image_back);

                    }
                } else {
                    // Glide decodes the cover as a Bitmap and hands it to onResourceReady on the
                    // main thread, where it is blurred.
                    Glide.with(this)
                            .asBitmap()
                            .load(converUrl)
                            .into(new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object o, Transition transition) {
                                    showBlurred((Bitmap) o, transition);
                                }
                                public void showBlurred(final Bitmap resource, Transition transition) {

                                    Bitmap blurredBitmap = EasyBlur.with(EBookDirectoryActivity.this)

                                            .bitmap(resource)
                                            .radius(50)

                                            .scale(10)

                                            .policy(EasyBlur.BlurPolicy.FAST_BLUR)

                                            .blur();
                                    // The blurred bitmap is shown at once and then written to the
                                    // cache, so a later visit takes the cached branch.
                                    image_back.setImageBitmap(blurredBitmap);
                                    if (hasPermission) {
                                        //有读写权限
                                        saveBlurBitmap(newName, blurredBitmap, image_back);
                                    } else {
                                        Glide.with(EBookDirectoryActivity.this)
                                                .load(blurredBitmap)
                                                .into(image_back);
                                    }

                                }
                            });
                }

            } else {
                // Without permission nothing is written; the blurred bitmap is only displayed.
                Glide.with(EBookDirectoryActivity.this)
                        .asBitmap()
                        .load(converUrl)
                        .into(new SimpleTarget() {
                            @Override
                            public void onResourceReady(Object o, Transition transition) {
                                showBlurred((Bitmap) o, transition);
                            }
                            public void showBlurred(final Bitmap resource, Transition transition) {

                                Bitmap blurredBitmap = EasyBlur.with(EBookDirectoryActivity.this)
                                        .bitmap(resource)
                                        .radius(50)

                                        .scale(10)

                                        .policy(EasyBlur.BlurPolicy.FAST_BLUR)

                                        .blur();
                                image_back.setImageBitmap(blurredBitmap);
                                Glide.with(EBookDirectoryActivity.this)
                                        .load(blurredBitmap)
                                        .into(image_back);
                            }
                        });

            }

        } else {
            Glide.with(this).load(converUrl).into(image_back);
        }


    }


    /**
     * Makes sure the ABlur folder exists, deleting a non-directory of the same name first, and
     * reports whether newName.jpeg is already there.
     */
    private boolean hasBlurCache(String newName) {
        File file = null;

        String fromDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/garnetro/Ebook";
        File toDir = new File(fromDir, "ABlur");
        if (!toDir.isDirectory()) {
            toDir.delete();
        }
        if (!toDir.exists()) {
            toDir.mkdirs();
        }
        file = new File(toDir, newName + ".jpeg");
        return file.exists();
    }

    /**
     * Writes the blurred bitmap as a quality-100 JPEG only if no file of that name exists; if one
     * does, that file is loaded instead. The finally block shows the bitmap on the UI thread
     * whether or not the write worked, and flushes and closes the stream when it was opened.
     */
    private void saveBlurBitmap(final String newName, final Bitmap blurredBitmap, final ImageView image_back) {
        FileOutputStream fos = null;

        String fromDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/garnetro/Ebook";

        File toDir = new File(fromDir, "ABlur");
        if (!toDir.isDirectory()) {
            toDir.delete();
        }
        if (!toDir.exists()) {
            toDir.mkdirs();
        }
        File file = new File(toDir, newName + ".jpeg");

        if (!file.exists()) {
            try {

                fos = new FileOutputStream(file);
                blurredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);


            } catch (FileNotFoundException e) {
                e.printStackTrace();

            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Toast toast = Toast.makeText(getBaseContext(), "oom", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            } finally {
                EBookDirectoryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        image_back.setImageBitmap(blurredBitmap);
                    }
                });
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        } else {
            Uri imageUri = CommonUtils.file2Uri(getBaseContext(), "", file);
            Glide.with(EBookDirectoryActivity.this).load(imageUri).into(image_back);

        }


    }

    private void showDirectory(HomeEBookBean result, final boolean hasPermission) {
        List<HomeEBookBean.EBookItem> list;
        if (hasPermission) {
            //从内存卡中获取
            list = result.getList();
        } else {
            list = result.getData().getList();

        }
        for (int i = 0; i < list.size(); i++) {
            addDirectoryItem(list.get(i), ebook_dir_con, hasPermission);
        }


        LinearLayout copyright_con = new LinearLayout(getBaseContext());
        copyright_con.setOrientation(LinearLayout.VERTICAL);
        copyright_con.setBackgroundColor(Color.parseColor("#FFF7F7F7"));
        int marginTop = (int) CommonUtils.dpToPixel(35f, getBaseContext());

        setMargins(copyright_con, MATCH_PARENT, WRAP_CONTENT, 0, marginTop, 0, 0);

        TextView textView1 = new TextView(getBaseContext());
        textView1.setText("版权信息");
        setTextStyle(textView1, 21, Color.parseColor("#FF272B2C"), MATCH_PARENT, WRAP_CONTENT, mediumMargin, largeMargin, 0, 0);
        copyright_con.addView(textView1);

        String copyrightMes = "出版发行：" + copyrightDescription + "\n" +
                "ISBN：" + isbn + "\n" +
                "版权所有\u00A9\uFE0F侵权必究";
        TextView copyright_info = new TextView(getBaseContext());
        copyright_info.setText(copyrightMes);
        setTextStyle(copyright_info, 14, Color.parseColor("#FF272B2C"), MATCH_PARENT, WRAP_CONTENT, mediumMargin, smallMargin, 0, largeMargin);
        copyright_con.addView(copyright_info);

        ebook_dir_con.addView(copyright_con);
    }

    /**
     * Builds one vertical block: an optional heading from parentName, an optional subheading from
     * childName prefixed with "#", and, when the entry has content, a two-column chapter grid.
     * Empty names add no TextView, and a null or empty content list adds no grid.
     */
    private void addDirectoryItem(HomeEBookBean.EBookItem ebookInfo, LinearLayout parent, final boolean hasPermission) {

        int start = (int) CommonUtils.dpToPixel(18f, getBaseContext());
        int marginTop = (int) CommonUtils.dpToPixel(45f, getBaseContext());
        int textMarginTop = (int) CommonUtils.dpToPixel(25f, getBaseContext());

        LinearLayout ebook_item = new LinearLayout(getBaseContext());
        ebook_item.setOrientation(LinearLayout.VERTICAL);
        setMargins(ebook_item, MATCH_PARENT, WRAP_CONTENT, start, marginTop, 0, 0);


        String parentName = ebookInfo.getParentName();
        if (!TextUtils.isEmpty(parentName)) {
            TextView textView = new TextView(getBaseContext());
            textView.setText(parentName);
            textView.setIncludeFontPadding(false);
            setTextStyle(textView, 21, Color.parseColor("#FF272B2C"), MATCH_PARENT, WRAP_CONTENT, 0, 0, start, smallMargin);
            ebook_item.addView(textView);
        }


        String childName = ebookInfo.getChildName();
        if (!TextUtils.isEmpty(childName)) {
            TextView textView = new TextView(getBaseContext());

            textView.setText("#" + childName);
            setTextStyle(textView, 18, Color.parseColor("#FF272B2C"), MATCH_PARENT, WRAP_CONTENT, 0, 0, start, smallMargin);
            ebook_item.addView(textView);
        }


        List<HomeEBookBean.ContentItem> contentList = ebookInfo.getContentList();
        if (contentList != null && contentList.size() > 0) {

            RecyclerView parentView = new RecyclerView(getBaseContext());
            GridLayoutManager lm = new GridLayoutManager(getBaseContext(), 2);
            lm.setOrientation(GridLayoutManager.VERTICAL);
            lm.setSmoothScrollbarEnabled(true);
            lm.setAutoMeasureEnabled(true);

            parentView.setHasFixedSize(true);
            // Nested scrolling is off so the outer NestedScrollView alone scrolls and the grid
            // lays out at full height; auto-measure lets its wrap_content height cover all rows.
            parentView.setNestedScrollingEnabled(false);
            parentView.setLayoutManager(lm);
            int margin = (int) CommonUtils.dpToPixel(6f, getBaseContext());
            setMargins(parentView, MATCH_PARENT, WRAP_CONTENT, 0, 0, margin, 0);
            // Each block gets its own adapter, set up before setAdapter with the subscription
            // mode, the local flag and book number, the cover URL (passed to setEbookNumber), the
            // content list and this activity as click listener.
            CategoryArticalAdapter adapter = new CategoryArticalAdapter<String>(this, null);
            adapter.setMode(subscribeStatus);
            adapter.setEbookInfo(hasPermission, number);
            adapter.setEbookNumber(coverUrl);
            adapter.setData(contentList, 2);
            adapter.setEbookClickListener(this);
            parentView.setAdapter(adapter);
            ebook_item.addView(parentView);
        }


        parent.addView(ebook_item);


    }


    /**
     * Gives the view new LinearLayout params, MATCH_PARENT wide and WRAP_CONTENT high, with the
     * given left, top, right and bottom margins; every view passed here is added to a
     * LinearLayout.
     */
    private void setMargins(View parentView, int widthType, int heightType,
                   int leftMargin, int topMargin, int rightMargin, int bottommargin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        lp.setMargins(leftMargin, topMargin, rightMargin, bottommargin);
        parentView.setLayoutParams(lp);
    }

    /**
     * Like setMargins but uses widthType and heightType for the size, and sets the text size in sp
     * (TextView's default unit) and the colour.
     */
    private void setTextStyle(TextView parentView, int textSize, int textColor, int widthType, int heightType,
                   int leftMargin, int topMargin, int rightMargin, int bottommargin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthType, heightType);
        lp.setMargins(leftMargin, topMargin, rightMargin, bottommargin);
        parentView.setLayoutParams(lp);
        parentView.setTextSize(textSize);
        parentView.setTextColor(textColor);
    }

    /**
     * Reads the intent extras, converts the standard margins, sizes the backdrop and title, and
     * installs the scroll listener that drives the header effects.
     */
    private void initView() {
        int abHeight = 0;
        totalPage = getIntent().getIntExtra("totalPage", 0);
        number = getIntent().getStringExtra("number");
        tag = getIntent().getStringExtra("tag");
        total = getIntent().getIntExtra("total", 0);
        scoreDiscount = getIntent().getStringExtra("scoreDiscount");
        timeDiscount = getIntent().getStringExtra("timeDiscount");
        isFree = getIntent().getBooleanExtra("isFree", false);

        smallMargin = (int) CommonUtils.dpToPixel(15f, getBaseContext());
        largeMargin = (int) CommonUtils.dpToPixel(30f, getBaseContext());
        mediumMargin = (int) CommonUtils.dpToPixel(20f, getBaseContext());

        TypedValue tv = new TypedValue();
        // If the theme has no actionBarSize, abHeight stays 0 and the header limits rest on the
        // status bar height alone.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            abHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        // For example, an action bar of 168 px, a status bar of 72 px and 51 px for the 17 give a
        // headerLimit of 189 px.
        headerLimit = (int) (abHeight + statusHeight - CommonUtils.dpToPixel(17f, this));
        ViewGroup.LayoutParams layoutParams = image_back.getLayoutParams();
        backHeight = (int) (CommonUtils.getScreenWidth(this) * 0.3);
        layoutParams.height = backHeight;
        image_back.setLayoutParams(layoutParams);
        // With a backHeight of 324, a status bar of 72 and an action bar of 168 this is 84, the
        // furthest the backdrop moves up.
        backMaxOffset = backHeight - (statusHeight + abHeight);
        executorService = Executors.newFixedThreadPool(5);
        titleOffset = (int) CommonUtils.dpToPixel(120f, this);
        title.setTranslationY(titleOffset);


        ViewGroup.LayoutParams layoutParams1 = title.getLayoutParams();
        layoutParams1.width = CommonUtils.getScreenWidth(this) / 2;
        title.setLayoutParams(layoutParams1);

        // On each scroll, the cover card and text move up one-to-one, the title slides from
        // titleOffset to 0, and the backdrop moves at two-thirds speed until it is pinned.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                img_card_con.setTranslationY(-scrollY);
                maga_text_con.setTranslationY(-scrollY);
                int dif = titleOffset - scrollY;
                if (dif >= 0) {
                    title.setTranslationY(dif);
                } else {
                    title.setTranslationY(0);
                }

                // Worked example with backHeight 324 and headerLimit 189: at scrollY 100, dif2 is
                // 224, so the backdrop moves to about -66.7; at scrollY 150, dif2 is 174, so it is
                // pinned at -backMaxOffset.
                int dif2 = backHeight - scrollY;
                if (dif2 > headerLimit) {
                    //减速系数1.5
                    float translationY = (float) (-(scrollY / 1.5));
                    image_back.setTranslationY(translationY);

                    Log.e("scroll", "--back_height--" + backHeight + "--scrollY--" + scrollY + "--dif--" + dif2 + "--statusBar--" + headerLimit + "---");

                } else {

                    image_back.setTranslationY(-backMaxOffset);
                }

                // The card fades to 0.6 alpha once the scroll passes the title's starting offset,
                // which is when the title reaches its resting place.
                if (scrollY > titleOffset) {
                    img_card_con.setAlpha(0.6f);
                } else {
                    img_card_con.setAlpha(1f);
                }
            }
        });

    }


    /**
     * Only the back icon is bound here; it closes the screen after VdsAgent.onClick has been
     * handed the click.
     */
    @OnClick({R.id.icon_back})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {

            case R.id.icon_back:
                this.finish();
                break;
            default:
                break;

        }
    }

    /**
     * Packs the chapter and the book details into an intent for EBookReadActivity. With no tag the
     * intent becomes this screen's result with code 2; with the tag "fromeEbookDetailActivity" the
     * reader is started directly; any other tag does neither. The screen finishes in every case.
     */
    @Override
    public void onEbookClick(int currentChapterNum, int itemPosition, int currentParentPosition, String convertUrl) {
        Intent intent =
                new Intent(getBaseContext(), EBookReadActivity.class);
        intent.putExtra("position", currentChapterNum);
        intent.putExtra("totalPage", totalPage);
        intent.putExtra("number", number);
        intent.putExtra("position", currentChapterNum);
        intent.putExtra("titleName", titleName);
        intent.putExtra("converUrl", convertUrl);
        intent.putExtra("total", total);
        intent.putExtra("whichFrom", "fromeEBookDirectory");
        intent.putExtra("timeDiscount", timeDiscount);
        intent.putExtra("scoreDiscount", scoreDiscount);
        intent.putExtra("isFree", isFree);

        if (TextUtils.isEmpty(tag)) {
            setResult(2, intent);
        } else if (!TextUtils.isEmpty(tag) && tag.equals("fromeEbookDetailActivity")) {
            startActivity(intent);
        }


        finish();

    }

}
