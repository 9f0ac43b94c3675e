/*
 * Holds one page of items: rcd and hbNum at the top, a PageBean with pageCount, and a list of
 * UserHongbaoViewsBean rows. The nested types are static, so each can exist on its own. This
 * PageBean is a different type from the PageBean classes nested in the other list beans, even
 * though they share the same shape. The list is returned exactly as stored, so callers see and
 * change that same list.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class UserHongbaoBean {
    private String rcd;
    private String hbNum;
    private PageBean pageBean;
    /**
     * Null until set; it is not created empty, so iterating it before a set throws
     * NullPointerException.
     */
    private List<UserHongbaoViewsBean> userHongbaoViews;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public String getHbNum() {
        return hbNum;
    }

    public void setHbNum(String hbNum) {
        this.hbNum = hbNum;
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
    }

    public List<UserHongbaoViewsBean> getUserHongbaoViews() {
        return userHongbaoViews;
    }

    public void setUserHongbaoViews(List<UserHongbaoViewsBean> userHongbaoViews) {
        this.userHongbaoViews = userHongbaoViews;
    }

    public static class PageBean {
        private int pageCount;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }
    }

    /**
     * Unlike most other beans here, each row's amounts are numeric (int and double) rather than
     * strings.
     */
    public static class UserHongbaoViewsBean {
        /**
         * The accessor names fix the properties as investFullMomey and addInterstTime, so renaming
         * either one changes the property name.
         */
        private int investFullMomey;
        private String name;
        private String endTimeStr;
        private int limitStart;
        private String applyLabel;
        /**
         * Held as a double, so summing several rows can carry binary rounding; for example, 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private double money;
        private int addInterstTime;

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

        public String getEndTimeStr() {
            return endTimeStr;
        }

        public void setEndTimeStr(String endTimeStr) {
            this.endTimeStr = endTimeStr;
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

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getAddInterstTime() {
            return addInterstTime;
        }

        public void setAddInterstTime(int addInterstTime) {
            this.addInterstTime = addInterstTime;
        }
    }
}
