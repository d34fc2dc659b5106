/*
 * Holds the members-only goods list together with the names of the member levels. goods_list and
 * level_list are independent lists, each returned without a copy or a null check, and nothing here
 * links a good to a level.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class VipGoodsListBean {

    public static class InfoBean {

        private List<GoodsListBean> goods_list;
        private List<LevelListBean> level_list;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public List<LevelListBean> getLevel_list() {
            return level_list;
        }

        /**
         * Like SpreadGoodsListBean.InfoBean but without parent_rebate, and with its text field
         * named goods_character.
         */
        public static class GoodsListBean {

            private String goods_character;
            private String goods_id;
            private String goods_logo;
            private String goods_name;
            /**
             * A double, while price and total_sales are strings that need parsing before any
             * arithmetic.
             */
            private double peach_num;
            private String price;
            private String total_sales;

            public String getGoods_character() {
                return goods_character;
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

        /**
         * Only a level name is kept; no id or price comes with it, unlike
         * UpLevelBean.LevelInfoBean.
         */
        public static class LevelListBean {

            private String level_name;

            public String getLevel_name() {
                return level_name;
            }
        }
    }
}
