/*
 * Holds a shop's header data (name, logo, address, credit, environment) together with the goods it
 * lists. The shop fields and the goods list sit side by side in InfoBean, and goods_list is
 * returned without a copy or a null check.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class ServiceShopData {

    public static class InfoBean {

        private List<GoodsListBean> goods_list;
        private String shop_address;
        private String shop_credit;
        private String shop_environment;
        private String shop_id;
        private String shop_logo;
        private String shop_name;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public String getShop_address() {
            return shop_address;
        }

        public String getShop_credit() {
            return shop_credit;
        }

        public String getShop_environment() {
            return shop_environment;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        /**
         * One listed good: both price and market_price are strings, so showing a discount means
         * parsing both first.
         */
        public static class GoodsListBean {

            private String goods_id;
            private String goods_logo;
            private String goods_name;
            private String market_price;
            /**
             * A double here, while ServiceShopDetailData.GoodsListBean keeps the same value as a
             * String.
             */
            private double peach_num;
            private String price;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_logo() {
                return goods_logo;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getMarket_price() {
                return market_price;
            }

            public double getPeach_num() {
                return peach_num;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
