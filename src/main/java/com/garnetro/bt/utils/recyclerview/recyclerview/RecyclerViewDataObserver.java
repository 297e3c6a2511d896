package com.garnetro.bt.utils.recyclerview.recyclerview;

import android.support.v7.widget.RecyclerView;

import com.garnetro.bt.utils.recyclerview.XRefreshView;

/**
 * Watches a BaseRecyclerAdapter inside an XRefreshView and lets the view's content update the
 * footer whenever the data changes.
 */
public class RecyclerViewDataObserver extends RecyclerView.AdapterDataObserver {

    private BaseRecyclerAdapter adapter;
    private XRefreshView xRefreshView;
    private boolean attached;

    public void setData(BaseRecyclerAdapter adapter, XRefreshView xRefreshView) {
        this.adapter = adapter;
        this.xRefreshView = xRefreshView;
    }

    public void attach() {
        attached = true;
    }

    public boolean hasAttached() {
        return attached;
    }

    private void update() {
        if (adapter != null && xRefreshView != null) {
            xRefreshView.getContentView().initFooterCallBack(adapter, xRefreshView);
        }
    }

    @Override
    public void onChanged() {
        update();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        update();
    }
}
