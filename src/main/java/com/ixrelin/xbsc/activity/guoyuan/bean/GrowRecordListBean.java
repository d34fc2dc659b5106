/*
 * Wraps a code, a message and a list of per-land records. Each record carries percentages and
 * counts as doubles, land identifiers and type as ints, two Object-typed fields and a creation
 * time string. Every accessor only reads or writes its own field, so nothing here keeps
 * totalPercent in step with basicPercent, totalAddPercent and totalDeletePercent. Unset numbers
 * read 0 or 0.0, and unset objects read null.
 */
package com.ixrelin.xbsc.activity.guoyuan.bean;

import java.util.List;

public class GrowRecordListBean {

    private int code;
    private String message;
    /**
     * Null until setResult is called. The setter stores the given list by reference, without
     * copying it.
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

    /**
     * One record per land entry. The accessors come in a different order from the field
     * declarations, which has no effect on behaviour.
     */
    public static class ResultBean {

        /**
         * The percent fields are independent doubles; no method here sums, rounds or limits them.
         */
        private double basicPercent;
        /**
         * Typed Object, so its getter returns whatever was stored, null if nothing was, and
         * callers must check the type before casting.
         */
        private Object userNo;
        private String landTypeName;
        private double manureCount;
        private double totalPercent;
        /**
         * landId and landNo are separate ints with separate accessors; neither is derived from the
         * other.
         */
        private int landId;
        private int landNo;
        private double storeManureCount;
        private int landType;
        /**
         * Object-typed like userNo, whereas SeedConvertRecordBean types its storeId as int.
         */
        private Object storeId;
        private double totalDeletePercent;
        private String creationTime;
        private double totalAddPercent;
        /**
         * A double, so fractional counts are kept as given.
         */
        private double landPeachCount;

        public int getLandId() {
            return landId;
        }

        public void setLandId(int landId) {
            this.landId = landId;
        }

        public int getLandNo() {
            return landNo;
        }

        public void setLandNo(int landNo) {
            this.landNo = landNo;
        }

        public String getLandTypeName() {
            return landTypeName;
        }

        public void setLandTypeName(String landTypeName) {
            this.landTypeName = landTypeName;
        }

        public int getLandType() {
            return landType;
        }

        public void setLandType(int landType) {
            this.landType = landType;
        }

        /**
         * Returns Object. A caller expecting a String must check and cast.
         */
        public Object getUserNo() {
            return userNo;
        }

        public void setUserNo(Object userNo) {
            this.userNo = userNo;
        }

        public double getLandPeachCount() {
            return landPeachCount;
        }

        public void setLandPeachCount(double landPeachCount) {
            this.landPeachCount = landPeachCount;
        }

        public double getBasicPercent() {
            return basicPercent;
        }

        public void setBasicPercent(double basicPercent) {
            this.basicPercent = basicPercent;
        }

        public double getTotalAddPercent() {
            return totalAddPercent;
        }

        public void setTotalAddPercent(double totalAddPercent) {
            this.totalAddPercent = totalAddPercent;
        }

        public double getTotalDeletePercent() {
            return totalDeletePercent;
        }

        public void setTotalDeletePercent(double totalDeletePercent) {
            this.totalDeletePercent = totalDeletePercent;
        }

        public double getTotalPercent() {
            return totalPercent;
        }

        public void setTotalPercent(double totalPercent) {
            this.totalPercent = totalPercent;
        }

        public double getManureCount() {
            return manureCount;
        }

        public void setManureCount(double manureCount) {
            this.manureCount = manureCount;
        }

        public Object getStoreId() {
            return storeId;
        }

        public void setStoreId(Object storeId) {
            this.storeId = storeId;
        }

        public double getStoreManureCount() {
            return storeManureCount;
        }

        public void setStoreManureCount(double storeManureCount) {
            this.storeManureCount = storeManureCount;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }
    }
}
