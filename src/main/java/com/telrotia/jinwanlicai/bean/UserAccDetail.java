/*
 * One row made of typeShow, ableMoney, createDate, sign and money, each stored as given with no
 * checks. The amounts are strings, and createDate is a boxed Long that stays null until set.
 */
package com.telrotia.jinwanlicai.bean;

public class UserAccDetail {
    private String typeShow;
    private String ableMoney;
    /**
     * Unboxing a null createDate into a long throws NullPointerException, so check it before date
     * arithmetic.
     */
    private Long createDate;
    private String sign;
    private String money;

    public String getTypeShow() {
        return typeShow;
    }

    public void setTypeShow(String typeShow) {
        this.typeShow = typeShow;
    }

    public String getAbleMoney() {
        return ableMoney;
    }

    public void setAbleMoney(String ableMoney) {
        this.ableMoney = ableMoney;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
