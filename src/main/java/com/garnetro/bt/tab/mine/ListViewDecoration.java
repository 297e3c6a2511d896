/*
 * Draws a divider drawable between the visible rows of a RecyclerView. getItemOffsets leaves one
 * divider height under each item, and onDrawOver paints the divider into that gap.
 */
package com.garnetro.bt.tab.mine;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.yanzhenjie.recyclerview.swipe.ResCompat;

public class ListViewDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public ListViewDecoration() {
        divider = ResCompat.getDrawable(App.getInstance(), R.drawable.divider_recycler);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Stopping at childCount-1 leaves the last visible row with a reserved gap but no line. A
        // child whose bottom is 200, with no margin and a 2px divider, gets a line from 200 to 202
        // across the padded width.
        for (int i = 0; i < childCount-1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }
}
