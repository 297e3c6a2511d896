// Stand-in for SwipeRecyclerView (com.yanzhenjie:recyclerview-swipe, not served by any registry
// here): only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** ResCompat under its short name: a = getDrawable. */
public class d {
    public static Drawable a(Context context, int drawableRes) {
        return ResCompat.getDrawable(context, drawableRes);
    }
}
