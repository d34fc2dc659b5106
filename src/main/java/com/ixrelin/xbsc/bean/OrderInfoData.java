/*
 * Holds one order's full detail: recipient name and phone, an address split into province, city
 * and district, money totals, payment and status, and a list of ItemBean lines, one per goods
 * entry. Every value, including money and flags, is a string with only a getter, so callers parse
 * and compare the text themselves. The item list is returned as the stored object, not a copy.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class OrderInfoData {

    public static class InfoBean {

        private String address;
        private String city;
        private String create_time;
        private String delivery_free;
        private String district;
        /**
         * Three money strings sit side by side: goods_sum_money, shipping_money and sum_money.
         * Nothing here checks that they add up, so any display that needs them to agree must
         * compute or compare them itself.
         */
        private String goods_sum_money;
        private String if_free;
        /**
         * is_use_peach and peach_num are separate fields. The flag is text, so a check compares
         * strings, and calling a method such as equals on a null value throws.
         */
        private String is_use_peach;
        /**
         * Null, not empty, when never set; callers iterating it must guard for null.
         */
        private List<ItemBean> item;
        private String mobile;
        private String order_id;
        private String order_no;
        private String order_status;
        private String payment_type;
        private String peach_num;
        private String province;
        private String shipping_money;
        private String sum_money;
        private String user_name;

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDelivery_free() {
            return delivery_free;
        }

        public String getDistrict() {
            return district;
        }

        public String getGoods_sum_money() {
            return goods_sum_money;
        }

        public String getIf_free() {
            return if_free;
        }

        public String getIs_use_peach() {
            return is_use_peach;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public String getPeach_num() {
            return peach_num;
        }

        public String getProvince() {
            return province;
        }

        public String getShipping_money() {
            return shipping_money;
        }

        public String getSum_money() {
            return sum_money;
        }

        public String getUser_name() {
            return user_name;
        }

        /**
         * One goods line within the order, with its own money, status and shipping type. Each line
         * keeps its own shop_id and shop_name, so lines in one order can name different shops.
         */
        public static class ItemBean {

            private String attr;
            private String delivery_moeny;
            private String goods_id;
            private String goods_money;
            private String goods_name;
            private String goods_picture;
            /**
             * goods_status and status are two distinct status strings on the same line; this class
             * keeps no rule tying them together.
             */
            private String goods_status;
            private String num;
            private String order_goods_id;
            private String shipping_type;
            private String shop_id;
            private String shop_name;
            private String status;

            public String getAttr() {
                return attr;
            }

            public String getDelivery_moeny() {
                return delivery_moeny;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_money() {
                return goods_money;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_picture() {
                return goods_picture;
            }

            public String getGoods_status() {
                return goods_status;
            }

            public String getNum() {
                return num;
            }

            public String getOrder_goods_id() {
                return order_goods_id;
            }

            public String getShipping_type() {
                return shipping_type;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
