/*
 * Holds four strings, name, phone, address and detail, with plain getters and setters. No format
 * check is made, so a phone number is kept exactly as given, and any field never set reads null.
 */
package com.telrotia.jinwanlicai.bean;

public class ShipAddressBean {
    private String name;
    private String phone;
    private String address;
    private String detail;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
