/*
 * Read-only favorite shop entry holding address and location names, the avatar, collect, comment
 * and credit strings, shop id and name, log_id and an int type.
 */
package com.ixrelin.xbsc.bean;

public class FavShopData {

    public static class InfoBean {

        private String address;
        private String city_name;
        private String group_name;
        private String log_id;
        private String pro_name;
        private String shop_avatar;
        /**
         * shop_collect, shop_comment and shop_credit are strings, so any numeric comparison needs
         * parsing first, and null or non-numeric text makes Integer.parseInt throw.
         */
        private String shop_collect;
        private String shop_comment;
        private String shop_credit;
        private String shop_id;
        private String shop_name;
        /**
         * An int that defaults to 0 when never assigned, the same value as an explicit type 0.
         */
        private int type;

        public String getAddress() {
            return address;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getLog_id() {
            return log_id;
        }

        public String getPro_name() {
            return pro_name;
        }

        public String getShop_avatar() {
            return shop_avatar;
        }

        public String getShop_collect() {
            return shop_collect;
        }

        public String getShop_comment() {
            return shop_comment;
        }

        public String getShop_credit() {
            return shop_credit;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public int getType() {
            return type;
        }
    }
}
