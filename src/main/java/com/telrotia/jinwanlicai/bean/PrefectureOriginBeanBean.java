/*
 * Holds rcd, one bannerInfo img and url pair, and two item lists, borrowList and borrowRepayment,
 * whose element types share fifteen fields. BorrowListBean adds superscript, remainTime,
 * hbShowString and verifyTime, which BorrowRepaymentBean lacks, so code handling both lists cannot
 * treat their items as one type. Every class is a passive holder: nothing is computed, validated
 * or kept in step between the two lists, and each list is null until its setter runs.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class PrefectureOriginBeanBean {
    private String rcd;
    /**
     * One img and url pair, the same two-string shape as the banner types in ManageOriginBean but
     * a separate class.
     */
    private BannerInfoBean bannerInfo;
    /**
     * No order or uniqueness by id is kept; duplicates and the order set by the caller are
     * returned as given.
     */
    private List<BorrowListBean> borrowList;
    private List<BorrowRepaymentBean> borrowRepayment;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public BannerInfoBean getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(BannerInfoBean bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    /**
     * Returns the stored list itself, so a caller that sorts or filters it changes this bean too.
     */
    public List<BorrowListBean> getBorrowList() {
        return borrowList;
    }

    public void setBorrowList(List<BorrowListBean> borrowList) {
        this.borrowList = borrowList;
    }

    /**
     * Same reference behaviour as getBorrowList; the two lists are fully independent, so an item
     * id may appear in both.
     */
    public List<BorrowRepaymentBean> getBorrowRepayment() {
        return borrowRepayment;
    }

    public void setBorrowRepayment(List<BorrowRepaymentBean> borrowRepayment) {
        this.borrowRepayment = borrowRepayment;
    }

    /**
     * BannerInfoBean has no link to the items; its img and url are both null until set.
     */
    public static class BannerInfoBean {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Has the same nineteen fields as the DataBean nested in ManageOriginBean.DateBean but no
     * shared type, so moving data between them means copying field by field.
     */
    public static class BorrowListBean {
        private int id;
        /**
         * superscript is an int, cornerLable below is another int and cornerLableVal a String;
         * none is derived from the others.
         */
        private int superscript;
        /**
         * remainTime and verifyTime are longs and hold values beyond the int range; they are
         * stored once and not counted down here.
         */
        private long remainTime;
        private String name;
        private int status;
        /**
         * hbShowString is kept as a plain String, and nothing here builds or parses it.
         */
        private String hbShowString;
        private String type;
        private String timeLimit;
        /**
         * apr, baseApr and awardApr are separate doubles; the class neither sums baseApr and
         * awardApr nor checks them against apr.
         */
        private double apr;
        /**
         * schedule and balance stay as text, so numeric use requires parsing by the caller, and a
         * malformed value is only noticed there.
         */
        private String schedule;
        private long verifyTime;
        private String balance;
        /**
         * isNewbor is an int rather than a boolean, so any integer is kept as sent.
         */
        private int isNewbor;
        private String activityOne;
        private String activityTwo;
        private int cornerLable;
        private double baseApr;
        private double awardApr;
        private String cornerLableVal;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSuperscript() {
            return superscript;
        }

        public void setSuperscript(int superscript) {
            this.superscript = superscript;
        }

        public long getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(long remainTime) {
            this.remainTime = remainTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getHbShowString() {
            return hbShowString;
        }

        public void setHbShowString(String hbShowString) {
            this.hbShowString = hbShowString;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getSchedule() {
            return schedule;
        }

        public void setSchedule(String schedule) {
            this.schedule = schedule;
        }

        public long getVerifyTime() {
            return verifyTime;
        }

        public void setVerifyTime(long verifyTime) {
            this.verifyTime = verifyTime;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public int getIsNewbor() {
            return isNewbor;
        }

        public void setIsNewbor(int isNewbor) {
            this.isNewbor = isNewbor;
        }

        public String getActivityOne() {
            return activityOne;
        }

        public void setActivityOne(String activityOne) {
            this.activityOne = activityOne;
        }

        public String getActivityTwo() {
            return activityTwo;
        }

        public void setActivityTwo(String activityTwo) {
            this.activityTwo = activityTwo;
        }

        public int getCornerLable() {
            return cornerLable;
        }

        public void setCornerLable(int cornerLable) {
            this.cornerLable = cornerLable;
        }

        public double getBaseApr() {
            return baseApr;
        }

        public void setBaseApr(double baseApr) {
            this.baseApr = baseApr;
        }

        public double getAwardApr() {
            return awardApr;
        }

        public void setAwardApr(double awardApr) {
            this.awardApr = awardApr;
        }

        public String getCornerLableVal() {
            return cornerLableVal;
        }

        public void setCornerLableVal(String cornerLableVal) {
            this.cornerLableVal = cornerLableVal;
        }
    }

    /**
     * Lacks superscript, remainTime, hbShowString and verifyTime, so a repayment item has no
     * getter for those; its remaining fifteen fields match BorrowListBean by name and type.
     */
    public static class BorrowRepaymentBean {
        private int id;
        private String name;
        private int status;
        private String type;
        private String timeLimit;
        /**
         * The three rate fields behave as in BorrowListBean: separate doubles with no derived or
         * checked relation.
         */
        private double apr;
        private String schedule;
        private String balance;
        /**
         * An int, not a boolean, as in the other item types.
         */
        private int isNewbor;
        private String activityOne;
        private String activityTwo;
        /**
         * cornerLable as an int and cornerLableVal as a String are stored independently, with no
         * check that one matches the other.
         */
        private int cornerLable;
        private double baseApr;
        private double awardApr;
        private String cornerLableVal;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getSchedule() {
            return schedule;
        }

        public void setSchedule(String schedule) {
            this.schedule = schedule;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public int getIsNewbor() {
            return isNewbor;
        }

        public void setIsNewbor(int isNewbor) {
            this.isNewbor = isNewbor;
        }

        public String getActivityOne() {
            return activityOne;
        }

        public void setActivityOne(String activityOne) {
            this.activityOne = activityOne;
        }

        public String getActivityTwo() {
            return activityTwo;
        }

        public void setActivityTwo(String activityTwo) {
            this.activityTwo = activityTwo;
        }

        public int getCornerLable() {
            return cornerLable;
        }

        public void setCornerLable(int cornerLable) {
            this.cornerLable = cornerLable;
        }

        public double getBaseApr() {
            return baseApr;
        }

        public void setBaseApr(double baseApr) {
            this.baseApr = baseApr;
        }

        public double getAwardApr() {
            return awardApr;
        }

        public void setAwardApr(double awardApr) {
            this.awardApr = awardApr;
        }

        public String getCornerLableVal() {
            return cornerLableVal;
        }

        public void setCornerLableVal(String cornerLableVal) {
            this.cornerLableVal = cornerLableVal;
        }
    }
}
