// Stand-in for SwipeRecyclerView (com.yanzhenjie:recyclerview-swipe, not served by any registry
// here): only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

/** SwipeMenuCreator under its short name, with the short-named menus. */
public interface i extends SwipeMenuCreator {
    void a(g leftMenu, g rightMenu, int viewType);

    @Override
    default void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        a((g) leftMenu, (g) rightMenu, viewType);
    }
}
