/*
 * Stand-in for ShareSDK (cn.sharesdk), written from the app's calls: the name under which
 * ShareSDK.getPlatform hands out the QZone platform.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";
}
