/*
 * InfoBean wraps a list of reward records. Each MrcListBean names the goods by id, logo and name
 * and gives the coin amount and reward time, all as strings.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class AdvRecordBean {

    public static class InfoBean {

        private List<MrcListBean> mrc_list;

        /**
         * Returns the stored list itself, which is null when it was never set.
         */
        public List<MrcListBean> getMrc_list() {
            return mrc_list;
        }

        public static class MrcListBean {

            private String coin;
            private String goods_id;
            private String goods_logo;
            private String goods_name;
            private String reward_time;

            public String getCoin() {
                return coin;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_logo() {
                return goods_logo;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getReward_time() {
                return reward_time;
            }
        }
    }
}
