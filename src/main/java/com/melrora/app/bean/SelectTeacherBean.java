package com.melrora.app.bean;

import java.util.List;

/**
 * One page of a teacher list; pages.totalCount is the number of teachers over all pages.
 */
public class SelectTeacherBean {
    private List<TeachersBean> teachers;
    private PagesBean pages;

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public PagesBean getPages() {
        return pages;
    }

    public static class PagesBean {
        private int totalCount;

        public int getTotalCount() {
            return totalCount;
        }
    }
}
