/*
 * Holds the logged-in student's profile and the banner list. The lesson counts and the teacher
 * count are Strings, not numbers, so they must be parsed before any arithmetic. Only
 * BannersBean.id is a primitive and defaults to 0 when absent; the other fields stay null.
 */
package com.melrora.app.bean;

import java.util.List;

/**
 * The data of `mine`: the logged-in student's profile and the banners of the 我的 tab.
 */
public class MineBean {
    private StudentBean student;
    private List<BannersBean> banners;

    public StudentBean getStudent() {
        return student;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public static class StudentBean {
        private String uid;
        private String headimg;
        private String name;
        private String mobile;
        private String grade;
        private String birthday;
        private String sex;
        /**
         * surplus_lesson, give_lesson and done_lesson are kept as text, so an empty or non-numeric
         * value fails when parsed.
         */
        private String surplus_lesson;
        private String give_lesson;
        private String done_lesson;
        private String teachers;

        public String getUid() {
            return uid;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getGrade() {
            return grade;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSex() {
            return sex;
        }

        public String getSurplus_lesson() {
            return surplus_lesson;
        }

        public String getGive_lesson() {
            return give_lesson;
        }

        public String getDone_lesson() {
            return done_lesson;
        }

        public String getTeachers() {
            return teachers;
        }
    }

    /**
     * Each banner has an image and a url with a title; the int id is 0 when missing.
     */
    public static class BannersBean {
        private int id;
        private String img;
        private String url;
        private String title;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
