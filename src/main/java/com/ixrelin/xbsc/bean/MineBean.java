/*
 * Flat summary for one user: balance, coin, peach_num, several count fields, msg_number, level,
 * expire_day and shop_status. All are stored as strings with getters only. Every value reads null
 * until its private field is written, so each must be null-checked and parsed before being used as
 * a number.
 */
package com.ixrelin.xbsc.bean;

public class MineBean {

    public static class InfoBean {

        private String balance;
        private String coin;
        private String complete_count;
        private String expire_day;
        private String msg_number;
        private String nick_name;
        /**
         * peach_num is a String here but a double in Home's goods types, so values from the two
         * cannot be compared without conversion.
         */
        private String peach_num;
        private String refund_count;
        private String shop_status;
        private String user_headimg;
        /**
         * user_level and user_level_id are separate strings, and nothing here ties one to the
         * other.
         */
        private String user_level;
        private String user_level_id;
        private String wait_confirm_count;
        private String wait_pay_count;

        public String getBalance() {
            return balance;
        }

        public String getCoin() {
            return coin;
        }

        public String getComplete_count() {
            return complete_count;
        }

        public String getExpire_day() {
            return expire_day;
        }

        public String getMsg_number() {
            return msg_number;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPeach_num() {
            return peach_num;
        }

        public String getRefund_count() {
            return refund_count;
        }

        public String getShop_status() {
            return shop_status;
        }

        public String getUser_headimg() {
            return user_headimg;
        }

        public String getUser_level() {
            return user_level;
        }

        public String getUser_level_id() {
            return user_level_id;
        }

        public String getWait_confirm_count() {
            return wait_confirm_count;
        }

        public String getWait_pay_count() {
            return wait_pay_count;
        }
    }
}
