/*
 * Stand-in for ShareSDK (cn.sharesdk), written from the app's calls: the name under which
 * ShareSDK.getPlatform hands out the Wechat platform.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
