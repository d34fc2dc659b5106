package com.ixrelin.xbsc.activity.guoyuan.bean;

import java.util.List;

/**
 * Paths of the uploaded message pictures.
 */
public class ZnxImageBean {

    private int code;
    private String message;
    private List<String> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getResult() {
        return result;
    }
}
