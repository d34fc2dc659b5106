/*
 * Describes one collage order row: goods, counts, money, status and failure reason, all stored as
 * strings. Every field is read-only except collage_status, which has a setter so a held instance
 * can be updated in place.
 */
package com.ixrelin.xbsc.bean;

public class OrderCollageListBean {

    public static class InfoBean {

        private String collage_status;
        private String fail_reason;
        private String finish_time;
        private String goods_name;
        private String goods_picture;
        /**
         * group_num and num are both counts kept as strings, so a caller must parse them before
         * doing arithmetic, and a null or non-numeric value fails at that step.
         */
        private String group_num;
        private String num;
        private String order_id;
        private String order_money;
        private String order_no;
        private String order_status;

        public String getCollage_status() {
            return collage_status;
        }

        /**
         * The only setter here, so collage_status is the single field that outside code can change
         * directly; the change affects only this object.
         */
        public void setCollage_status(String collage_status) {
            this.collage_status = collage_status;
        }

        public String getFail_reason() {
            return fail_reason;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_picture() {
            return goods_picture;
        }

        public String getGroup_num() {
            return group_num;
        }

        public String getNum() {
            return num;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_money() {
            return order_money;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_status() {
            return order_status;
        }
    }
}
