/*
 * Shows saved cooking tips as rows with a cover image, a title parsed as HTML and a line of
 * collection and view counts. setList replaces the list reference and rebinds. Each bound row sets
 * its own click listener. That listener hands the tip's number to the onCollectItemClick listener
 * through dispatchItemClick, but only when the number is present and a listener is set.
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

public class CollectTipsAdapter extends RecyclerView.Adapter<CollectTipsAdapter.MyViewHolder> {

    Context context;

    public CollectTipsAdapter(Context context){
        this.context = context;
    }

    List<CookSkillBean.CookList> cookList;
    public void setList(List<CookSkillBean.CookList> mList){
        this.cookList = mList;
        this.notifyDataSetChanged();
    }


    /**
     * Every position is its own view type, so a row is only ever bound to holders created for that
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_after_item,parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
            // Any exception while binding is printed and swallowed, and the row keeps whatever was
            // set before it was thrown.
            try{
                String imgurl = cookList.get(position).getFileVideoConverUrl();
                if(!CommonUtils.isNull(imgurl)){
                    CommonUtils.GlideRoundCorner(context,imgurl,5,holder.search_item_img);
                }
                String title = cookList.get(position).getTipsName();
                if(!CommonUtils.isNull(title)){
                    holder.search_item_title.setText(Html.fromHtml(title));
                }
                // The collection count goes before 收藏 and the view count before 人看过; counts of 12
                // and 340 give "12收藏  340人看过".
                String collect = cookList.get(position).getTipsViewCount()+"";
                String see = cookList.get(position).getTipsCollentionCount()+"";
                if(!CommonUtils.isNull(collect)){
                    holder.colect_see.setText(see+"收藏  "+collect+"人看过");
                }
                String tipsId = cookList.get(position).getTipsNumber();
                // The lambda captures this row's tipsId, so a tap reports the number that was
                // bound.
                holder.itemView.setOnClickListener((view)->{
                    dispatchItemClick(tipsId,view);
                });
            }catch (Exception e){
                e.printStackTrace();
            }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView search_item_title;
        public TextView colect_see;
        public TextView publisher;
        public ImageView search_item_img;
        public View line;

        public MyViewHolder(View itemView) {
            super(itemView);
            search_item_title = itemView.findViewById(R.id.search_item_title);
            colect_see = itemView.findViewById(R.id.colect_see);
            search_item_img = itemView.findViewById(R.id.search_item_img);
            line = itemView.findViewById(R.id.line);
            publisher = itemView.findViewById(R.id.search_item_beitai);
            ViewGroup.MarginLayoutParams viewLayoutParams = ((ViewGroup.MarginLayoutParams) search_item_img.getLayoutParams());
            // The image is 11/30 of the screen width at a 3:2 ratio, with integer division at each
            // step: a 720 px screen gives 720/30*11 = 264 wide and 264/3*2 = 176 high.
            int imgw = ScreenUtil.getScreenWidth(context)/30*11;
            int imgh = imgw/3*2;
            viewLayoutParams.height = imgh;
            viewLayoutParams.width = imgw;
            search_item_img.setLayoutParams(viewLayoutParams);
        }
    }


    onCollectItemClick clickListener;
    public interface onCollectItemClick{
        void onItemClick(String id);
    }

    public void setOnCollectItemClick(onCollectItemClick clickListener){
        this.clickListener = clickListener;
    }

    void dispatchItemClick(String id, View view){
        // Taps on rows without a tip number, or before a listener is set, are ignored.
        if(!CommonUtils.isNull(id) && clickListener!=null){
            clickListener.onItemClick(id);
        }
    }

    @Override
    public int getItemCount() {
        return cookList==null?0:cookList.size();
    }
}
