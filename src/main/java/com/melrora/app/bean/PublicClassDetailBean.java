/*
 * Holds one public class (its video, cover, category, date and hit count) plus a list of related
 * lessons, each with its own video and cover. Every value is a String, including hitNum and
 * video_time, so counts and durations are not parsed here.
 */
package com.melrora.app.bean;

import java.util.List;

/**
 * A public class with its video and the other lessons of the same course.
 */
public class PublicClassDetailBean {
    private CourseBean course;
    private List<RelatedsBean> relateds;

    public CourseBean getCourse() {
        return course;
    }

    public List<RelatedsBean> getRelateds() {
        return relateds;
    }

    public static class CourseBean {
        private String video;
        private String title;
        private String img;
        private String categoryName;
        private String create_at;
        /**
         * A String, so it must be parsed before any arithmetic.
         */
        private String hitNum;

        public String getVideo() {
            return video;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getHitNum() {
            return hitNum;
        }
    }

    /**
     * Each related entry has its own video, so playing one needs no second request for its
     * details.
     */
    public static class RelatedsBean {
        private String title;
        private String video_time;
        private String img;
        private String video;

        public String getTitle() {
            return title;
        }

        public String getVideo_time() {
            return video_time;
        }

        public String getImg() {
            return img;
        }

        public String getVideo() {
            return video;
        }
    }
}
