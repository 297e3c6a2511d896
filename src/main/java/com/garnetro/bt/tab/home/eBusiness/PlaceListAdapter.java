/*
 * List adapter that shows a list of ProductPlaceListBean.PlaceList entries as rows with name,
 * address, a checkbox and a "current" marker. getView reuses row views through a PlaceViewHolder
 * kept in the view's tag and attaches three new click listeners per bind. Those listeners call
 * back into openPlaceChange, onCheckedClick and selectPlace, which start PlaceChangeActivity or
 * notify the optional PlaceSelectListener. setPlaces refreshes the list, while setCurrentId only
 * takes effect on the next redraw.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.PlaceChangeActivity;
import com.garnetro.bt.utils.CommonUtils;

import java.util.List;

public class    PlaceListAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null until setPlaces is called; getCount treats null as an empty list.
     */
    private List<ProductPlaceListBean.PlaceList> places;
    /**
     * Optional; when unset, checkbox and row clicks do nothing beyond the checkbox's own toggle.
     */
    private PlaceSelectListener selectListener;
    /**
     * Id of the place to mark as current, compared as text with each place's numeric id.
     */
    private String currentId ;

    public PlaceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and asks the list view to redraw, so rows reflect the new data at
     * once.
     */
    public void setPlaces(List<ProductPlaceListBean.PlaceList> places) {
        this.places = places;
        notifyDataSetChanged();
    }

    public void setSelectListener(PlaceSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Does not redraw; the marker changes only on the next getView, such as after setPlaces.
     */
    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list keeps the list view from calling getItem or getView before
        // data exists.
        return places == null ? 0 : places.size();
    }

    @Override
    public Object getItem(int position) {
        // Needs a non-null list and a position below getCount.
        return places.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list changes and do not identify a place.
        return position;
    }

    /**
     * Callbacks for a chosen place (id, name, address) and for a tapped checkbox with the place's
     * id.
     */
    public interface PlaceSelectListener {
        void onPlaceSelected(int id, String name, String address);

        void onPlaceChecked(CheckBox checkBox, int id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaceViewHolder holder = null;

        // A null convertView means a new row: inflate it, find its child views once and store them
        // in the tag; reused rows read them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.product_place_item, parent, false);
            holder = new PlaceViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.placeView = (TextView) convertView.findViewById(R.id.place);
            holder.editView = (TextView) convertView.findViewById(R.id.edit);
            holder.containerView = (RelativeLayout) convertView.findViewById(R.id.con);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.currentView = (TextView) convertView.findViewById(R.id.text_current);
            convertView.setTag(holder);
        } else {
            holder = (PlaceViewHolder) convertView.getTag();
        }

        ProductPlaceListBean.PlaceList place = places.get(position);

        // Both fields are cleared when empty, so a reused row never keeps text from the place it
        // showed before.
        if (!CommonUtils.isNull(place.getName())) {
            holder.nameView.setText(place.getName());
        } else {
            holder.nameView.setText("");
        }

        if (!CommonUtils.isNull(place.getAddress())) {
            holder.placeView.setText(place.getAddress());
        } else {
            holder.placeView.setText("");
        }

        // Only status 1 checks the box; any other value unchecks it, again clearing state left by
        // a reused row.
        if (place.getStatus() == 1) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // The marker shows only when currentId equals the id as text; for example currentId "12"
        // and id 12 give "12", so it shows, while a null or empty currentId hides it on every row.
        if( TextUtils.isEmpty(currentId) || !currentId.equals(place.getId() + "") )
            holder.currentView.setVisibility(View.GONE );
        else
            holder.currentView.setVisibility(View.VISIBLE );

        // New listeners are made on each bind so they carry this row's current place, replacing
        // those from the row's earlier use.
        holder.editView.setOnClickListener(new PlaceItemSecondaryClickListener(this, place));

        holder.checkBox.setOnClickListener(new PlaceItemTertiaryClickListener(this, place));

        holder.containerView.setOnClickListener(new PlaceItemPrimaryClickListener(this, place));

        return convertView;
    }

    /**
     * Holds the row's child views so getView does not search the layout again on each bind.
     */
    public class PlaceViewHolder {
        public TextView nameView;
        public TextView placeView;
        public TextView editView;
        public TextView  currentView;
        public RelativeLayout containerView;
        public CheckBox checkBox;

    }

    /**
     * Sends the place itself as the "placeChange" extra, so PlaceList must be storable in an
     * Intent; the view argument is not used.
     */
    final void openPlaceChange(ProductPlaceListBean.PlaceList place, View v){
        Intent placeChangeIntent = new Intent(context, PlaceChangeActivity.class);
        placeChangeIntent.putExtra("placeChange", place);
        context.startActivity(placeChangeIntent);
    }

    /**
     * Casts the clicked view to CheckBox, so it must only be wired to the row's checkbox.
     */
    final void onCheckedClick(ProductPlaceListBean.PlaceList place, View v){
        if (selectListener != null)
            selectListener.onPlaceChecked((CheckBox) v, place.getId());
    }

    /**
     * Passes the place's id, name and address as they are, without the empty-text handling used
     * for display.
     */
    final void selectPlace(ProductPlaceListBean.PlaceList place, View v){
        if (selectListener != null)
            selectListener.onPlaceSelected(place.getId(), place.getName(), place.getAddress());
    }
}
