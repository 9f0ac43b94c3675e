/*
 * Holds an rcd string, a title, one DataBean with an entry's figures, and one LctcImgBean with an
 * img and url, using plain accessors. Unlike InvestMarkBean, data here is a single object, not a
 * list. Setters assign without checks, and unset references stay null.
 */
package com.telrotia.jinwanlicai.bean;

public class HomeMarkBean {
    /**
     * rcd is stored as a String and returned unchanged. This class gives its values no meaning.
     */
    private String rcd;
    private String title;
    /**
     * A single nested object. Readers must handle null before reading its fields.
     */
    private DataBean data;
    private LctcImgBean lctcImg;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public LctcImgBean getLctcImg() {
        return lctcImg;
    }

    public void setLctcImg(LctcImgBean lctcImg) {
        this.lctcImg = lctcImg;
    }

    /**
     * HomeMarkBean.DataBean, a different type from the DataBean classes in HomeBannerBean and
     * InvestMarkBean even though they share a simple name.
     */
    public static class DataBean {
        private int id;
        private String name;
        /**
         * baseApr and awardApr are separate doubles. No combined rate is stored or computed here.
         */
        private double baseApr;
        private double awardApr;
        private String timeLimit;
        /**
         * lowestAccount and timeLimit are Strings, so numeric checks against them need parsing
         * first.
         */
        private String lowestAccount;
        private String type;
        /**
         * investmentUserCount and isNewbor are ints that default to 0 when unset.
         */
        private int investmentUserCount;
        private String cornerLableVal;
        private int isNewbor;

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

        public String getTimeLimit() {
            return timeLimit;
        }

        public void setTimeLimit(String timeLimit) {
            this.timeLimit = timeLimit;
        }

        public String getLowestAccount() {
            return lowestAccount;
        }

        public void setLowestAccount(String lowestAccount) {
            this.lowestAccount = lowestAccount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getInvestmentUserCount() {
            return investmentUserCount;
        }

        public void setInvestmentUserCount(int investmentUserCount) {
            this.investmentUserCount = investmentUserCount;
        }

        public String getCornerLableVal() {
            return cornerLableVal;
        }

        public void setCornerLableVal(String cornerLableVal) {
            this.cornerLableVal = cornerLableVal;
        }

        public int getIsNewbor() {
            return isNewbor;
        }

        public void setIsNewbor(int isNewbor) {
            this.isNewbor = isNewbor;
        }
    }

    /**
     * Holds only the img and url Strings, each stored and returned as given.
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
}
