// Stand-in for SwipeRecyclerView (com.yanzhenjie:recyclerview-swipe, not served by any registry
// here): only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

/**
 * Fills the left and right menus of a row of the given view type. The list calls onCreateMenu;
 * the app overrides either it or a, so onCreateMenu passes on to a by default.
 */
public interface SwipeMenuCreator {
    default void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        a(leftMenu, rightMenu, viewType);
    }

    default void a(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
    }
}
