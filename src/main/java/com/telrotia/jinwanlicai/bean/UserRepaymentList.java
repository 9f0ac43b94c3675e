/*
 * Page wrapper holding rcd, a PageBean with pageCount, and a list of UserRepayment rows.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class UserRepaymentList {
    private String rcd;
    private PageBean pageBean;
    /**
     * Null until set and returned as the same reference, so a caller's changes affect this bean's
     * list.
     */
    private List<UserRepayment> userRepaymentList;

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

    public List<UserRepayment> getUserRepaymentList() {
        return userRepaymentList;
    }

    public void setUserRepaymentList(List<UserRepayment> userRepaymentList) {
        this.userRepaymentList = userRepaymentList;
    }

    /**
     * Its own type, distinct from the same-shaped PageBean classes in the other list beans;
     * pageCount reads 0 when unset.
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
