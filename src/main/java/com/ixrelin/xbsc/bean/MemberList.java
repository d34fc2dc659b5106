/*
 * A user's parent entry plus a list of child entries and a child count. The count is a separate
 * string, so nothing keeps it equal to the list's size.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class MemberList {

    public static class InfoBean {

        /**
         * child_num is snake_case while childList beside it is camelCase, so any name-based
         * mapping must match each spelling exactly.
         */
        private String child_num;
        private List<ChildListBean> childList;
        private ParentBean parent;

        public String getChild_num() {
            return child_num;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public ParentBean getParent() {
            return parent;
        }

        /**
         * Each child entry has its own childNum string alongside uid, reg_time, user_headimg,
         * user_level and user_name.
         */
        public static class ChildListBean {

            private String childNum;
            private String reg_time;
            private String uid;
            private String user_headimg;
            /**
             * user_level is a string, and comparing levels as text puts "10" before "9", so parse
             * it first.
             */
            private String user_level;
            private String user_name;

            public String getChildNum() {
                return childNum;
            }

            public String getReg_time() {
                return reg_time;
            }

            public String getUid() {
                return uid;
            }

            public String getUser_headimg() {
                return user_headimg;
            }

            public String getUser_level() {
                return user_level;
            }

            public String getUser_name() {
                return user_name;
            }
        }

        /**
         * The parent entry carries user_tel but no uid, while child entries carry uid but no
         * user_tel.
         */
        public static class ParentBean {

            private String user_headimg;
            private String user_level;
            private String user_name;
            private String user_tel;

            public String getUser_headimg() {
                return user_headimg;
            }

            public String getUser_level() {
                return user_level;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getUser_tel() {
                return user_tel;
            }
        }
    }
}
