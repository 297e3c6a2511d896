// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview:x, not served by any registry here):
// only the members this app calls.
package com.yanzhenjie.recyclerview.a;

import android.support.v7.widget.RecyclerView;

/**
 * OnItemStateChangedListener under its short name: a row started being dragged or swiped, or
 * (actionState 0, no holder) the gesture ended.
 */
public interface e {
    void a(RecyclerView.ViewHolder viewHolder, int actionState);
}
