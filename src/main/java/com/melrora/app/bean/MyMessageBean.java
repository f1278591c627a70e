/*
 * Holds the student's messages, each with a title, content and creation time as Strings, filled
 * only by reflection.
 */
package com.melrora.app.bean;

import java.util.List;

/**
 * The data of `notice`: the student's messages.
 */
public class MyMessageBean {
    private List<NoticesBean> notices;

    public List<NoticesBean> getNotices() {
        return notices;
    }

    public static class NoticesBean {
        private String title;
        private String content;
        private String create_at;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_at() {
            return create_at;
        }
    }
}
