/*
 * One repayment row, not a list: an int orderNum, a repaymentDateInt string, and capital and
 * interest as text.
 */
package com.telrotia.jinwanlicai.bean;

public class BorrowRepaymentDetailList {
    private int orderNum;
    /**
     * This is declared as a String, not an int, so any numeric use needs a conversion.
     */
    private String repaymentDateInt;
    private String capital;
    private String interest;

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getRepaymentDateInt() {
        return repaymentDateInt;
    }

    public void setRepaymentDateInt(String repaymentDateInt) {
        this.repaymentDateInt = repaymentDateInt;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }
}
