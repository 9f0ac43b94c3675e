/*
 * Holds rcd, phone, realStatus and realName as plain values, each replaced outright by its setter,
 * with no checks.
 */
package com.telrotia.jinwanlicai.bean;

public class UserBean {
    private String rcd;
    private String phone;
    /**
     * Boxed Integer, so an unset status is null rather than 0. Comparing it with == against an int
     * unboxes it and throws on null.
     */
    private Integer realStatus;
    private String realName;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(Integer realStatus) {
        this.realStatus = realStatus;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
