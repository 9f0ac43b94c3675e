/*
 * Holds a string rcd and an int rank; rank reads 0 until set, so 0 and absent look the same.
 */
package com.telrotia.jinwanlicai.bean;

public class TestBean {
    private String rcd;
    private int rank;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
