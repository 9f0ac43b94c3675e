/*
 * Wraps a single nested ActivityBean that holds a title and a content string. The outer object
 * adds only that reference, which stays null until setActivity is called.
 */
package com.telrotia.jinwanlicai.bean;

public class EventDetailBean {
    private ActivityBean activity;

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    /**
     * Static nested class, so an instance can be created and used without any enclosing
     * EventDetailBean.
     */
    public static class ActivityBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
