// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served by any registry
// here): only the members this app calls.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header shown above the list while it is pulled down and while it refreshes: an arrow and a
 * line of text that tell the user to pull, to release, or that the refresh is running.
 */
public class SinaRefreshView extends LinearLayout {
    private final ImageView arrow;
    private final TextView text;

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        arrow = new ImageView(context);
        int arrowSize = (int) (20 * getResources().getDisplayMetrics().density);
        LayoutParams arrowParams = new LayoutParams(arrowSize, arrowSize);
        arrowParams.rightMargin = padding / 2;
        addView(arrow, arrowParams);
        text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setTextColor(0xFF666666);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onPulling(false);
    }

    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    /** While pulled: whether letting go now starts the refresh. */
    public void onPulling(boolean releaseToRefresh) {
        arrow.setVisibility(VISIBLE);
        arrow.setRotation(releaseToRefresh ? 180 : 0);
        text.setText(releaseToRefresh ? "释放刷新" : "下拉刷新");
    }

    public void onRefreshing() {
        arrow.setVisibility(GONE);
        text.setText("正在刷新...");
    }
}
