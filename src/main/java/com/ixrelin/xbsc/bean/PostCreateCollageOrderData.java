/*
 * Holds a single collage order id as text, read through getCollage_order_id.
 */
package com.ixrelin.xbsc.bean;

public class PostCreateCollageOrderData {

    public static class InfoBean {

        private String collage_order_id;

        public String getCollage_order_id() {
            return collage_order_id;
        }
    }
}
