/*
 * Plain mutable holder pairing a text string with an int view type; with the no-argument
 * constructor the fields stay null and zero until set.
 */
package com.garnetro.bt.tab.mine.bean;

public class ViewTypeBean {
    private String content;
    private int viewType;


    public ViewTypeBean() {
    }

    /**
     * Stores both values as given, without any checks.
     */
    public ViewTypeBean(String content, int viewType) {
        this.content = content;
        this.viewType = viewType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
