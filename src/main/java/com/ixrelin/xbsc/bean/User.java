/*
 * Carries the login or member-info reply status (ret, code, msg) and the user record in info. The
 * outer fields are read-only; InfoBean allows four of its fields to be changed afterwards through
 * setters.
 */
package com.ixrelin.xbsc.bean;

/**
 * Reply of Member.MemberLogin and Member.GetMemberInfo. InfoBean is the logged-in user that
 * SharedPreferencesUtil keeps.
 */
public class User {

    /**
     * ret and code are separate ints with a default of 0; what counts as success is decided by the
     * caller.
     */
    private int ret;
    private int code;
    private String data;
    /**
     * Null when the reply carried no user, for example when a login fails, so callers check it
     * before reading it.
     */
    private InfoBean info;
    private String key;
    private String msg;

    public int getRet() {
        return ret;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public InfoBean getInfo() {
        return info;
    }

    public String getKey() {
        return key;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Only uid, shop_id, shop_status and msg_number have setters, so these four can be updated on
     * a kept user without rebuilding it; the others are fixed once built.
     */
    public static class InfoBean {

        private String uid;
        private String nick_name;
        private String user_headimg;
        private String user_tel;
        private String area_code;
        private String shop_id;
        private String shop_status;
        private String is_prize;
        private String have_address;
        /**
         * A string count; a caller updating it after reading messages must write it back as text.
         */
        private String msg_number;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getUser_headimg() {
            return user_headimg;
        }

        public String getUser_tel() {
            return user_tel;
        }

        public String getArea_code() {
            return area_code;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_status() {
            return shop_status;
        }

        public void setShop_status(String shop_status) {
            this.shop_status = shop_status;
        }

        public String getIs_prize() {
            return is_prize;
        }

        public String getHave_address() {
            return have_address;
        }

        public String getMsg_number() {
            return msg_number;
        }

        public void setMsg_number(String msg_number) {
            this.msg_number = msg_number;
        }
    }
}
