// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview:x, not served by any registry here):
// only the members this app calls.
package com.yanzhenjie.recyclerview.a;

import android.support.v7.widget.RecyclerView;

/**
 * OnItemMoveListener under its short name: a(src, target) is asked to move a dragged row onto
 * another's place and answers whether it did; a(holder) is told that a row was swiped away.
 */
public interface c {
    boolean a(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void a(RecyclerView.ViewHolder srcHolder);
}
