/*
 * ListView adapter for search results that also places an advertising banner above the first row.
 * getView reuses rows through a SearchViewHolder stored in the view tag, fills in title, counts,
 * icon and publisher, and attaches a SearchItemClickListener whose tap comes back to openDetail.
 * When row 0 is bound, loadBanner starts a request on an IO thread. A BannerCallback tagged onto
 * the banner image then applies the reply on the main thread, but only while it is still that
 * image's current callback. A banner tap goes through BannerClickListener to openBanner, which
 * picks the target screen from the banner's open way.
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
import com.garnetro.bt.tab.home.api.HomeApi;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.garnetro.bt.tab.home.bean.XinXiLiuBean;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.tab.video.VideoDetailActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;

import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchResultAdapter2 extends BaseAdapter {

    Context context;
    List<MainSearchBaforeBaen.SearchBeaore> items;
    /**
     * Public constants whose values match openDetail's cases 1 and 2, content detail and video
     * detail.
     */
    public int contentType = 1;
    public int videoType = 2;

    class SearchViewHolder {
        TextView titleText;
        TextView viewCountText;
        ImageView iconImage;
        LinearLayout container;
        LinearLayout titleLayout;
        TextView publisherText;
        ImageView bannerImage;
    }

    public SearchResultAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws. Null gives a count of zero, but getItem and getView
     * need a non-null list.
     */
    public void setItems(List<MainSearchBaforeBaen.SearchBeaore> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    /**
     * Row ids are just positions, so they change whenever the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SearchViewHolder holder = null;
        // A new row is inflated and its views are looked up once; a recycled row gets its holder
        // back from the view tag. The icon is sized from the screen width with integer division
        // first: 720 pixels gives 720 / 30 * 11 = 264 wide and 2 * (264 / 3) = 176 high.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.search_after_item, viewGroup, false);
            holder = new SearchViewHolder();
            holder.titleText = (TextView) view.findViewById(R.id.search_item_title);
            holder.viewCountText = (TextView) view.findViewById(R.id.colect_see);
            holder.iconImage = (ImageView) view.findViewById(R.id.search_item_img);
            holder.container = (LinearLayout) view.findViewById(R.id.rel_con);
            holder.titleLayout = (LinearLayout) view.findViewById(R.id.item_tit);
            holder.publisherText = (TextView) view.findViewById(R.id.search_item_beitai);
            holder.bannerImage = (ImageView) view.findViewById(R.id.img_xinxiliu);
            ViewGroup.MarginLayoutParams cardViewLp = (ViewGroup.MarginLayoutParams) holder.iconImage.getLayoutParams();
            cardViewLp.width = ScreenUtil.getScreenWidth(context) / 30 * 11;
            cardViewLp.height = 2 * (cardViewLp.width / 3);
            holder.iconImage.setLayoutParams(cardViewLp);
            view.setTag(holder);
        } else {
            holder = (SearchViewHolder) view.getTag();
        }

        // Only row 0 shows the header and banner. Any other row hides them and clears the banner
        // image's tag, so a banner reply still in flight for this recycled view finds a different
        // tag and is dropped.
        if (i == 0) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            loadBanner(holder.bannerImage);
        } else {
            holder.titleLayout.setVisibility(View.GONE);
            holder.bannerImage.setVisibility(View.GONE);
            holder.bannerImage.setTag(R.id.img_xinxiliu, null);
        }
        // Fields are written when a value is present and cleared when it is missing, so a recycled
        // row does not keep the earlier row's text or image.
        String name = items.get(i).getName();
        if (!CommonUtils.isNull(name)) {
            holder.titleText.setText(name);
        } else {
            holder.titleText.setText("");
        }
        String playCount = "" + items.get(i).getViewCount();
        String collectionCount = "" + items.get(i).getCollectionCount();
        if (!CommonUtils.isNull(playCount) && !CommonUtils.isNull(collectionCount)) {
            // 5 collections and 80 views read "5收藏  80人看过".
            holder.viewCountText.setText(collectionCount + "收藏  " + playCount + "人看过");
        }

        String iconUrl = items.get(i).getIcon();
        if (!CommonUtils.isNull(iconUrl)) {
            CommonUtils.GlideRoundCorner(context, iconUrl, 5, holder.iconImage);
        } else {
            holder.iconImage.setImageDrawable(null);
        }

        String beitaiName = items.get(i).getPublisher();
        if (!CommonUtils.isNull(beitaiName)) {
            holder.publisherText.setText(beitaiName);
        } else {
            holder.publisherText.setText("");
        }
        String number = "" + items.get(i).getNumber();

        // Type 0 or an empty number installs no listener. Any listener left from an earlier row is
        // removed first.
        final int tag = items.get(i).getType();
        holder.container.setOnClickListener(null);
        if (tag != 0) {
            if (!CommonUtils.isNull(number)) {
                holder.container.setOnClickListener(new SearchItemClickListener(this, tag, number));
            }
        }

        return view;
    }

    /**
     * Type 1 opens ContentDetailActivity and type 3 opens ArticalDetailActivity, both with the
     * number as directoryNumber. Type 2 opens VideoDetailActivity with the number as chiefNumber.
     * Any other type does nothing.
     */
    final void openDetail(int tag, String number, View v) {
        Intent intent = null;
        switch (tag) {
            case 1:
                intent = new Intent(context, ContentDetailActivity.class);
                intent.putExtra("directoryNumber", number);
                context.startActivity(intent);
                break;
            case 2:
                intent = new Intent(context, VideoDetailActivity.class);
                intent.putExtra("chiefNumber", number);
                context.startActivity(intent);
                break;
            case 3:
                intent = new Intent(context, ArticalDetailActivity.class);
                intent.putExtra("directoryNumber", number);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * The callback is tagged onto the image before the request starts, so a later bind or a
     * recycle can replace the tag and make this reply stale. The request subscribes on an IO
     * thread and is observed on the main thread, where the image may be touched. Each bind of row
     * 0 issues a new request.
     */
    private void loadBanner(ImageView bannerImage) {
        BannerCallback callback = new BannerCallback(bannerImage);
        bannerImage.setTag(R.id.img_xinxiliu, callback);
        CommonUtils.getRetrofitTwo().create(HomeApi.class)
                .getAndroidAdList(4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback);
    }

    /**
     * Subscriber for one banner request, tied to the image it was started for. It is also the
     * owner that BannerClickListener calls back into.
     */
    class BannerCallback extends Subscriber {

        private final ImageView bannerImage;

        BannerCallback(ImageView bannerImage) {
            this.bannerImage = bannerImage;
        }


        @Override
        public void onNext(Object o) {
            ResponseBody responseBody = (ResponseBody) o;
            handleResponse(responseBody);
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            System.out.print("sss");
        }

        /**
         * The body is read to a string before the staleness check, so it is consumed even when the
         * reply is then dropped. The reply is applied only when its JSON code is 0. A null banner
         * hides the image; otherwise the image is shown, its icon is loaded and a
         * BannerClickListener is attached. Parse and other errors are printed and leave the image
         * unchanged.
         */
        public void handleResponse(ResponseBody responseBody) {
            try {
                String bannerStr = responseBody.string();
                if (bannerImage.getTag(R.id.img_xinxiliu) != this) {
                    return;
                }
                if (!CommonUtils.isNull(bannerStr)) {
                    com.google.gson.Gson g = new com.google.gson.Gson();
                    XinXiLiuBean bean = g.fromJson(bannerStr, XinXiLiuBean.class);
                    if (bean.getCode() == 0) {
                        if (bean.getData().getBanner() == null) {
                            bannerImage.setVisibility(View.GONE);
                            return;
                        } else {
                            bannerImage.setVisibility(View.VISIBLE);
                        }

                        final XinXiLiuBean.Banner banner = bean.getData().getBanner();
                        CommonUtils.GlideNormal(context, banner.getIcon(), bannerImage);
                        bannerImage.setOnClickListener(new BannerClickListener(this, banner));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * openWay picks the screen. Ways 1 and 2 pass the banner URL as directoryNumber to content
         * and article detail, 3 passes it as promoteNumber to VegatableArticalDetailActivity, and
         * 4 passes it as chiefNumber to video detail. Way 5 opens WebViewClientActivity with the
         * URL under userId plus the share fields, and 6 shows an app chooser for viewing the URL.
         * Way 0 and any other value do nothing.
         */
        final void openBanner(XinXiLiuBean.Banner banner, View v) {
            int openWay = banner.getOpenWay();
            Intent nIntent;
            switch (openWay) {
                case 0:
                    break;
                case 1:
                    nIntent = new Intent(context, ContentDetailActivity.class);
                    nIntent.putExtra("directoryNumber", banner.getUrl());
                    context.startActivity(nIntent);
                    break;
                case 2:
                    nIntent = new Intent(context, ArticalDetailActivity.class);
                    nIntent.putExtra("directoryNumber", banner.getUrl());
                    context.startActivity(nIntent);
                    break;
                case 3:
                    nIntent = new Intent(context, VegatableArticalDetailActivity.class);
                    nIntent.putExtra("promoteNumber", banner.getUrl());
                    context.startActivity(nIntent);
                    break;
                case 4:
                    nIntent = new Intent(context, VideoDetailActivity.class);
                    nIntent.putExtra("chiefNumber", banner.getUrl());
                    context.startActivity(nIntent);
                    break;
                case 5:
                    nIntent = new Intent(context, WebViewClientActivity.class);
                    nIntent.putExtra("userId", banner.getUrl());
                    nIntent.putExtra("share", banner.getShare() + "");
                    nIntent.putExtra("image", banner.getIcon());
                    nIntent.putExtra("title", banner.getName());
                    nIntent.putExtra("subTitle", banner.getSubTitle());
                    nIntent.putExtra("content", banner.getContent());
                    nIntent.putExtra("shareUrl", banner.getShareUrl());
                    context.startActivity(nIntent);
                    break;
                case 6:
                    nIntent = new Intent();
                    nIntent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(banner.getUrl());
                    nIntent.setData(content_url);
                    context.startActivity(Intent.createChooser(nIntent, "请选择浏览器"));
                    break;
                default:
                    break;
            }
        }
    }

}
