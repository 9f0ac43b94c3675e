/*
 * Holds a reply with an rcd status code, a totalMoney text, a double addInterest, and one page of
 * tender rows in tzList. TzListBean pairs a PageBean, which carries only totalCount, with a list
 * of UserTenderListBean rows. Each row has ids, a name, a status code and its display text, an
 * amount, a time, an order value and repayment fields. All four classes are getter/setter holders
 * with no logic. Reaching a row means walking getTzList().getUserTenderList(), and each step can
 * be null when it was never set.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class AddAndLeaveBean {
    private String rcd;
    /**
     * totalMoney is text while addInterest is a double, so an unset addInterest reads 0.0 and an
     * unset totalMoney reads null.
     */
    private String totalMoney;
    private double addInterest;
    /**
     * This stays null until it is set, so it has to be checked before the page or the rows are
     * reached.
     */
    private TzListBean tzList;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getAddInterest() {
        return addInterest;
    }

    public void setAddInterest(double addInterest) {
        this.addInterest = addInterest;
    }

    public TzListBean getTzList() {
        return tzList;
    }

    public void setTzList(TzListBean tzList) {
        this.tzList = tzList;
    }

    /**
     * Groups the paging info and the row list for one page of tenders. As a static nested class it
     * can be created without an AddAndLeaveBean instance.
     */
    public static class TzListBean {
        private PageBean pageBean;
        private List<UserTenderListBean> userTenderList;

        public PageBean getPageBean() {
            return pageBean;
        }

        public void setPageBean(PageBean pageBean) {
            this.pageBean = pageBean;
        }

        public List<UserTenderListBean> getUserTenderList() {
            return userTenderList;
        }

        public void setUserTenderList(List<UserTenderListBean> userTenderList) {
            this.userTenderList = userTenderList;
        }

        /**
         * Carries only totalCount. Unlike the PageBean classes in ArticleList and CashBean, it has
         * no pageCount.
         */
        public static class PageBean {
            private int totalCount;

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }
        }

        /**
         * One tender row. Its int ids and statuses read 0 when unset, so 0 cannot be told apart
         * from a missing value.
         */
        public static class UserTenderListBean {
            private int tenderid;
            private int borrowId;
            private String borrowName;
            /**
             * borrowStatus holds the code and borrowStatusShow holds the text for it; nothing here
             * keeps the two in step.
             */
            private int borrowStatus;
            private String borrowStatusShow;
            /**
             * This is an int flag, not a boolean, and its values are not set out in this class.
             */
            private int isNewbor;
            /**
             * The amount is kept as text, not as a number.
             */
            private String tenderAccount;
            /**
             * createTime is a primitive long, so an unset time reads 0. BorrowTenderItem's boxed
             * Long createDate reads null instead.
             */
            private long createTime;
            private int orderList;
            private String interest;
            /**
             * repayTime and surplusRepayDay are both text and are kept exactly as given, with no
             * parsing here.
             */
            private String repayTime;
            private String surplusRepayDay;
            /**
             * An int that reads 0 when unset, like the other status fields in this row.
             */
            private int forgeStatus;

            public int getTenderid() {
                return tenderid;
            }

            public void setTenderid(int tenderid) {
                this.tenderid = tenderid;
            }

            public int getBorrowId() {
                return borrowId;
            }

            public void setBorrowId(int borrowId) {
                this.borrowId = borrowId;
            }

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

            public String getBorrowStatusShow() {
                return borrowStatusShow;
            }

            public void setBorrowStatusShow(String borrowStatusShow) {
                this.borrowStatusShow = borrowStatusShow;
            }

            public int getIsNewbor() {
                return isNewbor;
            }

            public void setIsNewbor(int isNewbor) {
                this.isNewbor = isNewbor;
            }

            public String getTenderAccount() {
                return tenderAccount;
            }

            public void setTenderAccount(String tenderAccount) {
                this.tenderAccount = tenderAccount;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getOrderList() {
                return orderList;
            }

            public void setOrderList(int orderList) {
                this.orderList = orderList;
            }

            public String getInterest() {
                return interest;
            }

            public void setInterest(String interest) {
                this.interest = interest;
            }

            public String getRepayTime() {
                return repayTime;
            }

            public void setRepayTime(String repayTime) {
                this.repayTime = repayTime;
            }

            public String getSurplusRepayDay() {
                return surplusRepayDay;
            }

            public void setSurplusRepayDay(String surplusRepayDay) {
                this.surplusRepayDay = surplusRepayDay;
            }

            public int getForgeStatus() {
                return forgeStatus;
            }

            public void setForgeStatus(int forgeStatus) {
                this.forgeStatus = forgeStatus;
            }
        }
    }
}
