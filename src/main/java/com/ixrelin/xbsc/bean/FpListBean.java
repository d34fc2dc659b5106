/*
 * Holds three advertisement lists. Entries of poor_adv_type_one and poor_adv_type_three carry only
 * an image URL and shop_id, while poor_adv_type_two entries add the shop logo and name.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class FpListBean {

    public static class InfoBean {

        private List<PoorAdvTypeOneBean> poor_adv_type_one;
        private List<PoorAdvTypeThreeBean> poor_adv_type_three;
        /**
         * The three lists are independent. No code here assigns them, so on a fresh instance each
         * is null, and iterating one without a null check throws NullPointerException.
         */
        private List<PoorAdvTypeTwoBean> poor_adv_type_two;

        public List<PoorAdvTypeOneBean> getPoor_adv_type_one() {
            return poor_adv_type_one;
        }

        public List<PoorAdvTypeThreeBean> getPoor_adv_type_three() {
            return poor_adv_type_three;
        }

        public List<PoorAdvTypeTwoBean> getPoor_adv_type_two() {
            return poor_adv_type_two;
        }

        public static class PoorAdvTypeOneBean {

            private String adv_img_url;
            private String shop_id;

            public String getAdv_img_url() {
                return adv_img_url;
            }

            public String getShop_id() {
                return shop_id;
            }
        }

        /**
         * Has the same two fields as PoorAdvTypeOneBean but is a separate type, so elements of one
         * list cannot be added to the other.
         */
        public static class PoorAdvTypeThreeBean {

            private String adv_img_url;
            private String shop_id;

            public String getAdv_img_url() {
                return adv_img_url;
            }

            public String getShop_id() {
                return shop_id;
            }
        }

        /**
         * Adds shop_logo and shop_name to the image URL and shop_id of the other two types, so
         * only this list can show shop details without a further lookup by shop_id.
         */
        public static class PoorAdvTypeTwoBean {

            private String adv_img_url;
            private String shop_id;
            private String shop_logo;
            private String shop_name;

            public String getAdv_img_url() {
                return adv_img_url;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public String getShop_name() {
                return shop_name;
            }
        }
    }
}
