/*
 * Read-only record of one collage order. InfoBean puts address parts, goods, money, status, share
 * and payment fields on one level, alongside a nested CollageInfoBean and a list of
 * CollageMemeberBean that holds only head images. Every field, need_num included, is a String, so
 * amounts and counts need parsing before any arithmetic. There are no setters or constructors, so
 * every getter on a fresh instance returns null.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class CollageOrderDetailBean {

    public static class InfoBean {

        /**
         * The address is split across province, city, district and address, and joining them for
         * display is left to callers.
         */
        private String address;
        private String city;
        private String collage_goods_id;
        private String collage_id;
        private CollageInfoBean collage_info;
        private List<CollageMemeberBean> collage_memeber;
        /**
         * Status comes both as a code in collage_status and as a ready-made name in
         * collage_status_name; nothing here checks that the two agree.
         */
        private String collage_status;
        private String collage_status_name;
        private String create_time;
        private String delivery_free;
        private String district;
        private String goods_delivery_moeny;
        private String goods_id;
        /**
         * goods_money, goods_sum_money, goods_delivery_moeny, shipping_money and sum_money sit
         * side by side. None is computed from the others here, so callers either show a total as
         * given or sum the parsed parts themselves.
         */
        private String goods_money;
        private String goods_name;
        private String goods_picture;
        private String goods_share_desc;
        private String goods_share_title;
        private String goods_share_url;
        private String goods_status;
        private String goods_sum_money;
        private String group_num;
        private String if_free;
        private String is_use_peach;
        private String mobile;
        private String num;
        private String order_id;
        private String order_no;
        private String order_status;
        private String payment_type;
        private String peach_num;
        private String province;
        private String shipping_money;
        private String shipping_type;
        private String sku_name;
        private String sum_money;
        private String user_name;

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getCollage_goods_id() {
            return collage_goods_id;
        }

        public String getCollage_id() {
            return collage_id;
        }

        public CollageInfoBean getCollage_info() {
            return collage_info;
        }

        /**
         * Returns the held list itself. Its size gives the member count, and it is null when never
         * assigned.
         */
        public List<CollageMemeberBean> getCollage_memeber() {
            return collage_memeber;
        }

        public String getCollage_status() {
            return collage_status;
        }

        public String getCollage_status_name() {
            return collage_status_name;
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

        public String getGoods_delivery_moeny() {
            return goods_delivery_moeny;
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

        public String getGoods_share_desc() {
            return goods_share_desc;
        }

        public String getGoods_share_title() {
            return goods_share_title;
        }

        public String getGoods_share_url() {
            return goods_share_url;
        }

        public String getGoods_status() {
            return goods_status;
        }

        public String getGoods_sum_money() {
            return goods_sum_money;
        }

        public String getGroup_num() {
            return group_num;
        }

        public String getIf_free() {
            return if_free;
        }

        public String getIs_use_peach() {
            return is_use_peach;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNum() {
            return num;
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

        public String getShipping_type() {
            return shipping_type;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getSum_money() {
            return sum_money;
        }

        public String getUser_name() {
            return user_name;
        }

        /**
         * Unlike the member bean in CollageMemberBean, this one holds only user_head, so member
         * names and leader flags are not available from an order detail.
         */
        public static class CollageMemeberBean {

            private String user_head;

            public String getUser_head() {
                return user_head;
            }
        }

        public static class CollageInfoBean {

            private String finish_time;
            /**
             * Held as a String, unlike the int in CollageMemberBean. Comparing it with the size of
             * collage_memeber needs Integer.parseInt first, so "2" becomes 2, while null or
             * non-numeric text throws.
             */
            private String need_num;

            public String getFinish_time() {
                return finish_time;
            }

            public String getNeed_num() {
                return need_num;
            }
        }
    }
}
