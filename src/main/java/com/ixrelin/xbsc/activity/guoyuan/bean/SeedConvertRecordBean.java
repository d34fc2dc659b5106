/*
 * Carries a code, a message and a list of records. Each record holds paired before and end values
 * for seed, peach and convert counts, plus a percent, a fee, a store id, a user number and a
 * creation time. The class only stores these values and computes no change between a before value
 * and its end value, so a caller that needs the difference subtracts the pair itself.
 */
package com.ixrelin.xbsc.activity.guoyuan.bean;

import java.util.List;

public class SeedConvertRecordBean {

    private int code;
    private String message;
    /**
     * Null until setResult is called. The setter keeps the given list by reference.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * A String here, whereas GrowRecordListBean types userNo as Object.
         */
        private String userNo;
        /**
         * Seed counts are ints while peach and convert counts are doubles. end_SeedCount 7 minus
         * before_SeedCount 4 gives the int 3. end_PeachCount 3.5 minus before_PeachCount 1.25
         * gives the double 2.25.
         */
        private int end_SeedCount;
        private String creationTime;
        private double before_ConvertCount;
        private double end_PeachCount;
        /**
         * percent and fee are stored independently; nothing here derives one from the other or
         * from the counts.
         */
        private double percent;
        private double fee;
        /**
         * An int, so an unset store id reads 0 rather than null.
         */
        private int storeId;
        private double end_ConvertCount;
        private int before_SeedCount;
        private double before_PeachCount;

        public String getUserNo() {
            return userNo;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }

        /**
         * Accessor names keep the field's underscore, as in getBefore_SeedCount, so renaming a
         * field means renaming its accessors too.
         */
        public int getBefore_SeedCount() {
            return before_SeedCount;
        }

        public void setBefore_SeedCount(int before_SeedCount) {
            this.before_SeedCount = before_SeedCount;
        }

        public int getEnd_SeedCount() {
            return end_SeedCount;
        }

        public void setEnd_SeedCount(int end_SeedCount) {
            this.end_SeedCount = end_SeedCount;
        }

        public double getBefore_PeachCount() {
            return before_PeachCount;
        }

        public void setBefore_PeachCount(double before_PeachCount) {
            this.before_PeachCount = before_PeachCount;
        }

        public double getEnd_PeachCount() {
            return end_PeachCount;
        }

        public void setEnd_PeachCount(double end_PeachCount) {
            this.end_PeachCount = end_PeachCount;
        }

        public double getBefore_ConvertCount() {
            return before_ConvertCount;
        }

        public void setBefore_ConvertCount(double before_ConvertCount) {
            this.before_ConvertCount = before_ConvertCount;
        }

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public double getEnd_ConvertCount() {
            return end_ConvertCount;
        }

        public void setEnd_ConvertCount(double end_ConvertCount) {
            this.end_ConvertCount = end_ConvertCount;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }
    }
}
