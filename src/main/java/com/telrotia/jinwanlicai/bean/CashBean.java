/*
 * Holds a paged money-record reply made of rcd, a PageBean with pageCount, and the
 * userAccDetailList rows. Each row has a typeShow label, an ableMoney text, a createDate as a
 * long, and a sign stored apart from the money text. All three classes are getter/setter holders
 * with no logic.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class CashBean {
    private String rcd;
    private PageBean pageBean;
    /**
     * This is null when never set, not an empty list.
     */
    private List<UserAccDetailListBean> userAccDetailList;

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

    public List<UserAccDetailListBean> getUserAccDetailList() {
        return userAccDetailList;
    }

    public void setUserAccDetailList(List<UserAccDetailListBean> userAccDetailList) {
        this.userAccDetailList = userAccDetailList;
    }

    /**
     * It has the same single pageCount field as ArticleList.PageBean but is a separate type, so
     * the two cannot be assigned to each other.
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

    public static class UserAccDetailListBean {
        private String typeShow;
        private String ableMoney;
        /**
         * This is a primitive long, so an unset time reads 0 rather than null.
         */
        private long createDate;
        /**
         * sign and money are separate strings, and nothing here combines them or checks the form
         * of sign.
         */
        private String sign;
        private String money;

        public String getTypeShow() {
            return typeShow;
        }

        public void setTypeShow(String typeShow) {
            this.typeShow = typeShow;
        }

        public String getAbleMoney() {
            return ableMoney;
        }

        public void setAbleMoney(String ableMoney) {
            this.ableMoney = ableMoney;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
