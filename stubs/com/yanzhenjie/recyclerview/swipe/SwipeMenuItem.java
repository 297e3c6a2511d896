// Stand-in for SwipeRecyclerView (com.yanzhenjie:recyclerview-swipe, not served by any registry
// here): only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

/**
 * One button of a swipe menu. Setters: a(int) background drawable or colour resource, a(String) and
 * setText the label, b(int) the label's colour, c(int) the width and d(int) the height in pixels
 * (or a LayoutParams constant).
 */
public class SwipeMenuItem {
    final Context context;
    int backgroundRes;
    String text;
    int textColor = 0xFF000000;
    int width = -2;
    int height = -2;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem a(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem a(String text) {
        return setText(text);
    }

    public SwipeMenuItem b(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public SwipeMenuItem c(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem d(int height) {
        this.height = height;
        return this;
    }
}
