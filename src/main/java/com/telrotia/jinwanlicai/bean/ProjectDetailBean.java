/*
 * Holds six values, a publishDate long, four text fields debtMess, content, useReason and
 * paymentSource, and an isNewbor int, each set and read through plain accessors with no checks.
 */
package com.telrotia.jinwanlicai.bean;

public class ProjectDetailBean {
    /**
     * A long, so it fits values past the int range; no unit is applied here and it reads as 0 when
     * unset.
     */
    private long publishDate;
    private String debtMess;
    private String content;
    private String useReason;
    private String paymentSource;
    private int isNewbor;

    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public String getDebtMess() {
        return debtMess;
    }

    public void setDebtMess(String debtMess) {
        this.debtMess = debtMess;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUseReason() {
        return useReason;
    }

    public void setUseReason(String useReason) {
        this.useReason = useReason;
    }

    public String getPaymentSource() {
        return paymentSource;
    }

    public void setPaymentSource(String paymentSource) {
        this.paymentSource = paymentSource;
    }

    public int getIsNewbor() {
        return isNewbor;
    }

    public void setIsNewbor(int isNewbor) {
        this.isNewbor = isNewbor;
    }
}
