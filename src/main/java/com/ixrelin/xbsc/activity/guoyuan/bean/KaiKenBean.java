package com.ixrelin.xbsc.activity.guoyuan.bean;

/**
 * Reply to opening a plot: code and message.
 */
public class KaiKenBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
