/*
 * Carries one flat record of thirty fields, from id and name through yearApr, account, balance,
 * notice and rank to detailUrl, each read and written through its own getter and setter. No method
 * reads any other field, so there is no order of calls and no derived value; every field starts at
 * null, 0 or false and keeps whatever was last set. Amount-like values such as account, balance,
 * lowestAccount and mostAccount are kept as text, so any parsing or arithmetic is left to callers.
 */
package com.telrotia.jinwanlicai.bean;

public class ManageDetailBean {
    private String rcd;
    private int id;
    private String name;
    /**
     * yearApr is a double while dayApr beside it is a String, so the two arrive in different forms
     * and cannot be compared without converting dayApr first.
     */
    private double yearApr;
    private String dayApr;
    private String activityOne;
    /**
     * showSchedule, status and isEnjoy are plain ints; nothing here limits them to a set of codes,
     * so any integer is stored as given.
     */
    private int showSchedule;
    private int status;
    private int isEnjoy;
    /**
     * countdown and overDate are longs, so values past the int range fit; this class fixes no unit
     * for them and never updates them over time.
     */
    private long countdown;
    /**
     * Primitive boolean, so a value that was never set reads as false rather than null.
     */
    private boolean isTime;
    private String timeLimit;
    private String account;
    private String balance;
    private String interestTime;
    private String styleName;
    private long overDate;
    private String lowestAccount;
    private String mostAccount;
    private String borImage;
    private String type;
    /**
     * expireDate is an int, unlike the long overDate, so it only holds values within the 32-bit
     * range.
     */
    private int expireDate;
    private String notice;
    private String noticeUrl;
    /**
     * userQuota is text, like the other limit values, and is not checked against lowestAccount or
     * mostAccount.
     */
    private String userQuota;
    private boolean isShow;
    private int totalPerson;
    private int rank;
    private String hongbaoRule;
    private String detailUrl;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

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

    public double getYearApr() {
        return yearApr;
    }

    public void setYearApr(double yearApr) {
        this.yearApr = yearApr;
    }

    public String getDayApr() {
        return dayApr;
    }

    public void setDayApr(String dayApr) {
        this.dayApr = dayApr;
    }

    public String getActivityOne() {
        return activityOne;
    }

    public void setActivityOne(String activityOne) {
        this.activityOne = activityOne;
    }

    public int getShowSchedule() {
        return showSchedule;
    }

    public void setShowSchedule(int showSchedule) {
        this.showSchedule = showSchedule;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsEnjoy() {
        return isEnjoy;
    }

    public void setIsEnjoy(int isEnjoy) {
        this.isEnjoy = isEnjoy;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    /**
     * Boolean getter with a get prefix; under JavaBeans naming it exposes a property named isTime,
     * which matches the field name.
     */
    public boolean getIsTime() {
        return isTime;
    }

    public void setIsTime(boolean isTime) {
        this.isTime = isTime;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getInterestTime() {
        return interestTime;
    }

    public void setInterestTime(String interestTime) {
        this.interestTime = interestTime;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public long getOverDate() {
        return overDate;
    }

    public void setOverDate(long overDate) {
        this.overDate = overDate;
    }

    public String getLowestAccount() {
        return lowestAccount;
    }

    public void setLowestAccount(String lowestAccount) {
        this.lowestAccount = lowestAccount;
    }

    public String getMostAccount() {
        return mostAccount;
    }

    public void setMostAccount(String mostAccount) {
        this.mostAccount = mostAccount;
    }

    public String getBorImage() {
        return borImage;
    }

    public void setBorImage(String borImage) {
        this.borImage = borImage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(int expireDate) {
        this.expireDate = expireDate;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getUserQuota() {
        return userQuota;
    }

    public void setUserQuota(String userQuota) {
        this.userQuota = userQuota;
    }

    /**
     * Boolean getter with an is prefix on a name that already starts with is; JavaBeans naming
     * derives the property isShow from it, so the field and the derived property share one name.
     */
    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public int getTotalPerson() {
        return totalPerson;
    }

    public void setTotalPerson(int totalPerson) {
        this.totalPerson = totalPerson;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getHongbaoRule() {
        return hongbaoRule;
    }

    public void setHongbaoRule(String hongbaoRule) {
        this.hongbaoRule = hongbaoRule;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
