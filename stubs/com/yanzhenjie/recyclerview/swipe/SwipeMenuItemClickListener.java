// Stand-in for SwipeRecyclerView (com.yanzhenjie:recyclerview-swipe, not served by any registry
// here): only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

/**
 * A menu button was tapped: the row, its adapter position, the button's index in its menu, and
 * the menu's side (SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION).
 */
public interface SwipeMenuItemClickListener {
    void onItemClick(Closeable menuBridge, int adapterPosition, int menuPosition, int direction);
}
