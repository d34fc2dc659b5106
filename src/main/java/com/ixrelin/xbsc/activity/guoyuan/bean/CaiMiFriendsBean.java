package com.ixrelin.xbsc.activity.guoyuan.bean;

import java.util.List;

/**
 * One page of friends whose peaches can be taken; validCount is what can be taken now.
 */
public class CaiMiFriendsBean {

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

        private int userId;
        private String nickName;
        private double validCount;
        private int manureId;

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public double getValidCount() {
            return validCount;
        }

        public void setValidCount(double validCount) {
            this.validCount = validCount;
        }

        public int getManureId() {
            return manureId;
        }
    }
}
