/*
 * Page wrapper holding rcd, a PageBean with pageCount, and a list of UserRecharge rows.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class UserRechargeList {
    private String rcd;
    private PageBean pageBean;
    /**
     * Stored and returned as the same reference with no copy; null until set.
     */
    private List<UserRecharge> userRechargesList;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
    }

    public List<UserRecharge> getUserRechargesList() {
        return userRechargesList;
    }

    public void setUserRechargesList(List<UserRecharge> userRechargesList) {
        this.userRechargesList = userRechargesList;
    }

    /**
     * A separate type from the PageBean classes in the other list beans; sharing the same shape
     * does not make them assignable to one another.
     */
    public static class PageBean {
        private int pageCount;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }
    }
}
