/*
 * Carries investment data: borrowName, account, interstQuota, timeLimit, time, rcd, rmg, hbType,
 * isNewbor, and an optional nested VipDataBean alongside a vipDataState string. Every member is a
 * plain getter or setter, so values pass through unchanged, and amounts that look numeric stay as
 * strings for the caller to parse.
 */
package com.telrotia.jinwanlicai.bean;

public class InvestBean {
    private String borrowName;
    private String account;

    public String getInterstQuota() {
        return interstQuota;
    }

    public void setInterstQuota(String interstQuota) {
        this.interstQuota = interstQuota;
    }

    /**
     * Kept as a String, so no rounding happens here; any parsing to a number is left to readers.
     */
    private String interstQuota;

    /**
     * hbType and isNewbor are ints that read 0 when never set, so 0 also covers a missing
     * value.
     */
    public void setHbType(int hbType) {
        this.hbType = hbType;
    }

    public int getHbType() {
        return hbType;
    }

    private int hbType;

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    private String timeLimit;

    /**
     * Investment time in epoch milliseconds, kept as text: the value does not fit an int, and
     * InvestResultActivity reads the extra as a String.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String time;

    /**
     * vipData stays null unless set, and nothing here creates a default, so readers must check for
     * null before reading its fields.
     */
    private VipDataBean vipData;
    /**
     * vipDataState is a separate string from vipData, so the two can disagree; neither setter
     * updates the other.
     */
    private String vipDataState;

    public VipDataBean getVipData() {
        return vipData;
    }

    public void setVipData(VipDataBean vipData) {
        this.vipData = vipData;
    }

    public String getVipDataState() {
        return vipDataState;
    }

    public void setVipDataState(String vipDataState) {
        this.vipDataState = vipDataState;
    }

    public String getBorrowName() {
        return borrowName;
    }

    public void setBorrowName(String borrowName) {
        this.borrowName = borrowName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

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

    /**
     * rcd and rmg are declared after their accessors; field order has no effect on behavior.
     */
    private String rcd;
    private String rmg;

    public int getIsNewbor() {
        return isNewbor;
    }

    public void setIsNewbor(int isNewbor) {
        this.isNewbor = isNewbor;
    }

    private int isNewbor;


    /**
     * Static nested holder of subtitle, title, reward state, borrow id and two quota strings, all
     * starting null.
     */
    public static class VipDataBean {
        /**
         * The field is named Subtitle with a capital S, while its accessors are getSubtitle and
         * setSubtitle. Code that maps by field name sees Subtitle, and code that maps by accessor
         * sees subtitle.
         */
        private String Subtitle;

        public String getSubtitle() {
            return Subtitle;
        }

        public void setSubtitle(String s) {
            Subtitle = s;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String vipRewardState;

        public String getVipRewardState() {
            return vipRewardState;
        }

        public void setVipRewardState(String vipRewardState) {
            this.vipRewardState = vipRewardState;
        }

        private String ownUserQuota;//自己奖励额度

        public String getOwnUserQuota() {
            return ownUserQuota;
        }

        public void setOwnUserQuota(String ownUserQuota) {
            this.ownUserQuota = ownUserQuota;
        }

        /**
         * vipBorrowId is a String, so an id is compared as text, not as a number.
         */
        private String vipBorrowId;

        public String getVipBorrowId() {
            return vipBorrowId;
        }

        public void setVipBorrowId(String vipBorrowId) {
            this.vipBorrowId = vipBorrowId;
        }

        private String inviteUserQuota;//邀请额度

        public String getInviteUserQuota() {
            return inviteUserQuota;
        }

        public void setInviteUserQuota(String inviteUserQuota) {
            this.inviteUserQuota = inviteUserQuota;
        }
    }
}
