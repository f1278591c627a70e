/*
 * Holds the student's avatar and the list of the student's demands, each with its status and,
 * where present, the teacher's name and description. DemandsBean is passed between screens as a
 * serialized extra, while StudentBean is not Serializable.
 */
package com.melrora.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The student's needs: the student's avatar and the list of demands with their states.
 */
public class NeedBean {
    private StudentBean student;
    private List<DemandsBean> demands;

    public StudentBean getStudent() {
        return student;
    }

    public List<DemandsBean> getDemands() {
        return demands;
    }

    /**
     * Holds only the avatar; it does not implement Serializable, so it cannot travel inside
     * DemandsBean.
     */
    public static class StudentBean {
        private String headimg;

        public String getHeadimg() {
            return headimg;
        }
    }

    /**
     * Handed to the detail screen as the "demand" extra, so it is Serializable.
     */
    public static class DemandsBean implements Serializable {
        /**
         * Every field of DemandsBean is a String, which is Serializable, so the object can be
         * serialized whole; adding a field of a non-Serializable type would make serialization
         * throw at runtime.
         */
        private String id;
        private String subject;
        private String teacherSex;
        private String teacherExperience;
        private String days;
        private String startTime;
        private String endTime;
        /**
         * The state is a String and is not mapped to an enum here.
         */
        private String status;
        private String content;
        private String teacherName;
        private String teacherDescription;

        public String getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getTeacherSex() {
            return teacherSex;
        }

        public String getTeacherExperience() {
            return teacherExperience;
        }

        public String getDays() {
            return days;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherDescription() {
            return teacherDescription;
        }
    }
}
