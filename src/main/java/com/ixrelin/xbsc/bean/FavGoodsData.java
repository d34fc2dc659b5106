/*
 * Read-only favorite goods entry with buy_num, goods_id, image, name, log_id, price and shop, all
 * strings.
 */
package com.ixrelin.xbsc.bean;

public class FavGoodsData {

    public static class InfoBean {

        /**
         * buy_num and price are text, so sorting them as strings orders them lexically, putting
         * "10" before "9"; parse them first for numeric order.
         */
        private String buy_num;
        private String goods_id;
        private String goods_image;
        private String goods_name;
        private String log_id;
        private String price;
        private String shop;

        public String getBuy_num() {
            return buy_num;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getLog_id() {
            return log_id;
        }

        public String getPrice() {
            return price;
        }

        public String getShop() {
            return shop;
        }
    }
}
