/*
 * A variant member listing holding user_name, a num string and a list of entries. In these entries
 * the child count is named child_num, unlike childNum in MemberList's child entries.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class MemberList2 {

    public static class InfoBean {

        /**
         * This list is null when unassigned. num is a separate string, so nothing keeps it equal
         * to list.size().
         */
        private List<ListBean> list;
        private String num;
        private String user_name;

        public List<ListBean> getList() {
            return list;
        }

        public String getNum() {
            return num;
        }

        public String getUser_name() {
            return user_name;
        }

        /**
         * Entries have no uid field, so they cannot be matched to MemberList entries by uid.
         */
        public static class ListBean {

            private String child_num;
            private String reg_time;
            private String user_headimg;
            private String user_level;
            private String user_name;

            public String getChild_num() {
                return child_num;
            }

            public String getReg_time() {
                return reg_time;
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
    }
}
