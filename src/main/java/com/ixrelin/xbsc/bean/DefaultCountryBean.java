/*
 * Has the same area_code and name shape as CountryListBean.InfoBean but is a separate type, so one
 * cannot stand in for the other.
 */
package com.ixrelin.xbsc.bean;

public class DefaultCountryBean {

    public static class InfoBean {

        private String area_code;
        private String name;

        public String getArea_code() {
            return area_code;
        }

        public String getName() {
            return name;
        }
    }
}
