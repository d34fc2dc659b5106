/*
 * Read-only list entry that ties a goods item to its order through goods_id, order_id and
 * order_goods_id. It also carries attr, title, picture, shop name and an int type.
 */
package com.ixrelin.xbsc.bean;

public class EvaluateListData {

    public static class InfoBean {

        private String attr;
        private String goods_id;
        private String order_goods_id;
        private String order_id;
        private String picture;
        private String shop_name;
        private String title;
        /**
         * An int that defaults to 0 when never assigned, so a missing type reads the same as type
         * 0.
         */
        private int type;

        public String getAttr() {
            return attr;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getOrder_goods_id() {
            return order_goods_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getPicture() {
            return picture;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }
}
