/*
 * Contract for reporting whether a list is scrolled to its bottom.
 */
package com.garnetro.bt.utils.recyclerview.listener;

public interface OnBottomLoadMoreTime {
    boolean isBottom();
}
