/*
 * Holds a single is_collect string; no boolean conversion happens here, so callers compare its
 * text.
 */
package com.ixrelin.xbsc.bean;

public class IsCollectData {

    public static class InfoBean {

        private String is_collect;

        public String getIs_collect() {
            return is_collect;
        }
    }
}
