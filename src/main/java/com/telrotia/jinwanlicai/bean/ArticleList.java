/*
 * Holds a paged article reply made of rcd and rmg, a PageBean with pageCount, and the ArticleItem
 * rows. Every class here is a getter/setter holder with no logic.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class ArticleList {
    private String rcd;
    private String rmg;
    private PageBean pageBean;
    /**
     * This is null when never set, not an empty list.
     */
    private List<ArticleItem> articleItemList;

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

    public PageBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
    }

    public List<ArticleItem> getArticleItemList() {
        return articleItemList;
    }

    public void setArticleItemList(List<ArticleItem> articleItemList) {
        this.articleItemList = articleItemList;
    }

    /**
     * ArticleList's own PageBean, holding only pageCount. CashBean.PageBean has the same single
     * field but is a separate type, so the two cannot be assigned to each other.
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
