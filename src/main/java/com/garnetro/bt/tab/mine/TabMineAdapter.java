/*
 * Fills a ListView with search-result rows. Each row shows the title, collection and view counts,
 * cover image and publisher of one MainSearchBaforeBaen.SearchBeaore item. A row is inflated once
 * and then recycled through a SearchItemHolder kept as the view's tag. Row 0 also shows a header
 * and requests a banner on an io thread, then draws it on the main thread; tapping the banner
 * opens a screen chosen by the banner's open way. Taps on a row body go through
 * TabMineItemClickListener with the item's type and number.
 */
package com.garnetro.bt.tab.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.ContentDetailActivity;
import com.garnetro.bt.tab.home.VegatableArticalDetailActivity;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.garnetro.bt.tab.home.bean.XinXiLiuBean;
import com.garnetro.bt.tab.home.modelapi.TabHomeApi;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TabMineAdapter extends BaseAdapter {
    public int TYPE_HEADER = 1;
    Context context;
    public int TYPE_NORMAL = 2;
    List<MainSearchBaforeBaen.SearchBeaore> items;

    public TabMineAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference as it is, not a copy. Passing null is allowed and makes
     * getCount return 0.
     */
    public void setList(List<MainSearchBaforeBaen.SearchBeaore> searchBeaores) {
        items = searchBeaores;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Assumes the list is non-null. The ListView only asks for positions below getCount, which
        // is 0 while the list is null.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids do not follow an item across setList calls.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        SearchItemHolder searchItemHolder;
        // Child views are inflated and looked up only for a new row. A recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_after_item, viewGroup, false);
            searchItemHolder = new SearchItemHolder();
            searchItemHolder.titleView = (TextView) convertView.findViewById(R.id.search_item_title);
            searchItemHolder.collectView = (TextView) convertView.findViewById(R.id.colect_see);
            searchItemHolder.coverView = (ImageView) convertView.findViewById(R.id.search_item_img);
            searchItemHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.rel_con);
            searchItemHolder.headerLayout = (LinearLayout) convertView.findViewById(R.id.item_tit);
            searchItemHolder.publisherView = (TextView) convertView.findViewById(R.id.search_item_beitai);
            searchItemHolder.bannerImage = (ImageView) convertView.findViewById(R.id.img_xinxiliu);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) searchItemHolder.coverView.getLayoutParams();
            // The cover is 11/30 of the screen width, and its height is two thirds of that width,
            // with integer division at each step. A 1080 px screen gives 36*11 = 396 by 132*2 =
            // 264; a 1000 px screen gives 33*11 = 363 by 121*2 = 242.
            marginLayoutParams.width = ((ScreenUtil.getScreenWidth(context) / 30) * 11);
            marginLayoutParams.height = (marginLayoutParams.width / 3) * 2;
            searchItemHolder.coverView.setLayoutParams(marginLayoutParams);
            convertView.setTag(searchItemHolder);
        } else {
            searchItemHolder = (SearchItemHolder) convertView.getTag();
        }
        // Only row 0 carries the header and banner. Other rows hide both and clear the banner's
        // request token, so a reply that was started while this view was row 0 is dropped in
        // loadBanner.
        if (position == 0) {
            searchItemHolder.headerLayout.setVisibility(View.VISIBLE);
            // The banner keeps its current visibility until a reply arrives, because loadBanner
            // changes visibility only in onNext.
            loadBanner(searchItemHolder.bannerImage);
        } else {
            searchItemHolder.headerLayout.setVisibility(View.GONE);
            searchItemHolder.bannerImage.setVisibility(View.GONE);
            searchItemHolder.bannerImage.setTag(R.id.img_xinxiliu, null);
        }

        //标题
        if (!CommonUtils.isNull(items.get(position).getName())) {
            searchItemHolder.titleView.setText(items.get(position).getName());
        } else {
            searchItemHolder.titleView.setText("");
        }
        String visitCount = "" + items.get(position).getViewCount();
        String shoucangsize = "" + items.get(position).getCollectionCount();
        if (!CommonUtils.isNull(visitCount) && !CommonUtils.isNull(shoucangsize))
            searchItemHolder.collectView.setText(shoucangsize + "收藏  " + visitCount + "人看过");

        //封面
        String icon = items.get(position).getIcon();
        if (!CommonUtils.isNull(icon)) {
            // The cover is loaded with corner radius 5 through the shared Glide helper. An empty
            // icon clears the drawable, so a recycled row does not keep the previous row's cover.
            CommonUtils.GlideRoundCorner(context, icon, 5, searchItemHolder.coverView);
        } else {
            searchItemHolder.coverView.setImageDrawable(null);
        }
        //发布者
        String publisher = items.get(position).getPublisher();
        if (!CommonUtils.isNull(publisher)) {
            searchItemHolder.publisherView.setText(publisher);
        } else {
            searchItemHolder.publisherView.setText("");
        }

        final String number = "" + items.get(position).getNumber();
        final int type = items.get(position).getType();
        // Any listener left from this view's previous row is cleared first. Without this, rows
        // with type 0 or no number would still open the old row's target.
        searchItemHolder.contentLayout.setOnClickListener(null);
        if (type != 0) {
            if (!CommonUtils.isNull(number)) {
                searchItemHolder.contentLayout.setOnClickListener(TabMineItemClickListener.create(this, type, number));
            }
        }
        return convertView;
    }

    /**
     * Caches one row's child views, so recycling skips repeated findViewById calls.
     */
    class SearchItemHolder {
        TextView titleView;
        TextView collectView;
        TextView publisherView;
        ImageView coverView;
        ImageView bannerImage;
        LinearLayout contentLayout;
        LinearLayout headerLayout;
    }

    /**
     * Maps an item type to its detail screen. Types 1 and 3 open content detail and article detail
     * with directoryNumber, and type 2 opens video detail with chiefNumber. Any other type starts
     * nothing, and the view argument is not read.
     */
    void openDetail(int type, String number, View v) {
        switch (type) {
            case 1:
                Intent intent1 = new Intent(context, ContentDetailActivity.class);
                intent1.putExtra("directoryNumber", number);
                context.startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(context, VideoDetailActivity.class);
                intent2.putExtra("chiefNumber", number);
                context.startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(context, ArticalDetailActivity.class);
                intent3.putExtra("directoryNumber", number);
                context.startActivity(intent3);
                break;
            default:
                break;
        }
    }

    private void loadBanner(final ImageView bannerImage) {
        // A reply is used only while this view still shows row 0 and this is its latest request.
        final Object request = new Object();
        // The tag is keyed by an id, so the token is stored apart from the view's plain tag, which
        // holds nothing here.
        bannerImage.setTag(R.id.img_xinxiliu, request);
        // The request runs on an io thread and its callbacks arrive on the main thread, so onNext
        // can touch the ImageView directly.
        CommonUtils.getRetrofitTwo().create(TabHomeApi.class).getXinXiLiu(4).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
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
                    // The body is read before the staleness check, so it is consumed even when the
                    // reply is then ignored.
                    String json = responseBody.string();
                    if (bannerImage.getTag(R.id.img_xinxiliu) != request) {
                        return;
                    }
                    if (!CommonUtils.isNull(json)) {
                        XinXiLiuBean bean = new Gson().fromJson(json, XinXiLiuBean.class);
                        // Only code 0 is handled. Any other code leaves the banner as it was, and
                        // a parse failure lands in the catch below.
                        if (bean.getCode() == 0) {
                            if (bean.getData().getBanner() == null) {
                                bannerImage.setVisibility(View.GONE);
                                return;
                            } else {
                                bannerImage.setVisibility(View.VISIBLE);
                            }
                            final XinXiLiuBean.Banner banner = bean.getData().getBanner();
                            CommonUtils.GlideNormal(context, banner.getIcon(), bannerImage);
                            // The listener captures this reply's banner and replaces any listener
                            // set by an earlier reply.
                            bannerImage.setOnClickListener(v -> onBannerClick(banner, v));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            void onBannerClick(XinXiLiuBean.Banner banner, View v) {
                // The open way picks the target. Ways 1 and 2 pass the url field as
                // directoryNumber to content or article detail, way 3 passes it as promoteNumber,
                // and way 4 passes it as chiefNumber to video detail. Way 5 opens the in-app web
                // view with the banner's share fields, and way 6 hands the URL to a browser
                // chooser. Way 0 and any other value do nothing.
                switch (banner.getOpenWay()) {
                    case 0:

                        break;
                    case 1:
                        Intent intent1 = new Intent(context, ContentDetailActivity.class);
                        intent1.putExtra("directoryNumber", banner.getUrl());
                        context.startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(context, ArticalDetailActivity.class);
                        intent2.putExtra("directoryNumber", banner.getUrl());
                        context.startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(context, VegatableArticalDetailActivity.class);
                        intent3.putExtra("promoteNumber", banner.getUrl());
                        context.startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4 = new Intent(context, VideoDetailActivity.class);
                        intent4.putExtra("chiefNumber", banner.getUrl());
                        context.startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5 = new Intent(context, WebViewClientActivity.class);
                        intent5.putExtra("userId", banner.getUrl());
                        intent5.putExtra("share", "" + banner.getShare());
                        intent5.putExtra("image", banner.getIcon());
                        intent5.putExtra("title", banner.getName());
                        intent5.putExtra("subTitle", banner.getSubTitle());
                        intent5.putExtra("content", banner.getContent());
                        intent5.putExtra("shareUrl", banner.getShareUrl());
                        context.startActivity(intent5);
                        break;
                    case 6:
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url1 = Uri.parse(banner.getUrl());
                        intent.setData(content_url1);
                        context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                        break;
                }
            }
        });
    }
}
