/*
 * Holds the article-category response: a status code and data.list, where each entry has an int
 * number and type plus a name and an icon. Only getters exist, so the values are read-only to
 * callers.
 */
package com.garnetro.bt.tab.category.bean;

import java.util.List;

/**
 * Article categories shown as a grid: data.list of entries, each opened by its number.
 */
public class CategoryArticalBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ArticalList> list;

        public List<ArticalList> getList() {
            return list;
        }
    }

    public static class ArticalList {
        /**
         * number and type are ints, so an absent value reads 0; ArticalListBean keeps its number
         * as text.
         */
        private int number;
        private int type;
        private String name;
        private String icon;

        public int getNumber() {
            return number;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
