/*
 * Holds a stored need for editing as two parts: the student's profile and the demand's fields.
 * Every value is a String as received, including the days and start and end times. With no setters
 * or constructors, fields are filled only by reflection and any absent field stays null.
 */
package com.melrora.app.bean;

/**
 * One stored need for re-editing: the student's profile and the demand's fields.
 */
public class EditNeedBean {
    private StudentBean student;
    private DemandBean demand;

    public StudentBean getStudent() {
        return student;
    }

    public DemandBean getDemand() {
        return demand;
    }

    /**
     * Profile fields of the student who posted the need; the grade is a String.
     */
    public static class StudentBean {
        private String headimg;
        private String name;
        private String sex;
        private String grade;

        public String getHeadimg() {
            return headimg;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getGrade() {
            return grade;
        }
    }

    /**
     * The teacher preferences and the schedule of the need. days, startTime and endTime are kept
     * as raw Strings and are not parsed here.
     */
    public static class DemandBean {
        private String detail;
        private String subject;
        private String personality;
        private String teacherSex;
        private String teacherExperience;
        private String level;
        private String days;
        private String startTime;
        private String endTime;

        public String getDetail() {
            return detail;
        }

        public String getSubject() {
            return subject;
        }

        public String getPersonality() {
            return personality;
        }

        public String getTeacherSex() {
            return teacherSex;
        }

        public String getTeacherExperience() {
            return teacherExperience;
        }

        public String getLevel() {
            return level;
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
    }
}
