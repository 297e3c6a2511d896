// Stand-in for SwipeRecyclerView (com.yanzhenjie:recyclerview-swipe, not served by any registry
// here): only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

/** The row whose menu button was tapped, as handed to the menu item click listeners. */
public interface Closeable {
}
