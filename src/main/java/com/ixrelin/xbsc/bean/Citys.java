/*
 * Holds a mutable City record with cityId, cityPinYin, initial and name, all strings that are set
 * and read without validation.
 */
package com.ixrelin.xbsc.bean;

public class Citys {

    public static class City {

        private String cityId;
        private String cityPinYin;
        /**
         * Nothing ties initial to cityPinYin or name. Setting one leaves the others unchanged, so
         * callers must keep them consistent.
         */
        private String initial;
        private String name;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityPinYin() {
            return cityPinYin;
        }

        public void setCityPinYin(String cityPinYin) {
            this.cityPinYin = cityPinYin;
        }

        public String getInitial() {
            return initial;
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
