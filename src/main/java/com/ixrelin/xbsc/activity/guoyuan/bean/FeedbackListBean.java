package com.ixrelin.xbsc.activity.guoyuan.bean;

import java.util.List;

/**
 * One page of the player's messages (feedback). status 1 means still open, so it can be withdrawn.
 */
public class FeedbackListBean {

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

        private int feedbackId;
        private String title;
        private String body;
        private List<String> imagePaths;
        private int status;
        private String statusName;
        private String creationTime;

        public int getFeedbackId() {
            return feedbackId;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public List<String> getImagePaths() {
            return imagePaths;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getCreationTime() {
            return creationTime;
        }
    }
}
