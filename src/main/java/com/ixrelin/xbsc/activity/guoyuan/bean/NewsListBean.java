package com.ixrelin.xbsc.activity.guoyuan.bean;

import java.util.List;

/**
 * One page of orchard news.
 */
public class NewsListBean {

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

        private int id;
        private String title;
        private String creationTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreationTime() {
            return creationTime;
        }
    }
}
