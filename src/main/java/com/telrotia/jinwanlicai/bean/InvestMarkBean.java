/*
 * Holds one entry's top-level figures plus two lists of nested items, DataBean and
 * DataIncreaseInterestHbBean. The two item classes share seven private fields and a public isright
 * flag, and the second adds addInterstTime. All access is plain get and set with no checks. List
 * references are kept exactly as passed in. The isright flags are public fields reached directly
 * rather than through accessors.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class InvestMarkBean {
    /**
     * rcd is a plain String. This class neither reads nor acts on its value.
     */
    private String rcd;
    private String borrowName;
    /**
     * apr and dayApr are independent doubles. Nothing here converts one to the other or keeps them
     * consistent.
     */
    private double apr;
    private double dayApr;
    /**
     * balance, ableMoney, mostAccount and lowestAccount are Strings. Comparing "1000" with "200"
     * as text puts "1000" first, so any limit check must parse them before comparing.
     */
    private String balance;
    private String ableMoney;
    /**
     * datatime is an int with no unit or range fixed here.
     */
    private int datatime;
    private String mostAccount;
    private String lowestAccount;
    /**
     * isCoupon and useHongbao are ints, not booleans. They default to 0 and accept any int value.
     */
    private int isCoupon;
    private int useHongbao;
    /**
     * Both URL fields are Strings stored unchanged, with no format check.
     */
    private String loanAgreementUrl;
    private String serviceEntrustmentUrl;
    /**
     * Stays null until setData is called, so callers must check for null before iterating, and an
     * empty list is a separate case.
     */
    private List<DataBean> data;
    /**
     * A second list, separate from data. Items in one list are not mirrored into the other.
     */
    private List<DataIncreaseInterestHbBean> dataIncreaseInterestHb;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public String getBorrowName() {
        return borrowName;
    }

    public void setBorrowName(String borrowName) {
        this.borrowName = borrowName;
    }

    public double getApr() {
        return apr;
    }

    public void setApr(double apr) {
        this.apr = apr;
    }

    public double getDayApr() {
        return dayApr;
    }

    public void setDayApr(double dayApr) {
        this.dayApr = dayApr;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAbleMoney() {
        return ableMoney;
    }

    public void setAbleMoney(String ableMoney) {
        this.ableMoney = ableMoney;
    }

    public int getDatatime() {
        return datatime;
    }

    public void setDatatime(int datatime) {
        this.datatime = datatime;
    }

    public String getMostAccount() {
        return mostAccount;
    }

    public void setMostAccount(String mostAccount) {
        this.mostAccount = mostAccount;
    }

    public String getLowestAccount() {
        return lowestAccount;
    }

    public void setLowestAccount(String lowestAccount) {
        this.lowestAccount = lowestAccount;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

    public int getUseHongbao() {
        return useHongbao;
    }

    public void setUseHongbao(int useHongbao) {
        this.useHongbao = useHongbao;
    }

    public String getLoanAgreementUrl() {
        return loanAgreementUrl;
    }

    public void setLoanAgreementUrl(String loanAgreementUrl) {
        this.loanAgreementUrl = loanAgreementUrl;
    }

    public String getServiceEntrustmentUrl() {
        return serviceEntrustmentUrl;
    }

    public void setServiceEntrustmentUrl(String serviceEntrustmentUrl) {
        this.serviceEntrustmentUrl = serviceEntrustmentUrl;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<DataIncreaseInterestHbBean> getDataIncreaseInterestHb() {
        return dataIncreaseInterestHb;
    }

    public void setDataIncreaseInterestHb(List<DataIncreaseInterestHbBean> dataIncreaseInterestHb) {
        this.dataIncreaseInterestHb = dataIncreaseInterestHb;
    }

    /**
     * InvestMarkBean.DataBean, which is distinct from the DataBean types in HomeBannerBean and
     * HomeMarkBean.
     */
    public static class DataBean {
        private int id;
        private double money;
        /**
         * investFullMomey is an int while money is a double. Comparing them mixes types, for
         * example 100 against 99.5.
         */
        private int investFullMomey;
        private String name;
        /**
         * endTime is a long whose unit this class does not define.
         */
        private long endTime;
        private int limitStart;
        private String applyLabel;

        /**
         * isright is a public field with no accessor. It defaults to false, and each element keeps
         * its own value, so setting it on one item leaves the others unchanged.
         */
        public boolean isright;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getInvestFullMomey() {
            return investFullMomey;
        }

        public void setInvestFullMomey(int investFullMomey) {
            this.investFullMomey = investFullMomey;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getLimitStart() {
            return limitStart;
        }

        public void setLimitStart(int limitStart) {
            this.limitStart = limitStart;
        }

        public String getApplyLabel() {
            return applyLabel;
        }

        public void setApplyLabel(String applyLabel) {
            this.applyLabel = applyLabel;
        }
    }

    /**
     * Repeats DataBean's fields instead of extending it. A field added to one class is not present
     * in the other, so code handling both must treat them as separate types.
     */
    public static class DataIncreaseInterestHbBean {
        private int id;
        private double money;
        private int investFullMomey;
        private String name;
        private long endTime;
        private int limitStart;
        private String applyLabel;
        /**
         * addInterstTime exists only in this class and is an int that defaults to 0.
         */
        private int addInterstTime;

        /**
         * A public field read and written directly. It defaults to false and belongs to each
         * element on its own.
         */
        public boolean isright;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getInvestFullMomey() {
            return investFullMomey;
        }

        public void setInvestFullMomey(int investFullMomey) {
            this.investFullMomey = investFullMomey;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getLimitStart() {
            return limitStart;
        }

        public void setLimitStart(int limitStart) {
            this.limitStart = limitStart;
        }

        public String getApplyLabel() {
            return applyLabel;
        }

        public void setApplyLabel(String applyLabel) {
            this.applyLabel = applyLabel;
        }

        public int getAddInterstTime() {
            return addInterstTime;
        }

        public void setAddInterstTime(int addInterstTime) {
            this.addInterstTime = addInterstTime;
        }
    }
}
