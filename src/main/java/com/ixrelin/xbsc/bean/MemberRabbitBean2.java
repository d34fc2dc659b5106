/*
 * Has the same three-part shape as MemberRabbitBean under other names: member_info, level_info,
 * and group_info with total_count and a member list. Field names differ, such as child_count and
 * fans_count in place of disciple_num and fensi_num. member_info and group members also lack
 * level_name, so the two types cannot be mapped onto each other by name.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class MemberRabbitBean2 {

    public static class InfoBean {

        private GroupInfoBean group_info;
        private List<LevelInfoBean> level_info;
        private MemberInfoBean member_info;

        public GroupInfoBean getGroup_info() {
            return group_info;
        }

        public List<LevelInfoBean> getLevel_info() {
            return level_info;
        }

        public MemberInfoBean getMember_info() {
            return member_info;
        }

        public static class GroupInfoBean {

            private List<GroupMemberListBean> group_member_list;
            /**
             * total_count is a separate string, not derived from group_member_list, so the two can
             * disagree, for instance a count of 50 against a list holding 20 entries.
             */
            private String total_count;

            public List<GroupMemberListBean> getGroup_member_list() {
                return group_member_list;
            }

            public String getTotal_count() {
                return total_count;
            }

            public static class GroupMemberListBean {

                private String reg_time;
                private String user_headimg;
                private String user_level;
                private String user_name;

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

        public static class LevelInfoBean {

            /**
             * Any lookup from a member's user_level to these entries is done by the caller with
             * string comparison, so "01" and "1" would not match.
             */
            private String level_id;
            private String level_name;

            public String getLevel_id() {
                return level_id;
            }

            public String getLevel_name() {
                return level_name;
            }
        }

        public static class MemberInfoBean {

            /**
             * Both counts are strings that read null when unassigned; parse them before any
             * arithmetic.
             */
            private String child_count;
            private String fans_count;
            private String user_headimg;
            private String user_level;
            private String user_name;

            public String getChild_count() {
                return child_count;
            }

            public String getFans_count() {
                return fans_count;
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
