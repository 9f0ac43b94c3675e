/*
 * Plain holder for the strings rcd, rmg and token, with no validation. Each setter replaces the
 * value outright, and a field never set reads as null.
 */
package com.telrotia.jinwanlicai.bean;

public class RegUserBean {
    private String rcd;
    private String rmg;
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
