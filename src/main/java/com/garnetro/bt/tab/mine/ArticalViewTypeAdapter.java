/*
 * Binds article entries into a swipe-menu list, one row per entry with a rounded icon, a name and
 * an intro. setList appends into the adapter's own ArrayList, so later calls add entries instead
 * of replacing them. The swipe base class gets the row layout from onCreateContentView and wraps
 * it in onCompatCreateViewHolder. A tap on a row reports its adapter position to
 * OnItemClickListener. clearItemData and getItemVegatableId index that same list by adapter
 * position.
 */
package com.garnetro.bt.tab.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garnetro.bt.R;
import com.garnetro.bt.tab.category.bean.ArticalListBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArticalViewTypeAdapter extends SwipeMenuAdapter<ArticalViewTypeAdapter.ArticalViewHolder> {

    Context context;
    private List<ArticalListBean.ListList> artical;
    private OnItemClickListener onItemClickListener;

    public ArticalViewTypeAdapter(Context context){
        this.context = context;
        this.artical = new ArrayList<>();
    }

    public void setList(List<ArticalListBean.ListList> mList){
        // Appends, so passing the same entries twice shows each of them twice.
        this.artical.addAll(mList);
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.beautiful_story_item, parent, false);
    }


    @Override
    public ArticalViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        ArticalViewHolder articalViewHolder = new ArticalViewHolder(realContentView);
        // Copied into the holder at creation, so setOnItemClickListener has to be called before
        // rows are created; holders made earlier keep the old listener.
        articalViewHolder.clickListener = onItemClickListener;
        return articalViewHolder;
    }

    @Override
    public void onBindViewHolder(ArticalViewHolder holder, int position) {
        String iconurl = artical.get(position).getIcon();
        // An empty field clears the view, so it does not keep whatever it showed before.
        if(!CommonUtils.isNull(iconurl)){
            CommonUtils.GlideRoundCorner(context,iconurl,5,holder.iconImage);
        }else{
            Glide.with(context).clear(holder.iconImage);
        }
        String title = artical.get(position).getName();
        if(!CommonUtils.isNull(title)){
            holder.titleView.setText(title);
        }else{
            holder.titleView.setText("");
        }
        String intro = artical.get(position).getIntro();
        if(!CommonUtils.isNull(intro)){
            holder.introView.setText(intro);
        }else{
            holder.introView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return artical == null ? 0 : artical.size();
    }

    class ArticalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        OnItemClickListener clickListener;
        ImageView iconImage;
        TextView titleView;
        TextView introView;

        public ArticalViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            iconImage = itemView.findViewById(R.id.sss);
            titleView = itemView.findViewById(R.id.text_title);
            introView = itemView.findViewById(R.id.text_sub);
            // Because the row was inflated with its parent, it already has margin layout params;
            // they get 18dp on the left and right and none above or below.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            int margin = ScreenUtil.dip2px(context,18);
            marginLayoutParams.setMargins(margin,0,margin,0);
            itemView.setLayoutParams(marginLayoutParams);

        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if(clickListener!=null){
                // getAdapterPosition is -1 if the row was just removed and not yet laid out; that
                // value is passed on as is.
                clickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    public void clearItemData(int adapterPosition) {
        // Removes at most one entry, and only for an index from 0 to size-1; -1 or a value past
        // the end changes nothing. The list passed to setList is not touched, since its entries
        // were copied in.
        if(artical.size()>0){
            for(int i =0;i<artical.size();i++){
                if(adapterPosition==i){
                    artical.remove(adapterPosition);
                    this.notifyDataSetChanged();
                }
            }
        }
    }

    public String getItemVegatableId(int adapterPosition) {
        // An empty list gives an empty string; otherwise adapterPosition must be a valid index.
        if(artical!=null && artical.size()>0){
            return artical.get(adapterPosition).getNumber()+"";
        }

        return "";
    }

}
