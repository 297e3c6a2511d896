/*
 * Builds the header's content in code: a horizontal, centered row holding a spinner and a grey
 * label. It hands itself to the refresh layout through getView.
 */
package com.garnetro.bt.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The home feed's pull-to-refresh header: a small spinner beside the text "下拉刷新".
 */
public class MyRefreshHeader extends LinearLayout implements RefreshHeader {

    public MyRefreshHeader(Context context) {
        this(context, null);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp of vertical padding; at density 2 that is 24 px, the spinner is 40 px square and
        // the label sits 12 px to its right.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        addView(new ProgressBar(context), new LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText("下拉刷新");
        text.setTextColor(Color.parseColor("#999999"));
        text.setPadding(pad / 2, 0, 0, 0);
        addView(text);
    }

    /**
     * Returning this makes the layout itself the header view.
     */
    public View getView() {
        return this;
    }
}
