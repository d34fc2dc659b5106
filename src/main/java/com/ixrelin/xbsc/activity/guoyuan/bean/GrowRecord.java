package com.ixrelin.xbsc.activity.guoyuan.bean;

import java.util.List;

/**
 * Growth trend: one point per day (date as yyyy-MM-dd...) and the top of the y scale.
 */
public class GrowRecord {

    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private double yTop;
        private List<ListBean> list;

        public double getYTop() {
            return yTop;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String date;
            private double totalManureCount;

            public String getDate() {
                return date;
            }

            public double getTotalManureCount() {
                return totalManureCount;
            }
        }
    }
}
