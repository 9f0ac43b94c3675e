/*
 * One article row with title, content and creation-date text, plus a public isOpen flag kept
 * beside the getter/setter fields.
 */
package com.telrotia.jinwanlicai.bean;

public class ArticleItem {
    private String title;
    private String content;
    private String createDate;

    /**
     * This public field sits outside the getter/setter pairs. It defaults to false, so every new
     * row starts with isOpen false.
     */
    public boolean isOpen;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
