/*
 * Holds a reply wrapped as msg and data, where data carries a result list of ResultBean rows. Each
 * row has an agreement link, a borrow name, a lender name and an account text. Unlike most beans
 * here, it has no rcd field. All three classes are getter/setter holders with no logic.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class BorrowActivityBean {
    private String msg;
    /**
     * A row is reached through getData().getResult().get(i), and both data and result stay null
     * until they are set.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * One result row. All four fields are Strings and stay null when unset.
         */
        public static class ResultBean {
            private String loangreementUrl;
            private String borrowName;
            private String lenderName;
            /**
             * The amount is held as text, not as a number.
             */
            private String account;

            public String getLoangreementUrl() {
                return loangreementUrl;
            }

            public void setLoangreementUrl(String loangreementUrl) {
                this.loangreementUrl = loangreementUrl;
            }

            public String getBorrowName() {
                return borrowName;
            }

            public void setBorrowName(String borrowName) {
                this.borrowName = borrowName;
            }

            public String getLenderName() {
                return lenderName;
            }

            public void setLenderName(String lenderName) {
                this.lenderName = lenderName;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }
        }
    }
}
