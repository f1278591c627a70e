/*
 * Stand-in for the classroom SDK (com.eduhdsdk), written from the app's calls: told the outcome of
 * RoomClient.joinRoom / joinPlayBackRoom as a code (0 = joined).
 */
package com.eduhdsdk.interfaces;

public interface JoinmeetingCallBack {

    void callBack(int code);
}
