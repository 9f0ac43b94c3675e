/*
 * Holds two String label and list-of-values pairs, tuhaoStr with tuhaoVals and shouguanStr with
 * shouguanVals, along with an rcd, a separator, a hadInvested flag and two amount Strings. Access
 * is plain get and set with no logic, and lists are kept as given.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class LastPrizeBean {
    private String rcd;
    /**
     * separator is stored next to the label and value fields. Nothing in this class joins or
     * splits values with it.
     */
    private String separator;
    private String tuhaoStr;
    /**
     * Either list can be null if it was never set, which is a separate case from an empty list.
     */
    private List<String> tuhaoVals;
    private String shouguanStr;
    private List<String> shouguanVals;
    /**
     * Defaults to false when never set.
     */
    private boolean hadInvested;
    /**
     * Both amounts are Strings, so numeric comparison needs parsing first.
     */
    private String thMoneyCurrentMostInvest;
    private String jbMoneyMost;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public String getTuhaoStr() {
        return tuhaoStr;
    }

    public void setTuhaoStr(String tuhaoStr) {
        this.tuhaoStr = tuhaoStr;
    }

    public List<String> getTuhaoVals() {
        return tuhaoVals;
    }

    public void setTuhaoVals(List<String> tuhaoVals) {
        this.tuhaoVals = tuhaoVals;
    }

    public String getShouguanStr() {
        return shouguanStr;
    }

    public void setShouguanStr(String shouguanStr) {
        this.shouguanStr = shouguanStr;
    }

    public List<String> getShouguanVals() {
        return shouguanVals;
    }

    public void setShouguanVals(List<String> shouguanVals) {
        this.shouguanVals = shouguanVals;
    }

    public boolean isHadInvested() {
        return hadInvested;
    }

    public void setHadInvested(boolean hadInvested) {
        this.hadInvested = hadInvested;
    }

    public String getThMoneyCurrentMostInvest() {
        return thMoneyCurrentMostInvest;
    }

    public void setThMoneyCurrentMostInvest(String thMoneyCurrentMostInvest) {
        this.thMoneyCurrentMostInvest = thMoneyCurrentMostInvest;
    }

    public String getJbMoneyMost() {
        return jbMoneyMost;
    }

    public void setJbMoneyMost(String jbMoneyMost) {
        this.jbMoneyMost = jbMoneyMost;
    }
}
