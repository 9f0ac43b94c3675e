/*
 * Wraps a list of PopularBean entries, each holding a status int, a title, a startTime long, an
 * imgApp string and content text; the outer bean just stores and returns the list.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class PlatformEventBean {
    private List<PopularBean> activityList;

    /**
     * Returns the stored list reference, null until set.
     */
    public List<PopularBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<PopularBean> activityList) {
        this.activityList = activityList;
    }

    public static class PopularBean {
        /**
         * status is a plain int; no allowed values are enforced here.
         */
        private int status;
        private String title;
        /**
         * startTime is a long, so it holds values past the int range; nothing here compares it
         * with the current time.
         */
        private long startTime;
        private String imgApp;
        private String content;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getImgApp() {
            return imgApp;
        }

        public void setImgApp(String imgApp) {
            this.imgApp = imgApp;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
