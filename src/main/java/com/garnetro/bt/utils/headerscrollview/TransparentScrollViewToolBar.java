package com.garnetro.bt.utils.headerscrollview;

/**
 * Holds the contract of a tool bar that turns opaque as a header scrolls away. The app uses
 * only the listener (TabMineFragment implements it); no bar is created.
 */
public final class TransparentScrollViewToolBar {

    public interface OnScrollStateListener {
        /** fraction runs from 0 (header fully shown) to 1 (scrolled past it). */
        void updateFraction(float fraction);
    }

    private TransparentScrollViewToolBar() {
    }
}
