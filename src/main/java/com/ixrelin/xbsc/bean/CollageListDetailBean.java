/*
 * Holds the read-only detail of one goods item together with its collage entries. InfoBean ties a
 * list of CollageBean, a GoodsInfoBean, a list of GoodsNatureBean specs, the shop's ShopInfoBean,
 * and picture and share strings. Each GoodsNatureBean nests a list of ValueBean, so spec data has
 * two levels, and each value carries its own stock string. No class here has setters or
 * constructors, so every field keeps its default of null, 0 or 0.0 unless it is assigned from
 * outside. Prices, counts and stock are strings, while the spec ids are int and user_peach_num is
 * a double.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class CollageListDetailBean {

    public static class InfoBean {

        /**
         * The getter returns this list itself, so edits through it change this bean. On a fresh
         * instance it is null, and indexing it without a check throws NullPointerException.
         */
        private List<CollageBean> collage;
        private GoodsInfoBean goods_info;
        private List<GoodsNatureBean> goods_nature;
        private String goods_picture;
        private String goods_share_desc;
        private String goods_share_title;
        private String goods_share_url;
        /**
         * Kept as a string rather than a boolean, so any flag test compares text. Calling equals
         * on a literal handles a null value without throwing.
         */
        private String is_collect;
        private ShopInfoBean shop_info;

        public List<CollageBean> getCollage() {
            return collage;
        }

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

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public static class CollageBean {

            private String collage_id;
            private String finish_time;
            /**
             * The count is text, so parse it before any comparison or arithmetic. Null or
             * non-numeric text makes Integer.parseInt throw.
             */
            private String num;
            private String user_headimg;
            private String user_name;

            public String getCollage_id() {
                return collage_id;
            }

            public String getFinish_time() {
                return finish_time;
            }

            public String getNum() {
                return num;
            }

            public String getUser_headimg() {
                return user_headimg;
            }

            public String getUser_name() {
                return user_name;
            }
        }

        public static class GoodsInfoBean {

            private String collage_member_num;
            /**
             * collage_price, price and single_price are three separate strings; none is derived
             * from another in this class.
             */
            private String collage_price;
            private String delivery_money;
            private String description;
            private String free_delivery;
            /**
             * The detail images and the main images are two independent lists, and each getter
             * hands back the held list rather than a copy.
             */
            private List<String> goods_detail_img_list;
            private List<String> goods_img_list;
            private String goods_name;
            private String group_num;
            private String if_single;
            private String limit_num;
            private String limit_vip;
            private String parent_rebate;
            private String price;
            private String sales;
            private String single_price;
            private String stock;
            /**
             * The only floating-point field here. It defaults to 0.0 and, unlike the string
             * amounts beside it, needs no parsing.
             */
            private double user_peach_num;

            public String getCollage_member_num() {
                return collage_member_num;
            }

            public String getCollage_price() {
                return collage_price;
            }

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

            public String getGroup_num() {
                return group_num;
            }

            public String getIf_single() {
                return if_single;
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

            public String getPrice() {
                return price;
            }

            public String getSales() {
                return sales;
            }

            public String getSingle_price() {
                return single_price;
            }

            public String getStock() {
                return stock;
            }

            public double getUser_peach_num() {
                return user_peach_num;
            }
        }

        public static class GoodsNatureBean {

            /**
             * An int, so a spec that was never assigned reads as 0, which cannot be told apart
             * from a real id of 0.
             */
            private int spec_id;
            private String spec_name;
            private List<ValueBean> value;

            public int getSpec_id() {
                return spec_id;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public List<ValueBean> getValue() {
                return value;
            }

            public static class ValueBean {

                /**
                 * Same int default as spec_id: a value with no id assigned reports 0.
                 */
                private int spec_value_id;
                private String spec_value_name;
                /**
                 * Stock is kept per spec value as well as in GoodsInfoBean.stock. They are
                 * separate strings, and nothing here keeps them in agreement.
                 */
                private String stock;

                public int getSpec_value_id() {
                    return spec_value_id;
                }

                public String getSpec_value_name() {
                    return spec_value_name;
                }

                public String getStock() {
                    return stock;
                }
            }
        }

        public static class ShopInfoBean {

            private String shop_address;
            /**
             * The shop id is a string, unlike the int spec ids above, so comparisons with it use
             * equals rather than ==.
             */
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
