package com.garnetro.bt.tab.video.bean;

import java.util.List;

/**
 * One page of the video tab: data.list. type 1 is a food topic, 2 a video, 3 an article.
 */
public class TabVideobean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<VideoList> list;

        public List<VideoList> getList() {
            return list;
        }
    }

    public static class VideoList {
        private String number;
        private int type;
        private String name;
        private String icon;
        private String videoTime;

        public String getNumber() {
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

        public String getVideoTime() {
            return videoTime;
        }
    }
}
