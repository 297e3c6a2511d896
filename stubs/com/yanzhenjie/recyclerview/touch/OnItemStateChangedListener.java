// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview:x, not served by any registry here):
// only the members this app calls.
package com.yanzhenjie.recyclerview.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * A row started being dragged or swiped, or (ACTION_STATE_IDLE, no holder) the gesture ended.
 */
public interface OnItemStateChangedListener {
    int ACTION_STATE_IDLE = ItemTouchHelper.ACTION_STATE_IDLE;

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
