/*
 * InfoBean carries a list of advertised goods and two coin totals. Each AdvGoodsListBean links an
 * ad id and image to a goods id and its coin amount.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class AdvertisementListBean {

    public static class InfoBean {

        private List<AdvGoodsListBean> adv_goods_list;
        /**
         * Coin values are strings, so arithmetic on them needs parsing first, and a non-numeric
         * value makes Integer.parseInt or Double.parseDouble throw.
         */
        private String all_reward_coin;
        private String wait_reward_coin;

        public List<AdvGoodsListBean> getAdv_goods_list() {
            return adv_goods_list;
        }

        public String getAll_reward_coin() {
            return all_reward_coin;
        }

        public String getWait_reward_coin() {
            return wait_reward_coin;
        }

        public static class AdvGoodsListBean {

            private String adv_id;
            private String adv_img_url;
            private String coin;
            private String goods_id;

            public String getAdv_id() {
                return adv_id;
            }

            public String getAdv_img_url() {
                return adv_img_url;
            }

            public String getCoin() {
                return coin;
            }

            public String getGoods_id() {
                return goods_id;
            }
        }
    }
}
