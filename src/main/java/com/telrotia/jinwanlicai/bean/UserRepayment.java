/*
 * One row holding borrowName, the text amounts waitAccount and waitInterest, two timestamps,
 * refunDays and repaymentStatus, each stored exactly as set.
 */
package com.telrotia.jinwanlicai.bean;

public class UserRepayment {
    private String borrowName;
    private String waitAccount;
    private String waitInterest;
    /**
     * repaymentDate and tenderTime are primitive longs, so unset values read 0 rather than null,
     * and an unset value cannot be told apart from a real 0.
     */
    private long repaymentDate;
    private long tenderTime;
    /**
     * Int that defaults to 0 when unset.
     */
    private int refunDays;
    /**
     * Boxed Integer, unlike the other numbers here, so it can be null, and unboxing a null value
     * throws NullPointerException.
     */
    private Integer repaymentStatus;

    public String getBorrowName() {
        return borrowName;
    }

    public void setBorrowName(String borrowName) {
        this.borrowName = borrowName;
    }

    public String getWaitAccount() {
        return waitAccount;
    }

    public void setWaitAccount(String waitAccount) {
        this.waitAccount = waitAccount;
    }

    public String getWaitInterest() {
        return waitInterest;
    }

    public void setWaitInterest(String waitInterest) {
        this.waitInterest = waitInterest;
    }

    public long getRepaymentDate() {
        return repaymentDate;
    }

    public void setRepaymentDate(long repaymentDate) {
        this.repaymentDate = repaymentDate;
    }

    public long getTenderTime() {
        return tenderTime;
    }

    public void setTenderTime(long tenderTime) {
        this.tenderTime = tenderTime;
    }

    public int getRefunDays() {
        return refunDays;
    }

    public void setRefunDays(int refunDays) {
        this.refunDays = refunDays;
    }

    public Integer getRepaymentStatus() {
        return repaymentStatus;
    }

    public void setRepaymentStatus(Integer repaymentStatus) {
        this.repaymentStatus = repaymentStatus;
    }
}
