/*
 * Callback that hands its implementer a single selected int value.
 */
package com.garnetro.bt.tab.home;

public interface OnPositionSelectedListener {
    void onPositionSelected(int num);
}
