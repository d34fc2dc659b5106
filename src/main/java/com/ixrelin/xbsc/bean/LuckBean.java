/*
 * One prize entry with id, pr_id, prize_name and prize_type, all strings. id and pr_id are
 * separate fields and nothing here links them.
 */
package com.ixrelin.xbsc.bean;

public class LuckBean {

    public static class InfoBean {

        private String id;
        private String pr_id;
        private String prize_name;
        private String prize_type;

        public String getId() {
            return id;
        }

        public String getPr_id() {
            return pr_id;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public String getPrize_type() {
            return prize_type;
        }
    }
}
