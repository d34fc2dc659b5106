/*
 * Read-only holder of a server reply: code, message and a nested result with one tips string. It
 * has no setters or constructors, so nothing in the class assigns the fields.
 */
package com.ixrelin.xbsc.activity.guoyuan.bean;

/**
 * Tips shown on the new-message form.
 */
public class AddFeedbackViewBean {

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

        private String tips;

        public String getTips() {
            return tips;
        }
    }
}
