/*
 * Holds an asset reply: an rcd status code plus six double amounts, read through getters that hold
 * no logic.
 */
package com.telrotia.jinwanlicai.bean;

public class AssetBean {
    private String rcd;
    /**
     * total is stored as sent, and no code here checks it against the other amount fields.
     */
    private double total;
    private double investorCollectionInterest;
    private double investorCollectionCapital;
    /**
     * ableMoney, unableMoneyTz and unableMoneyTx are separate primitive doubles. Each reads 0.0
     * when unset, so a real zero cannot be told apart from a missing value.
     */
    private double ableMoney;
    private double unableMoneyTz;
    private double unableMoneyTx;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getInvestorCollectionInterest() {
        return investorCollectionInterest;
    }

    public void setInvestorCollectionInterest(double investorCollectionInterest) {
        this.investorCollectionInterest = investorCollectionInterest;
    }

    public double getInvestorCollectionCapital() {
        return investorCollectionCapital;
    }

    public void setInvestorCollectionCapital(double investorCollectionCapital) {
        this.investorCollectionCapital = investorCollectionCapital;
    }

    public double getAbleMoney() {
        return ableMoney;
    }

    public void setAbleMoney(double ableMoney) {
        this.ableMoney = ableMoney;
    }

    public double getUnableMoneyTz() {
        return unableMoneyTz;
    }

    public void setUnableMoneyTz(double unableMoneyTz) {
        this.unableMoneyTz = unableMoneyTz;
    }

    public double getUnableMoneyTx() {
        return unableMoneyTx;
    }

    public void setUnableMoneyTx(double unableMoneyTx) {
        this.unableMoneyTx = unableMoneyTx;
    }
}
