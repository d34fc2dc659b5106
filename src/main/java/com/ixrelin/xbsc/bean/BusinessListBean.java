/*
 * Holds read-only business contact data: an InfoBean carries one phone_400 string and a list of
 * ContentWayBean entries, each bundling a department name, address, email, fax, phone and picture
 * URL.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

/**
 * The outer class has no fields or methods of its own and only encloses InfoBean.
 */
public class BusinessListBean {

    public static class InfoBean {

        private List<ContentWayBean> content_way;
        private String phone_400;

        /**
         * Returns the held list itself, not a copy. No setter or constructor assigns it here, so
         * on a fresh instance it is null.
         */
        public List<ContentWayBean> getContent_way() {
            return content_way;
        }

        public String getPhone_400() {
            return phone_400;
        }

        public static class ContentWayBean {

            private String apart_name;
            private String contact_address;
            private String contact_email;
            private String contact_fax;
            private String contact_phone;
            private String pic_url;

            public String getApart_name() {
                return apart_name;
            }

            public String getContact_address() {
                return contact_address;
            }

            public String getContact_email() {
                return contact_email;
            }

            public String getContact_fax() {
                return contact_fax;
            }

            public String getContact_phone() {
                return contact_phone;
            }

            public String getPic_url() {
                return pic_url;
            }
        }
    }
}
