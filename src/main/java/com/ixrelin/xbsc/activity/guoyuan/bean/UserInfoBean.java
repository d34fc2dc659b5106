package com.ixrelin.xbsc.activity.guoyuan.bean;

/**
 * The player's profile.
 */
public class UserInfoBean {

    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String imageUrl;
        private String userNo;
        private String realName;
        private String nickName;
        private String roleName;
        private int roleId;
        private String sexTypeName;
        private String mobile;
        private String weChatNo;
        private String alipayNo;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUserNo() {
            return userNo;
        }

        public String getRealName() {
            return realName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRoleName() {
            return roleName;
        }

        public int getRoleId() {
            return roleId;
        }

        public String getSexTypeName() {
            return sexTypeName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getWeChatNo() {
            return weChatNo;
        }

        public String getAlipayNo() {
            return alipayNo;
        }
    }
}
