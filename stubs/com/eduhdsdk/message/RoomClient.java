/*
 * Stand-in for the classroom SDK (com.eduhdsdk), written from the app's calls.
 * This build holds no classroom: joinRoom and joinPlayBackRoom only check that the request names
 * what a join needs and answer, on the main thread, through the JoinmeetingCallBack last given to
 * regiestInterface: 0 when it does (a room serial and password / a room serial and a recording
 * path), ROOM_NOT_FOUND otherwise. No classroom events follow, so MeetingNotify is only kept.
 * downLoadAppFromMelroRa opens the download URL with the system's viewer (ACTION_VIEW).
 */
package com.eduhdsdk.message;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.eduhdsdk.interfaces.JoinmeetingCallBack;
import com.eduhdsdk.interfaces.MeetingNotify;

import java.util.Map;

public class RoomClient {

    public static String webServer = "global.talk-cloud.net";
    public static final int Kickout_ChairmanKickout = 0;
    public static final int Kickout_Repeat = 1;

    /** The answer to a join that lacks the room or its password / recording. */
    private static final int ROOM_NOT_FOUND = 4007;

    private static RoomClient instance;

    private MeetingNotify meetingNotify;
    private JoinmeetingCallBack joinCallBack;

    public static RoomClient getInstance() {
        if (instance == null) {
            instance = new RoomClient();
        }
        return instance;
    }

    public void regiestInterface(MeetingNotify notify, JoinmeetingCallBack callBack) {
        meetingNotify = notify;
        joinCallBack = callBack;
    }

    public void joinRoom(Activity activity, Map<String, Object> params) {
        boolean complete = !TextUtils.isEmpty(text(params.get("serial")))
                && !TextUtils.isEmpty(text(params.get("password")));
        answer(complete ? 0 : ROOM_NOT_FOUND);
    }

    /** path is a query string naming serial=... and path=host:port/recording. */
    public void joinPlayBackRoom(Activity activity, String path) {
        Uri query = Uri.parse("playback://room?" + path);
        String recording = query.getQueryParameter("path");
        boolean complete = !TextUtils.isEmpty(query.getQueryParameter("serial"))
                && recording != null && recording.matches("[^/]*:\\d+/.+");
        answer(complete ? 0 : ROOM_NOT_FOUND);
    }

    public void downLoadAppFromMelroRa(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static String text(Object value) {
        return value == null ? null : value.toString();
    }

    private void answer(final int code) {
        final JoinmeetingCallBack callBack = joinCallBack;
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.callBack(code);
            }
        });
    }
}
