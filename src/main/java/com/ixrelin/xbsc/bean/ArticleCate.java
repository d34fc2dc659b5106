/*
 * InfoBean pairs a category id with its name, both strings with getters only.
 */
package com.ixrelin.xbsc.bean;

public class ArticleCate {

    public static class InfoBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
