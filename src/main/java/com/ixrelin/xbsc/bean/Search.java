/*
 * Holds one search result with id, about_id, type, name, logo and address, plus three
 * numeric-named fields. first_num and second_num are strings but third_num is a double, so an
 * unset third_num reads 0.0 while the others read null.
 */
package com.ixrelin.xbsc.bean;

public class Search {

    public static class InfoBean {

        private String about_id;
        private String address;
        private String first_num;
        private String id;
        private String logo;
        private String name;
        private String second_num;
        private double third_num;
        private String type;

        public String getAbout_id() {
            return about_id;
        }

        public String getAddress() {
            return address;
        }

        public String getFirst_num() {
            return first_num;
        }

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getSecond_num() {
            return second_num;
        }

        public double getThird_num() {
            return third_num;
        }

        public String getType() {
            return type;
        }
    }
}
