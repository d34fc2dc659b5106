/*
 * Holds an order-confirmation summary that can go through Java serialization. InfoBean keeps
 * money, delivery and peach strings plus a list of GoodsListBean shop groups, and each group holds
 * a shop name and a list of GoodsInfoBean items. The outer class, InfoBean and both nested classes
 * all implement Serializable. The nested ones need it because InfoBean reaches them through its
 * lists.
 */
package com.ixrelin.xbsc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No class here declares serialVersionUID, so the JVM derives one from each class's structure.
 * Adding or removing a field changes that value, and reading older serialized forms then fails
 * with InvalidClassException.
 */
public class ConfirmCartInfoData implements Serializable {

    public static class InfoBean implements Serializable {

        private String delivery_moneys;
        private String free_delivery;
        /**
         * Serialization also needs the List object itself to be serializable. If a
         * non-serializable list type is assigned here from outside, writeObject throws
         * NotSerializableException.
         */
        private List<GoodsListBean> goods_list;
        private String is_free;
        private String is_relate;
        private String money;
        private String order_peach_num;
        private String order_peach_num_user_tel;
        private String peach_num;
        /**
         * total_money, money and delivery_moneys are separate strings; none is derived from the
         * others in this class.
         */
        private String total_money;

        public String getDelivery_moneys() {
            return delivery_moneys;
        }

        public String getFree_delivery() {
            return free_delivery;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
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

        public String getTotal_money() {
            return total_money;
        }

        public static class GoodsListBean implements Serializable {

            private List<GoodsInfoBean> goods_info;
            private String shop_name;

            public List<GoodsInfoBean> getGoods_info() {
                return goods_info;
            }

            public String getShop_name() {
                return shop_name;
            }

            public static class GoodsInfoBean implements Serializable {

                private String delivery_money;
                private String goods_name;
                private String goods_picture;
                private String num;
                private String price;
                private String sku_name;

                public String getDelivery_money() {
                    return delivery_money;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_picture() {
                    return goods_picture;
                }

                public String getNum() {
                    return num;
                }

                public String getPrice() {
                    return price;
                }

                public String getSku_name() {
                    return sku_name;
                }
            }
        }
    }
}
