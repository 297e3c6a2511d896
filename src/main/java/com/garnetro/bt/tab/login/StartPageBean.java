/*
 * Holds the start-page answer: a code plus data.banner, a single banner with image, target url,
 * display timing and share fields. Fields have only getters and are filled by reflection during
 * parsing. Data or banner is null when the answer leaves it out.
 */
package com.garnetro.bt.tab.login;

/**
 * Start page advertisement: data.banner is shown for showTime seconds and opened by openWay.
 */
public class StartPageBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private Banner banner;

        public Banner getBanner() {
            return banner;
        }
    }

    /**
     * openWay, showTime and share are plain ints with no range check here. A missing key reads as
     * 0, which cannot be told apart from a real zero.
     */
    public static class Banner {
        private int id;
        private String name;
        private String icon;
        private String url;
        private int openWay;
        private int showTime;
        private int share;
        private String content;
        private String subTitle;
        private String shareUrl;

        public int getId() {
            return id;
        }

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

        public int getShowTime() {
            return showTime;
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

        public String getShareUrl() {
            return shareUrl;
        }
    }
}
