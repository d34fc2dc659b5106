/*
 * InfoBean pairs a start image with a url, both strings read through getters.
 */
package com.ixrelin.xbsc.bean;

public class AppStartImage {

    public static class InfoBean {

        private String adv_image;
        private String url;

        public String getAdv_image() {
            return adv_image;
        }

        public String getUrl() {
            return url;
        }
    }
}
