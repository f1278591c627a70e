package com.melrora.app.bean;

import java.util.List;

/**
 * The teachers recommended for one need.
 */
public class TuiJianTeacherBean {
    private List<TeachersBean> teachers;

    public List<TeachersBean> getTeachers() {
        return teachers;
    }
}
