package com.garnetro.bt.tab.video.bean;

import java.util.List;

/**
 * Banners over the video list: data.list, each opened by its openWay with url as the key.
 */
public class BannerTwo {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ForBanner> list;

        public List<ForBanner> getList() {
            return list;
        }
    }

    public static class ForBanner {
        private String name;
        private String icon;
        private String url;
        private int openWay;
        private int share;
        private String content;
        private String subTitle;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public int getOpenWay() {
            return openWay;
        }

        public int getShare() {
            return share;
        }

        public String getContent() {
            return content;
        }

        public String getSubTitle() {
            return subTitle;
        }
    }
}
