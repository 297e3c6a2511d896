package com.garnetro.bt.utils.SwipeRecyclerView.footerView;

/**
 * <p>  刷新监听，当网络状态发生改变、error、no more、loading more等状态时调用的方法。
 */
public interface FooterViewListener {

    /**
     * 网络改变时，重试。
     * @param networkOkay okay or no worked.
     */
    void onNetChange(boolean networkOkay);

    /**
     * <p> 发生error时，重试。
     * @param errorMes error message.
     */
    void onError(CharSequence errorMes);

    /**
     * <p> 无更多时，重试。
     * @param noMore no more.
     */
    void onNoMore(CharSequence noMore);

    /**
     * <p> 加载更多。
     */
    void onLoadingMore();
}
