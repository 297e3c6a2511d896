/*
 * Lists tips in a ListView, one text row per TipsList entry. setFoodLists replaces the list and
 * rebinds all rows, and getView reuses rows through the TipViewHolder stored in each view's tag,
 * showing the entry's name or empty text.
 */
package com.garnetro.bt.tab.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TipListViewAdapter extends BaseAdapter {
     Context context;
     /**
      * Starts empty, so no rows show before setFoodLists; a null list passed later also gives zero
      * rows.
      */
     List<ContentDetailBean.TipsList> tipLists = new ArrayList<>();
    public TipListViewAdapter(Context context) {
        this.context = context;
    }

   public void setFoodLists(List<ContentDetailBean.TipsList> tipLists){
        this.tipLists = tipLists;
        notifyDataSetChanged();
   }

    @Override
    public int getCount() {
        return tipLists==null?0:tipLists.size();
    }

    @Override
    public Object getItem(int position) {
        return tipLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TipViewHolder holder=null;
        // The view lookup runs once per inflated row; reused rows take their holder from the tag.
        if(convertView==null){
            holder = new TipViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tip_list_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        }else{
            holder = (TipViewHolder) convertView.getTag();
        }
        // A null or empty name clears the row, so a reused row shows no earlier text.
        String name = tipLists.get(position).getName();
        if(!CommonUtils.isNull(name)){
            holder.nameView.setText(name);
        }else{
            holder.nameView.setText("");
        }
        return convertView;
    }

     class TipViewHolder{
        TextView nameView;
    }

}
