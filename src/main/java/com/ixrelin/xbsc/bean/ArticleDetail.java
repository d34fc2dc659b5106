/*
 * The nesting goes two levels deep: InfoBeanX holds a tel string and an info field of type
 * InfoBean, which carries the article's title and content.
 */
package com.ixrelin.xbsc.bean;

public class ArticleDetail {

    public static class InfoBeanX {

        private InfoBean info;
        private String tel;

        /**
         * This may return null, so check it before reading title or content.
         */
        public InfoBean getInfo() {
            return info;
        }

        public String getTel() {
            return tel;
        }

        public static class InfoBean {

            private String content;
            private String title;

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
