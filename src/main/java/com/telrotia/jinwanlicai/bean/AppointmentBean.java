/*
 * Holds just an rcd status code and an rmg text, the same two fields as BaseBean, as plain getters
 * and setters.
 */
package com.telrotia.jinwanlicai.bean;

public class AppointmentBean {
    private String rcd;
    private String rmg;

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
}
