// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served by any registry
// here): only the members this app calls.
package com.lcodecore.tkrefreshlayout;

/** RefreshListenerAdapter under its short name. */
public abstract class f extends RefreshListenerAdapter {
}
