/*
 * Holds a result made of rcd and rmg strings plus a list of match entries, each a flat set of
 * loan-match fields. The outer class and its nested static class only store values through getters
 * and setters. Nothing is computed or checked, so a caller reads back exactly what was set.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class BorrowActivityBeanTwo {

    private String rcd;
    private String rmg;

    /**
     * Stays null until setBorrowMatchList is called; the getter hands back the same list
     * reference, so changes made through it alter this object's list.
     */
    private List<BorrowMatchListBean> borrowMatchList;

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

    public List<BorrowMatchListBean> getBorrowMatchList() {
        return borrowMatchList;
    }

    public void setBorrowMatchList(List<BorrowMatchListBean> borrowMatchList) {
        this.borrowMatchList = borrowMatchList;
    }

    /**
     * Static nested, so instances exist without an outer BorrowActivityBeanTwo; it shares no state
     * with its container.
     */
    public static class BorrowMatchListBean {
        private String borrowName;
        /**
         * The int fields read 0 until set, so a 0 cannot tell an unset status or id apart from a
         * real 0.
         */
        private int borrowStatus;
        private String lenderName;
        private int matchNumber;
        /**
         * standDays is a plain int with no range check; a negative value is stored as given.
         */
        private int standDays;
        private int borrowDetailId;
        private int userId;
        private int borrowInvestStatus;
        private int matchId;

        public String getBorrowName() {
            return borrowName;
        }

        public void setBorrowName(String borrowName) {
            this.borrowName = borrowName;
        }

        public int getBorrowStatus() {
            return borrowStatus;
        }

        public void setBorrowStatus(int borrowStatus) {
            this.borrowStatus = borrowStatus;
        }

        public String getLenderName() {
            return lenderName;
        }

        public void setLenderName(String lenderName) {
            this.lenderName = lenderName;
        }

        public int getMatchNumber() {
            return matchNumber;
        }

        public void setMatchNumber(int matchNumber) {
            this.matchNumber = matchNumber;
        }

        public int getStandDays() {
            return standDays;
        }

        public void setStandDays(int standDays) {
            this.standDays = standDays;
        }

        public int getBorrowDetailId() {
            return borrowDetailId;
        }

        public void setBorrowDetailId(int borrowDetailId) {
            this.borrowDetailId = borrowDetailId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getBorrowInvestStatus() {
            return borrowInvestStatus;
        }

        public void setBorrowInvestStatus(int borrowInvestStatus) {
            this.borrowInvestStatus = borrowInvestStatus;
        }

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }
    }
}
