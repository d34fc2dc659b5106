/*
 * Holds the user's default shipping address: the receiver, mobile number, the province, city and
 * district names, the street address, and an id plus an is_default flag. All values are strings
 * with getters only.
 */
package com.ixrelin.xbsc.bean;

public class UserDefaultAddressData {

    public static class InfoBean {

        private String address;
        private String city_name;
        private String consigner;
        private String district_name;
        private String id;
        /**
         * A string flag, not a boolean, so its text is compared by the caller.
         */
        private String is_default;
        private String mobile;
        private String province_name;

        public String getAddress() {
            return address;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getConsigner() {
            return consigner;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getId() {
            return id;
        }

        public String getIs_default() {
            return is_default;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince_name() {
            return province_name;
        }
    }
}
