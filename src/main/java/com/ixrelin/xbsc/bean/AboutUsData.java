/*
 * The nested InfoBean holds a single content string, read only through its getter.
 */
package com.ixrelin.xbsc.bean;

public class AboutUsData {

    public static class InfoBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
