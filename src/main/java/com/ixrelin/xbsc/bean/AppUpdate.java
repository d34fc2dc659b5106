/*
 * InfoBean holds an update flag, a version photo, and an AndroidBean with the update url and
 * version.
 */
package com.ixrelin.xbsc.bean;

public class AppUpdate {

    public static class InfoBean {

        private AndroidBean android;
        private String is_update;
        private String version_photo;

        public AndroidBean getAndroid() {
            return android;
        }

        public String getIs_update() {
            return is_update;
        }

        public String getVersion_photo() {
            return version_photo;
        }

        public static class AndroidBean {

            private String update_url;
            /**
             * The version is text, so compared as strings 1.10 sorts before 1.9; a numeric check
             * must parse each part.
             */
            private String version;

            public String getUpdate_url() {
                return update_url;
            }

            public String getVersion() {
                return version;
            }
        }
    }
}
