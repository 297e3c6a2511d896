/*
 * Feeds a RecyclerView list whose row 0 is a rotating banner and whose later rows are video or
 * article cards, each opening a detail screen when tapped. The list data comes in through the
 * constructor or setVideoList. The banner data comes in through setBanners, and both setters force
 * a full redraw. getItemViewType marks position 0 as type 0, and onCreateViewHolder builds a
 * BannerHolder for it and a VideoHolder for every other row. BannerHolder stores its BannerView in
 * the adapter's bannerView field, and onBindViewHolder later fills that field from banners through
 * BannerViewFactory, whose views route taps by openWay.
 */
package com.garnetro.bt.tab.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.category.ArticalDetailActivity;
import com.garnetro.bt.tab.home.ContentDetailActivity;
import com.garnetro.bt.tab.home.VegatableArticalDetailActivity;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.tab.video.bean.BannerTwo;
import com.garnetro.bt.tab.video.bean.TabVideobean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import ezy.ui.view.BannerView;

import java.util.ArrayList;
import java.util.List;

public class TabVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Card data; row n shows element n-1. When null, getItemCount reports no rows at all, so even
     * the banner is hidden.
     */
    List<TabVideobean.VideoList> videoList;
    /**
     * Stays null until setBanners is called; while null, binding the banner row leaves the
     * BannerView unfilled.
     */
    List<BannerTwo.ForBanner> banners;
    Context context;

    public TabVideoAdapter(Context context, List<TabVideobean.VideoList> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row, including the
     * banner.
     */
    public void setVideoList(List<TabVideobean.VideoList> videoList) {
        this.videoList = videoList;
       notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 is returned only for position 0 by getItemViewType, so exactly one banner holder
        // is needed.
        if (viewType == 0) {
            // banner布局
            View view = LayoutInflater.from(context).inflate(R.layout.tab_video_banner, parent, false);
            holder = new BannerHolder(view);
        } else {
            // 标准item布局
            View view = LayoutInflater.from(context).inflate(R.layout.tab_video_item, parent, false);
            holder = new VideoHolder(view);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        if (holder instanceof BannerHolder) {
            // Converts each server banner into a BannerItem so the factory's click handler has
            // every field it may need.
            final List<BannerItem> items = new ArrayList<>();
            if(banners!=null) {
                for (int i = 0; i<banners.size(); i++) {
                    BannerItem item = new BannerItem();
                    item.url = banners.get(i).getUrl();
                    item.icon = banners.get(i).getIcon();
                    item.openWay = banners.get(i).getOpenWay();
                    item.content = banners.get(i).getContent();
                    item.share = banners.get(i).getShare();
                    item.name = banners.get(i).getName();
                    item.subTitle = banners.get(i).getSubTitle();
                    items.add(item);
                }
                // Works through the adapter-level bannerView field, not through the holder, so it
                // depends on BannerHolder's constructor having run first.
                bannerView.setViewFactory(new BannerViewFactory());
                bannerView.setDataList(items);
                bannerView.start();
            }
        }


        if (holder instanceof VideoHolder) {
            // Shifts past the banner row, so position 1 reads element 0 and position 5 reads
            // element 4.
            final int index = position - 1;

            // Only the first card, directly under the banner, shows its divider.
            if (position == 1) {
                ((VideoHolder) holder).line.setVisibility(View.VISIBLE);
            } else {
                ((VideoHolder) holder).line.setVisibility(View.GONE);
            }
            if (position != 0) {
                // When a field is empty the view is cleared, so a recycled holder shows nothing
                // left over from its previous item.
                if (!CommonUtils.isNull(videoList.get(index).getVideoTime())) {
                    ((VideoHolder) holder).videoTime.setText(videoList.get(index).getVideoTime());
                } else {
                    ((VideoHolder) holder).videoTime.setText("");
                }
                if (!CommonUtils.isNull(videoList.get(index).getName())) {
                    ((VideoHolder) holder).videoName.setText(videoList.get(index).getName());
                } else {
                    ((VideoHolder) holder).videoName.setText("");
                }
                String icon = videoList.get(index).getIcon();
                // Loading a null model in the else branch clears a recycled ImageView instead of
                // leaving the previous row's cover.
                if (!CommonUtils.isNull(icon)) {
                    Glide.with(context).load(icon).into(((VideoHolder) holder).cover);
                } else {
                    Glide.with(context).load((String) null).into(((VideoHolder) holder).cover);
                }

                // The number is turned into a string here so it can be passed as an Intent extra.
                final String number = videoList.get(index).getNumber() + "";

                /**
                 *
                 * type:类型 1:食疗主题;2:咨询视频;3:咨询文章
                 * number:编号
                 */
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (!CommonUtils.isNull(number)) {
                            if (!CommonUtils.isNull(number)) {
                                // The list and index are read when the tap happens, so a list
                                // swapped in by setVideoList is the one consulted. Types other
                                // than 1, 2 and 3 do nothing.
                                if (videoList.get(index).getType() == 2) {
                                    // 如果是视频，进入视频详情页
                                    Intent intent = new Intent(context, VideoDetailActivity.class);
                                    intent.putExtra("chiefNumber", number);
                                    // Required because context may not be an Activity, and Android
                                    // refuses startActivity from a non-Activity context without
                                    // this flag.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } else if (videoList.get(index).getType() == 1) {
                                    // 如果是食疗主题，进入信息详情页
                                    Intent intent = new Intent(context, ContentDetailActivity.class);
                                    intent.putExtra("directoryNumber", number);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } else if (videoList.get(index).getType() == 3) {
                                    // 如果是资讯文章信息，进入资讯文章详情页
                                    Intent intent = new Intent(context, ArticalDetailActivity.class);
                                    intent.putExtra("directoryNumber", number);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            }
                        }
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the banner: an empty list gives 1 row, and a list of 4 gives 5.
        return videoList == null ? 0 : videoList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * Setting banners triggers a full rebind, which rebuilds the item list and restarts the
     * BannerView.
     */
    public void setBanners(List<BannerTwo.ForBanner> banners){
        this.banners = banners;
        notifyDataSetChanged();
    }


    /**
     * Builds one full-bleed ImageView per banner page; each page carries its own tap routing.
     */
    public static class BannerViewFactory implements BannerView.ViewFactory<BannerItem> {
        @Override
        public View create(final BannerItem item, final int position, ViewGroup parent) {
            final Context context = parent.getContext();
            final ImageView imageView = new ImageView(context);
            // Stretches the image to fill the 16:9 page set by BannerHolder, ignoring its aspect
            // ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            try {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // item.url holds a different key depending on openWay: an identifier for
                        // cases 1 to 5 and a web address for case 6. Unlisted values ignore the
                        // tap.
                        switch (item.openWay){
                            case 1:
                                Intent intent = new Intent(context, ContentDetailActivity.class);
                                intent.putExtra("directoryNumber", item.url);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                break;
                            case 2:
                                Intent ss = new Intent(context, ArticalDetailActivity.class);
                                ss.putExtra("directoryNumber", item.url);
                                ss.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(ss);
                                break;
                            case 3:
                                Intent intent3 = new Intent(context, VegatableArticalDetailActivity.class);
                                intent3.putExtra("promoteNumber", item.url);
                                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent3);
                                break;
                            case 4:
                                Intent intent2 = new Intent(context, VideoDetailActivity.class);
                                intent2.putExtra("chiefNumber", item.url);
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent2);
                                break;
                            case 5:
                                // Passes the banner's share, image, title, content and subTitle to
                                // the web screen; share is sent as a string.
                                Intent wed_web = new Intent(context, WebViewClientActivity.class);
                                wed_web.putExtra("userId", item.url);
                                wed_web.putExtra("share",item.share+"");
                                wed_web.putExtra("image", item.icon);
                                wed_web.putExtra("title", item.name);
                                wed_web.putExtra("content", item.content);
                                wed_web.putExtra("subTitle", item.subTitle);
                                wed_web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(wed_web);
                                break;
                            case 6:
                                // Opens the URL outside the app through a chooser, so the user
                                // picks the browser.
                                Intent intent1 = new Intent();
                                intent1.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(item.url);
                                intent1.setData(content_url);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(Intent.createChooser(intent1, "请选择浏览器"));
                                break;

                        }

                    }
                });
                // Without an icon the page stays blank, though it can still be tapped.
                if(!CommonUtils.isNull(item.icon))
                    Glide.with(context).load(item.icon).into(imageView);
            } catch (Exception e) {
                // A failure while wiring or loading is only logged; the ImageView is still
                // returned so the banner keeps its page.
                e.printStackTrace();
            }
            return imageView;
        }
    }


    /**
     * Plain holder for one banner page's data, filled from the server banner in onBindViewHolder.
     */
    public static class BannerItem  {
       public String icon;
        public String url;
        public String name;
        public int openWay;
        public int share;
        public String content;
        public String subTitle;
        @Override
        public String toString() {
            // Returns the title, so a missing name gives null.
            return name;
        }
    }

    /**
     * Shared by every BannerHolder; it points at the most recently created holder's banner, since
     * each new holder overwrites it.
     */
    public BannerView bannerView;

    public class BannerHolder extends RecyclerView.ViewHolder {
        public BannerHolder(View view) {
            super(view);
            // Writes the outer adapter's field from an inner-class constructor; this is what lets
            // onBindViewHolder reach the banner.
            bannerView = (BannerView) view.findViewById(R.id.pager_container);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bannerView.getLayoutParams();
            // Integer arithmetic gives a 16:9 height. With a screen 1080 wide, 1080/16 truncates
            // to 67, and 67*9 gives 603 rather than 607.5.
            params.height = ScreenUtil.getScreenWidth(context) / 16 * 9;
            bannerView.setLayoutParams(params);
        }
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;
        public ImageView cover;
        public TextView videoTime;
        public TextView videoName;
        public View line;

        public VideoHolder(View view) {
            super(view);
            videoTime = (TextView) view.findViewById(R.id.video_time);
            videoName = (TextView) view.findViewById(R.id.video_name);
            cover = (ImageView) view.findViewById(R.id.viewo_img);
            line = (View) view.findViewById(R.id.line);
            container = (FrameLayout) view.findViewById(R.id.con);
            // Sizes the cover container to the same truncated 16:9 height as the banner, so cards
            // and banner line up.
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = ScreenUtil.getScreenWidth(context) / 16 * 9;
            container.setLayoutParams(params);
        }
    }
}
