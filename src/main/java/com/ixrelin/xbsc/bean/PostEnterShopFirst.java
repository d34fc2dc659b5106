/*
 * Holds a shop id and a shop_process string, both read-only and null until filled from outside.
 */
package com.ixrelin.xbsc.bean;

public class PostEnterShopFirst {

    public static class InfoBean {

        private String shop_id;
        private String shop_process;

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_process() {
            return shop_process;
        }
    }
}
