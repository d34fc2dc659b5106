/*
 * Holds an order's tracking view: order number, courier company, the ordered goods, and the list
 * of tracking steps. Each part is returned as stored with no null check; the order of express
 * entries is kept exactly as supplied, because nothing here sorts them.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class ViewOrderLogisticsData {

    public static class InfoBean {

        /**
         * Tracking steps in the order they were supplied; sorting by AcceptTime is left to the
         * caller.
         */
        private List<ExpressBean> express;
        private String express_company;
        private OrderGoodsBean order_goods;
        private String order_no;

        public List<ExpressBean> getExpress() {
            return express;
        }

        public String getExpress_company() {
            return express_company;
        }

        public OrderGoodsBean getOrder_goods() {
            return order_goods;
        }

        public String getOrder_no() {
            return order_no;
        }

        /**
         * Its two fields start with capitals, and the getters follow that spelling, giving
         * getAcceptStation and getAcceptTime.
         */
        public static class ExpressBean {

            private String AcceptStation;
            private String AcceptTime;

            public String getAcceptStation() {
                return AcceptStation;
            }

            public String getAcceptTime() {
                return AcceptTime;
            }
        }

        /**
         * One good of the order; goods_money and num are text, so any total must be computed by
         * the caller after parsing.
         */
        public static class OrderGoodsBean {

            private String goods_money;
            private String goods_name;
            private String goods_picture;
            private String num;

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
