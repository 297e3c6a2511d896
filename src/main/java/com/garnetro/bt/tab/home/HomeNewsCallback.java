package com.garnetro.bt.tab.home;

import com.garnetro.bt.tab.home.bean.XinXiLiuBean;

/**
 * Pairs the home feed with the XinXiLiuBean it was created for; called, it shows the bean.
 */
final class HomeNewsCallback implements TabHomeAdapter.ItemClickListener {
    private final TabHomeFragment fragment;
    private final XinXiLiuBean mContents;

    HomeNewsCallback(TabHomeFragment fragment, XinXiLiuBean contents) {
        this.fragment = fragment;
        this.mContents = contents;
    }

    @Override
    public void onItemClick() {
        fragment.showXinXiLiu(mContents);
    }
}
