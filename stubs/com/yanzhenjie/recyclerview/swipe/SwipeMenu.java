// Stand-in for SwipeRecyclerView (com.yanzhenjie:recyclerview-swipe, not served by any registry
// here): only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

/** The buttons on one side of a row; a SwipeMenuCreator fills it. */
public class SwipeMenu {
    final int direction;
    final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu(int direction) {
        this.direction = direction;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
