/*
 * Basic user profile of uid, head image, name and phone, all strings. There are no setters, so
 * each reads null until its private field is written.
 */
package com.ixrelin.xbsc.bean;

public class Member {

    public static class InfoBean {

        private String uid;
        private String user_headimg;
        private String user_name;
        private String user_tel;

        public String getUid() {
            return uid;
        }

        public String getUser_headimg() {
            return user_headimg;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_tel() {
            return user_tel;
        }
    }
}
