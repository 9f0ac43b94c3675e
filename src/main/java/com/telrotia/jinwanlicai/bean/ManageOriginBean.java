/*
 * Models a three-level tree. The root holds rcd, two counts, lctcImg and banner objects (each an
 * img and url string pair), and a list of DateBean groups. Each group holds a key, a flag, a guide
 * image, a more string and its own list of DataBean items. Callers walk it top down, from getDate
 * to each group's getData; every level is a plain holder, so a null list or null child at any
 * level must be checked before the next step. No field is computed from another.
 */
package com.telrotia.jinwanlicai.bean;

import java.util.List;

public class ManageOriginBean {
    private String rcd;
    /**
     * successCount and payedCount are independent ints; nothing ties one to the other or to the
     * size of the date list.
     */
    private int successCount;
    private int payedCount;
    private LctcImgBean lctcImg;
    private BannerBean banner;
    /**
     * Named date but holds DateBean groups; each group carries its own list of DataBean items.
     */
    private List<DateBean> date;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public int getPayedCount() {
        return payedCount;
    }

    public void setPayedCount(int payedCount) {
        this.payedCount = payedCount;
    }

    public LctcImgBean getLctcImg() {
        return lctcImg;
    }

    public void setLctcImg(LctcImgBean lctcImg) {
        this.lctcImg = lctcImg;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public List<DateBean> getDate() {
        return date;
    }

    public void setDate(List<DateBean> date) {
        this.date = date;
    }

    /**
     * Same shape as BannerBean, an img string and a url string, but a distinct type, so a value of
     * one cannot be assigned to the other.
     */
    public static class LctcImgBean {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Same two-string shape as LctcImgBean; the root stores one of each.
     */
    public static class BannerBean {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class DateBean {
        private String key;
        /**
         * The field keeps the is prefix, but its accessors are isPrivilege and setPrivilege, so
         * JavaBeans naming gives the property as privilege; a mapper going by accessors and one
         * going by fields would see different names.
         */
        private boolean isPrivilege;
        private String guideImage;
        /**
         * borrowArea is an int, so whatever code is sent is kept without range checks.
         */
        private int borrowArea;
        private String more;
        /**
         * Items of this group; null when the group has none set, so callers cannot assume an empty
         * list.
         */
        private List<DataBean> data;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public boolean isPrivilege() {
            return isPrivilege;
        }

        public void setPrivilege(boolean isPrivilege) {
            this.isPrivilege = isPrivilege;
        }

        public String getGuideImage() {
            return guideImage;
        }

        public void setGuideImage(String guideImage) {
            this.guideImage = guideImage;
        }

        public int getBorrowArea() {
            return borrowArea;
        }

        public void setBorrowArea(int borrowArea) {
            this.borrowArea = borrowArea;
        }

        public String getMore() {
            return more;
        }

        public void setMore(String more) {
            this.more = more;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Nested two levels deep and distinct from ManageMoreBean.DataBean, though both share the
         * simple name and several fields.
         */
        public static class DataBean {
            private int id;
            private String name;
            private int status;
            private String type;
            private String timeLimit;
            /**
             * apr, baseApr and awardApr are held side by side as doubles; nothing here adds
             * baseApr and awardApr or checks them against apr, so any relation between them is up
             * to the sender.
             */
            private double apr;
            /**
             * schedule and balance are text, unlike the numeric rates, so callers parse them if
             * they need numbers.
             */
            private String schedule;
            private String balance;
            private int isNewbor;
            private String activityOne;
            private String activityTwo;
            /**
             * cornerLable is an int while cornerLableVal is a String; both are stored
             * independently, with no link checked between them.
             */
            private int cornerLable;
            private double baseApr;
            private double awardApr;
            private String cornerLableVal;
            /**
             * remainTime and verifyTime are longs, holding values beyond the int range; neither is
             * updated here over time, so each stays as last set.
             */
            private long remainTime;
            private String hbShowString;
            /**
             * superscript is a plain int with no set of allowed values here.
             */
            private int superscript;
            private long verifyTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTimeLimit() {
                return timeLimit;
            }

            public void setTimeLimit(String timeLimit) {
                this.timeLimit = timeLimit;
            }

            public double getApr() {
                return apr;
            }

            public void setApr(double apr) {
                this.apr = apr;
            }

            public String getSchedule() {
                return schedule;
            }

            public void setSchedule(String schedule) {
                this.schedule = schedule;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public int getIsNewbor() {
                return isNewbor;
            }

            public void setIsNewbor(int isNewbor) {
                this.isNewbor = isNewbor;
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

            public int getCornerLable() {
                return cornerLable;
            }

            public void setCornerLable(int cornerLable) {
                this.cornerLable = cornerLable;
            }

            public double getBaseApr() {
                return baseApr;
            }

            public void setBaseApr(double baseApr) {
                this.baseApr = baseApr;
            }

            public double getAwardApr() {
                return awardApr;
            }

            public void setAwardApr(double awardApr) {
                this.awardApr = awardApr;
            }

            public String getCornerLableVal() {
                return cornerLableVal;
            }

            public void setCornerLableVal(String cornerLableVal) {
                this.cornerLableVal = cornerLableVal;
            }

            public long getRemainTime() {
                return remainTime;
            }

            public void setRemainTime(long remainTime) {
                this.remainTime = remainTime;
            }

            public String getHbShowString() {
                return hbShowString;
            }

            public void setHbShowString(String hbShowString) {
                this.hbShowString = hbShowString;
            }

            public int getSuperscript() {
                return superscript;
            }

            public void setSuperscript(int superscript) {
                this.superscript = superscript;
            }

            public long getVerifyTime() {
                return verifyTime;
            }

            public void setVerifyTime(long verifyTime) {
                this.verifyTime = verifyTime;
            }
        }
    }
}
