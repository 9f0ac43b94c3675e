/*
 * Holds a bank-list reply: rcd and rmg, the user's realStatus, realName, idNo, bankId,
 * registerTime and phone, and the list of BankCard entries. The class is Serializable, and so is
 * BankCard, so the whole object can be written out in one piece, cards included.
 */
package com.telrotia.jinwanlicai.bean;

import java.io.Serializable;
import java.util.List;

public class BankList implements Serializable {
    private String rcd;
    private String rmg;
    /**
     * This is an int, so it reads 0 when unset; the meaning of each value is not set out here.
     */
    private int realStatus;
    private String realName;
    private String idNo;
    /**
     * This single bankId belongs to the reply and is separate from each BankCard's own bankId.
     */
    private String bankId;
    private String registerTime;
    private String phone;
    /**
     * The field is declared as the List interface, so serializing works only if the actual list
     * object set here is itself serializable.
     */
    private List<BankCard> bankCardList;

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

    public int getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(int realStatus) {
        this.realStatus = realStatus;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<BankCard> getBankCardList() {
        return bankCardList;
    }

    public void setBankCardList(List<BankCard> bankCardList) {
        this.bankCardList = bankCardList;
    }
}
