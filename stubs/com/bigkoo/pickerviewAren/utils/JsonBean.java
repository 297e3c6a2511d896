// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerviewAren.utils;

import java.util.List;

/** A province with its cities and their counties, as the area JSON gives them (parsed with Gson). */
public class JsonBean {
    private String provinceName;
    private List<CityBean> cityList;

    /** The label the picker shows. */
    public String getPickerViewText() {
        return provinceName;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public static class CityBean {
        private String cityName;
        private List<CountyBean> countyList;

        public String getCityName() {
            return cityName;
        }

        public List<CountyBean> getCountyList() {
            return countyList;
        }
    }

    public static class CountyBean {
        private String countyName;

        public String getCountyName() {
            return countyName;
        }
    }
}
