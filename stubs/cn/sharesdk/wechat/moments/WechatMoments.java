/*
 * Stand-in for ShareSDK (cn.sharesdk), written from the app's calls: the name under which
 * ShareSDK.getPlatform hands out the WechatMoments platform.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
