/*
 * A member view built from three parts: user_info, a levels list of id/name pairs, and a disciples
 * group holding a count and a list of entries. Both user_info and the list entries carry
 * user_level and level_name, so a name can be shown without looking it up in levels. Counts are
 * strings and are not checked against list sizes.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class MemberRabbitBean {

    public static class InfoBean {

        private DisciplesBean disciples;
        /**
         * Each LevelsBean pairs level_id with level_name. Nothing here links user_level to
         * level_id, so any lookup between them is the caller's work, and both sides are strings.
         */
        private List<LevelsBean> levels;
        private UserInfoBean user_info;

        public DisciplesBean getDisciples() {
            return disciples;
        }

        public List<LevelsBean> getLevels() {
            return levels;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class DisciplesBean {

            private List<ListBean> list;
            /**
             * num is text, and nothing keeps it equal to list.size().
             */
            private String num;

            public List<ListBean> getList() {
                return list;
            }

            public String getNum() {
                return num;
            }

            public static class ListBean {

                private String level_name;
                private String reg_time;
                private String user_headimg;
                private String user_level;
                private String user_name;

                public String getLevel_name() {
                    return level_name;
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

        public static class LevelsBean {

            private String level_id;
            private String level_name;

            public String getLevel_id() {
                return level_id;
            }

            public String getLevel_name() {
                return level_name;
            }
        }

        public static class UserInfoBean {

            private String disciple_num;
            /**
             * fensi_num and disciple_num are strings, so parse each before adding or comparing.
             * For example, "12" and "3" joined with + give "123", but after Integer.parseInt they
             * sum to 15.
             */
            private String fensi_num;
            private String level_name;
            private String user_headimg;
            private String user_level;
            private String user_name;

            public String getDisciple_num() {
                return disciple_num;
            }

            public String getFensi_num() {
                return fensi_num;
            }

            public String getLevel_name() {
                return level_name;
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
