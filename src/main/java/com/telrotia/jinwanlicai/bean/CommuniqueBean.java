/*
 * Holds a list of DataBean rows under articleItemList, each with an int id, a title and a long
 * createDate. It has no rcd or paging fields.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class CommuniqueBean {
    /**
     * The field name matches ArticleList's articleItemList, but the element type is this class's
     * DataBean, not ArticleItem.
     */
    private List<DataBean> articleItemList;

    public List<DataBean> getArticleItemList() {
        return articleItemList;
    }

    public void setArticleItemList(List<DataBean> articleItemList) {
        this.articleItemList = articleItemList;
    }

    public static class DataBean {
        /**
         * This int id reads 0 when unset, so 0 cannot mark a missing id apart from a real one.
         */
        private int id;
        private String title;
        private long createDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }
    }
}
