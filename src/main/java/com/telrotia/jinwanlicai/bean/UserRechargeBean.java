/*
 * Holds five strings, rcd, rmg, bankName, realName and userId, with plain accessors and no
 * validation.
 */
package com.telrotia.jinwanlicai.bean;

public class UserRechargeBean {
    private String rcd;
    private String rmg;
    private String bankName;
    private String realName;
    /**
     * userId is text rather than a number, so it keeps any leading zeros and must be compared with
     * equals, not ==.
     */
    private String userId;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public String getRmg() {
        return rmg;
    }

    public void setRmg(String rmg) {
        this.rmg = rmg;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
