/*
 * Pairs a title with a url, both set only by the constructor, and is Serializable along with its
 * two String fields.
 */
package com.telrotia.jinwanlicai.bean;

import java.io.Serializable;

public class ProjectDetilBottomBean implements Serializable {
    private String title;
    private String url;

    public ProjectDetilBottomBean(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
