package com.ixrelin.xbsc.activity.guoyuan.bean;

import java.util.List;

/**
 * One page of delegated sales.
 */
public class DelegateTransactionRecordBean {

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

        private int id;
        private double transactionCount;
        private double realCount;
        private int status;
        private String creationTime;
        private String lastModificationTime;

        public int getId() {
            return id;
        }

        public double getTransactionCount() {
            return transactionCount;
        }

        public double getRealCount() {
            return realCount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public String getLastModificationTime() {
            return lastModificationTime;
        }
    }
}
