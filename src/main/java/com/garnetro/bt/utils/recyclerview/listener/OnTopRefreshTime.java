/*
 * Contract for reporting whether a list is scrolled to its top.
 */
package com.garnetro.bt.utils.recyclerview.listener;

public interface OnTopRefreshTime {
    boolean isTop();
}
