/*
 * One row with statusShow, createDate, money and name, stored as given with no checks. createDate
 * is a boxed Long that reads null until set, and unboxing it then throws NullPointerException.
 * money stays as text.
 */
package com.telrotia.jinwanlicai.bean;

public class UserRecharge {
    private String statusShow;
    private Long createDate;
    private String money;
    private String name;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
