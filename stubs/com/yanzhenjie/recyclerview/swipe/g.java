// Stand-in for SwipeRecyclerView (com.yanzhenjie:recyclerview-swipe, not served by any registry
// here): only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

/** SwipeMenu under its short name; the menus handed to creators are of this type. */
public class g extends SwipeMenu {
    g(int direction) {
        super(direction);
    }
}
