/*
 * Holds one response envelope: a code, a message and a list of transaction records, each with a
 * getter and setter per field and no logic. Each record has the same twenty field names as the
 * record in BuyPeachRecordBean, but four types differ. Here buyerRealName and buyerNo are String,
 * sellerStoreId is int and transactionCount is double. Because of these differences, values cannot
 * move between the two record classes without conversion. Unset fields read 0, 0.0 or null.
 */
package com.ixrelin.xbsc.activity.guoyuan.bean;

import java.util.List;

public class SellPeachRecordBean {

    private int code;
    private String message;
    /**
     * Null until setResult is called, so callers must handle both null and an empty list.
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
     * Keeps the caller's list itself, so later changes to that list show up through getResult.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One sell-side transaction record; every accessor touches only its own field.
     */
    public static class ResultBean {

        /**
         * Kept as the strings given; no parsing or format check happens here.
         */
        private String latestSellerStatusTime;
        private String creationTime;
        /**
         * buyerStatus, sellerStatus and totalStatus are ints with separate name strings. Nothing
         * here keeps a status code and its name in step.
         */
        private int buyerStatus;
        private String sellerNo;
        private int sellerStatus;
        private String transactionThingName;
        private String buyerRealName;
        private String sellerStatusName;
        private double realCount;
        private double fee;
        private String buyerStatusName;
        private String totalStatusName;
        private int id;
        /**
         * A double, so 2.5 is kept as 2.5. Copying it into the int transactionCount of
         * BuyPeachRecordBean needs a cast that truncates it to 2.
         */
        private double transactionCount;
        private String buyerNo;
        private String sellerRealName;
        /**
         * An int that reads 0 when unset, whereas the Object-typed field of the same name in
         * BuyPeachRecordBean reads null.
         */
        private int sellerStoreId;
        private int buyerStoreId;
        private int totalStatus;
        /**
         * Stored on its own. Neither fee nor feePercent is computed from the other or from
         * realCount here.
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
         * Returns a String directly, unlike the Object-typed getter of the same name in
         * BuyPeachRecordBean, which needs a cast.
         */
        public String getBuyerRealName() {
            return buyerRealName;
        }

        public void setBuyerRealName(String buyerRealName) {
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

        /**
         * Returns the stored double unrounded, so fractional counts reach the caller as they were
         * set.
         */
        public double getTransactionCount() {
            return transactionCount;
        }

        public void setTransactionCount(double transactionCount) {
            this.transactionCount = transactionCount;
        }

        public String getBuyerNo() {
            return buyerNo;
        }

        public void setBuyerNo(String buyerNo) {
            this.buyerNo = buyerNo;
        }

        public String getSellerRealName() {
            return sellerRealName;
        }

        public void setSellerRealName(String sellerRealName) {
            this.sellerRealName = sellerRealName;
        }

        public int getSellerStoreId() {
            return sellerStoreId;
        }

        public void setSellerStoreId(int sellerStoreId) {
            this.sellerStoreId = sellerStoreId;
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
