// Stand-in for SwipeRecyclerView (com.yanzhenjie:recyclerview-swipe, not served by any registry
// here): only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

/** SwipeMenuItemClickListener under its short name, with onItemClick as a. */
public interface b_2 extends SwipeMenuItemClickListener {
    void a(a_2 menuBridge, int adapterPosition, int menuPosition, int direction);

    @Override
    default void onItemClick(a_2 menuBridge, int adapterPosition, int menuPosition, int direction) {
        a(menuBridge, adapterPosition, menuPosition, direction);
    }
}
