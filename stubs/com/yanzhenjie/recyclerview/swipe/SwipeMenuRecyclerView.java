// Stand-in for SwipeRecyclerView (com.yanzhenjie:recyclerview-swipe, not served by any registry
// here): only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView whose SwipeMenuAdapter rows get the menus of its SwipeMenuCreator: swiping a row
 * sideways opens the menu on that side, a tap on a menu button reports the row's adapter position
 * to the menu item click listener, and smoothCloseMenu() closes any open menu.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        this.swipeMenuCreator = swipeMenuCreator;
    }

    SwipeMenuCreator getSwipeMenuCreator() {
        return swipeMenuCreator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.swipeMenuItemClickListener = listener;
    }

    public void setSwipeMenuItemClickListener(final OnSwipeMenuItemClickListener listener) {
        this.swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable menuBridge, int adapterPosition, int menuPosition, int direction) {
                listener.onItemClick(menuBridge, adapterPosition, menuPosition, direction);
            }
        };
    }

    /** Closes the open menu, if any. */
    public void smoothCloseMenu() {
        closeMenusExcept(null);
    }

    void closeMenusExcept(View keep) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeMenuLayout && child != keep) {
                ((SwipeMenuLayout) child).close();
            }
        }
    }

    void onMenuItemClick(SwipeMenuLayout row, int menuPosition, int direction) {
        int adapterPosition = getChildAdapterPosition(row);
        if (swipeMenuItemClickListener != null && adapterPosition != NO_POSITION) {
            swipeMenuItemClickListener.onItemClick(row, adapterPosition, menuPosition, direction);
        }
    }
}
