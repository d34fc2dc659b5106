/*
 * Holds one row of an order list: order ids and status, totals, prize counts, and a list of
 * ItemBean lines with name, picture, money and count. Most values are strings, but allow_prize and
 * residue_num are ints, so they read 0 when unset. Only order_status has a setter, which lets a
 * held row change status without being rebuilt.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class OrderListData {

    public static class InfoBean {

        private int allow_prize;
        private List<ItemBean> item;
        private String num;
        private String order_id;
        private String order_no;
        private String order_status;
        /**
         * prize_num is text while residue_num is an int, so comparing the two requires parsing
         * prize_num first.
         */
        private String prize_num;
        private int residue_num;
        private String sum_money;
        private String sum_point;

        public int getAllow_prize() {
            return allow_prize;
        }

        public List<ItemBean> getItem() {
            return item;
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

        /**
         * Changes only this object's status; other objects holding the same order keep their old
         * value.
         */
        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getPrize_num() {
            return prize_num;
        }

        public int getResidue_num() {
            return residue_num;
        }

        public String getSum_money() {
            return sum_money;
        }

        public String getSum_point() {
            return sum_point;
        }

        /**
         * One goods line of the row; money and count are strings, so any line total needs both
         * parsed first.
         */
        public static class ItemBean {

            private String attr;
            private String goods_money;
            private String goods_name;
            private String goods_picture;
            private String num;

            public String getAttr() {
                return attr;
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

            public String getNum() {
                return num;
            }
        }
    }
}
