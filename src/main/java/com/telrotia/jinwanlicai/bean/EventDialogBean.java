/*
 * Holds three Strings, imageUrl, typeTarget and jump, that are stored and returned unchanged.
 * Nothing here parses, validates or combines them, and any of them can be null.
 */
package com.telrotia.jinwanlicai.bean;

public class EventDialogBean {
    private String imageUrl;
    private String typeTarget;
    private String jump;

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

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }
}
