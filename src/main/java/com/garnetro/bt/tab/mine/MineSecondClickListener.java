/*
 * Forwards each click to the fragment's onAvatarClick, passing along the clicked view; it keeps
 * only the fragment reference.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

final class MineSecondClickListener implements View.OnClickListener {
    private final TabMineFragment fragment;

    private MineSecondClickListener(TabMineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This is the only way to build one, because the constructor is private.
     */
    public static View.OnClickListener create(TabMineFragment fragment) {
        return new MineSecondClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onAvatarClick(view);
    }
}
