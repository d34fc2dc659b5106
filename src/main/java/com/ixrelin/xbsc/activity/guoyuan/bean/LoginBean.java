package com.ixrelin.xbsc.activity.guoyuan.bean;

/**
 * Reply to logging in: the token that later requests send.
 */
public class LoginBean {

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

        private String token;

        public String getToken() {
            return token;
        }
    }
}
