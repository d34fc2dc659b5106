/*
 * Describes one service item for a listing: its id, name, tab label, logo, price, sales and
 * peach_num. There are only getters, so the values are fixed once the object is built.
 */
package com.ixrelin.xbsc.bean;

public class Service {

    public static class InfoBean {

        private String goods_id;
        private String goods_name;
        private String goods_tab;
        private String logo;
        /**
         * A double, while price and sales are strings that must be parsed before any arithmetic.
         */
        private double peach_num;
        private String price;
        private String sales;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_tab() {
            return goods_tab;
        }

        public String getLogo() {
            return logo;
        }

        public double getPeach_num() {
            return peach_num;
        }

        public String getPrice() {
            return price;
        }

        public String getSales() {
            return sales;
        }
    }
}
