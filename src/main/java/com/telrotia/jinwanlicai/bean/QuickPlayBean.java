/*
 * Holds eight string values, rcd, resubmitOrderUrl, bank_no, bank_name, phone, money, codeToken
 * and order_no, through plain getters and setters with no validation or formatting.
 */
package com.telrotia.jinwanlicai.bean;

public class QuickPlayBean {
    private String rcd;
    private String resubmitOrderUrl;
    /**
     * Underscored field names are kept in the accessors, as getBank_no and setBank_no, so property
     * names derived from the accessors keep the underscores and match the fields; renaming only
     * one side breaks that match.
     */
    private String bank_no;
    private String bank_name;
    private String phone;
    /**
     * money is a String, so the amount is carried as text and any arithmetic needs parsing first.
     */
    private String money;
    private String codeToken;
    private String order_no;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public String getResubmitOrderUrl() {
        return resubmitOrderUrl;
    }

    public void setResubmitOrderUrl(String resubmitOrderUrl) {
        this.resubmitOrderUrl = resubmitOrderUrl;
    }

    public String getBank_no() {
        return bank_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCodeToken() {
        return codeToken;
    }

    public void setCodeToken(String codeToken) {
        this.codeToken = codeToken;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
