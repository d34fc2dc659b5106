/*
 * One prize record pairing create_time and order_id with prize_name and prize_type. The time is
 * kept as text, so ordering records by it needs parsing first.
 */
package com.ixrelin.xbsc.bean;

public class LuckRecordBean {

    public static class InfoBean {

        private String create_time;
        private String order_id;
        private String prize_name;
        private String prize_type;

        public String getCreate_time() {
            return create_time;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public String getPrize_type() {
            return prize_type;
        }
    }
}
