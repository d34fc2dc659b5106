/*
 * Holds a two-level service category tree: each InfoBean is a named top category whose child_list
 * holds sub-categories with an id, name and picture. Nothing here checks that child_list is
 * non-null or non-empty.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class ServiceCategoryList {

    public static class InfoBean {

        private String category_name;
        private List<ChildListBean> child_list;

        public String getCategory_name() {
            return category_name;
        }

        public List<ChildListBean> getChild_list() {
            return child_list;
        }

        /**
         * A leaf category; category_id is the value a caller would pass on, and the name and
         * picture are for display.
         */
        public static class ChildListBean {

            private String category_id;
            private String category_name;
            private String category_pic;

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getCategory_pic() {
                return category_pic;
            }
        }
    }
}
