// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout, not served by any
// registry here): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** The refresh layout's interface; every one is also the short-named h. */
public interface RefreshLayout extends h {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);
}
