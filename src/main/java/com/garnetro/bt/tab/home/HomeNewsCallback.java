package com.garnetro.bt.tab.home;

import com.garnetro.bt.tab.home.bean.XinXiLiuBean;

/**
 * Pairs a TabHomeFragment$1 with the XinXiLiuBean it was created for.
 */
final class HomeNewsCallback implements TabHomeAdapter.ItemClickListener {
    private final TabHomeFragment$1 fragment;
    private final XinXiLiuBean mContents;

    HomeNewsCallback(TabHomeFragment$1 fragment, XinXiLiuBean contents) {
        this.fragment = fragment;
        this.mContents = contents;
    }
}
