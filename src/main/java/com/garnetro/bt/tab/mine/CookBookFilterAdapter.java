/*
 * Adapter for a list of filter tags built from ContentDetailBean.CookBook items, working in one of
 * three modes set through setFilter: category, taste or degree. Binding labels each tag, sets its
 * margins and marks it selected when it matches selectedValue. A tap goes through
 * CookBookItemClickListener to onItemSelected, which reports the tag's id and name to
 * OnTagSelectListener. In degree mode it also moves the single selection from the previously
 * marked tag to the tapped one.
 */
package com.garnetro.bt.tab.mine;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseAdapter2;
import com.garnetro.bt.base.BaseViewHolder;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CookBookFilterAdapter extends BaseAdapter2 {
    private OnTagSelectListener listener;
    private String type;
    /**
     * A List of CookBook in category mode, a List of String in taste mode and a String in degree
     * mode; bindItem casts it to match.
     */
    private Object selectedValue;
    private String selectedName = "";
    private String extraFirst, extraSecond;
    /**
     * Degree mode only: the tag last marked selected, so the next pick can unmark it.
     */
    private LinearLayout selectedLayout;
    private TextView selectedText;
    private float dpUnit = 0;
    private Context hostContext;

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // Every item must be a CookBook, or this cast throws.
        bindItem(helper, (ContentDetailBean.CookBook) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return resolveLayoutId(position, (ContentDetailBean.CookBook) item);
    }

    public CookBookFilterAdapter(Context context) {
        super(context);
        hostContext = context;
        // This is one dp in pixels; margins are truncated only after the multiply, so at 2.75 a
        // 12 dp margin is 33 px.
        dpUnit = CommonUtils.dpToPixel(1.0F, context);
    }

    public void setFilter(String type, Object selectedValue) {
        // Must be set before any bind, because the selection check calls type.equals directly.
        this.type = type;
        this.selectedValue = selectedValue;
    }

    public void setExtraParams(String extraFirst, String extraSecond) {
        this.extraFirst = extraFirst;
        this.extraSecond = extraSecond;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTagSelectListener {
        void onTagSelected(String id, String name, LinearLayout filterLayout, TextView filterTextView, String extraFirst, String extraSecond);
    }

    protected int resolveLayoutId(int position, ContentDetailBean.CookBook data) {
        return R.layout.dialog_item_textview;
    }

    protected void bindItem(BaseViewHolder helper, ContentDetailBean.CookBook data, int position) {
        LinearLayout container = (LinearLayout) helper.findView(R.id.text_con);
        if (!TextUtils.isEmpty(type) && type.equals("category")) {
            helper.setText(R.id.textView, data.getCategoryName());
            // Only category tags carry their number as the view tag.
            container.setTag(data.getCategoryNumber());
        } else {
            helper.setText(R.id.textView, data.getTasteName());
        }
        TextView textView = (TextView) helper.findView(R.id.textView);
        textView.setSingleLine();
        container.setOnClickListener(new CookBookItemClickListener(this, data, textView));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        params.leftMargin = (int) (12 * dpUnit);
        params.rightMargin = (int) (12 * dpUnit);
        // Positions above 2 get a 15 dp top margin; positions 0 to 2 keep whatever top margin the
        // params already hold.
        if (position > 2) {
            params.topMargin = (int) (15 * dpUnit);
        }
        container.setLayoutParams(params);

        boolean selected = false;
        if (type.equals("category")) {
            // Matching is by name: the names of the selected items are collected and the tag
            // matches if its name is among them, so selected names [Soup, Cake] mark the Cake tag.
            List<ContentDetailBean.CookBook> categories = (List<ContentDetailBean.CookBook>) selectedValue;
            List<String> List = new ArrayList<>();
            if (null != categories && categories.size() > 0) {
                for (int i = 0; i < categories.size(); i++) {
                    List.add(categories.get(i).getCategoryName());
                }
                if (List.contains(data.getCategoryName())) {
                    selected = true;
                }
            }
        } else if (type.equals("taste")) {
            List<String> tastes = (List<String>) selectedValue;
            // Taste matches the tag's name against the selected strings directly.
            if (null != tastes && tastes.size() > 0 && tastes.contains(data.getTasteName())) {
                selected = true;
            }
        } else if (type.equals("degree")) {
            String degree = (String) selectedValue;
            if (!TextUtils.isEmpty(degree) && degree.equals(data.getTasteName())) {
                // Remember the bound selected tag so that a later degree tap can clear it.
                selectedLayout = container;
                selectedText = textView;
                selected = true;
            }
        }
        // White text for selected tags and gray for the rest; container.setSelected below keeps
        // the view's selected state in step.
        if (selected) {
            textView.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            textView.setTextColor(Color.parseColor("#FF666666"));
        }

        container.setSelected(selected);
    }

    final void onItemSelected(ContentDetailBean.CookBook data, TextView textView, View fragmentView) {
        // Taps are ignored when there is no listener or the type is empty.
        if (listener != null && !TextUtils.isEmpty(type)) {
            if (type.equals("category")) {
                String id = data.getCategoryNumber();
                String name = data.getCategoryName();
                // Concatenation turns a null category number into the text "null".
                listener.onTagSelected("" + id, name, (LinearLayout) fragmentView, textView, extraFirst, extraSecond);
            } else if (type.equals("taste")) {
                String id = "" + data.getTasteId();
                String name = "" + data.getTasteName();
                listener.onTagSelected("" + id, name, (LinearLayout) fragmentView, textView, extraFirst, extraSecond);
            } else if (type.equals("degree")) {
                String id = "" + data.getTasteId();
                String name = "" + data.getTasteName();
                // A degree tap toggles the tapped tag, clears the recorded one and records the
                // tapped one; with A recorded and B tapped, B turns selected and white, A turns
                // unselected and gray, and B is recorded.
                boolean isSelected = fragmentView.isSelected();
                fragmentView.setSelected(!isSelected);
                if (!isSelected) {
                    textView.setTextColor(Color.parseColor("#FFFFFFFF"));
                } else {
                    textView.setTextColor(Color.parseColor("#FF666666"));
                }
                if (null != selectedLayout) {
                    selectedLayout.setSelected(false);
                }
                selectedLayout = (LinearLayout) fragmentView;
                if (null != selectedText) {
                    selectedText.setTextColor(Color.parseColor("#FF666666"));
                }
                selectedText = textView;
                selectedName = name;
                // Unlike the other modes, the listener gets a null TextView and empty extras here.
                listener.onTagSelected("" + id, name, (LinearLayout) fragmentView, null, "", "");
            }
        }
    }
}
