// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout, not served by any
// registry here): only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when a refresh starts; also usable as the short-named listener c. */
public interface OnRefreshListener extends com.scwang.smartrefresh.layout.c.c {
    void onRefresh(RefreshLayout refreshLayout);

    @Override
    default void a_(h refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }
}
