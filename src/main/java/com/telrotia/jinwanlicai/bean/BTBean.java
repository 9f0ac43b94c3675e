/*
 * Holds an rcd status code and a list of DataBean entries. Each entry has a name and two image
 * strings, one for the checked state and one for the unchecked state.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class BTBean {
    private String rcd;
    /**
     * This is null, not empty, when never set, and list order is kept as given.
     */
    private List<DataBean> data;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        /**
         * checkedImg and uncheckedImg are separate strings, and nothing in this class stores which
         * state an entry is in.
         */
        private String checkedImg;
        private String uncheckedImg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCheckedImg() {
            return checkedImg;
        }

        public void setCheckedImg(String checkedImg) {
            this.checkedImg = checkedImg;
        }

        public String getUncheckedImg() {
            return uncheckedImg;
        }

        public void setUncheckedImg(String uncheckedImg) {
            this.uncheckedImg = uncheckedImg;
        }
    }
}
