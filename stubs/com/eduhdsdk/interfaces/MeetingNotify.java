/*
 * Stand-in for the classroom SDK (com.eduhdsdk), written from the app's calls: told what happens
 * in a joined classroom.
 */
package com.eduhdsdk.interfaces;

public interface MeetingNotify {

    void onKickOut(int reason);

    void onWarning(int code);

    void onClassBegin();

    void onClassDismiss();
}
