/*
 * Holds one message record as five string values read through getters; nothing here assigns them,
 * so each reads as null until it is filled from outside the class.
 */
package com.ixrelin.xbsc.bean;

public class MsgInfoData {

    public static class InfoBean {

        private String content;
        private String create_time;
        private String id;
        private String order_id;
        private String type;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getType() {
            return type;
        }
    }
}
