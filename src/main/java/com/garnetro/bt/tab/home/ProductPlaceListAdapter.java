/*
 * Lists saved places, showing each one's name and address. The edit icon opens PlaceChangeActivity
 * with the whole PlaceList object. Tapping the row passes id, name and address to the onItemClick
 * listener; ProductPlaceListActivity uses that to start ProductBuyingActivity.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.eBusiness.ProductPlaceListBean;
import com.garnetro.bt.utils.CommonUtils;

import java.util.List;

public class ProductPlaceListAdapter extends BaseAdapter {

    private Context context;
    private List<ProductPlaceListBean.PlaceList> places;
    private onItemClick itemClickListener;

    public ProductPlaceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the places and redraws. getCount treats a null list as empty.
     */
    public void setList(List<ProductPlaceListBean.PlaceList> list) {
        this.places = list;
        notifyDataSetChanged();
    }
    public void setOnItemClick(onItemClick listener) {
        itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return places == null ? 0 : places.size();
    }

    @Override
    public Object getItem(int i) {
        return places.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A holder is created and tagged only for newly inflated views. Recycled views reuse
        // theirs.
        ProductBuyingHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.product_place_item, viewGroup, false);
            holder = new ProductBuyingHolder();
            holder.proName = view.findViewById(R.id.name);
            holder.proPlace = view.findViewById(R.id.place);
            holder.proImg = view.findViewById(R.id.edit);
            holder.con = view.findViewById(R.id.con);
            view.setTag(holder);
        } else {
            holder = (ProductBuyingHolder) view.getTag();
        }

        // This bind has no try block, unlike the other adapters. Empty names and addresses are
        // cleared so recycled rows drop old text, and both listeners are replaced on every bind to
        // capture the current place.
        ProductPlaceListBean.PlaceList place = places.get(i);
        if (!CommonUtils.isNull(place.getName())){
            holder.proName.setText(place.getName());
        } else {
            holder.proName.setText("");
        }
        if (!CommonUtils.isNull(place.getAddress())){
            holder.proPlace.setText(place.getAddress());
        } else {
            holder.proPlace.setText("");
        }
        holder.proImg.setOnClickListener(v->openPlaceChange(place,v));
        holder.con.setOnClickListener(v->notifyItemClick(place,v));

        return view;
    }
    void openPlaceChange(ProductPlaceListBean.PlaceList placeList, View v){
        Intent intent = new Intent(context,PlaceChangeActivity.class) ;
        // This putExtra overload compiles only if PlaceList is Serializable or Parcelable, so the
        // whole place object is handed to PlaceChangeActivity.
        intent.putExtra("placeChange",placeList);
        context.startActivity(intent);
    }
    /**
     * Does nothing when no listener has been registered.
     */
    void notifyItemClick(ProductPlaceListBean.PlaceList placeList,View v){
        if (itemClickListener!=null){
            itemClickListener.onItemClick(placeList.getId(),placeList.getName(),placeList.getAddress());
        }
    }
    public class ProductBuyingHolder {
        public TextView proName;
        public TextView proPlace;
        public ImageView proImg;
        public RelativeLayout con;

    }

    public interface onItemClick{
        public void onItemClick(int id,String placeName,String placeAddress);
    }
}
