/*
 * Groups a balance figure, a money figure and a list of entries into one read-only structure.
 * InfoBean reaches the two single-value holders and the list through its getters, and each holder
 * keeps its amount as text.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class MyBalanceData {

    public static class InfoBean {

        private BalanceBean balance;
        /**
         * Stays null, not empty, when never filled; getList returns this same list object, so
         * changes a caller makes to it show up in the bean.
         */
        private List<ListBean> list;
        private MoneyBean money;

        public BalanceBean getBalance() {
            return balance;
        }

        public List<ListBean> getList() {
            return list;
        }

        public MoneyBean getMoney() {
            return money;
        }

        public static class ListBean {

            private String create_time;
            private String from_type;
            private String money;
            private String order_no;

            public String getCreate_time() {
                return create_time;
            }

            public String getFrom_type() {
                return from_type;
            }

            public String getMoney() {
                return money;
            }

            public String getOrder_no() {
                return order_no;
            }
        }

        /**
         * Wraps one string amount in its own class, so a reader goes through
         * InfoBean.getBalance().getBalance() and must check the outer object for null first.
         */
        public static class BalanceBean {

            private String balance;

            public String getBalance() {
                return balance;
            }
        }

        public static class MoneyBean {

            private String money;

            public String getMoney() {
                return money;
            }
        }
    }
}
