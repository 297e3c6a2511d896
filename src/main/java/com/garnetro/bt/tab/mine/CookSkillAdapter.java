/*
 * RecyclerView adapter that shows cooking tips, each with a rounded cover image, an HTML-formatted
 * title and a line of collection and view counts. The list is replaced whole through setCookList.
 * Each bind attaches a CookSkillClickListener that carries that row's tips number, and a tap
 * travels back through notifyListener to the OnCookSkillSelectedListener given to setListener. The
 * cover size is worked out once per holder from the screen width.
 */
package com.garnetro.bt.tab.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.CookSkillBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;

import java.util.List;

public class CookSkillAdapter extends RecyclerView.Adapter {

    /**
     * Receives the tips number of the tapped row, and is only called with a number that passes
     * CommonUtils.isNull.
     */
    public interface OnCookSkillSelectedListener {
        void onCookSelected(String number);
    }

    Context context;
    List<CookSkillBean.CookList> cookList;
    OnCookSkillSelectedListener listener;

    /**
     * Replaces the list reference, not its contents, and redraws every row; passing null leaves
     * zero rows.
     */
    public void setCookList(List<CookSkillBean.CookList> cookList) {
        this.cookList = cookList;
        notifyDataSetChanged();
    }

    public void setListener(OnCookSkillSelectedListener listener) {
        this.listener = listener;
    }

    public CookSkillAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each position is reported as its own view type, so RecyclerView only reuses a holder for
     * that same position, and every position inflates its own holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CookSkillViewHolder) holder, position);
    }

    public CookSkillViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_after_item, parent, false);
        return new CookSkillViewHolder(view);
    }

    /**
     * Any exception while binding, such as a position outside cookList, is printed and leaves the
     * row as it stood. Fields whose value fails CommonUtils.isNull are not written.
     */
    public void bindViewHolder(CookSkillViewHolder holder, int position) {
        try {
            String iconUrl = cookList.get(position).getFileVideoConverUrl();
            if (!CommonUtils.isNull(iconUrl)) {
                CommonUtils.GlideRoundCorner(context, iconUrl, 5, holder.coverImage);
            }

            String name = cookList.get(position).getTipsName();
            if (!CommonUtils.isNull(name)) {
                holder.titleText.setText(Html.fromHtml(name));
            }

            // The counts become strings by concatenation, so 12 collections and 340 views read
            // "12收藏  340人看过".
            String playCount = "" + cookList.get(position).getTipsViewCount();
            String collectionCount = "" + cookList.get(position).getTipsCollentionCount();
            if (!CommonUtils.isNull(playCount)) {
                holder.viewCountText.setText(collectionCount + "收藏  " + playCount + "人看过");
            }
            String number = cookList.get(position).getTipsNumber();

            holder.itemView.setOnClickListener(new CookSkillClickListener(this, number));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the number fails CommonUtils.isNull or no listener has been set; the view
     * is not passed on.
     */
    final void notifyListener(String number, View v) {
        if (!CommonUtils.isNull(number)) {
            if (listener != null) {
                listener.onCookSelected(number);
            }
        }
    }

    @Override
    public int getItemCount() {
        return cookList == null ? 0 : cookList.size();
    }

    public class CookSkillViewHolder extends RecyclerView.ViewHolder{

        public TextView titleText;
        public TextView viewCountText;
        public ImageView coverImage;
        public View divider;
        public TextView publisherText;

        public CookSkillViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.search_item_title);
            viewCountText = (TextView) itemView.findViewById(R.id.colect_see);
            coverImage = (ImageView) itemView.findViewById(R.id.search_item_img);
            divider = itemView.findViewById(R.id.line);
            publisherText = (TextView) itemView.findViewById(R.id.search_item_beitai);
            // Integer division runs first. On a 1080-pixel-wide screen the width is 1080 / 30 * 11
            // = 396 and the height is 2 * (396 / 3) = 264, a 3:2 cover about eleven thirtieths of
            // the screen wide.
            ViewGroup.MarginLayoutParams cardViewLp = (ViewGroup.MarginLayoutParams) coverImage.getLayoutParams();
            cardViewLp.width = ScreenUtil.getScreenWidth(context) / 30 * 11;
            cardViewLp.height = 2 * (cardViewLp.width / 3);
            coverImage.setLayoutParams(cardViewLp);
        }
    }
}
