/*
 * One tender row holding a username, a createDate and an account text.
 */
package com.telrotia.jinwanlicai.bean;

public class BorrowTenderItem {
    private String username;
    /**
     * createDate is a boxed Long, so it is null when unset, and unboxing it to a long then throws
     * a NullPointerException.
     */
    private Long createDate;
    private String account;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
