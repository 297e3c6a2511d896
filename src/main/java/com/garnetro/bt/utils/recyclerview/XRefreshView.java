package com.garnetro.bt.utils.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around a list whose adapter is a BaseRecyclerAdapter; its content view keeps the
 * adapter's load-more footer in step with the data.
 */
public class XRefreshView extends FrameLayout {

    private final XRefreshContentView contentView = new XRefreshContentView();

    public XRefreshView(Context context) {
        super(context);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRefreshContentView getContentView() {
        return contentView;
    }
}
