/*
 * Adapter for a swipe-menu RecyclerView of stories, each showing a rounded cover, a title and an
 * intro. SwipeMenuAdapter gets the row layout from onCreateContentView and then hands the wrapped
 * content to onCompatCreateViewHolder, which builds a StoryViewHolder with the adapter's current
 * callback. The list starts empty, grows through addItems and shrinks through removeItem. A row
 * tap reports its adapter position to the callback, and getNumberAt reads a row's number as a
 * string.
 */
package com.garnetro.bt.tab.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.category.bean.ArticalListBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class StoryListAdapter extends com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter {
    private List<ArticalListBean.ListList> items;

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return createViewHolder(realContentView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStory((StoryViewHolder) holder, position);
    }


    /**
     * The holder listens for clicks on its whole row and keeps the callback it was given at
     * creation, so a later setCallback does not reach holders that already exist.
     */
    class StoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView coverImage;
        TextView titleText;
        TextView subtitleText;

        OnPositionSelectedListener callback;

        public StoryViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            coverImage = (ImageView) itemView.findViewById(R.id.sss);
            titleText = (TextView) itemView.findViewById(R.id.text_title);
            subtitleText = (TextView) itemView.findViewById(R.id.text_sub);
            // Sets 18 dp left and right margins on the row. The cast needs the row to have layout
            // params, which it gets because onCreateContentView inflates it against the parent.
            ViewGroup.MarginLayoutParams cardViewLp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            int margin = ScreenUtil.dip2px(context, 18.0F);
            cardViewLp.setMargins(margin, 0, margin, 0);
            itemView.setLayoutParams(cardViewLp);
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            if(callback != null){
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is
                // being removed, and the callback receives that value unchanged.
                callback.onPositionSelected(getAdapterPosition());
            }
        }
    }

    Context context;
    private OnPositionSelectedListener callback;

    public StoryListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Appends to the existing list and redraws every row; the list passed in must not be null.
     */
    public void addItems(List<ArticalListBean.ListList> articales) {
        items.addAll(articales);
        notifyDataSetChanged();
    }

    public void setCallback(OnPositionSelectedListener callback){
        this.callback = callback;
    }

    @Override
    public View onCreateContentView(ViewGroup viewGroup, int i) {
        return LayoutInflater.from(context).inflate(R.layout.beautiful_story_item, viewGroup,false);
    }

    public StoryViewHolder createViewHolder(View realContentView, int viewType) {
        StoryViewHolder holder = new StoryViewHolder(realContentView);
        holder.callback = callback;

        return holder;
    }

    /**
     * Each field is written when its value is present and cleared when it is missing, so a
     * recycled row keeps nothing from its earlier story.
     */
    public void bindStory(StoryViewHolder holder, int position) {
        String iconUrl = items.get(position).getIcon();
        if(!CommonUtils.isNull(iconUrl)){
            CommonUtils.GlideRoundCorner(context, iconUrl, 5, holder.coverImage);
        } else {
            holder.coverImage.setImageDrawable(null);
        }

        String title = items.get(position).getName();
        if(!CommonUtils.isNull(title)){
            holder.titleText.setText(title);
        } else {
            holder.titleText.setText("");
        }

        String subTitle = items.get(position).getIntro();
        if(!CommonUtils.isNull(subTitle)){
            holder.subtitleText.setText(subTitle);
        } else {
            holder.subtitleText.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Removes the row at position once, if that position lies inside the list. With three items,
     * removeItem(1) leaves two and removeItem(5) changes nothing.
     */
    public void removeItem(int position){
        if(items.size() > 0){
            for(int i = 0; i < items.size(); i++) {
                if(position == i){
                    items.remove(position);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Returns "" for an empty list; otherwise i must lie within the list.
     */
    public String getNumberAt(int i){
        if(items != null && items.size() > 0) {
            return items.get(i).getNumber() + "";
        }
        return "";
    }

}
