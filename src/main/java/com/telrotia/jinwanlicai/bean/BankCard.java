/*
 * One bank entry with a name, limit text and an id, plus a public isCheck flag.
 */
package com.telrotia.jinwanlicai.bean;

import java.io.Serializable;

/**
 * BankCard is Serializable, which lets it be written out inside a BankList, which is Serializable
 * too.
 */
public class BankCard implements Serializable {
    private String bankName;
    private String bankLimit;
    private String bankId;

    /**
     * This public field sits outside the getters and defaults to false. Because it is not
     * transient, it is serialized with the other fields.
     */
    public boolean isCheck;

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
