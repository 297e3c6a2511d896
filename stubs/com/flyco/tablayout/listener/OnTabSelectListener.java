// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib, not served by any registry
// here): only the members this app calls.
package com.flyco.tablayout.listener;

/** onTabSelect: a new tab was tapped; onTabReselect: the current one again. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
