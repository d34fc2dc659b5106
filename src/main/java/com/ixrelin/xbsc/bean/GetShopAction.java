/*
 * Holds a shop's name together with a list of entries that each carry content and a create_time.
 * The outer class has no state of its own and only encloses InfoBean.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class GetShopAction {

    public static class InfoBean {

        /**
         * This field is null until it is assigned, because no setter or constructor writes it.
         */
        private List<ActionBean> action;
        private String shop_name;

        public List<ActionBean> getAction() {
            return action;
        }

        public String getShop_name() {
            return shop_name;
        }

        public static class ActionBean {

            private String content;
            private String create_time;

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
