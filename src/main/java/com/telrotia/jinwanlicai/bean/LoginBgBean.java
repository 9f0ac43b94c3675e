/*
 * Holds an rcd string and a list of HomeActivityListBean entries, each carrying one imageUrl
 * string; values go in and out through setters and getters unchanged.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class LoginBgBean {
    private String rcd;
    private List<HomeActivityListBean> homeActivityList;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this bean;
     * null until setHomeActivityList runs.
     */
    public List<HomeActivityListBean> getHomeActivityList() {
        return homeActivityList;
    }

    public void setHomeActivityList(List<HomeActivityListBean> homeActivityList) {
        this.homeActivityList = homeActivityList;
    }

    public static class HomeActivityListBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
