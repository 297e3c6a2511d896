// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview:x, not served by any registry here):
// only the members this app calls.
package com.yanzhenjie.recyclerview.touch;

import android.support.v7.widget.RecyclerView;

/**
 * onItemMove(src, target) is asked to move a dragged row onto another's place and answers whether
 * it did; onItemDismiss(holder) is told that a row was swiped away.
 */
public interface OnItemMoveListener {
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemDismiss(RecyclerView.ViewHolder srcHolder);
}
