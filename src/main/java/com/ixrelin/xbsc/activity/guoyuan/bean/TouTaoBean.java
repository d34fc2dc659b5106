package com.ixrelin.xbsc.activity.guoyuan.bean;

import java.util.List;

/**
 * One page of peach-taking records: whose peaches, how many, when.
 */
public class TouTaoBean {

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

        private String nickName;
        private double count;
        private String creationTime;

        public String getNickName() {
            return nickName;
        }

        public double getCount() {
            return count;
        }

        public String getCreationTime() {
            return creationTime;
        }
    }
}
