/*
 * Holds the data for a flash-sale screen: one featured item, lists of sale goods and
 * recommendations, and the list of sale time slots. Every value is reached through getters only,
 * and nothing here assigns a field, so any field not filled by whoever builds the object stays
 * null, or 0 for the numbers. Each list getter returns the stored list itself, not a copy, so a
 * caller that edits it changes the bean.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class SeckillListBean {

    /**
     * Top-level content of the reply; the four parts are independent, and each can be null when it
     * was not filled.
     */
    public static class InfoBean {

        /**
         * A single object rather than a list, unlike the other three parts.
         */
        private SeckillChoiceBean seckill_choice;
        private List<SeckillGoodsBean> seckill_goods;
        private List<SeckillRecommendBean> seckill_recommend;
        private List<SeckillTimesBean> seckill_times;

        public SeckillChoiceBean getSeckill_choice() {
            return seckill_choice;
        }

        public List<SeckillGoodsBean> getSeckill_goods() {
            return seckill_goods;
        }

        public List<SeckillRecommendBean> getSeckill_recommend() {
            return seckill_recommend;
        }

        public List<SeckillTimesBean> getSeckill_times() {
            return seckill_times;
        }

        /**
         * Same fields as SeckillGoodsBean, but a separate type, so one cannot be passed where the
         * other is expected.
         */
        public static class SeckillChoiceBean {

            private String goods_id;
            private String goods_img_url;
            private String goods_name;
            /**
             * Prices are kept as text; a caller must parse goods_price and seckill_price before
             * comparing or subtracting them.
             */
            private String goods_price;
            private String id;
            /**
             * The only floating-point field, while the prices beside it are strings.
             */
            private double peach_num;
            /**
             * A plain int with a default of 0 when unset; no range is enforced here.
             */
            private int sales_rate;
            private String seckill_price;
            private String seckill_type;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_img_url() {
                return goods_img_url;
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

            public double getPeach_num() {
                return peach_num;
            }

            public int getSales_rate() {
                return sales_rate;
            }

            public String getSeckill_price() {
                return seckill_price;
            }

            public String getSeckill_type() {
                return seckill_type;
            }
        }

        public static class SeckillGoodsBean {

            private String goods_id;
            private String goods_img_url;
            private String goods_name;
            private String goods_price;
            private String id;
            private double peach_num;
            private int sales_rate;
            private String seckill_price;
            private String seckill_type;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_img_url() {
                return goods_img_url;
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

            public double getPeach_num() {
                return peach_num;
            }

            public int getSales_rate() {
                return sales_rate;
            }

            public String getSeckill_price() {
                return seckill_price;
            }

            public String getSeckill_type() {
                return seckill_type;
            }
        }

        /**
         * Has no goods_price or sales_rate, so a recommendation cannot show the non-sale price or
         * a sales bar from this bean alone.
         */
        public static class SeckillRecommendBean {

            private String goods_id;
            private String goods_img_url;
            private String goods_name;
            private String id;
            private double peach_num;
            private String seckill_price;
            private String seckill_type;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_img_url() {
                return goods_img_url;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getId() {
                return id;
            }

            public double getPeach_num() {
                return peach_num;
            }

            public String getSeckill_price() {
                return seckill_price;
            }

            public String getSeckill_type() {
                return seckill_type;
            }
        }

        /**
         * One time slot; all three values are text, including the selection flag.
         */
        public static class SeckillTimesBean {

            /**
             * A String rather than a boolean, so callers must compare it against whatever text the
             * source uses.
             */
            private String seckill_selected;
            private String seckill_time;
            private String seckill_type;

            public String getSeckill_selected() {
                return seckill_selected;
            }

            public String getSeckill_time() {
                return seckill_time;
            }

            public String getSeckill_type() {
                return seckill_type;
            }
        }
    }
}
