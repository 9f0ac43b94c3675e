/*
 * Pairs a title with content text; both are fixed by the constructor, since there are no setters,
 * and either may be null because nothing checks them.
 */
package com.telrotia.jinwanlicai.bean;

public class ProjectDetailBean2 {
    private String title;
    private String content;

    public ProjectDetailBean2(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
