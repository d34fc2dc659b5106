package com.ixrelin.xbsc.activity.guoyuan.bean;

/**
 * A fee rate (0.1 is 10%) for selling, delegating or converting seeds.
 */
public class ConvertRateBean {

    private int code;
    private String message;
    private double result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public double getResult() {
        return result;
    }
}
