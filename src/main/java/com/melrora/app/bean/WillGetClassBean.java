/*
 * Holds the upcoming lessons as a list of LessonsBean. Both types implement Serializable because
 * Java serialization fails on any non-serializable object in the graph, so passing the list
 * through the broadcast needs each element, and the list implementation itself, to be
 * serializable.
 */
package com.melrora.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 将要上的课 (api/classroom/mywill), sent in the broadcast "action.type.will.class"
 */
public class WillGetClassBean implements Serializable {

    private List<LessonsBean> lessons;

    public List<LessonsBean> getLessons() {
        return lessons;
    }

    /**
     * All eight fields are strings, including starttime and hour, so any time arithmetic needs
     * parsing by the caller.
     */
    public static class LessonsBean implements Serializable {
        private String roomid;
        private String teacher_id;
        private String chairmanpwd;
        private String confuserpwd;
        private String roomname;
        private String starttime;
        private String hour;
        private String username;

        public String getRoomid() {
            return roomid;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public String getChairmanpwd() {
            return chairmanpwd;
        }

        public String getConfuserpwd() {
            return confuserpwd;
        }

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
