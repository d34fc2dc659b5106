package com.ixrelin.xbsc.activity.guoyuan.bean;

/**
 * Reply to planting, fertilising and picking: code and message.
 */
public class ZhongZhiBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
