/*
 * Holds rcd and rmg as strings and an int button, with plain accessors; button reads 0 until set,
 * so 0 and absent look the same.
 */
package com.telrotia.jinwanlicai.bean;

public class YuyueBean {
    private String rcd;
    private String rmg;
    private int button;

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

    public int getButton() {
        return button;
    }

    public void setButton(int button) {
        this.button = button;
    }
}
