/*
 * Stand-in for ShareSDK (cn.sharesdk), written from the app's calls: the name under which
 * ShareSDK.getPlatform hands out the QQ platform.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
