/*
 * Pairs a PageBean holding a totalCount with a list of BorrowTenderItemListBean records, using
 * plain accessors. Nothing ties totalCount to the list's size, so the two can differ. Either
 * reference may be null if it was never set.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class InvestmentRecordBean {
    private PageBean pageBean;
    private List<BorrowTenderItemListBean> borrowTenderItemList;

    public PageBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
    }

    public List<BorrowTenderItemListBean> getBorrowTenderItemList() {
        return borrowTenderItemList;
    }

    public void setBorrowTenderItemList(List<BorrowTenderItemListBean> borrowTenderItemList) {
        this.borrowTenderItemList = borrowTenderItemList;
    }

    /**
     * Holds only totalCount, an int that defaults to 0.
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
     * Each record has username and jiebUsername as separate Strings, createDate as a long, and
     * money and maxMoney as Strings.
     */
    public static class BorrowTenderItemListBean {
        private String username;
        private long createDate;
        /**
         * money and maxMoney are Strings, so comparing them numerically needs parsing, because
         * "900" sorts after "1000" as text.
         */
        private String money;
        private String maxMoney;
        private String jiebUsername;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMaxMoney() {
            return maxMoney;
        }

        public void setMaxMoney(String maxMoney) {
            this.maxMoney = maxMoney;
        }

        public String getJiebUsername() {
            return jiebUsername;
        }

        public void setJiebUsername(String jiebUsername) {
            this.jiebUsername = jiebUsername;
        }
    }
}
