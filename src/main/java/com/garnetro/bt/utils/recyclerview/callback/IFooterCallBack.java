package com.garnetro.bt.utils.recyclerview.callback;

/**
 * A load-more footer view of a BaseRecyclerAdapter: it can be shown or hidden.
 */
public interface IFooterCallBack {

    boolean isShowing();

    void show(boolean show);
}
