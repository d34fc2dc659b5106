package com.ixrelin.xbsc.activity.guoyuan.bean;

import java.util.List;

/**
 * Equipment shop: one entry per kind (1 fairy, 2 dog, 3 eagle).
 */
public class ZhuangBeiBean {

    private int code;
    private String message;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int equipment;
        private double growUpPercent;
        private double price;

        public int getEquipment() {
            return equipment;
        }

        public double getGrowUpPercent() {
            return growUpPercent;
        }

        public double getPrice() {
            return price;
        }
    }
}
