/*
 * Holds two strings, imageUrl and typeTarget, with plain accessors and no checks; either one reads
 * null until set.
 */
package com.telrotia.jinwanlicai.bean;

public class SecondBean {
    private String imageUrl;
    private String typeTarget;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTypeTarget() {
        return typeTarget;
    }

    public void setTypeTarget(String typeTarget) {
        this.typeTarget = typeTarget;
    }
}
