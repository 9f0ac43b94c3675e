/*
 * Holds eight string values, rcd, userId, cardId, realName, cardNo, bankName, bankLimit and
 * bankId, each with a plain getter and setter and no checks.
 */
package com.telrotia.jinwanlicai.bean;

import java.io.Serializable;

/**
 * Implements Serializable and every field is a String, which is itself serializable, so a whole
 * instance can go through Java serialization; renaming or retyping fields changes its serialized
 * form.
 */
public class PersonBankBean implements Serializable {
    private String rcd;
    private String userId;
    private String cardId;
    private String realName;
    private String cardNo;
    private String bankName;
    /**
     * bankLimit is text, so any numeric limit must be parsed by the caller.
     */
    private String bankLimit;
    private String bankId;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankLimit() {
        return bankLimit;
    }

    public void setBankLimit(String bankLimit) {
        this.bankLimit = bankLimit;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
}
