/*
 * Plain data holder with a title, name, count and image list; the constructor sets only name, and
 * title is the only field with a setter.
 */
package com.garnetro.bt.base;

import java.util.List;

public class DataBean {
    public String title;
    public String name;
    public int count;
    public List<String> images;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public List<String> getImages() {
        return images;
    }

    public DataBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
