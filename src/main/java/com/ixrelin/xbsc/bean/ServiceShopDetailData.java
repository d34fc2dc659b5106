/*
 * Holds a shop's detail page: banner images, description, hours, credit, collect flag, its goods
 * categories and a goods list. The list fields are returned as stored, with no copy and no null
 * check. goods_count is a separate string and is not derived from goods_list, so the two can
 * disagree.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class ServiceShopDetailData {

    public static class InfoBean {

        private List<CategoryBean> category;
        /**
         * Text, not the size of goods_list; nothing here keeps the two in step.
         */
        private String goods_count;
        private List<GoodsListBean> goods_list;
        /**
         * A string flag; callers interpret its text themselves.
         */
        private String is_collect;
        private String office_hours;
        private String shop_address;
        private List<String> shop_banner;
        private String shop_credit;
        private String shop_description;
        private String shop_name;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public String getOffice_hours() {
            return office_hours;
        }

        public String getShop_address() {
            return shop_address;
        }

        public List<String> getShop_banner() {
            return shop_banner;
        }

        public String getShop_credit() {
            return shop_credit;
        }

        public String getShop_description() {
            return shop_description;
        }

        public String getShop_name() {
            return shop_name;
        }

        /**
         * peach_num is a String in this bean, unlike the double used by the other goods beans, so
         * code reading both must convert it.
         */
        public static class GoodsListBean {

            /**
             * The good-review rate as text; no format or range is checked.
             */
            private String good_evaluate_rate;
            private String goods_id;
            private String goods_name;
            private String logo;
            private String peach_num;
            private String price;
            private String sales;

            public String getGood_evaluate_rate() {
                return good_evaluate_rate;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getLogo() {
                return logo;
            }

            public String getPeach_num() {
                return peach_num;
            }

            public String getPrice() {
                return price;
            }

            public String getSales() {
                return sales;
            }
        }

        /**
         * A category entry for filtering the shop's goods; category_id is the key and
         * category_name is the label.
         */
        public static class CategoryBean {

            private String category_id;
            private String category_name;

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }
        }
    }
}
