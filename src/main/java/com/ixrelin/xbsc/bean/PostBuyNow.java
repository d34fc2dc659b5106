/*
 * Carries a buy-now order preview: shop, seckill id, money totals, delivery and peach figures, and
 * a GoodsInfoBean with the chosen goods and sku. The outer class, InfoBean and GoodsInfoBean all
 * implement Serializable, so an InfoBean can be written out whole. All values are strings read
 * through getters.
 */
package com.ixrelin.xbsc.bean;

import java.io.Serializable;

/**
 * Serializable but with no fields of its own. InfoBean is a static nested class, so serializing an
 * InfoBean never pulls in an outer instance.
 */
public class PostBuyNow implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing
     * or retyping a field changes it, and earlier serialized forms then fail to read back with
     * InvalidClassException.
     */
    public static class InfoBean implements Serializable {

        private String delivery_moneys;
        private String free_delivery;
        /**
         * This non-transient field is written along with InfoBean. That works only because
         * GoodsInfoBean is Serializable too; a non-serializable type here would throw
         * NotSerializableException whenever the field is non-null.
         */
        private GoodsInfoBean goods_info;
        private String is_free;
        private String is_relate;
        /**
         * money and total_money are distinct strings; nothing here derives one from the other.
         */
        private String money;
        private String order_peach_num;
        private String order_peach_num_user_tel;
        private String peach_num;
        private String seckill_id;
        private String shop_name;
        private String total_money;

        public String getDelivery_moneys() {
            return delivery_moneys;
        }

        public String getFree_delivery() {
            return free_delivery;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public String getIs_free() {
            return is_free;
        }

        public String getIs_relate() {
            return is_relate;
        }

        public String getMoney() {
            return money;
        }

        public String getOrder_peach_num() {
            return order_peach_num;
        }

        public String getOrder_peach_num_user_tel() {
            return order_peach_num_user_tel;
        }

        public String getPeach_num() {
            return peach_num;
        }

        public String getSeckill_id() {
            return seckill_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getTotal_money() {
            return total_money;
        }

        /**
         * Holds exactly one goods and sku choice: sku_id and sku_name identify the variant, and
         * goods_num holds its quantity as text.
         */
        public static class GoodsInfoBean implements Serializable {

            private String delivery_money;
            private String goods_id;
            private String goods_logo;
            private String goods_name;
            private String goods_num;
            private String price;
            private String sku_id;
            private String sku_name;

            public String getDelivery_money() {
                return delivery_money;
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

            public String getGoods_num() {
                return goods_num;
            }

            public String getPrice() {
                return price;
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getSku_name() {
                return sku_name;
            }
        }
    }
}
