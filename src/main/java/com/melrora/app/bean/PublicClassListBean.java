/*
 * Holds one page of public classes and a pages object with the overall total. Each course's id,
 * cover, title, date and teacher name are Strings.
 */
package com.melrora.app.bean;

import java.util.List;

/**
 * One page of public classes and the total count.
 */
public class PublicClassListBean {
    private List<CoursesBean> courses;
    private PagesBean pages;

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public PagesBean getPages() {
        return pages;
    }

    public static class CoursesBean {
        private String id;
        private String img;
        private String title;
        private String create_at;
        private String teacherName;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getTeacherName() {
            return teacherName;
        }
    }

    public static class PagesBean {
        /**
         * An int counting all classes rather than this page; it is 0 when the reply omits it.
         */
        private int totalCount;

        public int getTotalCount() {
            return totalCount;
        }
    }
}
