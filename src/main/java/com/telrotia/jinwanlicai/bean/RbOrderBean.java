/*
 * Plain holder for three strings, rcd, rmg and order_no, each with a getter and setter and no
 * checks. A field never set reads as null, and the accessor names expose the last property as
 * order_no.
 */
package com.telrotia.jinwanlicai.bean;

public class RbOrderBean {
    private String rcd;
    private String rmg;
    private String order_no;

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

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
