/*
 * Shows search results as rows of chefs, each with a round avatar, a name and a follow button.
 * onBindViewHolder fills a row from the chef at its position and attaches two listeners holding
 * that chef: the follow button calls back to onAttentionClick, which hands the TextView and the
 * chef's number to the registered OnAttentionClickListener, and the whole row calls onItemClick,
 * which opens DaRenDetailActivity. setChefList supplies the data and redraws; until then the list
 * is null and shows no rows.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.CommonUtils;

import java.util.List;

public class SearchMoreDaRenAdapter extends RecyclerView.Adapter<SearchMoreDaRenAdapter.DaRenViewHolder> {
    /**
     * Holds the avatar, name and follow views of one row, looked up once when the holder is
     * created.
     */
    public class DaRenViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView nameText;
        TextView attentionText;

        public DaRenViewHolder(View view) {
            super(view);
            headImage = (ImageView) view.findViewById(R.id.one_item_head);
            nameText = (TextView) view.findViewById(R.id.one_item_name);
            attentionText = (TextView) view.findViewById(R.id.one_item_attention);
        }
    }

    /**
     * Receives follow clicks together with the button, so the implementer can change its text and
     * style after acting on the chef number.
     */
    public interface OnAttentionClickListener {
        void onAttentionClick(TextView tv, String chefNumber);
    }

    /**
     * Rows to show; null until setChefList, which getItemCount treats as zero rows.
     */
    List<com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen.ChefList> chefList;
    Context context;
    OnAttentionClickListener listener;

    public SearchMoreDaRenAdapter(Context c) {
        context = c;
    }

    /**
     * Registers the follow handler; without one, follow clicks are ignored by onAttentionClick.
     */
    public void setOnAttentionListener(OnAttentionClickListener l) {
        listener = l;
    }

    /**
     * Replaces the whole list and redraws every row; there is no per-item update.
     */
    public void setChefList(List<com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen.ChefList> cs) {
        chefList = cs;
        notifyDataSetChanged();
    }

    @Override
    public DaRenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_more_daren_item, parent, false);
        DaRenViewHolder vh = new DaRenViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final DaRenViewHolder holder, final int position) {
        try {
            // An empty or null list binds nothing; getItemCount is zero then, so this only guards
            // direct calls.
            if (chefList == null || chefList.size() == 0) {
                return;
            } else {
                // A null entry leaves the row as inflated or recycled, with its earlier listeners
                // still attached.
                final com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen.ChefList chef = chefList.get(position);
                if (chef != null) {
                    String head = chef.getHeading();
                    if (!CommonUtils.isNull(head)) {
                        CommonUtils.GlideCircle(context, head, holder.headImage);
                    }
                    String name = chef.getName();
                    if (!CommonUtils.isNull(name)) {
                        holder.nameText.setText(name);
                    }
                    // 1 = already followed, 2 = not followed
                    int isAttentioned = chef.getUserAttention();
                    // A value other than 1 or 2 changes neither text nor style, so a recycled row
                    // keeps the follow state it showed before.
                    if (isAttentioned == 1) {
                        holder.attentionText.setText("已关注");
                        holder.attentionText.setTextColor(context.getResources().getColor(R.color.white_ffffff));
                        holder.attentionText.setBackground(context.getResources().getDrawable(R.drawable.shape_orangesolid_radios5));
                    } else if (isAttentioned == 2) {
                        holder.attentionText.setText("关注");
                        holder.attentionText.setTextColor(context.getResources().getColor(R.color.black_373431));
                        holder.attentionText.setBackground(context.getResources().getDrawable(R.drawable.shape_transsolid_graystoke_radios5));
                    }
                    // New listeners are made on each bind so a recycled holder always acts on the
                    // chef it now displays.
                    holder.attentionText.setOnClickListener(new DaRenAttentionClickListener(this, chef));
                    holder.itemView.setOnClickListener(new DaRenItemClickListener(this, chef));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void onAttentionClick(com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen.ChefList chef, View view) {
        if (listener != null) {
            // The cast holds because this method is reached only from the listener set on
            // attentionText, which is a TextView.
            listener.onAttentionClick((TextView) view, chef.getNumber());
        }
    }

    final void onItemClick(com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen.ChefList chef, View view) {
        // The chef's user id is turned into a string and sent under the extra name "chefNumber",
        // while follow clicks pass getNumber instead.
        String chefUserId = "" + chef.getChefUserId();
        if (!CommonUtils.isNull(chefUserId)) {
            Intent i = new Intent(context, DaRenDetailActivity.class);
            i.putExtra("chefNumber", chefUserId);
            context.startActivity(i);
        }
    }

    @Override
    public int getItemCount() {
        return chefList == null ? 0 : chefList.size();
    }
}
