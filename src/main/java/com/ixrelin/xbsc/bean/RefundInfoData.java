/*
 * Holds the state of one refund: goods, money, reason, type, status and time, plus a list of
 * express companies, each with co_id and company_name. Values are strings except if_refund, an int
 * that reads 0 when unset.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class RefundInfoData {

    public static class InfoBean {

        /**
         * Stored list returned as is; it is null when never filled.
         */
        private List<ExpressCompanyBean> express_company;
        private String goods_money;
        private String goods_name;
        /**
         * A primitive, so an absent if_refund is 0 and can't be told from a real 0, while the
         * string status fields here read null instead.
         */
        private int if_refund;
        private String num;
        private String order_no;
        private String picture;
        private String refund_money;
        private String refund_reason;
        private String refund_status;
        private String refund_time;
        private String refund_type;
        private String sku_name;
        private String type;

        public List<ExpressCompanyBean> getExpress_company() {
            return express_company;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getIf_refund() {
            return if_refund;
        }

        public String getNum() {
            return num;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getPicture() {
            return picture;
        }

        public String getRefund_money() {
            return refund_money;
        }

        public String getRefund_reason() {
            return refund_reason;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public String getRefund_type() {
            return refund_type;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getType() {
            return type;
        }

        /**
         * Each entry pairs co_id with company_name, so a selection can be kept by id and shown by
         * name.
         */
        public static class ExpressCompanyBean {

            private String co_id;
            private String company_name;

            public String getCo_id() {
                return co_id;
            }

            public String getCompany_name() {
                return company_name;
            }
        }
    }
}
