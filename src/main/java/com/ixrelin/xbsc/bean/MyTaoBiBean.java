/*
 * Holds a coin summary with its history list and two link strings. Amounts other than peach are
 * kept as text, and each entry in coin_records carries a time, a note and a number.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class MyTaoBiBean {

    public static class InfoBean {

        private String can_peach;
        private String coin;
        private List<CoinRecordsBean> coin_records;
        private String is_relate_ptgy;
        /**
         * A primitive double, so when unset it reads 0.0 and can't be told apart from a real zero,
         * while can_peach beside it reads null.
         */
        private double peach;
        private String ptgy_register_url;
        private String trading_floor_url;

        public String getCan_peach() {
            return can_peach;
        }

        public String getCoin() {
            return coin;
        }

        /**
         * Returns the stored list itself, null if never filled, so callers iterating it must guard
         * for null.
         */
        public List<CoinRecordsBean> getCoin_records() {
            return coin_records;
        }

        public String getIs_relate_ptgy() {
            return is_relate_ptgy;
        }

        public double getPeach() {
            return peach;
        }

        public String getPtgy_register_url() {
            return ptgy_register_url;
        }

        public String getTrading_floor_url() {
            return trading_floor_url;
        }

        public static class CoinRecordsBean {

            private String create_time;
            private String note;
            private String num;

            public String getCreate_time() {
                return create_time;
            }

            public String getNote() {
                return note;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
