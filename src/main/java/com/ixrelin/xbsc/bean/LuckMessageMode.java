/*
 * Holds one prize message as an id, a prize name and a member name; its only constructor takes all
 * three, so every instance starts with each value given, though the setters can change them later.
 */
package com.ixrelin.xbsc.bean;

public class LuckMessageMode {

    private String pr_id;
    private String prize_name;
    private String member_name;

    public LuckMessageMode(String pr_id, String prize_name, String member_name) {
        this.pr_id = pr_id;
        this.prize_name = prize_name;
        this.member_name = member_name;
    }

    public String getPr_id() {
        return pr_id;
    }

    public void setPr_id(String pr_id) {
        this.pr_id = pr_id;
    }

    public String getPrize_name() {
        return prize_name;
    }

    public void setPrize_name(String prize_name) {
        this.prize_name = prize_name;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }
}
