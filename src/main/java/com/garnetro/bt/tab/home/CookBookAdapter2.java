/*
 * Binds each CookBook into a screen-sized video item: it sizes the root layout to the screen,
 * fills texts and icons, points the IjkVideoView at the item's URL and wires six click listeners.
 * Each listener calls back into one of the adapter's on...Click methods; the back button finishes
 * the stored activity, and the other five all forward to VideoItemListener.onCookBookAction with
 * the tapped view, so the receiver tells them apart by that view. Only position 0 also hands its
 * player and control views to onItemBound, so the listener must be set before that item is bound.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseAdapter2;
import com.garnetro.bt.base.BaseViewHolder;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.utils.CommonUtils;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;

public class CookBookAdapter2 extends BaseAdapter2 {
    /**
     * Screen width and height in pixels, read once in the constructor; every item's root layout
     * gets exactly this size.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Pixels for one dp as returned by CommonUtils.dpToPixel, used to scale icons; on a density of
     * 1.5, 32 * dpUnit gives 48 px.
     */
    private float dpUnit;
    /**
     * Finished by the back button; while null, the back button does nothing.
     */
    private BeiTaiTvActivity activity; // 返回按键
    /**
     * Receives onItemBound for position 0 and every action click; while null, both are skipped.
     */
    private VideoItemListener listener;


    /**
     * Callback for the hosting screen: onItemBound delivers the first item's player and control
     * views, onCookBookAction delivers any of the five action taps with the clicked view.
     */
    interface VideoItemListener {
        void onItemBound(int pos, IjkVideoView ijkplayer, TextView textview, LinearLayout ll_top_bottom_con, LinearLayout bottom_container, TextView text_time, TextView text_total_time,
                 SeekBar seekBar, View front_view, RelativeLayout rl_contro_con, ImageView btn_img, ContentDetailBean.CookBook cookBook, RelativeLayout rl_progress_con, ProgressBar loading_progress);
        void onCookBookAction(View view, ContentDetailBean.CookBook cookBook);
    }


    public void setActivity(BeiTaiTvActivity activity) {
        this.activity = activity;
    }

    public void setListener(VideoItemListener listener) {
        this.listener = listener;
    }

    /**
     * Screen metrics and dp scale are read once here and reused for every bind.
     */
    public CookBookAdapter2(Context context) {
        super(context);
        //初始化屏幕的宽高
        screenWidth = CommonUtils.getScreenWidth(context);
        screenHeight = CommonUtils.getScreenHeight(context);
        //初始化dp单位
        dpUnit = CommonUtils.dpToPixel(1, context);
    }

    /**
     * The base adapter passes items as Object; any item that is not a CookBook throws
     * ClassCastException here.
     */
    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindCookBook(holder, (ContentDetailBean.CookBook) item, position);
    }

    /**
     * Delegates to layoutIdFor, which returns the same layout for every item.
     */
    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return layoutIdFor(position, (ContentDetailBean.CookBook) item);
    }


    /**
     * Views are refreshed on every bind because holders are reused, and listeners are replaced so
     * each tap reports the item bound at that moment.
     */
    protected void bindCookBook(BaseViewHolder holder, ContentDetailBean.CookBook item, int position) {

        RelativeLayout rl_item_con = (RelativeLayout) holder.findView(R.id.rl_item_con);
        IjkVideoView ijkPlayer = (IjkVideoView) holder.findView(R.id.ijkplayer); // 视频部分
        TextView btn_to_detail = (TextView) holder.findView(R.id.btn_to_detail);
        TextView text_intro = (TextView) holder.findView(R.id.text_intro);
        ImageView img_head = (ImageView) holder.findView(R.id.img_head); // 头像图片
        holder.setOnClickListener2(R.id.icon_back, new BackClickListener(this)); // 返回键监听
        TextView btn_star = (TextView) holder.findView(R.id.btn_star); // 收藏按钮
        TextView btn_message = (TextView) holder.findView(R.id.btn_message); // 消息按钮
        ImageView btn_share = (ImageView) holder.findView(R.id.btn_share); // 分享按钮
        // 评论数量
        int commentCount = item.getCommentCount();
        // Concatenating with "" turns the int count into text; a count of 0 shows "0".
        holder.setText(btn_message, commentCount + "");
        //设置rl_item_con的大小
        ViewGroup.LayoutParams layoutParams = rl_item_con.getLayoutParams();
        // The item takes the full screen width and height regardless of the layout file's own
        // size.
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        rl_item_con.setLayoutParams(layoutParams);
        // 根据点赞和收藏情况去显示图标
        int collection = item.getCollection();// 是否收藏 1收藏  2未收藏
        // Only values 1 and 2 set the star icon; any other value leaves whatever drawable the
        // reused view already had.
        if (collection == 1) {
            // Icons are 32 dp; the product is truncated to int, so 32 * 1.5 gives 48 px.
            setDrawableTop(btn_star, (int) (32 * dpUnit), R.mipmap.icon_star_white_sel_tv);
        } else if (collection == 2) {
            setDrawableTop(btn_star, (int) (32 * dpUnit), R.mipmap.icon_star_white_nor_tv);
        }
        setDrawableTop(btn_message, (int) (32 * dpUnit), R.mipmap.icon_xiaoxi_white_tv);
        // The arrow on the detail button is 10 dp.
        setDrawableRight(btn_to_detail, (int) (dpUnit * 10), R.mipmap.icon_jiantou_right_heise);
        holder.setText(btn_to_detail, item.getName());
        holder.setText(text_intro, item.getIntro());
        holder.loadCircleImage(R.id.img_head, item.getChefHead());
        // 监听
        img_head.setOnClickListener(new ChefHeadClickListener(this, item));
        text_intro.setOnClickListener(new IntroClickListener(this, item));
        btn_star.setOnClickListener(new StarClickListener(this, item));
        btn_share.setOnClickListener(new ShareClickListener(this, item));
        btn_message.setOnClickListener(new MessageClickListener(this, item));
        btn_to_detail.setOnClickListener(new DetailClickListener(this, item));
        // 设置收藏数量
        int collectionCount = item.getCollectionCount();
        // The star button's text is the collection count, shown with the star icon set above.
        holder.setText(btn_star, collectionCount + "");
        String videoUrl = item.getVideoUrl();
        // With a null or empty URL the player is left untouched, so a reused view keeps its
        // earlier URL and config.
        if(!TextUtils.isEmpty(videoUrl)){
            ijkPlayer.setScreenScale(IjkVideoView.SCREEN_SCALE_DEFAULT);
            // A fresh cache-enabled PlayerConfig is built on each bind.
            PlayerConfig build = new PlayerConfig.Builder().enableCache()
                    .build();
            ijkPlayer.setPlayerConfig(build);
            ijkPlayer.setUrl(videoUrl);
        }
        // Only the first position exposes its player and controls, and only when a listener is
        // already set at bind time.
        if (listener != null && position == 0) {
            TextView textview = (TextView) holder.findView(R.id.textview);
            LinearLayout ll_top_bottom_con_1 = (LinearLayout) holder.findView(R.id.ll_top_bottom_con);
            LinearLayout bottom_container_2 = (LinearLayout) holder.findView(R.id.bottom_container);
            TextView text_time_3 = (TextView) holder.findView(R.id.text_time);
            TextView text_total_time_4 = (TextView) holder.findView(R.id.text_total_time);
            SeekBar seekBar_5 = (SeekBar) holder.findView(R.id.seekBar);
            View front_view_6 = holder.findView(R.id.front_view);
            RelativeLayout rl_contro_con_7 = (RelativeLayout) holder.findView(R.id.rl_contro_con);
            ImageView btn_img_8 = (ImageView) holder.findView(R.id.btn_img);
            RelativeLayout rl_progress_con_9 = (RelativeLayout) holder.findView(R.id.rl_progress_con);
            ProgressBar loading_progress_10 = (ProgressBar) holder.findView(R.id.loading_progress);
            listener.onItemBound(position, ijkPlayer, textview, ll_top_bottom_con_1,
                    bottom_container_2, text_time_3, text_total_time_4,
                    seekBar_5, front_view_6, rl_contro_con_7,
                    btn_img_8, item, rl_progress_con_9, loading_progress_10);
        }
    }

    /**
     * Back-button handler: finishes the activity given to setActivity, or does nothing if none was
     * set.
     */
    final void onBackClick(View view) {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * This and the four handlers below forward identically to onCookBookAction, so the listener
     * must tell the actions apart from the clicked view.
     */
    final void onChefHeadClick(ContentDetailBean.CookBook item, View view) {
        if (listener != null) {
            listener.onCookBookAction(view, item);
        }
    }

    final void onIntroClick(ContentDetailBean.CookBook item, View view) {
        if (listener != null) {
            listener.onCookBookAction(view, item);
        }
    }

    final void onStarClick(ContentDetailBean.CookBook item, View view) {
        if (listener != null) {
            listener.onCookBookAction(view, item);
        }
    }

    final void onShareClick(ContentDetailBean.CookBook item, View view) {
        if (listener != null) {
            listener.onCookBookAction(view, item);
        }
    }

    final void onMessageClick(ContentDetailBean.CookBook item, View view) {
        if (listener != null) {
            listener.onCookBookAction(view, item);
        }
    }

    final void onDetailClick(ContentDetailBean.CookBook item, View view) {
        if (listener != null) {
            listener.onCookBookAction(view, item);
        }
    }


    /**
     * Returns layout_item_douyin for every position and item; being protected, it can be
     * overridden to vary layouts.
     */
    protected int layoutIdFor(int position, ContentDetailBean.CookBook item) {
        return R.layout.layout_item_douyin;
    }


}
