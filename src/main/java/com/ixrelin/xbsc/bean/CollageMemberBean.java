/*
 * Holds read-only membership data for one collage: InfoBean carries a CollageInfoBean summary, a
 * list of CollageMemeberBean members and a rule string.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class CollageMemberBean {

    public static class InfoBean {

        private CollageInfoBean collage_info;
        private List<CollageMemeberBean> collage_memeber;
        private String rule;

        public CollageInfoBean getCollage_info() {
            return collage_info;
        }

        public List<CollageMemeberBean> getCollage_memeber() {
            return collage_memeber;
        }

        public String getRule() {
            return rule;
        }

        public static class CollageMemeberBean {

            private String create_time;
            /**
             * is_leader is text, so a leader check compares strings. Nothing here ensures that
             * exactly one member has it set.
             */
            private String is_leader;
            private String user_head;
            private String user_name;

            public String getCreate_time() {
                return create_time;
            }

            public String getIs_leader() {
                return is_leader;
            }

            public String getUser_head() {
                return user_head;
            }

            public String getUser_name() {
                return user_name;
            }
        }

        public static class CollageInfoBean {

            private String finish_time;
            private String group_num;
            /**
             * need_num is an int that defaults to 0, whereas CollageOrderDetailBean keeps need_num
             * as a String, so values from the two classes need different handling.
             */
            private int need_num;

            public String getFinish_time() {
                return finish_time;
            }

            public String getGroup_num() {
                return group_num;
            }

            public int getNeed_num() {
                return need_num;
            }
        }
    }
}
