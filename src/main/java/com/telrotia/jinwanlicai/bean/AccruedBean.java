/*
 * Holds a reply's rcd status code and seven amount fields, with one getter and setter per field
 * and no logic. Two amounts are double and the rest are String. A field that is never set keeps
 * its Java default: null for the Strings and 0.0 for the doubles.
 */
package com.telrotia.jinwanlicai.bean;

public class AccruedBean {
    private String rcd;
    /**
     * This is a primitive double, so an unset value reads 0.0 rather than null.
     */
    private double sumLJSY;
    private String sumInterest;
    private String sumhbMoneyUse;
    private String sumJLmoney;
    private String sumHYSY;
    /**
     * This is stored as its own field, and no code here adds sumJLmoney and sumHYSY together, so
     * it only ever holds what is set into it.
     */
    private double sumJLmoneyAndSumHYSY;
    /**
     * This is text, unlike the double sums, so a caller that needs a number has to convert it.
     */
    private String userYesterdayProfit;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public double getSumLJSY() {
        return sumLJSY;
    }

    public void setSumLJSY(double sumLJSY) {
        this.sumLJSY = sumLJSY;
    }

    public String getSumInterest() {
        return sumInterest;
    }

    public void setSumInterest(String sumInterest) {
        this.sumInterest = sumInterest;
    }

    public String getSumhbMoneyUse() {
        return sumhbMoneyUse;
    }

    public void setSumhbMoneyUse(String sumhbMoneyUse) {
        this.sumhbMoneyUse = sumhbMoneyUse;
    }

    public String getSumJLmoney() {
        return sumJLmoney;
    }

    public void setSumJLmoney(String sumJLmoney) {
        this.sumJLmoney = sumJLmoney;
    }

    public String getSumHYSY() {
        return sumHYSY;
    }

    public void setSumHYSY(String sumHYSY) {
        this.sumHYSY = sumHYSY;
    }

    public double getSumJLmoneyAndSumHYSY() {
        return sumJLmoneyAndSumHYSY;
    }

    public void setSumJLmoneyAndSumHYSY(double sumJLmoneyAndSumHYSY) {
        this.sumJLmoneyAndSumHYSY = sumJLmoneyAndSumHYSY;
    }

    public String getUserYesterdayProfit() {
        return userYesterdayProfit;
    }

    public void setUserYesterdayProfit(String userYesterdayProfit) {
        this.userYesterdayProfit = userYesterdayProfit;
    }
}
