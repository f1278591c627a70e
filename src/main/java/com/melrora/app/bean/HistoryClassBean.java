/*
 * Holds the lesson-history reply: the category list that feeds KeChengHistoryAdapter, a page
 * total, and one page of finished lessons. The same class serves both the category request and the
 * lesson-page request, so fields the reply leaves out stay null.
 */
package com.melrora.app.bean;

import java.util.List;

/**
 * 历史课程 (api/classroom/historytype): the types, and the lessons of one type page by page
 */
public class HistoryClassBean {

    private List<TypesBean> types;
    /**
     * pages.totalCount is the count over all pages, not the size of lessons.
     */
    private PagesBean pages;
    private List<LessonsBean> lessons;

    public List<TypesBean> getTypes() {
        return types;
    }

    public PagesBean getPages() {
        return pages;
    }

    public List<LessonsBean> getLessons() {
        return lessons;
    }

    /**
     * KeChengHistoryAdapter uses name as the tab title and keyword as each page's "Keyword"
     * argument.
     */
    public static class TypesBean {
        private String name;    //分类名
        private String keyword; //分类请求关键字

        public String getName() {
            return name;
        }

        public String getKeyword() {
            return keyword;
        }
    }

    public static class PagesBean {
        /**
         * An int, so it is 0 rather than null when the reply omits it.
         */
        private int totalCount;

        public int getTotalCount() {
            return totalCount;
        }
    }

    public static class LessonsBean {
        /**
         * A String, so it has to be compared with "0" as text.
         */
        private String is_eva;  //"0" 待评价
        private String roomname;
        private String endtime;
        private String hour;
        private String url;     //回放文件
        private String roomid;

        public String getIs_eva() {
            return is_eva;
        }

        public String getRoomname() {
            return roomname;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getHour() {
            return hour;
        }

        public String getUrl() {
            return url;
        }

        public String getRoomid() {
            return roomid;
        }
    }
}
