/*
 * Lists cook-skill categories, each row showing a title and a horizontal strip of that category's
 * items. setData replaces the backing list and refreshes the whole list. On each bind, a row gets
 * a fresh LinearLayoutManager and CookSkillDetailAdapter for its items. Its "more" label is wired,
 * through CookSkillClickListener, only when the row has items and a category id. openTipsList
 * starts TipsListActivity with the row's category id.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.CookSkillBean;
import com.garnetro.bt.utils.CommonUtils;

import java.util.List;

public class CookSkillAdapter extends RecyclerView.Adapter {
    Context context;
    List<CookSkillBean.CookList> cookList;

    public CookSkillAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list itself rather than a copy and redraws every row. Passing null empties
     * the list, because getItemCount treats null as zero.
     */
    public void setData(List<CookSkillBean.CookList> cookList) {
        this.cookList = cookList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createCookSkillViewholder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row uses one layout, so each holder is cast to CookSkillViewholder regardless of
        // the view type.
        bindCookSkillViewholder((CookSkillViewholder) holder, position);
    }

    @Override
    public int getItemCount() {
        return cookList == null ? 0 : cookList.size();
    }

    public CookSkillViewholder createCookSkillViewholder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cook_skill_item, parent, false);
        return new CookSkillViewholder(view);
    }

    public void bindCookSkillViewholder(CookSkillViewholder holder, int position) {
        CookSkillBean.CookList cookList = this.cookList.get(position);
        String tipsCategoryName = cookList.getTipsCategoryName();
        // When the category name fails CommonUtils.isNull, the row's title is cleared.
        if (!CommonUtils.isNull(tipsCategoryName)) {
            holder.tit_left.setText(tipsCategoryName);
        } else {
            holder.tit_left.setText("");
        }
        List<CookSkillBean.CookDetailList> tipsFileVideoVoList = cookList.getTipsFileVideoVoList();
        // Recycled holders may still carry the previous row's listener. Clearing it first stops
        // that row's "more" click from leaking into a row without items or a category id.
        holder.tit_more.setOnClickListener(null);
        if (tipsFileVideoVoList != null) {
            // A new layout manager and inner adapter are created on every bind. Rows with a null
            // item list get neither, and their inner adapter is cleared.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recycler.setLayoutManager(linearLayoutManager);
            holder.recycler.setAdapter(new CookSkillDetailAdapter(context, tipsFileVideoVoList));
            // A row with items but no usable category id shows its strip with a non-clickable
            // "more" label.
            if (!CommonUtils.isNull(cookList.getTipsCategoryId())) {
                holder.tit_more.setOnClickListener(new CookSkillClickListener(this, cookList));
            }
        } else {
            holder.recycler.setAdapter(null);
        }

    }

    /**
     * Package-private so it can be called from outside this adapter's own methods. The category id
     * is passed under the extra name "TipsDetailNum".
     */
    final void openTipsList(CookSkillBean.CookList cookList, View v) {
        Intent intent = new Intent(context, TipsListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, such as
        // an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TipsDetailNum", cookList.getTipsCategoryId());
        context.startActivity(intent);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class CookSkillViewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.tit_left)
        TextView tit_left;
        @BindView(R.id.tit_more)
        TextView tit_more;
        @BindView(R.id.recycler)
        RecyclerView recycler;

        public CookSkillViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
