package com.ixrelin.xbsc.activity.guoyuan.bean;

/**
 * One news item; body is HTML.
 */
public class NewsDetailsBean {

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

        private String body;

        public String getBody() {
            return body;
        }
    }
}
