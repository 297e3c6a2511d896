/*
 * Shows a list of CookSkillBean.CookDetailList entries as RecyclerView cards with an image and a
 * title, and opens TipsVideoActivity for entries that have a video. setTips replaces the whole
 * list and triggers a full rebind. onCreateViewHolder inflates type_today_support into a
 * TipsViewHolder, and onBindViewHolder fills it from the entry at that position. A tap on a card
 * with a video goes through TipsItemClickListener back to openTipsVideo, which copies the entry's
 * fields into Intent extras.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.CookSkillBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;

import java.util.List;

public class TipsAdapter2 extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null until setTips is first called; getItemCount treats null as an empty list, so no bind
     * runs before data arrives.
     */
    private List<CookSkillBean.CookDetailList> tips;

    public TipsAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (this.tips == null) {
            return 0;
        }
        return this.tips.size();
    }

    /**
     * Keeps the caller's list by reference. Changes made to that list later only appear after
     * another setTips or notify call.
     */
    public void setTips(List<CookSkillBean.CookDetailList> tips) {
        this.tips = tips;
        notifyDataSetChanged();
    }

    /**
     * Caches the image, title and container views of one row. The image size is set once, on the
     * first layout, not on each bind.
     */
    public class TipsViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LinearLayout container;
        public TextView title;

        public TipsViewHolder(View view) {
            super(view);
            this.image = ((ImageView) view.findViewById(R.id.today_support_img));
            this.title = ((TextView) view.findViewById(R.id.today_support_text));
            this.container = ((LinearLayout) view.findViewById(R.id.type_today_support_container));
            ViewTreeObserver observer = this.image.getViewTreeObserver();
            // Once the image is laid out, give it a 16:9 height for its width.
            ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    int width = TipsViewHolder.this.image.getWidth();
                    ViewGroup.LayoutParams layoutParams = TipsViewHolder.this.image.getLayoutParams();
                    // The width is fixed to its measured value so that only the height changes.
                    layoutParams.width = width;
                    // Integer math: a width of 320 gives 320*9/16 = 180, and a width of 100 gives
                    // 900/16 = 56, with the fraction dropped.
                    layoutParams.height = (width * 9 / 16);
                    TipsViewHolder.this.image.setLayoutParams(layoutParams);
                    // Removed after the first pass; otherwise it would run again on every later
                    // layout of the tree.
                    TipsViewHolder.this.image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            };
            observer.addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast works because onCreateViewHolder only ever returns TipsViewHolder.
        bindTipsHolder((TipsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTipsHolder(parent, viewType);
    }

    /**
     * viewType is ignored since every row uses one layout. attachToRoot is false because
     * RecyclerView attaches the item view itself.
     */
    public TipsViewHolder createTipsHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.type_today_support, parent, false);
        return new TipsViewHolder(itemView);
    }

    public void bindTipsHolder(final TipsViewHolder holder, int position) {
        // Relies on position being less than getItemCount(), which is the size of tips.
        final CookSkillBean.CookDetailList tip = this.tips.get(position);
        // A null entry leaves the recycled holder untouched, so it keeps the margins, image, title
        // and click listener from an earlier bind.
        if (tip != null) {
            // The first two items get a smaller top margin than the rest.
            if ((boolean) (position == 1 ? true : false) | (position == 0 ? true : false)) {
                ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams) holder.container.getLayoutParams();
                // 15 dp top margin here and 30 dp in the other branch; the left margin is 10 dp in
                // both, and right and bottom are 0.
                int padding = ScreenUtil.dip2px(this.context, 15.0F);
                localMarginLayoutParams.setMargins(ScreenUtil.dip2px(this.context, 10.0F), padding, 0, 0);
                holder.container.setLayoutParams(localMarginLayoutParams);
            } else {
                ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams) holder.container.getLayoutParams();
                int padding = ScreenUtil.dip2px(this.context, 30.0F);
                localMarginLayoutParams.setMargins(ScreenUtil.dip2px(this.context, 10.0F), padding, 0, 0);
                holder.container.setLayoutParams(localMarginLayoutParams);
            }
            // Image and title are set only when CommonUtils.isNull says the value is present;
            // otherwise the holder keeps whatever an earlier item left there.
            if (!CommonUtils.isNull(tip.getFileVideoConverUrl())) {
                CommonUtils.GlideRoundCorner(this.context, tip.getFileVideoConverUrl(), 5, holder.image);
            }
            if (!CommonUtils.isNull(tip.getTipsName())) {
                holder.title.setText(tip.getTipsName());
            }
            // The early return skips the line that clears the listener. Entries without a video
            // URL get a null listener, which removes any listener left from recycling, so tapping
            // the card does nothing.
            if (!CommonUtils.isNull(tip.getFileVideoUrl())) {
                holder.itemView.setOnClickListener(new TipsItemClickListener(this, tip));
                return;
            }
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Builds an explicit Intent for TipsVideoActivity and copies the entry's video URL, number,
     * name, intro and cover URL under separate keys. The fields are read at click time, and the
     * view argument is not used.
     */
    final void openTipsVideo(CookSkillBean.CookDetailList tip, View view) {
        Intent intent = new Intent(this.context, TipsVideoActivity.class);
        intent.putExtra("fileVideoUrl", tip.getFileVideoUrl());
        intent.putExtra("tipsNumber", tip.getTipsNumber());
        intent.putExtra("tipsName", tip.getTipsName());
        intent.putExtra("tipsIntro", tip.getTipsIntro());
        intent.putExtra("fileVideoConverUrl", tip.getFileVideoConverUrl());
        this.context.startActivity(intent);
    }
}
