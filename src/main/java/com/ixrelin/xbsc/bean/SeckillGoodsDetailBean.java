/*
 * Holds a seckill goods page: a GoodsInfoBean with prices, stock, limits, image lists and timing;
 * a list of GoodsNatureBean spec groups whose ValueBean entries each tie a spec value to a sku,
 * seckill price and stock; a ShopInfoBean; and share and collect fields. InfoBean exposes each
 * part through getters that return the stored objects, so the lists handed out are the bean's own.
 * Price and stock appear both on GoodsInfoBean and on each ValueBean, so per-variant values live
 * in ValueBean and goods-level ones in GoodsInfoBean.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class SeckillGoodsDetailBean {

    public static class InfoBean {

        /**
         * goods_info and shop_info are single nested objects. If either is unset, its getter
         * returns null, and a chained call such as getGoods_info().getGoods_name() throws
         * NullPointerException.
         */
        private GoodsInfoBean goods_info;
        private List<GoodsNatureBean> goods_nature;
        private String goods_picture;
        private String goods_share_desc;
        private String goods_share_title;
        private String goods_share_url;
        /**
         * is_collect and seckill_status are text flags, so tests on them compare strings.
         */
        private String is_collect;
        private String seckill_status;
        private ShopInfoBean shop_info;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public List<GoodsNatureBean> getGoods_nature() {
            return goods_nature;
        }

        public String getGoods_picture() {
            return goods_picture;
        }

        public String getGoods_share_desc() {
            return goods_share_desc;
        }

        public String getGoods_share_title() {
            return goods_share_title;
        }

        public String getGoods_share_url() {
            return goods_share_url;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public String getSeckill_status() {
            return seckill_status;
        }

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public static class GoodsInfoBean {

            private String delivery_money;
            private String description;
            private String free_delivery;
            /**
             * There are two separate image lists, goods_detail_img_list and goods_img_list. Both
             * hold plain strings, are returned as the stored lists, and stay null, not empty, if
             * never filled.
             */
            private List<String> goods_detail_img_list;
            private List<String> goods_img_list;
            private String goods_name;
            private String goods_price;
            private String id;
            /**
             * limit_num and limit_vip are strings, so any numeric check must parse limit_num
             * first, and a null or non-numeric value throws at that step.
             */
            private String limit_num;
            private String limit_vip;
            private String parent_rebate;
            /**
             * sales_rate is an int while sales_rate_title is text, so the number and its label are
             * kept apart; an unset rate reads 0.
             */
            private int sales_rate;
            private String sales_rate_title;
            /**
             * goods_price and seckill_price are both strings with no rule here tying them, so any
             * comparison must parse both first; for example, "99.00" and "59.00" give a gap of
             * 40.00.
             */
            private String seckill_price;
            private String seckill_stock;
            private String seckill_time;
            /**
             * A double, unlike the string peach counts in PostBuyNow, so it reads 0.0 when unset
             * and needs no parsing.
             */
            private double user_peach_num;

            public String getDelivery_money() {
                return delivery_money;
            }

            public String getDescription() {
                return description;
            }

            public String getFree_delivery() {
                return free_delivery;
            }

            public List<String> getGoods_detail_img_list() {
                return goods_detail_img_list;
            }

            public List<String> getGoods_img_list() {
                return goods_img_list;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getId() {
                return id;
            }

            public String getLimit_num() {
                return limit_num;
            }

            public String getLimit_vip() {
                return limit_vip;
            }

            public String getParent_rebate() {
                return parent_rebate;
            }

            public int getSales_rate() {
                return sales_rate;
            }

            public String getSales_rate_title() {
                return sales_rate_title;
            }

            public String getSeckill_price() {
                return seckill_price;
            }

            public String getSeckill_stock() {
                return seckill_stock;
            }

            public String getSeckill_time() {
                return seckill_time;
            }

            public double getUser_peach_num() {
                return user_peach_num;
            }
        }

        /**
         * One spec dimension: spec_name names it, and value lists its options, each a ValueBean.
         */
        public static class GoodsNatureBean {

            private String spec_name;
            private List<ValueBean> value;

            public String getSpec_name() {
                return spec_name;
            }

            public List<ValueBean> getValue() {
                return value;
            }

            /**
             * Each option carries its own sku_id, seckill_price and stock, so the price and stock
             * of a chosen option come from here rather than from GoodsInfoBean.
             */
            public static class ValueBean {

                private String seckill_price;
                private String sku_id;
                private String spec_value_name;
                private String stock;

                public String getSeckill_price() {
                    return seckill_price;
                }

                public String getSku_id() {
                    return sku_id;
                }

                public String getSpec_value_name() {
                    return spec_value_name;
                }

                public String getStock() {
                    return stock;
                }
            }
        }

        /**
         * Shop id, name, logo and address for the goods, all strings, and null if the shop fields
         * are never filled.
         */
        public static class ShopInfoBean {

            private String shop_address;
            private String shop_id;
            private String shop_logo;
            private String shop_name;

            public String getShop_address() {
                return shop_address;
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
        }
    }
}
