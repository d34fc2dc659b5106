package com.ixrelin.xbsc.bean;

public class AccountHistoryInfo {
    private String phone;
    private String pdw;

    public AccountHistoryInfo() {
    }

    public AccountHistoryInfo(String phone, String pdw) {
        this.phone = phone;
        this.pdw = pdw;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPdw() {
        return pdw;
    }

    public void setPdw(String pdw) {
        this.pdw = pdw;
    }
}
