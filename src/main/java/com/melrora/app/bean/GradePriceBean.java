package com.melrora.app.bean;

/**
 * The price of one lesson hour at each teacher level for a grade.
 */
public class GradePriceBean {
    private String excellent;
    private String advanced;
    private String superfine;

    public String getExcellent() {
        return excellent;
    }

    public String getAdvanced() {
        return advanced;
    }

    public String getSuperfine() {
        return superfine;
    }
}
