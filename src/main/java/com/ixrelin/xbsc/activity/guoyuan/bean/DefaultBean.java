package com.ixrelin.xbsc.activity.guoyuan.bean;

/**
 * Reply that carries only a code (1 ok, 3 login expired) and a message.
 */
public class DefaultBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
