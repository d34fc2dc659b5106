/*
 * Read-only record of one shop's profile. It holds location as province, city and district id/name
 * pairs, plus contact and identity fields, licence details, image references and a list of
 * environment images as ImgBean entries. The outer class has no state; all data sits in InfoBean.
 * No setters or constructors are declared, so every field stays null unless something outside
 * these classes writes the private fields directly.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class GetShopInfoById {

    public static class InfoBean {

        /**
         * Each place level is kept as an id and a name in separate fields. Nothing here checks
         * that a name matches its id, so callers should take both from the same source.
         */
        private String city_id;
        private String city_name;
        private String district_id;
        private String district_name;
        private String id_card_f;
        private String id_card_no;
        private String id_card_z;
        private String industry_name;
        private String mobile;
        private String province_id;
        private String province_name;
        private String shop_address;
        private String shop_banner;
        /**
         * This is the only list-valued field in the class. It is null rather than empty when never
         * assigned, so check for null before iterating.
         */
        private List<ImgBean> shop_environment_img;
        private String shop_industry_id;
        private String shop_licence_code;
        /**
         * The licence time is stored as plain text like every other field here. The bean does no
         * date parsing, so comparing two of these values needs the caller to parse them first.
         */
        private String shop_licence_effective_time;
        private String shop_licence_img;
        private String shop_licence_name;
        private String shop_licence_username;
        private String shop_logo;
        private String shop_mangement_place;
        private String shop_name;
        private String shop_username;
        private String username;

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getDistrict_id() {
            return district_id;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getId_card_f() {
            return id_card_f;
        }

        public String getId_card_no() {
            return id_card_no;
        }

        public String getId_card_z() {
            return id_card_z;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getShop_address() {
            return shop_address;
        }

        public String getShop_banner() {
            return shop_banner;
        }

        /**
         * Returns the held list itself rather than a copy, so any change a caller makes to it also
         * changes this bean.
         */
        public List<ImgBean> getShop_environment_img() {
            return shop_environment_img;
        }

        public String getShop_industry_id() {
            return shop_industry_id;
        }

        public String getShop_licence_code() {
            return shop_licence_code;
        }

        public String getShop_licence_effective_time() {
            return shop_licence_effective_time;
        }

        public String getShop_licence_img() {
            return shop_licence_img;
        }

        public String getShop_licence_name() {
            return shop_licence_name;
        }

        public String getShop_licence_username() {
            return shop_licence_username;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public String getShop_mangement_place() {
            return shop_mangement_place;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_username() {
            return shop_username;
        }

        public String getUsername() {
            return username;
        }

        /**
         * One environment image, stored as an id and URL pair of strings.
         */
        public static class ImgBean {

            private String img_id;
            private String img_url;

            public String getImg_id() {
                return img_id;
            }

            public String getImg_url() {
                return img_url;
            }
        }
    }
}
