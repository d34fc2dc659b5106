/*
 * InfoBean pairs an article id with its title, both strings exposed only through getters.
 */
package com.ixrelin.xbsc.bean;

public class ArticleList {

    public static class InfoBean {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
