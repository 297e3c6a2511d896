/*
 * Feeds a RecyclerView with cooking-tip entries, each shown as a cover image with a title. Rows
 * are inflated from one layout. When a holder is built, its image is sized to just under half the
 * screen width in a 16:10 shape. Binding sets margins, cover, title and a click listener.
 * openTipsVideo starts TipsVideoActivity with the entry's video fields as extras.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.CookSkillBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;

import java.util.List;

public class CookSkillDetailAdapter extends RecyclerView.Adapter {

    Context context;
    List<CookSkillBean.CookDetailList> cookDetails;

    public CookSkillDetailAdapter(Context context, List<CookSkillBean.CookDetailList> cookDetails){
        this.context = context;
        this.cookDetails=cookDetails;
    }

    @Override
    public CookSkillDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.type_today_support, parent, false);
        return new CookSkillDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns CookSkillDetailHolder.
        bindViewHolder((CookSkillDetailHolder)holder, position);
    }

    public void bindViewHolder(CookSkillDetailHolder holder, final int position) {
        final CookSkillBean.CookDetailList item = cookDetails.get(position);
        // set info
        if (item != null) {
            // Only the first row gets an 18dp left margin, and every row gets a 10dp right margin.
            // Both branches set margins because holders are recycled; without this, a holder that
            // once showed row 0 would keep its left margin at another position.
            if (position == 0){
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.con.getLayoutParams();
                params.setMargins(ScreenUtil.dip2px(context, 18), 0, ScreenUtil.dip2px(context, 10), 0);
                holder.con.setLayoutParams(params);
            }else {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.con.getLayoutParams();
                params.setMargins(0, 0, ScreenUtil.dip2px(context, 10), 0);
                holder.con.setLayoutParams(params);
            }

            String cover=item.getFileVideoConverUrl();
            CommonUtils.GlideRoundCorner(context, cover, 6, holder.img);

            String title=item.getTipsName();
            holder.text.setText(title);
            holder.text.setVisibility(View.VISIBLE);

            // click listener
            holder.itemView.setOnClickListener(new CookSkillDetailClickListener(this, item));
        }

    }
    final void openTipsVideo(CookSkillBean.CookDetailList item,View v){
        Intent intent = new Intent(context, TipsVideoActivity.class);
        // Starting an activity from a context that is not an Activity requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fileVideoUrl",item.getFileVideoUrl());
        intent.putExtra("tipsNumber", item.getTipsNumber());
        intent.putExtra("tipsName", item.getTipsName());
        intent.putExtra("tipsIntro", item.getTipsIntro());
        intent.putExtra("fileVideoConverUrl", item.getFileVideoConverUrl());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so bindViewHolder is never asked for a position in it.
        return cookDetails == null ? 0 : cookDetails.size();
    }

    /**
     * Non-static inner class, so the constructor can read the adapter's context.
     */
    public class CookSkillDetailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.type_today_support_container)
        LinearLayout con;
        @BindView(R.id.today_support_img)
        ImageView img;
        @BindView(R.id.today_support_text)
        TextView text;

        public CookSkillDetailHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
            ViewGroup.MarginLayoutParams params= (ViewGroup.MarginLayoutParams) img.getLayoutParams();
            // Width is half the screen minus 23dp. The height divides before it multiplies, so for
            // a width of 471 px, 471/16 = 29 and the height becomes 290 rather than 294.
            int width=(context.getResources().getDisplayMetrics().widthPixels/2- ScreenUtil.dip2px(context,23));
            params.width=width;
            params.height=width/16*10;
            img.setLayoutParams(params);
        }
    }
}
