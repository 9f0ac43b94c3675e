/*
 * Groups several sections of one payload, each a list or a single object of a static nested class,
 * with plain accessors and no logic. List setters keep the reference they receive, so changes made
 * later to that list show through the getter. A section that is never set stays null rather than
 * empty, so readers must check each one before iterating.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class HomeBannerBean {
    /**
     * Each element holds an imageUrl, a jump string and a typeTarget string, with no checks on any
     * of them.
     */
    private List<IndexImageItemListBean> indexImageItemList;
    /**
     * IndexNoviceBootBean declares no fields. Whether this reference is null is the only thing it
     * can convey.
     */
    private IndexNoviceBootBean indexNoviceBoot;
    private List<ArticleListBean> articleList;
    /**
     * Its element class IndexImageItemList1Bean declares no fields. The list therefore carries
     * information only through its size and whether it is null.
     */
    private List<IndexImageItemList1Bean> indexImageItemList1;
    private List<IndexIconBean> indexIcon;
    /**
     * A single object, not a list. It holds a centerTitle and its own list of DataBean entries.
     */
    private HeadlineDTOBean headlineDTO;

    public List<IndexImageItemListBean> getIndexImageItemList() {
        return indexImageItemList;
    }

    public void setIndexImageItemList(List<IndexImageItemListBean> indexImageItemList) {
        this.indexImageItemList = indexImageItemList;
    }

    public IndexNoviceBootBean getIndexNoviceBoot() {
        return indexNoviceBoot;
    }

    public void setIndexNoviceBoot(IndexNoviceBootBean indexNoviceBoot) {
        this.indexNoviceBoot = indexNoviceBoot;
    }

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleListBean> articleList) {
        this.articleList = articleList;
    }

    public List<IndexImageItemList1Bean> getIndexImageItemList1() {
        return indexImageItemList1;
    }

    public void setIndexImageItemList1(List<IndexImageItemList1Bean> indexImageItemList1) {
        this.indexImageItemList1 = indexImageItemList1;
    }

    public List<IndexIconBean> getIndexIcon() {
        return indexIcon;
    }

    public void setIndexIcon(List<IndexIconBean> indexIcon) {
        this.indexIcon = indexIcon;
    }

    public HeadlineDTOBean getHeadlineDTO() {
        return headlineDTO;
    }

    public void setHeadlineDTO(HeadlineDTOBean headlineDTO) {
        this.headlineDTO = headlineDTO;
    }

    /**
     * Three independent Strings per element. Setting one does not affect the others.
     */
    public static class IndexImageItemListBean {
        private String imageUrl;
        private String jump;
        private String typeTarget;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public String getTypeTarget() {
            return typeTarget;
        }

        public void setTypeTarget(String typeTarget) {
            this.typeTarget = typeTarget;
        }
    }

    /**
     * Empty static class with no fields or methods, so every instance is interchangeable with any
     * other.
     */
    public static class IndexNoviceBootBean {
    }

    /**
     * id is an int defaulting to 0, so an entry whose id was never set cannot be told apart from
     * one with id 0.
     */
    public static class ArticleListBean {
        private int id;
        private String title;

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
    }

    /**
     * Empty static class. Its instances hold no data of their own.
     */
    public static class IndexImageItemList1Bean {
    }

    /**
     * Each icon entry holds title, imageUrl and url as separate Strings, stored as given.
     */
    public static class IndexIconBean {
        private String title;
        private String imageUrl;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Holds one centerTitle plus a list of DataBean items. The list may be null if it was never
     * set.
     */
    public static class HeadlineDTOBean {
        private String centerTitle;
        private List<DataBean> data;

        public String getCenterTitle() {
            return centerTitle;
        }

        public void setCenterTitle(String centerTitle) {
            this.centerTitle = centerTitle;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Nested two levels deep, this is HomeBannerBean.HeadlineDTOBean.DataBean. It is a
         * different type from the DataBean classes in HomeMarkBean and InvestMarkBean, so imports
         * must name the enclosing class.
         */
        public static class DataBean {
            private String title;
            private String imageUrl;
            private String label;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
