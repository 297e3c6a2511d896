package com.garnetro.bt.utils.headerscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The "mine" page's scrolling list: a ListView whose header scrolls with the rows.
 */
public class MyScrollView extends ListView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
