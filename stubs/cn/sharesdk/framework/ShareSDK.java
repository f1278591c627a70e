/*
 * Stand-in for ShareSDK (cn.sharesdk), written from the app's calls: hands out the Platform of a
 * given name (QQ.NAME, Wechat.NAME, ...).
 */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
