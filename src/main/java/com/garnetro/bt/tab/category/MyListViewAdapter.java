/*
 * Lists ingredients in a ListView, one row per FoodList entry, showing its name and the amount
 * text from getUnit. setFoodLists replaces the list and rebinds all rows. getView reuses rows
 * through the FoodViewHolder kept in each view's tag and fills both fields, clearing any field
 * whose value is null or empty.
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

public class MyListViewAdapter extends BaseAdapter {
     Context context;

     /**
      * Starts empty, so no rows show before setFoodLists; a null list passed later also yields
      * zero rows.
      */
     List<ContentDetailBean.FoodList> foodLists = new ArrayList<>();
    public MyListViewAdapter(Context context) {
        this.context = context;
    }

   public void setFoodLists(List<ContentDetailBean.FoodList> foodLists){
        this.foodLists = foodLists;
        notifyDataSetChanged();
   }

    @Override
    public int getCount() {
        return foodLists==null?0:foodLists.size();
    }

    @Override
    public Object getItem(int position) {
        return foodLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FoodViewHolder holder=null;
        // Views are looked up once per inflated row; a reused row reads its holder back from the
        // tag.
        if(convertView==null){
            holder = new FoodViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.vegatable_detail_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.unitView = (TextView) convertView.findViewById(R.id.num);
            convertView.setTag(holder);
        }else{
            holder = (FoodViewHolder) convertView.getTag();
        }
        // A null or empty name or unit clears that field, so a reused row drops its earlier text for
        // that field.
        String name = foodLists.get(position).getName();
        if(!CommonUtils.isNull(name)){
            holder.nameView.setText(name);
        }else{
            holder.nameView.setText("");
        }
        String unit = foodLists.get(position).getUnit();
        if(!CommonUtils.isNull(unit)){
            holder.unitView.setText(unit);
        }else{
            holder.unitView.setText("");
        }
        return convertView;
    }

     class FoodViewHolder{
        TextView nameView;
        TextView unitView;
    }

}
