package com.melrora.app.bean;

/**
 * A grade's package prices at one teacher level: 1, 30, 50 and 100 lesson hours.
 */
public class ClassTaoCanBean {
    private String grade;
    private String one;
    private String thirty;
    private String fifty;
    private String onehundred;

    public String getGrade() {
        return grade;
    }

    public String getOne() {
        return one;
    }

    public String getThirty() {
        return thirty;
    }

    public String getFifty() {
        return fifty;
    }

    public String getOnehundred() {
        return onehundred;
    }
}
