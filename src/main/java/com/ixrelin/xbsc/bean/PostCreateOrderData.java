/*
 * Holds one order id as text, null until filled from outside.
 */
package com.ixrelin.xbsc.bean;

public class PostCreateOrderData {

    public static class InfoBean {

        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
