package com.ixrelin.xbsc.activity.guoyuan.bean;

import java.util.List;

/**
 * One page of fertilising records.
 */
public class ManureRecordBean {

    private int code;
    private String message;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private double manureCount;
        private int landNo;
        private String landTypeName;
        private String creationTime;

        public double getManureCount() {
            return manureCount;
        }

        public int getLandNo() {
            return landNo;
        }

        public String getLandTypeName() {
            return landTypeName;
        }

        public String getCreationTime() {
            return creationTime;
        }
    }
}
