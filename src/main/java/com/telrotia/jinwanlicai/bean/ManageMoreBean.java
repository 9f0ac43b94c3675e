/*
 * Wraps a list of DataBean items, each holding an id, a name, a varyYearRate, a timeLimit and two
 * activity strings; the outer bean only stores and returns that list.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class ManageMoreBean {
    private List<DataBean> data;

    /**
     * Returns the stored list reference, so edits by a caller show up here; null if setData was
     * never called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A separate type from the DataBean nested in ManageOriginBean.DateBean, despite the shared
     * simple name, so code using both must qualify them.
     */
    public static class DataBean {
        private int id;
        /**
         * isNewbor is an int, not a boolean, so whatever number was set is kept.
         */
        private int isNewbor;
        private String name;
        private double varyYearRate;
        private String timeLimit;
        private String activityOne;
        private String activityTwo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsNewbor() {
            return isNewbor;
        }

        public void setIsNewbor(int isNewbor) {
            this.isNewbor = isNewbor;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getVaryYearRate() {
            return varyYearRate;
        }

        public void setVaryYearRate(double varyYearRate) {
            this.varyYearRate = varyYearRate;
        }

        public String getTimeLimit() {
            return timeLimit;
        }

        public void setTimeLimit(String timeLimit) {
            this.timeLimit = timeLimit;
        }

        public String getActivityOne() {
            return activityOne;
        }

        public void setActivityOne(String activityOne) {
            this.activityOne = activityOne;
        }

        public String getActivityTwo() {
            return activityTwo;
        }

        public void setActivityTwo(String activityTwo) {
            this.activityTwo = activityTwo;
        }
    }
}
