/*
 * Read-only model of the home reply, grouping three parts as nested static classes reached through
 * the outer getters. No setters or constructors are declared, so values arrive only by direct
 * field writes such as reflective JSON mapping, and any part missing from the reply leaves its
 * field null.
 */
package com.melrora.app.bean;

import java.util.List;

/**
 * The home page: banners, recommended public classes and the trial video.
 */
public class ShouYeBean {
    private List<BannersBean> banners;
    private List<RecommendsBean> recommends;
    private MelroraBean melrora;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<RecommendsBean> getRecommends() {
        return recommends;
    }

    public MelroraBean getMelrora() {
        return melrora;
    }

    /**
     * Banner ids are int while RecommendsBean ids are String, so comparing ids across the two
     * types needs a conversion.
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

    public static class RecommendsBean {
        private String id;
        private String img;
        private String title;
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

        public String getTeacherName() {
            return teacherName;
        }
    }

    public static class MelroraBean {
        private String video;
        private String img;
        /**
         * Kept as a raw string like the other two fields; nothing here parses it.
         */
        private String free;

        public String getVideo() {
            return video;
        }

        public String getImg() {
            return img;
        }

        public String getFree() {
            return free;
        }
    }
}
