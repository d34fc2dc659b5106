/*
 * Pairs a list of prize goods, each with a logo, name and type, with one PrizeInfoBean that holds
 * po_id and a remaining count. All leaf values are strings.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class PrizeBean {

    public static class InfoBean {

        /**
         * Returns the stored list, null when never filled.
         */
        private List<PrizeGoodsBean> prize_goods;
        private PrizeInfoBean prize_info;

        public List<PrizeGoodsBean> getPrize_goods() {
            return prize_goods;
        }

        public PrizeInfoBean getPrize_info() {
            return prize_info;
        }

        public static class PrizeGoodsBean {

            private String goods_logo;
            private String prize_name;
            private String prize_type;

            public String getGoods_logo() {
                return goods_logo;
            }

            public String getPrize_name() {
                return prize_name;
            }

            public String getPrize_type() {
                return prize_type;
            }
        }

        public static class PrizeInfoBean {

            private String po_id;
            /**
             * residue_num is text here, while OrderListData keeps a field of the same name as an
             * int, so code moving a value between them must convert it.
             */
            private String residue_num;

            public String getPo_id() {
                return po_id;
            }

            public String getResidue_num() {
                return residue_num;
            }
        }
    }
}
