// Stand-in for SwipeRecyclerView (com.yanzhenjie:recyclerview-swipe, not served by any registry
// here): only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

/** SwipeMenuItem under its short name; its setters keep the short type. */
public class j extends SwipeMenuItem {
    public j(Context context) {
        super(context);
    }

    @Override
    public j a(int backgroundRes) {
        super.a(backgroundRes);
        return this;
    }

    @Override
    public j a(String text) {
        super.a(text);
        return this;
    }

    @Override
    public j b(int textColor) {
        super.b(textColor);
        return this;
    }

    @Override
    public j c(int width) {
        super.c(width);
        return this;
    }

    @Override
    public j d(int height) {
        super.d(height);
        return this;
    }
}
