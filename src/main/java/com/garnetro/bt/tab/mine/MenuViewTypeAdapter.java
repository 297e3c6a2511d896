/*
 * Binds search result entries into a swipe-menu list, each row showing a title, collection and
 * view counts and a rounded image. Rows have two click paths. The holder reports an adapter
 * position to OnItemClickListener, while a per-row lambda reports the position and the entry
 * number to onCollectItemClick; onBindViewHolder decides which one a row uses. setList keeps the
 * caller's list object itself, so clearItemData removes from that same list.
 */
package com.garnetro.bt.tab.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class MenuViewTypeAdapter extends SwipeMenuAdapter<MenuViewTypeAdapter.MenuViewHolder>{

    Context context;
    private OnItemClickListener itemClickListener;
    private List<MainSearchBaforeBaen.SearchBeaore> searchList;
    public MenuViewTypeAdapter(Context context){
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    onCollectItemClick collectClickListener;

    public void setList(List<MainSearchBaforeBaen.SearchBeaore> mList){
        this.searchList = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return searchList==null?0:searchList.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.search_after_item, parent, false);
    }

    @Override
    public MenuViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        MenuViewHolder menuViewHolder = new MenuViewHolder(realContentView);
        // Copied at creation time, so setOnItemClickListener has to come before rows are first
        // created to reach them.
        menuViewHolder.clickListener = itemClickListener;
        return menuViewHolder;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        String title = searchList.get(position).getName();
        if(!CommonUtils.isNull(title)){
            holder.titleView.setText(title);
        }else{
            holder.titleView.setText("");
        }
        String view = searchList.get(position).getViewCount()+"";
        String collect = searchList.get(position).getCollectionCount()+"";
        // When both counts are present, the collection count goes before 收藏 and the view count
        // before 人看过, as in "5收藏  80人看过"; otherwise the previous text stays.
        if(!CommonUtils.isNull(view)&&!CommonUtils.isNull(collect)){
            holder.collectView.setText(collect+"收藏  "+view+"人看过");
        }
        String imgurl = searchList.get(position).getIcon();
        if(!CommonUtils.isNull(imgurl)){
            CommonUtils.GlideRoundCorner(context,imgurl,5,holder.imageView);
        }else{
            Glide.with(context).clear(holder.imageView);
        }
        // With an empty number the holder's own listener from its constructor is set back.
        // Otherwise this listener replaces it for this row, and only onCollectItemClick fires.
        String tabId = searchList.get(position).getNumber();
        if(!CommonUtils.isNull(tabId)){
            holder.itemView.setOnClickListener((v)->{
                // position is fixed at bind time; clearItemData rebinds all rows, so it is current
                // again after a removal there.
                dispatchItemClick(position,tabId,v);
            });
        }else{
            holder.itemView.setOnClickListener(holder);
        }


    }

    void dispatchItemClick(int position,String id, View view){
        if(collectClickListener!=null){
            collectClickListener.onItemClick(position,id);
        }
    }

    class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        OnItemClickListener clickListener;
        TextView titleView;
        TextView collectView;
        ImageView imageView;
        LinearLayout contentLayout;

        public MenuViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            titleView = itemView.findViewById(R.id.search_item_title);
            collectView = itemView.findViewById(R.id.colect_see);
            imageView = itemView.findViewById(R.id.search_item_img);
            contentLayout = itemView.findViewById(R.id.rel_con);
            ViewGroup.MarginLayoutParams viewLayoutParams = ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams());
            // Image width is 11/30 of the screen with a 3:2 height, using integer division
            // throughout: 1080 px gives 1080/30*11 = 396 wide by 396/3*2 = 264 high.
            int imgw = ScreenUtil.getScreenWidth(context)/30*11;
            int imgh = imgw/3*2;
            viewLayoutParams.height = imgh;
            viewLayoutParams.width = imgw;
            imageView.setLayoutParams(viewLayoutParams);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if(clickListener!=null){
                // The position may be -1 if the row was just removed and not yet laid out.
                clickListener.onItemClick(getAdapterPosition());
            }

        }
    }

    public void clearItemData(int adapterPosition) {
        // Removes at most one entry, and only for an index from 0 to size-1; -1 or a value past
        // the end leaves the list unchanged. The list is the caller's own object, so the caller
        // sees the removal too.
        if(searchList.size()>0){
            for(int i = 0;i<searchList.size();i++){
                if(adapterPosition==i){
                    searchList.remove(adapterPosition);
                    this.notifyDataSetChanged();
                }
            }
        }
    }

    public String getItemVegatableId(int adapterPosition) {
        String s="";
        // An empty list yields an empty string. Otherwise the entry's number is appended to the
        // empty string, so a null number reads as "null".
        if(searchList!=null && searchList.size()>0){
            searchList.size();
            s+=searchList.get(adapterPosition).getNumber();
        }
        return s;
    }

    public interface onCollectItemClick{
        /**
         * Receives the bind-time position and the entry's number.
         */
        void onItemClick(int adapterPosition, String vegatableId);
    }

    public void setOnCollectItemClick(onCollectItemClick clickListener){
        this.collectClickListener = clickListener;
    }



}
