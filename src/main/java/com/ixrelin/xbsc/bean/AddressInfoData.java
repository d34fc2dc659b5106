/*
 * InfoBean describes one address: consignee, phone, street text, a default flag, and province,
 * city and district, each as a plain field plus a _name field. No code here assigns the fields, so
 * every getter returns null unless they are filled by reflection.
 */
package com.ixrelin.xbsc.bean;

public class AddressInfoData {

    public static class InfoBean {

        private String address;
        private String city;
        private String city_name;
        private String consigner;
        private String district;
        private String district_name;
        /**
         * This is an Integer, not an int, so it is null when unset, and unboxing a null here
         * throws NullPointerException.
         */
        private Integer is_default;
        private String mobile;
        private String province;
        private String province_name;

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getConsigner() {
            return consigner;
        }

        public String getDistrict() {
            return district;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public Integer getIs_default() {
            return is_default;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getProvince_name() {
            return province_name;
        }
    }
}
