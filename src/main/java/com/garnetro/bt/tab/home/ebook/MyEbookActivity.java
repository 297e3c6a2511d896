/*
 * Shows a list of e-books in a two-column grid and lets each entry start a download. On create it
 * binds views, registers with EventBus, checks storage permission and then loads the list, from
 * the network when connected or otherwise from JSON cached in SPUtils under the MD5 of the app
 * token. A successful fetch replaces that cache, so the offline path shows the last successful
 * server response. Download taps from the adapter arrive through onOrderDownload, which checks
 * App.loadingList and the permission flag before asking the server for a zip URL. onDestroy
 * cancels the list request and unregisters from EventBus.
 */
package com.garnetro.bt.tab.home.ebook;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.MagazineListAdapter;
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.HomeEBookBean;
import com.garnetro.bt.tab.home.bean.MagazineOrderBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.SPUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

public class MyEbookActivity extends BaseActivity implements MagazineListAdapter.OnOrderDownloadListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.nullPage)
    LinearLayout nullPage;
    @BindView(R.id.recycler_con)
    RelativeLayout recycler_con;

    /**
     * Created in initViews but attached to the RecyclerView only once a non-empty list arrives, so
     * an EventBus refresh before that updates an adapter the grid does not yet show.
     */
    private MagazineListAdapter adapter;
    /**
     * Written by checkPermissions and its callback, which may run later; it is read only when a
     * download is requested, so a late grant still takes effect.
     */
    private boolean storagePermissionGranted = false;
    /**
     * Must be set before loadData reads or writes the cache; onCreate calls initViews first to
     * ensure this.
     */
    private String cacheKey = "";
    /**
     * Held so onDestroy can unsubscribe the list request; the download request's subscription is
     * not stored.
     */
    private Subscription ebookListSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ebook);
        ButterKnife.bind(this);
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        checkPermissions();
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EBookEvent event) {
        // Only type 2 refreshes the grid, on the main thread; null events and other types are
        // ignored.
        if (event != null && event.getType() == 2) {
            Log.e("--load--", "--notifyAdapter--");
            adapter.notifyDataSetChanged();
        }
    }


    private void loadData() {
        // When connected the cache is never read, even if the request later fails; offline, only
        // the cached JSON is shown.
        if (CommonUtils.isNetworkConnected(this)) {
            fetchEbookList();
        } else {
            loadCachedData();
        }
    }

    private void loadCachedData() {
        // An absent or empty string skips parsing and leaves the views as initViews set them.
        String ebookString = SPUtils.getString(cacheKey);
        if (!TextUtils.isEmpty(ebookString)) {
            Gson gson = new Gson();
            HomeEBookBean ebookBean = gson.fromJson(ebookString, HomeEBookBean.class);
            showEbookList(ebookBean);
        }
    }

    private void initViews() {
        nullPage.setVisibility(View.GONE);
        // The key is derived from the current token, so each token keeps its own cached list.
        cacheKey = CommonUtils.md5(App.getInstance().getToken());
        // Pull-to-refresh and load-more are both off, so the list loads once per onCreate.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        adapter = new MagazineListAdapter(getBaseContext());
        adapter.setLoadKey(userId);
        adapter.setOnOrderDownloadListener(this);
    }

    @OnClick(R.id.icon_back)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The binding class wires only the back icon to this handler.
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
        }
    }

    private void checkPermissions() {
        // A missing card only shows a warning; the check below still runs and can set the flag
        // back to true.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast toast = Toast.makeText(getBaseContext(), "检测不到内存卡", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            storagePermissionGranted = false;
        }
        if (AndPermission.hasPermission(this, Permission.STORAGE)) {
            storagePermissionGranted = true;
        } else {
            // The request does not block: onCreate goes on to loadData, and the flag changes only
            // when a callback runs.
            AndPermission.with(this)
                    .permission(Permission.STORAGE)
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, List<String> grantPermissions) {
                            storagePermissionGranted = true;
                        }

                        @Override
                        public void onFailed(int requestCode, List<String> deniedPermissions) {
                            Toast toast = Toast.makeText(getBaseContext(), "用户拒绝了权限", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            storagePermissionGranted = false;
                        }
                    })
                    .start();
        }
    }

    private void fetchEbookList() {
        HomeApi bookApi = CommonUtils.getRetrofit().create(HomeApi.class);
        String loadKey = "";
        // The request runs on the io scheduler and results arrive on the main thread, so parseBody
        // may update views.
        ebookListSubscription = bookApi.subscribeBookUser(loadKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; the grid stays as it was and the cache is not
                        // consulted.
                        System.out.print("sss");
                    }
                    @Override
                    public void onNext(Object o) {
                        parseBody((ResponseBody) o);
                    }
                    public void parseBody(ResponseBody body) {
                        try {
                            // body.string() consumes the body, so it is read once and the same
                            // text is both parsed and cached.
                            String bodyReadString = body.string();
                            if (!TextUtils.isEmpty(bodyReadString)) {
                                Gson gson = new Gson();
                                HomeEBookBean ebookBean = gson.fromJson(bodyReadString, HomeEBookBean.class);
                                // Code 0 means success: the raw JSON, not the parsed bean, goes
                                // into the cache so loadCachedData can parse it the same way.
                                // Other codes show the server message; a null bean shows nothing.
                                if (ebookBean != null && ebookBean.getCode() == 0) {
                                    SPUtils.remove(cacheKey);
                                    SPUtils.putString(cacheKey, bodyReadString);
                                    showEbookList(ebookBean);
                                } else if (ebookBean != null) {
                                    showCustomToast(ebookBean.getMsg());
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showEbookList(HomeEBookBean ebookBean) {
        List<HomeEBookBean.EBookItem> items = ebookBean.getData().getList();
        // A null or empty list shows the empty page and hides the grid; otherwise the adapter gets
        // the items and is attached to the RecyclerView.
        if (items != null && items.size() > 0) {
            nullPage.setVisibility(View.GONE);
            recycler_con.setVisibility(View.VISIBLE);
            adapter.setEBookItems(items, true);
            recycler.setAdapter(adapter);
        } else {
            nullPage.setVisibility(View.VISIBLE);
            recycler_con.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOrderDownload(MagazineOrderBean.MagazineOrder magazineOrder, String bookId, GifImageView gifImageView) {
        // A book id already in the static App.loadingList gets a wait message instead of a second
        // request.
        if (App.loadingList.contains(bookId)) {
            showCustomToast("正在下载请稍后...");
        } else {
            // The flag is read at tap time, so this message appears both when storage was denied
            // and when the permission callback has not yet run.
            if (!storagePermissionGranted) {
                showCustomToast("用户拒绝了手机存储权限，请前往设置中更改");
            } else {
                downloadEbook(bookId, gifImageView);
            }
        }
    }

    /**
     * Two steps: ask the server for the book's zip URL, then pass it to downSavaZip together with
     * the icon view for that book.
     */
    private void downloadEbook(final String bookId, final GifImageView gifImageView) {
        HomeApi bookApi = CommonUtils.getRetrofit().create(HomeApi.class);
        bookApi.downloadBook(bookId, 1)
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
                    public void onNext(Object o) {
                        parseBody((ResponseBody) o);
                    }

                    public void parseBody(ResponseBody body) {
                        try {
                            String jsonString = body.string();
                            if (!TextUtils.isEmpty(jsonString)) {
                                JSONObject object = new JSONObject(jsonString);
                                // Only code 0 goes further; a JSON error anywhere in this block is
                                // caught below and only logged.
                                if (object.getInt("code") == 0) {
                                    // The icon switches to the downloading GIF before the data
                                    // object and zipUrl are read.
                                    GifDrawable gifDrawable = new GifDrawable(getResources(), R.mipmap.icon_mymagezine_downloading);
                                    gifImageView.setImageDrawable(gifDrawable);
                                    JSONObject dataobj = object.getJSONObject("data");
                                    String downUrl = dataobj.getString("zipUrl");
                                    // An empty zipUrl starts no download.
                                    if (!TextUtils.isEmpty(downUrl)) {
                                        downSavaZip(downUrl, bookId, gifImageView);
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
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate took the offline path and fetchEbookList never ran.
        if (ebookListSubscription != null) {
            ebookListSubscription.unsubscribe();
        }
        // Pairs with the registration in onCreate so the finished activity stops receiving
        // EBookEvent.
        EventBus.getDefault().unregister(this);
    }
}
