/*
 * Holds a single string, geetest_challenge, and its accessor names keep the underscore in the
 * property name.
 */
package com.telrotia.jinwanlicai.bean;

public class jiyanBean {
    private String geetest_challenge;

    public String getGeetest_challenge() {
        return geetest_challenge;
    }

    public void setGeetest_challenge(String geetest_challenge) {
        this.geetest_challenge = geetest_challenge;
    }
}
