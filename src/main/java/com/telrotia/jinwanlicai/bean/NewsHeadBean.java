/*
 * Wraps a list of DataBean entries, each a set of four strings, title, imageUrl, label and url,
 * stored and returned unchanged with no checks on format.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class NewsHeadBean {
    private List<DataBean> data;

    /**
     * Returns the stored list itself; it is null until setData runs, and changes made through it
     * affect this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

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
