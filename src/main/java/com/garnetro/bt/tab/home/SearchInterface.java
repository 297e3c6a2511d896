/*
 * Defines one callback that asks the implementer to run a search for an integer type.
 */
package com.garnetro.bt.tab.home;

public interface SearchInterface {
    void toMakeSearch(int type);
}
