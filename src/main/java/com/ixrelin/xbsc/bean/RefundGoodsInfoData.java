/*
 * Describes goods offered for refund together with the choices that go with them: refund_reason
 * entries carry only text, while refund_type entries pair text with an id. Goods name, logo, sku,
 * price, money and count are all strings.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class RefundGoodsInfoData {

    public static class InfoBean {

        private String goods_logo;
        private String goods_money;
        private String goods_name;
        /**
         * A text flag with the same name and type as in OrderInfoData.
         */
        private String is_use_peach;
        private String num;
        private String price;
        /**
         * Both lists are returned as the stored objects and stay null if never filled, so callers
         * must guard for null before iterating.
         */
        private List<RefundReasonBean> refund_reason;
        private List<RefundTypeBean> refund_type;
        private String sku_name;

        public String getGoods_logo() {
            return goods_logo;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getIs_use_peach() {
            return is_use_peach;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public List<RefundReasonBean> getRefund_reason() {
            return refund_reason;
        }

        public List<RefundTypeBean> getRefund_type() {
            return refund_type;
        }

        public String getSku_name() {
            return sku_name;
        }

        public static class RefundReasonBean {

            private String content;

            public String getContent() {
                return content;
            }
        }

        /**
         * Unlike RefundReasonBean, each type carries an id beside its content, so a chosen type
         * can be identified by id, while a reason has only its text.
         */
        public static class RefundTypeBean {

            private String content;
            private String id;

            public String getContent() {
                return content;
            }

            public String getId() {
                return id;
            }
        }
    }
}
