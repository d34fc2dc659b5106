/*
 * Holds one read-only contact record of contact_type, mobile and url strings, which stay null
 * unless assigned from outside this class.
 */
package com.ixrelin.xbsc.bean;

public class ChartInfoData {

    public static class InfoBean {

        private String contact_type;
        private String mobile;
        private String url;

        public String getContact_type() {
            return contact_type;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUrl() {
            return url;
        }
    }
}
