/*
 * Holds one reply with an rcd status code plus title and content text. It has a getter and setter
 * per field and no logic, and it matches CommonH5Bean field for field.
 */
package com.telrotia.jinwanlicai.bean;

public class ArticleBean {
    private String rcd;
    private String title;
    private String content;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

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
}
