// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout, not served by any
// registry here): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A header the refresh layout shows while the list is pulled down. */
public interface RefreshHeader {
    View getView();
}
