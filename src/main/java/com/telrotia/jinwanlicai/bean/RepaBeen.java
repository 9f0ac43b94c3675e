/*
 * Flat holder for one record's values with plain getters and setters. The values are mostly
 * strings, plus the numbers hbType, apr, isNewbor and forgeStatus. Nothing is checked or derived
 * here. Amounts such as account, hongbaoAmount and interest stay as text, so any sum or comparison
 * must parse them first.
 */
package com.telrotia.jinwanlicai.bean;

public class RepaBeen {
    private String rcd;
    private String rmg;
    private String account;
    /**
     * Kept as a String like account and interest, so an absent value reads null, not zero.
     */
    private String hongbaoAmount;
    /**
     * Primitive int, so an unset value reads 0 and cannot be told apart from a real 0.
     */
    private int hbType;
    private String interest;
    private String borrowStatusVal;
    private String repayTime;
    private String loanAgreementUrl;
    private String timeLimit;
    /**
     * The only double here; it reads 0.0 until set and keeps whatever number was set, with no
     * rounding.
     */
    private double apr;
    private String createDays;
    /**
     * isNewbor and forgeStatus are ints, so each reads 0 when never set.
     */
    private int isNewbor;
    private String toastMessage;
    private int forgeStatus;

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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHongbaoAmount() {
        return hongbaoAmount;
    }

    public void setHongbaoAmount(String hongbaoAmount) {
        this.hongbaoAmount = hongbaoAmount;
    }

    public int getHbType() {
        return hbType;
    }

    public void setHbType(int hbType) {
        this.hbType = hbType;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getBorrowStatusVal() {
        return borrowStatusVal;
    }

    public void setBorrowStatusVal(String borrowStatusVal) {
        this.borrowStatusVal = borrowStatusVal;
    }

    public String getRepayTime() {
        return repayTime;
    }

    public void setRepayTime(String repayTime) {
        this.repayTime = repayTime;
    }

    public String getLoanAgreementUrl() {
        return loanAgreementUrl;
    }

    public void setLoanAgreementUrl(String loanAgreementUrl) {
        this.loanAgreementUrl = loanAgreementUrl;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public double getApr() {
        return apr;
    }

    public void setApr(double apr) {
        this.apr = apr;
    }

    public String getCreateDays() {
        return createDays;
    }

    public void setCreateDays(String createDays) {
        this.createDays = createDays;
    }

    public int getIsNewbor() {
        return isNewbor;
    }

    public void setIsNewbor(int isNewbor) {
        this.isNewbor = isNewbor;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    public int getForgeStatus() {
        return forgeStatus;
    }

    public void setForgeStatus(int forgeStatus) {
        this.forgeStatus = forgeStatus;
    }

    public static class UserRepDetailListBean {
    }
}
