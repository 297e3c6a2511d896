// Stand-in for SwipeRecyclerView (com.yanzhenjie:recyclerview-swipe, not served by any registry
// here): only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/** SwipeMenuAdapter under its short name: a makes the content view, b the holder. */
public abstract class h<VH extends RecyclerView.ViewHolder> extends SwipeMenuAdapter<VH> {
    public abstract View a(ViewGroup parent, int viewType);

    public abstract VH b(View realContentView, int viewType);

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return a(parent, viewType);
    }

    @Override
    public VH onCompatCreateViewHolder(View realContentView, int viewType) {
        return b(realContentView, viewType);
    }
}
