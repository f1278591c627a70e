/*
 * Holds the notice settings: whether to show it, until when and how many times, its images,
 * whether it is clickable and where a click leads. show and clickable are booleans and times an
 * int, so when the reply omits them they default to false and 0, not null.
 */
package com.melrora.app.bean;

/**
 * The server notice shown at start in NotifyDialog.
 */
public class NotifyBean {
    private int id;
    private boolean show;
    private String end_time;
    /**
     * 0 when absent.
     */
    private int times;
    private String bg_img_url;
    /**
     * false when absent, so a notice with no value here is not clickable.
     */
    private boolean clickable;
    private String click_img_url;
    private String jump_url;
    private String title;

    public int getId() {
        return id;
    }

    public boolean isShow() {
        return show;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getTimes() {
        return times;
    }

    public String getBg_img_url() {
        return bg_img_url;
    }

    public boolean isClickable() {
        return clickable;
    }

    public String getClick_img_url() {
        return click_img_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getTitle() {
        return title;
    }
}
