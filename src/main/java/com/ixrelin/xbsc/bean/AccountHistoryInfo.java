/*
 * Holds one remembered login as a phone and password pair; AccountDao writes these into the
 * account table and rebuilds them, newest first, when reading it back.
 */
package com.ixrelin.xbsc.bean;

public class AccountHistoryInfo {
    private String phone;
    private String pwd;

    public AccountHistoryInfo() {
    }

    public AccountHistoryInfo(String phone, String pwd) {
        this.phone = phone;
        this.pwd = pwd;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
