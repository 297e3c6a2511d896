/*
 * Shows a list of cooking-tip items, each as a cover image and a title, and opens a video screen
 * when an item with a video URL is tapped. setList stores the list and redraws, and getItemCount
 * reports zero until then. onBindViewHolder sets each row's margins, image, title and click
 * action. TipsHolder fixes each image to a 16:9 shape after its first layout. A tapped item's
 * fields travel to TipsVideoActivity as Intent extras.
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

public class TipsDetailAdapter extends RecyclerView.Adapter<TipsDetailAdapter.TipsHolder> {

    private Context context;
    private List<CookSkillBean.CookDetailList> tipsList;

    public TipsDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later changes to it appear only after
     * another notify call; passing null is allowed and shows no rows.
     */
    public void setList(List<CookSkillBean.CookDetailList> tipsList) {
        this.tipsList = tipsList;
        notifyDataSetChanged();
    }

    @Override
    public TipsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.type_today_support, parent, false);
        TipsHolder holder = new TipsHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TipsHolder holder, int position) {
        CookSkillBean.CookDetailList cookDetailList = tipsList.get(position);
        if (cookDetailList != null) {
            // Positions 0 and 1 get a 15dp top margin and every later position gets 30dp; the left
            // margin is 10dp in both cases. The cast needs the container's current layout params
            // to be margin params.
            if (position == 0 | position == 1) {
                RecyclerView.MarginLayoutParams layoutParams = (RecyclerView.MarginLayoutParams) holder.product_con.getLayoutParams();
                int margin1 = ScreenUtil.dip2px(context, 15);
                int margin2 = ScreenUtil.dip2px(context, 10);
                layoutParams.setMargins(margin2, margin1, 0, 0);
                holder.product_con.setLayoutParams(layoutParams);
            } else {
                RecyclerView.MarginLayoutParams layoutParams = (RecyclerView.MarginLayoutParams) holder.product_con.getLayoutParams();
                int margin1 = ScreenUtil.dip2px(context, 30);
                int margin2 = ScreenUtil.dip2px(context, 10);
                layoutParams.setMargins(margin2, margin1, 0, 0);
                holder.product_con.setLayoutParams(layoutParams);
            }

            //图片
            if (!CommonUtils.isNull(cookDetailList.getFileVideoConverUrl())) {
                CommonUtils.GlideRoundCorner(context, cookDetailList.getFileVideoConverUrl(), 5, holder.product_img);
            }
            //标题
            if (!CommonUtils.isNull(cookDetailList.getTipsName())) {
                holder.product_name.setText(cookDetailList.getTipsName());
            }
            // The listener is cleared when there is no video URL, so a recycled holder does not
            // keep the previous item's tap action.
            if (!CommonUtils.isNull(cookDetailList.getFileVideoUrl())) {
                holder.itemView.setOnClickListener(view -> openTipsVideo(cookDetailList, view));
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * Packs the item's video URL, number, name, intro and cover URL as extras under these keys,
     * then starts TipsVideoActivity from the adapter's context.
     */
    void openTipsVideo(CookSkillBean.CookDetailList cookDetailList, View view) {
        Intent intent = new Intent(context, TipsVideoActivity.class);

        intent.putExtra("fileVideoUrl", cookDetailList.getFileVideoUrl());
        intent.putExtra("tipsNumber", cookDetailList.getTipsNumber());
        intent.putExtra("tipsName", cookDetailList.getTipsName());
        intent.putExtra("tipsIntro", cookDetailList.getTipsIntro());
        intent.putExtra("fileVideoConverUrl", cookDetailList.getFileVideoConverUrl());

        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return tipsList == null ? 0 : tipsList.size();
    }

    public class TipsHolder extends RecyclerView.ViewHolder {

        public ImageView product_img; //图片
        public TextView product_name;
        public LinearLayout product_con;

        public TipsHolder(View itemView) {
            super(itemView);
            product_img = (ImageView) itemView.findViewById(R.id.today_support_img);
            product_name = (TextView) itemView.findViewById(R.id.today_support_text);
            product_con = (LinearLayout) itemView.findViewById(R.id.type_today_support_container);

            ImageView view = product_img;
            // Runs after the first layout: it reads the image's measured width and sets its height
            // to width*9/16 in integer math, so 320 px gives 180 px and 321 px also gives 180 px.
            // Removing the listener inside the callback stops it from firing again on every later
            // layout pass.
            view.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int len = product_img.getWidth();
                            ViewGroup.LayoutParams params = product_img
                                    .getLayoutParams();
                            params.width = len;
                            params.height = params.width * 9 / 16;
                            product_img.setLayoutParams(params);
                            product_img.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }
                    });
        }
    }
}
