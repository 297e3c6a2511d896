/*
 * Holds one delivery-address answer: a code and a data part that carries a list of short address
 * entries, one full address, or both. Every field is private with only a getter, so values are
 * written by reflection while the JSON is parsed. A key that is absent leaves its field null or 0.
 */
package com.garnetro.bt.tab.home.eBusiness;

import java.io.Serializable;
import java.util.List;

/**
 * Delivery addresses: data.list for the address list, data.userAddress for one address's detail.
 */
public class ProductPlaceListBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * This is null unless the answer has a list key; userAddress is filled on its own in the
         * same way.
         */
        private List<PlaceList> list;
        private UserAddress userAddress;

        public List<PlaceList> getList() {
            return list;
        }

        public UserAddress getUserAddress() {
            return userAddress;
        }
    }

    /**
     * Serializable: the address list hands one to the edit screen as an Intent extra.
     */
    public static class PlaceList implements Serializable {
        private int id;
        private String name;
        private String address;
        private int status;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * The full address is split into province, city, county and street, plus a contact name and
     * mobile. It has no id, so it cannot be matched to a PlaceList entry by itself.
     */
    public static class UserAddress {
        private String name;
        private String mobile;
        private String province;
        private String city;
        private String county;
        private String street;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getStreet() {
            return street;
        }
    }
}
