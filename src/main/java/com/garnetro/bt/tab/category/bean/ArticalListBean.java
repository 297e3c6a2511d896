/*
 * Holds a parsed article list: a status code and data.list, where each entry carries a number,
 * name, intro and icon, all as text. Only getters exist, so callers read values but never change
 * them.
 */
package com.garnetro.bt.tab.category.bean;

import java.util.List;

/**
 * Paged article list: code, then data.list of articles. Field names are the JSON keys.
 */
public class ArticalListBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ListList> list;

        /**
         * list stays null unless it is filled, so callers must check it before iterating.
         */
        public List<ListList> getList() {
            return list;
        }
    }

    public static class ListList {
        private String number;
        private String name;
        private String intro;
        private String icon;

        /**
         * number is text here, unlike the int number in CategoryArticalBean's entries.
         */
        public String getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getIcon() {
            return icon;
        }
    }
}
