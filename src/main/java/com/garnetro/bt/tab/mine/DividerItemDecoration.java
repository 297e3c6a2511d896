/*
 * Separates RecyclerView rows with the divider_recycler drawable. getItemOffsets reserves the
 * drawable's intrinsic height under every item, and onDrawOver paints the drawable into that gap
 * across the parent's width minus its horizontal padding.
 */
package com.garnetro.bt.tab.mine;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garnetro.bt.App;
import com.garnetro.bt.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider = com.yanzhenjie.recyclerview.swipe.ResCompat.getDrawable(App.getInstance(),R.drawable.divider_recycler);

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // The loop stops one short of the child count, so no line is drawn under the last visible
        // child even though its gap was reserved.
        for (int i = 0; i < childCount-1; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The line starts below the child's bottom margin, inside the space getItemOffsets
            // added.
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
