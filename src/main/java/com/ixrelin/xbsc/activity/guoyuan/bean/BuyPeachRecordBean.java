/*
 * Holds one response envelope: an integer code, a message string and a list of transaction
 * records. Each record is a flat set of private fields, each with one getter and one setter. No
 * method computes or checks anything. Each getter returns what its setter last stored, or the Java
 * default (0, 0.0 or null) if it was never set. The list and its records are held by reference, so
 * changes a caller makes after setting them show up in later getter calls.
 */
package com.ixrelin.xbsc.activity.guoyuan.bean;

import java.util.List;

public class BuyPeachRecordBean {

    /**
     * Stays 0 until setCode is called, so an envelope that was never filled reads as code 0.
     */
    private int code;
    private String message;
    /**
     * Null until setResult is called, so code that iterates it must handle null as well as an
     * empty list.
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

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One transaction record. Three fields are typed Object rather than String or int, so their
     * getters return whatever was stored, and a caller must check the type before casting.
     */
    public static class ResultBean {

        /**
         * Times are kept exactly as the strings given; nothing here parses them or checks their
         * format.
         */
        private String latestSellerStatusTime;
        private String creationTime;
        private int buyerStatus;
        private String sellerNo;
        private int sellerStatus;
        private String transactionThingName;
        /**
         * Typed Object here, although sellerRealName is a String and SellPeachRecordBean types
         * this same field as String. Code shared between the two record classes cannot assume one
         * type.
         */
        private Object buyerRealName;
        private String sellerStatusName;
        /**
         * A double, so fractional amounts survive, whereas transactionCount below only takes whole
         * numbers.
         */
        private double realCount;
        private double fee;
        private String buyerStatusName;
        private Object sellerStoreId;
        private String totalStatusName;
        private int id;
        /**
         * An int here but a double in SellPeachRecordBean. Copying a sell value into this field
         * needs a cast that truncates: 2.5 becomes 2.
         */
        private int transactionCount;
        private Object buyerNo;
        private String sellerRealName;
        /**
         * An int that reads 0 when unset, while sellerStoreId above is Object and reads null when
         * unset.
         */
        private int buyerStoreId;
        private int totalStatus;
        /**
         * Stored on its own. Nothing here ties fee to feePercent or to realCount, so any agreement
         * between them depends on whoever sets them.
         */
        private double feePercent;

        public String getLatestSellerStatusTime() {
            return latestSellerStatusTime;
        }

        public void setLatestSellerStatusTime(String latestSellerStatusTime) {
            this.latestSellerStatusTime = latestSellerStatusTime;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public int getBuyerStatus() {
            return buyerStatus;
        }

        public void setBuyerStatus(int buyerStatus) {
            this.buyerStatus = buyerStatus;
        }

        public String getSellerNo() {
            return sellerNo;
        }

        public void setSellerNo(String sellerNo) {
            this.sellerNo = sellerNo;
        }

        public int getSellerStatus() {
            return sellerStatus;
        }

        public void setSellerStatus(int sellerStatus) {
            this.sellerStatus = sellerStatus;
        }

        public String getTransactionThingName() {
            return transactionThingName;
        }

        public void setTransactionThingName(String transactionThingName) {
            this.transactionThingName = transactionThingName;
        }

        /**
         * Returns Object. A String stored through setBuyerRealName comes back as Object and must
         * be cast to String before String methods can be called on it.
         */
        public Object getBuyerRealName() {
            return buyerRealName;
        }

        public void setBuyerRealName(Object buyerRealName) {
            this.buyerRealName = buyerRealName;
        }

        public String getSellerStatusName() {
            return sellerStatusName;
        }

        public void setSellerStatusName(String sellerStatusName) {
            this.sellerStatusName = sellerStatusName;
        }

        public double getRealCount() {
            return realCount;
        }

        public void setRealCount(double realCount) {
            this.realCount = realCount;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public String getBuyerStatusName() {
            return buyerStatusName;
        }

        public void setBuyerStatusName(String buyerStatusName) {
            this.buyerStatusName = buyerStatusName;
        }

        public Object getSellerStoreId() {
            return sellerStoreId;
        }

        public void setSellerStoreId(Object sellerStoreId) {
            this.sellerStoreId = sellerStoreId;
        }

        public String getTotalStatusName() {
            return totalStatusName;
        }

        public void setTotalStatusName(String totalStatusName) {
            this.totalStatusName = totalStatusName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTransactionCount() {
            return transactionCount;
        }

        public void setTransactionCount(int transactionCount) {
            this.transactionCount = transactionCount;
        }

        /**
         * Returns Object, as getBuyerRealName does, so callers must check the type before casting.
         */
        public Object getBuyerNo() {
            return buyerNo;
        }

        public void setBuyerNo(Object buyerNo) {
            this.buyerNo = buyerNo;
        }

        public String getSellerRealName() {
            return sellerRealName;
        }

        public void setSellerRealName(String sellerRealName) {
            this.sellerRealName = sellerRealName;
        }

        public int getBuyerStoreId() {
            return buyerStoreId;
        }

        public void setBuyerStoreId(int buyerStoreId) {
            this.buyerStoreId = buyerStoreId;
        }

        public int getTotalStatus() {
            return totalStatus;
        }

        public void setTotalStatus(int totalStatus) {
            this.totalStatus = totalStatus;
        }

        public double getFeePercent() {
            return feePercent;
        }

        public void setFeePercent(double feePercent) {
            this.feePercent = feePercent;
        }
    }
}
