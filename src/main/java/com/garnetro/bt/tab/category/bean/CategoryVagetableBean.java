package com.garnetro.bt.tab.category.bean;

import java.util.List;

/**
 * Recipe categories: data.list holds named sections, each with its subList of grid cells;
 * data.subList is a flat list of cells.
 */
public class CategoryVagetableBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<VagetableListMain> list;
        private List<VagetableList> subList;

        public List<VagetableListMain> getList() {
            return list;
        }

        public List<VagetableList> getSubList() {
            return subList;
        }
    }

    public static class VagetableListMain {
        private String name;
        private List<VagetableList> subList;

        public String getName() {
            return name;
        }

        public List<VagetableList> getSubList() {
            return subList;
        }
    }

    public static class VagetableList {
        private int type;
        /**
         * The key is spelled nubmer, as its getter is; it holds a decimal number as text.
         */
        private String nubmer;
        private String name;
        private String icon;

        public int getType() {
            return type;
        }

        public String getNubmer() {
            return nubmer;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
