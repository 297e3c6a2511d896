/*
 * Callback interface with one method that receives a selected int position.
 */
package com.garnetro.bt.tab.mine;

public interface OnPositionSelectedListener {
    void onPositionSelected(int position);
}
