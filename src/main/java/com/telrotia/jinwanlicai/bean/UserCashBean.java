/*
 * Holds nine string values, from rcd and rmg through the bank, card, charge-count, fee and balance
 * fields. Each has a plain getter and setter, and none is validated.
 */
package com.telrotia.jinwanlicai.bean;

public class UserCashBean {
    private String rcd;
    private String rmg;
    private String bankId;
    private String bankName;
    private String cardNo;
    /**
     * cashChargeTimes and userCashChargeTimes are both text, so comparing them as numbers needs
     * parsing first. Compared as strings, "10" sorts before "9".
     */
    private String cashChargeTimes;
    private String userCashChargeTimes;
    /**
     * feeFixed and ableMoney are strings too, so any fee or balance sum must parse them. A value
     * never set is null, and parsing null fails.
     */
    private String feeFixed;
    private String ableMoney;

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

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCashChargeTimes() {
        return cashChargeTimes;
    }

    public void setCashChargeTimes(String cashChargeTimes) {
        this.cashChargeTimes = cashChargeTimes;
    }

    public String getUserCashChargeTimes() {
        return userCashChargeTimes;
    }

    public void setUserCashChargeTimes(String userCashChargeTimes) {
        this.userCashChargeTimes = userCashChargeTimes;
    }

    public String getFeeFixed() {
        return feeFixed;
    }

    public void setFeeFixed(String feeFixed) {
        this.feeFixed = feeFixed;
    }

    public String getAbleMoney() {
        return ableMoney;
    }

    public void setAbleMoney(String ableMoney) {
        this.ableMoney = ableMoney;
    }
}
