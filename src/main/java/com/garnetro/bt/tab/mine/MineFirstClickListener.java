/*
 * Forwards each click to the fragment's onEditProfileClick, passing along the clicked view; it
 * keeps only the fragment reference.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

final class MineFirstClickListener implements View.OnClickListener {
    private final TabMineFragment fragment;

    private MineFirstClickListener(TabMineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This is the only way to build one, because the constructor is private.
     */
    public static View.OnClickListener create(TabMineFragment fragment) {
        return new MineFirstClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onEditProfileClick(view);
    }
}
