package com.ixrelin.xbsc.activity.guoyuan.bean;

import java.util.List;

/**
 * One page of the player's friends.
 */
public class GetFriendsBean {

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
        private String roleName;
        private int roleId;

        public String getNickName() {
            return nickName;
        }

        public String getRoleName() {
            return roleName;
        }

        public int getRoleId() {
            return roleId;
        }
    }
}
