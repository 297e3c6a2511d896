/*
 * Holds one page of followed chefs: a code and data.list of chiefDetail entries. All fields are
 * read-only after parsing, and missing keys stay null or 0.
 */
package com.garnetro.bt.tab.mine.bean;

import java.util.List;

/**
 * Chefs the user follows, one page at a time: data.list.
 */
public class MyAttentionBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<chiefDetail> list;

        public List<chiefDetail> getList() {
            return list;
        }
    }

    /**
     * Each entry carries both a string number and an int chefUserId. userChefStatus is a raw int
     * that is not interpreted here.
     */
    public static class chiefDetail {
        private String number;
        private int chefUserId;
        private String name;
        private String heading;
        private String intro;
        private int userChefStatus;

        public String getNumber() {
            return number;
        }

        public int getChefUserId() {
            return chefUserId;
        }

        public String getName() {
            return name;
        }

        public String getHeading() {
            return heading;
        }

        public String getIntro() {
            return intro;
        }

        public int getUserChefStatus() {
            return userChefStatus;
        }
    }
}
