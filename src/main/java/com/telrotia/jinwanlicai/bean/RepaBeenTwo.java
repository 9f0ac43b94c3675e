/*
 * Flat holder for a repayment record. It holds rcd and rmg strings; amounts, dates and status as
 * strings; agreement links; hbType, isNewbor and forgeStatus ints; a toast message; and an untyped
 * userRepaymentList. Every method only sets or returns one field, so values pass through unchanged
 * and no getter derives anything.
 */
package com.telrotia.jinwanlicai.bean;

public class RepaBeenTwo {

    private String rcd;
    private String rmg;
    /**
     * account, hongbaoAmount and interest are strings, so the bean keeps whatever formatting the
     * source used, such as 1000.00, and any sum needs parsing first.
     */
    private String account;
    private String createTime;
    private String hongbaoAmount;
    private String interest;
    /**
     * borrowStatus and borrowStatusVal are two separate strings with no link kept between them;
     * setting one leaves the other unchanged.
     */
    private String borrowStatus;
    private String borrowStatusVal;
    private String repayTime;
    /**
     * Both URL strings are stored as given and read null until set.
     */
    private String loanAgreementUrl;
    private String serviceEntrustmentUrl;
    private String borrowName;
    private String timeLimit;
    private String apr;
    /**
     * createDays is text, not a count, so comparing two values as strings puts 10 before 9.
     */
    private String createDays;
    /**
     * hbType, isNewbor and forgeStatus default to 0, which cannot be told apart from a 0 that was
     * actually sent.
     */
    private int hbType;
    private int isNewbor;
    /**
     * toastMessage is held as plain text; nothing here decides when it is shown.
     */
    private String toastMessage;
    private int forgeStatus;
    /**
     * Typed Object, so whatever value is set comes back as is. Callers must check its runtime type
     * before casting, or a wrong cast throws ClassCastException.
     */
    private Object userRepaymentList;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getBorrowStatus() {
        return borrowStatus;
    }

    public void setBorrowStatus(String borrowStatus) {
        this.borrowStatus = borrowStatus;
    }

    public String getBorrowStatusVal() {
        return borrowStatusVal;
    }

    public void setBorrowStatusVal(String borrowStatusVal) {
        this.borrowStatusVal = borrowStatusVal;
    }

    public String getBorrowName() {
        return borrowName;
    }

    public void setBorrowName(String borrowName) {
        this.borrowName = borrowName;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getApr() {
        return apr;
    }

    public void setApr(String apr) {
        this.apr = apr;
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

    public int getHbType() {
        return hbType;
    }

    public void setHbType(int hbType) {
        this.hbType = hbType;
    }

    public String getRepayTime() {
        return repayTime;
    }

    public void setRepayTime(String repayTime) {
        this.repayTime = repayTime;
    }

    public Object getUserRepaymentList() {
        return userRepaymentList;
    }

    public void setUserRepaymentList(Object userRepaymentList) {
        this.userRepaymentList = userRepaymentList;
    }

    public String getLoanAgreementUrl() {
        return loanAgreementUrl;
    }

    public void setLoanAgreementUrl(String loanAgreementUrl) {
        this.loanAgreementUrl = loanAgreementUrl;
    }

    public String getCreateDays() {
        return createDays;
    }

    public void setCreateDays(String createDays) {
        this.createDays = createDays;
    }

    public String getServiceEntrustmentUrl() {
        return serviceEntrustmentUrl;
    }

    public void setServiceEntrustmentUrl(String serviceEntrustmentUrl) {
        this.serviceEntrustmentUrl = serviceEntrustmentUrl;
    }
}
