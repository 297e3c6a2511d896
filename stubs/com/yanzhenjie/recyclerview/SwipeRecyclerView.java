// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview:x, not served by any registry here):
// only the members this app calls.
package com.yanzhenjie.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;

/**
 * A RecyclerView whose rows can be reordered by long-press dragging once that is switched on: the
 * move listener is asked for each step, the state listener hears the drag start and end.
 */
public class SwipeRecyclerView extends RecyclerView {
    private OnItemMoveListener onItemMoveListener;
    private OnItemStateChangedListener onItemStateChangedListener;
    private boolean longPressDragEnabled;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ItemTouchHelper(new DragCallback()).attachToRecyclerView(this);
    }

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    public void setOnItemStateChangedListener(OnItemStateChangedListener onItemStateChangedListener) {
        this.onItemStateChangedListener = onItemStateChangedListener;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        this.longPressDragEnabled = enabled;
    }

    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    private final class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public boolean isLongPressDragEnabled() {
            return longPressDragEnabled;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
            LayoutManager layoutManager = recyclerView.getLayoutManager();
            int dragFlags;
            if (layoutManager instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (layoutManager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
            return onItemMoveListener != null && onItemMoveListener.onItemMove(viewHolder, target);
        }

        @Override
        public void onSwiped(ViewHolder viewHolder, int direction) {
            if (onItemMoveListener != null) {
                onItemMoveListener.onItemDismiss(viewHolder);
            }
        }

        @Override
        public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (onItemStateChangedListener != null) {
                onItemStateChangedListener.onSelectedChanged(viewHolder, actionState);
            }
        }
    }
}
