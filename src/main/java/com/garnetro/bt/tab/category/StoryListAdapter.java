/*
 * RecyclerView adapter that shows article entries as rows of one view type, each with an icon, a
 * name and an intro. onCreateViewHolder and onBindViewHolder delegate to createArticleViewHolder
 * and bindArticle, and each holder sizes its icon from the screen width when it is created. A tap
 * on a row passes the entry's number, name, intro and icon to the OnItemClickListener if one is
 * set.
 */
package com.garnetro.bt.tab.category;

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
import com.bumptech.glide.Glide;
import com.garnetro.bt.utils.ScreenUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class StoryListAdapter extends RecyclerView.Adapter {
    Context context;
    List<ArticalListBean.ListList> items;
    OnItemClickListener listener;

    public StoryListAdapter(Context context, List<ArticalListBean.ListList> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list by reference and redraws all rows; null gives an empty list.
     */
    public void setItems(List<ArticalListBean.ListList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createArticleViewHolder builds the only holder type.
        bindArticle((ArticleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createArticleViewHolder(parent, viewType);
    }
    public ArticleViewHolder createArticleViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.beautiful_story_item, parent, false);
        return new ArticleViewHolder(view);
    }

    /**
     * When icon, name or intro is empty the matching view is cleared, so a recycled holder
     * does not keep what it showed before.
     */
    public void bindArticle(ArticleViewHolder holder, int position) {
        String icon = this.items.get(position).getIcon();
        if(!CommonUtils.isNull(icon)){
            // Loads the icon through CommonUtils with a rounded-corner value of 5.
            CommonUtils.GlideRoundCorner(context,icon,5,holder.icon);
        } else {
            Glide.with(context).clear(holder.icon);
        }
        final String title = this.items.get(position).getName();
        if(!CommonUtils.isNull(title)){
            holder.title.setText(title);
        } else {
            holder.title.setText("");
        }
        String intro = this.items.get(position).getIntro();
        if(!CommonUtils.isNull(intro)){
            holder.subtitle.setText(intro);
        } else {
            holder.subtitle.setText("");
        }

        // The listener captures the bind-time position and reads items only when tapped, so it
        // uses whatever list is current at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The entry number becomes the id string; the title is the one read at bind time,
                // while intro and icon are read again at tap time.
                if (listener != null && !CommonUtils.isNull(""+items.get(position).getNumber())) {
                    listener.onItemClick(""+items.get(position).getNumber(), title, items.get(position).getIntro(), items.get(position).getIcon());
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the row views and resizes the icon once per created holder, not on every bind.
     */
    class ArticleViewHolder extends RecyclerView.ViewHolder{

        ImageView icon;
        TextView title;
        TextView subtitle;

        public ArticleViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.sss);
            title = (TextView) view.findViewById(R.id.text_title);
            subtitle = (TextView) view.findViewById(R.id.text_sub);
            // icon takes 11/30 of the screen width with a 3:2 aspect ratio
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
            int screenWidth = ScreenUtil.getScreenWidth(context);
            // Dividing before multiplying floors each step: on a 1080px-wide screen the width is
            // 36*11 = 396 and the height 132*2 = 264.
            int width = (screenWidth/30)*11;
            params.width=width;
            params.height=(width/3)*2;
            icon.setLayoutParams(params);
        }
    }

    /**
     * Receives the tapped entry's number as a string, along with its name, intro and icon URL.
     */
    public interface OnItemClickListener {
        void onItemClick(String id, String name, String intro, String icon);
    }
}
