/*
 * Holds course categories and the lessons of one category. KeChengAdapter turns each TypesBean
 * into a tab, with name as the title and keyword as the page argument.
 */
package com.melrora.app.bean;

import java.util.List;

/**
 * 课程分类和课程 (api/classroom/type; also the booked lessons of api/classroom/myall)
 */
public class MyCategoryClassBean {

    private List<TypesBean> types;
    private List<LessonsBean> lessons;

    public List<TypesBean> getTypes() {
        return types;
    }

    public List<LessonsBean> getLessons() {
        return lessons;
    }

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

    /**
     * starttime and hour are raw Strings and are not parsed here.
     */
    public static class LessonsBean {
        private String roomname;
        private String starttime;
        private String hour;
        private String username;

        public String getRoomname() {
            return roomname;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getHour() {
            return hour;
        }

        public String getUsername() {
            return username;
        }
    }
}
