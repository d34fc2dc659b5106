/*
 * Holds the choices for a member level upgrade: the available levels with their prices, and the
 * payment methods offered. The two lists are independent, and nothing here ties a level to a
 * payment type; a caller combines one entry from each.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class UpLevelBean {

    public static class InfoBean {

        private List<LevelInfoBean> level_info;
        private List<PayTypeBean> pay_type;

        public List<LevelInfoBean> getLevel_info() {
            return level_info;
        }

        public List<PayTypeBean> getPay_type() {
            return pay_type;
        }

        /**
         * One level; level_money is text and must be parsed before it is charged or compared.
         */
        public static class LevelInfoBean {

            private String level_id;
            private String level_money;
            private String level_name;
            private String level_rsg;

            public String getLevel_id() {
                return level_id;
            }

            public String getLevel_money() {
                return level_money;
            }

            public String getLevel_name() {
                return level_name;
            }

            public String getLevel_rsg() {
                return level_rsg;
            }
        }

        /**
         * One payment option. id, name, img and desc are for choosing and showing it, and unique
         * is returned as stored with no meaning given here.
         */
        public static class PayTypeBean {

            private String desc;
            private String id;
            private String img;
            private String name;
            private String unique;

            public String getDesc() {
                return desc;
            }

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getUnique() {
                return unique;
            }
        }
    }
}
