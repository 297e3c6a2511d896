package com.garnetro.bt.tab.mine;

/**
 * <p>描述：RecyclerView 的 item 点击事件。<br/>
 */
public interface OnItemClickListener {

    /**
     * 某项被点击。
     *
     * @param position 被点击的项在Adapter中的position.
     */
    void onItemClick(int position);

}
