/*
 * Shows search results in a RecyclerView with one banner row on top. Row 0 is the banner header,
 * and each later row n shows element n-1 of searchList, which setData fills and setNull clears.
 * Binding the header starts a network request. Its parsed reply, delivered on the main thread,
 * sets the banner image in img_xinxiliu, a field the header holder fills when it is created.
 * Tapping a result or the banner starts a detail screen chosen by the item's type or the banner's
 * open way, passing the item's number or URL as an intent extra.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.garnetro.bt.tab.home.bean.XinXiLiuBean;
import com.garnetro.bt.tab.home.modelapi.TabHomeApi;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainSearchAfterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, size images and start every activity launched from a click.
     */
    Context context;
    /**
     * Backs rows 1 and up; the adapter owns this list and fills it only through setData.
     */
    List<MainSearchBaforeBaen.SearchBeaore> searchList = new ArrayList<>();

    public MainSearchAfterAdapter(Context context, List<MainSearchBaforeBaen.SearchBeaore> list) {
        this.context = context;
    }

    /**
     * Appends results, or replaces them when isModify is true. A replace also resets
     * MainSearchActivity.searchSubmitted, so that flag must not be cleared elsewhere before the new
     * page lands.
     */
    public void setData(List<MainSearchBaforeBaen.SearchBeaore> lists, boolean isModify) {
        if (isModify) {
            searchList.clear();
            MainSearchActivity.searchSubmitted = false;
        }
        // Without a clear, earlier pages stay: a second page of 10 after a first page of 10 gives
        // 21 rows, counting the header.
        this.searchList.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Drops every result, but the header row stays because getItemCount still adds one.
     */
    public void setNull() {
        searchList.clear();
        notifyDataSetChanged();
    }

    // Position 0 is the banner header, the rest are search results
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 inflates the banner layout; any other type inflates a result row.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.main_hone_xinxiliu, parent, false);
            holder = new xinliLiuHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.search_after_item, parent, false);
            holder = new SearchAfterHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Binding the header does not touch the holder itself; it calls loadXinXiLiu, so the
            // request runs again each time the header is rebound.
            if (holder instanceof xinliLiuHolder) {
                xinliLiuHolder xinXiLiuHolder = (xinliLiuHolder) holder;
                loadXinXiLiu();
            } else if (holder instanceof SearchAfterHolder) {
                SearchAfterHolder afterHolder = (SearchAfterHolder) holder;
                // Rows are offset by the header, so position 3 reads searchList index 2.
                final String icon = searchList.get(position - 1).getIcon();
                if (!CommonUtils.isNull(icon)) {
                    // Draws the icon with a corner radius of 5. Clearing the drawable when the
                    // icon is missing keeps a recycled row from showing the previous result's
                    // image.
                    CommonUtils.GlideRoundCorner(context, icon, 5, afterHolder.search_item_img);
                } else {
                    afterHolder.search_item_img.setImageDrawable(null);
                }

                final String name = searchList.get(position - 1).getName();
                if (!CommonUtils.isNull(name)) {
                    afterHolder.search_item_title.setText(Html.fromHtml(name));
                } else {
                    afterHolder.search_item_title.setText("");
                }

                // Both counts become strings by concatenation, collection count first. For
                // example, 5 collections and 12 views give "5收藏  12人看过".
                final String viewCount = searchList.get(position - 1).getViewCount() + "";
                final String collection = searchList.get(position - 1).getCollectionCount() + "";
                if (!CommonUtils.isNull(viewCount)) {
                    afterHolder.colect_see.setText(collection + "收藏" + "  " + viewCount + "人看过");
                }

                final String publisher = searchList.get(position - 1).getPublisher();
                if (!CommonUtils.isNull(publisher)) {
                    afterHolder.publisher.setText(publisher);
                } else {
                    afterHolder.publisher.setText("");
                }

                // Number and type are captured for the click listener below; numberText is the
                // extra each detail screen receives.
                final String numberText = searchList.get(position - 1).getNumber() + "";
                final int type = searchList.get(position - 1).getType();
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Types 1 and 3 send the number as "directoryNumber" and type 2 as
                        // "chiefNumber"; any other type makes the click do nothing.
                        if (type == 1) {
                            Intent intent = new Intent(context, ContentDetailActivity.class);
                            intent.putExtra("directoryNumber", numberText);
                            context.startActivity(intent);
                        } else if (type == 2) {
                            Intent intent = new Intent(context, VideoDetailActivity.class);
                            intent.putExtra("chiefNumber", numberText);
                            context.startActivity(intent);
                        } else if (type == 3) {
                            Intent intent = new Intent(context, ArticalDetailActivity.class);
                            intent.putExtra("directoryNumber", numberText);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // An exception while binding is printed, and the row is left partly bound.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the banner header: 10 results give 11 rows, and an empty list still
        // gives 1.
        return searchList == null ? 0 : searchList.size() + 1;
    }

    /**
     * Holds one result row's views and scales its image to the screen width.
     */
    public class SearchAfterHolder extends RecyclerView.ViewHolder {
        public View line;
        public TextView search_item_title;
        public TextView colect_see;
        public TextView publisher;
        public ImageView search_item_img;

        public SearchAfterHolder(View itemView) {
            super(itemView);
            search_item_title = (TextView) itemView.findViewById(R.id.search_item_title);
            colect_see = (TextView) itemView.findViewById(R.id.colect_see);
            search_item_img = (ImageView) itemView.findViewById(R.id.search_item_img);
            line = (View) itemView.findViewById(R.id.line);
            publisher = (TextView) itemView.findViewById(R.id.search_item_beitai);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) search_item_img.getLayoutParams();
            // Width is 11/30 of the screen, dividing first. A 1080 px screen gives 36 * 11 = 396
            // px, and the height is 396 / 3 * 2 = 264 px, a 3:2 image.
            layoutParams.width = (ScreenUtil.getScreenWidth(context) / 30) * 11;
            layoutParams.height = layoutParams.width / 3 * 2;
            search_item_img.setLayoutParams(layoutParams);
        }
    }

    /**
     * Banner header holder; it stores its image view in the adapter's img_xinxiliu field, not in
     * itself.
     */
    public class xinliLiuHolder extends RecyclerView.ViewHolder {
        public xinliLiuHolder(View itemView) {
            super(itemView);
            img_xinxiliu = (ImageView) itemView.findViewById(R.id.img_xinxiliu);
            ViewGroup.LayoutParams layoutParams = img_xinxiliu.getLayoutParams();
            // Banner height is a fifth of the screen width, for example 216 px on a 1080 px
            // screen.
            layoutParams.height = CommonUtils.getScreenWidth(context) / 5;
            img_xinxiliu.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shared by two parties: the header holder assigns it, and setXinXiLiuContro needs it assigned
     * first. Each newly created header holder replaces it.
     */
    public ImageView img_xinxiliu;

    /**
     * Shows the banner icon when the reply carries a banner and hides the view otherwise. The
     * click listener is attached in both cases and reads the banner again on tap.
     */
    public void setXinXiLiuContro(XinXiLiuBean bean) {
        try {
            if (bean.getData().getBanner() != null) {
                CommonUtils.GlideNormal(context, bean.getData().getBanner().getIcon(), img_xinxiliu);
                img_xinxiliu.setVisibility(View.VISIBLE);
            } else {
                img_xinxiliu.setVisibility(View.GONE);
            }
            img_xinxiliu.setOnClickListener(v -> onBannerClick(bean, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the target screen from the banner's open way and passes the banner's url as the extra
     * that screen reads; values outside 1 to 6 do nothing.
     */
    void onBannerClick(XinXiLiuBean bean, View v) {
        XinXiLiuBean.Banner banner = bean.getData().getBanner();
        int openWay = banner.getOpenWay();
        switch (openWay) {
            case 1:
                Intent intent = new Intent(context, ContentDetailActivity.class);
                intent.putExtra("directoryNumber", banner.getUrl());
                context.startActivity(intent);
                break;
            case 2:
                Intent intent1 = new Intent(context, ArticalDetailActivity.class);
                intent1.putExtra("directoryNumber", banner.getUrl());
                context.startActivity(intent1);
                break;
            case 3:
                Intent intent2 = new Intent(context, VegatableArticalDetailActivity.class);
                intent2.putExtra("promoteNumber", banner.getUrl());
                context.startActivity(intent2);
                break;
            case 4:
                Intent intent3 = new Intent(context, VideoDetailActivity.class);
                intent3.putExtra("chiefNumber", banner.getUrl());
                context.startActivity(intent3);
                break;
            case 5:
                // Open way 5 gives the web screen the url under "userId" along with the share
                // fields; the share flag is sent as a string.
                Intent intent6 = new Intent(context, WebViewClientActivity.class);
                intent6.putExtra("userId", banner.getUrl());
                intent6.putExtra("share", banner.getShare() + "");
                intent6.putExtra("image", banner.getIcon());
                intent6.putExtra("title", banner.getName());
                intent6.putExtra("subTitle", banner.getSubTitle());
                intent6.putExtra("content", banner.getContent());
                intent6.putExtra("shareUrl", banner.getShareUrl());
                context.startActivity(intent6);
                break;
            case 6:
                // Open way 6 opens the url in an app the user picks from a chooser.
                Intent intent7 = new Intent();
                intent7.setAction(Intent.ACTION_VIEW);
                Uri contentUrl = Uri.parse(banner.getUrl());
                intent7.setData(contentUrl);
                context.startActivity(Intent.createChooser(intent7, "请选择浏览器"));
                break;
        }
    }

    private void loadXinXiLiu() {
        // The request runs on the io scheduler, and its reply is delivered on the main thread
        // because setXinXiLiuContro touches views.
        CommonUtils.getRetrofitTwo()
                .create(TabHomeApi.class)
                .getXinXiLiu(6)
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
                        parseResponse((ResponseBody) o);
                    }

                    // Reads the whole body as a string and maps it with Gson, applying the banner
                    // only when the code is 0. A parse failure is printed, and the banner stays as
                    // it was.
                    public void parseResponse(ResponseBody body) {
                        try {
                            String string = body.string();
                            if (!CommonUtils.isNull(string)) {
                                XinXiLiuBean xinXiLiuBean = new Gson().fromJson(string, XinXiLiuBean.class);
                                int code = xinXiLiuBean.getCode();
                                if (code == 0) {
                                    setXinXiLiuContro(xinXiLiuBean);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
