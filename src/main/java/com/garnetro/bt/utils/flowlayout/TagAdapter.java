package com.garnetro.bt.utils.flowlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a FlowTagLayout: each item is shown as a rounded chip with its text. Style 2 is a
 * removable tag, marked with "×"; ids set with setIdList become the views' tags.
 */
public class TagAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> items = new ArrayList<>();
    private List<String> idList;
    private int selectedView;

    public TagAdapter(Context context) {
        this.context = context;
    }

    /** The tag style: 2 for removable tags, any other value for plain ones. */
    public void setSelectedView(int selectedView) {
        this.selectedView = selectedView;
    }

    /** Ids by position; the tag view at a position carries the id as its tag. */
    public void setIdList(List<String> idList) {
        this.idList = idList;
    }

    /** Replaces the items with list. */
    public void onlyAddAll(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tag = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        int h = (int) (12 * density);
        int v = (int) (5 * density);
        tag.setPadding(h, v, h, v);
        tag.setGravity(Gravity.CENTER);
        tag.setSingleLine(true);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(14 * density);
        String text = String.valueOf(items.get(position));
        if (selectedView == 2) {
            background.setColor(Color.parseColor("#FFF1EC"));
            background.setStroke((int) density, Color.parseColor("#F66052"));
            tag.setTextColor(Color.parseColor("#F66052"));
            text = text + "  ×";
        } else {
            background.setColor(Color.parseColor("#F2F3F5"));
            tag.setTextColor(Color.parseColor("#333333"));
        }
        tag.setBackground(background);
        tag.setText(text);
        tag.setTag(idList != null && position < idList.size() ? idList.get(position) : null);
        return tag;
    }
}
