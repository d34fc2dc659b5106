package com.ixrelin.xbsc.activity.guoyuan.bean;

/**
 * Price and validity of a trade code.
 */
public class BuyTransactionCodeBean {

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

        private double transactionCodeCost;
        private int transactionCodeDays;

        public double getTransactionCodeCost() {
            return transactionCodeCost;
        }

        public int getTransactionCodeDays() {
            return transactionCodeDays;
        }
    }
}
