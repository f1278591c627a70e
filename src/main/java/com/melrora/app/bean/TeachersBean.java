/*
 * Flat read-only model of one teacher: each field has one getter and no setter, so instances are
 * filled by direct field writes and cannot be changed through this type.
 */
package com.melrora.app.bean;

/**
 * One teacher as the teacher lists send it (select-teacher, recommended and my teachers).
 * rating is 1..5; is_preset is 1 when the teacher is already booked for the need.
 */
public class TeachersBean {
    private String uid;
    private String name;
    private String headimg;
    private String grade;
    private String description;
    /**
     * The three tags are separate fields rather than a list, and any of them stays null when the
     * reply omits it.
     */
    private String tag_first;
    private String tag_second;
    private String tag_third;
    /**
     * Primitive int, so a reply without rating leaves 0, below the 1..5 range.
     */
    private int rating;
    private String lesson;
    private String university;
    private String experience;
    private int is_preset;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getGrade() {
        return grade;
    }

    public String getDescription() {
        return description;
    }

    public String getTag_first() {
        return tag_first;
    }

    public String getTag_second() {
        return tag_second;
    }

    public String getTag_third() {
        return tag_third;
    }

    public int getRating() {
        return rating;
    }

    public String getLesson() {
        return lesson;
    }

    public String getUniversity() {
        return university;
    }

    public String getExperience() {
        return experience;
    }

    public int getIs_preset() {
        return is_preset;
    }
}
