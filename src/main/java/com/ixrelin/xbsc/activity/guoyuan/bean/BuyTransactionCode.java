/*
 * Read-only holder of a server reply: code, message and a result with the begin and end of the
 * trade code's valid period. Both ends are kept as the strings received and are never parsed into
 * dates here.
 */
package com.ixrelin.xbsc.activity.guoyuan.bean;

/**
 * A bought trade code: the period it is valid.
 */
public class BuyTransactionCode {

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

        private String beginTransaction;
        private String endTransaction;

        public String getBeginTransaction() {
            return beginTransaction;
        }

        public String getEndTransaction() {
            return endTransaction;
        }
    }
}
