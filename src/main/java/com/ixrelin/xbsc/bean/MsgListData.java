/*
 * Holds a summary entry for one message type: its text, time, a count, and the type's code and
 * label, all read-only here.
 */
package com.ixrelin.xbsc.bean;

public class MsgListData {

    public static class InfoBean {

        private String content;
        private String create_time;
        /**
         * A primitive int, so a missing count reads as 0 rather than null, unlike the string
         * fields beside it.
         */
        private int number;
        private String type;
        private String type_name;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getNumber() {
            return number;
        }

        public String getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
