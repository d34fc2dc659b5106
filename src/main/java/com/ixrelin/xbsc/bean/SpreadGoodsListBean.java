/*
 * Describes one goods item in a promotion list, with its rebate, price, total sales and peach_num.
 * Only getters are provided, and unset strings stay null while peach_num stays 0.
 */
package com.ixrelin.xbsc.bean;

public class SpreadGoodsListBean {

    public static class InfoBean {

        /**
         * The field and its getter are spelled goods_charactert; VipGoodsListBean uses
         * goods_character, so code shared between the two must use each name as written.
         */
        private String goods_charactert;
        private String goods_id;
        private String goods_logo;
        private String goods_name;
        /**
         * The rebate is text and is not parsed here.
         */
        private String parent_rebate;
        private double peach_num;
        private String price;
        private String total_sales;

        public String getGoods_charactert() {
            return goods_charactert;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_logo() {
            return goods_logo;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getParent_rebate() {
            return parent_rebate;
        }

        public double getPeach_num() {
            return peach_num;
        }

        public String getPrice() {
            return price;
        }

        public String getTotal_sales() {
            return total_sales;
        }
    }
}
