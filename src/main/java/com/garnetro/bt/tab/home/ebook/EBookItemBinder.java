/*
 * Implemented by pager fragments; EBookPagerAdapter passes the item and its pager position, which
 * is one more than the item's list index.
 */
package com.garnetro.bt.tab.home.ebook;

import com.garnetro.bt.tab.home.bean.HomeEBookBean;

public interface EBookItemBinder {
    void bind(HomeEBookBean.EBookItem item, int index);
}
