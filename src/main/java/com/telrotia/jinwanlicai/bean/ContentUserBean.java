/*
 * Carries one set of per-user account figures as plain fields with getters and setters. Unlike the
 * list entry classes, it does not extend ManageBean, so it has no getTypes code. Every setter
 * assigns the value unchanged. Unset doubles read 0.0, the int reads 0 and Strings read null.
 */
package com.telrotia.jinwanlicai.bean;

public class ContentUserBean {
    /**
     * rcd is stored as a String and returned as given. This class attaches no meaning to its
     * value.
     */
    private String rcd;
    /**
     * payPasswordStatus is an int with no checks. Its unset default of 0 cannot be told apart from
     * an explicit 0.
     */
    private int payPasswordStatus;
    private String username;
    /**
     * The interest, sumLJSY and profit figures are doubles, while ableMoney, tenderRecordString,
     * hbNum and sumFriendAward are Strings. Formatting or arithmetic on the two groups needs
     * different handling, such as parsing the Strings first.
     */
    private double totalAndInvestorCollectionInterest;
    private double sumLJSY;
    private String ableMoney;
    private double userYesterdayProfit;
    private String tenderRecordString;
    private String hbNum;
    private String sumFriendAward;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public int getPayPasswordStatus() {
        return payPasswordStatus;
    }

    public void setPayPasswordStatus(int payPasswordStatus) {
        this.payPasswordStatus = payPasswordStatus;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public double getTotalAndInvestorCollectionInterest() {
        return totalAndInvestorCollectionInterest;
    }

    public void setTotalAndInvestorCollectionInterest(double totalAndInvestorCollectionInterest) {
        this.totalAndInvestorCollectionInterest = totalAndInvestorCollectionInterest;
    }

    public double getSumLJSY() {
        return sumLJSY;
    }

    public void setSumLJSY(double sumLJSY) {
        this.sumLJSY = sumLJSY;
    }

    public String getAbleMoney() {
        return ableMoney;
    }

    public void setAbleMoney(String ableMoney) {
        this.ableMoney = ableMoney;
    }

    public double getUserYesterdayProfit() {
        return userYesterdayProfit;
    }

    public void setUserYesterdayProfit(double userYesterdayProfit) {
        this.userYesterdayProfit = userYesterdayProfit;
    }

    public String getTenderRecordString() {
        return tenderRecordString;
    }

    public void setTenderRecordString(String tenderRecordString) {
        this.tenderRecordString = tenderRecordString;
    }

    public String getHbNum() {
        return hbNum;
    }

    public void setHbNum(String hbNum) {
        this.hbNum = hbNum;
    }

    public String getSumFriendAward() {
        return sumFriendAward;
    }

    public void setSumFriendAward(String sumFriendAward) {
        this.sumFriendAward = sumFriendAward;
    }
}
