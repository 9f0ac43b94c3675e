/*
 * Holds one list entry's values as plain fields with getters and setters and no other logic. It
 * extends ManageBean, and its only override, getTypes, returns ManageBean.ITEM2. Setters assign
 * without checks. Unset numbers read 0 and unset strings read null.
 */
package com.telrotia.jinwanlicai.bean;

/**
 * Setters store whatever value or reference they are given. A String field can therefore hold null
 * or an empty string, and the reader has to allow for both.
 */
public class Content2Bean extends ManageBean {
    private int id;
    private String name;
    private int status;
    private String type;
    private String timeLimit;
    /**
     * apr, baseApr and awardApr are three independent doubles. Nothing here derives one from the
     * others, so a caller that wants baseApr plus awardApr must add them itself.
     */
    private double apr;
    private String schedule;
    /**
     * schedule and balance are Strings rather than numbers, so any arithmetic or comparison on
     * them needs parsing first.
     */
    private String balance;
    /**
     * isNewbor, cornerLable and flag are ints with no range checks. Their default of 0 looks the
     * same as a real 0 that was set explicitly.
     */
    private int isNewbor;
    private String activityOne;
    private String activityTwo;
    private int cornerLable;
    private double baseApr;
    private double awardApr;
    private String cornerLableVal;
    private int flag;

    /**
     * Returns the fixed ManageBean.ITEM2 constant whatever the field values are, so this type code
     * can never change during the object's life.
     */
    @Override
    public int getTypes() {
        return ManageBean.ITEM2;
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

    public void setStatus(int status) {
        this.status = status;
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

    public void setApr(double apr) {
        this.apr = apr;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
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

    public void setCornerLableVal(String cornerLableVal) {
        this.cornerLableVal = cornerLableVal;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
