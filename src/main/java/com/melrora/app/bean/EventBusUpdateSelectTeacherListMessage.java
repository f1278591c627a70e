package com.melrora.app.bean;

/**
 * Posted after a trial booking succeeds; SelectTeacherFragment then resets its filters and reloads.
 */
public class EventBusUpdateSelectTeacherListMessage {
    private int updateSelectTeacherListMessage;

    public void setUpdateSelectTeacherListMessage(int updateSelectTeacherListMessage) {
        this.updateSelectTeacherListMessage = updateSelectTeacherListMessage;
    }
}
