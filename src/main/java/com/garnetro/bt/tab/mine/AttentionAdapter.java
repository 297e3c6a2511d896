/*
 * RecyclerView adapter that lists followed chefs, one row per MyAttentionBean.chiefDetail, with
 * name, round head image, intro and a follow button. setItems swaps in the list and refreshes it.
 * Binding clears the text or image when a field is missing and attaches fresh listeners that hold
 * the row's chef id as a string. A follow tap reports back through OnFollowClickListener, and a
 * row tap opens DaRenDetailActivity with that id.
 */
package com.garnetro.bt.tab.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.DaRenDetailActivity;
import com.garnetro.bt.tab.mine.bean.MyAttentionBean;
import com.garnetro.bt.utils.CommonUtils;

import java.util.List;

public class AttentionAdapter extends RecyclerView.Adapter {
    /**
     * Null until setItems runs; the caller's list is kept by reference, not copied.
     */
    List<MyAttentionBean.chiefDetail> items;
    /**
     * Optional; follow taps are dropped while it is null.
     */
    OnFollowClickListener listener;
    Context context;

    public AttentionAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<MyAttentionBean.chiefDetail> allItems) {
        items = allItems;
        notifyDataSetChanged();
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.listener = listener;
    }

    public interface OnFollowClickListener {
        /**
         * Receives the chef id and the tapped follow TextView.
         */
        void onFollowClicked(String number, TextView followTextView);
    }

    @Override
    public int getItemCount() {
        // Zero before setItems, so the list can be attached early without bind reading a null
        // list.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an AttentionViewHolder.
        bindItemViewHolder((AttentionAdapter.AttentionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    //绑定界面控件
    public AttentionAdapter.AttentionViewHolder createItemViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent with false gives the row the parent's layout params while leaving
        // attachment to RecyclerView.
        View itemView = inflater.inflate(R.layout.attention_item, parent, false);
        AttentionAdapter.AttentionViewHolder mViewHolder = new AttentionAdapter.AttentionViewHolder(itemView);
        return mViewHolder;
    }

    public void bindItemViewHolder(AttentionAdapter.AttentionViewHolder holder, int position) {
        String cookName = items.get(position).getName();
        if (!CommonUtils.isNull(cookName)) {
            holder.nameText.setText(cookName);
        } else {
            // Set empty text instead of skipping, so a recycled row does not keep the previous
            // chef's name.
            holder.nameText.setText("");
        }

        String photoImg = items.get(position).getHeading();
        if (!CommonUtils.isNull(photoImg)) {
            CommonUtils.GlideCircle(context, photoImg, holder.headImage);
        } else {
            // Clearing drops any image Glide was loading into a recycled view, so an earlier head
            // does not show.
            Glide.with(context).clear(holder.headImage);
        }

        String cookIntro = items.get(position).getIntro();
        if (!CommonUtils.isNull(cookIntro)) {
            holder.introText.setText(cookIntro);
        } else {
            holder.introText.setText("");
        }

        // String concatenation; a null id becomes the text "null".
        String cookNum = "" + items.get(position).getChefUserId();
        items.get(position).getUserChefStatus();

        // Every row gets the same followed label and gray style.
        holder.followText.setText("已关注");
        holder.followText.setBackground(context.getResources().getDrawable(
                R.drawable.shape_guanzhu_graystoke_radios));
        holder.followText.setTextColor(context.getResources().getColor(
                R.color.gray_ccc8c4));

        // New listeners on each bind capture this row's id, so a recycled view does not act on an
        // earlier chef.
        holder.followText.setOnClickListener(new AttentionFollowClickListener(this, cookNum));

        holder.container.setOnClickListener(new AttentionChefClickListener(this, cookNum));
    }

    final void onFollowClick(String number, View fragmentView) {
        if (listener != null) {
            // The cast holds because this is only wired to followText, a TextView.
            listener.onFollowClicked(number, (TextView) fragmentView);
        }
    }

    final void onChefClick(String number, View fragmentView) {
        Intent intent = new Intent(context, DaRenDetailActivity.class);
        // The activity opens only when CommonUtils.isNull rejects the text; otherwise the tap does
        // nothing.
        if (!CommonUtils.isNull("" + number)) {
            intent.putExtra("chefNumber", "" + number);
            context.startActivity(intent);
        }
    }

    public class AttentionViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, introText;
        ImageView headImage;
        TextView followText;
        View divider;
        LinearLayout container;

        public AttentionViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            introText = itemView.findViewById(R.id.intro);
            headImage = itemView.findViewById(R.id.head_img);
            followText = itemView.findViewById(R.id.textAttention);
            container = itemView.findViewById(R.id.con);
            divider = itemView.findViewById(R.id.line);
        }
    }
}
