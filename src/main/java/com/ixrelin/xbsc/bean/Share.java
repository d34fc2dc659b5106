/*
 * Holds the data for a share screen: the title, content, link, QR code, a count, and the sharing
 * user's name and head image. All values are strings with getters only.
 */
package com.ixrelin.xbsc.bean;

public class Share {

    public static class InfoBean {

        private String content;
        private String num;
        private String qrcode;
        private String shareurl;
        private String title;
        private String user_headimg;
        private String user_name;

        public String getContent() {
            return content;
        }

        public String getNum() {
            return num;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getShareurl() {
            return shareurl;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_headimg() {
            return user_headimg;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
