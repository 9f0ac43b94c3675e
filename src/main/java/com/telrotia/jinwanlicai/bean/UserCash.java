/*
 * One row with an int status, its display text statusShow, a createDate, an amount and card
 * details, all stored as given. status and statusShow are separate fields, so nothing here keeps
 * the code and its text consistent.
 */
package com.telrotia.jinwanlicai.bean;

public class UserCash {
    /**
     * Primitive int, 0 when never set.
     */
    private int status;
    private String statusShow;
    /**
     * Boxed Long that is null until set; unboxing a null value throws NullPointerException.
     */
    private Long createDate;
    private String money;
    private String bankName;
    private String cardNo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusShow() {
        return statusShow;
    }

    public void setStatusShow(String statusShow) {
        this.statusShow = statusShow;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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
}
