/*
 * Holds the reply for starting an upgrade payment: an alipay string, a pay_to value, a pay_url,
 * and the parameter set for a WeChat Pay request. Which of these is filled is not checked here, so
 * callers must test for null before using one.
 */
package com.ixrelin.xbsc.bean;

public class UpLevelPayBean {

    public static class InfoBean {

        private String alipay;
        private String pay_to;
        private String pay_url;
        /**
         * Null unless WeChat Pay data was supplied; read its fields only after checking.
         */
        private WxpayBean wxpay;

        public String getAlipay() {
            return alipay;
        }

        public String getPay_to() {
            return pay_to;
        }

        public String getPay_url() {
            return pay_url;
        }

        public WxpayBean getWxpay() {
            return wxpay;
        }

        /**
         * The WeChat Pay request fields, passed on as stored; only timestamp is numeric.
         */
        public static class WxpayBean {

            private String appid;
            private String noncestr;
            private String partnerid;
            private String prepayid;
            private String sign;
            /**
             * An int, so it holds seconds, not milliseconds, and is bounded by the int range.
             */
            private int timestamp;

            public String getAppid() {
                return appid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getSign() {
                return sign;
            }

            public int getTimestamp() {
                return timestamp;
            }
        }
    }
}
