/*
 * Shows article entries in a RecyclerView, each row with a rounded icon, a name and an intro, and
 * reports a tapped row to an onBeautifulStoryClick listener. The list comes in at construction or
 * through setList, which rebinds every row. onBindViewHolder fills a row from the bean at its
 * position and attaches a click handler that reads that same position again when the row is
 * tapped. The listener is optional and is checked for null at click time, so it can be set before
 * or after binding.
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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class ArticalListAdapter extends RecyclerView.Adapter<ArticalListAdapter.StoryViewHolder> {
    Context context;
    /**
     * Held by reference; a null list gives zero rows through getItemCount.
     */
    List<ArticalListBean.ListList> stories;
    public interface onBeautifulStoryClick{
        void storyListItemClick(String number,String title,String intro,String imgUrl);
    }
    onBeautifulStoryClick listener;
    public ArticalListAdapter(Context context , List<ArticalListBean.ListList> stories) {
        this.context = context;
        this.stories = stories;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so callers can pass a wholly new list
     * without working out which rows changed.
     */
    public void setList(List<ArticalListBean.ListList> list){
        this.stories = list;
        notifyDataSetChanged();
    }

    public void setOnBaeatifulStoryItemClick(onBeautifulStoryClick listener){
        this.listener = listener;
    }

    @Override
    public StoryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.beautiful_story_item, parent, false);
        return new StoryViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(StoryViewHolder holder, final int position) {
        // Null or empty fields clear their view, so a reused row does not keep what it showed
        // before for that field.
        String url = stories.get(position).getIcon();
        if(!CommonUtils.isNull(url)){
            CommonUtils.GlideRoundCorner(context,url,5,holder.iconView);
        }else{
            Glide.with(context).clear(holder.iconView);
        }
        final String name = stories.get(position).getName();
        if(!CommonUtils.isNull(name)){
            holder.nameView.setText(name);
        }else{
            holder.nameView.setText("");
        }
        String intro = stories.get(position).getIntro();
        if(!CommonUtils.isNull(intro)){
            holder.introView.setText(intro);
        }else{
            holder.introView.setText("");
        }
       // position is captured when the row is bound and is used later to read the bean, so the
       // list must still hold an entry at that index when the row is tapped.
       holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           @Instrumented
           public void onClick(View v) {
               VdsAgent.onClick(this, v);
               if(listener!=null){
                     // Concatenating with "" turns whatever getNumber returns into a String, so it
                     // can be tested with CommonUtils.isNull before the click is forwarded.
                     String number = ""+ stories.get(position).getNumber();
                     if(!CommonUtils.isNull(number)){
                         // name is the value read at bind time, while intro and icon are read from
                         // the list again at click time.
                         listener.storyListItemClick(""+ stories.get(position).getNumber(),name,stories.get(position).getIntro(),stories.get(position).getIcon());
                     }

               }
           }
       });

    }

    @Override
    public int getItemCount() {
        return stories==null?0:stories.size();
    }

    class StoryViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView introView;
        public StoryViewHolder(View convertView) {
            super(convertView);
            iconView = convertView.findViewById(R.id.sss);
            nameView = convertView.findViewById(R.id.text_title);
            introView = convertView.findViewById(R.id.text_sub);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) iconView.getLayoutParams();
             // Icon width is 11/30 of the screen width and its height is two thirds of that, with
             // integer division at each step: a 1080 px screen gives 1080/30=36, 36*11=396 px
             // wide, and 396/3*2=264 px high.
             params.width = ScreenUtil.getScreenWidth(context)/30*11;
             params.height = params.width/3*2;
             iconView.setLayoutParams(params);
        }
    }
}
