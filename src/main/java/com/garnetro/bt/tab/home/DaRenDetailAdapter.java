/*
 * Lists people entries, each with a round-cornered image, a name and an intro, from a list handed
 * in through setDaRenDetailData. Rows have no click handling. Until data is set, getItemCount
 * reports 0, so binding never runs on a null list.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.DaRenDetailbean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;

import java.util.List;

public class DaRenDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Held by reference; null until setDaRenDetailData is called.
     */
    List<DaRenDetailbean.PeopleDetail> peopleList;

    Context context;

    public DaRenDetailAdapter( Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws every row; passing null leaves zero rows.
     */
    public void setDaRenDetailData(List<DaRenDetailbean.PeopleDetail> detailData){
      this.peopleList  =detailData;
      notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.yunying_item, parent, false);

        return new NormalViewholder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are bound only while the list is non-empty. Each row reads the entry at its
        // adapter position.
        if (peopleList.size()>0){
            String icon = peopleList.get(position).getIcon();
            if (!CommonUtils.isNull(icon)){
                // Glide loads the image asynchronously with a GlideRoundTransform built with 7.
                // The load happens only when CommonUtils.isNull rejects the icon url.
                Glide.with(context).load(icon).transform(new GlideRoundTransform(context,7)).into(((NormalViewholder)holder).imageView);
            }
            String name = peopleList.get(position).getName();
            if (!CommonUtils.isNull(name)){

                ((NormalViewholder)holder).nameView.setText(name);
            }
            String intro = peopleList.get(position).getIntro();
            if (!CommonUtils.isNull(intro)){
                ((NormalViewholder)holder).introView.setText(intro);
            }


        }

    }

    @Override
    public int getItemCount() {
        return peopleList == null ? 0 : peopleList.size();
    }

    /**
     * Holds the image, name and intro views from yunying_item, looked up once when the row is
     * inflated.
     */
    public class NormalViewholder extends RecyclerView.ViewHolder {
         ImageView imageView;
         TextView nameView;
         TextView introView;
        public NormalViewholder( View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.yunying_item_img);
            nameView = (TextView) itemView.findViewById(R.id.yunying_item_name);
            introView = (TextView) itemView.findViewById(R.id.yunying_item_intro);

        }
    }
}
